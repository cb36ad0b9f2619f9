/*
 * Splash screen that decides where the database file lives, stores that path for the rest of the
 * app, shows the version and fades out. The path defaults to the app's private zip directory and
 * moves to external storage only when that is mounted and has more than 10 MB free. When the fade
 * ends, LoadAnimationListener decides what comes next.
 */
package org.drarotix.ds.foods.laoren.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;

import org.drarotix.ds.foods.laoren.BaseActivity;
import org.drarotix.ds.foods.laoren.R;
import org.drarotix.ds.foods.laoren.UILApplication;

public class LoadActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_load);
        // Fallback used when external storage is not mounted or has too little free space.
        String sqlitePath = getDir("zip", MODE_PRIVATE).toString()+"/sb.zip";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdPath = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdPath.getPath());
            //获取单个数据块的大小(Byte)
            @SuppressWarnings("deprecation")
            long blockSize = sf.getBlockSize();

            //空闲的数据块的数量
            @SuppressWarnings("deprecation")
            long freeBlocks = sf.getAvailableBlocks();

            //SD卡空闲空间(KB)超过10MB时数据库放在SD卡上
            if((freeBlocks * blockSize)/1024 > 10240) {
                // E.g. 4096-byte blocks with 3000 free give 12000 KB, above the 10240 KB limit, so
                // the file is placed in this app-specific directory on external storage.
                File dir = new File(sdPath + "/Android/data/" + this.getPackageName() + "/files/zip");
                if(!dir.exists())
                    dir.mkdirs();
                sqlitePath = dir + "/sb.zip";
            }
        }
        // BaseDao and MainActivity read this value back to open the database, so it has to be
        // stored before MainActivity starts.
        UILApplication.getInstance().setValue("sqlitePath", sqlitePath);
        HashMap versionInfo = super.getVersionInfo();
        TextView version = (TextView) findViewById(R.id.version);
        version.setText("Version: " + versionInfo.get("versionName"));
        TextView loadingtxt = (TextView) findViewById(R.id.loadingtxt);
        // One shared animation fades the image and both texts from opaque to invisible, waiting 1
        // s and then lasting 3 s; fillAfter keeps them invisible at the end.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setStartOffset(1000);
        alphaAnimation.setDuration(3000);
        alphaAnimation.setFillAfter(true);
        ImageView load = (ImageView) findViewById(R.id.load);
        load.startAnimation(alphaAnimation);
        version.startAnimation(alphaAnimation);
        loadingtxt.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new LoadAnimationListener(this));
    }
}
