// Stand-in for Firebase Analytics: one instance per process with its measurement service `a`.
package com.google.firebase.analytics;

import android.content.Context;

import s4.w1_2;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final w1_2 a = new w1_2();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }
}
