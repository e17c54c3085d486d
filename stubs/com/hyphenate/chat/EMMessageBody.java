package com.hyphenate.chat;

/**
 * Part of the in-memory replacement for the Easemob chat SDK: the content of a message (text,
 * command or image).
 */
public abstract class EMMessageBody {
}
