/*
 * Runs at app launch to prepare the image-recognition collection and then move on to the next
 * screen. onCreate starts a performance trace, loads Remote Config defaults from an XML resource,
 * starts a fetch that activates the values on success, notes whether touch-exploration
 * accessibility is on and requests the camera permission. Once the camera is granted, onResume
 * picks collection A or B by device locale and either adds it from a bundled zip or syncs the copy
 * already present. The add and sync callbacks call setCollection, whose collectionReady callback
 * opens the next screen and finishes the splash; onDestroy then closes the trace.
 */
package com.sylero.ParaTanima.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;

import appstate.AppStateTracker;

import clock.ClockProvider;

import com.craftar.CraftARError;
import com.craftar.CraftAROnDeviceCollection;
import com.craftar.CraftAROnDeviceCollectionManager;
import com.craftar.CraftAROnDeviceIR;
import com.craftar.CraftARSDK;
import com.craftar.SetOnDeviceCollectionListener;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.multi.DialogOnAnyDeniedMultiplePermissionsListener;
import com.sylero.ParaTanima.R;

import compat.ContextCompat;

import components.ComponentRegistry;

import configstore.ConfigSnapshot;

import continuations.DefaultsContinuation;
import continuations.FetchResultContinuation;

import fetch.FetchContinuation;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import perf.PerformanceMonitor;

import prefs.PrefManager;

import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigRegistry;

import tasks.CompletionListener;
import tasks.TaskResult;
import tasks.TaskResults;

import transport.TransportHub;

/**
 * SplashActivity class
 * <p>
 * This activity is shown when user opens the ParaTanima application,
 * it initializes all the necessary libs and components.
 */
