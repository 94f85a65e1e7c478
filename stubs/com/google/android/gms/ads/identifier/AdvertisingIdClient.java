// Stand-in for Google Play services' AdvertisingIdClient (com.google.android.gms), which can't be had here: see README.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.UUID;

/** A per-install id: a random UUID made once and kept in the app's SharedPreferences. */
public class AdvertisingIdClient {
    private static final String PREFS = "adid_settings";
    private static final String KEY = "adid";

    public static Info getAdvertisingIdInfo(Context context) {
        // Like the real one, it blocks and so refuses the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
        }
        synchronized (AdvertisingIdClient.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY, id).commit();
            }
            return new Info(id, false);
        }
    }

    public static class Info {
        private final String id;
        private final boolean limitAdTracking;

        private Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
