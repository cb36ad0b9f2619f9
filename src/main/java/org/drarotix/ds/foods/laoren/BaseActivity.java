/*
 * Gives every screen three shared helpers: reading the installed version name, hiding the title
 * bar's two buttons, and an exit prompt. initCommonViews only works after a layout containing
 * btn_back and btn_fav has been set.
 */
package org.drarotix.ds.foods.laoren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import java.util.HashMap;

/**
 * 各界面的基类：版本信息、标题栏和退出确认
 */
public class BaseActivity extends Activity {

    /**
     * Returns a map with only the key "versionName". If the package lookup fails, the map stays
     * empty and callers get null for that key.
     */
    public HashMap getVersionInfo() {
        HashMap versionInfo = new HashMap();
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionInfo.put("versionName", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionInfo;
    }

    /**
     * 标题栏的返回和收藏按钮默认隐藏，需要的界面再显示
     */
    public void initCommonViews() {
        findViewById(R.id.btn_back).setVisibility(View.GONE);
        findViewById(R.id.btn_fav).setVisibility(View.GONE);
    }

    /**
     * The dialog is built on the activity passed in, and 退出 finishes that activity. 取消 has no
     * listener, so it only closes the dialog.
     */
    public void confirmExit(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
