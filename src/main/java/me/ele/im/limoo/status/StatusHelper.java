/*
 * Builds the request bodies for the status service: a batch query for many users, a query for one
 * user, and a set-status request. All three methods fill the same common fields from the package
 * info, the IM client config and the current industry and app-name types, read at call time, and
 * differ only in the user field they set.
 */
package me.ele.im.limoo.status;

import android.content.Context;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.industry.IndustryTypeManager;
import me.ele.im.base.utils.AppUtils;

public class StatusHelper {

    public static RequestBatchQueryStatusBody createBatchQueryStatusBody(Context context, String[] users) {

        // The package name is stored in sourceApp, not in appName.
        String appName = AppUtils.getPackageName(context);
        String appVersion = AppUtils.getVersionName(context);
        // The role type number becomes text by concatenation, e.g. type 2 becomes "2".
        String userTypeCode = EIMClient.getEimConfig().getRoleType().type + "";
        String industryType = IndustryTypeManager.getInstance().getCurrentType().name;
        // This value is stored in body.appName, while body.imSdkVersion is set to the fixed "1.0"
        // below.
        String imSdkVersion = AppNameTypeManager.getInstance().getCurrentType().name;

        String deviceId = EIMClient.getDeviceId();

        RequestBatchQueryStatusBody body = new RequestBatchQueryStatusBody();
        body.sourceApp = appName;
        // Request time as epoch milliseconds in decimal text, taken when the body is built.
        body.startTime = System.currentTimeMillis() + "";
        body.domain = "eleme";
        body.sysType =  "ANDROID";
        body.appName = imSdkVersion;
        body.appVersion = appVersion;
        body.industryType = industryType;
        body.userTypeCode = userTypeCode;
        body.deviceId = deviceId;
        body.imSdkVersion = "1.0";
        // Each entry is a JSON string prepared by the caller, such as the userId and userTypeCode
        // objects from MemberStatusHandler.
        body.users = users;
        return body;
    }

    /**
     * Same common fields as the batch body, with a single userId instead of the users array.
     */
    public static RequestStatusBody createQueryStatusBody(Context context, String userId) {

        String appName = AppUtils.getPackageName(context);
        String appVersion = AppUtils.getVersionName(context);
        String userTypeCode = EIMClient.getEimConfig().getRoleType().type + "";
        String industryType = IndustryTypeManager.getInstance().getCurrentType().name;
        String imSdkVersion = AppNameTypeManager.getInstance().getCurrentType().name;

        String deviceId = EIMClient.getDeviceId();

        RequestStatusBody body = new RequestStatusBody();
        body.sourceApp = appName;
        body.startTime = System.currentTimeMillis() + "";
        body.domain = "eleme";
        body.sysType =  "ANDROID";
        body.appName = imSdkVersion;
        body.appVersion = appVersion;
        body.industryType = industryType;
        body.userTypeCode = userTypeCode;
        body.deviceId = deviceId;
        body.imSdkVersion = "1.0";
        body.userId = userId;

        return body;
    }


    /**
     * Same common fields as the query bodies; only userId is specific to this request.
     */
    public static RequestSetStatusBody createSetStatusBody(Context context,String userId) {
        String appName = AppUtils.getPackageName(context);
        String appVersion = AppUtils.getVersionName(context);
        String userTypeCode = EIMClient.getEimConfig().getRoleType().type + "";
        String industryType = IndustryTypeManager.getInstance().getCurrentType().name;
        String imSdkVersion = AppNameTypeManager.getInstance().getCurrentType().name;

        String deviceId = EIMClient.getDeviceId();

        RequestSetStatusBody body = new RequestSetStatusBody();
        body.sourceApp = appName;
        body.startTime = System.currentTimeMillis() + "";
        body.domain = "eleme";
        body.sysType =  "ANDROID";
        body.appName = imSdkVersion;
        body.appVersion = appVersion;
        body.industryType = industryType;
        body.userTypeCode = userTypeCode;
        body.deviceId = deviceId;
        body.imSdkVersion = "1.0";
        body.userId = userId;
        return body;
    }

}
