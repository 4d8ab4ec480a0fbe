/*
 * Retrofit callback for lognact's registration request. A successful body builds the QuickBlox
 * user through lognact.createUser and signs it up, handing the outcome to SignInCallback. Any
 * other reply goes through onFailure, which restores the form and shows an alert.
 */
package listener;

import android.view.View;

import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import app.listener.SignInCallback;
import model.LoginResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import seldevio.friendvideochat.strangersvideocall.KernleAp;
import seldevio.friendvideochat.strangersvideocall.aKt.lognact;

/**
 * Reply to registerUser. On success the device's QuickBlox user is signed up; otherwise the form
 * comes back so the user can try again.
 */
public final class ApiResponseListener implements Callback<LoginResponse> {
    public final lognact activity;

    public ApiResponseListener(lognact activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        // A missing body, as on a non-2xx reply, is treated the same as isSuccess returning false.
        if (response.body() != null && response.body().isSuccess()) {
            QBUser user = lognact.createUser(activity);
            QBUsers.signUp(user).performAsync(new SignInCallback(activity, user));
        } else {
            // Reuses the failure path with a null throwable, which onFailure never reads.
            onFailure(call, null);
        }
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable throwable) {
        activity.userContainer.setVisibility(View.VISIBLE);
        activity.progressLayout.setVisibility(View.GONE);
        // The start button has to be clickable again so the user can retry.
        activity.startButton.setClickable(true);
        KernleAp.instance.showAlert(activity, "Something went wrong!", "Please try again to get connected");
    }
}
