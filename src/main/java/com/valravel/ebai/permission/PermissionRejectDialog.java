/*
 * Builds a centered, full-width permission-denied dialog from the dialog_permission_reject layout
 * and lets callers fill it through chained setters. The constructor runs init, which inflates the
 * layout, keeps its four text views and creates the one Dialog holding them. Setters, show and
 * dismiss therefore only work after construction, and they all act on that Dialog. Empty title or
 * message text hides its view, and each button setter sets a label and forwards clicks to the
 * caller's listener.
 */
package com.valravel.ebai.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class PermissionRejectDialog {
    private static transient IpChange $ipChange;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSetting;
    private TextView mTvCancel;

    /**
     * Made once in init; show returns it, and both button listeners receive it as their
     * DialogInterface.
     */
    private Dialog mDialog = null;
    protected Context mContext;

    public PermissionRejectDialog(Context context) {
        this.mContext = context;
        init();
    }

    //构造时调用，初始化各View
    public void init() {
        // When the runtime supports a replacement for this method id, the call is forwarded and
        // the body below is skipped; every method here begins with this check.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-759518293")){
            change.ipc$dispatch("-759518293", new Object[]{this});
            return;
        }

        //解析布局
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_permission_reject, null);
        mTvTitle = contentView.findViewById(R.id.tv_title);
        mTvContent = contentView.findViewById(R.id.tv_content);
        mTvSetting = contentView.findViewById(R.id.tv_setting);
        mTvCancel = contentView.findViewById(R.id.tv_cancel);

        //设置dialog属性
        mDialog = new Dialog(mContext, R.style.PermissionDialogStyle);
        mDialog.setContentView(contentView);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A tap outside the window does not cancel the dialog.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setGravity(Gravity.CENTER);
    }

    //设置标题
    @SuppressWarnings("unused")
    public PermissionRejectDialog setTitle(CharSequence title) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1648700975")){
            return (PermissionRejectDialog) change.ipc$dispatch("-1648700975", new Object[]{this, title});
        }

        // Null or empty text sets GONE so the title takes no space; e.g. setTitle("") leaves only
        // message and buttons. Non-empty text shows it again.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        return this;
    }

    //设置内容
    @SuppressWarnings("unused")
    public PermissionRejectDialog setMessage(CharSequence message) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-45319488")){
            return (PermissionRejectDialog) change.ipc$dispatch("-45319488", new Object[]{this, message});
        }

        // Same rule as the title: empty text removes the message view.
        if (TextUtils.isEmpty(message)) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(message);
        }
        return this;
    }

    @SuppressWarnings("unused")
    public PermissionRejectDialog setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1201380041")){
            return (PermissionRejectDialog) change.ipc$dispatch("-1201380041", new Object[]{this, text, listener});
        }

        // Wires tv_setting; listener must be non-null, as the click calls it directly with mDialog
        // and which = 0 and does not dismiss the dialog itself.
        mTvSetting.setText(text);
        mTvSetting.setOnClickListener(new View.OnClickListener() {
            private transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange innerChange = $ipChange;
                if (AndroidInstantRuntime.support(innerChange, "-616033217")){
                    innerChange.ipc$dispatch("-616033217", new Object[]{this, v});
                    return;
                }

                listener.onClick(mDialog, 0);
            }
        });
        return this;
    }

    @SuppressWarnings("unused")
    public PermissionRejectDialog setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1413296141")){
            return (PermissionRejectDialog) change.ipc$dispatch("-1413296141", new Object[]{this, text, listener});
        }

        // Wires tv_cancel; it also passes which = 0, so one listener shared by both buttons cannot
        // tell them apart by that argument.
        mTvCancel.setText(text);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            private transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange innerChange = $ipChange;
                if (AndroidInstantRuntime.support(innerChange, "1668830238")){
                    innerChange.ipc$dispatch("1668830238", new Object[]{this, v});
                    return;
                }

                listener.onClick(mDialog, 0);
            }
        });
        return this;
    }

    @SuppressWarnings("unused")
    public Dialog show() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1084454095")){
            return (Dialog) change.ipc$dispatch("-1084454095", new Object[]{this});
        }

        // Shows only when not already showing; an exception from Dialog.show is printed and
        // swallowed, and the Dialog is returned either way.
        if (!mDialog.isShowing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mDialog;
    }

    @SuppressWarnings("unused")
    public void dismiss() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "768968613")){
            change.ipc$dispatch("768968613", new Object[]{this});
            return;
        }

        // Dismisses only a showing dialog and swallows exceptions it throws, so a second call does
        // nothing.
        if (mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
