/*
 * Stand-in for Baidu's update SDK and its update server (com.baidu.kirin), which no registry
 * serves. The "server" is this class: it holds the newest release published to it, which is none
 * until a caller (a test) publishes one. checkUpdate compares the release's "buildid" with the
 * installed versionCode and answers the listener at once.
 */
package com.baidu.kirin;

import android.content.Context;
import android.content.pm.PackageManager;

import com.baidu.kirin.objects.KirinCheckState;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StatUpdateAgent {

    private static HashMap release;

    /**
     * Publishes a release (updatetype, note, time, appurl, appname, version, buildid, attach);
     * null withdraws it.
     */
    public static void publish(HashMap newRelease) {
        release = newRelease;
    }

    /** The flag is taken as the SDK's callers pass it; the stand-in does not use it. */
    public static void checkUpdate(Context context, boolean flag, CheckUpdateListener listener) {
        int installed;
        try {
            installed = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (release != null && Integer.parseInt(release.get("buildid").toString()) > installed) {
            listener.checkUpdateResponse(KirinCheckState.NEWER_VERSION_FOUND, new HashMap(release));
        } else {
            listener.checkUpdateResponse(KirinCheckState.ALREADY_UP_TO_DATE, new HashMap());
        }
    }

    /** Takes the user's choice about the offered update and answers with the choice it took. */
    public static void postUserChoice(Context context, String choice, PostChoiceListener listener) {
        JSONObject response = new JSONObject();
        try {
            response.put("choice", choice);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.PostUpdateChoiceResponse(response);
    }
}
