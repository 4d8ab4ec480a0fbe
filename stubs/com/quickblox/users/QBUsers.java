// Stand-in for the QuickBlox SDK's users service: accounts kept in memory; answers carry no password.
package com.quickblox.users;

import android.os.Bundle;

import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.server.Performer;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class QBUsers {
    private static final Map<String, QBUser> USERS = new HashMap<>();
    private static int lastId;

    public static Performer<QBUser> signUp(QBUser user) {
        return new Performer<>(() -> {
            if (USERS.containsKey(user.getLogin())) {
                throw new QBResponseException(422, "login has already been taken");
            }
            QBUser stored = copy(user);
            stored.setId(++lastId);
            stored.setPassword(user.getPassword());
            USERS.put(user.getLogin(), stored);
            return copy(stored);
        });
    }

    public static Performer<QBUser> signIn(QBUser user) {
        return new Performer<>(() -> {
            QBUser stored = USERS.get(user.getLogin());
            if (stored == null || !Objects.equals(stored.getPassword(), user.getPassword())) {
                throw new QBResponseException(401, "Unauthorized");
            }
            return copy(stored);
        });
    }

    public static Performer<ArrayList<QBUser>> getUsersByIDs(Collection<Integer> ids, Bundle params) {
        return new Performer<>(() -> {
            ArrayList<QBUser> found = new ArrayList<>();
            // params is never read or filled here, whereas the SDK puts paging details into the
            // Bundle it is given.
            for (QBUser stored : USERS.values()) {
                if (ids.contains(stored.getId())) found.add(copy(stored));
            }
            return found;
        });
    }

    private static QBUser copy(QBUser user) {
        QBUser copy = new QBUser();
        if (user.getId() != null) copy.setId(user.getId());
        copy.setFullName(user.getFullName());
        copy.setLogin(user.getLogin());
        copy.setTags(user.getTags());
        return copy;
    }
}
