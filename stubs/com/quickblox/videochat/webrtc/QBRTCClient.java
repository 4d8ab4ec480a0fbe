// Stand-in for the QuickBlox video chat SDK's client: sessions in memory; receiveSession plays an incoming call.
package com.quickblox.videochat.webrtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.chat.QBChatService;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBRTCClient {
    private static QBRTCClient instance;
    final List<QBRTCClientSessionCallbacks> listeners = new CopyOnWriteArrayList<>();
    private boolean prepared;

    public static synchronized QBRTCClient getInstance(Context context) {
        // The context is never read in this stub.
        if (instance == null) instance = new QBRTCClient();
        return instance;
    }

    public QBRTCSession createNewSessionWithOpponents(List<Integer> opponents, QBRTCTypes.QBConferenceType type) {
        return new QBRTCSession(this, QBChatService.getInstance().getUser().getId(), opponents, type);
    }

    public void prepareToProcessCalls() {
        // Only sets the flag that receiveSession checks; the SDK also starts listening for
        // incoming call signals over chat.
        prepared = true;
    }

    public void addSessionCallbacksListener(QBRTCClientSessionCallbacks listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeSessionsCallbacksListener(QBRTCClientSessionCallbacks listener) {
        listeners.remove(listener);
    }

    /** The remote side: callerId calls the logged-in user, who gets it once calls are processed. */
    public QBRTCSession receiveSession(int callerId, QBRTCTypes.QBConferenceType type) {
        QBUser me = QBChatService.getInstance().getUser();
        List<Integer> opponents = me == null ? Collections.emptyList() : Collections.singletonList(me.getId());
        QBRTCSession session = new QBRTCSession(this, callerId, opponents, type);
        if (prepared && me != null) {
            post(() -> listeners.forEach(l -> l.onReceiveNewSession(session)));
        }
        return session;
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
