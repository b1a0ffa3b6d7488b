/*
 * Shows a confirmation dialog with a phone number and, on confirm, places the call directly.
 * showPhoneDialog builds the dialog from call_phone_dialog_layout through the CustomDialog2
 * builder. The confirm listener keeps the context and phone it was given, closes the dialog and
 * then starts an ACTION_CALL intent. In each method, a redirect found through its own class's
 * changeQuickRedirect field sends the call to PatchProxy.accessDispatch instead of running the
 * body.
 */
package com.baidu.lbs.newretail.common_view.pop;

import com.baidu.lbs.xinlingshou.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogBuilder;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCancelClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NicePhoneDialog {
    /**
     * Read by PatchProxy.isSupport at the start of showPhoneDialog; when it holds a redirect, none
     * of the dialog code below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only an Activity context gets a dialog; any other context, including null, fails the
     * instanceof test and nothing is shown.
     */
    public static void showPhoneDialog(final Context context, final String phone) {
        if (PatchProxy.isSupport(new Object[]{context, phone}, null, changeQuickRedirect, true, 2797, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, phone}, null, changeQuickRedirect, true, 2797, new Class[]{Context.class, String.class}, Void.TYPE);
        } else if (context instanceof Activity) {
            // The layout is inflated with no parent, and the phone text goes into its
            // tv_sever_phone view before the builder wraps it.
            final View inflate = View.inflate(context, R.layout.call_phone_dialog_layout, null);
            ((TextView) inflate.findViewById(R.id.tv_sever_phone)).setText(Utils.safe(phone));
            DialogContentView dialogContentView = new DialogContentView(inflate);
            DialogBuilder builder = CustomDialog2.builder(context);
            builder.setContentView(dialogContentView).setCancelable(true).setCancelButton("取消", new OnCancelClickListener() { // from class: com.baidu.lbs.newretail.common_view.pop.NicePhoneDialog.2
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCancelClickListener
                public final void onCancelClick(CustomDialog2 customDialog2, View view) {
                }
            }).setOkButton("拨打", R.color.nice_color_7, new OnOkClickListener() { // from class: com.baidu.lbs.newretail.common_view.pop.NicePhoneDialog.1
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener
                public final void onOkClick(CustomDialog2 customDialog2, View view) {
                    if (PatchProxy.isSupport(new Object[]{customDialog2, view}, this, changeQuickRedirect, false, 2796, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{customDialog2, view}, this, changeQuickRedirect, false, 2796, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                        return;
                    }
                    // The dialog closes first, so it goes away whether or not the number passes
                    // the check or the call starts.
                    customDialog2.dismiss();
                    // The number is dialed only when Util.isOnlyNumber accepts phone; otherwise
                    // confirming just closes the dialog.
                    if (Util.isOnlyNumber(phone)) {
                        // ACTION_CALL dials at once without opening the dialer, so this dialog is
                        // the only step where the user confirms; phone "12345" gives the URI
                        // tel:12345.
                        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
                        // The flag makes the call screen start in a new task rather than on top of
                        // the calling Activity's stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // ACTION_CALL needs the CALL_PHONE permission; if it is missing or no app
                        // handles the intent, startActivity throws, the catch absorbs it and
                        // nothing follows the closed dialog.
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }
            }).setGravity(Gravity.CENTER);
            // All settings chained above must be applied before create(), which builds the dialog
            // from them.
            builder.create().show();
        }
    }
}
