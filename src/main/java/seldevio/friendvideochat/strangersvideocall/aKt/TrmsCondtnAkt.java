/*
 * Shows the bundled terms-and-conditions HTML from the app's assets in a WebView, under a toolbar
 * with a white title and an up arrow.
 */
package seldevio.friendvideochat.strangersvideocall.aKt;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import compat.ColorHelper;

import seldevio.friendvideochat.strangersvideocall.R;

public class TrmsCondtnAkt extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl("file:///android_asset/termsandcondition.html");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setTitleTextColor(ColorHelper.getColor(this, android.R.color.white));
        toolbar.setTitle(getString(R.string.terms_and_condition));

        // The toolbar's up arrow behaves exactly like the Back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();

    }

}
