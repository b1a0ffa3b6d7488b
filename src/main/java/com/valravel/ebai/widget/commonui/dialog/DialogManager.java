/*
 * Static helpers that build and show confirm and tip dialogs. Each short overload fills in
 * defaults (the OK label from R.string.ok, null listeners) and calls one full showConfirm or
 * showTips. Both of those call create, which feeds a CustomDialogBuilder a title, a message and
 * two buttons. create then sets the cancelable flag and turns off cancel on outside touch. The
 * show methods return the shown dialog, or null if the context is null or anything throws.
 */
package com.valravel.ebai.widget.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.baidu.lbs.xinlingshou.R;

public class DialogManager {
    public static Dialog showConfirm(Context context, String message) {
        return showConfirm(context, message, context.getString(R.string.ok));
    }

    public static Dialog showConfirm(Context context, String message, String okLabel) {
        return showConfirm(context, message, okLabel, null, null);
    }

    public static Dialog showConfirm(Context context, String message, DialogInterface.OnClickListener okListener) {
        return showConfirm(context, message, context.getString(R.string.ok), okListener);
    }

    public static Dialog showConfirm(Context context, String message, String okLabel, DialogInterface.OnClickListener okListener) {
        return showConfirm(context, message, okLabel, okListener, null);
    }

    /**
     * Always passes an empty title and the fixed label "取消" as the negative button. cancelListener
     * may be null.
     */
    public static Dialog showConfirm(Context context, String message, String okLabel, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        if (context == null) {
            return null;
        }
        try {
            Dialog dialog = create(
                    context,
                    "",
                    message,
                    okLabel,
                    okListener,
                    "取消",
                    cancelListener);
            // create is called without the cancelable flag, so it defaults to true and the back
            // key can cancel a confirm dialog.
            dialog.show();
            return dialog;
        } catch (Throwable error) {
            error.printStackTrace();
        }
        // Reached only when create or show threw. The error is printed and the caller gets null
        // instead of a dialog.
        return null;
    }

    public static Dialog showTips(Context context, String message) {
        // Tip dialogs from this overload and the okListener-only one are not cancelable, since
        // they pass false.
        return showTips(context, message, false, context.getString(R.string.ok), null);
    }

    public static Dialog showTips(Context context, String message, boolean cancelable) {
        return showTips(context, message, cancelable, context.getString(R.string.ok), null);
    }

    public static Dialog showTips(Context context, String message, android.content.DialogInterface.OnClickListener okListener) {
        return showTips(context, message, false, context.getString(R.string.ok), okListener);
    }

    public static Dialog showTips(Context context, String message, boolean cancelable, android.content.DialogInterface.OnClickListener okListener) {
        return showTips(context, message, cancelable, context.getString(R.string.ok), okListener);
    }

    /**
     * Passes null negative text and listener, so only the positive button is given a label and
     * action.
     */
    public static Dialog showTips(Context context, String message, boolean cancelable, String okLabel, android.content.DialogInterface.OnClickListener okListener) {
        if (context == null) {
            return null;
        }
        try {
            Dialog dialog = create(
                    context,
                    "",
                    message,
                    okLabel,
                    okListener,
                    null,
                    null);
            // Overrides the true that create set, so the caller's flag decides whether the back
            // key can cancel.
            dialog.setCancelable(cancelable);
            dialog.show();
            return dialog;
        } catch (Throwable error) {
            error.printStackTrace();
        }
        return null;
    }

    /**
     * Shorter form that defaults cancelable to true.
     */
    public static Dialog create(Context context, CharSequence title, CharSequence message, CharSequence positiveText, DialogInterface.OnClickListener positiveClick, CharSequence negativeText,
                                DialogInterface.OnClickListener negativeClick) {
        return create(context, title, message, positiveText, positiveClick, negativeText, negativeClick, true);
    }

    public static Dialog create(Context context, CharSequence title, CharSequence message, CharSequence positiveText, DialogInterface.OnClickListener positiveClick, CharSequence negativeText,
                                DialogInterface.OnClickListener negativeClick, boolean cancelable) {
        final CustomDialogBuilder builder = new CustomDialogBuilder(context);
        builder.setTitle(title);
        builder.setContent(message);
        builder.setPositiveButton(positiveText, positiveClick);
        builder.setNegativeButton(negativeText, negativeClick);
        final Dialog dialog = builder.create();
        dialog.setCancelable(cancelable);
        // Applied after setCancelable, so outside taps never cancel whatever the flag is. The back
        // key cancels only when cancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
