/*
 * Lets the user switch between the ONLINE and BUSY statuses in a cancelable, bottom-anchored
 * dialog. The constructor takes the current status and a listener. initViews preselects the
 * matching row and registers this object as the click handler for all four views. Each tap on a
 * row updates the status field, flips which row is selected and calls the listener, while OK and
 * cancel only dismiss the dialog. The dialog field is shared by show and closeDialog.
 */
package com.baidu.lbs.xinlingshou.im.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;

public class SwitchIMStatusDialog implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping an option keeps exactly one row selected and stores the new status. The
            // listener is notified on every tap, even when the status is unchanged, and the dialog
            // stays open. Only OK and cancel close it.
            case R.id.ll_im_status_online:
                llImStatusOnline.setSelected(true);
                llImStatusBusy.setSelected(false);
                status = "ONLINE";
                if (listener != null) {
                    listener.onClick(status);
                }
                break;

            case R.id.ll_im_status_busy:
                llImStatusOnline.setSelected(false);
                llImStatusBusy.setSelected(true);
                status = "BUSY";
                if (listener != null) {
                    listener.onClick(status);
                }
                break;
            case R.id.tv_im_status_ok:
            case R.id.tv_im_status_cancel:
                closeDialog();
                break;
        }
    }
    private Context context;
    private NiceDialog dialog;
    /**
     * Starts as the caller's value, which may be null or unknown, and is always "ONLINE" or "BUSY"
     * after the first row tap.
     */
    private String status;

    /**
     * Receives the new status string, "ONLINE" or "BUSY", on each row tap. A null listener is
     * allowed and simply skipped.
     */
    public interface OnStatusListener {
        void onClick(String status);
    }

    private OnStatusListener listener;

    public SwitchIMStatusDialog(Context context, String status, OnStatusListener listener) {
        this.context = context;
        this.status = status;
        this.listener = listener;
    }

    /**
     * Each call inflates a fresh layout, so the row selection always starts from the current
     * status field, including any change made by an earlier tap.
     */
    public void show() {
        View contentView = View.inflate(context, R.layout.dialog_switch_im_status, null);
        initViews(contentView);
        ViewHolder holder = new ViewHolder(contentView);
        dialog = NiceDialog
                .newDialog(context)
                .setContentHolder(holder)
                .setCancelable(true)
                .setContentBackgroundResource(2131100582)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(NiceDialog niceDialog) {
                    }
                })
                .setPadding(0, 0, 0, 0)
                .setGravity(Gravity.BOTTOM)
                .create();

        closeDialog();
        dialog.show();
    }

    TextView tvImStatusCancel;
    TextView tvImStatusOk;
    LinearLayout llImStatusOnline;
    LinearLayout llImStatusBusy;

    private void initViews(View contentView) {
        tvImStatusCancel = contentView.findViewById(R.id.tv_im_status_cancel);
        tvImStatusOk = contentView.findViewById(R.id.tv_im_status_ok);
        llImStatusOnline = contentView.findViewById(R.id.ll_im_status_online);
        llImStatusBusy = contentView.findViewById(R.id.ll_im_status_busy);
        tvImStatusCancel.setOnClickListener(SwitchIMStatusDialog.this);
        tvImStatusOk.setOnClickListener(SwitchIMStatusDialog.this);
        llImStatusOnline.setOnClickListener(SwitchIMStatusDialog.this);
        llImStatusBusy.setOnClickListener(SwitchIMStatusDialog.this);
        // An initial status that is neither literal leaves both rows unselected until the user
        // taps one.
        if ("ONLINE".equals(status)) {
            llImStatusOnline.setSelected(true);
            llImStatusBusy.setSelected(false);
        } else if ("BUSY".equals(status)) {
            llImStatusOnline.setSelected(false);
            llImStatusBusy.setSelected(true);
        }
        // The posted task runs on the UI thread after show() has returned. At that point it gives
        // the content full width and wrapped height, replacing whatever parameters the dialog
        // container assigned.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                contentView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ));
            }
        });
    }

    /**
     * Returns early before the first show() and dismisses only a dialog that is currently showing,
     * so calling it again changes nothing.
     */
    public void closeDialog() {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
