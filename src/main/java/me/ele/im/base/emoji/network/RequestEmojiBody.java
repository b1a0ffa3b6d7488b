/*
 * Builds the request body shared by both emoji requests: app, user, industry and device fields
 * taken from the current context and managers, plus the emoji id.
 */
package me.ele.im.base.emoji.network;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.industry.IndustryTypeManager;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.AppUtils;

public class RequestEmojiBody extends RequestBody {
    private static transient /* synthetic */ IpChange $ipChange;
    public String emojiId;

    /**
     * Each call reads the current role, industry and app name, so a body reflects the state at
     * creation time. The same factory serves the version request, with the stored emoji id, and
     * the data request, with the id from the version reply.
     */
    public static RequestEmojiBody createVersionBody(Context context, String id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "179029891")) {
            return (RequestEmojiBody) ipChange.ipc$dispatch("179029891", new Object[]{context, id});
        }

        String packageName = AppUtils.getPackageName(context);
        String versionName = AppUtils.getVersionName(context);
        String curUserType = EIMUserManager.INT().getCurRoleCode();
        String curIndustryType = IndustryTypeManager.getInstance().getCurrentType().name;
        String curAppName = AppNameTypeManager.getInstance().getCurrentType().name;

        String deviceId = EIMClient.getDeviceId();

        RequestEmojiBody body = new RequestEmojiBody();

        body.sourceApp = packageName;
        // The current time in milliseconds, as a decimal string.
        body.startTime = "" + System.currentTimeMillis();
        body.domain = "eleme";
        body.sysType = "ANDROID";
        body.appName = curAppName;
        body.appVersion = versionName;
        body.industryType = curIndustryType;
        body.userTypeCode = curUserType;
        body.deviceId = deviceId;
        body.emojiId = id;

        return body;
    }
}
