/*
 * Triggers a screen-info report for a Weex instance by reading three private framework fields
 * through reflection: the unicorn extension, the APM extension and the bundle URL. The Field
 * objects are cached in static fields and resolved lazily on the first call, and again on later
 * calls while any of them is still null. The report runs only when each field holds the expected
 * type, and the method returns null on every path that returns.
 */
package com.baidu.lbs.xinlingshou.weex2.config.whitescreen;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.weex.WeexInstance;
import com.taobao.android.weex.WeexInstanceImpl;
import com.taobao.android.weex.ext.WeexApmExtendImpl;
import com.taobao.android.weex.ext.WeexUnicornExtendImpl;
import com.taobao.android.weex.instance.WeexDOMInstance;

import java.lang.reflect.Field;
import java.util.HashMap;

public class WhiteScreenProcedureUtil {

    private static Field unicornExtendField;
    private static Field apmExtendField;
    private static Field bundleUrlField;

    /**
     * Resolves the fields in order inside one try block; if a lookup throws, the fields after it
     * stay null and the next call retries them. mUnicornExtend is looked up on WeexDOMInstance,
     * the other two on WeexInstanceImpl.
     */
    private static void initReflectionFields() {

        try {
            unicornExtendField = WeexDOMInstance.class.getDeclaredField("mUnicornExtend");
            if (unicornExtendField != null) {
                unicornExtendField.setAccessible(true);
            }

            apmExtendField = WeexInstanceImpl.class.getDeclaredField("mApmExtend");
            if (apmExtendField != null) {
                apmExtendField.setAccessible(true);
            }

            bundleUrlField = WeexInstanceImpl.class.getDeclaredField("mBundleUrl");
            if (bundleUrlField != null) {
                bundleUrlField.setAccessible(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static HashMap<String, String> runReportScreenInfo(WeexInstance instance) {

        if (instance == null) {
            return null;
        }

        // Resolution is retried while any field is missing, so a field that never resolves costs a
        // reflection lookup on every call.
        if (unicornExtendField == null || apmExtendField ==
                null || bundleUrlField == null) {
            initReflectionFields();
        }

        if (unicornExtendField != null && apmExtendField != null
                && bundleUrlField != null) {
            try {
                // Reading mUnicornExtend from an instance that is not a WeexDOMInstance throws
                // IllegalArgumentException, which is caught below and leads to the final null
                // return.
                Object object = unicornExtendField.get(instance);
                if (object != null && object instanceof WeexUnicornExtendImpl) {
                    Object apmExtend = apmExtendField.get(instance);
                    Object bundleUrl = bundleUrlField.get(instance);
                    if (apmExtend instanceof WeexApmExtendImpl && bundleUrl instanceof String) {
                        ((WeexUnicornExtendImpl) object).reportScreenInfo((WeexApmExtendImpl) apmExtend,
                                (String) bundleUrl);
                    }

                }
                return null;
            } catch (IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }

        }

        return null;

    }

}
