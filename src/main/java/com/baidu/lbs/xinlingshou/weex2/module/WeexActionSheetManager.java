/*
 * A Weex module exposing showDeliveryPickTimeDateView, a non-UI-thread method for scripts. It
 * reads "timeInterval" and "title" from the argument object and shows a date-pick dialog through
 * DialogUtil with done and cancel buttons. Done sends the picked value to the success callback as
 * a string. Cancel only dismisses the dialog. The lifecycle overrides only delegate to the parent.
 */
package com.baidu.lbs.xinlingshou.weex2.module;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.android.weex_framework.module.MUSModule;
import com.taobao.android.weex_framework.ui.MUSMethod;

public class WeexActionSheetManager extends MUSModule {


    public WeexActionSheetManager(String name, MUSDKInstance instance) {
        super(name, instance);
    }

    /**
     * 备货等待时间弹框
     */
    @MUSMethod(uiThread = false)
    public void showDeliveryPickTimeDateView(final JSONObject key, final MUSCallback successCallback, final MUSCallback cancelback) {
        // A null argument or a null success callback returns without showing anything.
        if (key == null || successCallback == null) {
            return;
        }
        try {
            final Context context = getInstance().getUIContext();
            // "timeInterval" arrives as a string and is parsed as a long. A missing or non-numeric
            // value throws, and the catch prints it, so no dialog appears.
            String timeInterval = key.getString("timeInterval");
            String title = key.getString("title");
            DialogUtil.showDatePickPop(
                    context,
                    Long.parseLong(timeInterval),
                    title,
                    ResUtil.getStringRes(R.string.resource_done),
                    new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(NiceDialog dialog, Object... params) {
                            JSONObject data = new JSONObject();
                            // The first value passed by the dialog is returned as text; for
                            // example, 1500 becomes {"timeInterval":"1500"}.
                            data.put("timeInterval", String.valueOf(params[0]));
                            successCallback.invoke(data);
                            dialog.dismiss();
                        }
                    },
                    ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(NiceDialog dialog, Object... params) {
                            // Cancelling only dismisses the dialog; neither callback is invoked.
                            dialog.dismiss();
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both lifecycle hooks only call the parent implementation.
     */
    @Override
    protected void onModuleDestroy(MUSModule liveComment) {
        super.onModuleDestroy(liveComment);
    }

    @Override
    protected void onModuleCreate(MUSModule liveComment) {
        super.onModuleCreate(liveComment);
    }
}
