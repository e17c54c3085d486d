package com.tencent.mm.sdk.openapi;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the WeChat stand-in, shared with the server replacement (stubs/replacement), which runs
 * in the same JVM in WeChat's server's place: the sign-in codes that the stand-in's WeChat client
 * gave out. A code stands for the WeChat user who signed in with it.
 */
public final class WXSignInCodes {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Set<String> GIVEN = ConcurrentHashMap.newKeySet();

    private WXSignInCodes() {
    }

    /** A new code, as WeChat gives one for a sign-in that the user allowed. */
    static String give() {
        String code = new BigInteger(130, RANDOM).toString(32);
        GIVEN.add(code);
        return code;
    }

    /** Whether the WeChat client gave this code. */
    public static boolean given(String code) {
        return code != null && GIVEN.contains(code);
    }
}
