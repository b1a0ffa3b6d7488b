/*
 * Base fragment that adds a lazily built loading window, a runtime-permission flow, a page-visible
 * log entry and a reference-watch hook on destroy. requestPermissions keeps the RequestHandler,
 * and onRequestPermissionsResult acts only on results that match its code. On a denial it shows an
 * explanation alert and keeps that alert's handler, so onActivityResult can recognise the return
 * from the settings screen. Both paths end in onPermissionGranted or onPermissionReject, which
 * subclasses override. permissionHasGranted limits the granted callback to once per request.
 */
package com.valravel.ebai.baselib.fragment;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.BaseApplication;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.permission.PermissionCompat;
import com.valravel.ebai.permission.PermissionExplain;
import com.valravel.ebai.permission.definitions.OnCanceledListener;
import com.valravel.ebai.permission.handlers.AlertHandler;
import com.valravel.ebai.permission.handlers.RequestHandler;
import com.valravel.ebai.permission.handlers.ResultHandler;
import com.valravel.ebai.widget.commonui.dialog.LoadingPopWindow;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.ebai.logger.Logger;

public class BaseFragment extends Fragment {

    protected View mContentView;
    protected LoadingPopWindow mLoadingWindow;
    protected AlertHandler mPermissionAlertHandler;
    public RequestHandler mPermissionRequestHandler;
    protected boolean permissionHasGranted = false;
    /** Whether this fragment is the page the user is on; pages that are not skip their refreshes. */
    private boolean mIsForeground = true;

    public void setIsForeground(boolean isForeground) {
        mIsForeground = isForeground;
    }

    public boolean getIsForeground() {
        return mIsForeground;
    }

    /**
     * True only once mContentView has been assigned; nothing in this class assigns it, so
     * subclasses must set it for this to report true.
     */
    public boolean isInitial() {
        return mContentView != null;
    }

    protected void showLoading() {
        // The window is created on first use against the activity's decor view and then reused;
        // getActivity() is dereferenced, so the fragment must be attached.
        if (mLoadingWindow == null) {
            mLoadingWindow = new LoadingPopWindow(getActivity(), getActivity().getWindow().getDecorView());
        }
        mLoadingWindow.show();
    }

    protected void hideLoading() {
        if (mLoadingWindow != null) {
            mLoadingWindow.dismiss();
        }
    }

    protected boolean isGranted(String ... permissions) {
        return PermissionCompat.isGranted(getContext(), permissions);
    }

    protected void requestPermissions(int requestCode, String ... permissions) {
        // Clearing the flag lets onPermissionGranted fire again for this new request.
        permissionHasGranted = false;
        mPermissionRequestHandler = PermissionCompat.requestPermissions(this, requestCode, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for another request code, or arriving before any request was made, are ignored.
        if (mPermissionRequestHandler == null || mPermissionRequestHandler.requestCode() != requestCode) {
            return;
        }
        ResultHandler handler = mPermissionRequestHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!handler.isEveryPermissionGranted()) {
            List<String> deniedPermissions = handler.getDeniedPermissions();
            // The alert handler is stored so onActivityResult can match the return from the
            // settings screen by its request code; cancelling the alert goes straight to
            // onPermissionReject.
            mPermissionAlertHandler = handler.alert(BaseFragment.this, PermissionExplain.getExplain(deniedPermissions.toArray(new String[deniedPermissions.size()]), getResources().getString(R.string.notifyMsg)), 33, new OnCanceledListener() {
                @Override
                public void onCanceled() {
                    Logger.t("权限申请").w("引导设置被用户拒绝");
                    BaseFragment.this.onPermissionReject();
                }
            });
        } else {
            // Guards against a second grant callback when both this path and onActivityResult
            // report success for the same request.
            if (!permissionHasGranted) {
                permissionHasGranted = true;
                // 同意授权
                onPermissionGranted(requestCode);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with the alert handler's code count as the return from permission settings;
        // every other result just falls through to super.
        if (mPermissionAlertHandler != null && requestCode == mPermissionAlertHandler.requestCode()) {
            if (mPermissionAlertHandler.onActivityResult(requestCode, resultCode, data).isGranted()) {
                Logger.t("权限申请").w("被用户授权");
                dismissPermissionDialog();
                // The grant is reported with the original request's code rather than the alert's,
                // so subclasses see the code they asked with.
                if (!permissionHasGranted) {
                    permissionHasGranted = true;
                    // 同意授权
                    onPermissionGranted(mPermissionRequestHandler.requestCode());
                }
            } else {
                Logger.t("权限申请").w("被用户拒绝");
                dismissPermissionDialog();
                // 拒绝授权
                onPermissionReject();
            }
        }
        // super runs for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void dismissPermissionDialog() {
        if (mPermissionAlertHandler == null) {
            return;
        }
        Dialog mDialog = mPermissionAlertHandler.getDialog();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the switch to visible is logged; becoming hidden writes no entry.
        if (isVisibleToUser) { // 选中时
            logLifeCycle();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to the application's reference watcher.
        BaseApplication.refWatcher(getContext(), this);
    }

    //region 日志记录

    private void logLifeCycle() {
        // Any failure here, such as having no attached activity, is caught and printed, so
        // visibility logging cannot break the page.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("pageName", getClass().getSimpleName());
            map.put("pageCycle", "visible");

            ActivityManager mActivityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mMemoryInfo = new ActivityManager.MemoryInfo();
            mActivityManager.getMemoryInfo(mMemoryInfo);
            // Example: 1.5 GB free of 4 GB total gives 37.5, which the ".00" pattern formats as
            // "37.50", stored as "37.50%"; values below 1 get no leading zero, so 0.5 becomes
            // ".50".
            double availMemPercency = (double) mMemoryInfo.availMem / mMemoryInfo.totalMem * 100.0;

            java.text.DecimalFormat df = new java.text.DecimalFormat(".00");
            String availMemStr = df.format(availMemPercency);

            map.put("memPercent", availMemStr + "%");

            EBLookSt.logPage("页面可见", map, LogLevel.Warn, "page_life_cycle", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion

    // region 权限申请回调处理

    public void onPermissionGranted(int requestCode) {

    }


    /**
     * Called when the explanation alert is cancelled or the user returns from settings without
     * granting; empty by default.
     */
    public void onPermissionReject() {

    }

    // endregion

    public void onSelect() {

    }
}
