package androidx.lifecycle;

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
 * Call pushes: c subscribes this device to them, a tells the opponents who is calling.
 */
public final class j0_2 {

    public static void c(Context context) {
        SubscribeService.subscribeToPushes(context, false);
    }

    public static void a(List<Integer> opponents, String callerName) {
        StringifyArrayList<Integer> userIds = new StringifyArrayList<>();
        userIds.addAll(opponents);
        QBEvent event = new QBEvent();
        event.setUserIds(userIds);
        event.setMessage(callerName + " is calling you");
        QBPushNotifications.createEvent(event).performAsync(new QBEntityCallback<QBEvent>() {
            @Override
            public void onSuccess(QBEvent result, Bundle params) {
            }

            @Override
            public void onError(QBResponseException e) {
                Log.d("j0_2", "call push not sent: " + e.getMessage());
            }
        });
    }
}
