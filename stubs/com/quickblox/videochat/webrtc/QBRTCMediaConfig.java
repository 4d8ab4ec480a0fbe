// Stand-in for the QuickBlox video chat SDK: the video start bitrate for new calls.
package com.quickblox.videochat.webrtc;

public class QBRTCMediaConfig {
    private static int videoStartBitrate;

    public static void setVideoStartBitrate(int bitrate) {
        videoStartBitrate = bitrate;
    }

    public static int getVideoStartBitrate() {
        return videoStartBitrate;
    }
}
