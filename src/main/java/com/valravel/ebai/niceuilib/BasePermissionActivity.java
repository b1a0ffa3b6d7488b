/*
 * Runs runtime-permission requests through PermissionCompat and routes each outcome to overridable
 * hooks. requestPermissions stores the latest RequestHandler. onRequestPermissionsResult checks
 * the result against that handler's code, notifies a one-shot container callback, and then either
 * reports the grant once or shows an alert built from the denied permissions. When the user comes
 * back from that alert, onActivityResult asks the AlertHandler for the outcome. Any other activity
 * result goes to the first registered one-shot callback that accepts it. permissionDialog shows a
 * top-anchored explanation dialog, which the matching permission result later dismisses.
 */
package com.valravel.ebai.niceuilib;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.niceuilib.photo.ManageGetPhotoFromCameraOrAlbum;
import com.valravel.ebai.permission.PermissionCompat;
import com.valravel.ebai.permission.PermissionExplain;
import com.valravel.ebai.permission.definitions.OnCanceledListener;
import com.valravel.ebai.permission.handlers.AlertHandler;
import com.valravel.ebai.permission.handlers.AlertResultHandler;
import com.valravel.ebai.permission.handlers.RequestHandler;
import com.valravel.ebai.permission.handlers.ResultHandler;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DisplayUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import me.ele.ebai.logger.Logger;

public class BasePermissionActivity extends AppCompatActivity implements ActivityResultCallbackRegistry {

