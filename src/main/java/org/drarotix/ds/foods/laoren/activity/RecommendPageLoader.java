/*
 * Fills the recommend tab: fetches recommended articles from ArticleService and loads them into
 * the tab's WebView as page type 1.
 */
package org.drarotix.ds.foods.laoren.activity;

import android.view.View;

import org.drarotix.ds.foods.laoren.service.ArticleService;

public final class RecommendPageLoader extends WebPageLoader {

    public RecommendPageLoader(MainActivity mainActivity, View view) {
        ArticleService articleService = new ArticleService();
        String data = articleService.getRecommend();
        super.loadPage(mainActivity, view, data, 1);
    }
}
