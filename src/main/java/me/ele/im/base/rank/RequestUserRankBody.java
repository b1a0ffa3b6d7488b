/*
 * Builds the request body for the queryUserRankInfoWithAuth MTOP call about a given cid.
 * createVersionBody fills the same common RequestBody fields as the phrase bodies, except that it
 * sets no userId. It stores the cid with any trailing @eleme removed.
 */
package me.ele.im.base.rank;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.emoji.network.RequestBody;
import me.ele.im.base.industry.IndustryTypeManager;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.AppUtils;

public class RequestUserRankBody extends RequestBody {

    private static transient IpChange $ipChange;
    public static final String MTOP_URL = "mtop.alsc.impaas.queryUserRankInfoWithAuth";
    public String cid;

    /**
     * Reads the context and the user, industry and app-name singletons at call time, so role,
     * industry and app name reflect the current state. startTime is the build time in epoch
     * milliseconds.
     */
    public static RequestUserRankBody createVersionBody(Context context, String cid) {
        if (AndroidInstantRuntime.support($ipChange, "1683655356")) {
            return (RequestUserRankBody) $ipChange.ipc$dispatch("1683655356", new Object[]{context, cid});
        }
        String packageName = AppUtils.getPackageName(context);
        String versionName = AppUtils.getVersionName(context);
        String curRoleCode = EIMUserManager.INT().getCurRoleCode();
        String industryType = IndustryTypeManager.getInstance().getCurrentType().name;
        String appName = AppNameTypeManager.getInstance().getCurrentType().name;
        String deviceId = EIMClient.getDeviceId();
        RequestUserRankBody requestUserRankBody = new RequestUserRankBody();
        requestUserRankBody.sourceApp = packageName;
        requestUserRankBody.startTime = "" + System.currentTimeMillis();
        requestUserRankBody.domain = "eleme";
        requestUserRankBody.sysType = "ANDROID";
        requestUserRankBody.appName = appName;
        requestUserRankBody.appVersion = versionName;
        requestUserRankBody.industryType = industryType;
        requestUserRankBody.userTypeCode = curRoleCode;
        requestUserRankBody.deviceId = deviceId;
        requestUserRankBody.cid = getCidWithoutSuffix(cid);
        return requestUserRankBody;
    }

    private static String getCidWithoutSuffix(String cid) {
        if (AndroidInstantRuntime.support($ipChange, "2041034915")) {
            return (String) $ipChange.ipc$dispatch("2041034915", new Object[]{cid});
        } else if (cid == null || !cid.endsWith("@eleme")) {
            return cid;
        } else {
            return cid.substring(0, cid.length() - 6);
        }
    }
}
