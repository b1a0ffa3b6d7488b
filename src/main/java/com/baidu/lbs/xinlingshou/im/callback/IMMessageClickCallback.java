/*
 * Turns a tapped chat message into navigation. The message's url entry must be an app router link
 * or an http(s) link, and a web link is wrapped into the app's webview container route. Before
 * routing, optional version bounds in the link's query are checked against the running app
 * version. An alert is shown when the link is invalid or the version is out of range.
 */
package com.baidu.lbs.xinlingshou.im.callback;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.flutter.router.UrlUtil;
import com.baidu.lbs.xinlingshou.im.utils.StringUtil;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;

import java.net.URLEncoder;
import java.util.Map;

import me.ele.im.uikit.message.callback.EIMMsgCallback;

public class IMMessageClickCallback implements EIMMsgCallback {
    @Override
    public void onMsgClick(Context context, int type, Map<String, String> map) {
        // Null or empty maps are ignored, so the handler always gets at least one entry.
        if (map == null || map.size() <= 0) {
            return;
        }
        // Every message type, listed or not, reaches the same handler.
        switch (type) {
            case 6:
            case 12:
                handleUrlClick(context, map);
                break;
            case 15:
                handleUrlClick(context, map);
                break;

            default:
                handleUrlClick(context, map);
                break;
        }
    }

    private void handleUrlClick(Context context, Map<String, String> map) {
        String url = map.get("url");
        if (!StringUtil.isBlank(url)) {
            if (!url.startsWith("shopkeeper")) {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    AlertMessage.show("跳转错误：跳转链接无效");
                    return;
                }
                url = "shopkeeper://retailers/container/webview?key_url="+URLEncoder.encode(url);
            }

            if (isVersionSupported(url)) {
                ERouter.route(context, url);
            } else {
                AlertMessage.show("跳转错误:当前APP版本不支持该跳转");
            }
        }
    }

    /**
     * When key_versionMin is present, the jump is allowed if compareVersion(versionMin, current)
     * is zero or less and any key_versionMax is not below the current version.
     */
    private boolean isVersionSupported(String url) {
        UrlUtil.UrlEntity urlEntry = null;
        try {
            // A parse failure leaves urlEntry null, which counts as supported at the final return.
            urlEntry = UrlUtil.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (urlEntry != null && urlEntry.params != null) {
            String versionMin = urlEntry.params.get("key_versionMin");
            String versionMax = urlEntry.params.get("key_versionMax");
            try {
                if (TextUtils.isEmpty(versionMin)) {
                    // With no min bound, only the max bound decides, and a missing max as well
                    // means there is no restriction.
                    if (TextUtils.isEmpty(versionMax)) {
                        return true;
                    }
                    int compare = Util.compareVersion(versionMax, AppUtils.getVersionName());
                    if (compare >= 0) {


                        return true;
                    } else {
                        return false;
                    }

                } else {
                    int compare = Util.compareVersion(versionMin, AppUtils.getVersionName());
                    if (compare <= 0 && (TextUtils.isEmpty(versionMax)
                            || Util.compareVersion(versionMax, AppUtils.getVersionName()) >= 0)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } catch (Exception e) {
                // A comparison error falls through to the final return, just as a parse failure
                // does, so the jump is allowed.
                e.printStackTrace();
            }
        }
        return true;
    }
}
