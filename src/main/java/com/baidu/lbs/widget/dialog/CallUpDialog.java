/*
 * Shows a confirmation dialog that displays one phone number and, when the user taps OK, closes
 * itself and places a direct call to that number. The caller passes the number to setPhoneNum,
 * which stores it in mPhoneNum and redraws the content text. The OK listener set up in the
 * constructor reads that same field later, so the number dialled is the one from the last
 * setPhoneNum call before OK is tapped.
 */
package com.baidu.lbs.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import com.baidu.lbs.comwmlib.SdLog;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CallUpDialog extends ComDialog {

    /**
     * Each method below except the constructor first asks PatchProxy.isSupport whether a
     * replacement is loaded for its id; if so, PatchProxy.accessDispatch runs the replacement and
     * the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tag.
     */
    private final String TAG = CallUpDialog.class.getName();

    /**
     * The number need to call up.
     */
    String mPhoneNum;
    /**
     * Reads mPhoneNum when OK is tapped rather than when the dialog is created, so setPhoneNum may
     * be called at any time before the tap.
     */
    private DialogInterface.OnClickListener mOkClickListener = new DialogInterface.OnClickListener() {
        public void onClick(final DialogInterface dialog, final int which) {
            if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, false, 6209,
                    new Class[]{DialogInterface.class, int.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, false, 6209,
                        new Class[]{DialogInterface.class, int.class}, Void.TYPE);
            } else {
                // The dialog is closed before the call activity starts; callUp does its own check
                // of the number.
                dismiss();
                // call up
                callUp(mPhoneNum);
            }
        }
    };

    public CallUpDialog(final Context context) {
        super(context);
        // Registered here so every instance dials on OK without further setup by the caller.
        setOkClickListener(mOkClickListener);
    }

    /**
     * Call up the phone number.
     *
     * @param phoneNumber The phone number.
     */
    final void callUp(final String phoneNumber) {
        if (PatchProxy.isSupport(new Object[]{phoneNumber}, this, changeQuickRedirect, false, 6212,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phoneNumber}, this, changeQuickRedirect, false, 6212,
                    new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(phoneNumber) && Util.isOnlyNumber(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            // mContext is any Context, not necessarily an Activity, and starting an activity from
            // a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // Without the call permission this throws. The error is logged and a message is
                // shown.
                mContext.startActivity(intent);
            } catch (Exception e) {
                SdLog.e(TAG, e.getLocalizedMessage());
                AlertMessage.show("拨打电话失败，请检查拨号权限");
            }

        }
    }

    /**
     * Set the call up title.
     */
    private void refreshCallUpTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6211, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6211, new Class[0], Void.TYPE);
        } else {
            final StringBuffer title = new StringBuffer();
            // Wraps the number in a font tag so Html.fromHtml renders it in that colour. If
            // mPhoneNum is null, StringBuffer appends the text "null".
            title.append("<font color=\"#228fea\">").append(mPhoneNum).append("</font>");
            getContentView().setText(Html.fromHtml(title.toString()));
        }
    }

    /**
     * Set the phone number.
     *
     * @param phoneNum The phone number to call.
     */
    public void setPhoneNum(final String phoneNum) {
        if (PatchProxy.isSupport(new Object[]{phoneNum}, this, changeQuickRedirect, false, 6210,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phoneNum}, this, changeQuickRedirect, false, 6210,
                    new Class[]{String.class}, Void.TYPE);
        } else {
            mPhoneNum = phoneNum;
            // The text is refreshed at once, so the new number shows even if the dialog is already
            // on screen.
            refreshCallUpTitle();
        }
    }

}
