/*
 * On click, checks connectivity through NetworkUtil first. With a connection it hands the policy
 * address to whatever app handles ACTION_VIEW; without one it only shows a short toast and opens
 * nothing.
 */
package listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import seldevio.friendvideochat.strangersvideocall.aKt.lognact;

import util.NetworkUtil;

/**
 * Opens the privacy policy document, which needs a connection.
 */
public final class OpenPolicyListener implements View.OnClickListener {
    public final lognact activity;

    public OpenPolicyListener(lognact activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtil.isConnected(activity)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/document/d/EXAMPLE_DOCUMENT_ID/edit?usp=sharing")));
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
