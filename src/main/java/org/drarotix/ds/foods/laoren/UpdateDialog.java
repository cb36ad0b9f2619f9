/*
 * Shows an update offer made from a release's note and download address. Each button first reports
 * the user's choice ("update" or "later") through StatUpdateAgent.postUserChoice, and the listener
 * given to the constructor receives the answer. After that, "update" also opens appUrl.
 */
package org.drarotix.ds.foods.laoren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.baidu.kirin.PostChoiceListener;
import com.baidu.kirin.StatUpdateAgent;

/**
 * 自定义升级弹窗：显示更新说明，用户的选择交给 PostChoiceListener
 */
public class UpdateDialog {

    private Activity activity;
    private PostChoiceListener postChoiceListener;

    public UpdateDialog(Activity activity, PostChoiceListener postChoiceListener) {
        this.activity = activity;
        this.postChoiceListener = postChoiceListener;
    }

    public void showUpdate(final String appUrl, String note) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(note)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        StatUpdateAgent.postUserChoice(activity, "update", postChoiceListener);
                        // Uri.parse does not check the address, and the ACTION_VIEW intent goes to
                        // whatever app handles it. If no app can, startActivity throws
                        // ActivityNotFoundException.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining only reports the choice. AlertDialog closes itself after any
                        // of its buttons is pressed.
                        StatUpdateAgent.postUserChoice(activity, "later", postChoiceListener);
                    }
                })
                .show();
    }
}
