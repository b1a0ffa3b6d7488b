/*
 * Static helpers that build, show and return Android Dialogs. showTips makes a one-button
 * ComTipDialog with an HTML body, create makes a two-button ComDialog with an optional title, and
 * showKickOffDialog calls showTips while keeping the last result in a static field. Each button
 * handler dismisses the wrapper first and then passes the dialog and which value on to the
 * caller's listener, which may be null. Touches outside never close these dialogs; the caller's
 * boolean decides whether back cancels them.
 */
package com.baidu.lbs.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;

import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.uilib.dialog.ComTipDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DialogManager {
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final String OK = "确定";
	private static final String CANCEL = "取消";
	private static final String SETTING = "设置";
	private static final String CALL = "呼叫";

	/**
	 * Returns null without building anything when context is null; otherwise the returned Dialog
	 * is already showing.
	 */
	public static Dialog showTips(Context context, final String info, boolean cancelable, String positiveBtn, final OnClickListener positiveListener) {
		if (PatchProxy.isSupport(new Object[]{context, info, new Byte(cancelable ? (byte) 1 : (byte) 0), positiveBtn, positiveListener}, null, changeQuickRedirect, true, 6750, new Class[]{Context.class, String.class, Boolean.TYPE, String.class, OnClickListener.class}, Dialog.class)) {
			return (Dialog) PatchProxy.accessDispatch(new Object[]{context, info, new Byte(cancelable ? (byte) 1 : (byte) 0), positiveBtn, positiveListener}, null, changeQuickRedirect, true, 6750, new Class[]{Context.class, String.class, Boolean.TYPE, String.class, OnClickListener.class}, Dialog.class);
		}
		Dialog dialog = null;
		if (context == null)
			return dialog;
		final ComTipDialog dialog1 = new ComTipDialog(context);
		// The message is parsed as HTML, so markup such as <b> in info is rendered rather than
		// shown as text.
		dialog1.getContentView().setText(Html.fromHtml(info));
		dialog1.getOkView().setText(positiveBtn);
		// The dialog is dismissed before positiveListener is called, so it closes even when the
		// listener is null.
		dialog1.setOkClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 6747, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 6747, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                } else {
                    dialog1.dismiss();
                    if (positiveListener != null)
                        positiveListener.onClick(dialog, which);
                }
            }
        });

		dialog1.getDialog().setCanceledOnTouchOutside(false);
		dialog1.getDialog().setCancelable(cancelable);
		dialog1.getDialog().show();
		dialog = dialog1.getDialog();

		return dialog;
	}

	/**
	 * Returns true for a null reference or a zero-length sequence: "" gives true, but " " gives
	 * false.
	 */
	public static boolean isEmpty(CharSequence str) {
		if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, 6751, new Class[]{CharSequence.class}, Boolean.TYPE)) {
			return (boolean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, 6751, new Class[]{CharSequence.class}, Boolean.TYPE);
		}

		return TextUtils.isEmpty(str);
	}

	public static Dialog create(Context context, CharSequence title, CharSequence info, CharSequence positive, final OnClickListener positiveListener, CharSequence negative, final OnClickListener negativeListener, final boolean cancellable) {
		if (PatchProxy.isSupport(new Object[]{context, title, info, positive, positiveListener, negative, negativeListener, new Byte(cancellable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6752, new Class[]{Context.class, CharSequence.class, CharSequence.class, CharSequence.class, OnClickListener.class, CharSequence.class, OnClickListener.class, Boolean.TYPE}, Dialog.class)) {
			return (Dialog) PatchProxy.accessDispatch(new Object[]{context, title, info, positive, positiveListener, negative, negativeListener, new Byte(cancellable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6752, new Class[]{Context.class, CharSequence.class, CharSequence.class, CharSequence.class, OnClickListener.class, CharSequence.class, OnClickListener.class, Boolean.TYPE}, Dialog.class);
		}
		Dialog dialog = null;

		final ComDialog dialog1 = new ComDialog(context);
		// The title is set only when it is non-empty, so null or "" leaves the title view as the
		// layout made it.
		if (!isEmpty(title))
			dialog1.setTitleText(String.valueOf(title));
		// String.valueOf turns a null info, negative or positive into the text "null", which is
		// then displayed, and it turns styled text into plain text.
		dialog1.getContentView().setText(Html.fromHtml(String.valueOf(info)));
		dialog1.getCancelView().setText(String.valueOf(negative));
		// Both button handlers close the dialog before forwarding to their listener, so either
		// button closes it even when its listener is null.
		dialog1.setCancelClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 6748, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 6748, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                } else {
                    dialog1.dismiss();
                    if (negativeListener != null)
                        negativeListener.onClick(dialog, which);
                }
            }
        });

		// Color.parseColor reads six hex digits as an opaque color with alpha 0xff, so the OK
		// label is tinted fully.
		dialog1.getOkView().setTextColor(Color.parseColor("#ff2d4b"));
		dialog1.getOkView().setText(String.valueOf(positive));
		dialog1.setOkClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 6749, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 6749, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                } else {
                    dialog1.dismiss();
                    if (positiveListener != null)
                        positiveListener.onClick(dialog, which);
                }
            }
        });

		// cancellable governs only the back key; touches outside are always ignored.
		dialog1.getDialog().setCancelable(cancellable);
		dialog1.getDialog().setCanceledOnTouchOutside(false);
		dialog1.show();
		dialog = dialog1.getDialog();
		return dialog;
	}

	/**
	 * Holds the last dialog returned by showKickOffDialog; it is null before the first call and is
	 * set back to null when showTips returns null for a null context.
	 */
	private static Dialog sKickOffDialog;

	public static Dialog showKickOffDialog(Context context, String msg, boolean cancelable, DialogInterface.OnClickListener l) {
		if (PatchProxy.isSupport(new Object[]{context, msg, new Byte(cancelable ? (byte) 1 : (byte) 0), l}, null, changeQuickRedirect, true, 6753, new Class[]{Context.class, String.class, Boolean.TYPE, DialogInterface.OnClickListener.class}, Dialog.class)) {
			return (Dialog) PatchProxy.accessDispatch(new Object[]{context, msg, new Byte(cancelable ? (byte) 1 : (byte) 0), l}, null, changeQuickRedirect, true, 6753, new Class[]{Context.class, String.class, Boolean.TYPE, DialogInterface.OnClickListener.class}, Dialog.class);
		}
		// A previous kick-off dialog that is still visible is closed first, so repeated calls
		// leave only the newest one on screen.
		if (sKickOffDialog != null && sKickOffDialog.isShowing()) {
			sKickOffDialog.dismiss();
		}
		// Delegates to showTips with the fixed OK label, so l runs after the dialog is dismissed,
		// and the same dialog is both stored and returned.
		sKickOffDialog = showTips(context, msg, cancelable, OK, l);
		return sKickOffDialog;
	}
}
