/*
 * Fills the favorites tab: fetches the saved favorites from FavoriteService and loads them into
 * the tab's WebView as page type 3.
 */
package org.drarotix.ds.foods.laoren.activity;

import android.view.View;

import org.drarotix.ds.foods.laoren.service.FavoriteService;

public final class FavoritePageLoader extends WebPageLoader {

    public FavoritePageLoader(MainActivity mainActivity, View view) {
        FavoriteService favoriteService = new FavoriteService();
        String data = favoriteService.getFavorites();
        super.loadPage(mainActivity, view, data, 3);
    }
}
