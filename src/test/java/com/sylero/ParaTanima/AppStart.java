/*
 * Walks the app's screens from the launcher intent: each screen is built and set up, the main
 * looper advances in 250 ms steps until the screen starts another activity or finishes, its
 * visible texts are printed, and the started intent becomes the next screen.
 */
package com.sylero.ParaTanima;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start: does the Android host's part, launching the app as a user's tap on its icon does. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without it the splash screen shows a permission dialog and starts nothing.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most 10 screens, so a cycle between screens cannot run forever.
        for (int screen = 0; intent != null && screen < 10; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Intent next = null;
            // Up to 40 ticks of 250 ms gives each screen ten seconds of simulated time.
            for (int tick = 0; next == null && !activity.isFinishing() && tick < 40; tick++) {
                ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
                next = shadowOf(activity).getNextStartedActivity();
            }
            StringBuilder texts = new StringBuilder();
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println("Screen " + type.getSimpleName() + texts);
            // If the screen was already finishing after setup, the tick loop never polled, so its
            // started activity is picked up here.
            intent = next != null ? next : shadowOf(activity).getNextStartedActivity();
            if (intent != null) System.out.println("  moves on to " + intent.getComponent().getShortClassName());
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
