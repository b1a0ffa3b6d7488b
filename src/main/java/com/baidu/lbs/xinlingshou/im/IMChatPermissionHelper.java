/*
 * Shows a dialog pinned to the top of the screen that explains why the app asks for a given
 * Android permission. showPermissionDialog inflates a fresh content view on every call and fills
 * its icon, title and explanation by matching the permission string. It then shows the NiceDialog
 * kept in the dialog field. hidePermission dismisses that dialog and clears the field. The dialog
 * is built only while the field is null, so a caller moving to a different permission should call
 * hidePermission first; otherwise the next call shows the dialog built around the earlier content.
 */
package com.baidu.lbs.xinlingshou.im;

import android.Manifest;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DisplayUtils;

public class IMChatPermissionHelper {
    /**
     * Checked at the start of each method. When AndroidInstantRuntime reports support for the
     * method's key, the receiver and arguments go to ipc$dispatch and the body below does not run.
     */
    private static transient IpChange $ipChange;

    /**
     * Null before the first show and again after hidePermission. While it is non-null, the dialog
     * is reused and not rebuilt.
     */
    private NiceDialog dialog;

    private final Activity activity;

    public IMChatPermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * title is matched against Manifest.permission constants. A null value throws
     * NullPointerException at the switch. Any other string matches no case, so the dialog keeps
     * the layout's own icon and texts.
     */
    public void showPermissionDialog(final String title) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1884104")) {
            change.ipc$dispatch("1884104", new Object[]{this, title});
            return;
        }
        // A new view is inflated on every call, even when the existing dialog will be reused and
        // this view is never attached.
        View view = View.inflate(AppUtils.getApplicationContext(), R.layout.item_dialog_imchat_permission,
                null);
        ImageView iv_avatar_logo = view.findViewById(R.id.iv_avatar_logo);
        TextView imchat_title = view.findViewById(R.id.imchat_title);
        TextView tv_dialog_content = view.findViewById(R.id.imchat_desc);
        ViewHolder holder = new ViewHolder(view);
        NiceDialogBuilder niceDialogBuilder = NiceDialog.newDialog(this.activity);
        // The dialog can be cancelled, has a transparent background and no padding, and sits at
        // the top. Its 52 dp side margins are converted to pixels by DisplayUtils.
        niceDialogBuilder.setContentHolder(holder).setCancelable(true).setContentBackgroundResource(R.color.colorTransparent)
                .setPadding(0, 0, 0, 0)
                .setMargin(DisplayUtils.dip2px(52.0F), 0, DisplayUtils.dip2px(52.0F), 0)
                .setGravity(Gravity.TOP);
        switch (title) {
            case Manifest.permission.RECORD_AUDIO:
                iv_avatar_logo.setBackgroundResource(R.drawable.icon_save);
                imchat_title.setText("录音权限使用说明");
                tv_dialog_content.setText("帮助您完成音视频信息发布等需要使用该权限的相关声音录入功能");
                break;
            case Manifest.permission.CAMERA:
                iv_avatar_logo.setBackgroundResource(2131230880);
                imchat_title.setText("相机权限使用说明");
                tv_dialog_content.setText("实现您扫码、拍摄视频、信息完善等功能");
                break;
            // Read and write storage fall through to one shared explanation.
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                iv_avatar_logo.setBackgroundResource(R.drawable.icon_save);
                imchat_title.setText("外置存储器使用说明");
                tv_dialog_content.setText("帮助您发布信息，在本地记录崩溃日志信息（如有）等功能");
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                iv_avatar_logo.setBackgroundResource(R.drawable.icon_save);
                imchat_title.setText("位置使用说明");
                tv_dialog_content.setText("根据您的位置信息为您提供门店绑定展示、配送服务");
                break;
            case Manifest.permission.READ_PHONE_STATE:
                iv_avatar_logo.setBackgroundResource(R.drawable.icon_phone_permission);
                imchat_title.setText("电话权限使用说明");
                tv_dialog_content.setText("用于保障您的账号安全以及交易安全");
                break;
        }
        // The builder configured above is only turned into a dialog here, on the first show or the
        // first show after hidePermission.
        if (this.dialog == null) {
            this.dialog = niceDialogBuilder.create();
        }
        this.dialog.show();
    }

    public void hidePermission() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-974849407")) {
            change.ipc$dispatch("-974849407", new Object[]{this});
            return;
        }
        // The null check makes a call with no dialog, or a repeated call, do nothing. Clearing the
        // field makes the next show build a new dialog.
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }


}
