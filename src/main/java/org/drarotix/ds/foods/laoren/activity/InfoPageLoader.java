/*
 * Loads the info tab's WebView as page type 4, which takes no data.
 */
package org.drarotix.ds.foods.laoren.activity;

import android.view.View;

public final class InfoPageLoader extends WebPageLoader {

    public InfoPageLoader(MainActivity mainActivity, View view) {
        String data = "";
        super.loadPage(mainActivity, view, data, 4);
    }
}
