// Stand-in for Firebase Analytics: one instance per process with its measurement service.
package com.google.firebase.analytics;

import android.content.Context;

import measurement.MeasurementService;

/**
 * Unlike Firebase, getInstance here ignores its context.
 */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final MeasurementService measurement = new MeasurementService();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }
}
