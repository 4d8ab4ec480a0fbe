// Stand-in for the QuickBlox SDK: a push event for some users.
package com.quickblox.messages.model;

import com.quickblox.core.helper.StringifyArrayList;

public class QBEvent {
    private StringifyArrayList<Integer> userIds;
    private String message;

    public StringifyArrayList<Integer> getUserIds() { return userIds; }
    public void setUserIds(StringifyArrayList<Integer> userIds) { this.userIds = userIds; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