public class SplashActivity extends AppCompatActivity
        implements SetOnDeviceCollectionListener, CraftAROnDeviceCollectionManager.AddCollectionListener, CraftAROnDeviceCollectionManager.SyncCollectionListener {
    // ---------------------------------------------------------------------------------------------
    //                                                                          Constants & Variables
    // ---------------------------------------------------------------------------------------------

    public final String TAG = this.getClass().getSimpleName();

    /**
     * Whether or not accessibility is enabled on user's device
     * <p>
     * If it enabled meaning that user wants to make his interactions
     * with the device by hearing the feedbacks.
     */
    public static boolean  accessibilityEnabled = false;

    /** Instance  */
    public final SplashActivity activity = this;

    /** SharedPreferences object for saving/fetching data from ShardPreferences */
    public SharedPreferences preferences = null;

    /**
     * Started in onCreate and stopped in onDestroy, so it covers the whole life of the splash,
     * including the wait for the collection.
     */
    public Trace collectionTrace;
    /**
     * Lets only the first collectionReady call navigate; onDestroy also reports it on the trace.
     */
    public Boolean collectionReady = false;
    /**
     * Obtained in onResume only after the camera permission is granted. The callbacks that use
     * craftARIR can only run after that point.
     */
    public CraftAROnDeviceCollectionManager collectionManager;

    public CraftAROnDeviceIR craftARIR;

    /**
     * Taken from the registry under "firebase"; onCreate uses its context, its defaults cache and
     * its fetch handler.
     */
    public RemoteConfig remoteConfig;

    // ---------------------------------------------------------------------------------------------
    //                                                                                   Callbacks
    // ---------------------------------------------------------------------------------------------

    @Override public void collectionAdded (CraftAROnDeviceCollection craftAROnDeviceCollection) {

        // A newly added collection is set on the recognizer with this activity as listener, which
        // leads to collectionReady.
        craftARIR.setCollection (craftAROnDeviceCollection, this);
    }

    @Override public void addCollectionProgress (float progress) {

        // Add progress is ignored; the splash shows no progress.
        return;
    }

    @Override public void addCollectionFailed (CraftARError craftARError) {

        // Add failures are only logged. setCollection is not called here, so this path never
        // reaches collectionReady and the splash does not move on.
        Log.e (TAG, "AddCollectionFailed(" + craftARError.getErrorCode() + "):" + craftARError.getErrorMessage());
        switch (craftARError.getErrorCode()) {
            case COLLECTION_BUNDLE_SDK_VERSION_IS_OLD:
                break;
            case COLLECTION_BUNDLE_VERSION_IS_OLD:
                break;
        }
    }

    /**
     * Several add and sync callbacks can each end here, and onResume may run more than once, so
     * the flag makes sure only one next screen is started.
     */
    @Override public void collectionReady (List<CraftARError> errors) {

        if (collectionReady) return;
        collectionReady = true;
        Intent mIntent = null;

        // A stored true for "tutorialSkipped" goes straight to recognition; a stored false or a
        // missing key shows the definition screen first.
        if (preferences.contains ("tutorialSkipped")) {
            if (preferences.getBoolean ("tutorialSkipped", false)) {
                mIntent = new Intent (SplashActivity.this, RecognitionActivity.class);
            } else {
                mIntent = new Intent (SplashActivity.this, DefinitionActivity.class);
            }
        } else {
            mIntent = new Intent (SplashActivity.this, DefinitionActivity.class);
        }

        startActivity (mIntent);
        // Finishing takes the splash off the back stack, and its onDestroy then closes the trace.
        finish ();
    }

    @Override public void setCollectionProgress (double progress) {

    }

    @Override public void setCollectionFailed (CraftARError craftARError) {

        // Only logged; without a successful set, collectionReady is not called and the splash does
        // not move on.
        Log.e (TAG, "SetCollectionFailed (" + craftARError.getErrorCode() + "):" + craftARError.getErrorMessage());
    }

    @Override
    public void syncProgress (CraftAROnDeviceCollection craftAROnDeviceCollection, float progress) {
        Log.e (TAG, "Sync progress for collection " + craftAROnDeviceCollection.getName() + ":" + progress);
    }

    @Override
    public void syncSuccessful (CraftAROnDeviceCollection craftAROnDeviceCollection) {
        Log.d (TAG, "Sync succesful for collection " + craftAROnDeviceCollection.getName());
        craftARIR.setCollection (craftAROnDeviceCollection, this);

    }

    @Override
    public void syncFinishedWithErrors (CraftAROnDeviceCollection craftAROnDeviceCollection, CraftARError craftARError) {
        Log.e (TAG, "syncFinishedWithErrors");
        // A sync that ended with errors still sets the collection as it stands, so navigation goes
        // ahead even when the sync did not fully succeed.
        craftARIR.setCollection (craftAROnDeviceCollection, this);
    }

    @Override
    public void syncFailed (CraftAROnDeviceCollection craftAROnDeviceCollection, CraftARError craftARError) {
        Log.e (TAG, "Sync failed for collection " + craftAROnDeviceCollection.getName() + ":" + craftARError.getErrorMessage());
        // A failed sync also sets the collection already on the device, the same as a successful
        // sync.
        craftARIR.setCollection (craftAROnDeviceCollection, this);
    }

    // ---------------------------------------------------------------------------------------------
    //                                                                          Lifecycle Callbacks
    // ---------------------------------------------------------------------------------------------

    /**
     * Android lifecycle function when ever we were to create an instance of splash activity
     *
     * @param savedInstanceState - {@link Bundle}
     */
    @Override public final void onCreate (Bundle savedInstanceState) {

        super.onCreate (savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after content has been added.
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        setContentView (R.layout.activity_splash);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Performance trace measuring how long the collection takes to get ready
        ComponentRegistry.getInstance ().get (PerformanceMonitor.class);
        collectionTrace = new Trace ("collection_trace", TransportHub.INSTANCE, new ClockProvider (5),
                AppStateTracker.getInstance (), GaugeManager.getInstance ());
        collectionTrace.start ();

        remoteConfig = ComponentRegistry.getInstance ().get (RemoteConfigRegistry.class).get ("firebase");

        // Set Remote Config Defaults from the defaults XML
        Context configContext = remoteConfig.context;
        // Filled from the XML below and then wrapped in the defaults snapshot.
        HashMap<String, String> defaults = new HashMap<> ();
        try {
            Resources resources = configContext.getResources ();
            // When the context has no resources the map stays empty, and an empty snapshot is
            // still stored below.
            if (resources == null) {
                Log.e ("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser parser = resources.getXml (R.xml.remote_config_defaults);
                String currentTag = null;
                String key = null;
                String value = null;
                // Walks the XML events. A start tag sets currentTag, text under "key" or "value"
                // is kept, and the closing "entry" tag stores the pair. For example, an entry with
                // key k and value v adds k→v. An entry missing either part is logged and skipped,
                // and its partial values are cleared. A repeated key overwrites the earlier value.
                for (int eventType = parser.getEventType (); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next ()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = parser.getName ();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (parser.getName ().equals ("entry")) {
                            if (key != null && value != null) {
                                defaults.put (key, value);
                            } else {
                                Log.w ("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing the tag at every closing tag means text that follows a closing
                        // tag is never taken as a key or a value.
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        switch (currentTag) {
                            case "key":
                                key = parser.getText ();
                                break;
                            case "value":
                                value = parser.getText ();
                                break;
                            // Text inside any tag other than key or value is logged and ignored.
                            default:
                                Log.w ("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
                parser.close ();
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e ("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        try {
            // The whole map becomes the config part of the snapshot, with the default date and an
            // empty JSON array and object for the other parts.
            ConfigSnapshot defaultsSnapshot = new ConfigSnapshot (new JSONObject (defaults), ConfigSnapshot.DEFAULT_DATE,
                    new JSONArray (), new JSONObject ());
            // Stored in the defaults cache; the continuation runs only when the put succeeds.
            remoteConfig.defaultsCache.put (defaultsSnapshot).onSuccessTask (new DefaultsContinuation (17));
        } catch (JSONException e) {
            Log.e ("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            TaskResults.forResult (null);
        }

        // Fetch the remote values and activate them once fetched
        ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        // Reads the cached fetched configs, then fetches on the handler's executor, then runs the
        // result continuation. activate() runs only if the whole chain succeeds; otherwise the
        // failure is logged.
        fetchHandler.fetchedConfigsCache.get ()
                .continueWithTask (fetchHandler.executor, new FetchContinuation (3600, fetchHandler))
                .onSuccessTask (new FetchResultContinuation (13))
                .addOnCompleteListener (this, new CompletionListener<Void> () {
            @Override
            public void onComplete(TaskResult<Void> task) {
                if (task.isSuccessful()) {
                    remoteConfig.activate();
                } else {
                    Log.e (TAG, "onComplete: mFirebaseRemoteConfig fetch failed");
                }
            }
        });

        // Accessing Phone's Accessibility Status.
        final AccessibilityManager accessibilityManager = (AccessibilityManager)getSystemService (ACCESSIBILITY_SERVICE);
        final boolean              a11yEnabled          = (accessibilityManager != null) && accessibilityManager.isEnabled ();
        final boolean              touchExpEnabled      = (accessibilityManager != null) && accessibilityManager.isTouchExplorationEnabled ();

        // Both general accessibility and touch exploration must be on. This code only ever sets
        // the static flag to true and never clears it.
        if ( a11yEnabled && touchExpEnabled ) {
            Log.d (TAG, "Accessibility Enabled");
            accessibilityEnabled = true;
        }

        // Checking for Runtime Permission
        DialogOnAnyDeniedMultiplePermissionsListener dialogMultiplePermissionsListener =
                DialogOnAnyDeniedMultiplePermissionsListener.Builder.withContext(activity)
                        .withMessage(AppUtils.getStringRes (activity, R.string.splash_permission_error))
                        .withButtonText (android.R.string.ok)
                        .build();

        // The check is asynchronous, so onResume checks the camera permission again itself before
        // any collection work.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA)
                .withListener(dialogMultiplePermissionsListener)
                .check();

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Seeds the counter with 0 only when the key is absent, so an existing count is kept.
        if (!PrefManager.getInstance(this.activity).contains("recognitionCount")) {
            PrefManager.getInstance(this.activity).preferences.edit().putInt("recognitionCount", 0).apply();
        }
    }

    @Override
    public final void onDestroy(){
        super.onDestroy();
        Log.d(TAG, "onDestroy: trace ended > collection ready > " + collectionReady);
        // Records "true" if collectionReady ran before destruction and "false" otherwise, for
        // example when the user leaves before the collection is set.
        collectionTrace.putAttribute ("successfull", collectionReady ? "true" : "false");
        collectionTrace.stop ();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Without the camera permission nothing is loaded. The collection work runs on a later
        // onResume once permission is granted, such as when the activity comes back to the
        // foreground after the permission dialog.
        if( ContextCompat.checkSelfPermission (this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED )
        {
            return;
        }

        CraftARSDK.Instance().init(getApplicationContext());
        collectionManager = CraftAROnDeviceCollectionManager.Instance();
        craftARIR = CraftAROnDeviceIR.Instance();

        // Printing the device default locale
        String defaultLocale = Locale.getDefault ().toString();
        Log.d (TAG, "device locale > " + defaultLocale);

        // Collection B is used for the locales listed in AppUtils.specialLocales
        String[] specialLocales = AppUtils.specialLocales;
        boolean isLocaleForCollectionB = false;
        // A match only sets the flag; the loop still runs through the whole list.
        for (int index = 0; index < specialLocales.length; index++) {
            if (defaultLocale.equals (specialLocales[index])) {
                isLocaleForCollectionB = true;
            }
        }
        Log.d (activity.getClass().getSimpleName(), "isLocaleForCollectionB: returns:" + isLocaleForCollectionB);

        // Loading the collection based on specific locale
        CraftAROnDeviceCollection collectionInstance;
        if (isLocaleForCollectionB) {
            Log.d (TAG, "initializeCollection: Collection Selected: B");
            // If collection B is not yet on the device it is added from collec_b.zip, which ends
            // in collectionAdded. Otherwise it is synced, which ends in one of the sync callbacks.
            // Both paths lead to setCollection.
            collectionInstance = collectionManager.get ("COLLECTION_B_ID");

            if (collectionInstance == null) {
                collectionManager.addCollection ("collec_b.zip", this);
            } else {
                collectionInstance.sync (this);
            }
        } else {
            Log.d(TAG, "initializeCollection: Collection Selected: A");
            // The same add-or-sync choice for collection A, using collec_a.zip.
            collectionInstance = collectionManager.get ("COLLECTION_A_ID");

            if (collectionInstance == null) {
                collectionManager.addCollection ("collec_a.zip", this);
            } else {
                collectionInstance.sync (this);
            }
        }
    }
}
