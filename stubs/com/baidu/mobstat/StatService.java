/*
 * Stand-in for Baidu's statistics SDK (com.baidu.mobstat), which no registry serves.
 * It does not send anything: each event is written to the log under the tag "StatService".
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    public static void onEvent(Context context, String eventId, String label, int count) {
        Log.i("StatService", eventId + " " + label + " " + count);
    }
}
