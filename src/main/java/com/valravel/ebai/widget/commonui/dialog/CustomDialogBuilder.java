/*
 * Collects a title, an HTML message, optional custom views, button labels and listeners through
 * chained setters. create then builds a new Dialog from a fixed alert layout and applies them. No
 * views are touched until create, so the setters can run in any order, but changes made after
 * create do not reach a dialog that was already returned. Each button tap dismisses the dialog
 * first and then calls the matching listener with which set to 0. A button with null text is
 * hidden, and the remaining button gets the single-button background.
 */
package com.valravel.ebai.widget.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class CustomDialogBuilder {
    private static transient IpChange $ipChange;
    private Context mContext;
    /**
     * Starts empty, so without setTitle the title view is hidden and the message gets wider
     * margins.
     */
    private CharSequence mTitle = "";
    /**
     * Rendered through Html.fromHtml in create, so markup in it is interpreted; null shows as an
     * empty message.
     */
    private CharSequence mContent;
    /**
     * Null hides the button in create; an empty string still shows it.
     */
    private CharSequence mPositiveButtonText;
    private CharSequence mNegativeButtonText;
    /**
     * When set, this is added to ll_main and the scrolling message area is hidden.
     */
    private View mView;
    /**
     * When set, this replaces whatever ll_content holds.
     */
    private View mContentView;
    /**
     * Assigned only inside create, so it is null until create runs.
     */
    private Button mBtnOk;
    private Button mBtnCancel;
    private DialogInterface.OnClickListener mPositiveButtonListener;
    private DialogInterface.OnClickListener mNegativeButtonListener;
    private DialogInterface.OnKeyListener mOnKeyListener;
    private DialogInterface.OnCancelListener mOnCancelListener;

    public CustomDialogBuilder(Context context) {
        mContext = context;
    }

    public CustomDialogBuilder setTitle(CharSequence title) {
        if (AndroidInstantRuntime.support($ipChange, "-886118197")) {
            return (CustomDialogBuilder) $ipChange.ipc$dispatch("-886118197", new Object[]{this, title});
        }
        mTitle = title;
        return this;
    }

    /**
     * 设置positive按钮
     *
     * @param positiveButtonText     文字
     * @param positiveButtonListener 点击事件
     */
    public CustomDialogBuilder setPositiveButton(CharSequence positiveButtonText, android.content.DialogInterface.OnClickListener positiveButtonListener) {
        if (AndroidInstantRuntime.support($ipChange, "-685177367")) {
            return (CustomDialogBuilder) $ipChange.ipc$dispatch("-685177367", new Object[]{this, positiveButtonText, positiveButtonListener});
        }
        // A null listener still shows the button; a tap then only dismisses the dialog.
        mPositiveButtonText = positiveButtonText;
        mPositiveButtonListener = positiveButtonListener;
        return this;
    }

    /**
     * 设置negative按钮
     *
     * @param negativeButtonText     文字
     * @param negativeButtonListener 点击事件
     */
    public CustomDialogBuilder setNegativeButton(CharSequence negativeButtonText,
                                                 android.content.DialogInterface.OnClickListener negativeButtonListener) {
        if (AndroidInstantRuntime.support($ipChange, "302062885")) {
            return (CustomDialogBuilder) $ipChange.ipc$dispatch("302062885", new Object[]{this, negativeButtonText, negativeButtonListener});
        }
        mNegativeButtonText = negativeButtonText;
        mNegativeButtonListener = negativeButtonListener;
        return this;
    }

    /**
     * 设置 mOnKeyListener
     */
    public CustomDialogBuilder setOnKeyListener(android.content.DialogInterface.OnKeyListener onKeyListener) {
        if (AndroidInstantRuntime.support($ipChange, "1569470679")) {
            return (CustomDialogBuilder) $ipChange.ipc$dispatch("1569470679", new Object[]{this, onKeyListener});
        }
        mOnKeyListener = onKeyListener;
        return this;
    }

    public CustomDialogBuilder setOnCancelListener(android.content.DialogInterface.OnCancelListener onCancelListener) {
        if (AndroidInstantRuntime.support($ipChange, "-476613501")) {
            return (CustomDialogBuilder) $ipChange.ipc$dispatch("-476613501", new Object[]{this, onCancelListener});
        }
        mOnCancelListener = onCancelListener;
        return this;
    }

    public CustomDialogBuilder setContent(CharSequence content) {
        if (AndroidInstantRuntime.support($ipChange, "-539211766")) {
            return (CustomDialogBuilder) $ipChange.ipc$dispatch("-539211766", new Object[]{this, content});
        }
        mContent = content;
        return this;
    }

    public Dialog create() {
        if (AndroidInstantRuntime.support($ipChange, "-1441841260")) {
            return (Dialog) $ipChange.ipc$dispatch("-1441841260", new Object[]{this});
        }
        //create a Dialog
        final Dialog dialog = new Dialog(mContext, R.style.CustomDailog);
        dialog.setContentView(R.layout.dialog_custom_alert);
        // Unlike CustomDialog, both width and height wrap the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //get view
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        mBtnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        mBtnOk = (Button) dialog.findViewById(R.id.btn_ok);
        //set Text and Listener
        tvContent.setText(Html.fromHtml(mContent == null ? "" : String.valueOf(mContent)));
        // TextUtils.isEmpty treats null and "" alike, so both take the no-title branch.
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.GONE);
            //修改内容区域Layout属性, TextView 的margin
            ViewGroup.MarginLayoutParams mlpContent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Dimension resources are returned already converted to pixels for the device density;
            // the top and bottom margin uses dimen_30dp, and left and right use dimen_25dp.
            int topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_30dp);
            int lrMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_25dp);
            mlpContent.setMargins(lrMargin, topMargin, lrMargin, topMargin);
            tvContent.setLayoutParams(mlpContent);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(mTitle);
        }
        // mView and mContentView are checked independently, so both can be applied to the same
        // dialog.
        if (mView != null) {
            LinearLayout llMain = (LinearLayout) dialog.findViewById(R.id.ll_main);
            llMain.setVisibility(View.VISIBLE);
            llMain.addView(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ScrollView sv = (ScrollView) dialog.findViewById(R.id.scrollView);
            sv.setVisibility(View.GONE);
        }
        if (mContentView != null) {
            LinearLayout llContent = (LinearLayout) dialog.findViewById(R.id.ll_content);
            llContent.setVisibility(View.VISIBLE);
            // Cleared first, so the custom view becomes the only child of ll_content.
            llContent.removeAllViews();
            llContent.addView(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (mNegativeButtonText != null) {
            mBtnCancel.setText(mNegativeButtonText);
            mBtnCancel.setOnClickListener(new View.OnClickListener() {
                private transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "1318507419")) {
                        $ipChange.ipc$dispatch("1318507419", new Object[]{this, v});
                        return;
                    }
                    // Dismisses before calling the listener, so the listener runs after the dialog
                    // has closed.
                    dialog.dismiss();
                    if (mNegativeButtonListener != null) {
                        mNegativeButtonListener.onClick(dialog, 0);
                    }
                }
            });
        } else {
            mBtnCancel.setVisibility(View.GONE);
            // Only OK remains, so it takes the single-button background. If both texts are null,
            // the next branch hides OK as well and no button is left.
            mBtnOk.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.dialog_custom_bottom_btn));
        }
        if (mPositiveButtonText != null) {
            mBtnOk.setText(mPositiveButtonText);
            mBtnOk.setOnClickListener(new View.OnClickListener() {
                private transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "-691596422")) {
                        $ipChange.ipc$dispatch("-691596422", new Object[]{this, v});
                        return;
                    }
                    dialog.dismiss();
                    if (mPositiveButtonListener != null) {
                        mPositiveButtonListener.onClick(dialog, 0);
                    }
                }
            });
        } else {
            mBtnOk.setVisibility(View.GONE);
            // Mirror of the cancel branch: Cancel becomes the only button and takes the
            // single-button background.
            mBtnCancel.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.dialog_custom_bottom_btn));
        }
        // Only non-null listeners are installed; otherwise Dialog's default key and cancel
        // handling apply.
        if (mOnKeyListener != null) {
            dialog.setOnKeyListener(mOnKeyListener);
        }
        if (mOnCancelListener != null) {
            dialog.setOnCancelListener(mOnCancelListener);
        }
        return dialog;
    }

    public CustomDialogBuilder setView(View view) {
        if (AndroidInstantRuntime.support($ipChange, "-269935316")) {
            return (CustomDialogBuilder) $ipChange.ipc$dispatch("-269935316", new Object[]{this, view});
        }
        mView = view;
        return this;
    }

    public CustomDialogBuilder setContentView(View view) {
        if (AndroidInstantRuntime.support($ipChange, "1283138237")) {
            return (CustomDialogBuilder) $ipChange.ipc$dispatch("1283138237", new Object[]{this, view});
        }
        mContentView = view;
        return this;
    }

    /**
     * Null until create has run; after several create calls, this is the Cancel button of the
     * newest dialog.
     */
    public Button getBtnCancel() {
        if (AndroidInstantRuntime.support($ipChange, "-751386357")) {
            return (Button) $ipChange.ipc$dispatch("-751386357", new Object[]{this});
        }
        return mBtnCancel;
    }
}
