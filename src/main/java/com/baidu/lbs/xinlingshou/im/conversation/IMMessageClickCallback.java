/*
 * Handles clicks on IM messages, acting only when position is 6 and ext carries a non-blank "url".
 * A link already starting with "shopkeeper" is routed as is, an http or https link is wrapped into
 * the shopkeeper webview route with the address encoded, and any other link shows an error. Before
 * routing, curVersionSupportJump checks the running app version against the key_versionMin and
 * key_versionMax parameters of the link.
 */
package com.baidu.lbs.xinlingshou.im.conversation;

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
    public void onMsgClick(Context context, int position, Map<String, String> ext) {
        if(ext == null || ext.size() <= 0) {
            return;
        }
        // Clicks at any other position do nothing.
        if(position == 6) {
            String url =  ext.get("url");
            if(StringUtil.isBlank(url)) {
                return;
            }
            if(!url.startsWith("shopkeeper")) {
                if(url.startsWith("http://") || url.startsWith("https://")) {
                    url = "shopkeeper://retailers/container/webview?key_url=" + URLEncoder.encode(url);
                } else {
                    AlertMessage.show("跳转错误：跳转链接无效");
                    return;
                }
            }
            if(curVersionSupportJump(url)) {
                ERouter.route(context, url);
            } else {
                AlertMessage.show("跳转错误:当前APP版本不支持该跳转");
            }
        }

    }

    /**
     * Returns false only when a bound is present and the comparison rejects it; a parse failure, a
     * missing bound or an exception during comparison all leave the result true.
     */
    private boolean curVersionSupportJump(String url) {
        UrlUtil.UrlEntity entity = null;
        try {
            entity = UrlUtil.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(entity != null && entity.params != null) {
            String versionMin = entity.params.get("key_versionMin");
            String versionMax = entity.params.get("key_versionMax");
            try {
                if(!TextUtils.isEmpty(versionMin)) {
                    int i = Util.compareVersion(versionMin, AppUtils.getVersionName());
                    // A positive result from comparing the minimum with the current version blocks
                    // the jump.
                    if(i > 0) {
                        return false;
                    }
                }
                if(!TextUtils.isEmpty(versionMax)){
                    int i = Util.compareVersion(versionMax, AppUtils.getVersionName());
                    // A negative result from comparing the maximum with the current version blocks
                    // the jump.
                    if(i < 0) {
                        return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
