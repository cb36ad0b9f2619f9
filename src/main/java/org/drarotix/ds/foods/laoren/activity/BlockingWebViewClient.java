/*
 * Keeps the detail page's WebView from leaving its page: every link navigation is taken over, and
 * load errors get no handling.
 */
package org.drarotix.ds.foods.laoren.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BlockingWebViewClient extends WebViewClient {
    final DetailActivity detailActivity;

    /**
     * @param detailActivity
     */
    BlockingWebViewClient(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    public final void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
    }

    /**
     * Returning true tells WebView the URL was handled, so the tapped link is simply dropped.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }
}
