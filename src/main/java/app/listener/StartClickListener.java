/*
 * Drives one search round on SrchAkt. A click hides startLayout, shows the progress view and
 * enqueues findFreeUser with this device's id, using this object as the Retrofit callback.
 * ApiClient delivers replies on the main thread, so onResponse and onFailure change views
 * directly. Every outcome ends in showStart, which brings back the start layout with a message.
 */
package app.listener;

import android.view.View;

import api.ApiClient;
import models.UserInfo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import seldevio.friendvideochat.strangersvideocall.R;
import seldevio.friendvideochat.strangersvideocall.aKt.SrchAkt;
import storage.PresenceHelper;

/**
 * Start button handler: shows the interstitial if one is ready, then asks the app server for a
 * free stranger and calls them. With nobody free, or when the request fails, the start button
 * comes back with a message.
 */
public final class StartClickListener implements View.OnClickListener, Callback<UserInfo> {
    public final SrchAkt activity;

    public StartClickListener(SrchAkt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The ad is shown only when it has already loaded. The search continues either way, so the
        // request runs while the ad covers the screen.
        if (activity.interstitialAd.isReady()) {
            activity.interstitialAd.showAd();
        }
        activity.startLayout.setVisibility(View.GONE);
        activity.progressView.show();
        activity.searchText.setText(R.string.searching);
        ApiClient.getInstance().getService().findFreeUser(PresenceHelper.getUserId(activity)).enqueue(this);
    }

    @Override
    public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
        UserInfo stranger = response.body();
        // A missing body, as on a non-2xx reply, and a body that is not successful both count as
        // nobody being free.
        if (stranger != null && stranger.isSuccess()) {
            // The search screen is ready again for when the call screen closes.
            showStart(R.string.search_hint);
            SrchAkt.startCall(activity, stranger.getQbUserId());
        } else {
            showStart(R.string.no_free_user);
        }
    }

    @Override
    public void onFailure(Call<UserInfo> call, Throwable throwable) {
        showStart(R.string.search_failed);
    }

    /**
     * Undoes the view changes made in onClick; message is a string resource id.
     */
    private void showStart(int message) {
        activity.progressView.hide();
        activity.startLayout.setVisibility(View.VISIBLE);
        activity.searchText.setText(message);
    }
}
