/*
 * Shows one article. The article id from the launching intent is used to fetch the article's JSON
 * from ArticleService. The same JSON sets up the favorite button, which FavoriteClickListener then
 * drives, and DetailChromeClient injects it into a local HTML page once the WebView finishes
 * loading.
 */
package org.drarotix.ds.foods.laoren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;
import org.drarotix.ds.foods.laoren.BaseActivity;
import org.drarotix.ds.foods.laoren.R;
import org.drarotix.ds.foods.laoren.service.ArticleService;

public class DetailActivity extends BaseActivity {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_detail );
        super.initCommonViews();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Put there by MainActivity.openArticle; Bundle.getInt returns 0 when the key is absent.
        int articleID = bundle.getInt("articleID");
        ArticleService articleService = new ArticleService();
        String detailJson = articleService.getDetail(articleID);
        ImageView backBtn = (ImageView) findViewById(R.id.btn_back);
        ImageView favBtn = (ImageView) findViewById(R.id.btn_fav);
        backBtn.setVisibility(android.view.View.VISIBLE);
        favBtn.setVisibility(android.view.View.VISIBLE);

        try {
            JSONObject jAll = new JSONObject(detailJson);
            // Reusing the view ID as storage lets FavoriteClickListener read the article id back
            // with view.getId().
            favBtn.setId(jAll.getInt("id"));
            // isfav comes from the joined favorites row, so a positive value marks the article as
            // already saved.
            if(jAll.has("isfav")) {
                int isfav = jAll.getInt("isfav");
                if(isfav > 0) {
                    favBtn.setSelected(true);
                }
            }
        } catch (JSONException e) {
            // On malformed JSON the button keeps its layout ID and stays unselected, and the page
            // below still loads.
            e.printStackTrace();
        }

        favBtn.setOnClickListener(new FavoriteClickListener(this, favBtn));

        backBtn.setOnClickListener(new BackClickListener(this));

        WebView webView = (WebView) findViewById(R.id.webview0);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(android.view.View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setBackgroundColor(android.graphics.Color.TRANSPARENT);

        webView.loadUrl("file:///android_asset/detail.html");
        // The chrome client carries the JSON so it can be injected once the page reports full
        // progress.
        webView.setWebChromeClient(new DetailChromeClient(this, webView, detailJson));

        webView.setWebViewClient(new BlockingWebViewClient(this));
    }

}
