package org.drarotix.ds.foods.laoren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.webkit.WebView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its manifest's launcher and follows the screens it opens. */
public final class Launch {

    /** LoadActivity, resolved from the launcher intent as a phone's home screen does. */
    public static Activity splash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // resolveActivity gives null if the manifest declares no launcher in this package, and
        // then this throws.
        ActivityInfo info = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        return start(Class.forName(info.name), intent);
    }

    /** The splash run to its end, then the screen it opened. */
    public static Activity main() throws Exception {
        Activity splash = splash();
        // Advances the paused main looper by 5 s of fake time so the splash's delayed steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return next(splash);
    }

    /** Builds and shows the activity that {@code from} last started. */
    public static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns. A second call for the same
        // activity gives the next start, or null, which makes this throw.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()), intent);
    }

    static Activity start(Class type, Intent intent) {
        // setup() runs create, start, resume and makes the view visible, as on a device.
        return (Activity) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the page finish loading, so the app hands it its data; returns what it loaded last. */
    public static String finishLoading(WebView webView) {
        // The Robolectric WebView neither loads pages nor reports progress. This call runs the
        // app's 100% branch, which loads the tag's script. Each call runs it again.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        return shadowOf(webView).getLastLoadedUrl();
    }
}
