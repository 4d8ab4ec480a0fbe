/*
 * Handles the result of a QuickBlox user request. With directSignIn set, the returned user goes
 * straight to lognact.onSignedIn. Otherwise, when the network is up, the user's id is sent with
 * androidId and the typed username through ApiClient, and UserIdSaveCallback continues from the
 * reply. When offline or on error, the progress view is hidden, the start button is re-enabled and
 * an alert is shown.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import api.ApiClient;
import util.NetworkUtil;
import seldevio.friendvideochat.strangersvideocall.KernleAp;
import seldevio.friendvideochat.strangersvideocall.aKt.lognact;

public final class QuickSignInCallback implements QBEntityCallback {
    public final lognact activity;
    public final boolean directSignIn;

    public QuickSignInCallback(lognact activity, boolean directSignIn) {
        this.activity = activity;
        this.directSignIn = directSignIn;
    }

    @Override
    public void onSuccess(final Object object, Bundle bundle) {
        // The cast relies on the request delivering a QBUser; any other type throws
        // ClassCastException.
        final QBUser user = (QBUser) object;
        if (directSignIn) {
            lognact.onSignedIn(activity, user);
        } else {
            if (NetworkUtil.isConnected(activity)) {
                int userId = user.getId();
                ApiClient.getInstance().getService().saveUserId(activity.androidId, userId, activity.usernameInput.getText().toString()).enqueue(new UserIdSaveCallback(activity, userId));
            } else {
                activity.progressLayout.setVisibility(View.GONE);
                activity.startButton.setClickable(true);
                KernleAp.instance.showAlert(activity, "Internet Requires!", "Internet requires to get connected..");
            }
        }
    }

    @Override
    public void onError(QBResponseException e) {
        // Only this error path shows userContainer again; the offline path above leaves it as it
        // is.
        activity.userContainer.setVisibility(View.VISIBLE);
        activity.progressLayout.setVisibility(View.GONE);
        activity.startButton.setClickable(true);
        KernleAp.instance.showAlert(activity, "Something went wrong!", "Please try again to get connected");
    }
}
