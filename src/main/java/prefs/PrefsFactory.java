/*
 * Reads and writes the QBSession preferences file through the context from BaseApplication, so no
 * activity is needed. create and getInstance each build a new wrapper on every call; a value saved
 * through one is read through any other. getCurrentUser rebuilds a QBUser from the stored keys.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.users.model.QBUser;

import java.util.Arrays;

import base.BaseApplication;

/**
 * The signed-in QuickBlox user, kept under the qb_user_* keys. Every instance uses the same store.
 */
public final class PrefsFactory {
    public final SharedPreferences preferences;

    private PrefsFactory(Context context) {
        preferences = context.getSharedPreferences("QBSession", Context.MODE_PRIVATE);
    }

    public static PrefsFactory create() {
        return new PrefsFactory(BaseApplication.getContext());
    }

    public static PrefsFactory getInstance() {
        return create();
    }

    public void save(String key, String value) {
        // apply writes in the background; reads in this process see the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    public void save(String key, Integer value) {
        preferences.edit().putInt(key, value).apply();
    }

    public QBUser getCurrentUser() {
        QBUser user = new QBUser();
        // Missing keys give id 0 and a null login, password and name, so a user object is returned
        // even when none was saved.
        user.setId(preferences.getInt("qb_user_id", 0));
        user.setLogin(preferences.getString("qb_user_login", null));
        user.setPassword(preferences.getString("qb_user_password", null));
        user.setFullName(preferences.getString("qb_user_full_name", null));
        StringifyArrayList<String> tags = new StringifyArrayList<>();
        // Tags are kept as one comma-joined string. For example, a stored "a,b" gives the list [a,
        // b].
        tags.addAll(Arrays.asList(preferences.getString("qb_user_tags", "").split(",")));
        user.setTags(tags);
        return user;
    }
}
