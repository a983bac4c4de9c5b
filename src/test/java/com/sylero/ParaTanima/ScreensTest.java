/*
 * Robolectric tests that click through the app's screens and then check what happened: which
 * activity was started next, whether the screen is finishing, and what ended up in the default
 * SharedPreferences. The helper next() consumes one queued intent per call. The settings test also
 * shares the single CraftARSDK camera object with the camera screen, reading and clearing its
 * package-private flashMode by reflection. Order matters there: settings are changed on
 * SettingsActivity first, and only a RecognitionActivity created afterwards is checked against
 * them.
 */
package com.sylero.ParaTanima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.craftar.CraftARCamera;
import com.craftar.CraftARSDK;
import com.sylero.ParaTanima.ui.DefinitionActivity;
import com.sylero.ParaTanima.ui.FeedbackActivity;
import com.sylero.ParaTanima.ui.RecognitionActivity;
import com.sylero.ParaTanima.ui.RulesActivity;
import com.sylero.ParaTanima.ui.SettingsActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Returns the class name of the oldest intent still queued by Robolectric.
     * getNextStartedActivity removes that intent, so a second call returns the one after it. If
     * nothing was started, the call gives null and this line throws NullPointerException.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Returns the package's default preferences, so every activity under test shares one store and
     * a value written through one screen is read by the next.
     */
    private static SharedPreferences prefs(Activity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Test
    public void tutorialLeadsToTheCameraOnceThenOnlyCloses() {
        // setupActivity runs create, start and resume, so the click listeners set up in those
        // steps are already in place when the button is clicked.
        DefinitionActivity definition = Robolectric.setupActivity(DefinitionActivity.class);
        definition.findViewById(R.id.btn_fragment1_next).performClick();
        assertEquals(RulesActivity.class.getName(), next(definition));
        // The first tutorial page must close itself as it hands over to the rules page.
        assertTrue(definition.isFinishing());

        RulesActivity rules = Robolectric.setupActivity(RulesActivity.class);
        rules.findViewById(R.id.btn_fragment2_next).performClick();
        // The first pass through the rules page is expected to record tutorialSkipped=true and
        // open the camera screen.
        assertTrue(prefs(rules).getBoolean("tutorialSkipped", false));
        assertEquals(RecognitionActivity.class.getName(), next(rules));

        // A new rules page reads the same preferences, now with tutorialSkipped set, so the same
        // button must start nothing and only finish.
        RulesActivity again = Robolectric.setupActivity(RulesActivity.class);
        again.findViewById(R.id.btn_fragment2_next).performClick();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }

    @Test
    public void settingsAreStoredAndTheCameraScreenObeysThem() throws Exception {
        // The flash mode that the camera stand-in was last given
        Field flashMode = CraftARCamera.class.getDeclaredField("flashMode");
        // flashMode is package-private in com.craftar, so this test, which is in another package,
        // can reach it only through reflection.
        flashMode.setAccessible(true);
        // CraftARSDK.Instance() is one shared object whose camera field is final, so this is the
        // same camera that every RecognitionActivity configures.
        CraftARCamera cameraFlash = CraftARSDK.Instance().getCamera();
        // This clears any value left by another test, so a stale "torch" cannot make the later
        // assertion pass.
        flashMode.set(cameraFlash, null);
        // CraftARSDK.startCapture calls onCameraOpenFailed when CAMERA is not granted, so the
        // permission is granted before any camera screen is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // Each control gets one click. The voice row should turn on "sound", the single-mode
        // button "singleMode" and the meter row "showMeter". The flash switch is checked later
        // through the camera's flash mode.
        settings.findViewById(R.id.sb_settings_flash).performClick();
        settings.findViewById(R.id.tv_settings_voiceNotification).performClick();
        settings.findViewById(R.id.btn_settings_singleMode).performClick();
        settings.findViewById(R.id.tv_settings_meter).performClick();
        SharedPreferences prefs = prefs(settings);
        // The defaults passed are false, so each true must be a stored value.
        assertTrue(prefs.getBoolean("sound", false));
        assertTrue(prefs.getBoolean("singleMode", false));
        assertTrue(prefs.getBoolean("showMeter", false));
        // The version row shows "name (code)" as text and spells the same thing out in its content
        // description for screen readers.
        assertEquals("3.0.1 (65)", ((TextView) settings.findViewById(R.id.tv_settings_versionInfo)).getText().toString());
        assertEquals("Version 3.0.1, build 65", settings.findViewById(R.id.tv_settings_versionInfo).getContentDescription().toString());

        // A camera screen created after the changes should show the meter, describe its main area
        // as double-click to search (single mode) and push "torch" to the shared camera.
        RecognitionActivity camera = Robolectric.setupActivity(RecognitionActivity.class);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.tv_odir_meter).getVisibility());
        assertEquals(camera.getString(R.string.recognition_double_click_to_search), camera.findViewById(R.id.rl_odir_main).getContentDescription());
        assertEquals("torch", flashMode.get(cameraFlash));

        // The meter row and the flash switch toggle on a second click, while multi mode has its
        // own button instead of toggling single mode.
        settings.findViewById(R.id.btn_settings_multiMode).performClick();
        settings.findViewById(R.id.tv_settings_meter).performClick();
        settings.findViewById(R.id.sb_settings_flash).performClick();
        // This clears the flash mode again, so the null check shows that the new screen left it
        // null instead of setting "torch" again.
        flashMode.set(cameraFlash, null);
        // The defaults passed are true this time, so false must be a stored value.
        assertFalse(prefs.getBoolean("singleMode", true));
        assertFalse(prefs.getBoolean("showMeter", true));
        // A second camera screen should pick up multi mode: the meter is GONE and the main area is
        // described as searching.
        camera = Robolectric.setupActivity(RecognitionActivity.class);
        assertEquals(View.GONE, camera.findViewById(R.id.tv_odir_meter).getVisibility());
        assertEquals(camera.getString(R.string.recognition_searching), camera.findViewById(R.id.rl_odir_main).getContentDescription());
        assertNull(flashMode.get(cameraFlash));
    }

    @Test
    public void settingsOpenTheTutorialAndTheFeedbackPage() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // The feedback click queues FeedbackActivity. next() then takes that intent, so the
        // following next() sees the intent from the tutorial click.
        settings.findViewById(R.id.btn_settings_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), next(settings));
        settings.findViewById(R.id.btn_settings_definitionAndRules).performClick();
        assertEquals(DefinitionActivity.class.getName(), next(settings));
        // isFinishing is checked only after both clicks, so it shows that one of them finished the
        // settings screen, but not which one.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void feedbackPageLoadsItsFormWithJavaScriptOff() {
        // The WebView is read after setupActivity, so any loadUrl made while creating and resuming
        // the screen is already recorded.
        WebView page = Robolectric.setupActivity(FeedbackActivity.class).findViewById(R.id.wv_feedback);
        // Robolectric's WebView records the last URL given to loadUrl without fetching it.
        assertEquals("https://feedback.example/form/", shadowOf(page).getLastLoadedUrl());
        assertFalse(page.getSettings().getJavaScriptEnabled());
    }
}
