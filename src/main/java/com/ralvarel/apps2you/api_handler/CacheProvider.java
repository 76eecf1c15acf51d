/*
 * Builds an OkHttp disk cache in a "http-cache" folder under the app cache directory. It returns
 * null when construction throws, so callers must accept a missing cache.
 */
package com.ralvarel.apps2you.api_handler;

import android.app.Application;
import android.util.Log;

import okhttp3.Cache;

import java.io.File;

public class CacheProvider {

    public static Cache provideCache(Application application) {
        Cache cache = null;
        try {
            // 10 * 1024 * 1024 = 10,485,760 bytes, the cache's maximum size in bytes.
            cache = new Cache(
                    new File(application.getCacheDir(), "http-cache"),
                    10 * 1024 * 1024);

        } catch (Exception e) {
            Log.d("cache exception", e.getMessage());
        }
        return cache;
    }
}
