/*
 * Checks the Firebase wiring as the app drives it: a launch loads the XML remote-config defaults,
 * fetches and activates, and on teardown uploads a collection_trace whose flag follows whether the
 * collection became ready. The camera screen subscribes to a topic named by the locale and logs
 * each recognition as an analytics event.
 */
package com.sylero.ParaTanima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.xmlpull.v1.XmlPullParser.END_DOCUMENT;
import static org.xmlpull.v1.XmlPullParser.START_TAG;

import android.Manifest;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.sylero.ParaTanima.ui.RecognitionActivity;
import com.sylero.ParaTanima.ui.SplashActivity;

import components.ComponentRegistry;
import configstore.ConfigSnapshot;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import remoteconfig.RemoteConfig;
import transport.TransportHub;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
    private String traceAfterLaunch(boolean camera) {
        // Without camera permission the collection does not become ready, so the trace reports
        // "false".
        if (camera) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // Uploads made during launch are dropped, so the trace read below is the one sent while
        // the screen pauses, stops and is destroyed.
        TransportHub.INSTANCE.uploaded.clear();
        c.pause().stop().destroy();
        return TransportHub.INSTANCE.uploaded.get("collection_trace").get("successfull");
    }

    @Test
    public void launchSetsDefaultsActivatesFetchAndTracesReadyCollection() throws Exception {
        assertEquals("true", traceAfterLaunch(true));
        RemoteConfig rc = ComponentRegistry.getInstance().get(remoteconfig.RemoteConfigRegistry.class).get("firebase");
        JSONObject defaults = rc.defaultsCache.get().getResult().configs;
        XmlResourceParser p = RuntimeEnvironment.getApplication().getResources().getXml(R.xml.remote_config_defaults);
        int n = 0;
        // Each key element is followed by its value element, so nextTag moves to the value and
        // nextText reads it for comparison.
        for (int e = p.next(); e != END_DOCUMENT; e = p.next()) {
            if (e == START_TAG && p.getName().equals("key")) {
                String key = p.nextText();
                p.nextTag();
                assertEquals(p.nextText(), defaults.getString(key));
                n++;
            }
        }
        assertTrue(n > 0);
        // Equal counts mean the defaults hold exactly the XML entries and nothing more.
        assertEquals(n, defaults.length());
        ConfigSnapshot fetched = rc.fetchHandler.fetchedConfigsCache.get().getResult();
        assertNotNull(fetched);
        // The activated config is the very snapshot that was fetched.
        assertSame(fetched, rc.activatedCache.get().getResult());
    }

    @Test
    public void launchWithoutCameraTracesUnreadyCollection() {
        assertEquals("false", traceAfterLaunch(false));
    }

    @Test
    public void cameraScreenSubscribesLocaleTopicAndLogsRecognition() {
        RecognitionActivity a = Robolectric.buildActivity(RecognitionActivity.class).setup().get();
        // Robolectric's default locale is en_US, so that is the subscribed topic.
        assertTrue(FirebaseMessaging.getInstance(ComponentRegistry.getInstance()).topicsSubscriberTask.getResult().topics.contains("en_US"));
        // Cleared so only the recognition's own event is read.
        a.analytics.measurement.events.clear();
        a.recognize("ON");
        Bundle e = a.analytics.measurement.events.get("recognition");
        assertEquals("ON", e.getString("banknote"));
        // Fresh preferences hold neither purchase, and both flags are logged as strings.
        assertEquals("false", e.getString("subscribed"));
        assertEquals("false", e.getString("lifetime"));
    }
}
