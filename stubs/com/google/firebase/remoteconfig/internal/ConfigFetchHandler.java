// Stand-in for Remote Config's fetch handler: the cache of fetched values and the executor fetches run on.
package com.google.firebase.remoteconfig.internal;

import configstore.ConfigCache;

import java.util.concurrent.Executor;

/**
 * Its executor runs work inline, unlike Firebase's.
 */
public class ConfigFetchHandler {
    public final ConfigCache fetchedConfigsCache = new ConfigCache();
    public final Executor executor = Runnable::run;
}
