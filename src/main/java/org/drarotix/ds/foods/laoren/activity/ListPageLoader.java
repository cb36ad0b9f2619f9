/*
 * Fills the list tab: searches articles with an empty keyword and loads the resulting data into
 * the tab's WebView as page type 2.
 */
package org.drarotix.ds.foods.laoren.activity;

import android.view.View;

import org.drarotix.ds.foods.laoren.service.ArticleService;

public final class ListPageLoader extends WebPageLoader {

    public ListPageLoader(MainActivity mainActivity, View view) {
        ArticleService articleService = new ArticleService();
        String data = articleService.search("");
        super.loadPage(mainActivity, view, data, 2);
    }
}
