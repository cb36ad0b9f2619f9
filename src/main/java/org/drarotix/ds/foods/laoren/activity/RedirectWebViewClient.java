/*
 * Routes link taps from the tab WebViews. URLs with a special prefix carry a JSON command that can
 * open an article; any other URL is handed to an outside app that accepts browsable links. In both
 * cases the tapped link does not navigate the WebView itself.
 */
package org.drarotix.ds.foods.laoren.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

final class RedirectWebViewClient extends WebViewClient {
    private final MainActivity mainActivity;
    final WebPageLoader webPageLoader;

    /**
     * @param webPageLoader
     * @param mainActivity
     */
    RedirectWebViewClient(WebPageLoader webPageLoader, MainActivity mainActivity) {
        this.webPageLoader = webPageLoader;
        this.mainActivity = mainActivity;
    }

    public final void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        System.out.println(url);
        // This prefix carries an in-app command as JSON, e.g. {"action":"view","id":5}, and is
        // never loaded. Only the command is decoded, so the JSON can be parsed from plain text.
        if (url.startsWith("http://redirect.com/")) {
            // The one-argument URLDecoder.decode uses the platform default charset to turn percent
            // escapes back into the JSON text.
            String data = URLDecoder.decode(url.replace("http://redirect.com/", ""));
            try {
                JSONObject jObject = new JSONObject(data);
                String action = jObject.getString("action");
                // An action other than view is ignored; a missing action or id throws
                // JSONException, which is only logged.
                if (action.equals("view")) {
                    int id = jObject.getInt("id");

                    mainActivity.openArticle(id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Clearing component and selector leaves the choice of app to the system, limited by
            // the BROWSABLE category to apps that accept links from a browser.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            mainActivity.startActivity(intent);
        }
        // Returning true from both branches keeps the WebView on its current page.
        return true;
    }
}
