/*
 * Builds the settings screen. It loads saved choices from the default shared preferences into
 * switches and mode buttons, writes each change back straight away and confirms it with a toast.
 * It also opens a billing connection; after a successful setup it queries the lifetime product and
 * stores the returned details in skuDetailsList, which the lifetime button later uses to start a
 * purchase flow. Purchase updates mark the app as purchased and acknowledge any purchase not yet
 * acknowledged. The subscribed and lifetime flags read through PrefManager decide which purchase
 * buttons stay visible.
 */
package com.sylero.ParaTanima.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.kyleduo.switchbutton.SwitchButton;
import com.sylero.ParaTanima.R;

import app.logging.DebugLog;
import app.util.AppUtils;

import billing.AcknowledgeListener;
import billing.AcknowledgeParams;
import billing.BillingConnection;
import billing.BillingResponse;
import billing.ConnectionListener;
import billing.PurchaseFlowParams;
import billing.PurchaseUpdateListener;
import billing.SkuDetailsListener;
import billing.SkuQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import prefs.PrefManager;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Lets the anonymous listeners pass this activity as a Context without writing
     * SettingsActivity.this.
     */
    public final SettingsActivity activity          = this;
    public SharedPreferences      preferences       = null;
    /**
     * Reassigned from preferences.edit() on every change, and each write is applied at once, so no
     * pending edits carry from one listener to another.
     */
    public SharedPreferences.Editor preferencesEditor = null;
    /**
     * Created near the end of onCreate, after the purchase listener exists. The lifetime click
     * handler and the acknowledgement step both go through it.
     */
    public BillingConnection      billingClient;
    /**
     * Static, so the flash choice survives this activity being recreated in the same process. It
     * is never written to preferences, so it starts as false whenever the process starts again.
     */
    public  static  boolean  flashEnabled = false;
    /**
     * Stays null until the billing query answers; until then the lifetime button does nothing.
     */
    public List<SkuDetails>       skuDetailsList;

    @SuppressLint ("SourceLockedOrientationActivity")
    @Override
    public final void onCreate (Bundle savedInstanceState) {

        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_settings);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This is the store that every switch and mode button below reads and writes, under the
        // keys "sound", "singleMode" and "showMeter".
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        final SwitchButton audioSwitch = findViewById (R.id.sb_settings_voiceNotification);
        TextView           voiceLabel  = findViewById (R.id.tv_settings_voiceNotification);

        //region set audioSwitch to "on"  access preference state for voiceSwitch
        voiceLabel.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                audioSwitch.toggle ();
            }
        });

        // A missing key and a stored false both leave the switch in its layout state; only a
        // stored true checks it.
        if ( preferences.contains ("sound") ) {
            boolean audioIsOn = preferences.getBoolean ("sound", false);
            if ( audioIsOn ) {
                // This runs before the listener is attached, so restoring the saved state neither
                // rewrites the preference nor shows a toast.
                audioSwitch.setChecked (true);
            }
        }
        //endregion

        audioSwitch.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener () {
            @Override
            public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
                if ( isChecked ) {
                    preferencesEditor = preferences.edit ();
                    preferencesEditor.putBoolean ("sound", true).apply ();
                    Toast.makeText (activity, AppUtils.getStringRes (activity, R.string.settings_audio_on), Toast.LENGTH_SHORT).show ();
                } else {
                    preferencesEditor = preferences.edit ();
                    preferencesEditor.putBoolean ("sound", false).apply ();
                    Toast.makeText (activity, AppUtils.getStringRes (activity, R.string.settings_audio_off), Toast.LENGTH_SHORT).show ();
                }
            }
        });

        //region set UI (color & style) based on whether single or multi mode
        final Button recoMode_multi  = findViewById (R.id.btn_settings_multiMode);
        final Button recoMode_single = findViewById (R.id.btn_settings_singleMode);

        // The selected mode is drawn as white text on a #536171 background and the other as
        // #536171 text on white. With no saved key, multi mode is shown as selected, which matches
        // getBoolean's false default for "singleMode".
        if ( preferences.contains ("singleMode") ) {

            if ( preferences.getBoolean ("singleMode", false) ) {

                recoMode_multi.setTextColor (Color.parseColor ("#536171"));
                recoMode_multi.setBackgroundColor (Color.parseColor ("#FFFFFF"));

                recoMode_single.setTextColor (Color.parseColor ("#FFFFFF"));
                recoMode_single.setBackgroundColor (Color.parseColor ("#536171"));
            } else {

                recoMode_multi.setTextColor (Color.parseColor ("#FFFFFF"));
                recoMode_multi.setBackgroundColor (Color.parseColor ("#536171"));

                recoMode_single.setTextColor (Color.parseColor ("#536171"));
                recoMode_single.setBackgroundColor (Color.parseColor ("#FFFFFF"));
            }

        } else {

            recoMode_multi.setTextColor (Color.parseColor ("#FFFFFF"));
            recoMode_multi.setBackgroundColor (Color.parseColor ("#536171"));

            recoMode_single.setTextColor (Color.parseColor ("#536171"));
            recoMode_single.setBackgroundColor (Color.parseColor ("#FFFFFF"));
        }

        //endregion

        recoMode_multi.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                preferencesEditor = preferences.edit ();
                preferencesEditor.putBoolean ("singleMode", false).apply ();
                recoMode_multi.setTextColor (Color.parseColor ("#FFFFFF"));
                recoMode_multi.setBackgroundColor (Color.parseColor ("#536171"));

                recoMode_single.setTextColor (Color.parseColor ("#536171"));
                recoMode_single.setBackgroundColor (Color.parseColor ("#FFFFFF"));
                Toast.makeText (activity, AppUtils.getStringRes (activity, R.string.settings_continuous_mode), Toast.LENGTH_SHORT).show ();
            }
        });

        // Mirror of the multi handler: it stores true and swaps the two colour sets.
        recoMode_single.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                preferencesEditor = preferences.edit ();
                preferencesEditor.putBoolean ("singleMode", true).apply ();
                recoMode_multi.setTextColor (Color.parseColor ("#536171"));
                recoMode_multi.setBackgroundColor (Color.parseColor ("#FFFFFF"));

                recoMode_single.setTextColor (Color.parseColor ("#FFFFFF"));
                recoMode_single.setBackgroundColor (Color.parseColor ("#536171"));
                Toast.makeText (activity, AppUtils.getStringRes (activity, R.string.settings_single_mode), Toast.LENGTH_SHORT).show ();
            }
        });

        //region Reset Counter
        final Button resetMeterButton = findViewById (R.id.btn_settings_resetMeter);
        // Only shows the reset message; this handler touches no stored value.
        resetMeterButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                Toast.makeText (activity, AppUtils.getStringRes (activity, R.string.settings_counter_reseted), Toast.LENGTH_SHORT).show ();
            }
        });
        //endregion

        //region enable/disable Meter
        final SwitchButton meterSwitch = findViewById (R.id.sb_settings_meter);
        TextView           meterLabel  = findViewById (R.id.tv_settings_meter);

        // Same label-to-switch pattern as the sound option, so label taps are saved as well.
        meterLabel.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                meterSwitch.toggle ();
            }
        });

        // As with sound, the stored value is restored before the listener exists, so opening the
        // screen causes no write and no toast.
        if ( preferences.contains ("showMeter") ) {
            if ( preferences.getBoolean ("showMeter", false) ) {
                meterSwitch.setChecked (true);
            }
        }

        // Writes "showMeter" with apply() on each change and toasts whether the counter is shown
        // or hidden.
        meterSwitch.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener () {
            @Override
            public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
                if ( isChecked ) {
                    preferencesEditor = preferences.edit ();
                    preferencesEditor.putBoolean ("showMeter", true).apply ();
                    Toast.makeText (activity, AppUtils.getStringRes (activity, R.string.settings_counter_shown), Toast.LENGTH_SHORT).show ();
                } else {
                    preferencesEditor = preferences.edit ();
                    preferencesEditor.putBoolean ("showMeter", false).apply ();
                    Toast.makeText (activity, AppUtils.getStringRes (activity, R.string.settings_counter_hidden), Toast.LENGTH_SHORT).show ();
                }
            }
        });
        //endregion

        // Version name shown in Settings > Version Info
        String versionName = "3.0.1";
        // Build number shown next to the version name
        int versionCode = 65;
        TextView versionInfo = findViewById (R.id.tv_settings_versionInfo);
        // With the values above this displays "3.0.1 (65)"; the default locale is passed so the
        // build number is formatted the device's way.
        versionInfo.setText (String.format (Locale.getDefault (), "%s (%d)", versionName, versionCode));
        // Screen readers get a spoken text built from the version and build labels instead of the
        // bare "3.0.1 (65)".
        versionInfo.setContentDescription (
                AppUtils.getStringRes (activity, R.string.version) + versionName + ", " + AppUtils.getStringRes (activity, R.string.build) + " " + versionCode
        );

        final Button definationAndRulesButton = findViewById (R.id.btn_settings_definitionAndRules);
        definationAndRulesButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                Intent definitionIntent = new Intent (SettingsActivity.this, DefinitionActivity.class);
                startActivity (definitionIntent);
                // Settings closes when the definition screen opens, so going back from there does
                // not return here. The feedback button below leaves Settings on the back stack.
                finish ();
            }
        });

        final Button feedbackButton = findViewById (R.id.btn_settings_feedback);
        feedbackButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                Intent feedbackIntent = new Intent (SettingsActivity.this, FeedbackActivity.class);
                startActivity (feedbackIntent);

            }
        });

        final SwitchButton flashSwitch = findViewById(R.id.sb_settings_flash);
        // The static value is applied before the listener is attached, so opening the screen does
        // not reassign it.
        flashSwitch.setChecked (flashEnabled);
        flashSwitch.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener ()  {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Only updates the static field; nothing is persisted.
                flashEnabled = isChecked;

            }
        });

        Button subscribeButton = findViewById(R.id.btn_settings_subscribe);
        Button lifetimeButton = findViewById(R.id.btn_settings_lifetime);
        TextView subscriptionTextView = findViewById(R.id.tv_settings_subscription);
        lifetimeButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                // Does nothing until the query has answered with at least one product. Each entry
                // whose productId, read through b, equals "recognition_lifetime" starts a purchase
                // flow whose list holds only that entry.
                if(  skuDetailsList!=null &&  skuDetailsList.size()!=0 )
                {
                    for (SkuDetails skuDetail:skuDetailsList)
                    {
                        String productId = skuDetail.b.optString("productId");

                        if(productId.equals("recognition_lifetime"))
                        {
                            PurchaseFlowParams.Builder flowParamsBuilder = new PurchaseFlowParams.Builder();
                            ArrayList<SkuDetails> flowSkuDetails = new ArrayList<>();
                            flowSkuDetails.add(skuDetail);
                            flowParamsBuilder.skuDetailsList = flowSkuDetails;
                            PurchaseFlowParams billingFlowParams = flowParamsBuilder.build();
                            // Opens the purchase UI. Its result arrives through the purchase
                            // listener given to the BillingConnection constructor, not here.
                            billingClient.launchPurchaseFlow(activity,billingFlowParams);

                        }
                    }

                }

            }
        });

        // A subscribed user loses the subscribe button and sees the monthly text. The lifetime
        // check runs after this one, so with both flags true both buttons are hidden and the
        // lifetime text replaces the monthly text.
        if( PrefManager.getInstance (activity).getBoolean ("subscribed")) {

            subscribeButton.setVisibility(View.GONE);
            subscriptionTextView.setVisibility(View.VISIBLE);
            subscriptionTextView.setText(AppUtils.getStringRes(activity, R.string.settings_subscriber_monthly));
        }

        if( PrefManager.getInstance (activity).getBoolean ("lifetime"))
        {

            subscribeButton.setVisibility(View.GONE);
            lifetimeButton.setVisibility(View.GONE);
            subscriptionTextView.setVisibility (View.VISIBLE);
            subscriptionTextView.setText(AppUtils.getStringRes(activity, R.string.settings_subscriber_lifetime));
        }



        // Receives purchase results from the connection built below. Every purchase in a non-empty
        // list marks the app purchased, whether or not it has been acknowledged.
        PurchaseUpdateListener purchaseUpdateListener = new PurchaseUpdateListener()
        {
            @Override
            public void onPurchasesUpdated (List<Purchase> purchases)
            {
                try
                {
                    if( purchases!=null && purchases.size()!=0 )
                    {

                        for (Purchase purchase : purchases)
                        {

                            JSONObject p = purchase.c;

                            if(purchases.size()>0)
                            {
                                PrefManager.getInstance (activity).markPurchased ();
                            }

                            // The flag defaults to true, so a purchase whose data lacks
                            // "acknowledged" counts as already acknowledged and no request is sent
                            // for it.
                            boolean acknowledged = p.optBoolean ("acknowledged", true);


                            if( !acknowledged )
                            {
                                AcknowledgeParams.Builder acknowledgePurchaseParams = new AcknowledgeParams.Builder();
                                JSONObject json = purchase.c;
                                // Takes the "token" field and falls back to "purchaseToken" when
                                // "token" is absent.
                                String token = json.optString("token", json.optString("purchaseToken"));

                                    if(token == null) {
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }

                                    AcknowledgeParams acknowledgePurchaseParam3 = new AcknowledgeParams ();
                                    acknowledgePurchaseParam3.purchaseToken = token;
                                    // On success the callback marks the purchase again and logs
                                    // it, so the flag is set through this path as well as through
                                    // the update loop.
                                    billingClient.acknowledge(acknowledgePurchaseParam3, new AcknowledgeListener () {

                                        @Override
                                        public void onAcknowledged ()
                                        {
                                            PrefManager.getInstance (activity).markPurchased ();
                                            DebugLog.log ("acknowledgePurchase: success");
                                        }
                                    });
                                }

                        }
                    }

                }catch (Exception e)
                {
                    // Any exception, including the missing-token error thrown above, is printed
                    // here and ends processing of the remaining purchases in that update.
                    e.printStackTrace ();
                }
            }
        };

        if (activity == null) {
            throw new IllegalArgumentException ("Please provide a valid Context.");
        }
        // Built after the purchase listener because the constructor takes that listener.
        billingClient = new BillingConnection (true, activity, purchaseUpdateListener);

        // Setup runs asynchronously, so skuDetailsList is filled only after a successful setup and
        // a later answer to the query.
        billingClient.startConnection (new ConnectionListener() {
            @Override
            public void onSetupFinished(BillingResponse billingResult) {
                // Only a response code of 0 goes on to the product query; any other code is
                // logged, and the lifetime button stays inert.
                if (billingResult.responseCode ==  0) {
                    DebugLog.log ("iab: onBillingSetupFinished: success");


                    // Querying InApp purchases
                    List<String> skuList = new ArrayList<> ();
                    skuList.add ("recognition_lifetime");

                    SkuQuery.Builder skuQueryBuilder = new SkuQuery.Builder ();
                    skuQueryBuilder.skus = new ArrayList<> (skuList);
                    // Queries in-app products, and only the lifetime id listed above.
                    skuQueryBuilder.skuType = "inapp";
                    SkuQuery skuQuery = skuQueryBuilder.build ();
                    billingClient.querySkuDetails (skuQuery, new SkuDetailsListener ()
                    {
                        @Override
                        public void onSkuDetailsResponse (BillingResponse responseCode, ArrayList<SkuDetails> skuDetailsList)
                        {

                            DebugLog.log ("iab: onBillingSetupFinished: onSkuDetailsResponse: %s", responseCode.debugMessage);

                            // Replaces the activity's list with whatever the query returned. The
                            // parameter shadows the field, so the field has to be named through
                            // SettingsActivity.this.
                            SettingsActivity.this.skuDetailsList = skuDetailsList;
                        }
                    });

                } else {
                    DebugLog.log ("iab: onBillingSetupFinished: error: %s", billingResult.responseCode);
                }
            }


            @Override
            public void onDisconnected() {
                // A disconnect is only logged; this activity makes no attempt to reconnect.
                DebugLog.log ("iab: onBillingServiceDisconnected");
            }
        });
    }
}
