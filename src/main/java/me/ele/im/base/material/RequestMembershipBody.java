/*
 * Builds the request body for a membership query for one store. It fills app name, version name,
 * device id and the current user id, together with the caller's store id. Unlike the other bodies
 * here, it reads the user id rather than the role code or package name.
 */
package me.ele.im.base.material;

import android.content.Context;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.emoji.network.RequestBody;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.AppUtils;

public class RequestMembershipBody extends RequestBody {
    public static final String MTOP_URL = "mtop.alsc.member.prod.member.membership.url.query";

    public String userId;
    public String eleStoreId;
    public String conversationType;
    public String cid;

    public Context mContext;

    public static RequestMembershipBody createBody(Context context, String eleStoreId) {
        RequestMembershipBody body = null;

        // A null context returns an empty body without the store id.
        if (context == null) {
            body = new RequestMembershipBody();
        } else {
            try {
                String versionName = AppUtils.getVersionName(context);
                String appName = AppNameTypeManager.getInstance().getCurrentType().name;
                String deviceId = EIMClient.getDeviceId();
                // The id of the user currently held by EIMUserManager.
                String userId= EIMUserManager.INT().getCurrentUserId();

                body = new RequestMembershipBody();
                body.appName = appName;
                body.eleStoreId = eleStoreId;
                body.appVersion = versionName;
                body.domain = "eleme";
                body.userId = userId;

                body.deviceId =deviceId;
            } catch (Exception e) {
                body = new RequestMembershipBody();
            }
        }

        return body;
    }


}
