/*
 * Wraps the same VideoChatApp file that PresenceHelper reads. Each getInstance call builds a new
 * wrapper over it.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The "VideoChatApp" store (BUSY, ANDROID_ID, USER_QUICK_ID), emptied at each launch.
 */
public final class PreferenceHelper {
    public final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences("VideoChatApp", Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public void reset() {
        // commit writes synchronously, so the store is empty before the caller goes on; the
        // separate My_Pref file is not touched.
        preferences.edit().clear().commit();
    }
}
