/*
 * Runs the camera-based banknote recognition screen. On-device image search results arrive in
 * searchResults, which appends them to a debug log. When the best score is clear enough, it hands
 * the item name to recognize; otherwise it plays an alert or a throttled beep. recognize applies a
 * 3000 ms debounce and a paid-use gate backed by preference values, then logs an analytics event,
 * shows and speaks the currency name and fades it out. onPostCreate sets up the layout, messaging
 * topic, sounds, speech engine and a billing connection whose product details feed the purchase
 * flow, while onResume starts capture and the finder.
 */
package com.sylero.ParaTanima.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.craftar.CraftARActivityCompat;
import com.craftar.CraftARCameraView;
import com.craftar.CraftARError;
import com.craftar.CraftAROnDeviceIR;
import com.craftar.CraftARResult;
import com.craftar.CraftARSDK;
import com.craftar.CraftARSearchResponseHandler;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sylero.ParaTanima.R;

import prefs.PrefManager;
import app.logging.DebugLog;
import app.util.AppUtils;

import billing.AcknowledgeParams;
import billing.BillingConnection;
import billing.BillingResponse;
import billing.ConnectionListener;
import billing.PurchaseFlowParams;
import billing.PurchaseUpdateListener;
import billing.SkuDetailsListener;
import billing.SkuQuery;

import components.ComponentRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import measurement.LogEventTask;
import measurement.MeasurementService;

import messaging.TopicSubscribeContinuation;

import org.json.JSONObject;

