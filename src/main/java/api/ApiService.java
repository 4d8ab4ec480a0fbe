/*
 * Declares the app server's form-encoded POST endpoints that sign-in, search, the call screen and
 * reporting use; Retrofit builds the implementation in ApiClient.
 */
package api;

import model.LoginResponse;
import models.UserInfo;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app server's calls; a device is known by its ANDROID_ID, a user in calls by the QuickBlox id.
 */
public interface ApiService {
    /**
     * Gender goes to the server as a plain int, and the reply is judged by
     * LoginResponse.isSuccess.
     */
    @FormUrlEncoded
    @POST("register")
    Call<LoginResponse> registerUser(@Field("device_id") String deviceId, @Field("name") String name, @Field("gender") int gender);

    /**
     * Links the device id to the QuickBlox user id it was given, together with the display name.
     */
    @FormUrlEncoded
    @POST("save_user_id")
    Call<LoginResponse> saveUserId(@Field("device_id") String deviceId, @Field("qb_user_id") int qbUserId, @Field("name") String name);

    /** "1" while the user waits on the search screen, "0" otherwise. */
    @FormUrlEncoded
    @POST("update_status")
    Call<Object> updateStatus(@Field("device_id") String deviceId, @Field("status") String status);

    /** A random waiting user other than this device. */
    @FormUrlEncoded
    @POST("find_user")
    Call<UserInfo> findFreeUser(@Field("device_id") String deviceId);

    /**
     * Looked up by QuickBlox id; ConversationFragment calls this for its opponent when its view is
     * created.
     */
    @FormUrlEncoded
    @POST("user_info")
    Call<UserInfo> getUserInfo(@Field("qb_user_id") int qbUserId);

    /**
     * ConversationFragment.next sends this with this device's id and the opponent's QuickBlox id,
     * only when the stranger was marked as reported.
     */
    @FormUrlEncoded
    @POST("report")
    Call<LoginResponse> reportUser(@Field("device_id") String deviceId, @Field("qb_user_id") int qbUserId);
}
