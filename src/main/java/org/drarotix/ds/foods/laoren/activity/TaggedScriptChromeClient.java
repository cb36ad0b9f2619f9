/*
 * Runs a page's deferred JavaScript, stored as the WebView's tag by WebPageLoader, once the page
 * reports full load progress.
 */
package org.drarotix.ds.foods.laoren.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class TaggedScriptChromeClient extends WebChromeClient {
    final WebPageLoader webPageLoader;

    /**
     * @param webPageLoader
     */
    TaggedScriptChromeClient(WebPageLoader webPageLoader) {
        this.webPageLoader = webPageLoader;
    }

    public final void onProgressChanged(WebView view, int progress) {
        if (progress == 100) {
            view.loadUrl(view.getTag().toString());
        }
    }
}
