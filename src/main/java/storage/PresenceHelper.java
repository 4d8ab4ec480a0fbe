package storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The user's busy flag, stored device id and QuickBlox password, in the "VideoChatApp" store.
 */
public final class PresenceHelper {

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("VideoChatApp", Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        store(context).edit().putBoolean(key, value).apply();
    }

    public static boolean isBusy(Context context) {
        return store(context).getBoolean("BUSY", false);
    }

    public static String getUserId(Context context) {
        return store(context).getString("ANDROID_ID", "");
    }

    /** A random password made once per install, so it can't be worked out from the device id. */
    public static String getPassword(Context context) {
        String password = store(context).getString("USER_PASS", null);
        if (password == null) {
            password = UUID.randomUUID().toString();
            store(context).edit().putString("USER_PASS", password).commit();
        }
        return password;
    }
}
