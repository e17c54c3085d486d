/*
 * Reads the first three bytes of a file, turns them into a hex string and maps known headers to a
 * small type code.
 */
package com.dorrafen.www.paymentcenter.util;

import com.dorrafen.www.frameworks.utils.IdGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 用于判断图像类型。
 */

public final class ImageTypeDetector {

    /**
     * 用于判断图像类型
     * <pre>
     * JPG: 0xFFD8FF;
     * PNG: 0x89504E;
     * GIF: 0x474946;
     * </pre>
     *
     * @param imageFile 图像文件
     * @return 2 - PNG；1 - JPG或GIF；-1 - 其他
     */
    public static final int detectImageType(File imageFile) {
        int imageType = -1;

        String header = null;
        if (imageFile != null && imageFile.exists()) {
            FileInputStream fis = null;
            try {
                try {
                    fis = new FileInputStream(imageFile);
                    byte[] buf = new byte[3];
                    // Unfilled slots of buf keep their zero value when the file is shorter than
                    // three bytes.
                    fis.read(buf, 0, 3);
                    header = IdGenerator.toHex(buf);
                } finally {
                    if (fis != null) {
                        fis.close();
                    }
                }
            } catch (IOException e) {
                // A read failure leaves header null, so the result is -1 just as for a null or
                // missing file; a failure on close after reading keeps the header.
                e.printStackTrace();
            }
        }

        if (header != null) {
            // These comparisons are case-sensitive, so they match only upper-case hex from toHex.
            if ("89504E".equals(header)) {
                imageType = 2;
            } else if ("FFD8FF".equals(header) || "474946".equals(header)) {
                imageType = 1;
            } else {
                imageType = -1;
            }
        }

        return imageType;
    }
}
