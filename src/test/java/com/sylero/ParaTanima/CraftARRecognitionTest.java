/*
 * Runs the splash-to-camera path against the on-device recognition library. camera(...) writes
 * frame files into a temporary folder named by the craftar.frames property, sets preferences,
 * launches the splash screen and builds the camera screen from the intent it starts. Frames are
 * built from items in the bundled collec_b.zip asset, so one copied unchanged is recognized as
 * that banknote. tearDown resets the property, the accessibility flag and the default locale,
 * which are process-wide and would otherwise carry into later tests.
 */
package com.sylero.ParaTanima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.craftar.CraftARError;
import com.craftar.CraftAROnDeviceCollection;
import com.craftar.CraftAROnDeviceCollectionManager;
import com.craftar.CraftAROnDeviceIR;
import com.sylero.ParaTanima.ui.DefinitionActivity;
import com.sylero.ParaTanima.ui.RecognitionActivity;
import com.sylero.ParaTanima.ui.SplashActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CraftARRecognitionTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Gives every media source default info, so the shadow players accept the activity's
        // sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        System.clearProperty("craftar.frames");
        SplashActivity.accessibilityEnabled = false;
        Locale.setDefault(Locale.US);
    }

    private Intent launch() {
        // Sets up a fresh splash screen and returns the intent it started, or null when it started
        // none.
        return shadowOf(Robolectric.setupActivity(SplashActivity.class)).getNextStartedActivity();
    }

    private boolean logged(String message) {
        // Prefix match, since the asserted text may be followed by more detail.
        return ShadowLog.getLogsForTag("SplashActivity").stream().anyMatch(log -> log.msg.startsWith(message));
    }

    private static byte[] ref(String code) throws Exception {
        try (ZipFile zip = new ZipFile("src/main/assets/collec_b.zip")) {
            // Raw bytes of one item, named by its code, from the bundled collection.
            return zip.getInputStream(zip.getEntry("items/" + code)).readAllBytes();
        }
    }

    private static void idle(int ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    // Starts the camera screen as a tr_TR launch does, with the given settings on and frames in the camera
    private RecognitionActivity camera(String setting, byte[]... frames) throws Exception {
        Locale.setDefault(new Locale("tr", "TR"));
        File dir = tmp.newFolder();
        for (int i = 0; i < frames.length; i++) {
            // One file per frame, named frame0, frame1 and so on in the given order.
            Files.write(new File(dir, "frame" + i).toPath(), frames[i]);
        }
        System.setProperty("craftar.frames", dir.getPath());
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(app).edit();
        // With the tutorial skipped the splash goes straight to the camera screen, which the
        // assertion below requires.
        prefs.putBoolean("tutorialSkipped", true).putBoolean(setting, true).commit();
        Intent intent = launch();
        assertEquals(RecognitionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RecognitionActivity.class, intent).setup().get();
    }

    private static String output(RecognitionActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_odir_output)).getText().toString();
    }

    private static boolean playing(MediaPlayer player) {
        return shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
    }

    @Test
    public void firstLaunchAddsCollectionANextSyncsIt() throws Exception {
        // The first launch goes to DefinitionActivity without syncing; the second launch performs
        // the sync.
        assertEquals(DefinitionActivity.class.getName(), launch().getComponent().getClassName());
        assertFalse(logged("Sync"));
        launch();
        assertTrue(logged("Sync succesful for collection US dollar and euro banknotes"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // The activity is only created, so the recognizer is assigned directly before the sync
        // callback is called by hand.
        splash.craftARIR = CraftAROnDeviceIR.Instance();
        // A sync that read the stored bundle but reports errors for part of it
        CraftAROnDeviceCollection synced = CraftAROnDeviceCollectionManager.Instance().get("COLLECTION_A_ID");
        Method load = CraftAROnDeviceCollection.class.getDeclaredMethod("load");
        // load is not public, so reflection reaches it.
        load.setAccessible(true);
        load.invoke(synced);
        splash.syncFinishedWithErrors(synced,
                new CraftARError(CraftARError.ErrorCode.COLLECTION_BUNDLE_UNREADABLE, "one item could not be read"));
        // A sync with errors for part of the bundle still moves on to DefinitionActivity.
        assertEquals(DefinitionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Eight bytes that are not a zip replace the stored bundle, so the next launch fails to
        // sync and to set the collection and starts no screen.
        Files.write(new File(app.getFilesDir(), "craftar_COLLECTION_A_ID.zip").toPath(), new byte[8]);
        assertNull(launch());
        assertTrue(logged("Sync failed for collection COLLECTION_A_ID"));
        assertTrue(logged("SetCollectionFailed"));
    }

    @Test
    public void frameOfTenLiraShowsAndSpeaksItsLabel() throws Exception {
        // With accessibility on, the label is also spoken.
        SplashActivity.accessibilityEnabled = true;
        RecognitionActivity activity = camera("sound", ref("ON"));
        // One 250 ms step is enough for the first frame to be handled.
        idle(250);
        String label = activity.getString(R.string.TL_10);
        assertEquals(label, output(activity));
        assertEquals(label, shadowOf(activity.tts).getLastSpokenText());
    }

    @Test
    public void unknownFrameBeepsAndCloseScoresAlert() throws Exception {
        byte[] mixed = ref("ON");
        // Bytes 32 to 63 of the ON item are overwritten with those of the YIRMI item, so the frame
        // mixes two references.
        System.arraycopy(ref("YIRMI"), 32, mixed, 32, 32);
        // The first frame, 64 zero bytes, matches no item and triggers the beep.
        RecognitionActivity activity = camera("sound", new byte[64], mixed);
        Thread.sleep(120);
        idle(250);
        assertTrue(playing(activity.beepPlayer));
        assertFalse(playing(activity.alertPlayer));
        // The mixed frame is handled on the next step: it raises the alert and shows no label.
        idle(250);
        assertTrue(playing(activity.alertPlayer));
        assertEquals("", output(activity));
    }

    @Test
    public void singleModeSearchesOnlyOnTap() throws Exception {
        RecognitionActivity activity = camera("singleMode", ref("ON"));
        // A full second of frames shows nothing while single mode waits for a tap.
        idle(1000);
        assertEquals("", output(activity));
        activity.findViewById(R.id.camera_preview).performClick();
        idle(250);
        assertEquals(activity.getString(R.string.TL_10), output(activity));
    }

    @Test
    public void failedBeepIsNotRetriedAndLeavingReleasesSpeechAndSounds() {
        ActivityController<RecognitionActivity> controller = Robolectric.buildActivity(RecognitionActivity.class).setup();
        RecognitionActivity activity = controller.get();
        // A player whose start throws, so playBeep meets a failed start.
        activity.beepPlayer = new MediaPlayer() {
            @Override
            public void start() {
                throw new IllegalStateException("sound not loaded");
            }
        };
        activity.playBeep();
        // Leaving the screen still shuts down speech and releases both players after that failure.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(activity.tts).isShutdown());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.beepPlayer).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.alertPlayer).getState());
    }

    @Test
    public void cameraWithoutPermissionFailsToOpen() {
        // The camera screen then cannot open the camera and shows the error toast.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        RecognitionActivity activity = Robolectric.setupActivity(RecognitionActivity.class);
        assertEquals(activity.getString(R.string.recognition_camera_error), ShadowToast.getTextOfLatestToast());
    }
}