    /**
     * Set only after a denial; onActivityResult uses its request code to tell a return from the
     * alert apart from other activity results.
     */
    protected AlertHandler mPermissionAlertHandler;      //权限申请 AlertHandler
    /**
     * Replaced on every requestPermissions call, so a late result for an earlier request code no
     * longer matches and is ignored.
     */
    public RequestHandler mPermissionRequestHandler;
    /**
     * Keeps onPermissionGranted from firing twice for one request, for example when the direct
     * result and the settings return both report a grant; each new request resets it.
     */
    protected boolean permissionHasGranted = false;
    /**
     * Callbacks are kept in registration order; each is dropped after the first result it accepts.
     */
    private List<ActivityResultCallbackRegistry.CallbackOnce> mResultCallbacks = Collections.synchronizedList(new LinkedList<ActivityResultCallbackRegistry.CallbackOnce>());
    protected Context mContext;
    protected NiceDialog mPermissionDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isGranted passes this Context to PermissionCompat, so it is only usable after onCreate.
        mContext = this;
    }


    public boolean isGranted(String... permissions) {
        return PermissionCompat.isGranted(mContext, permissions);
    }

    /**
     * 申请权限结果PermissionRequest
     *
     * @param requestCode code
     * @param permissions permissions
     */
    public void requestPermissions(final int requestCode, String... permissions) {
        permissionHasGranted = false;
        // Clears any photo callback left from an earlier request so that a plain request cannot
        // trigger it.
        mPermissionCallback = null;
        mPermissionRequestHandler =
                PermissionCompat.requestPermissions(this, requestCode, permissions);
    }
    private ManageGetPhotoFromCameraOrAlbum.CallBack mPermissionCallback;
    /**
     * Same as the plain variant, but also keeps a photo callback that runs right after
     * onPermissionGranted when every permission is granted.
     */
    public void requestPermissions(final int requestCode,ManageGetPhotoFromCameraOrAlbum.CallBack callBack, String... permissions) {
        permissionHasGranted = false;
        mPermissionRequestHandler =
                PermissionCompat.requestPermissions(this, requestCode, permissions);
        // The callback is not cleared after use. It stays set until the next requestPermissions call.
        mPermissionCallback = callBack;
    }
    /** Tells a container page whether the permissions it asked for were all granted. */
    public interface EContainerXPermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Kept apart from mPermissionCallback; the plain requestPermissions call made by
     * requestPermissionsWithCallback clears that field but not this one.
     */
    private EContainerXPermissionCallback mEContainerXCallback;

    /** Asks for the permissions; the callback hears the result once. */
    public void requestPermissionsWithCallback(int requestCode, String[] permissions, EContainerXPermissionCallback callback) {
        mEContainerXCallback = callback;
        requestPermissions(requestCode, permissions);
    }

    /**
     * 处理权限请求结果事件
     *
     * @param requestCode  code
     * @param permissions  permissions
     * @param grantResults results
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // A result whose code differs from the latest request is dropped completely, including the
        // explanation-dialog dismissal below.
        if (mPermissionRequestHandler != null && mPermissionRequestHandler.requestCode
                () == requestCode) {
            final ResultHandler resultHandler = mPermissionRequestHandler
                    .onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (mEContainerXCallback != null) {
                // The field is cleared before the call, so a callback that starts a new request
                // keeps its own newly set callback.
                EContainerXPermissionCallback callback = mEContainerXCallback;
                mEContainerXCallback = null;
                if (resultHandler.isEveryPermissionGranted()) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }

            // A denial still shows the alert even after the container callback has heard onDenied.
            if (!resultHandler.isEveryPermissionGranted()) {
                final List<String> deniedPermissions = resultHandler
                        .getDeniedPermissions();
                // The explanation text is built from the denied permissions together with the
                // notifyMsg string resource.
                final String permissionExplain = PermissionExplain.getExplain(
                        deniedPermissions.toArray(new String[deniedPermissions.size()]), getResources().getString(R.string.notifyMsg));
                // The alert is stored so that onActivityResult can recognise the user's return;
                // its cancel listener reports a rejection with the original request code.
                mPermissionAlertHandler =
                        resultHandler.alert(BasePermissionActivity.this, permissionExplain,
                                33, new OnCanceledListener() {
                            @Override
                            public void onCanceled() {
                                Logger.t("权限申请").w("引导设置被用户拒绝");
                                onPermissionReject(requestCode);
                            }
                        });
            } else {
                // If the settings route already reported a grant for this request, the hook and
                // the photo callback are not run again.
                if (!permissionHasGranted) {
                    permissionHasGranted = true;

                    onPermissionGranted(requestCode);

                    if (mPermissionCallback != null) {
                        mPermissionCallback.onPermissionCallback();
                    }
                }
            }
            // Runs for both grant and denial, so the explanation dialog never outlives the
            // matching result.
            if (mPermissionDialog != null) {
                mPermissionDialog.dismiss();
            }
        }
    }

    /**
     * 设置页面修改权限回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Compared with the alert's own request code, which can differ from the permission request
        // code.
        if (mPermissionAlertHandler != null && requestCode == mPermissionAlertHandler
                .requestCode()) {
            final AlertResultHandler result = mPermissionAlertHandler
                    .onActivityResult(requestCode, resultCode, data);
            if (result.isGranted()) {
                Logger.t("权限申请").w("被用户授权");
                dismissPermissionDialog();
                if (!permissionHasGranted) {
                    permissionHasGranted = true;
                    // Report the code passed to requestPermissions, not the alert's activity-result
                    // code.
                    onPermissionGranted(mPermissionRequestHandler.requestCode());
                }
            } else {
                Logger.t("权限申请").w("被用户拒绝");
                dismissPermissionDialog();
                // Unlike grants, a rejection is reported on every return and is not guarded by
                // permissionHasGranted.
                onPermissionReject(mPermissionRequestHandler.requestCode());
            }
        } else {
            // Walks the callbacks in registration order. The first one whose handleResult returns
            // true is removed and the search stops; if none accepts, all of them stay registered.
            Iterator<ActivityResultCallbackRegistry.CallbackOnce> iterator = mResultCallbacks.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().handleResult(requestCode, resultCode, data)) {
                    iterator.remove();
                    break;
                }
            }
        }
        // Called on every branch, so the base class still gets each result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The alert dialog may be absent or already hidden; only a showing dialog is dismissed.
     */
    private void dismissPermissionDialog() {
        if (mPermissionAlertHandler != null) {
            Dialog dialog = mPermissionAlertHandler.getDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 权限申请拒绝回调
     */
    public void onPermissionReject(int requestCode) {
        onPermissionReject();
    }

    /**
     * type is matched against fixed strings. An unrecognised type still shows the dialog with the
     * layout's own contents, and a null type throws at equals.
     */
    public void permissionDialog(String type) {
        // Any dialog already open is closed first, so at most one explanation dialog is shown.
        if (mPermissionDialog != null) {
            mPermissionDialog.dismiss();
            mPermissionDialog = null;
        }
        View dialog = View.inflate(AppUtils.getApplicationContext(), R.layout.base_dialog_permission_description, null);
        if (type.equals("P_CAMERA")) {
            dialog.findViewById(R.id.iv_permission).setBackgroundResource(R.drawable.base_icon_camera);
            ((TextView) dialog.findViewById(R.id.tv_des)).setText("相机权限使用说明");
            ((TextView) dialog.findViewById(R.id.tv_supplement_des)).setText("实现您扫码、拍摄视频、信息完善等功能");
        } else if (type.equals("P_READ_EXTERNAL_STORAGE")) {
            dialog.findViewById(R.id.iv_permission).setBackgroundResource(R.drawable.base_icon_save);
            ((TextView) dialog.findViewById(R.id.tv_des)).setText("外置存储器使用说明");
            ((TextView) dialog.findViewById(R.id.tv_supplement_des)).setText("帮助您发布信息，在本地记录崩溃日志信息（如有）等功能");
        } else if (type.equals("WRITE_EXTERNAL_STORAGE") || type.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            dialog.findViewById(R.id.iv_permission).setBackgroundResource(R.drawable.base_icon_save);
            ((TextView) dialog.findViewById(R.id.tv_des)).setText("外置存储器使用说明");
            ((TextView) dialog.findViewById(R.id.tv_supplement_des)).setText("帮助您发布信息，保存图片到本地记录等功能");
        }  else if (type.equals("P_ACCESS_FINE_LOCATION")) {
            dialog.findViewById(R.id.iv_permission).setBackgroundResource(R.drawable.base_icon_save);
            ((TextView) dialog.findViewById(R.id.tv_des)).setText("位置权限使用说明");
            ((TextView) dialog.findViewById(R.id.tv_supplement_des)).setText("根据您的位置信息为您提供门店绑定展示、配送服务");
        }
        ViewHolder holder = new ViewHolder(dialog);
        NiceDialogBuilder dialogBuilder = NiceDialog.newDialog(BasePermissionActivity.this);
        dialogBuilder.setContentHolder(holder)
                .setCancelable(true).setContentBackgroundResource(R.color.transparent).
                setPadding(0, 0, 0, 0);
        // The dialog has 52dp side margins and is anchored to the top of the screen.
        dialogBuilder.setMargin(DisplayUtils.dip2px(52), 0, DisplayUtils.dip2px(52), 0).setGravity(Gravity.TOP);
        // The field was cleared above, so every call builds a new dialog.
        if (mPermissionDialog == null) {
            mPermissionDialog = dialogBuilder.create();
        }
        mPermissionDialog.show();
    }
    /**
     * 注册一个新的接收结果回调
     *
     * @param callback callback
     */
    @Override
    public void register(ActivityResultCallbackRegistry.CallbackOnce callback) {
        // Appended at the end, so earlier registrations are offered each result first.
        mResultCallbacks.add(callback);
    }

    /**
     * Default does nothing; it is called at most once per request, through either the direct
     * result or the settings return.
     */
    public void onPermissionGranted(int requestCode) {
    }


    /**
     * Default does nothing; it is reached through onPermissionReject(int) unless that method is
     * overridden.
     */
    public void onPermissionReject() {

    }

}
