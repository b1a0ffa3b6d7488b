/*
 * Implements the MUS load callbacks with empty bodies: apart from the dispatch case, neither
 * method reads the view or records anything, so finished and unfinished loads both go unreported
 * here.
 */
package com.baidu.lbs.xinlingshou.weex2.config.apm;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.weex_framework.adapter.IMUSApmAdapter;

public class WeexApmAdapter implements IMUSApmAdapter {
    private static transient IpChange $ipChange;
    private static final String logTag = "EleMUSApmAdapter";

    public WeexApmAdapter() {
    }

    @Override
    public void onMUSLoadFinished(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1423273488")) {
            change.ipc$dispatch("1423273488", new Object[]{this, view});
        }
    }

    @Override
    public void onMUSLoadNotFinished(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2068469151")) {
            change.ipc$dispatch("-2068469151", new Object[]{this, view});
        }
    }
}
