package com.valravel.ebai.widget.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.lbs.xinlingshou.R;

public class LoadingDialogUtil {
    /**
     * Only one slot. Each create first dismisses the dialog it holds, so at most one loading
     * dialog stays on screen.
     */
    private static Dialog sLoadingDialog;
    /**
     * 创建loading dialog
     */
    public static Dialog createLoadingDialog(Context mContext) {
        dismissLoadingDialog();
        try {
            View v = LayoutInflater.from(mContext).inflate(R.layout.pop_loading, null);
            sLoadingDialog = new Dialog(mContext, R.style.loadingDailog);
            // The back key cancels the dialog, but a touch outside it does not.
            sLoadingDialog.setCancelable(true);
            sLoadingDialog.setCanceledOnTouchOutside(false);
            sLoadingDialog.setContentView(v, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            sLoadingDialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // If building fails, this returns whatever the slot holds, normally null. If only show
        // fails, it returns the new, unshown dialog.
        return sLoadingDialog;
    }

    /**
     * 隐藏正在加载中的提示框
     */
    public static void dismissLoadingDialog() {
        try {
            if (sLoadingDialog != null && sLoadingDialog.isShowing()) {
                sLoadingDialog.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        sLoadingDialog = null;
    }

}
