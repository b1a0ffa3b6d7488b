/*
 * Base fragment that keeps a foreground flag set by its host and treats a non-null content view as
 * the sign that it has been initialized. showLoading and hideLoading share one loading popup,
 * built on first use over the activity's decor view. onSelect is an empty hook that subclasses can
 * override.
 */
package com.baidu.lbs.xinlingshou.base;

import android.support.v4.app.Fragment;
import android.view.View;

import com.baidu.lbs.uilib.dialog.LoadingPopWindow;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自定义Fragment基类
 */
public class BaseFragment extends Fragment {
    /**
     * When PatchProxy.isSupport reports a handler through this shared field, showLoading and
     * hideLoading forward the call to it and skip their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Subclasses assign this when they build their view, and isInited checks only whether it is
     * non-null.
     */
    protected View mContentView;
    protected LoadingPopWindow mLoadingWindow;
    /**
     * Starts true, so a fragment counts as foreground until its host calls setIsForeground(false).
     */
    private boolean mIsForeground = true;

    public void setIsForeground(boolean isForeground) {
        mIsForeground = isForeground;
    }

    public boolean getIsForeground() {
        return mIsForeground;
    }

    public void onSelect() {

    }

    /**
     * 是否已经初始化
     */
    public boolean isInited() {
        return mContentView != null;
    }

    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7586, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7586, new Class[0], Void.TYPE);
            return;
        }
        // The popup is created on the first call and reused afterwards, so repeated calls share
        // one window. getActivity() returns null when the fragment is not attached, so this needs
        // an attached fragment.
        if (mLoadingWindow == null) {
            mLoadingWindow = new LoadingPopWindow(getActivity(),
                    getActivity().getWindow().getDecorView());
        }
        mLoadingWindow.show();
    }

    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7587, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7587, new Class[0], Void.TYPE);
            return;
        }
        // Does nothing if showLoading was never called.
        if (mLoadingWindow != null) {
            mLoadingWindow.dismiss();
        }
    }
}
