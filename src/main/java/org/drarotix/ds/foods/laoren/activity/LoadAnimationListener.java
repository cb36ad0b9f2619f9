/*
 * Finishes the splash screen when its fade-out ends, then opens the main screen only if a network
 * connection is available.
 */
package org.drarotix.ds.foods.laoren.activity;

import android.content.Intent;
import android.view.animation.Animation;
import android.widget.Toast;

import org.drarotix.ds.foods.laoren.util.NetworkUtil;

final class LoadAnimationListener implements Animation.AnimationListener {
    final LoadActivity loadActivity;

    /**
     * @param loadActivity
     */
    LoadAnimationListener(LoadActivity loadActivity) {
        this.loadActivity = loadActivity;
    }

    public final void onAnimationEnd(Animation animation) {
        loadActivity.finish();
        boolean net = NetworkUtil.isNetworkAvailable(loadActivity);
        if (net) {
            Intent intent = new Intent(loadActivity, MainActivity.class);
            loadActivity.startActivity(intent);
        } else {
            // With no network only a toast is shown, and since the splash is already finished, no
            // screen follows it.
            Toast.makeText(loadActivity, "没有有效的网络链接,部分功能受限", Toast.LENGTH_LONG).show();
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
