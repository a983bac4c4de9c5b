package com.sylero.ParaTanima;

import android.app.Application;

public class App extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
    }
}
