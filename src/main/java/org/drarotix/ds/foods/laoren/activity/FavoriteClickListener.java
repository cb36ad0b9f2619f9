/*
 * Toggles the shown article's favorite state when the favorite button is tapped, then mirrors the
 * result in the button's selected state and a short toast.
 */
package org.drarotix.ds.foods.laoren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import org.drarotix.ds.foods.laoren.service.FavoriteService;

final class FavoriteClickListener implements View.OnClickListener {
    final DetailActivity detailActivity;
    private final ImageView favBtn;

    /**
     * @param detailActivity
     */
    FavoriteClickListener(DetailActivity detailActivity, ImageView favBtn) {
        this.detailActivity = detailActivity;
        this.favBtn = favBtn;
    }

    public final void onClick(View view) {
        FavoriteService favoriteService = new FavoriteService();
        // The view ID was set to the article id in DetailActivity. Per the switch, 1 selects the
        // button with a saved message and -1 deselects it with a cancelled message; any other
        // value changes nothing.
        int result = favoriteService.toggleFavorite(view.getId());
        switch (result) {
            case 1:
                favBtn.setSelected(true);
                Toast.makeText(detailActivity, "收藏成功", Toast.LENGTH_SHORT)
                        .show();
                break;
            case -1:
                favBtn.setSelected(false);
                Toast.makeText(detailActivity, "收藏已取消", Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }
}
