/*
 * Moves the main screen's ViewPager to the tab index fixed at construction when its label is
 * tapped.
 */
package org.drarotix.ds.foods.laoren.activity;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    private int tabIndex = 0;

    /**
     * @param mainActivity
     */
    public TabClickListener(MainActivity mainActivity, int index) {
        this.mainActivity = mainActivity;
        tabIndex = index;
    }

    public final void onClick(View view) {
        mainActivity.viewPager.setCurrentItem(tabIndex);
    }
}
