/*
 * Performs the vendor push registration that AssistManager calls for, with one callback per vendor
 * SDK, and tracks each outcome as agoo_vendor_reg with value 1 or 0, tagged with the vendor name
 * and Build.BRAND. Where a token is obtained it is passed to AssistManager.reportToken before
 * tracking. The "xiaomi" and "meizu" paths track success with an empty token as soon as their
 * register call returns without throwing. The "oppo" and "vivo" paths report from SDK callbacks.
 * Failures are printed and tracked with the token "error".
 */
package com.valravel.ebai.push.callback;

import android.content.Context;
import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.monitor.answers.tracker.Trackers;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.hihonor.push.sdk.HonorInstanceId;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.meizu.cloud.pushsdk.PushManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.android.agoo.assist.AssistCallback;
import org.android.agoo.assist.AssistManager;

/**
 * <p>
 *     厂商透传接口
 *
 */
public class AssistCallbackImpl implements AssistCallback {
    /**
     * Same patch hook as in the other classes; each method below runs its own body only when no
     * replacement is registered.
     */
    private static transient IpChange $ipChange;

    @Override
    public void onRegisterHuawei(Context context, String appId) {
        String token;
        if (!AndroidInstantRuntime.support($ipChange, "-1005568058")) {
            try {
                // getToken returns the token within this call for appId and scope "HCM"; it is
                // reported even when empty.
                token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                AssistManager.reportToken(token);
                reportRegisterResult("huawei", true, token);
                return;
            } catch (ApiException e) {
                e.printStackTrace();
                reportRegisterResult("huawei", false, "error");
                return;
            }
        } else {
            $ipChange.ipc$dispatch("-1005568058", new Object[]{this, context, appId});
        }
    }

    @Override
    public void onRegisterXiaomi(Context context, String appId, String appKey) {
        if (!AndroidInstantRuntime.support($ipChange, "340719332")) {
            try {
                // Success means only that registerPush did not throw; no token is known at this
                // point, so an empty one is tracked.
                MiPushClient.registerPush(context, appId, appKey);
                reportRegisterResult("xiaomi", true, "");
            } catch (Exception e) {
                e.printStackTrace();
                reportRegisterResult("xiaomi", false, "error");
            }
        } else {
            $ipChange.ipc$dispatch("340719332", new Object[]{this, context, appId, appKey});
        }
    }

