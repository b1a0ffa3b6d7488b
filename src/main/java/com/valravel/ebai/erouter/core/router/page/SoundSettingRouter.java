/*
 * Opens the "SoundSetting" React Native page through ReactNativeMainBundleContainerUtil in a new
 * task. The call uses false as the third argument and an empty parameter map and Bundle, and the
 * request's URL parameters are not read.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;
import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

import java.util.HashMap;

/**
 * 打开"我的-声音设置"页面
 */
public class SoundSettingRouter implements IPageRouter {
    /**
     * A patch here, when it supports a method's key, receives that method's call in place of its
     * body.
     */
    private static transient IpChange $ipChange;
    public static final String PAGE_NAME = "soundSetting";

    @Override
    public void route(RouteRequest request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1923678389")) {
            change.ipc$dispatch("1923678389", new Object[]{this, request});
            return;
        }
        HashMap<String, Object> rnParams = new HashMap<>();
        Bundle bundle = new Bundle();
        // The request context is passed through as given, and the page gets no arguments from the
        // URL.
        ReactNativeMainBundleContainerUtil.startActivity(request.getContext(), "SoundSetting", false, rnParams, bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Returns PAGE_NAME unless a patch handles the call.
     */
    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1028499773")) {
            return (String) change.ipc$dispatch("1028499773", new Object[]{this});
        }
        return PAGE_NAME;
    }

}
