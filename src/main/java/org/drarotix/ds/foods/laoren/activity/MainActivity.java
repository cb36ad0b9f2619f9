/*
 * Hosts the four-tab main screen: a ViewPager holds the recommend, list, favorites and info pages,
 * each a WebView filled by a WebPageLoader subclass. Tapping a tab label only moves the pager;
 * selectTab recolours the labels, loads a page's content on its first visit and slides a cursor
 * image under the chosen label. onCreate opens the database at the path stored by the splash
 * screen, loads only the recommend page up front and starts an update check whose result may open
 * a custom dialog.
 */
package org.drarotix.ds.foods.laoren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.kirin.CheckUpdateListener;
import com.baidu.kirin.PostChoiceListener;
import com.baidu.kirin.StatUpdateAgent;
import com.baidu.kirin.objects.KirinCheckState;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.drarotix.ds.foods.laoren.BaseActivity;
import org.drarotix.ds.foods.laoren.R;
import org.drarotix.ds.foods.laoren.UILApplication;
import org.drarotix.ds.foods.laoren.UpdateDialog;
import org.drarotix.ds.foods.laoren.adapter.mainViewPagerAdapter;
import org.drarotix.ds.foods.laoren.util.SqlDatabase;
import org.drarotix.ds.foods.laoren.listener.onPageChangeListener;

public class MainActivity extends BaseActivity implements CheckUpdateListener, PostChoiceListener {
    /**
     * Read by TabClickListener to change the visible page.
     */
    ViewPager viewPager = null;
    TabHost tabHost = null;
    TextView tabRecommend;// 推荐TextView
    TextView tabList;// 列表TextView
    TextView tabFavorite;// 收藏TextView
    TextView tabInfo;// 更多TextView
    private ImageView cursor;// 游标
    private int cursorWidth;// 游标宽度
    /**
     * Left margin that centres the cursor under the first label; the three offsets are multiples
     * of a quarter of the screen width, one per further tab.
     */
    private int cursorInitialX = 0;// 游标初始位置
    int cursorOffset1;// 游标位移1
    int cursorOffset2;// 游标位移2
    int cursorOffset3;// 游标位移3
    /**
     * Tab the cursor currently sits under; selectTab uses it to pick the animation's start point.
     */
    private int currentIndex = 0;// 当前页编号

    /**
     * Inflated page roots; each loader looks up the WebView inside the view it is given.
     */
    View recommendView;
    View listView;
    View favoriteView;
    View infoView;
    /**
     * listLoaded and infoLoaded are set after their tab's first load, so later visits skip
     * reloading that page.
     */
    boolean listLoaded = false;
    boolean favoriteLoaded = false;
    boolean infoLoaded = false;

    private CheckUpdateListener checkUpdateListener;
    private PostChoiceListener postChoiceListener;
    private UpdateDialog updateDialog;

    /*
     * 切换选项卡：更新文字颜色，按需加载页面，并移动游标
     */
    public final void selectTab(int i) {
        // Labels in pager order, so index i matches the page position.
        List tvs = new ArrayList();
        tvs.add(tabRecommend);
        tvs.add(tabList);
        tvs.add(tabFavorite);
        tvs.add(tabInfo);
        for (int j = 0; j < 4; j++) {// 选中项变白，其他项变灰
            if (j == i) {
                ((TextView) tvs.get(j)).setTextColor(getResources().getColor(R.color.white));
            } else {
                ((TextView) tvs.get(j)).setTextColor(getResources().getColor(R.color.lightgrey));
            }
        }
        // Tab 0 has no case here because onCreate loads the recommend page directly; each other
        // case also logs an analytics event for the tab.
        switch (i) {
            case 1:
                StatService.onEvent(this, "2", "列表", 1);
                if(!listLoaded) {
                    new ListPageLoader(this, listView);
                    super.initCommonViews();
                    this.listLoaded = true;
                }
                break;
            case 2:
                StatService.onEvent(this, "3", "收藏", 1);
                if(!favoriteLoaded) {
                    new FavoritePageLoader(this, favoriteView);
                }
                break;
            case 3:
                StatService.onEvent(this, "4", "更多", 1);
                if(!infoLoaded) {
                    new InfoPageLoader(this, infoView);
                    this.infoLoaded = true;
                }
                break;
        }
        //判断哪个页面需要调整游标位移
        Animation animation = null;
        // X values are relative to the cursor's layout position and run from the old tab's spot to
        // the new one's. On a 1080-pixel screen offset1 is 270, so moving from tab 1 to tab 3
        // animates from 270 to 810.
        switch (i) {
            case 0:
                if (currentIndex == 1) {
                    animation = new TranslateAnimation(cursorOffset1, 0, 0, 0);
                } else if (currentIndex == 2) {
                    animation = new TranslateAnimation(cursorOffset2, 0, 0, 0);
                } else if (currentIndex == 3) {
                    animation = new TranslateAnimation(cursorOffset3, 0, 0, 0);
                }
                break;
            case 1:
                if (currentIndex == 0) {
                    animation = new TranslateAnimation(cursorInitialX, cursorOffset1,
                            0, 0);
                } else if (currentIndex == 2) {
                    animation = new TranslateAnimation(cursorOffset2, cursorOffset1,
                            0, 0);
                } else if (currentIndex == 3) {
                    animation = new TranslateAnimation(cursorOffset3, cursorOffset1,
                            0, 0);
                }
                break;
            case 2:
                if (currentIndex == 0) {
                    animation = new TranslateAnimation(cursorInitialX, cursorOffset2,
                            0, 0);
                } else if (currentIndex == 1) {
                    animation = new TranslateAnimation(cursorOffset1, cursorOffset2,
                            0, 0);
                } else if (currentIndex == 3) {
                    animation = new TranslateAnimation(cursorOffset3, cursorOffset2,
                            0, 0);
                }
                break;
            case 3:
                if (currentIndex == 0) {
                    animation = new TranslateAnimation(cursorInitialX, cursorOffset3,
                            0, 0);
                } else if (currentIndex == 1) {
                    animation = new TranslateAnimation(cursorOffset1, cursorOffset3,
                            0, 0);
                } else if (currentIndex == 2) {
                    animation = new TranslateAnimation(cursorOffset2, cursorOffset3,
                            0, 0);
                }
                break;
        }
        // Updated only after the old value has been used to choose the start point.
        currentIndex = i;
        // A TranslateAnimation moves only the drawing, not the view's layout position, which is
        // why every start point is an offset from that position.
        animation.setFillAfter(true);// True:图片停在动画结束位置
        animation.setDuration(300);
        cursor.startAnimation(animation);
    }

