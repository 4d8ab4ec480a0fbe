package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's busy flag and stored device id, in the "VideoChatApp" store.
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
}
