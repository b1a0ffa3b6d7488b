/*
 * Checks whether the device clock is within five minutes of a server time. diagnose() sends an
 * asynchronous time request through MtopService and then spins until a callback records a status
 * through setPassedStatus or setFailedStatus. Each of these sets the shared finished flag last, so
 * diagnose() returns only after a status exists. toSolve() opens the system date settings screen.
 */
package com.baidu.lbs.xinlingshou.business.common.tools.diagnose;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.baidu.lbs.xinlingshou.business.common.tools.BaseDiagnoseItem;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemTimeDiagnose extends BaseDiagnoseItem {
    /**
     * Volatile so that the loop in diagnose sees the write made by the callback.
     */
    private volatile boolean finished = false;

    public SystemTimeDiagnose(Context context) {
        super(context);
    }

    @Override
    public String getNodeName() {
        return "time";
    }

    @Override
    public void toSolve() {
        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
        context.startActivity(intent);
    }

    @Override
    public void diagnose() {
        // Reset first so that a flag left true by an earlier run cannot end the wait at once.
        finished = false;
        MtopService.getSystemTime(context, new MtopJsonCallback() {
            @Override
            public void onCallSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, String jsonString, Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String s = (String) data.get("t");
                    // The value is parsed as milliseconds. With a server time of 1000000, a device
                    // time of 1250000 differs by 250000 and passes, while 1300000 differs by
                    // exactly 300000 and fails, because the test is strict.
                    long serverMills = Long.parseLong(s);
                    long systemTime = System.currentTimeMillis();
                    // 容错时间为5分钟
                    if (Math.abs(serverMills - systemTime) < 5 * 60*1000) {
                        setPassedStatus();
                    } else {
                        setFailedStatus();
                    }
                } catch (JSONException e) {
                    // A body without data or without t lands here, so the wait still ends.
                    setFailedStatus();
                }
            }

            @Override
            public void onCallCached(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object o) {
                // Only onCallSuccess can pass; a cached reply counts as a failure.
                setFailedStatus();
            }

            @Override
            public void onRequestBizFailed(int i, MtopResponse mtopResponse, String msg, String s1) {
                super.onRequestBizFailed(i, mtopResponse, msg, s1);
                setFailedStatus();
            }

            @Override
            public void onRequestOtherFailed(int i, MtopResponse mtopResponse, String msg, String s1) {
                setFailedStatus();
            }

        });
        //使用忙等待
        while (finished== false) {}
    }

    private void setFailedStatus(){
        setDiagnoseStatus(3);
        setDiagnoseProblem("去设置");
        finished = true;
    }

    private void setPassedStatus(){
        setDiagnoseStatus(1);
        finished = true;
    }

    @Override
    public String getDiagnoseName() {
        return "系统时间是否准确";
    }

}
