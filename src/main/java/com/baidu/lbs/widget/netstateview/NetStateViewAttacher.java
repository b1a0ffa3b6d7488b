/*
 * Swaps a caller's content view for a NetStateView that wraps it, then switches which of the
 * wrapped view's loading, error, empty and content panels is shown. ViewAttacher does the swap in
 * attachView and then calls onAttachView here. onAttachView moves the replaced content inside the
 * NetStateView, binds the retry listener to the error view if one is set, and hides every panel.
 * The show methods then pass a state number to setNetState. A listener must be set before
 * attachView to be bound, since onAttachView reads it only at that point.
 */
package com.baidu.lbs.widget.netstateview;

import android.view.View;

import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NetStateViewAttacher extends ViewAttacher<NetStateView> {
    /**
     * Patch hook checked at the top of each method through PatchProxy; when it supplies a patch
     * for a method, that patch runs and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read only in onAttachView, so changing it after attachView does not rebind the retry button.
     */
    RetryClickListener listener;

    public NetStateViewAttacher(Object parentObj, NetStateView view) {
        super(parentObj, view);
    }

    /**
     * The super call runs ViewAttacher.init first, so context is already resolved here, and
     * attachedView stays null until this line builds the NetStateView from it.
     */
    public NetStateViewAttacher(Object parentObj) {
        super(parentObj, null);
        this.attachedView = new NetStateView(context);
    }

    @Override
    public void onAttachView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7032, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7032, new Class[0], Void.TYPE);
            return;
        }
        // attachView has already taken replacedContent out of its old parent, so it is recorded as
        // the inner view and then added as a child of the NetStateView; the removeView before
        // addView drops it if it is already a child, so addView does not fail on a view that has a
        // parent.
        attachedView.setInnerView(replacedContent);
        attachedView.removeView(replacedContent);
        attachedView.addView(replacedContent);
        // With no listener set, the error view's retry button is left unbound.
        if (listener != null) {
            listener.setRetryClick(attachedView.getmErrorView());
        }
        // All four panels start hidden until a show method picks a state.
        showNothing();
    }

    public void setListener(RetryClickListener listener) {
        this.listener = listener;
    }

    /**
     * The caller's own handling of the error view: told when the view is put in place, and when
     * its retry button is tapped.
     */
    public void setListener(final OnBypassListener bypass) {
        // Adapts the bypass callbacks into a RetryClickListener: onListenerDisplay fires once when
        // onAttachView binds it, and onListenerClicked fires on each retry tap with the tapped
        // view's id. It replaces any RetryClickListener set earlier.
        this.listener = new RetryClickListener() {
            @Override
            public void setRetryClick(BasicNetView errorView) {
                bypass.onListenerDisplay(errorView, errorView.getId());
                errorView.setRetryOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bypass.onListenerClicked(v, v.getId());
                    }
                });
            }
        };
    }

    public NetStateView getAttachView() {
        return attachedView;
    }

    public void showNetState(int stateNum) {
        if (PatchProxy.isSupport(new Object[]{new Integer(stateNum)}, this, changeQuickRedirect, false, 7033, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(stateNum)}, this, changeQuickRedirect, false, 7033, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // The number is passed through unchanged; the named methods below use -1 for loading,
            // 2 for error, 0 for empty and 1 for content.
            attachedView.setNetState(stateNum);
        }
    }

    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7034, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7034, new Class[0], Void.TYPE);
        } else {
            attachedView.setNetState(-1);
        }
    }

    public void showError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7035, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7035, new Class[0], Void.TYPE);
        } else {
            attachedView.setNetState(2);
        }
    }

    public void showEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7036, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7036, new Class[0], Void.TYPE);
        } else {
            attachedView.setNetState(0);
        }
    }

    public void showContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7037, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7037, new Class[0], Void.TYPE);
        } else {
            attachedView.setNetState(1);
        }
    }

    public void showNothing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7038, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7038, new Class[0], Void.TYPE);
            return;
        }
        // Hides the four panels directly rather than through setNetState, so no panel is left
        // showing.
        Util.hideView(attachedView.getmEmptyView());
        Util.hideView(attachedView.getmInnerView());
        Util.hideView(attachedView.getmErrorView());
        Util.hideView(attachedView.getmLoadingView());
    }

    /** Binds the retry action to the error view when the attacher puts its views in place. */
    public interface RetryClickListener {
        void setRetryClick(BasicNetView errorView);
    }

    /** Told when the error view shows and when its retry button is tapped, with the view's id. */
    public interface OnBypassListener {
        void onListenerClicked(View v, int id);

        void onListenerDisplay(View v, int id);
    }
}
