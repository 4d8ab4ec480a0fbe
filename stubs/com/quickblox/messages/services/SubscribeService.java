// Stand-in for the QuickBlox SDK's push subscription: whether this device takes pushes, kept in memory.
package com.quickblox.messages.services;

import android.content.Context;

public class SubscribeService {
    private static boolean subscribed;

    public static void subscribeToPushes(Context context, boolean requestNewToken) {
        // Both arguments are ignored here; the SDK registers the device and can request a new push
        // token.
        subscribed = true;
    }

    public static void unSubscribeFromPushes(Context context) {
        subscribed = false;
    }

    public static boolean isSubscribed() {
        return subscribed;
    }
}
