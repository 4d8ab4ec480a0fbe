/*
 * Finishes sign-in after the server answers the user-id save. A success reply stores userId under
 * USER_QUICK_ID in the VideoChatApp preferences and, if the device is still online, opens SrchAkt
 * and finishes lognact. An unsuccessful reply, an exception while reading the reply, or a
 * transport failure puts the form back with an alert.
 */
package app.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import model.LoginResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.NetworkUtil;
import seldevio.friendvideochat.strangersvideocall.KernleAp;
import seldevio.friendvideochat.strangersvideocall.aKt.SrchAkt;
import seldevio.friendvideochat.strangersvideocall.aKt.lognact;

public final class UserIdSaveCallback implements Callback<LoginResponse> {
    public final lognact activity;
    public final int userId;

    public UserIdSaveCallback(lognact activity, int userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        try {
            // Any exception here, such as a missing body, brings the form back as a failure does.
            if (response.body().isSuccess()) {
                SharedPreferences.Editor editor = activity.getSharedPreferences("VideoChatApp", Context.MODE_PRIVATE).edit();
                editor.putInt("USER_QUICK_ID", userId);
                // commit writes synchronously, so the id is on disk before SrchAkt is started and
                // this activity finishes.
                editor.commit();
                if (NetworkUtil.isConnected(activity)) {
                    SrchAkt.start(activity, false);
                    activity.finish();
                }
            } else {
                // A reply that is not a success brings the form back and asks the user to retry.
                activity.progressLayout.setVisibility(View.GONE);
                activity.startButton.setClickable(true);
                KernleAp.instance.showAlert(activity, "Something went wrong!", "Please try again to get connected");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Routing through onFailure reuses its recovery, which, unlike the unsuccessful-reply
            // branch, also shows userContainer again.
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable throwable) {
        // Reached both for network errors reported by Retrofit and for exceptions forwarded from
        // onResponse.
        activity.userContainer.setVisibility(View.VISIBLE);
        activity.progressLayout.setVisibility(View.GONE);
        activity.startButton.setClickable(true);
        KernleAp.instance.showAlert(activity, "Something went wrong!", "Please try again to get connected");
    }
}
