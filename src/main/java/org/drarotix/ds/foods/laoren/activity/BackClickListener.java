/*
 * Closes the article detail screen when the back button is tapped, by finishing the DetailActivity
 * it was built with.
 */
package org.drarotix.ds.foods.laoren.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final DetailActivity detailActivity;

    /**
     * @param detailActivity
     */
    BackClickListener(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    public final void onClick(View view) {
        detailActivity.finish();
    }
}
