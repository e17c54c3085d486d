/*
 * Drives MemberApi against the server replacement and checks what reaches its listeners: a parsed
 * User for member info, the server's own error text for a wrong password, and
 * HttpUtils.getNetworkError() when nothing listens at the base URL. Callbacks are captured in
 * AtomicReferences and waitUntil blocks until one is set, since they may arrive on another thread.
 * The transport case points the base-URL system property at an unused port and restores it
 * afterwards.
 */
package com.ralrelia.jewelryshop.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralrelia.jewelryshop.AppTestCase;
import com.ralrelia.jewelryshop.model.User;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

/** The shop's API layer: a request through HttpUtils, and its two error paths. */
public class HttpUtilsTest extends AppTestCase {

    /**
     * System property holding the API base URL; the transport test relies on requests reading it
     * when they are made.
     */
    private static final String BASE_URL = "jewelryshop.baseUrl";

    @Test
    public void memberInfoReachesTheListenerAsAParsedUser() {
        String phone = newMobile("139");
        // Registers the member with the server and keeps the returned id to look up.
        long userId = server.shop.addMember(phone, "secret1", 1, "Jade");
        AtomicReference<User> user = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();

        new MemberApi().getMemberInfo(userId, new MemberApi.MemberInfoListener() {
            @Override
            public void onMemberInfo(User u) {
                user.set(u);
            }

            @Override
            public void onError(String message) {
                error.set(message);
            }
        });
        // Waits for either callback, so a failure ends the wait too instead of hanging.
        waitUntil(() -> user.get() != null || error.get() != null);

        // Checked first so a failed request shows its message rather than a NullPointerException
        // on user.get().
        assertNull(error.get());
        assertEquals(userId, user.get().userId);
        assertEquals("Jade", user.get().nickName);
    }

    @Test
    public void serverMessageAndTransportFailureReachTheCallback() throws Exception {
        String phone = newMobile("138");
        server.shop.addMember(phone, "right-pass", 1, "Opal");
        // A known member with the wrong password gets the server's error message passed through
        // unchanged.
        assertEquals("手机号或密码错误", login(phone, "wrong-pass"));

        int closedPort;
        // Port 0 lets the system pick a free port; closing the socket at once leaves it unbound,
        // so a connect there is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String baseUrl = System.getProperty(BASE_URL);
        System.setProperty(BASE_URL, "http://127.0.0.1:" + closedPort);
        try {
            assertEquals(HttpUtils.getNetworkError(), login(phone, "right-pass"));
        } finally {
            // Restored in finally so a failed assertion does not leave later tests pointed at the
            // closed port.
            System.setProperty(BASE_URL, baseUrl);
        }
    }

    /** Logs in through MemberApi and returns the error text (null when logged in). */
    private static String login(String phone, String password) {
        AtomicReference<String> result = new AtomicReference<>();
        new MemberApi().login(phone, password, new MemberApi.LoginListener() {
            @Override
            public void onLoggedIn() {
                // A fixed marker tells success apart from the error texts the callers compare
                // against.
                result.set("logged in");
            }

            @Override
            public void onError(String message) {
                result.set(message);
            }
        });
        waitUntil(() -> result.get() != null);
        return result.get();
    }
}
