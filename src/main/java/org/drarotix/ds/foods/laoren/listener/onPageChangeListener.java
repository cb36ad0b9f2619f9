/*
 * Passes every selected page index to MainActivity.selectTab. This keeps the tab highlight in step
 * whether the page changed by a swipe or by setCurrentItem. The two scroll callbacks do nothing.
 */
package org.drarotix.ds.foods.laoren.listener;

import android.support.v4.view.ViewPager;

import org.drarotix.ds.foods.laoren.activity.MainActivity;

/**
 * 页面切换（点击选项卡或滑动）时选中对应的选项卡
 */
public class onPageChangeListener implements ViewPager.OnPageChangeListener {

    private MainActivity mainActivity;

    public onPageChangeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void onPageSelected(int index) {
        mainActivity.selectTab(index);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
