// Stand-in for OneSignal push: no push service here, so nothing registers and no notification arrives.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(String notificationJson);
    }

    public static void V() { // log level
    }

    public static void B(Context context) { // init
    }

    public static void W(NotificationOpenedHandler handler) {
    }

    public static void T(String appId) {
    }
}
