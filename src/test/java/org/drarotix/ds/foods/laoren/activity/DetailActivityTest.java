/*
 * Drives the article screen through the real launch path: the splash, then the main screen, then a
 * tapped link on the recommend page. Checks that the detail page receives the chosen article, that
 * its favourite button changes both its own state and the favourites tab, and that back closes the
 * screen.
 */
package org.drarotix.ds.foods.laoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.drarotix.ds.foods.laoren.Launch;
import org.drarotix.ds.foods.laoren.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /** Article 3 opened from a link on the recommend page, as a tap on it does. */
    static Activity openArticle3(MainActivity main) throws Exception {
        WebView page = MainActivityTest.webView(main.recommendView);
        // Feeding the WebViewClient the encoded form of {"action":"view","id":3} does what a tap
        // on the page's link does. Launch.next then builds the DetailActivity that MainActivity
        // started.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "http://redirect.com/%7B%22action%22%3A%22view%22%2C%22id%22%3A3%7D");
        return Launch.next(main);
    }

    @Test
    public void detailShowsTheArticleAndBackCloses() throws Exception {
        Activity detail = openArticle3((MainActivity) Launch.main());
        WebView page = (WebView) detail.findViewById(R.id.webview0);
        assertEquals("file:///android_asset/detail.html", shadowOf(page).getLastLoadedUrl());
        // Once loading finishes, the app answers with javascript:setDetail(...). Cutting off that
        // prefix and the closing parenthesis leaves the article's JSON object.
        String js = Launch.finishLoading(page);
        JSONObject article = new JSONObject(js.substring("javascript:setDetail(".length(), js.length() - 1));
        assertEquals(3, article.getInt("id"));
        assertEquals("清蒸鲈鱼", article.getString("title"));

        View fav = detail.findViewById(3);  // the favourite button carries the article id
        assertEquals(View.VISIBLE, fav.getVisibility());
        assertFalse(fav.isSelected());

        // On this screen, other links are reported as handled and no activity is started.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://recipes.example/"));
        assertNull(shadowOf(detail).getNextStartedActivity());

        detail.findViewById(R.id.btn_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void favouriteButtonTogglesAndTheFavouritesTabFollows() throws Exception {
        MainActivity main = (MainActivity) Launch.main();
        View fav = openArticle3(main).findViewById(3);

        fav.performClick();
        assertTrue(fav.isSelected());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        main.tabFavorite.performClick();
        assertEquals("3", MainActivityTest.ids(MainActivityTest.pageData(main.favoriteView, "setList")));
        // A freshly opened detail screen reads the saved state, so its button starts out selected.
        assertTrue(openArticle3(main).findViewById(3).isSelected());

        fav.performClick();
        assertFalse(fav.isSelected());
        assertEquals("收藏已取消", ShadowToast.getTextOfLatestToast());
        // Leaving for the list tab and coming back is a new visit to the favourites tab, which
        // rebuilds its page.
        main.tabList.performClick();
        main.tabFavorite.performClick();
        assertEquals(0, MainActivityTest.pageData(main.favoriteView, "setList").length());
    }
}
