package com.ralbevo.jinyuaniwm.lqlibrary.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import java.util.List;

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
    boolean matchHeight;
    int margin;
    int duration;
    String okText;
    int okColorRes;
    boolean okBold;
    OnOkClickListener okListener;
    String cancelText;
    int cancelColorRes;
    OnCancelClickListener cancelListener;
    OnDismissListener dismissListener;
    OnDialogCancelListener cancelListenerOnBack;
    View headerView;
    View centerView;
    List<Integer> bottomButtonIds;
    OnCustomerBottomButtonClickListener bottomButtonListener;
    boolean singleButton;
    boolean bottomAnim;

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
    /** The window's width style: the share of the screen's width, in percent, that the dialog takes. */
    public DialogBuilder setWindowStyle(int widthPercent) {
        return setWidthPercent(widthPercent);
    }

    public DialogBuilder setWidthPercent(int widthPercent) {
        this.widthPercent = widthPercent;
        return this;
    }

    /** The dialog as wide as the screen. */
    public DialogBuilder setMatchWidth() {
        this.widthPercent = 100;
        return this;
    }

    /** The dialog's width as a percentage of the screen's. */
    public DialogBuilder setContentPercent(int percent) {
        return setWidthPercent(percent);
    }

    public DialogBuilder fillWidth() {
        return setMatchWidth();
    }

    public DialogBuilder fillHeight() {
        return setMatchHeight();
    }

    public DialogBuilder useFullWidth() {
        return setMatchWidth();
    }

    public DialogBuilder setFullWidth() {
        return setMatchWidth();
    }

    /** The dialog as high as the screen. */
    public DialogBuilder setMatchHeight() {
        this.matchHeight = true;
        return this;
    }

    /** The dialog as high as its content (the default). */
    public DialogBuilder useWrapHeight() {
        this.matchHeight = false;
        return this;
    }

    /** The space, in pixels, kept free around the dialog's content. */
    public DialogBuilder setMargin(int margin) {
        this.margin = margin;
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

    /** A single button that runs the listener and then closes the dialog. */
    public DialogBuilder setConfirmButton(String text, int colorRes, final View.OnClickListener listener) {
        singleButton = true;
        return setOkButton(text, colorRes, false, new OnOkClickListener() {
            @Override
            public void onOkClick(CustomDialog2 dialog, View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    /** Only the OK button, even when a cancel button is set. */
    public DialogBuilder setSingleButton() {
        singleButton = true;
        return this;
    }

    /** A view above the content, such as a bar with its own buttons. */
    public DialogBuilder setHeaderView(View view) {
        headerView = view;
        return this;
    }

    /** A view below the content, whose buttons setBottomButtonIds names. */
    public DialogBuilder setCenterView(View view) {
        centerView = view;
        return this;
    }

    /** The ids of the centre view's buttons, handed to the bottom-button listener once the dialog shows. */
    public DialogBuilder setBottomButtonIds(List<Integer> ids) {
        bottomButtonIds = ids;
        return this;
    }

    public DialogBuilder setOnCustomerBottomButtonClickListener(OnCustomerBottomButtonClickListener listener) {
        bottomButtonListener = listener;
        return this;
    }

    /** Told when back or a touch outside cancels the dialog. */
    public DialogBuilder setOnCancelListener(OnDialogCancelListener listener) {
        cancelListenerOnBack = listener;
        return this;
    }

    /** The dialog slides in from the bottom. */
    public DialogBuilder setBottomAnim() {
        bottomAnim = true;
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
