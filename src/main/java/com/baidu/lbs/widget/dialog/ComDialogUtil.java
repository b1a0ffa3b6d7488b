/*
 * Static helpers that build and show ComDialog prompts. Two are variants of a notice that the
 * customer can no longer be called, each offering a service number; the third is a notice about a
 * committed meal-preparation time. In the call notices a tap anywhere on the content text dials
 * through callUp, while the OK button only closes the dialog. The preparation-time notice reads
 * the cached shop detail and can open HomeActivity at a given page through jumpToFragment.
 */
package com.baidu.lbs.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.xinlingshou.HomeActivity;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ComDialogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts HomeActivity from the application context, passing the page index as the KEY_PAGE_NO
     * extra. Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, hence
     * the flag.
     */
    static void jumpToFragment(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, null, changeQuickRedirect, true, 6727, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index)}, null, changeQuickRedirect, true, 6727, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        Context context = DuApp.getAppContext();
        Intent intent = new Intent();
        intent.setClass(context, HomeActivity.class);
        intent.putExtra(Constant.KEY_PAGE_NO, index);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds the same dialog as showCallFailDialog, but takes the number from the caller instead
     * of a string resource.
     */
    public static void showCallFailDialogNumFromService(final Context context, String servicePhone) {
        if (PatchProxy.isSupport(new Object[]{context, servicePhone}, null, changeQuickRedirect, true, 6723, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, servicePhone}, null, changeQuickRedirect, true, 6723, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        final ComDialog dialog = new ComDialog(context);
        dialog.setTitleText("不能拨打顾客电话了");
        String phoneNum = servicePhone;
        // The number is inserted into the HTML markup as is, inside a font tag that colors it, and
        // Html.fromHtml turns the markup into styled text with a line break. A null servicePhone
        // is appended as the text "null", while callUp skips dialing for null.
        StringBuffer msg = new StringBuffer("订单已结束，如有需求，<br/>可联系商服").append("<font color=\"#228fea\">").append(phoneNum).append("</font>");
        dialog.getContentView().setText(Html.fromHtml(msg.toString()));
        // These copies are final so the anonymous listeners can capture them.
        final String str = servicePhone;
        final ComDialog comDialog = dialog;
        // The tap target is the whole content text, not only the colored number. A tap dials and
        // then closes the dialog.
        dialog.getContentView().setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6718, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6718, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                ComDialogUtil.callUp(context, str);
                comDialog.dismiss();
            }
        });
        final ComDialog comDialog2 = dialog;
        dialog.setOkClickListener(new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 6719, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 6719, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                } else {
                    comDialog2.dismiss();
                }
            }
        });
        // Hides the cancel button and relabels OK, whose listener above only dismisses.
        dialog.getCancelView().setVisibility(View.GONE);
        dialog.getOkView().setText("我知道了");
        dialog.show();
    }

    public static void showCallFailDialog(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 6724, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 6724, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        final ComDialog dialog = new ComDialog(context);
        dialog.setTitleText("不能拨打顾客电话了");
        // Here the service number is read from a string resource through the given context.
        String phoneNum = context.getString(2131231379);
        StringBuffer msg = new StringBuffer("订单已结束，如有需求，<br/>可联系商服").append("<font color=\"#228fea\">").append(phoneNum).append("</font>");
        dialog.getContentView().setText(Html.fromHtml(msg.toString()));
        final String str = phoneNum;
        final ComDialog comDialog = dialog;
        dialog.getContentView().setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6720, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6720, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                ComDialogUtil.callUp(context, str);
                comDialog.dismiss();
            }
        });
        final ComDialog comDialog2 = dialog;
        dialog.setOkClickListener(new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 6721, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 6721, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                } else {
                    comDialog2.dismiss();
                }
            }
        });
        dialog.getCancelView().setVisibility(View.GONE);
        dialog.getOkView().setText("我知道了");
        dialog.show();
    }

    /**
     * Dials number directly with the CALL action instead of opening the dialer. Null or empty
     * numbers are skipped, and any exception from startActivity is logged and a short toast tells
     * the user that the call could not be started.
     */
    public static void callUp(Context context, String number) {
        if (PatchProxy.isSupport(new Object[]{context, number}, null, changeQuickRedirect, true, 6725, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, number}, null, changeQuickRedirect, true, 6725, new Class[]{Context.class, String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(number)) {
            // For number "12345" the URI is tel:12345. Without the call permission, startActivity
            // throws a SecurityException, which lands in the catch below.
            Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + number));
            // NEW_TASK lets this work with a non-Activity context such as the application context.
            phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(phoneIntent);
            } catch (Exception e) {
                Log.w("ComDialogUtil", "callUp failed", e);
                Toast.makeText(context, "拨打电话失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void showCookTimeDialog(Context context) {
        // Stays null unless every link of the shop detail chain below is present.
        String readyTime = null;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 6726, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 6726, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        final ComDialog dialog = new ComDialog(context);
        StringBuffer msg = new StringBuffer();
        ShopInfoDetail shopInfoDetail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
        // Guards each step of shopInfoDetail.constract.overtime_agreement from the shared
        // ShopInfoDetailManager instance; any null link leaves readyTime null.
        if (!(shopInfoDetail == null || shopInfoDetail.constract == null || shopInfoDetail.constract.overtime_agreement == null)) {
            readyTime = shopInfoDetail.constract.overtime_agreement.ready_time;
        }
        // With no ready time nothing is shown at all, so callers get neither a dialog nor any
        // other feedback. For example, ready_time "15" fills the %s, so the message promises food
        // ready within 15 minutes of accepting the order.
        if (!TextUtils.isEmpty(readyTime)) {
            msg.append(String.format("您已承诺接单后%s分钟内出餐，出餐超时骑士有权离开，我们会为您重新安排骑士。如因此导致订单取消，损失由您承担。", new Object[]{readyTime}));
            dialog.getContentView().setText(msg);
            // OK opens HomeActivity at page index 3. Cancel only gets a new label here, so its
            // behavior is whatever ComDialog does by default.
            dialog.getOkView().setText("查看出餐时间");
            dialog.getCancelView().setText("知道了");
            final ComDialog comDialog = dialog;
            dialog.setOkClickListener(new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 6722, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 6722, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    // Navigates first, then dismisses. The activity is started from the
                    // application context, so this step does not rely on the dialog's context.
                    ComDialogUtil.jumpToFragment(3);
                    comDialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
