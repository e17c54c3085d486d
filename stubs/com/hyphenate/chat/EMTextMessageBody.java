package com.hyphenate.chat;

/**
 * Part of the in-memory replacement for the Easemob chat SDK: the text of a text message.
 */
public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
