/*
 * Starts the app from its launcher entry, checks the version text on the welcome screen, and
 * checks that the welcome screen then opens the login screen.
 */
package com.ralrelia.jewelryshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.ralrelia.jewelryshop.fragment.LoginFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class LauncherTest extends AppTestCase {

    @Test
    public void launcherShowsTheVersionThenOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the storage and phone-state permissions before the welcome screen starts.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolves the launcher activity from the manifest through the package manager instead of
        // naming the class.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        Activity welcome = start(main.setClassName(app, launcher.activityInfo.name));

        assertTrue(text(welcome, R.id.tv_version).contains("1.4.0"));

        // Advances the main looper by three seconds so the welcome screen's delayed move to login
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginFragment.class.getName(), next.getStringExtra("name"));
        Activity login = start(next);
        assertNotNull(login.findViewById(R.id.btn_login));
    }
}
