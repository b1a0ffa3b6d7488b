// Stand-in for the polymer push kit's callback: told when the device, the user and the tags are bound.
package com.baidu.waimai.polymerpush;

import android.content.Context;

import java.util.List;

public interface PolymerPushMsgCallback {
    void onDeviceBind(Context context, String devId);

    void onUserBind(Context context, String userId);

    void onTagsSet(Context context, List<String> tags);
}
