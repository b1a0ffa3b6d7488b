/*
 * Builds the request body for querying available-activity card data in a conversation. It follows
 * the same steps as RequestCouponsBody but uses its own endpoint constant and the scene code
 * "availableActivities". Shared client fields come from the package, version, role, app type and
 * device id. The store and conversation values come from the caller.
 */
package me.ele.im.base.material;

import android.content.Context;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.emoji.network.RequestBody;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.AppUtils;

public class RequestGroupActivityBody extends RequestBody {
    public static final String MTOP_URL = "mtop.alsc.impaas.queryCommonCardDataWithAuth";

    public String cardSceneCode;
    public String eleStoreId;
    public String conversationType;
    public String cid;


    public String imSdkVersion;

    /**
     * Keeps the context passed to createBody on the body itself.
     */
    public Context mContext;

    public static RequestGroupActivityBody createBody(Context context, String eleStoreId, String conversationType, String cid) {
        RequestGroupActivityBody body = null;

        // A null context returns an empty body with none of the caller's arguments set.
        if (context == null) {
            body = new RequestGroupActivityBody();
        } else {
            try {
                String sourceApp = AppUtils.getPackageName(context);
                String versionName = AppUtils.getVersionName(context);
                String curRoleCode = EIMUserManager.INT().getCurRoleCode();
                String appName = AppNameTypeManager.getInstance().getCurrentType().name;
                String deviceId = EIMClient.getDeviceId();

                body = new RequestGroupActivityBody();
                body.mContext = context;
                body.sourceApp = sourceApp;
                // Current epoch milliseconds as a decimal string.
                body.startTime = System.currentTimeMillis() + "";
                body.domain = "eleme";
                body.sysType = "ANDROID";

                body.appName = appName;
                body.appVersion = versionName;
                body.userTypeCode = curRoleCode;

                body.imSdkVersion = "2.3.4";
                body.industryType = "FANS_TAKEOUT";
                body.deviceId = deviceId;
                body.cardSceneCode = "availableActivities";
                body.eleStoreId = eleStoreId;
                body.conversationType = conversationType;
                body.cid = cid;
            } catch (Exception e) {
                body = new RequestGroupActivityBody();
            }
        }

        return body;
    }

}