public class RecognitionActivity extends CraftARActivityCompat
		implements CraftARSearchResponseHandler, TextToSpeech.OnInitListener {
    /**
     * Alias for this activity, used inside anonymous listeners where this would name the listener
     * itself.
     */
    public final RecognitionActivity self = this;
    public CraftAROnDeviceIR onDeviceIR;
    public CraftARSDK arSdk;

    /**
     * Set true in onStart; searchResults ignores recognitions and beeps until it is set.
     */
    public boolean started = false;

    /**
     * Time the finder was last started; searchResults beeps for empty results only once more than
     * 100 ms have passed since this.
     */
    public long lastSearchStart;
    /**
     * Time of the last beep, used by playBeep to space beeps at least 600 ms apart.
     */
    public long lastBeepTime;
    /**
     * Current time written by both recognize and playBeep; recognize also stores it as
     * lastRecognition in preferences.
     */
    public long lastRecognitionTime = 0;
    /**
     * Time of the last call to recognize that passed its 3000 ms debounce.
     */
    public long lastRecognitionAttempt = 0;

    /**
     * Plays the no-result beep; it is loaded from assets in onPostCreate and released in
     * onDestroy.
     */
    public MediaPlayer beepPlayer = new MediaPlayer();
    /**
     * Plays the alert for low or ambiguous scores.
     */
    public MediaPlayer alertPlayer = new MediaPlayer();

    public FirebaseAnalytics analytics;
    public TextToSpeech tts = null;

    public BillingConnection bc;
    /**
     * Product details filled asynchronously by the billing query; while null, recognize shows only
     * the toast and launches no purchase.
     */
    public List<SkuDetails> skus;

    public static final int DEFAULT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onPostCreate() {
        setContentView(R.layout.activity_recognition);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //setting orientation

        //keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// pass the current locale to Firebase Messaging
		FirebaseMessaging messaging;
		synchronized (FirebaseMessaging.class) {
			messaging = FirebaseMessaging.getInstance(ComponentRegistry.getInstance());
		}
		// Locale.toString puts '#' before a script, so for example sr_RS_#Latn becomes the topic
		// sr_RS_Latn.
		String topic = Locale.getDefault().toString().replaceAll("#", "");
		// Subscribes to the locale topic once the subscriber task succeeds.
		messaging.topicsSubscriberTask.onSuccessTask(new TopicSubscribeContinuation(5, topic));
		analytics = FirebaseAnalytics.getInstance(self);

		// This activity is the init listener, so onInit sets the speech language once the engine
		// is ready.
		tts = new TextToSpeech(self, this);

        //LOAD SOUNDS
		try {
			// Each sound tries the mp3 asset first and falls back to the ogg one; if both fail,
			// the player stays unprepared and both stack traces are printed.
			AssetFileDescriptor descriptor = getAssets().openFd("sound1mp3.mp3");
			beepPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			beepPlayer.prepare();
			descriptor.close();
		} catch (Exception e1) {
			try {
				AssetFileDescriptor descriptor = getAssets().openFd("sound1ogg.ogg");
				beepPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
				beepPlayer.prepare();
				descriptor.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			e1.printStackTrace();
		}

		try {
			AssetFileDescriptor descriptor = getAssets().openFd("sound2mp3.mp3");
			alertPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			alertPlayer.prepare();
			descriptor.close();
		} catch (Exception e1) {
			try {
				AssetFileDescriptor descriptor = getAssets().openFd("sound2ogg.ogg");
				alertPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
				alertPlayer.prepare();
				descriptor.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			e1.printStackTrace();
		}

        findViewById(R.id.iv_odir_settings_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(self, SettingsActivity.class);
                startActivity(intent);
            }
        });

        final TextView meter = findViewById(R.id.tv_odir_meter);
        // The meter is shown only when the showMeter preference exists and is true; otherwise it
        // keeps its layout visibility.
        if (PrefManager.getInstance(self).contains("showMeter") && PrefManager.getInstance(self).getBoolean("showMeter")) meter.setVisibility(View.VISIBLE);
        final TextView log = findViewById(R.id.tv_main_log);

        log.setClickable(false);

        // Purchase updates go to PurchaseUpdateHandler, which writes the purchase flags that
        // recognize reads.
        bc = new BillingConnection(true, self, new PurchaseUpdateHandler(self));

        bc.startConnection(new ConnectionListener() {
            @Override
            public void onSetupFinished(BillingResponse billingResult) {
                int responseCode = billingResult.responseCode;
                // Response code 0 is treated as success, and only then are details queried for the
                // lifetime product.
                if (responseCode == 0) {
                    DebugLog.log("iab: onBillingSetupFinished: success");
                    List<String> skuList = new ArrayList<>();
                    skuList.add("recognition_lifetime");

					SkuQuery.Builder builder = new SkuQuery.Builder();
					builder.skus = new ArrayList<>(skuList);
					builder.skuType = "inapp";

                    bc.querySkuDetails(builder.build(), new SkuDetailsListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResponse billingResult, ArrayList<SkuDetails> skuDetailsList) {
                            DebugLog.log("iab: onBillingSetupFinished: onSkuDetailsResponse: %s", billingResult.debugMessage);
                            // Replaces skus with the returned list, which recognize searches for
                            // the lifetime product.
                            skus = skuDetailsList;
                        }
                    });

                } else {
                    DebugLog.log("iab: onBillingSetupFinished: error: %s", responseCode);
                }
            }

            @Override
            public void onDisconnected() {
                DebugLog.log("iab: onBillingServiceDisconnected");
            }
        });
    }

	@Override
	public final void onPreviewStarted(int width, int height) {
		DebugLog.log("Preview started with width:" + width + ", height:" + height);

		try {
			// The torch is turned on only if the settings screen enabled the flash; a failure only
			// shows a toast.
			if (SettingsActivity.flashEnabled) {
				arSdk.getCamera().setFlashMode("torch");
			}
		} catch (Exception e) {
			Toast.makeText(self, AppUtils.getStringRes(self, R.string.recognition_flash_error), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	@Override
	public final void onCameraOpenFailed() {
		Toast.makeText(self, AppUtils.getStringRes(self, R.string.recognition_camera_error), Toast.LENGTH_SHORT).show();
	}

    @Override
    public final void searchFailed(CraftARError error, int timeEllapsed) {
        DebugLog.log("Search failed(" + error.getErrorCode() + "):" + error.getErrorMessage());
    }

	@Override
	public final void searchResults(ArrayList<CraftARResult> searchResults, long queryId, int timeElapsed) {
		TextView log2 = findViewById(R.id.tv_main_log2);

		// Every result is appended to the secondary log with its score, followed by a separator
		// line.
		if (searchResults.size() > 0) {
			for (CraftARResult searchResult : searchResults) {
				log2.setText(String.format(Locale.getDefault(), "%s\nresult > %s, score > %d", log2.getText(), searchResult.getItem().getItemName(), searchResult.getScore()));
			}

			log2.setText(String.format("%s\n----------", log2.getText()));

			// Results are acted on only after onStart has set started.
			if (started) {
				if (PrefManager.getInstance(self).contains("sound") && PrefManager.getInstance(self).getBoolean("sound")) {
					if (beepPlayer != null) {
						try {
							// When sound is on, any beep still playing is paused as soon as a
							// result arrives.
							beepPlayer.pause();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				String itemName = searchResults.get(0).getItem().getItemName();
				final TextView log = findViewById(R.id.tv_main_log);
				log.setText(String.format("%s\n%s", log.getText(), itemName));
				log.setContentDescription("");

				// The best score must exceed 25 and beat the runner-up by more than 12. Scores 40
				// and 30 differ by 10, so the alert plays and nothing is recognized; 40 and 20 go
				// to recognize; a best score of 25 plays the alert.
				if (searchResults.get(0).getScore() > 25) {
					try {
						// the two best scores are too close to tell them apart
						if (searchResults.size() > 1 && (searchResults.get(0).getScore() - searchResults.get(1).getScore()) <= 12) {
							alertPlayer.start();
							return;
						}
						recognize(itemName);
					} catch (Exception e) {
						e.printStackTrace();
					}
					recognize(itemName);
				} else {
					alertPlayer.start();
				}
			}
		} else {
			// With no results, a beep plays only if the finder has run for over 100 ms and sound
			// is enabled, and playBeep further limits beeps to one per 600 ms.
			if (System.currentTimeMillis() - lastSearchStart > 100 && started) {
				if (PrefManager.getInstance(self).contains("sound") && PrefManager.getInstance(self).getBoolean("sound")) playBeep();
				final TextView log = findViewById(R.id.tv_main_log);
				log.setContentDescription("");
			}
		}
	}

	/**
	 * Called with the top item name; it applies the single-mode stop, the debounce and the usage
	 * gate before showing, speaking and logging the recognition.
	 */
	public final void recognize(String recognizedItem) {
		// In single mode the finder stops on every recognized result, and the next search starts
		// only from a tap set up in onResume.
		if (PrefManager.getInstance(self).contains("singleMode") && PrefManager.getInstance(self).getBoolean("singleMode")) {
			//stop finder if using single mode
			arSdk.stopFinder();
		}

		lastRecognitionTime = System.currentTimeMillis();

		// After an accepted attempt at 10000 ms, a call at 12000 ms returns here because 12000 <
		// 13000; the attempt time is updated only when a call passes.
		if (lastRecognitionTime < lastRecognitionAttempt + 3000) return;
		lastRecognitionAttempt = lastRecognitionTime;

        // The count defaults to 10 when unset, so the gate below applies from the first use; it is
        // incremented after each shown recognition.
        final int recognitionCount = PrefManager.getInstance(self).preferences.getInt("recognitionCount", 10);

        // without a subscription or lifetime purchase, a used-up counter allows one recognition a day
        if (recognitionCount >= 10 &&
				!PrefManager.getInstance(self).getBoolean("subscribed") &&
				!PrefManager.getInstance(self).getBoolean("lifetime") &&
				PrefManager.getInstance(self).preferences.getLong("lastRecognition", -1) + 86400000 >= lastRecognitionTime) {

            // Reached when the gate blocks: with lastRecognition at T, a try at T + 3600000 lands
            // here, while one after T + 86400000 goes on; an unset value of -1 never blocks.
            Toast.makeText(self, AppUtils.getStringRes(self, R.string.subscription_required), Toast.LENGTH_SHORT).show();

            // Launches the purchase flow for each loaded product whose productId is
            // recognition_lifetime.
            if (skus != null && skus.size() != 0) {
                for (SkuDetails skuDetails : skus) {
                    if (skuDetails.b.optString("productId").equals("recognition_lifetime")) {
                        PurchaseFlowParams.Builder builder = new PurchaseFlowParams.Builder();
						ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
						skuDetailsList.add(skuDetails);
                        builder.skuDetailsList = skuDetailsList;
						PurchaseFlowParams flowParams = builder.build();
						bc.launchPurchaseFlow(self, flowParams);
                    }
                }
            }

            return;
        }

		// Storing the time here starts the next 24-hour window that the gate checks.
		PrefManager.getInstance(self).preferences.edit().putLong("lastRecognition", lastRecognitionTime).apply();

		// The analytics event recognition carries both purchase flags as strings plus the item
		// name.
		Bundle bundle = new Bundle();
		bundle.putString("subscribed", (PrefManager.getInstance(self).getBoolean("subscribed") ? "true" : "false"));
        bundle.putString("lifetime", (PrefManager.getInstance(self).getBoolean("lifetime") ? "true" : "false"));
		bundle.putString("banknote", recognizedItem);

		MeasurementService measurement = analytics.measurement;
		measurement.execute(new LogEventTask(measurement, null, "recognition", bundle, false));

		// Increments the value read before the gate.
		PrefManager.getInstance(self).preferences.edit().putInt("recognitionCount", recognitionCount + 1).apply();

		final TextView output = findViewById(R.id.tv_odir_output);
		// Shows the currency name in large text with a fade-in; the delayed task below hides it
		// again.
		output.setVisibility(View.VISIBLE);
		output.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fadein));
		output.setTextSize(60);
		output.setText(AppUtils.getCurrencyName(self, recognizedItem));

		// Speaks the name only when the splash screen found accessibility enabled. QUEUE_FLUSH
		// drops any earlier utterance, and an engine that throws is replaced with a new one.
		if (SplashActivity.accessibilityEnabled) {
			String text = AppUtils.getCurrencyName(self, recognizedItem);
			if (tts != null) {
				try {
					tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
				} catch (Exception e) {
					e.printStackTrace();
					tts = new TextToSpeech(self, this);
				}
			}
		}

        Handler handler = new Handler();

        // After 1500 ms the output fades out and is set to GONE.
        handler.postDelayed(new Runnable() {
            public void run() {
                Animation fadeOut = AnimationUtils.loadAnimation(self, R.anim.fadeout);
                output.startAnimation(fadeOut);
                output.setVisibility(View.GONE);
            }
        }, 1500);

        // Resets the meter to 0 after each recognition.
        TextView meter = findViewById(R.id.tv_odir_meter);
        meter.setText(String.format(Locale.getDefault(), "%d", 0));
        meter.setContentDescription(String.valueOf(0));
    }

    /**
     * Plays the beep at most once per 600 ms: a call 400 ms after the last beep does nothing,
     * while one 700 ms after plays it and records the time.
     */
    public final void playBeep() {
        lastRecognitionTime = System.currentTimeMillis();

        // at most one beep every 600 ms
        if (lastRecognitionTime >= lastBeepTime + 600) {
            if (beepPlayer != null) {
                try {
                    lastBeepTime = lastRecognitionTime;
                    beepPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                playBeep();
            }

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The SDK and on-device search are singletons; capture starts here, and this activity
        // receives results through searchResults and searchFailed.
        arSdk = CraftARSDK.Instance();
        arSdk.startCapture(this);

        onDeviceIR = CraftAROnDeviceIR.Instance();
        arSdk.setSearchController(onDeviceIR.getSearchController());
        onDeviceIR.setCraftARSearchResponseHandler(this);

        CraftARCameraView cameraView = findViewById(R.id.camera_preview);
        TextView output = findViewById(R.id.tv_odir_output);
        RelativeLayout main = findViewById(R.id.rl_odir_main);

        output.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        // In single mode a tap on the camera view or the layout starts one search and stamps
        // lastSearchStart; otherwise the finder runs continuously from here.
        if (PrefManager.getInstance(self).contains("singleMode") && PrefManager.getInstance(self).getBoolean("singleMode")) {
            cameraView.setContentDescription(AppUtils.getStringRes(self, R.string.recognition_double_click_to_search));
            main.setContentDescription(AppUtils.getStringRes(self, R.string.recognition_double_click_to_search));

            cameraView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    arSdk.startFinder();
                    lastSearchStart = System.currentTimeMillis();
                }
            });

            main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    arSdk.startFinder();
                    lastSearchStart = System.currentTimeMillis();
                }
            });
        } else {
            main.setContentDescription(AppUtils.getStringRes(self, R.string.recognition_searching));
            cameraView.setContentDescription(AppUtils.getStringRes(self, R.string.recognition_searching));
            arSdk.startFinder();
            lastSearchStart = System.currentTimeMillis();
        }
    }

    @Override
    public final void onStart(){
        super.onStart();
        // Enables result handling in searchResults.
        started = true;
    }

	@Override
	public final void onInit(int status) {
		// On success the speech language follows the device locale.
		if (status == TextToSpeech.ERROR) {
			DebugLog.log("TTS init error");
		} else {
			DebugLog.log("TTS init successfull");
			tts.setLanguage(Locale.getDefault());
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Stops any speech when the screen leaves the foreground.
		if (tts != null) tts.stop();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Frees the speech engine and both players.
		if (tts != null) tts.shutdown();
		beepPlayer.release();
		alertPlayer.release();
	}

	// Records each purchase and acknowledges the ones the store has not yet acknowledged
	public static final class PurchaseUpdateHandler implements PurchaseUpdateListener {
		/**
		 * Activity whose billing connection sends the acknowledgements.
		 */
		public final RecognitionActivity recognitionActivity;

		public PurchaseUpdateHandler(RecognitionActivity recognitionActivity) {
			this.recognitionActivity = recognitionActivity;
		}

		@Override
		public void onPurchasesUpdated(List<Purchase> purchases) {
			RecognitionActivity self = recognitionActivity;
			try {
				// A null or empty list changes nothing.
				if (purchases == null || purchases.size() == 0) return;
				for (Purchase purchase : purchases) {
					// Any non-empty list marks the app as purchased, once for each purchase in it.
					if (purchases.size() > 0) PrefManager.getInstance(self).markPurchased();
					// A missing acknowledged flag counts as acknowledged, so only an explicit
					// false triggers acknowledgement.
					if (!purchase.c.optBoolean("acknowledged", true)) {
						JSONObject json = purchase.c;
						// The token is read from token, falling back to purchaseToken.
						final String purchaseToken =
								json.optString("token", json.optString("purchaseToken"));
						if (purchaseToken == null) {
							throw new IllegalArgumentException("Purchase token must be set");
						}
						AcknowledgeParams params = new AcknowledgeParams();
						params.purchaseToken = purchaseToken;
						// The acknowledgement goes through the activity's billing connection, with
						// a listener holding this handler.
						self.bc.acknowledge(params, new AcknowledgePurchaseListener(this));
					}
				}
			} catch (Exception e) {
				// Any failure stops processing of the remaining purchases and only prints the
				// trace.
				e.printStackTrace();
			}
		}
	}
}
