package com.hyphenate.chat;

/**
 * Part of the in-memory replacement for the Easemob chat SDK: the chat rooms of the signed-in
 * user. The app only chats one to one and never joins a room, so no room is known.
 */
public class EMChatRoomManager {

    EMChatRoomManager() {
    }

    /** The known room with this ID: always null, since no room is ever joined. */
    public EMChatRoom getChatRoom(String roomId) {
        return null;
    }
}
