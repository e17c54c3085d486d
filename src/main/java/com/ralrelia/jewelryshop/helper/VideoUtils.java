package com.ralrelia.jewelryshop.helper;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import java.util.HashMap;

public final class VideoUtils {

    /*获取视频的第一帧*/
    public static Bitmap getVideoFrame(String url) {
        MediaMetadataRetriever retriever = null;
        Bitmap bitmap = null;
        try{
            try{
                retriever = new MediaMetadataRetriever();
                // On API 14 and later, the header-map overload is used with an empty map, which
                // accepts network URLs. Older versions use the plain string overload.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) retriever.setDataSource(url, new HashMap());
                else retriever.setDataSource(url);

                // A negative time lets the retriever return whichever frame it considers
                // representative.
                bitmap = retriever.getFrameAtTime(-1);
            } catch(Exception e) {
                e.printStackTrace();
            }
        } finally {
            // release() declares IOException on newer SDKs.
            if(retriever != null) try { retriever.release(); } catch(Exception e) { e.printStackTrace(); }
        }
        // Null when the source cannot be opened or no frame is produced, and the retriever is
        // released in either case.
        return bitmap;
    }

    public static String toServerVideoUrl(String path) {
        return String.format("%s%s", "serverVideo://", path);
    }
}