    @Override
    public void onRegisterOppo(Context context, final String appId, String appSecret) {
        if (!AndroidInstantRuntime.support($ipChange, "-683720119")) {
            try {
                boolean isDebug = false;
                // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE, so the Heytap SDK starts in debug mode
                // for debuggable builds.
                if ((context.getApplicationInfo().flags & 2) != 0) {
                    isDebug = true;
                }
                HeytapPushManager.init(context, isDebug);
                // The outcome arrives later in onRegister; only an exception thrown by init or
                // register itself is tracked here as a failure.
                HeytapPushManager.register(context, appId, appSecret, new ICallBackResultService() {
                    private transient IpChange $ipChange;

                    @Override
                    public void onRegister(int code, String registerId) {
                        // code is not examined: whatever registerId arrives is reported and
                        // tracked as a success.
                        if (!AndroidInstantRuntime.support($ipChange, "-1073109369")) {
                            AssistManager.reportToken(registerId);
                            AssistCallbackImpl.this.reportRegisterResult("oppo", true, registerId);
                            return;
                        }
                        $ipChange.ipc$dispatch("-1073109369", new Object[]{this, Integer.valueOf(code), registerId});
                    }

                    @Override
                    public void onUnRegister(int code) {
                        // Like the two callbacks after it, this one does nothing without a patch.
                        if (!AndroidInstantRuntime.support($ipChange, "1491758134")) {
                            return;
                        }
                        $ipChange.ipc$dispatch("1491758134", new Object[]{this, Integer.valueOf(code)});
                    }

                    @Override
                    public void onSetPushTime(int code, String result) {
                        if (!AndroidInstantRuntime.support($ipChange, "-1700354027")) {
                            return;
                        }
                        $ipChange.ipc$dispatch("-1700354027", new Object[]{this, Integer.valueOf(code), result});
                    }

                    @Override
                    public void onGetPushStatus(int code, int status) {
                        if (!AndroidInstantRuntime.support($ipChange, "-798325281")) {
                            return;
                        }
                        $ipChange.ipc$dispatch("-798325281", new Object[]{this, Integer.valueOf(code), Integer.valueOf(status)});
                    }

                    @Override
                    public void onGetNotificationStatus(int code, int status) {
                        if (!AndroidInstantRuntime.support($ipChange, "1191131502")) {
                            return;
                        }
                        $ipChange.ipc$dispatch("1191131502", new Object[]{this, Integer.valueOf(code), Integer.valueOf(status)});
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                reportRegisterResult("oppo", false, "error");
            }
        } else {
            $ipChange.ipc$dispatch("-683720119", new Object[]{this, context, appId, appSecret});
        }
    }

    /**
     * context is final because the listener reads the regId through it after turnOnPush reports
     * back.
     */
    @Override
    public void onRegisterVivo(final Context context) {
        if (!AndroidInstantRuntime.support($ipChange, "-1120317759")) {
            try {
                PushClient.getInstance(context).initialize();
                PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
                    private transient IpChange $ipChange;

                    @Override
                    public void onStateChanged(int state) {
                        if (!AndroidInstantRuntime.support($ipChange, "-2092059714")) {
                            // State 0 counts as success and the regId is then read from the
                            // client; any other state is tracked as a failure with token "error".
                            if (state == 0) {
                                String registId = PushClient.getInstance(context).getRegId();
                                AssistManager.reportToken(registId);
                                AssistCallbackImpl.this.reportRegisterResult("vivo", true, registId);
                                return;
                            }
                            AssistCallbackImpl.this.reportRegisterResult("vivo", false, "error");
                            return;
                        }
                        $ipChange.ipc$dispatch("-2092059714", new Object[]{this, Integer.valueOf(state)});
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                reportRegisterResult("vivo", false, "error");
            }
        } else {
            $ipChange.ipc$dispatch("-1120317759", new Object[]{this, context});
        }
    }

    @Override
    public void onRegisterFlyme(Context context, String appId, String appKey) {
        if (!AndroidInstantRuntime.support($ipChange, "1255835120")) {
            try {
                // Same rule as the "xiaomi" path; this callback is tracked under the tag "meizu".
                PushManager.register(context, appId, appKey);
                reportRegisterResult("meizu", true, "");
            } catch (Exception e) {
                e.printStackTrace();
                reportRegisterResult("meizu", false, "error");
            }
        } else {
            $ipChange.ipc$dispatch("1255835120", new Object[]{this, context, appId, appKey});
        }
    }

    @Override
    public void onRegisterHonor(Context context) {
        if (!AndroidInstantRuntime.support($ipChange, "-845931141")) {
            try {
                // The token is read within this call; any exception, including one from
                // reportToken, is tracked as a failure.
                String token = HonorInstanceId.getInstance(context).getPushToken();
                AssistManager.reportToken(token);
                reportRegisterResult("honor", true, token);
            } catch (Exception e) {
                e.printStackTrace();
                reportRegisterResult("honor", false, "error");
            }
        } else {
            $ipChange.ipc$dispatch("-845931141", new Object[]{this, context});
        }
    }

    /**
     * Tracking errors are printed and swallowed, so a failing tracker never turns a vendor result
     * into an exception. Example: a vivo state of 0 with regId R logs value 1, pushVendor "vivo",
     * the device brand and token R.
     */
    private void reportRegisterResult(String pushVendor, boolean vendorRegSuccess, String token) {
        if (!AndroidInstantRuntime.support($ipChange, "-1965157457")) {
            try {
                Trackers.timingBuilder("agoo_vendor_reg", vendorRegSuccess ? 1L : 0L).tag("pushVendor", pushVendor).tag("brand", Build.BRAND).extra("token", token).log();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            $ipChange.ipc$dispatch("-1965157457", new Object[]{this, pushVendor, Boolean.valueOf(vendorRegSuccess), token});
        }
    }
}
