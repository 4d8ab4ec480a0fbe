/*
 * Thin wrappers over QuickBlox push messages. subscribe registers this device through
 * SubscribeService. sendCallPush builds an event addressed to the given user ids and creates it
 * asynchronously, returning before the server answers. A failure is only logged and success does
 * nothing, so callers never learn the outcome.
 */
package util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.messages.QBPushNotifications;
import com.quickblox.messages.model.QBEvent;
import com.quickblox.messages.services.SubscribeService;

import java.util.List;

/**
 * Call pushes: subscribe signs this device up for them, sendCallPush tells the opponents who is calling.
 */
public final class CallPushes {

    public static void subscribe(Context context) {
        SubscribeService.subscribeToPushes(context, false);
    }

    public static void sendCallPush(List<Integer> opponents, String callerName) {
        StringifyArrayList<Integer> userIds = new StringifyArrayList<>();
        // Copies the ids into the StringifyArrayList type that setUserIds takes.
        userIds.addAll(opponents);
        QBEvent event = new QBEvent();
        event.setUserIds(userIds);
        // For example, a caller name of Guest gives the text "Guest is calling you".
        event.setMessage(callerName + " is calling you");
        QBPushNotifications.createEvent(event).performAsync(new QBEntityCallback<QBEvent>() {
            @Override
            public void onSuccess(QBEvent result, Bundle params) {
            }

            @Override
            public void onError(QBResponseException e) {
                Log.d("CallPushes", "call push not sent: " + e.getMessage());
            }
        });
    }
}
