/*
 * Robolectric tests for MarketActivity: its WebView opens the bundled asset page, lets in-page
 * links load while refusing outside addresses, and the back key walks WebView history before
 * closing the activity.
 */
package app.bravifen.market;

import static org.junit.Assert.*;

import android.net.Uri;
import android.webkit.*;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MarketActivityTest {
    private static final String PAGE = "file:///android_asset/index.html";
    private final MarketActivity activity = Robolectric.setupActivity(MarketActivity.class);
    private final WebView market = (WebView) Shadows.shadowOf(activity).getContentView();

    private boolean blocks(final String url) {
        // Every call on the proxied request answers with the parsed Uri, so only getUrl carries
        // meaning; a true result means the client refused the load.
        return market.getWebViewClient().shouldOverrideUrlLoading(market, (WebResourceRequest) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> Uri.parse(url)));
    }

    @Test
    public void keepsNavigationInPage() {
        assertEquals(PAGE, market.getUrl());
        assertFalse(blocks(PAGE + "#about"));
        assertTrue(blocks("https://example.com/"));
    }

    @Test
    public void backWalksHistory() {
        Shadows.shadowOf(market).pushEntryToHistory(PAGE);
        Shadows.shadowOf(market).pushEntryToHistory(PAGE + "#about");
        // The first press steps back within the pushed history instead of finishing; the second
        // then finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
