/*
 * Pushes the article JSON into the detail page by calling the page's setDetail function once the
 * WebView reports full load progress.
 */
package org.drarotix.ds.foods.laoren.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class DetailChromeClient extends WebChromeClient {
    final DetailActivity detailActivity;
    private final WebView webView;
    private final String detailJson;

    /**
     * @param detailActivity
     * @param webView
     * @param detailJson
     */
    DetailChromeClient(DetailActivity detailActivity, WebView webView, String detailJson) {
        this.detailActivity = detailActivity;
        this.webView = webView;
        this.detailJson = detailJson;
    }

    public final void onProgressChanged(WebView view, int progress) {
        if (progress == 100) {
            // The JSON text is inserted as a JavaScript object literal, so setDetail receives
            // structured data with no separate parse step.
            webView.loadUrl("javascript:setDetail(" + detailJson + ")");
        }
    }
}
