// Stand-in for the QuickBlox video chat SDK: a call's local audio and video switches and its camera.
package com.quickblox.videochat.webrtc;

import org.webrtc.CameraVideoCapturer;

public class QBMediaStreamManager {
    private final CameraVideoCapturer videoCapturer = new CameraVideoCapturer();
    private boolean audioEnabled = true;
    private boolean videoEnabled = true;

    /**
     * Only flags change here; the SDK also enables or disables the local track.
     */
    public void setAudioEnabled(boolean enabled) { audioEnabled = enabled; }
    public boolean isAudioEnabled() { return audioEnabled; }
    public void setVideoEnabled(boolean enabled) { videoEnabled = enabled; }
    public boolean isVideoEnabled() { return videoEnabled; }
    public CameraVideoCapturer getVideoCapturer() { return videoCapturer; }
}
