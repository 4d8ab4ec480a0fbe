/*
 * Handles the result of a QuickBlox request made for the stored user. Success passes the returned
 * user to lognact.onSignedIn, and HTTP 422 falls back to signing that same user in. Any other
 * error restores the form and shows an alert.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import seldevio.friendvideochat.strangersvideocall.KernleAp;
import seldevio.friendvideochat.strangersvideocall.aKt.lognact;

public final class SignInCallback implements QBEntityCallback {

    public final QBUser user;
    public final lognact activity;

    public SignInCallback(lognact activity, QBUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onSuccess(Object o, Bundle bundle) {
        lognact.onSignedIn(activity, (QBUser) o);
    }

    @Override
    public void onError(QBResponseException e) {
        // The fallback uses QuickSignInCallback with directSignIn set to true, so a successful
        // sign-in also ends in onSignedIn and skips the id save.
        if (e.getHttpStatusCode() == 422) {
            // on status 422 sign in with the same user instead
            QBUsers.signIn(user).performAsync(new QuickSignInCallback(activity, true));
        } else {
            activity.userContainer.setVisibility(View.VISIBLE);
            activity.progressLayout.setVisibility(View.GONE);
            activity.startButton.setClickable(true);
            KernleAp.instance.showAlert(activity, "Something went wrong!", "Please try again to get connected");
        }
    }
}