    /**
     * Receives the update check started in onCreate; only NEWER_VERSION_FOUND leads to the custom
     * dialog, fed with the app URL and release note from the map.
     */
    @Override
    public void checkUpdateResponse(
            KirinCheckState status, HashMap updateInfo) {
        if (status == KirinCheckState.NEWER_VERSION_FOUND) {
            Object updateType = updateInfo.get("updatetype");
            String note = (String) updateInfo.get("note");
            Object time = updateInfo.get("time");
            String appUrl = (String) updateInfo.get("appurl");
            Object appname = updateInfo.get("appname");
            Object version = updateInfo.get("version");
            Object buildid = updateInfo.get("buildid");
            Object attach = updateInfo.get("attach");

            // 自定义升级弹窗
            updateDialog.showUpdate(appUrl, note);
        }
    }

    @Override
    public void PostUpdateChoiceResponse(JSONObject response) {
    }

    /**
     * 打开文章详情
     */
    public final void openArticle(int id) {
        // Called from RedirectWebViewClient for a view command; DetailActivity reads the id back
        // under the same articleID key.
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("articleID", id);
        startActivity(intent);
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main );
        // Runs before the first page loader, whose services reach the database through DAOs built
        // on SqlDatabase and this same stored path.
        SqlDatabase.init(this, ((UILApplication) getApplication()).getValue("sqlitePath"));
        cursor = (ImageView) findViewById(R.id.cursor);
        // Needs a fixed pixel width in the layout; the MATCH_PARENT and WRAP_CONTENT values are
        // negative constants.
        cursorWidth = cursor.getLayoutParams().width;

        //获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率屏幕宽度

        // E.g. a 1080-pixel screen and a 60-pixel cursor: each tab is 270 wide, cursorInitialX is
        // (270 - 60) / 2 = 105, and the offsets are 270, 540 and 810.
        cursorInitialX = (screenW / 4 - cursorWidth) / 2;// cursorInitialX相当于视图的margin-left
        cursorOffset1 = (int) (screenW / 4.0);// cursorOffset相当于游标的位移（在原有margin-left的基础上，再右移的位置）
        cursorOffset2 = cursorOffset1 * 2;
        cursorOffset3 = cursorOffset1 * 3;

        tabRecommend = (TextView) findViewById(R.id.text1);
        tabList = (TextView) findViewById(R.id.text2);
        tabFavorite = (TextView) findViewById(R.id.text3);
        tabInfo = (TextView) findViewById(R.id.text4);

        // Each label carries its pager index; a tap only changes the pager's current page.
        tabRecommend.setOnClickListener(new TabClickListener(this, 0));
        tabList.setOnClickListener(new TabClickListener(this, 1));
        tabFavorite.setOnClickListener(new TabClickListener(this, 2));
        tabInfo.setOnClickListener(new TabClickListener(this, 3));

        // Order of this list fixes the page indexes that selectTab and TabClickListener rely on.
        List pageViews = new ArrayList();
        LayoutInflater layoutInflater = getLayoutInflater();
        recommendView = layoutInflater.inflate(R.layout.ac_pager_recommend, null);
        listView = layoutInflater.inflate(R.layout.ac_pager_list, null);
        favoriteView = layoutInflater.inflate(R.layout.ac_pager_favorite, null);
        infoView = layoutInflater.inflate(R.layout.ac_pager_info, null);

        pageViews.add(recommendView);
        pageViews.add(listView);
        pageViews.add(favoriteView);
        pageViews.add(infoView);

        viewPager = (ViewPager) findViewById(R.id.mainViewPager);
        viewPager.setAdapter(new mainViewPagerAdapter(pageViews));
        viewPager.setOnPageChangeListener(new onPageChangeListener(this));
        viewPager.setCurrentItem(0);// 容器中显示第一页
        // The recommend page is loaded here because selectTab has no case for tab 0.
        new RecommendPageLoader(this, recommendView);

        // Logs the first tab's view, matching the events selectTab sends for the other tabs.
        StatService.onEvent(this, "1", "推荐", 1);

        //检查更新的结果由本Activity处理
        checkUpdateListener = this;
        //用户对升级提示的操作由本Activity处理
        postChoiceListener = this;
        //定制化升级提示的弹框
        updateDialog = new UpdateDialog(this, postChoiceListener);
        // The result comes back through checkUpdateResponse on this activity.
        StatUpdateAgent.checkUpdate(this, false, checkUpdateListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through BaseActivity.confirmExit instead of closing the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.confirmExit(this);
            return true;// 不再执行父类方法
        } else {
            return super.onKeyDown(keyCode, event);// 执行父类方法
        }
    }
}
