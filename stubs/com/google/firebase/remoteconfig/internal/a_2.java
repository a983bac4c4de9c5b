// Stand-in for Remote Config's fetch handler: the cache of fetched values and the executor fetches run on.
package com.google.firebase.remoteconfig.internal;

import configstore.ConfigCache;

import java.util.concurrent.Executor;

public class a_2 {
    public final ConfigCache e = new ConfigCache();
    public final Executor c = Runnable::run;
}
