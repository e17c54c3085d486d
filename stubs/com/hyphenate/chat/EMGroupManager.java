package com.hyphenate.chat;

/**
 * Part of the in-memory replacement for the Easemob chat SDK: the groups of the signed-in user.
 * The app only chats one to one and never makes or joins a group, so no group is known.
 */
public class EMGroupManager {

    EMGroupManager() {
    }

    /** The known group with this ID: always null, since no group is ever joined. */
    public EMGroup getGroup(String groupId) {
        return null;
    }
}
