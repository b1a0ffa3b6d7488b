/*
 * Shows a short text message from Weex script: show waits 200 ms, then displays a NaiveToast with
 * the given text and time on the application context. Empty text does nothing.
 */
package com.baidu.lbs.xinlingshou.weex2.module;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.valravel.ebai.util.AppUtils;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.module.MUSModule;
import com.taobao.android.weex_framework.ui.MUSMethod;

import me.ele.naivetoast.NaiveToast;

public class WeexToast extends MUSModule {
    public WeexToast(String name, MUSDKInstance instance) {
        super(name, instance);
    }

    @MUSMethod(uiThread = true)
    public void show(final String text, final int time) {
        final Context ctx = AppUtils.getApplicationContext();
        if (ctx != null && !TextUtils.isEmpty(text)) {
            // new Handler() binds to the calling thread's looper; because the method is marked
            // uiThread = true, the toast is posted to the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(() -> NaiveToast.makeText(ctx, text, time).show(),
                    200);
        }
    }

    @Override
    protected void onModuleDestroy(MUSModule module) {
        super.onModuleDestroy(module);
    }

    @Override
    protected void onModuleCreate(MUSModule module) {
        super.onModuleCreate(module);
    }
}
