package com.hyphenate.chat;

/**
 * Part of the in-memory replacement for the Easemob chat SDK: a chat room. Chat rooms are not part
 * of this replacement (see EMChatRoomManager), so none is ever made.
 */
public class EMChatRoom {

    private final String name;

    EMChatRoom(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
