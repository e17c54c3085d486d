package com.hyphenate.chat;

/**
 * Part of the in-memory replacement for the Easemob chat SDK: the action of a command message,
 * such as the video talk's call commands.
 */
public class EMCmdMessageBody extends EMMessageBody {

    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
