/*
 * Tests the main screen's four tabbed pages. Each page is a WebView that the app fills by calling
 * a JavaScript function once loading reaches 100. pageData reads that call back as JSON, and ids
 * joins the article ids. Tests start the app through Launch.main and change favourites directly
 * through FavoriteService.
 */
package org.drarotix.ds.foods.laoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.kirin.StatUpdateAgent;

import java.net.URLEncoder;
import java.util.HashMap;

import org.drarotix.ds.foods.laoren.Launch;
import org.drarotix.ds.foods.laoren.R;
import org.drarotix.ds.foods.laoren.service.FavoriteService;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static WebView webView(View page) {
        return (WebView) page.findViewById(R.id.webview0);
    }

    /** The articles that the app hands the page once it has loaded. */
    static JSONArray pageData(View page, String function) throws Exception {
        // finishLoading reports progress 100 and returns the last URL loaded, which must be the
        // data call. For javascript:setList([...]), the text between the first '(' and the last
        // character is [...].
        String js = Launch.finishLoading(webView(page));
        assertTrue(js, js.startsWith("javascript:" + function + "("));
        return new JSONArray(js.substring(js.indexOf('(') + 1, js.length() - 1));
    }

    static String ids(JSONArray articles) throws Exception {
        // Joins ids in page order with commas. For example, 7 then 2 gives "7,2", and an empty
        // array gives "".
        String ids = "";
        for (int i = 0; i < articles.length(); i++) {
            ids += (i == 0 ? "" : ",") + articles.getJSONObject(i).getInt("id");
        }
        return ids;
    }

    @After
    public void withdrawRelease() {
        StatUpdateAgent.publish(null);
    }

    @Test
    public void databaseIsCreatedOnFirstStartAndKeptOnLaterStarts() throws Exception {
        MainActivity main = (MainActivity) Launch.main();
        main.tabList.performClick();
        assertEquals(10, pageData(main.listView, "setList").length());
        // Saves article 4 directly through the service, which writes to the database at the
        // sqlitePath chosen by the splash.
        new FavoriteService().toggleFavorite(4);

        // The second launch runs SqlDatabase.init again. It returns early because the file exists,
        // so the favourite is still there.
        MainActivity again = (MainActivity) Launch.main();
        again.tabFavorite.performClick();
        assertEquals("4", ids(pageData(again.favoriteView, "setList")));
    }

    @Test
    public void tabsMoveThePagerAndLoadTheirPages() throws Exception {
        MainActivity main = (MainActivity) Launch.main();
        int white = main.getResources().getColor(R.color.white);
        int grey = main.getResources().getColor(R.color.lightgrey);
        TextView[] tabs = {main.tabRecommend, main.tabList, main.tabFavorite, main.tabInfo};

        tabs[1].performClick();
        // Setting the item fires onPageChangeListener, which calls selectTab(3). Tab 3 turns
        // white, the others turn light grey, and the cursor gets an animation.
        main.viewPager.setCurrentItem(3);  // where a swipe ends
        assertEquals(3, main.viewPager.getCurrentItem());
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 3 ? white : grey, tabs[i].getCurrentTextColor());
        }
        assertNotNull(main.findViewById(R.id.cursor).getAnimation());
        assertEquals("file:///android_asset/list.html", shadowOf(webView(main.listView)).getLastLoadedUrl());
        assertEquals("http://deals.example", shadowOf(webView(main.infoView)).getLastLoadedUrl());
        // StatService logs events as "eventId label count". The third event logged has id 4, label
        // 更多 and count 1.
        assertEquals("4 更多 1", ShadowLog.getLogsForTag("StatService").get(2).msg);
    }

    @Test
    public void recommendPageGetsSixConsecutiveArticles() throws Exception {
        MainActivity main = (MainActivity) Launch.main();
        assertEquals("file:///android_asset/recommend.html",
                shadowOf(webView(main.recommendView)).getLastLoadedUrl());
        JSONArray articles = pageData(main.recommendView, "setRecommend");
        assertEquals(6, articles.length());
        int first = articles.getJSONObject(0).getInt("id");
        // Six ids in a row: if the first is n, the sixth is n + 5.
        assertEquals(first + 5, articles.getJSONObject(5).getInt("id"));
    }

    @Test
    public void favouritesPageIsRebuiltOnEveryVisit() throws Exception {
        MainActivity main = (MainActivity) Launch.main();
        main.tabFavorite.performClick();
        assertEquals("file:///android_asset/favorite.html",
                shadowOf(webView(main.favoriteView)).getLastLoadedUrl());
        assertEquals(0, pageData(main.favoriteView, "setList").length());

        // Toggling articles that are not yet saved adds them, and the page lists them in the order
        // they were added.
        new FavoriteService().toggleFavorite(7);
        new FavoriteService().toggleFavorite(2);
        main.tabList.performClick();
        main.tabFavorite.performClick();
        assertEquals("7,2", ids(pageData(main.favoriteView, "setList")));
    }

    @Test
    public void pageLinksOpenArticlesOrTheBrowser() throws Exception {
        MainActivity main = (MainActivity) Launch.main();
        WebView page = webView(main.recommendView);
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();

        // A redirect.com link carries URL-encoded JSON. Action view with id 5 starts
        // DetailActivity with the extra articleID set to 5.
        client.shouldOverrideUrlLoading(page,
                "http://redirect.com/" + URLEncoder.encode("{\"action\":\"view\",\"id\":5}", "UTF-8"));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("articleID", 0));

        // An encoded body that is not valid JSON starts nothing.
        client.shouldOverrideUrlLoading(page, "http://redirect.com/%7Bview");
        assertNull(shadowOf(main).getNextStartedActivity());

        // Any other link is reported as handled and opened with ACTION_VIEW. Its URL is passed on
        // unchanged, percent-escapes included.
        assertTrue(client.shouldOverrideUrlLoading(page, "http://recipes.example/page?q=a%26b"));
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://recipes.example/page?q=a%26b", browser.getDataString());
    }

    @Test
    public void newerReleaseShowsUpdateDialogAndUpdateOpensItsAddress() throws Exception {
        HashMap release = new HashMap();
        release.put("buildid", "1");
        release.put("note", "新增十道食谱");
        release.put("appurl", "http://download.example/laoren.apk");
        StatUpdateAgent.publish(release);
        // checkUpdate offers only a buildid strictly greater than the installed versionCode.
        // buildid 1 brings no dialog and 2 does, so the versionCode is 1.
        Launch.main();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // publish kept this same map object, so changing it changes the release without publishing
        // again.
        release.put("buildid", "2");
        MainActivity main = (MainActivity) Launch.main();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新增十道食谱", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a handler message, so the looper must idle
        // before the listener runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://download.example/laoren.apk",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksBeforeClosingTheApp() throws Exception {
        MainActivity main = (MainActivity) Launch.main();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // 取消 has no listener and only closes the prompt, so the activity keeps running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
