package com.ralbevo.jinyuaniwm.lqlibrary.dialog;

import android.content.Context;
import android.view.Gravity;

/**
 * Collects what a CustomDialog2 shows: its content, OK and cancel buttons, gravity, width and
 * whether a touch outside closes it; build or create makes the dialog.
 */
public class DialogBuilder {
    final Context context;
    DialogContentView content;
    boolean cancelable = true;
    int gravity = Gravity.CENTER;
    int widthPercent = 80;
    int duration;
    String okText;
    int okColorRes;
    boolean okBold;
    OnOkClickListener okListener;
    String cancelText;
    int cancelColorRes;
    OnCancelClickListener cancelListener;
    OnDismissListener dismissListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setContentView(DialogContentView content) {
        this.content = content;
        return this;
    }

    public DialogBuilder setContentHolder(DialogContentView content) {
        return setContentView(content);
    }

    public DialogBuilder setContent(DialogContentView content) {
        return setContentView(content);
    }

    /** Whether back and a touch outside close the dialog. */
    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** The dialog's width as a percentage of the screen's. */
    public DialogBuilder setWidthPercent(int widthPercent) {
        this.widthPercent = widthPercent;
        return this;
    }

    /** How long, in milliseconds, the dialog takes to appear. */
    public DialogBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public DialogBuilder setOkButton(String text, OnOkClickListener listener) {
        return setOkButton(text, 0, false, listener);
    }

    public DialogBuilder setOkButton(String text, int colorRes, OnOkClickListener listener) {
        return setOkButton(text, colorRes, false, listener);
    }

    /** The OK button, its text colour (0 for the default) and whether its text is bold. */
    public DialogBuilder setOkButton(String text, int colorRes, boolean bold, OnOkClickListener listener) {
        this.okText = text;
        this.okColorRes = colorRes;
        this.okBold = bold;
        this.okListener = listener;
        return this;
    }

    public DialogBuilder setCancelButton(String text, OnCancelClickListener listener) {
        return setCancelButton(text, 0, listener);
    }

    public DialogBuilder setCancelButton(String text, int colorRes, OnCancelClickListener listener) {
        this.cancelText = text;
        this.cancelColorRes = colorRes;
        this.cancelListener = listener;
        return this;
    }

    public DialogBuilder setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public CustomDialog2 build() {
        return new CustomDialog2(this);
    }

    public CustomDialog2 create() {
        return build();
    }
}
