package com.hyphenate.chat;

import java.io.File;

/**
 * Part of the in-memory replacement for the Easemob chat SDK: the image of an image message. The
 * image file is on this device (see EMFileMessageBody), so it is its own thumbnail, and the
 * thumbnail is always there (SUCCESSED).
 */
public class EMImageMessageBody extends EMFileMessageBody {

    public EMImageMessageBody(File imageFile) {
        super(imageFile);
    }

    public String thumbnailLocalPath() {
        return getLocalUrl();
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        return EMDownloadStatus.SUCCESSED;
    }
}
