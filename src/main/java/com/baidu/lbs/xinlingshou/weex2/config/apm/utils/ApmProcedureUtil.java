/*
 * Uses reflection on Weex and monitoring-library internals to pull two things out of a
 * WeexInstance: the monitoring ProcedureProxy behind its APM extension, and the first-screen info
 * held by its render component. Field handles are cached in static fields and looked up lazily on
 * first use. They are looked up again whenever any handle in a group is still null. A missing link
 * along either chain, or a failed lookup, gives null.
 */
package com.baidu.lbs.xinlingshou.weex2.config.apm.utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.weex.WeexInstance;
import com.taobao.android.weex.ext.WeexApmExtendImpl;
import com.taobao.android.weex.instance.WeexDOMInstance;
import com.taobao.android.weex_ability.apm.WeexAPMAdapter;
import com.taobao.android.weex_framework.performance.WMInstanceApm;
import com.taobao.android.weex_framework.ui.IRenderComponent;
import com.taobao.monitor.impl.processor.weex.WeexProcessor;
import com.taobao.monitor.procedure.ProcedureProxy;

import java.lang.reflect.Field;
import java.util.HashMap;

public class ApmProcedureUtil {
    private static transient IpChange $ipChange;
    /**
     * A null handle means not yet looked up or not found; findProcedure needs all four of its
     * handles, and getFirstScreenInfo needs both of its own.
     */
    private static Field procedureField;
    private static Field proxyField;
    private static Field unicornExtendField;
    private static Field unicornRenderCompField;
    private static Field apmInstanceField;
    private static Field aliHaAdapterField;

    /**
     * Looks up the fields in chain order. An exception stops at the failing step and is printed,
     * and handles already set are kept, so the caller's all-non-null check fails and the next call
     * tries again.
     */
    private static void initProcedureFields() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1861024266")) {
            change.ipc$dispatch("-1861024266", new Object[0]);
        } else {
            try {
                apmInstanceField = WMInstanceApm.class.getDeclaredField("apmInstance");
                if (apmInstanceField != null) {
                    // setAccessible lets Field.get read the field whatever its declared access.
                    apmInstanceField.setAccessible(true);
                }

                aliHaAdapterField = WeexAPMAdapter.class.getDeclaredField("mAliHaAdapter");
                if (aliHaAdapterField != null) {
                    aliHaAdapterField.setAccessible(true);
                }

                // The processor class is nested in WeexApmAdapterFactory and loaded by name, so a
                // ClassNotFoundException ends the lookup the same way a missing field does.
                Class proxyClass = Class.forName("com.taobao.monitor.impl.processor.weex.WeexApmAdapterFactory$WeexProcessorProxy");
                proxyField = proxyClass.getDeclaredField("proxy");
                if (proxyField != null) {
                    proxyField.setAccessible(true);
                }

                procedureField = WeexProcessor.class.getDeclaredField("procedure");
                if (procedureField != null) {
                    procedureField.setAccessible(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Same lazy lookup for the two handles of the unicorn chain, with failures printed and
     * swallowed.
     */
    private static void initUnicornFields() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1065874794")) {
            change.ipc$dispatch("1065874794", new Object[0]);
        } else {
            try {
                unicornExtendField = WeexDOMInstance.class.getDeclaredField("mUnicornExtend");
                if (unicornExtendField != null) {
                    unicornExtendField.setAccessible(true);
                }

                Class unicornExtendClass = Class.forName("com.taobao.android.weex.ext.WeexUnicornExtendImpl");
                unicornRenderCompField = unicornExtendClass.getDeclaredField("mUnicornRenderComp");
                if (unicornRenderCompField != null) {
                    unicornRenderCompField.setAccessible(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns the ProcedureProxy found by following extend, getApm, apmInstance, mAliHaAdapter,
     * proxy and procedure in turn; a null instance, a null link, or a final object of another type
     * gives null.
     */
    public static ProcedureProxy findProcedure(WeexInstance instance) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-362977474")) {
            return (ProcedureProxy) change.ipc$dispatch("-362977474", new Object[]{instance});
        } else if (instance == null) {
            return null;
        } else {
            // Retried on each call while any handle is missing, so a lookup that keeps failing
            // repeats its reflection every time.
            if (apmInstanceField == null || aliHaAdapterField == null || proxyField == null || procedureField == null) {
                initProcedureFields();
            }

            if (apmInstanceField != null && aliHaAdapterField != null && proxyField != null && procedureField != null) {
                try {
                    WeexApmExtendImpl apmExtend = instance.getExtend(WeexApmExtendImpl.class);
                    if (apmExtend != null) {
                        WMInstanceApm instanceApm = apmExtend.getApm();
                        if (instanceApm != null) {
                            Object apmInstance = apmInstanceField.get(instanceApm);
                            if (apmInstance != null) {
                                Object aliHaAdapter = aliHaAdapterField.get(apmInstance);
                                if (aliHaAdapter != null) {
                                    Object processor = proxyField.get(aliHaAdapter);
                                    if (processor != null) {
                                        Object procedure = procedureField.get(processor);
                                        // instanceof also turns a null procedure into the null
                                        // result.
                                        if (procedure instanceof ProcedureProxy) {
                                            return (ProcedureProxy) procedure;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Reflection errors, such as an object that is not of a field's declaring
                    // class, are printed and give null.
                    e.printStackTrace();
                }

                return null;
            } else {
                return null;
            }
        }
    }

    /**
     * Returns the first-screen info that the render component reports for this instance's id,
     * reached through mUnicornExtend and mUnicornRenderComp. Gives null when the instance is null,
     * a handle is missing, or a link is null or of another type.
     */
    public static HashMap<String, String> getFirstScreenInfo(WeexInstance instance) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1236625137")) {
            return (HashMap) change.ipc$dispatch("-1236625137", new Object[]{instance});
        } else if (instance == null) {
            return null;
        } else {
            // Looked up again on each call until both handles exist.
            if (unicornExtendField == null || unicornRenderCompField == null) {
                initUnicornFields();
            }

            if (unicornExtendField != null && unicornRenderCompField != null) {
                // IllegalAccessException and IllegalArgumentException are caught; the latter is
                // thrown by Field.get if instance is not a WeexDOMInstance. Other errors from
                // getFirstScreenInfo reach the caller.
                try {
                    Object unicornExtend = unicornExtendField.get(instance);
                    if (unicornExtend != null) {
                        Object renderComponent = unicornRenderCompField.get(unicornExtend);
                        if (renderComponent instanceof IRenderComponent) {
                            return ((IRenderComponent) renderComponent).getFirstScreenInfo(instance.getInstanceId());
                        }
                    }
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    e.printStackTrace();
                }

                return null;
            } else {
                return null;
            }
        }
    }
}
