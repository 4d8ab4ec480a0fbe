/*
 * Static helpers over two preference files: VideoChatApp for the busy flag and device id, and
 * My_Pref for the password. Each call fetches the store from the context again, so no state is
 * held here. Missing keys fall back to false or an empty string.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The user's busy flag and stored device id, in the "VideoChatApp" store, and the QuickBlox password.
 */
public final class PresenceHelper {

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("VideoChatApp", Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        store(context).edit().putBoolean(key, value).apply();
    }

    public static boolean isBusy(Context context) {
        // DgaClAct sets this back to false when its call session closes.
        return store(context).getBoolean("BUSY", false);
    }

    public static String getUserId(Context context) {
        // WatchService sends this value as is in its status update.
        return store(context).getString("ANDROID_ID", "");
    }

    /**
     * A random password made once per install, so it can't be worked out from the device id. It is
     * kept in the form's "My_Pref" store, which the launch doesn't empty.
     */
    public static String getPassword(Context context) {
        SharedPreferences kept = context.getSharedPreferences("My_Pref", Context.MODE_PRIVATE);
        String password = kept.getString("USER_PASS", null);
        // The first call on an install creates the password and stores it; later calls return the
        // stored one.
        if (password == null) {
            password = UUID.randomUUID().toString();
            // commit puts it on disk before it is returned and used.
            kept.edit().putString("USER_PASS", password).commit();
        }
        return password;
    }
}
