package com.hyphenate.chat;

/**
 * Part of the in-memory replacement for the Easemob chat SDK: a chat group. Groups are not part of
 * this replacement (see EMGroupManager), so none is ever made.
 */
public class EMGroup {

    private final String groupName;

    EMGroup(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }
}
