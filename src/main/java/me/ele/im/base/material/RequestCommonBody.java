/*
 * Builds a request body that carries a caller-chosen api name and parameter map. Alongside them go
 * the shared RequestBody fields, filled from the app package, version name, device id, current
 * role code and current app type.
 */
package me.ele.im.base.material;

import android.content.Context;

import java.util.Map;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.emoji.network.RequestBody;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.AppUtils;

public class RequestCommonBody extends RequestBody {

    public String api;
    public Map params;

    public static RequestCommonBody createBody(Context context, Map params, String api) {
        RequestCommonBody body = null;

        // Without a context the body stays empty, including api and params.
        if (context == null) {
            body = new RequestCommonBody();
        } else {
            try {
                String versionName = AppUtils.getVersionName(context);
                String appName = AppNameTypeManager.getInstance().getCurrentType().name;
                String deviceId = EIMClient.getDeviceId();
                String curRoleCode = EIMUserManager.INT().getCurRoleCode();
                String sourceApp = AppUtils.getPackageName(context);

                body = new RequestCommonBody();
                body.appName = appName;
                body.appVersion = versionName;
                body.domain = "eleme";
                body.deviceId = deviceId;
                body.sysType = "ANDROID";
                // Current epoch milliseconds as a decimal string.
                body.startTime = System.currentTimeMillis() + "";
                body.userTypeCode = curRoleCode;
                body.sourceApp = sourceApp;
                body.api = api;
                body.params = params;
            } catch (Exception e) {
                body = new RequestCommonBody();
            }
        }

        return body;
    }

}
