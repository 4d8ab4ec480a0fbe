// Stand-in for WebRTC's camera capturer: no camera here; it keeps which side is in use and switches it.
package org.webrtc;

import android.os.Handler;
import android.os.Looper;

public class CameraVideoCapturer {
    public interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFront);

        void onCameraSwitchError(String error);
    }

    private boolean front = true;

    public void switchCamera(CameraSwitchHandler handler) {
        front = !front;
        boolean isFront = front;
        // Never fails here; WebRTC can call onCameraSwitchError.
        new Handler(Looper.getMainLooper()).post(() -> handler.onCameraSwitchDone(isFront));
    }
}
