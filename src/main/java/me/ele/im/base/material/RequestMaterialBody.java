/*
 * Builds the request body for querying a material list by type, scene and conversation id,
 * together with the shared client fields. The industry type is taken from the caller when present.
 * Otherwise it is taken from the industry type currently held by IndustryTypeManager.
 */
package me.ele.im.base.material;

import android.content.Context;
import android.text.TextUtils;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.emoji.network.RequestBody;
import me.ele.im.base.industry.IndustryTypeManager;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.AppUtils;

public class RequestMaterialBody extends RequestBody {
    public static final String MTOP_URL = "mtop.alsc.impaas.queryMaterialListWithRule";

    public String type;
    public String imSdkVersion;
    public String scene;
    public String cId;

    public static RequestMaterialBody createBody(Context context,
            String type, String industryType, String scene, String cId) {
        RequestMaterialBody body = null;

        // A null context returns an empty body with type, scene and cId unset.
        if (context == null) {
            body = new RequestMaterialBody();
        } else {
            try {
                String sourceApp = AppUtils.getPackageName(context);
                String versionName = AppUtils.getVersionName(context);
                String curRoleCode = EIMUserManager.INT().getCurRoleCode();
                String appName = AppNameTypeManager.getInstance().getCurrentType().name;
                String deviceId = EIMClient.getDeviceId();

                body = new RequestMaterialBody();
                body.sourceApp = sourceApp;
                // Current epoch milliseconds as a decimal string.
                body.startTime = System.currentTimeMillis() + "";
                body.domain = "eleme";
                body.sysType = "ANDROID";

                body.appName = appName;
                body.appVersion = versionName;
                body.userTypeCode = curRoleCode;

                body.imSdkVersion = "2.3.4";
                // A null or empty industryType, for example "", falls back to the current type
                // name from IndustryTypeManager. Any other value is used as given.
                if (TextUtils.isEmpty(industryType)) {
                    body.industryType = IndustryTypeManager.getInstance().getCurrentType().name;
                }else{
                    body.industryType = industryType;
                }
                body.deviceId = deviceId;
                body.type = type;
                body.scene = scene;
                body.cId = cId;
            } catch (Exception e) {
                body = new RequestMaterialBody();
            }
        }

        return body;
    }
}
