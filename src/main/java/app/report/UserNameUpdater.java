/*
 * Pushes fresh user names into the fragment's list. For each QBUser it finds the matching view
 * holder by id and sets its name text, unless the fragment's skipNameUpdates flag is on.
 */
package app.report;

import android.util.Log;

import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.Iterator;

import adapters.UsersAdapter;

public final class UserNameUpdater implements Runnable {

    public final ConversationFragment fragment;
    public final ArrayList users;

    @Override
    public final void run() {
        Iterator iterator = users.iterator();

        while (iterator.hasNext()) {
            // Elements are cast to QBUser, so any other object in the list throws
            // ClassCastException and stops the loop.
            QBUser user = (QBUser) iterator.next();
            Log.d(fragment.logTag, "runUpdateUsersNames. foreach, user = " + user.getFullName());

            int userId = user.getId();
            String fullName = user.getFullName();
            // The flag is read again for every user; a missing holder is only logged.
            if (!fragment.skipNameUpdates) {
                UsersAdapter.ViewHolder userHolder = fragment.findUserHolder(userId);

                if (userHolder == null) {
                    Log.d("UPDATE_USERS", "holder == null");
                } else {
                    Log.d("UPDATE_USERS", "holder != null");
                    userHolder.nameView.setText(fullName);
                }
            }
        }
    }

    public UserNameUpdater(ConversationFragment fragment, ArrayList users) {
        this.fragment = fragment;
        this.users = users;
    }
}
