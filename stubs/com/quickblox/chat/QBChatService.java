// Stand-in for the QuickBlox SDK's chat connection: login checks the user's login and password in memory.
package com.quickblox.chat;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.server.Performer;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

public class QBChatService {
    private static final QBChatService INSTANCE = new QBChatService();
    private QBUser user;

    public static QBChatService getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike QuickBlox, which connects to its chat server here, this stub only signs the user in
     * through QBUsers.
     */
    public void login(QBUser qbUser, QBEntityCallback<Void> callback) {
        new Performer<Void>(() -> {
            user = QBUsers.signIn(qbUser).perform();
            return null;
        }).performAsync(callback);
    }

    public void logout(QBEntityCallback<Void> callback) {
        new Performer<Void>(() -> {
            if (user == null) throw new QBResponseException(401, "not logged in");
            user = null;
            return null;
        }).performAsync(callback);
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    public QBUser getUser() {
        return user;
    }
}
