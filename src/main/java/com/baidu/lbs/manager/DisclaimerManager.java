package com.baidu.lbs.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.activity.DisclaimerMsgActivity;
import com.baidu.lbs.xinlingshou.app.DuApp;

/**
 * Shows a third-party service's disclaimer when the shop opens it: the declaration text in the
 * disclaimer dialog screen. A module without a declaration shows nothing.
 */
public class DisclaimerManager {

    public static void disclaimer(String moduleId, String declare) {
        if (TextUtils.isEmpty(declare)) {
            return;
        }
        Context context = DuApp.getAppContext();
        Intent intent = new Intent(context, DisclaimerMsgActivity.class);
        intent.putExtra("key_msg_content", declare);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
