/*
 * Checks whether a reminder phone for incoming orders is set ("提醒接单电话是否设置"). For non-supplier
 * logins diagnose requests the order settings through MtopService, stores them in
 * ShopInfoNewManager and reads back the IVR phone. The callback then calls markSet or markUnset,
 * each of which records a status and sets done while diagnose spins on it. Supplier logins call
 * markSet directly. toSolve opens OrderSettingListActivity, and the key is "orderPhone".
 */
package com.baidu.lbs.xinlingshou.business.common.tools.diagnose;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.tools.BaseDiagnoseItem;
import com.baidu.lbs.xinlingshou.business.home.mine.setting.OrderSettingListActivity;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.OrderSettingDetailNew;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;

import mtopsdk.mtop.domain.MtopResponse;

public class RemindPhoneDiagnose extends BaseDiagnoseItem {
    /**
     * Hook consulted at the start of each method; a supported key dispatches the call through it.
     */
    private static transient IpChange $ipChange;

    public RemindPhoneDiagnose(Context con) {
        super(con);
    }

    @Override
    public void diagnose() {
        if (AndroidInstantRuntime.support($ipChange, "845926166")) {
            $ipChange.ipc$dispatch("845926166", new Object[]{this});
            return;
        }
        // Status 0 marks the start; markSet or markUnset replaces it.
        setDiagnoseStatus(0);
        // Only non-supplier accounts send the request; suppliers reach the else branch and pass.
        if (!LoginManager.getInstance().isSupplier()) {
            //供应商不设置电话
            MtopService.queryOrderSetDetail(new MtopDataCallback<OrderSettingDetailNew>() {
                private static transient IpChange $ipChange;

                @Override
                public void onRequestComplete(String requestId, String api,
                                              OrderSettingDetailNew bean) {
                    if (AndroidInstantRuntime.support($ipChange, "590760929")) {
                        $ipChange.ipc$dispatch("590760929", new Object[]{this, requestId, api, bean});
                        return;
                    }
                    // A response without a bean is treated as the phone not being set.
                    if (bean == null) {
                        markUnset();
                        return;
                    }
                    // The bean is stored first, because the phone is read back from
                    // ShopInfoNewManager rather than from the bean.
                    ShopInfoNewManager.getInstance().setOrderSettingDetail(bean);
                    // A null or empty phone, such as "", calls markUnset; any non-empty number
                    // calls markSet.
                    if (TextUtils.isEmpty(ShopInfoNewManager.getInstance().getShopIvrPhone())) {
                        markUnset();
                    } else {
                        markSet();
                    }
                }

                @Override
                public void onCallError(int errCode, MtopResponse response, String msg,
                                        Object extra) {
                    if (AndroidInstantRuntime.support($ipChange, "1444477366")) {
                        $ipChange.ipc$dispatch("1444477366", new Object[]{this, errCode, response, msg, extra});
                        return;
                    }
                    // Default error handling runs first, then the item is marked set, so a failed
                    // request is not reported as a missing phone.
                    super.onCallError(errCode, response, msg, extra);
                    markSet();
                }
            });
        } else {
            // For suppliers done is already true before the spin loop is reached, so diagnose
            // returns at once.
            markSet();
        }
        //阻塞等待消息返回
        while (!done) {
        }
    }

    /**
     * Records status 3 with problem "未设置" (not set), then sets done last so the spinning diagnose
     * sees the status.
     */
    private void markUnset() {
        if (AndroidInstantRuntime.support($ipChange, "-1195603055")) {
            $ipChange.ipc$dispatch("-1195603055", new Object[]{this});
            return;
        }
        setDiagnoseStatus(3);
        setDiagnoseProblem("未设置");
        done = true;
    }

    /**
     * Records status 1, then sets done, which ends the spin in diagnose.
     */
    private void markSet() {
        if (AndroidInstantRuntime.support($ipChange, "-341211209")) {
            $ipChange.ipc$dispatch("-341211209", new Object[]{this});
            return;
        }
        setDiagnoseStatus(1);
        done = true;
    }


    @Override
    public String getDiagnoseName() {
        if (AndroidInstantRuntime.support($ipChange, "-1620623031")) {
            return (String) $ipChange.ipc$dispatch("-1620623031", new Object[]{this});
        }
        return "提醒接单电话是否设置";
    }

    @Override
    public void toSolve() {
        if (AndroidInstantRuntime.support($ipChange, "830741618")) {
            $ipChange.ipc$dispatch("830741618", new Object[]{this});
            return;
        }
        // Solving opens the order settings list from the item's context.
        Intent intent = new Intent(context, OrderSettingListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getNodeName() {
        if (AndroidInstantRuntime.support($ipChange, "312993805")) {
            return (String) $ipChange.ipc$dispatch("312993805", new Object[]{this});
        }
        return "orderPhone";
    }

}
