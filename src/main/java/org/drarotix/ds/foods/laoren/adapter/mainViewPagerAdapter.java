/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each view is added to the container
 * when its page is created and removed when the page is destroyed, so the same view objects are
 * reused every time.
 */
package org.drarotix.ds.foods.laoren.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 主界面四个页面的适配器
 */
public class mainViewPagerAdapter extends PagerAdapter {

    private List pageViews;

    public mainViewPagerAdapter(List pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the view itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) pageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
