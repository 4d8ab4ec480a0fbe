/*
 * Settings menu with entries for video settings, sharing the app, rating it, listing more apps and
 * the privacy policy, plus a close button. The activity itself is the click listener for all six
 * views, and onClick dispatches on the view id. Rate, more apps and privacy first check
 * connectivity with NetworkUtil and show a toast when offline. Share and more apps also check that
 * some installed app can handle the intent before starting it.
 */
package seldevio.friendvideochat.strangersvideocall.aKt;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import seldevio.friendvideochat.strangersvideocall.R;

import util.AgreeClickListener;
import seldevio.friendvideochat.strangersvideocall.CancelClickListener;
import util.ErrorWebViewClient;
import util.NetworkUtil;

public class StingAkt extends AppCompatActivity implements View.OnClickListener {

    /**
     * Kept as fields, but they are used only in onCreate to attach this listener.
     */
    public TextView videoSettingsButton, shareButton, rateButton, moreAppsButton, privacyButton;
    public ImageView btn_cls;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because window features cannot be requested once
        // content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        LinearLayout adview_relativelayout = (LinearLayout) findViewById(R.id.linearAds);
        NetworkUtil.isConnected(this);
        videoSettingsButton = (TextView) findViewById(R.id.textVideoSettings);
        shareButton = (TextView) findViewById(R.id.textShareApp);
        rateButton = (TextView) findViewById(R.id.textRateUs);
        moreAppsButton = (TextView) findViewById(R.id.textMoreApps);
        privacyButton = (TextView) findViewById(R.id.textPrivacyPolicy);
        btn_cls= (ImageView) findViewById(R.id.btn_cls);
        videoSettingsButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        btn_cls.setOnClickListener(this);

    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
    @Override
    public final void onPause() {
        super.onPause();
    }
    /**
     * Close and the home id both route through onBackPressed, which ends the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.textVideoSettings:
                startActivity(new Intent(this, VdeoStingsAkt.class));
                break;
            case R.id.btn_cls:
                onBackPressed();
                break;
            case R.id.textShareApp:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The share text is the two share strings around the app name, followed by the
                // store page link built from this package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharetext1) + " " + getString(R.string.app_name) + getString(R.string.sharetext2) + "https://play.google.com/store/apps/details?id=" + this.getPackageName());
                shareIntent.setType("text/plain");
                // Starting an implicit intent that no app handles throws
                // ActivityNotFoundException. The query avoids that and shows the no-app toast
                // instead.
                if (getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                    startActivity(shareIntent);
                } else {
                    Toast.makeText(this, getString(R.string.noapp_available), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.textRateUs:
                // When online, this opens the store page in whatever app handles ACTION_VIEW for
                // the link. When offline, it shows a toast.
                if (NetworkUtil.isConnected(this)) {
                    final String appPackageName = this.getPackageName();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                } else {
                    Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.textMoreApps:
                if (NetworkUtil.isConnected(this)) {
                    // Same guard pattern as sharing: the online check comes first, then a handler
                    // check before startActivity.
                    Intent intent = (new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                    if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, getString(R.string.noapp_available), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.textPrivacyPolicy:
                if (NetworkUtil.isConnected(this)) {
                    // The dialog is built by writing the builder's P fields directly: a title, a
                    // WebView as the custom view, and Cancel and Agree buttons with their
                    // listeners.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.P.mTitle = "Privacy Policy";
                    WebView wv = new WebView(this);
                    wv.loadUrl("https://docs.google.com/document/d/EXAMPLE_DOCUMENT_ID/edit?usp=sharing");
                    // Setting any WebViewClient keeps link navigation inside this WebView instead
                    // of handing it to a browser.
                    wv.setWebViewClient(new ErrorWebViewClient());
                    builder.P.mView = wv;
                    builder.P.mNegativeButtonText = "Cancel";
                    builder.P.mNegativeButtonListener = new CancelClickListener();
                    builder.P.mPositiveButtonText = "Agree";
                    builder.P.mPositiveButtonListener = new AgreeClickListener();
                    builder.create().show();
                } else {
                    Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

}
