/*
 * Gson-mapped reply: success and name bind by field name, and qb_user_id maps to qbUserId. Fields
 * missing from the reply stay false or null.
 */
package models;

import com.google.gson.annotations.SerializedName;

public final class UserInfo {
    private boolean success;
    private String name;
    @SerializedName("qb_user_id")
    private String qbUserId;

    public boolean isSuccess() {
        return success;
    }

    public String getName() {
        return name;
    }

    public String getQbUserId() {
        return qbUserId;
    }
}
