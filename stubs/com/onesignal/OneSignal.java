// Stand-in for OneSignal push: no push service here, so nothing registers; notificationOpened plays the user opening one.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public interface NotificationOpenedHandler {
        /**
         * The handler gets a JSON string here, unlike OneSignal, which passes an opened-result
         * object.
         */
        void notificationOpened(String notificationJson);
    }

    public static void V() { // log level
    }

    public static void initWithContext(Context context) {
    }

    private static NotificationOpenedHandler openedHandler;

    public static void setNotificationOpenedHandler(NotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    /** The remote side: the user opens a notification, which goes to the handler given to setNotificationOpenedHandler. */
    public static void notificationOpened(String notificationJson) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(notificationJson);
        }
    }

    public static void setAppId(String appId) {
    }
}
