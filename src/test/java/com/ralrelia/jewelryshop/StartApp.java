/*
 * Walks the app's screens from its launcher activity and prints each as text. start grants two
 * permissions, resolves and starts the package's launcher activity, then up to five times prints
 * the screen, lets the main looper run three seconds of work and follows the next activity that
 * screen started. The print methods recurse through the window's view tree, one line per visible
 * TextView.
 */
package com.ralrelia.jewelryshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Not a test: the README's start command. It starts the app from its manifest's launcher
 * activity under Robolectric, against the server replacement, and prints what each screen shows.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() {
        System.out.println("server replacement: " + server.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity picks this package's MAIN/LAUNCHER activity from the manifest; setting
        // its class name makes the intent explicit before it is started.
        Activity screen = start(main.setClassName(app, app.getPackageManager().resolveActivity(main, 0).activityInfo.name));
        // At most five screens are printed; the walk ends early when a screen starts nothing.
        for (int i = 0; i < 5 && screen != null; i++) {
            print(screen);
            // Advances the paused main looper's clock by three seconds, so work posted with a
            // delay of up to that long runs before the next started activity is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = next == null ? null : start(next);
        }
    }

    private static void print(Activity activity) {
        Intent intent = activity.getIntent();
        // An optional name extra is appended after the class name.
        String name = intent.getStringExtra("name");
        System.out.println("== " + activity.getClass().getSimpleName() + (name == null ? "" : " / " + name));
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in parentheses; a TextView with neither yields
            // "(null)" and is left out, so empty labels print nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            if (!"(null)".equals(shown)) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
