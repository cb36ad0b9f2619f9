/*
 * Stand-in for Baidu's update SDK (com.baidu.kirin), which no registry serves:
 * the listener that receives the answer to a posted update choice.
 */
package com.baidu.kirin;

import org.json.JSONObject;

public interface PostChoiceListener {

    void PostUpdateChoiceResponse(JSONObject response);
}
