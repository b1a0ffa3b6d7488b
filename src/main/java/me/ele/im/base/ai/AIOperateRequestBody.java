/*
 * Builds the request body for an AI operation. It fills the inherited RequestBody fields with the
 * package name, version name, role code, app name type and device id, plus fixed domain, system
 * and industry values. The caller's map is attached as data.
 */
package me.ele.im.base.ai;

import android.content.Context;

import java.util.HashMap;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.emoji.network.RequestBody;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.AppUtils;

public class AIOperateRequestBody extends RequestBody {

    public Context mContext;
    public HashMap<String,String> data;

    public static AIOperateRequestBody createBody(Context context, HashMap<String,String> map) {
        AIOperateRequestBody body = new AIOperateRequestBody();
        // Without a context nothing is gathered, so an unfilled body is returned rather than null.
        if(context == null) {
            return body;
        } else {
            try {
                body = new AIOperateRequestBody();
                body.mContext = context;
                String sourceApp = AppUtils.getPackageName(context);
                String appVersion = AppUtils.getVersionName(context);
                String userTypeCode = EIMUserManager.INT().getCurRoleCode();
                String appName = AppNameTypeManager.getInstance().getCurrentType().name;
                String deviceId = EIMClient.getDeviceId();
                body.sourceApp = sourceApp;
                // startTime is the current epoch milliseconds rendered as a decimal string.
                body.startTime = System.currentTimeMillis() + "";
                body.domain = "eleme";
                body.sysType = "ANDROID";
                body.industryType = "AI_COMMON";
                body.appName = appName;
                body.appVersion = appVersion;
                body.userTypeCode = userTypeCode;
                body.deviceId  = deviceId;
                body.data = map;
            }catch (Exception e){
                // Any failure while collecting values discards the partly filled body and returns
                // a fresh unfilled one, so callers never get null.
                return new AIOperateRequestBody();
            }
            return body;
        }
    }
}
