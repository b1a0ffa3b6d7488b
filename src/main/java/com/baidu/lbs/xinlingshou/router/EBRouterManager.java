/*
 * Turns app URLs into page navigation. initProcessor registers one processor with ERouter. That
 * processor skips empty and agoo thirdpush URLs and can rewrite the rest through
 * ERouterRedirection. It lets JumpByUrlManager try the URL first and falls back to ARouter only
 * when that returns false. route sends shopkeeper native openIMChat links to IMRouter and hands
 * every other URL to ERouter.route. When AndroidInstantRuntime.support accepts a method's id, that
 * method passes its arguments to ipc$dispatch and skips its own body.
 */
package com.baidu.lbs.xinlingshou.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.im.chat.IMRouter;
import com.baidu.lbs.xinlingshou.router.redirection.ERouterRedirection;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.erouter.processor.ERouterProcessor;
import com.valravel.ebai.util.AlertMessage;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

public class EBRouterManager {
    private static transient IpChange $ipChange;
    public static String TAG = EBRouterManager.class.getSimpleName();

    public EBRouterManager() {
    }

    public static void initProcessor() {
        IpChange change = $ipChange;
        // The processor is registered only when support rejects this id; otherwise the else branch
        // dispatches the call and nothing is registered here.
        if (!AndroidInstantRuntime.support(change, "-1286639273")) {
            ERouter.registerProcessor(new ERouterProcessor() {
                private static transient IpChange $ipChange;

                public void route(Context context, String url) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-893213483")) {
                        change.ipc$dispatch("-893213483", new Object[]{this, context, url});
                    } else if (!TextUtils.isEmpty(url)) {
                        // URLs with the agoo thirdpush prefix are dropped entirely: no navigation
                        // and no alert.
                        if (!url.startsWith("agoo://com.baidu.lbs.xinlingshou/thirdpush?")) {
                            String realCallUrl = url;
                            // Redirection runs only when the stored switch is exactly "1"; a
                            // missing key reads as "0" and the URL passes through unchanged.
                            if ("1".equals(SettingsManager.getInstance().getString("key_router_redirection_switch", "0"))) {
                                realCallUrl = ERouterRedirection.getInstance().router(url);
                            }

                            // A true result means JumpByUrlManager handled the URL itself, so
                            // ARouter is not used.
                            if (!JumpByUrlManager.jumpByUrl(context, realCallUrl)) {
                                try {
                                    Uri parseRealCallUrl = Uri.parse(realCallUrl);
                                    String temp = parseRealCallUrl.getPath();
                                    // The first path segment becomes the group: for
                                    // /mine/soundsetting, indexOf gives 5 and substring(1, 5)
                                    // gives mine. A path with no second slash makes indexOf return
                                    // -1 and substring throw, and a null path throws as well; both
                                    // end in the catch below.
                                    int firstIndex = temp.indexOf("/", 1);
                                    String group = temp.substring(1, firstIndex);
                                    // A path such as //x yields an empty group, and the
                                    // HandlerException is caught below like any other failure.
                                    if (TextUtils.isEmpty(group)) {
                                        throw new HandlerException("ARouter::Extract the default group failed! There's nothing between 2 '/'!");
                                    }

                                    ARouter.getInstance().build(parseRealCallUrl).navigation(context, new NavCallback() {
                                        private static transient IpChange $ipChange;

                                        public void onLost(Postcard postcard) {
                                            IpChange innerIpChange = $ipChange;
                                            if (AndroidInstantRuntime.support(innerIpChange, "1324582510")) {
                                                innerIpChange.ipc$dispatch("1324582510", new Object[]{this, postcard});
                                            } else {
                                                // An unmatched route shows an alert with the
                                                // postcard's URI after the base onLost has run.
                                                super.onLost(postcard);
                                                AlertMessage.show("No route match：" + postcard.getUri());
                                            }
                                        }

                                        public void onArrival(Postcard postcard) {
                                            IpChange innerIpChange = $ipChange;
                                            if (AndroidInstantRuntime.support(innerIpChange, "-369997975")) {
                                                innerIpChange.ipc$dispatch("-369997975", new Object[]{this, postcard});
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    // Any exception from parsing, group extraction or navigation
                                    // ends here and shows the URL actually tried, after
                                    // redirection.
                                    AlertMessage.show("Route failed：" + realCallUrl);
                                }

                            }
                        }
                    }
                }
            });
        } else {
            change.ipc$dispatch("-1286639273", new Object[0]);
        }

    }

    /**
     * url must be non-null, because startsWith is called on it before any check; params is only
     * used for the IM chat case.
     */
    public static void route(Context context, String url, ReadableMap params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "928912462")) {
            change.ipc$dispatch("928912462", new Object[]{context, url, params});
        } else {
            if (url.startsWith("shopkeeper://native?")) {
                String temp = url.substring(20);
                if (!TextUtils.isEmpty(temp)) {
                    HashMap<String, String> routerParams = JumpByUrlManager.parseUrlToMap(temp);
                    // Only a pageName of exactly openIMChat goes to IMRouter, and the method
                    // returns without touching ERouter; other native links fall through.
                    if ("openIMChat".equals(routerParams.get("pageName"))) {
                        IMRouter.route(routerParams, params, "REFER_RN_LIST");
                        return;
                    }
                }
            }

            ERouter.route(context, url);
        }

    }
}
