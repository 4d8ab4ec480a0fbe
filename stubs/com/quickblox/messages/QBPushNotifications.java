// Stand-in for the QuickBlox SDK's push service: sent events are kept in memory, nothing leaves the device.
package com.quickblox.messages;

import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.server.Performer;
import com.quickblox.messages.model.QBEvent;

import java.util.ArrayList;
import java.util.List;

public class QBPushNotifications {
    private static final List<QBEvent> SENT = new ArrayList<>();

    public static Performer<QBEvent> createEvent(QBEvent event) {
        return new Performer<>(() -> {
            if (event.getUserIds() == null || event.getUserIds().isEmpty()) {
                throw new QBResponseException(422, "no recipients");
            }
            SENT.add(event);
            return event;
        });
    }

    public static List<QBEvent> getSentEvents() {
        return SENT;
    }
}
