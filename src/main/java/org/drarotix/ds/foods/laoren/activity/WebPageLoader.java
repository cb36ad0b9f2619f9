/*
 * Shared setup for the main screen's tab pages. A page type picks a local HTML page and a
 * JavaScript call that passes the data; the WebView inside the given view is then configured,
 * loaded, and given that call to run once loading finishes. Each shown subclass calls loadPage
 * from its constructor.
 */
package org.drarotix.ds.foods.laoren.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.drarotix.ds.foods.laoren.R;

public class WebPageLoader {

    protected final void loadPage(MainActivity mainActivity, View view, String data, int type) {
        String url = "";
        String js = "";
        // Types 2 and 3 both call setList, but on different pages; type 4 loads a remote page with
        // a no-op script, and any other type leaves the URL empty.
        switch (type) {
            case 1:
                js = "javascript:setRecommend(" + data + ")";
                url = "file:///android_asset/recommend.html";
                break;
            case 2:
                js = "javascript:setList(" + data + ")";
                url = "file:///android_asset/list.html";
                break;
            case 3:
                js = "javascript:setList(" + data + ")";
                url = "file:///android_asset/favorite.html";
                break;
            case 4:
                url = "http://deals.example";
                js = "javascript:;";
                break;
            default:
                break;
        }

        WebView webView = (WebView) view.findViewById(R.id.webview0);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(android.view.View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setBackgroundColor(android.graphics.Color.TRANSPARENT);

        webView.loadUrl(url);
        // The tag holds the JavaScript to run once the page reaches full progress in
        // TaggedScriptChromeClient.
        webView.setTag(js);
        webView.setWebChromeClient(new TaggedScriptChromeClient(this));

        webView.setWebViewClient(new RedirectWebViewClient(this, mainActivity));
    }

}
