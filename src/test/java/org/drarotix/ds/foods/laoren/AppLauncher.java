package org.drarotix.ds.foods.laoren;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host: mvn -q test -Dtest=AppLauncher
 * (left out of the normal test run). It starts the manifest's launcher, LoadActivity, runs the
 * splash to its end and prints the screen in front and what its page loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Launch.main already idled five seconds, so the splash has handed over to the next
        // screen.
        Activity main = Launch.main();
        WebView page = (WebView) main.findViewById(R.id.webview0);
        System.out.println("In front: " + main.getClass().getName());
        System.out.println("Page: " + org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
        // finishLoading fires the 100% progress callback, so this prints the "javascript:" call
        // that carries the page's JSON.
        System.out.println("Data: " + Launch.finishLoading(page));
    }
}
