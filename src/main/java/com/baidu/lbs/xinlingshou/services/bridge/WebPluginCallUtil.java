/*
 * Opens web plugins described by a plugin URL by launching NewWebContainerActivity. The
 * one-argument webPluginCall first lets WebPluginOpen handle a forced update. If WebPluginOpen
 * takes charge, its listener later shows a toast and opens the plugin. Otherwise it falls back to
 * the three-argument form, which opens directly and on failure shows a failure toast or opens an
 * empty-plugin shell. tryOpenWebPlugin resolves the launch URL through WebPluginOpen and reads the
 * pageData, title and setResult query parameters.
 */
package com.baidu.lbs.xinlingshou.services.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.web.NewWebContainerActivity;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.web.plugin.WebPluginOpen;

public class WebPluginCallUtil {
    private static transient IpChange $ipChange;

    public static final String WEB_PLUGIN_CALL_SCHEME = "shopkeeper://plugin";
    /**
     * Prepended to the whole incoming URL in openEmptyPlugin, not to a resolved prefix.
     */
    public static final String EMPTY_PLUGIN_SCHEME = "emptyplugin://";

    // 先尝试强制更新插件，未处理时直接打开
    public static void webPluginCall(String url, final Context context) {
        if (AndroidInstantRuntime.support($ipChange, "1173359516")) {
            $ipChange.ipc$dispatch("1173359516", new Object[]{url, context});
            return;
        }
        final String pluginUrl = url;
        // True means the force-update path has taken charge of opening. The callbacks then open
        // the plugin themselves, so this method returns at once.
        boolean callPlugin = WebPluginOpen.openPluginWithForceUpdate(context, pluginUrl, new WebPluginOpen.OnPluginForceUpdateListener() {
            @Override
            public void onUpdateSuccess() {
                if (AndroidInstantRuntime.support($ipChange, "2073732921")) {
                    $ipChange.ipc$dispatch("2073732921", new Object[]{this});
                    return;
                }
                Toast.makeText(context, "更新完成,打开新版插件", Toast.LENGTH_SHORT).show();
                // Both update outcomes go on to open the plugin; only the toast text differs.
                tryOpenWebPlugin(pluginUrl, context);
            }

            @Override
            public void onUpdateFailure() {
                if (AndroidInstantRuntime.support($ipChange, "-450923438")) {
                    $ipChange.ipc$dispatch("-450923438", new Object[]{this});
                    return;
                }
                Toast.makeText(context, "更新失败,打开旧版插件", Toast.LENGTH_SHORT).show();
                tryOpenWebPlugin(pluginUrl, context);
            }
        });

        if (callPlugin) {
            return;
        }

        webPluginCall(url, context, false); // 不请求空壳插件
    }

    public static void webPluginCall(String url, Context context, boolean isCallEmptyPlugin) {
        if (AndroidInstantRuntime.support($ipChange, "2014452408")) {
            $ipChange.ipc$dispatch("2014452408", new Object[]{url, context, new Boolean(isCallEmptyPlugin)});
            return;
        }
        String pluginUrl = url;
        // False only when WebPluginOpen gives no launch prefix for this URL.
        boolean pluginOpen = tryOpenWebPlugin(pluginUrl, context);
        if (!pluginOpen) {
            if (isCallEmptyPlugin) {
                // Only this branch opens the empty-plugin shell. The one-argument entry always
                // passes false, so it shows the toast instead.
                openEmptyPlugin(pluginUrl);
            } else {
                Toast.makeText(AppUtils.getApplicationContext(), "抱歉，启动失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static boolean tryOpenWebPlugin(String pluginUrl, Context context) {
        if (AndroidInstantRuntime.support($ipChange, "335496636")) {
            return ((Boolean) $ipChange.ipc$dispatch("335496636", new Object[]{pluginUrl, context})).booleanValue();
        }
        Uri parse = Uri.parse(pluginUrl);
        String pluginUrlPrefix = WebPluginOpen.getPluginOpenUrl(pluginUrl);
        // With no prefix nothing is launched and false is returned, letting the caller fall back.
        if (TextUtils.isEmpty(pluginUrlPrefix)) {
            return false;
        }
        try {
            String pageData = parse.getQueryParameter("pageData");
            String title = parse.getQueryParameter("title");
            String setResult = parse.getQueryParameter("setResult");
            // An absent setResult counts as "0". Only the exact value "1" opens for a result; any
            // other value opens plainly.
            if (TextUtils.isEmpty(setResult)) {
                setResult = "0";
            }
            // 开插件
            if (setResult.equals("1")) {
                toWebPluginByHttpForResult(context, pluginUrlPrefix, pageData, title);
            } else {
                toWebPluginByHttp(pluginUrlPrefix, pageData, title);
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns true whenever a prefix was found, including when launching threw.
        return true;
    }

    private static void openEmptyPlugin(String pluginUrl) {
        if (AndroidInstantRuntime.support($ipChange, "255894075")) {
            $ipChange.ipc$dispatch("255894075", new Object[]{pluginUrl});
            return;
        }
        try {
            Uri parse = Uri.parse(pluginUrl);
            String pageData = parse.getQueryParameter("pageData");
            String title = parse.getQueryParameter("title");
            toWebPluginByHttp(EMPTY_PLUGIN_SCHEME + pluginUrl, pageData, title);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //直接到插件
    public static void toWebPluginByHttp(String data, String data1, String title) {
        if (AndroidInstantRuntime.support($ipChange, "558079258")) {
            $ipChange.ipc$dispatch("558079258", new Object[]{data, data1, title});
            return;
        }
        try {
            // A null data throws inside the try and is swallowed, so nothing opens and no error
            // reaches the caller.
            if (!data.isEmpty()) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra("key_title", title);
                intent.putExtra("key_url", data);
                intent.putExtra("pagedata", data1);
                // The application context is used, which is why FLAG_ACTIVITY_NEW_TASK is added
                // below.
                intent.setClass(AppUtils.getApplicationContext(), NewWebContainerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getApplicationContext().startActivity(intent);
            }
        } catch (Exception var3) {
        }

    }
    
    /**
     * 打开插件并通过 startActivityForResult 接收结果
     * @param context 须为 Activity，否则不会打开
     */
    public static void toWebPluginByHttpForResult(Context context, String data, String data1, String title) {
        if (AndroidInstantRuntime.support($ipChange, "1684167678")) {
            $ipChange.ipc$dispatch("1684167678", new Object[]{context, data, data1, title});
            return;
        }
        try {
            if (!TextUtils.isEmpty(data) && context instanceof Activity) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra("key_title", title);
                intent.putExtra("key_url", data);
                intent.putExtra("pagedata", data1);
                //需要切换到新的界面接收结果
                intent.setClass(AppUtils.getApplicationContext(), NewWebContainerActivity.class);
                ((Activity) context).startActivityForResult(intent, 522);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
