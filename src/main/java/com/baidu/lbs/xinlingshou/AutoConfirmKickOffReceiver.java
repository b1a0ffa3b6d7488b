/*
 * Shows one notice dialog each time the broadcast that HomeActivity registers for arrives. On the
 * first broadcast it builds the dialog and stores it in the activity's autoConfirmKickOffDialog
 * field. Later broadcasts reuse that dialog instead of building another, so the activity, not the
 * receiver, holds it.
 */
package com.baidu.lbs.xinlingshou;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import com.baidu.lbs.xinlingshou.app.DuApp;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;

class AutoConfirmKickOffReceiver extends BroadcastReceiver{
    /**
     * The activity whose dialog field this receiver reads and fills in; HomeActivity creates this
     * receiver in a field initializer, passing itself.
     */
    final HomeActivity homeActivity;

    AutoConfirmKickOffReceiver(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onReceive(Context context, final Intent intent) {
        // The build happens only while the field is null, so the inflate and builder chain run
        // once per activity instance.
        if (homeActivity.autoConfirmKickOffDialog == null) {
            View inflate = View.inflate(DuApp.getAppContext(), R.layout.dialog_notice_close_update, null);
            DialogContentView customViewHolder = new DialogContentView(inflate);
            homeActivity.autoConfirmKickOffDialog = CustomDialog2.init(homeActivity)
                    .setContentHolder(customViewHolder)//设置内容视图
                    .setCancelable(true)//是否点击边缘取消
                    .setGravity(Gravity.CENTER)//设置对话框对齐位置
                    .setOkButton("我知道了", R.color.color_lq_bt_ok, new OnOkClickListener() {
                        @Override
                        public void onOkClick(CustomDialog2 dialog, View view) {
                            dialog.dismiss();
                        }
                    })
                    .build();
        }
        // A broadcast that arrives while the dialog is visible does nothing, so repeated
        // broadcasts never stack or re-show it.
        if(homeActivity.autoConfirmKickOffDialog.isShowing()){
            return;
        }
        homeActivity.autoConfirmKickOffDialog.show();
    }
}
