package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.exceptions.ChatException;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the in-memory replacement for the Easemob chat SDK (a hosted chat service, reached by no
 * network here): the client of this process. Accounts are registered in memory with
 * createAccount; one user at a time is signed in with login. Callbacks run on the calling thread.
 */
public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final Map<String, String> passwords = new HashMap<>();
    /** The nick names that signed-in users gave themselves. */
    private final Map<String, String> nicks = new HashMap<>();
    private volatile String currentUser;
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Registers an account; fails on an empty name or password, or a name already taken. */
    public void createAccount(String userName, String password) throws ChatException {
        if (userName == null || userName.length() == 0) {
            throw new ChatException(new EMAError(EMAError.INVALID_USER_NAME, "invalid user name"));
        }
        if (password == null || password.length() == 0) {
            throw new ChatException(new EMAError(EMAError.INVALID_PASSWORD, "invalid password"));
        }
        synchronized (passwords) {
            if (passwords.containsKey(userName)) {
                throw new ChatException(new EMAError(EMAError.USER_ALREADY_EXIST, "user already exists"));
            }
            passwords.put(userName, password);
        }
    }

    final boolean hasAccount(String userName) {
        synchronized (passwords) {
            return passwords.containsKey(userName);
        }
    }

    /**
     * Signs the user in when the account exists and the password matches. Errors: unknown user
     * (USER_NOT_FOUND), wrong password (USER_AUTHENTICATION_FAILED), another user still signed in
     * (USER_ALREADY_LOGIN).
     */
    public void login(String userName, String password, EMCallBack callback) {
        EMAError error = null;
        synchronized (passwords) {
            String expected = userName == null ? null : passwords.get(userName);
            if (userName == null || userName.length() == 0) {
                error = new EMAError(EMAError.INVALID_USER_NAME, "invalid user name");
            } else if (expected == null) {
                error = new EMAError(EMAError.USER_NOT_FOUND, "user not found");
            } else if (!expected.equals(password)) {
                error = new EMAError(EMAError.USER_AUTHENTICATION_FAILED, "wrong password");
            } else if (currentUser != null && !currentUser.equals(userName)) {
                error = new EMAError(EMAError.USER_ALREADY_LOGIN, "another user is logged in");
            } else {
                currentUser = userName;
            }
        }
        if (callback == null) {
            return;
        }
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onError(error.errCode(), error.errMsg());
        }
    }

    /** Signs the current user out; their conversations stay in memory. */
    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    /** The signed-in user's name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    /** Sets the signed-in user's nick name; false when nobody is signed in. */
    public boolean updateCurrentUserNick(String nick) {
        String user = currentUser;
        if (user == null) {
            return false;
        }
        synchronized (nicks) {
            nicks.put(user, nick);
        }
        return true;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }
}
