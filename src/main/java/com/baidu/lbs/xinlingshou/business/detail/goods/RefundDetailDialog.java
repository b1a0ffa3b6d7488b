/*
 * Builds a bottom-anchored sheet dialog that shows a title and a text and closes on its close
 * icon, its confirm text or a tap outside. The constructor inflates the layout and builds the
 * Dialog at once, so show can be called right away. Every dismissal path sets the dialog reference
 * to null.
 */
package com.baidu.lbs.xinlingshou.business.detail.goods;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class RefundDetailDialog implements View.OnClickListener {
    protected Context mContext;
    protected String  dialogContent;
    /**
     * Built in init and set to null once the dialog is dismissed by any path.
     */
    private   Dialog        mDialog       = null;
    private   TextView      tv_content;
    private   ImageView     iv_close;
    private   TextView      tv_title;
    protected   String  dialogTitle;

    public RefundDetailDialog(Context context, String dialogContent,String dialogTitle) {
        this.mContext = context;
        this.dialogContent = dialogContent;
        this.dialogTitle = dialogTitle;
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_refund_detail, null);
        contentView.findViewById(R.id.tv_get_it).setOnClickListener(this);
        tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(contentView);
        Window dialogWindow = mDialog.getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and its
        // height fits the content.
        dialogWindow.setLayout(-1,
                -2);
        mDialog.setCanceledOnTouchOutside(true);
        dialogWindow.setGravity(Gravity.BOTTOM);
        tv_title.setText(dialogTitle);
        tv_content.setText(dialogContent);

        // Covers dismissals that do not go through dismiss(), such as outside taps.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mDialog = null;
            }
        });
    }

    public void show() {
        // A dialog already on screen is not shown again, and errors thrown by show are printed
        // rather than passed on.
        if (!mDialog.isShowing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            try {
                mDialog.dismiss();
                mDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The close icon and the confirm text both just dismiss.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.tv_get_it:
                dismiss();
                break;
        }
    }
}
