/*
 * Turns a plugin URL from the web side into a launch of BaseBridgeWebActivity. The two-argument
 * entry first hands the URL to WebPluginOpen.openPluginWithForceUpdate. When that returns false,
 * it falls back to the three-argument overload, which tries openPlugin and, if no plugin URL can
 * be derived, either opens the fallback plugin or shows a failure toast. openPlugin reads
 * pageData, title and the setResult flag from the URL's query, then chooses an ordinary start or a
 * start-for-result. Every method begins with a PatchProxy check, and when a patch claims the call
 * the body below it is skipped.
 */
package com.baidu.lbs.services.bridge;

import com.baidu.lbs.uilib.websdk.base_web.websdk.plugin.WebPluginOpen$OnPluginForceUpdateListener;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.lbs.uilib.websdk.base_web.websdk.plugin.WebPluginOpen;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebPluginCallUtil
{
    /**
     * Patch hook read by every PatchProxy check in this class; while no patch assigns it, each
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String WEB_PLUGIN_CALL_SCHEME = "shopkeeper://plugin";
    public static final String EMPTY_PLUGIN_SCHEME = "emptyplugin://";

    /**
     * web端带参数调用该方法
     * @param url
     */
    public static void webPluginCall(final String url, final Context context)
    {
        // When PatchProxy reports a patch for this method, the call goes to the patch with the
        // same arguments and this method returns without running its own body.
        if (PatchProxy.isSupport(new Object[] { url, context }, null, changeQuickRedirect, true, 5699,
                                 new Class[] { String.class, Context.class }, void.class)) {
            PatchProxy.accessDispatch(new Object[] { url, context }, null, changeQuickRedirect, true, 5699,
                                      new Class[] { String.class, Context.class }, void.class);
            return;
        }
            // Both listener callbacks show a toast and then call openPlugin with the same url and
            // context, so the plugin is opened whether the update succeeded or failed;
            // openPlugin's boolean result is ignored there.
            if (!WebPluginOpen.openPluginWithForceUpdate(context, url,
                new WebPluginOpen$OnPluginForceUpdateListener()
                {
                    @Override
                    public void onUpdateSuccess()
                    {
                        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, 5697,
                                                 new Class[] {}, void.class)) {
                            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, 5697,
                                                      new Class[] {}, void.class);
                            return;
                        }
                        Toast.makeText(context, "更新完成,打开新版插件", Toast.LENGTH_SHORT).show();
                        openPlugin(url, context);
                    }

                    @Override
                    public void onUpdateFailure()
                    {
                        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, 5698,
                                                 new Class[] {}, void.class)) {
                            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, 5698,
                                                      new Class[] {}, void.class);
                            return;
                        }
                        Toast.makeText(context, "更新失败,打开旧版插件", Toast.LENGTH_SHORT).show();
                        openPlugin(url, context);
                    }
                }))
            {
                // Reached only when openPluginWithForceUpdate returns false; hasInstalled is false
                // here, so if openPlugin also fails the user sees the failure toast, never the
                // fallback plugin.
                webPluginCall(url, context, false);
                return;
            }
    }

    /**
     * web端带参数调用该方法
     * @param url
     * @param hasInstalled 是否已经安装
     */
    public static void webPluginCall(final String url, final Context context, final boolean hasInstalled)
    {
        // The boolean argument is boxed as a Byte of 1 or 0 for the PatchProxy argument array,
        // while the Class array still names boolean.class.
        if (PatchProxy.isSupport(new Object[] { url, context, new Byte(hasInstalled ? (byte) 1 : (byte) 0) }, null,
                                 changeQuickRedirect, true, 5700,
                                 new Class[] { String.class, Context.class, boolean.class }, void.class)) {
            PatchProxy.accessDispatch(new Object[] { url, context, new Byte(hasInstalled ? (byte) 1 : (byte) 0) }, null,
                                      changeQuickRedirect, true, 5700,
                                      new Class[] { String.class, Context.class, boolean.class }, void.class);
            return;
        }
        // openPlugin returns true as soon as WebPluginOpen yields a non-empty plugin URL, so the
        // branches below run only when no plugin URL could be derived.
        if(openPlugin(url, context) )
        {
            return;
        }
        // With hasInstalled true the fallback plugin is opened from the raw url; otherwise a toast
        // on the application context reports the failure.
        if (hasInstalled)
        {
            openEmptyPlugin(url);
        }
        else
        {
            Toast.makeText(DuApp.getAppContext(), "抱歉，启动失败，请稍后重试", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 打开网页
     * @param url
     */
    static boolean openPlugin(String url, Context context)
    {
        if (PatchProxy.isSupport(new Object[] { url, context }, null, changeQuickRedirect, true, 5701,
                                 new Class[] { String.class, Context.class }, boolean.class)) {
            return (boolean)PatchProxy.accessDispatch(new Object[] { url, context }, null, changeQuickRedirect, true, 5701,
                                                      new Class[] { String.class, Context.class }, boolean.class);
        }
        // Query values are read from the incoming url, while the page actually opened is the
        // converted pluginUrl.
        Uri uri = Uri.parse(url);

        String pluginUrl = WebPluginOpen.getPluginOpenUrl(url);

        // An empty or null converted URL is the only false result, and callers use it to decide on
        // a fallback.
        if (TextUtils.isEmpty(pluginUrl))
        {
            return false;
        }

        try
        {
            String pageData = uri.getQueryParameter("pageData");
            String title = uri.getQueryParameter("title");

            String settingResult = uri.getQueryParameter(WebViewUtils.CHANGE_PAGE_FOR_RESULT);
            // A missing setResult parameter counts as "0", so only setResult=1 leads to a
            // start-for-result; e.g. "...?setResult=1&title=A" goes to toWebPluginByHttpForResult
            // with title "A".
            if (TextUtils.isEmpty(settingResult))
            {
                settingResult = "0";
            }
            if (settingResult.equals(WebViewUtils.START_ACTIVITY_FOR_RESULT_CODE))
            {
                // This path needs context to be an Activity; for any other context nothing starts,
                // yet true is still returned.
                toWebPluginByHttpForResult(context, pluginUrl, pageData, title);
            }
            else
            {
                toWebPluginByHttp(pluginUrl, pageData, title);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // True is returned even if reading the query or launching threw, because the catch above
        // only logs.
        return true;
    }

    /**
     * 打开兜底插件
     * @param url
     */
    private static void openEmptyPlugin(String url)
    {
        if (PatchProxy.isSupport(new Object[] { url }, null, changeQuickRedirect, true, 5702,
                                 new Class[] { String.class }, void.class)) {
            PatchProxy.accessDispatch(new Object[] { url }, null, changeQuickRedirect, true, 5702,
                                      new Class[] { String.class }, void.class);
            return;
        }

        try
        {
            Uri uri = Uri.parse(url);

            String pageData = uri.getQueryParameter("pageData");
            String title = uri.getQueryParameter("title");

            // The full url, query included, follows the fallback prefix, and pageData and title
            // are also passed separately as extras.
            toWebPluginByHttp(EMPTY_PLUGIN_SCHEME + url, pageData, title);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void toWebPluginByHttp(String url, String pageData, String title)
    {
        if (PatchProxy.isSupport(new Object[] { url, pageData, title }, null, changeQuickRedirect, true, 5703,
                                 new Class[] { String.class, String.class, String.class }, void.class)) {
            PatchProxy.accessDispatch(new Object[] { url, pageData, title }, null, changeQuickRedirect, true, 5703,
                                      new Class[] { String.class, String.class, String.class }, void.class);
            return;
        }
        try
        {
            // A null url throws here and the empty catch swallows it, so nothing starts; an empty
            // url is skipped silently.
            if (!url.isEmpty())
            {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra("key_title", title);
                intent.putExtra("key_url", url);
                intent.putExtra("pagedata", pageData);
                // The target is named explicitly as BaseBridgeWebActivity; ACTION_VIEW does not
                // select the activity.
                intent.setClass(DuApp.getAppContext(), BaseBridgeWebActivity.class);
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DuApp.getAppContext().startActivity(intent);
            }
        }
        catch (Exception e)
        {
        }
    }

    public static void toWebPluginByHttpForResult(Context context, String url, String pageData, String title)
    {
        if (PatchProxy.isSupport(new Object[] { context, url, pageData, title }, null, changeQuickRedirect, true, 5704,
                                 new Class[] { Context.class, String.class, String.class, String.class }, void.class)) {
            PatchProxy.accessDispatch(new Object[] { context, url, pageData, title }, null, changeQuickRedirect, true, 5704,
                                      new Class[] { Context.class, String.class, String.class, String.class }, void.class);
            return;
        }
        try
        {
            if (!TextUtils.isEmpty(url))
            {
                // startActivityForResult exists only on Activity, so a non-Activity context makes
                // this method a no-op with no fallback.
                if (context instanceof Activity)
                {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.putExtra("key_title", title);
                    intent.putExtra("key_url", url);
                    intent.putExtra("pagedata", pageData);
                    // The request code passed with this start is TO_WEBVIEW_REQUEST (522), so the
                    // starting Activity can tell this result apart from others.
                    intent.setClass(DuApp.getAppContext(), BaseBridgeWebActivity.class);
                    ((Activity)context).startActivityForResult(intent, WebViewUtils.TO_WEBVIEW_REQUEST);
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
