/*
 * Carries out named actions that page JavaScript sends through the WindVane bridge. Each action
 * becomes a call on the web view's context, when that context is a WebBehavior, or on the web view
 * itself, and the outcome goes back through the callback context as success or error. Every
 * recognised action returns true and any other name returns false. When the $ipChange hook
 * supports this method's key, the whole call is handed to it before any action name is checked.
 */
package com.baidu.lbs.xinlingshou.web.plugin;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.web.WebBehavior;
import com.baidu.lbs.xinlingshou.web.webview.EbWebView;

import java.util.Map;

import org.json.JSONObject;

public class WebAppInterface extends WVApiPlugin {
    private static transient IpChange $ipChange;

    @Override
    protected boolean execute(String action, String params, WVCallBackContext callBackContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "516663650")) {
            return (Boolean) ipChange.ipc$dispatch("516663650", new Object[]{this, action, params, callBackContext});
        }
        if("setCustomPageTitle".equals(action)) {
            if(mWebView.getContext() != null && mWebView.getContext() instanceof WebBehavior && !TextUtils.isEmpty(params)) {
                // The title defaults to empty. If params is not valid JSON or has no "title", the
                // exception is printed, an empty title is still applied and success is still
                // reported.
                String title = "";
                try {
                    JSONObject obj = new JSONObject(params);
                    title = obj.getString("title");
                } catch (Exception e){
                    e.printStackTrace();
                }

                ((WebBehavior) mWebView.getContext()).setCustomTitle(title);
                callBackContext.success();
            } else {
                callBackContext.error();
            }
            return true;
        } else if ("setNaviBarHidden".equals(action)) {

            if(mWebView.getContext() != null && mWebView.getContext() instanceof WebBehavior && !TextUtils.isEmpty(params)) {
                // The flag defaults to "0", so unparsable params or a missing "hidden" key show
                // the title bar. For example, {"hidden":"1"} hides the bar, while {"hidden":"2"}
                // falls through to the error below.
                String hiddenFlag = "0";
                try {
                    JSONObject obj = new JSONObject(params);
                    hiddenFlag = obj.getString("hidden");
                } catch (Exception e){
                    e.printStackTrace();
                }
                if("0".equals(hiddenFlag)) {
                    ((WebBehavior) mWebView.getContext()).showTitleBar();
                    callBackContext.success();
                    return true;
                } else if("1".equals(hiddenFlag)) {
                    ((WebBehavior) mWebView.getContext()).hideTitleBar();
                    callBackContext.success();
                    return true;

                }
            }
            // Reached when the context is not a WebBehavior, when params is empty, or when the
            // flag is neither "0" nor "1".
            callBackContext.error();
            return true;
        } else if("enableHookNativeBack".equals(action)) {
            // Acknowledged with success and nothing else happens.
            callBackContext.success();
            return true;
        } else if("setNaviBarRightItem".equals(action)) {
            if (mWebView.getContext() != null && mWebView.getContext() instanceof WebBehavior) {
                // If params fails to parse, obj stays null and customTitleBarItem receives null,
                // but success is still reported.
                JSONObject obj = null;
                try {
                    obj = new JSONObject(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((WebBehavior) mWebView.getContext()).customTitleBarItem(obj);
                callBackContext.success();
            } else {
                callBackContext.error();
            }
            return true;
        } else if("clearNaviBarRightItem".equals(action)) {
            if (mWebView.getContext() != null && mWebView.getContext() instanceof WebBehavior) {
                ((WebBehavior) mWebView.getContext()).clearNaviBarRightItem(true);
                callBackContext.success();
            } else {
                callBackContext.error();
            }
            return true;
        } else if("showLoadingBox".equals(action)) {
            // The loading-box actions skip the context check and always report success.
            mWebView.showLoadingView();
            callBackContext.success();
            return true;
        } else if("hideLoadingBox".equals(action)) {
            mWebView.hideLoadingView();
            callBackContext.success();
            return true;
        } else if("setPageIdentifier".equals(action)) {
            // This is parsed with fastjson. No callback is sent on any path. The code is applied
            // only when the view is an EbWebView, and a non-string "code" is used as its text form.
            Map map = JSON.parseObject(params, Map.class);
            if (map != null) {
                String code = map.get("code") == null ? null : String.valueOf(map.get("code"));

                if (mWebView instanceof EbWebView) {
                    ((EbWebView) mWebView).setPageCode(code);
                }
            }
            return true;
        }
        // For an unrecognised action no callback is sent and false is returned.
        return false;
    }

}
