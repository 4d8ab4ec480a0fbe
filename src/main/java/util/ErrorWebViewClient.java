/*
 * Set on a WebView so that any load error replaces the page with a fixed inline HTML message.
 */
package util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a plain message page in place of the browser's error page when a page cannot be loaded.
 */
public final class ErrorWebViewClient extends WebViewClient {
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Overrides the older four-argument error callback; the text is loaded as utf-8 HTML data
        // in place of the failed page.
        view.loadData("<html><body><p>The page could not be loaded. Please check your internet connection.</p></body></html>",
                "text/html", "utf-8");
    }
}
