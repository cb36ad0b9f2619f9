/*
 * Checks the splash screen. It shows the version name and picks where the database file goes.
 * After its wait it opens MainActivity, or, with no network, shows a toast and closes. The file is
 * placed on external storage only when that storage is mounted and has more than 10 MB available.
 */
package org.drarotix.ds.foods.laoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.drarotix.ds.foods.laoren.Launch;
import org.drarotix.ds.foods.laoren.R;
import org.drarotix.ds.foods.laoren.UILApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

    @Test
    public void splashShowsVersionThenOpensMainScreen() throws Exception {
        Activity splash = Launch.splash();
        assertEquals("Version: 1.0", ((TextView) splash.findViewById(R.id.version)).getText().toString());
        assertEquals(splash.getDir("zip", Context.MODE_PRIVATE) + "/sb.zip",
                UILApplication.getInstance().getValue("sqlitePath"));

        // Idling the main looper for five seconds runs the splash's delayed step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class, Launch.next(splash).getClass());
    }

    @Test
    public void splashWithoutNetworkShowsToastAndCloses() throws Exception {
        Context context = UILApplication.getInstance();
        // With no active network, NetworkUtil.isNetworkAvailable returns false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Activity splash = Launch.splash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("没有有效的网络链接,部分功能受限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void databaseGoesToExternalStorageOnlyWithOver10MbFree() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String sd = Environment.getExternalStorageDirectory().getPath();
        // registerStats takes the path, then total, free and available blocks. Ten available
        // blocks of 4096 bytes are 40,960 bytes, under the limit, so the private folder is kept.
        ShadowStatFs.registerStats(sd, 100, 10, 10);  // 10 blocks of 4 KB: too little
        Activity splash = Launch.splash();
        assertEquals(splash.getDir("zip", Context.MODE_PRIVATE) + "/sb.zip",
                UILApplication.getInstance().getValue("sqlitePath"));

        // 5000 × 4096 = 20,480,000 bytes, which is over 10 MB, so the path moves to the app's
        // files folder on external storage.
        ShadowStatFs.registerStats(sd, 10000, 5000, 5000);  // about 20 MB free
        // A second splash makes the choice again and overwrites sqlitePath in the shared
        // UILApplication map.
        Launch.splash();
        assertEquals(sd + "/Android/data/org.drarotix.ds.foods.laoren/files/zip/sb.zip",
                UILApplication.getInstance().getValue("sqlitePath"));
    }
}
