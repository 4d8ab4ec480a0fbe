// Stand-in for the QuickBlox video chat SDK's call session: no media; opponentAccepted and opponentHungUp play the remote side.
package com.quickblox.videochat.webrtc;

import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionEventsCallback;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionStateCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBRTCSession {
    private final String sessionId = UUID.randomUUID().toString();
    private final QBRTCClient client;
    private final Integer callerId;
    private final List<Integer> opponents;
    private final QBRTCTypes.QBConferenceType type;
    private final QBMediaStreamManager mediaStreamManager = new QBMediaStreamManager();
    private final List<QBRTCSessionStateCallback> stateCallbacks = new CopyOnWriteArrayList<>();
    private final List<QBRTCSessionEventsCallback> eventsCallbacks = new CopyOnWriteArrayList<>();
    private final List<Integer> connected = new ArrayList<>();
    private boolean closed;

    QBRTCSession(QBRTCClient client, Integer callerId, List<Integer> opponents, QBRTCTypes.QBConferenceType type) {
        this.client = client;
        this.callerId = callerId;
        this.opponents = new ArrayList<>(opponents);
        this.type = type;
    }

    public String getSessionID() { return sessionId; }
    public Integer getCallerID() { return callerId; }
    public List<Integer> getOpponents() { return opponents; }
    public QBRTCTypes.QBConferenceType getConferenceType() { return type; }
    public QBMediaStreamManager getMediaStreamManager() { return mediaStreamManager; }

    public void addSessionCallbacksListener(QBRTCSessionStateCallback callback) { stateCallbacks.add(callback); }
    public void removeSessionCallbacksListener(QBRTCSessionStateCallback callback) { stateCallbacks.remove(callback); }
    public void addEventsCallback(QBRTCSessionEventsCallback callback) { eventsCallbacks.add(callback); }
    public void removeEventsCallback(QBRTCSessionEventsCallback callback) { eventsCallbacks.remove(callback); }

    /** Rings the opponents; they answer through opponentAccepted or opponentHungUp. */
    public void startCall(Map<String, String> userInfo) {
    }

    /**
     * Accepting connects to the caller at once, and rejecting or hanging up only closes the
     * session locally; unlike the SDK, no signal reaches the other side.
     */
    public void acceptCall(Map<String, String> userInfo) { connect(callerId); }
    public void rejectCall(Map<String, String> userInfo) { close(); }
    public void hangUp(Map<String, String> userInfo) { close(); }

    /** The remote side: an opponent answers. */
    public void opponentAccepted(int userId) {
        if (closed) return;
        QBRTCClient.post(() -> eventsCallbacks.forEach(c -> c.onCallAcceptByUser(this, userId, Collections.emptyMap())));
        connect(userId);
    }

    /** The remote side: an opponent hangs up, which closes the session. */
    public void opponentHungUp(int userId) {
        if (closed) return;
        QBRTCClient.post(() -> eventsCallbacks.forEach(c -> c.onReceiveHangUpFromUser(this, userId, Collections.emptyMap())));
        close();
    }

    private void connect(Integer userId) {
        if (closed) return;
        connected.add(userId);
        QBRTCClient.post(() -> stateCallbacks.forEach(c -> c.onConnectedToUser(this, userId)));
    }

    private void close() {
        if (closed) return;
        closed = true;
        QBRTCClient.post(() -> {
            connected.forEach(id -> stateCallbacks.forEach(c -> c.onConnectionClosedForUser(this, id)));
            eventsCallbacks.forEach(c -> c.onSessionClosed(this));
            client.listeners.forEach(l -> l.onSessionClosed(this));
        });
    }
}
