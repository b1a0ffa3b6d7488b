package me.ele.pay.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.foundation.Application;
import me.ele.pay.PayEvents;
import me.ele.pay.biz.BizPayCallback;
import me.ele.pay.biz.BizPayCallbackHandler;
import me.ele.pay.model.PayError;
import me.ele.pay.model.PayMethod;

public class AlipayApi implements IPayApi {
    private static transient IpChange $ipChange;
    /**
     * Created eagerly when the class loads; with the private constructor below, getInstance is the
     * only way to reach it.
     */
    private static final AlipayApi instance = new AlipayApi();

    public static AlipayApi getInstance() {
        IpChange change = $ipChange;
        // When support() is true for this key, the call and its arguments go to the registered
        // IpChange and the body below never runs; every method in this file begins with the same
        // check.
        if (AndroidInstantRuntime.support(change, "1913105770")) {
            return (AlipayApi) change.ipc$dispatch("1913105770", new Object[0]);
        }
        return instance;
    }

    private AlipayApi() {
    }

    /**
     * Opens url in whichever activity handles ACTION_VIEW for it; with no handler startActivity
     * throws ActivityNotFoundException, which is why the scheme branches check isAlipayInstalled
     * first.
     */
    public static void openUrl(Context ctx, String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2102247452")) {
            change.ipc$dispatch("-2102247452", new Object[]{ctx, url});
            return;
        }
        ctx.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }

    /**
     * Callback variant: outcomes go through BizPayCallbackHandler with status "0" for failure, "1"
     * for success and "2" for abort, and the third argument is Alipay's resultStatus wherever one
     * exists.
     */
    public void pay(final Activity activity, final String payMethodName, String payInfo, final String params, final BizPayCallback payCallback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2091385185")) {
            change.ipc$dispatch("2091385185", new Object[]{this, activity, payMethodName, payInfo, params, payCallback});
            return;
        }
        // A null or empty params string leaves nothing to pay with, so this fails synchronously
        // with resultStatus "4000" before any thread is started.
        if (TextUtils.isEmpty(params)) {
            PayTracker.trackThirdPartyFail(payMethodName, payInfo, params);
            BizPayCallbackHandler.handleFailureMsg(payCallback, "0", "4000", "请切换其他支付方式重试");
        } else {
            // An Alipay app deep link is opened directly, and this method reports no result on
            // that path; the failure message is sent only when no app can handle the scheme.
            if (params.startsWith("alipays://")) {
                if (isAlipayInstalled()) {
                    openUrl(activity, params);
                } else {
                    BizPayCallbackHandler.handleFailureMsg(payCallback, "0", "4000", "未安装支付宝");
                }

            } else {
                // The Handler is bound to the activity's main looper and created here on the
                // calling thread, so the worker thread has a way to post back to the UI thread.
                final Handler handler = new Handler(activity.getMainLooper());
                Runnable task = new Runnable() {
                    private transient IpChange $ipChange;

                    public void run() {
                        IpChange change1 = $ipChange;
                        if (AndroidInstantRuntime.support(change1, "1089461429")) {
                            change1.ipc$dispatch("1089461429", new Object[]{this});
                            return;
                        }
                        // PayTask.pay blocks until the Alipay flow finishes, which is why it runs
                        // on the plain Thread started at the end of this branch rather than on the
                        // caller's thread.
                        PayTask payTask = new PayTask(activity);
                        final String result = payTask.pay(params, false);
                        // Result handling is posted to the main looper so callbacks and any UI
                        // work they do run on the UI thread.
                        handler.post(new Runnable() {
                            private transient IpChange $ipChange;

                            public void run() {
                                IpChange change2 = $ipChange;
                                if (AndroidInstantRuntime.support(change2, "1415855554")) {
                                    change2.ipc$dispatch("1415855554", new Object[]{this});
                                    return;
                                }
                                AlipayResult alipayResult = new AlipayResult(result);
                                // Cancel (6001) is checked first, then success (9000); isFalied is
                                // true for every other status, e.g. "8000" or the empty status
                                // left by an unparsable string, so each result string produces
                                // exactly one callback.
                                if (alipayResult.isCanceled()) {
                                    PayTracker.trackThirdPartyFail(payMethodName, params, alipayResult.getError());
                                    BizPayCallbackHandler.handleAbortMsg(payCallback, "2", alipayResult.getResultStatus(), "用户取消");
                                } else {
                                    if (alipayResult.isSucessed()) {
                                        PayTracker.trackThirdPartySuccess(payMethodName, params);
                                        BizPayCallbackHandler.handleSuccessMsg(payCallback, "1", alipayResult.getResultStatus(), payMethodName);
                                    } else {
                                        if (alipayResult.isFalied()) {
                                            PayTracker.trackThirdPartyFail(payMethodName, params, alipayResult.getError());
                                            BizPayCallbackHandler.handleFailureMsg(payCallback, "0", alipayResult.getResultStatus(), payMethodName);
                                        }

                                    }
                                }
                            }
                        });
                    }
                };
                (new Thread(task)).start();
            }
        }
    }

    /**
     * Event variant with the same branching, but outcomes go to PayEvents: failures as PayError
     * objects, cancel as setPayCancelled, and success with the PayMethod looked up from
     * payMethodName.
     */
    public void pay(final Activity activity, final String payMethodName, String payInfo, final String params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "153558107")) {
            change.ipc$dispatch("153558107", new Object[]{this, activity, payMethodName, payInfo, params});
            return;
        }
        if (TextUtils.isEmpty(params)) {
            PayTracker.trackThirdPartyFail(payMethodName, payInfo, params);
            PayEvents.setPayFailed(new PayError() {
                private transient IpChange $ipChange;

                public String getErrCode() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "894779187")) {
                        return (String) change.ipc$dispatch("894779187", new Object[]{this});
                    }
                    return "2005";
                }

                public String getErrMsg() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1855048561")) {
                        return (String) change.ipc$dispatch("1855048561", new Object[]{this});
                    }
                    return "请切换其他支付方式重试";
                }
            });
        } else {
            if (params.startsWith("alipays://")) {
                if (isAlipayInstalled()) {
                    openUrl(activity, params);
                } else {
                    PayEvents.setPayFailed(new PayError() {
                        private transient IpChange $ipChange;

                        public String getErrCode() {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "-1288897740")) {
                                return (String) change.ipc$dispatch("-1288897740", new Object[]{this});
                            }
                            return "2006";
                        }

                        public String getErrMsg() {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "-155055280")) {
                                return (String) change.ipc$dispatch("-155055280", new Object[]{this});
                            }
                            return "未安装支付宝";
                        }
                    });
                }

            } else {
                // Same threading as the callback variant: the Handler is created on the caller's
                // thread, and the blocking SDK call runs on a new Thread.
                final Handler handler = new Handler(activity.getMainLooper());
                Runnable task = new Runnable() {
                    private transient IpChange $ipChange;

                    public void run() {
                        IpChange change1 = $ipChange;
                        if (AndroidInstantRuntime.support(change1, "-37934664")) {
                            change1.ipc$dispatch("-37934664", new Object[]{this});
                            return;
                        }
                        PayTask payTask = new PayTask(activity);
                        final String result = payTask.pay(params, false);
                        handler.post(new Runnable() {
                            private transient IpChange $ipChange;

                            public void run() {
                                IpChange change2 = $ipChange;
                                if (AndroidInstantRuntime.support(change2, "319968773")) {
                                    change2.ipc$dispatch("319968773", new Object[]{this});
                                    return;
                                }
                                // Declared final so the anonymous PayError below can read the
                                // status and error text whenever it is asked for them.
                                final AlipayResult alipayResult = new AlipayResult(result);
                                if (alipayResult.isCanceled()) {
                                    PayTracker.trackThirdPartyFail(payMethodName, params, alipayResult.getError());
                                    PayEvents.setPayCancelled();
                                } else {
                                    if (alipayResult.isSucessed()) {
                                        PayTracker.trackThirdPartySuccess(payMethodName, params);
                                        PayEvents.setPaySucceed(PayMethod.getAliPayMethod(payMethodName));
                                    } else {
                                        if (alipayResult.isFalied()) {
                                            PayTracker.trackThirdPartyFail(payMethodName, params, alipayResult.getError());
                                            // For SDK failures the error code is the raw Alipay
                                            // resultStatus, e.g. "4000", and the message comes
                                            // from AlipayResult.getError, which falls back to
                                            // result or memo text.
                                            PayEvents.setPayFailed(new PayError() {
                                                private transient IpChange $ipChange;

                                                public String getErrCode() {
                                                    IpChange change3 = $ipChange;
                                                    if (AndroidInstantRuntime.support(change3, "2020950671")) {
                                                        return (String) change3.ipc$dispatch("2020950671", new Object[]{this});
                                                    }
                                                    return alipayResult.getResultStatus();
                                                }

                                                public String getErrMsg() {
                                                    IpChange change3 = $ipChange;
                                                    if (AndroidInstantRuntime.support(change3, "1475734677")) {
                                                        return (String) change3.ipc$dispatch("1475734677", new Object[]{this});
                                                    }
                                                    return alipayResult.getError();
                                                }
                                            });
                                        }

                                    }
                                }
                            }
                        });
                    }
                };
                (new Thread(task)).start();
            }
        }
    }

    public static boolean isAlipayInstalled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1155253551")) {
            return (Boolean) change.ipc$dispatch("-1155253551", new Object[0]);
        }
        return (new Intent("android.intent.action.VIEW", Uri.parse("alipays://"))).resolveActivity(Application.getApplicationContext().getPackageManager()) != null;
    }

    /**
     * Returns the package name plus ".pay.alipay", e.g. a package "com.example.shop" gives
     * "com.example.shop.pay.alipay".
     */
    public static String getCallbackScheme() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-122666515")) {
            return (String) change.ipc$dispatch("-122666515", new Object[0]);
        }
        return Application.getApplicationContext().getPackageName() + ".pay.alipay";
    }
}
