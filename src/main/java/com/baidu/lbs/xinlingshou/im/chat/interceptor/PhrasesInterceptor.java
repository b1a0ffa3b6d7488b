/*
 * Loads the fixed quick-reply phrases from a string array resource, using the group array for
 * group chats and the standard one otherwise, and sets them on the builder; it always returns
 * false.
 */
package com.baidu.lbs.xinlingshou.im.chat.interceptor;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.chat.launcher.OpenParams;
import com.valravel.ebai.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

import me.ele.im.limoo.activity.LIMLaunchIntent;

public class PhrasesInterceptor implements IMLaunchInterceptor {

    @Override
    public boolean intercept(LIMLaunchIntent.Builder builder, OpenParams openParams) {
        String[] stringArray;
        if (openParams.isGroupChat()) {
            stringArray = AppUtils.getApplicationContext().getResources().getStringArray(R.array.im_system_fast_reply_array_group); //快捷语
        } else {
            stringArray = AppUtils.getApplicationContext().getResources().getStringArray(R.array.im_system_fast_reply_array); //快捷语
        }

        // The resource array is copied in order into an ArrayList, the list type that the builder
        // call takes.
        ArrayList<String> phraseList = new ArrayList<>();
        Collections.addAll(phraseList, stringArray);
        builder.setFixedPhrases(phraseList); //添加固定快捷语

        return false;
    }
}
