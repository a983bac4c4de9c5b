package com.sylero.ParaTanima;

import android.app.Application;

import components.ComponentRegistry;

public class App extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // The Firebase library starts its default app from a content provider; here the app does
        ComponentRegistry.initializeApp(this);
    }
}
