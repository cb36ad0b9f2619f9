/*
 * Stand-in for Baidu's update SDK (com.baidu.kirin), which no registry serves:
 * the listener that receives the answer of StatUpdateAgent.checkUpdate.
 */
package com.baidu.kirin;

import com.baidu.kirin.objects.KirinCheckState;

import java.util.HashMap;

public interface CheckUpdateListener {

    void checkUpdateResponse(KirinCheckState status, HashMap updateInfo);
}
