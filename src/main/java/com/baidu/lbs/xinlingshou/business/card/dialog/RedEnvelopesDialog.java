/*
 * Shows a bottom-anchored status picker dialog with an online row, a busy row and cancel/OK
 * buttons. The constructor only stores the context, the starting status and a listener. show()
 * inflates the layout, wires every view to this one click handler, marks the row that matches the
 * status, and closes any earlier dialog before showing a new one. Tapping a row switches the
 * selection and reports the new status at once, while cancel and OK only close the dialog.
 */
package com.baidu.lbs.xinlingshou.business.card.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;

//红包弹窗
public class RedEnvelopesDialog implements View.OnClickListener {
    private Context  mContext;
    private NiceDialog mDialog;

    TextView tvImStatusCancel; // 取消按钮
    TextView tvImStatusOk;//确定按钮

    LinearLayout llImStatusOnline; //在线
    LinearLayout  llImStatusBusy; //忙碌


    public interface OnStatusListener {
        void onClick(String type);
    }

    private OnStatusListener onStatusListener;

    /**
     * Nothing is built here, so no view field is set until show() runs.
     */
    public RedEnvelopesDialog(Context context, String currStatus, OnStatusListener onStatusListener) {
        this.mContext = context;
        this.currStatus = currStatus;
        this.onStatusListener = onStatusListener;
    }

    public void show() {
        // A fresh view is inflated on each call, so its highlight comes only from currStatus,
        // which keeps the last row tapped.
        View savedDialog = View.inflate(mContext, R.layout.dialog_red_envelopes, null);
        dialogInit(savedDialog);
        ViewHolder holder = new ViewHolder(savedDialog);
        // Dismisses the dialog from an earlier show() before mDialog is replaced.
        closeDialog();
        mDialog = NiceDialog.newDialog(mContext)
                .setContentHolder(holder)
                .setCancelable(true)
                .setContentBackgroundResource(R.color.transparent)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(@NonNull NiceDialog dialog) {
                    }
                })
                .setPadding(0, 0, 0, 0)
                .setGravity(Gravity.BOTTOM)
                .create();
        mDialog.show();
    }

    /**
     * Only "ONLINE" and "BUSY" are matched; any other value, null included, skips both branches in
     * dialogInit.
     */
    private String currStatus;

    private void dialogInit(final View savedDialog) {
        tvImStatusCancel = savedDialog.findViewById(R.id.tv_im_status_cancel);
        tvImStatusOk = savedDialog.findViewById(R.id.tv_im_status_ok);
        llImStatusOnline = savedDialog.findViewById(R.id.ll_im_status_online);
        llImStatusBusy = savedDialog.findViewById(R.id.ll_im_status_busy);
        tvImStatusCancel.setOnClickListener(this);
        tvImStatusOk.setOnClickListener(this);
        llImStatusOnline.setOnClickListener(this);
        llImStatusBusy.setOnClickListener(this);

        if ("ONLINE".equals(currStatus)) {
            llImStatusOnline.setSelected(true);
            llImStatusBusy.setSelected(false);
        } else if ("BUSY".equals(currStatus)) {
            llImStatusOnline.setSelected(false);
            llImStatusBusy.setSelected(true);
        }
        // Deferred until the view is attached, then it takes the full width and wraps its height.
        savedDialog.post(new Runnable() {
            @Override
            public void run() {
                savedDialog.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        });
    }

    /**
     * Does nothing if show() was never called or the dialog is already closed.
     */
    public void closeDialog() {
        if (mDialog == null) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_im_status_cancel:
                closeDialog();
                break;
            // The chosen status was already reported when its row was tapped.
            case R.id.tv_im_status_ok:
                closeDialog();
                break;
            // Example: starting at "BUSY", tapping online swaps the two highlights and passes
            // "ONLINE" to the listener; tapping the same row again reports it again.
            case R.id.ll_im_status_online:
                llImStatusOnline.setSelected(true);
                llImStatusBusy.setSelected(false);
                currStatus = "ONLINE";
                if (onStatusListener != null) {
                    onStatusListener.onClick(currStatus);
                }
                break;
            case R.id.ll_im_status_busy:
                llImStatusOnline.setSelected(false);
                llImStatusBusy.setSelected(true);
                currStatus = "BUSY";
                if (onStatusListener != null) {
                    onStatusListener.onClick(currStatus);
                }
                break;
        }
    }
}
