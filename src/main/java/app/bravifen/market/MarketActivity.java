/*
 * Shows a bundled HTML page from the app's assets in a full-screen WebView with JavaScript and DOM
 * storage on. Navigation stays within that page's hash fragments, and the back button walks the
 * WebView's history first.
 */
package app.bravifen.market;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class MarketActivity extends Activity {
    private WebView market;

    @Override
    @SuppressWarnings("SetJavaScriptEnabled")
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(0xFF254538);
        market = new WebView(this);
        market.getSettings().setJavaScriptEnabled(true);
        market.getSettings().setDomStorageEnabled(true);
        market.getSettings().setAllowContentAccess(false);
        market.getSettings().setAllowFileAccess(true);
        market.getSettings().setAllowUniversalAccessFromFileURLs(false);
        market.setWebViewClient(new WebViewClient() {
            // Only in-page hash navigation within the bundled index page is allowed
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                return !request.getUrl().toString().startsWith("file:///android_asset/index.html#");
            }
        });
        setContentView(market);
        market.loadUrl("file:///android_asset/index.html");
    }

    @Override
    public void onBackPressed() {
        // Earlier hash states are revisited one by one, and the activity closes only once no
        // history remains.
        if (market.canGoBack()) market.goBack();
        else super.onBackPressed();
    }
}
