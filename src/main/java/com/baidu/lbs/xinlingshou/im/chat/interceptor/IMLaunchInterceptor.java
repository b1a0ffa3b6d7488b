/*
 * Declares one step that edits a chat launch builder from the open parameters and returns a flag.
 */
package com.baidu.lbs.xinlingshou.im.chat.interceptor;

import com.baidu.lbs.xinlingshou.im.chat.launcher.OpenParams;

import me.ele.im.limoo.activity.LIMLaunchIntent;

public interface IMLaunchInterceptor {

    boolean intercept(LIMLaunchIntent.Builder builder, OpenParams openParams);

}
