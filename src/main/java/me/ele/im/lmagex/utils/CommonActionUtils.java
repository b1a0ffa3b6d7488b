/*
 * Routes extension action URLs from the chat screen to native handlers. doExtensionAction maps a
 * URL to an action code, then opens the location picker, gallery or camera through
 * ImageCameraUtils (asking for permission first when it is missing), closes the activity, or
 * passes a smart-reply URL to handleSmartReply. handleSmartReply reads a JSON params query value
 * from the URL and sends its msgContent through the activity's MessageController. Each method
 * first checks AndroidInstantRuntime.support and, when it is true, forwards its arguments to
 * $ipChange.ipc$dispatch instead of running its own body.
 */
package me.ele.im.lmagex.utils;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.im.location.LocationPermissionUtils;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.camera.PermissionUtils;

public class CommonActionUtils {
    private static transient /* synthetic */ IpChange $ipChange;

    public static void doExtensionAction(BaseIMActivity baseIMActivity, String actionUrl) {
        char action;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1601753892")) {
            ipChange.ipc$dispatch("1601753892", new Object[]{baseIMActivity, actionUrl});
        } else if (actionUrl != null) {
            try {
                if ("limoo://v1/toolbox/map".equals(actionUrl)) {
                    action = 2;
                } else if ("limoo://v1/toolbox/album".equals(actionUrl)) {
                    action = 3;
                } else if ("limoo://v1/toolbox/photo".equals(actionUrl)) {
                    action = 4;
                } else if ("eim://util/goback".equals(actionUrl)) {
                    action = 5;
                } else if (actionUrl.startsWith("limoo://v1/message/smartReply")) {
                    action = 6;
                } else {
                    action = 65535;
                }
                switch (action) {
                    case 2:
                        // Map and camera check the broader isPermissionAll, but their fallbacks,
                        // setRequestLocationPermissions and setRequestCameraPermissions, check
                        // only location or only camera. They still open the screen at once when
                        // that single permission is already held.
                        if (LocationPermissionUtils.isPermissionAll(baseIMActivity)) {
                            ImageCameraUtils.onClickLocation(baseIMActivity);
                            return;
                        } else {
                            ImageCameraUtils.setRequestLocationPermissions(baseIMActivity);
                            return;
                        }
                    case 3:
                        if (PermissionUtils.isPermissionRead(baseIMActivity)) {
                            ImageCameraUtils.onClickGallery(baseIMActivity);
                            return;
                        } else {
                            ImageCameraUtils.requestGalleryPermissions(baseIMActivity);
                            return;
                        }
                    case 4:
                        if (PermissionUtils.isPermissionAll(baseIMActivity)) {
                            ImageCameraUtils.onClickCamera(baseIMActivity);
                            return;
                        } else {
                            ImageCameraUtils.setRequestCameraPermissions(baseIMActivity);
                            return;
                        }
                    case 5:
                        baseIMActivity.finish();
                        return;
                    case 6:
                        handleSmartReply(baseIMActivity, actionUrl);
                        return;
                    default:
                        return;
                }
            } catch (Throwable th) {
            }
        }
    }

    private static void handleSmartReply(BaseIMActivity baseIMActivity, String actionUrl) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-212866094")) {
            try {
                if (baseIMActivity != null) {
                    MessageController messageController = (MessageController) baseIMActivity.getSystemService("me.ele.im.service.EIM_SERVICE_MESSAGE_CONTROLLER");
                    if (messageController != null && actionUrl != null) {
                        JSONObject params = JSON.parseObject(Uri.parse(actionUrl).getQueryParameter("params"));
                        if (params != null) {
                            messageController.sendSmartReply(params.getString("msgContent"));
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            ipChange.ipc$dispatch("-212866094", new Object[]{baseIMActivity, actionUrl});
        }
    }
}
