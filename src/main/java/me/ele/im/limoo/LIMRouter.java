/*
 * Routes a URL with its params. URLs whose scheme is "limoo" go to the built-in plugin manager;
 * all others go to a caller-registered NavRouterInterface. The router sits in a static field set
 * by setNavRouterInterface, so it must be registered before non-limoo URLs can be handled.
 */
package me.ele.im.limoo;

import android.content.Context;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

import me.ele.im.limoo.plugin.LIMPluginManager;
import me.ele.im.limoo.plugin.LIMScheme;

public class LIMRouter {

    private static transient /* synthetic */ IpChange $ipChange;

    public static final String TAG = LIMRouter.class.getSimpleName();

    /**
     * 调用侧实现跳转
     */
    private static NavRouterInterface sNavRouterInterface = null;


    /**
     * 执行跳转
     * @param context
     * @param url
     * @param params
     */
    public static void excuteScheme(Context context, String url, Map params) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-680575099")) {
            ipChange.ipc$dispatch("-680575099", new Object[]{context, url, params});
            return;
        }
        // Parsed here only to read the scheme. TextUtils.equals tolerates null, so a null scheme
        // falls through to the caller's router.
        LIMScheme scheme = new LIMScheme(context, url, params);
        if (TextUtils.equals("limoo", scheme.getScheme())) {
            //内建是插件
            LIMPluginManager.excuteScheme(new LIMScheme(context, url, params));
        } else {
            //调用侧的实现
            if (sNavRouterInterface != null) {
                // Reached only when a router is registered; otherwise non-limoo URLs are dropped
                // without any error or log.
                sNavRouterInterface.excuteScheme(context, url, params);
            }
        }
    }

    /**
     * Replaces any previous router. Passing null turns external routing off.
     */
    public static void setNavRouterInterface(NavRouterInterface routerInterface) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1833090851")) {
            ipChange.ipc$dispatch("1833090851", new Object[]{routerInterface});
            return;
        }
        sNavRouterInterface = routerInterface;
    }

    /**
     * protocol 执行跳转
     */
    public interface NavRouterInterface {
        /**
         * 打开页面
         * @param context
         * @param url
         * @param params
         */
        void excuteScheme(Context context, String url, Map params);
    }
}
