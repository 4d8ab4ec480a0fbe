/*
 * Fills the conversation header from a user-info request. On success the name goes into the name
 * view and its first character into the avatar. Failures are ignored.
 */
package app.report;

import models.UserInfo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserInfoCallback implements Callback<UserInfo> {

    public final ConversationFragment fragment;

    @Override
    public final void onFailure(Call<UserInfo> apiCall, Throwable throwable) {
    }

    @Override
    public final void onResponse(Call<UserInfo> apiCall, Response<UserInfo> apiResponse) {
        try {
            // Any exception here, such as a null body or an empty name in substring, is caught and
            // printed instead of propagating.
            if (apiResponse.body().isSuccess()) {
                fragment.userNameView.setText(apiResponse.body().getName());
                fragment.avatarView.setLetter(apiResponse.body().getName().substring(0, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UserInfoCallback(ConversationFragment fragment) {
        this.fragment = fragment;
    }
}
