package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

/**
 * Part of the in-memory replacement for the Easemob chat SDK: a message body that carries a file.
 * There is no file server: sender and recipient are in this process, so the file is shared by its
 * local path, its remote URL is that file's URI and there is no secret.
 */
public abstract class EMFileMessageBody extends EMMessageBody {

    /** Where a file (or thumbnail) is in getting to this device. */
    public enum EMDownloadStatus {
        DOWNLOADING, SUCCESSED, FAILED, PENDING
    }

    private final String localUrl;

    protected EMFileMessageBody(File file) {
        localUrl = file.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return Uri.fromFile(new File(localUrl)).toString();
    }

    public String getSecret() {
        return "";
    }

    public String getFileName() {
        return new File(localUrl).getName();
    }
}
