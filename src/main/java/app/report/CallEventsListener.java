/*
 * Controls an active video call: it turns audio and video on or off, switches the camera and hangs
 * up. QuickBlox session event and state callbacks and DgaClAct.CallListener instances are each
 * registered and unregistered through matching add and remove methods.
 */
package app.report;

import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionEventsCallback;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionStateCallback;

import org.webrtc.CameraVideoCapturer;

import seldevio.friendvideochat.strangersvideocall.aKt.DgaClAct;

public interface CallEventsListener {
    void setAudioEnabled(boolean enabled);

    void addSessionEventsCallback(QBRTCSessionEventsCallback callback);

    void addSessionStateCallback(QBRTCSessionStateCallback callback);

    void switchCamera(CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandler);

    void addCallListener(DgaClAct.CallListener listener);

    void removeSessionEventsCallback(QBRTCSessionEventsCallback callback);

    void removeSessionStateCallback(QBRTCSessionStateCallback callback);

    void removeCallListener(DgaClAct.CallListener listener);

    void hangUp();

    void setVideoEnabled(boolean enabled);
}
