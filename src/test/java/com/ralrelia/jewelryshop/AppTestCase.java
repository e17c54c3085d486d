package com.ralrelia.jewelryshop;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.fragment.BaseUploadPhotoFragment;

import org.junit.Before;
import android.widget.TabHost;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import replacement.ReplacementServer;

/**
 * Runs the app under Robolectric against the server replacement (stubs/replacement), which the
 * build starts on the free port that it hands to the app through system properties.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTestCase.RealTabHost.class, AppTestCase.RealTabSpec.class})
public abstract class AppTestCase {

    /** Robolectric's TabHost shadows keep the tabs out of the TabWidget: the real ones run. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    protected ReplacementServer server;
    private static int mobiles;

    @Before
    public void startServer() {
        server = ReplacementServer.get();
    }

    /** Lets the main thread run what the app's worker threads hand it until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the activity that an intent of the app names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity started (by the app or a stand-in, such as WeChat's answer), which must be of the given class. */
    protected static Intent nextStarted(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && type.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /** A photo screen asks for its upload token as it opens; a photo is taken only once it has one. */
    protected static void awaitUploadToken(Activity activity) throws NoSuchFieldException {
        Field token = BaseUploadPhotoFragment.class.getDeclaredField("uploadToken");
        token.setAccessible(true);
        Object screen = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> {
            try {
                return token.get(screen) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Logs a member in by the app's own login call, as the login screen does. */
    protected static void logInByApi(String phone, String password) {
        AtomicBoolean done = new AtomicBoolean();
        new MemberApi().login(phone, password, new MemberApi.LoginListener() {
            @Override
            public void onLoggedIn() {
                done.set(true);
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        waitUntil(done::get);
    }

    /** A mobile number no member has yet: eight digits from a counter after the given prefix. */
    protected static String newMobile(String prefix) {
        return prefix + String.format("%08d", (System.nanoTime() / 1000 + ++mobiles) % 100000000L);
    }

    /** A small photo, as a camera or the album hands it over. */
    protected static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    protected static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
