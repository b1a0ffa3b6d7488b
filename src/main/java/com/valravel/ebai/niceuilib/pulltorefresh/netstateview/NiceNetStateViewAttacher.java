/*
 * Wraps a parent's content in a NiceNetStateView and switches which state view shows. When
 * attachView runs, onAttachView moves the replaced content inside the state view, gives the error
 * view to any retry listener, and hides every state until a show method is called.
 */
package com.valravel.ebai.niceuilib.pulltorefresh.netstateview;

import android.view.View;

public class NiceNetStateViewAttacher extends NiceViewAttacher<NiceNetStateView> {


    RetryClickListener listener;


    public NiceNetStateViewAttacher(Object parent, NiceNetStateView customView) {
        super(parent, customView);
    }

    public NiceNetStateViewAttacher(Object parent) {
        super(parent, null);
        // The superclass constructor sets context, so the state view can only be built after super
        // returns.
        attachedView = new NiceNetStateView(context);
    }


    @Override
    protected void onAttachView() {
        attachedView.setInnerView(replacedContent);
        // Removing it first keeps addView from failing if the content is already this view's
        // child.
        attachedView.removeView(replacedContent);
        attachedView.addView(replacedContent);

        if (listener != null) {
            // The listener is read only here, so it must be set before attachView.
            listener.setRetryClick(attachedView.getmErrorView());
        }
        showNothing();
    }


    public void setListener(RetryClickListener listener) {
        this.listener = listener;
    }

    public void showNetState(int state) {
        attachedView.setNetState(state);
    }

    public void showLoading() {
        // Each show method passes a fixed code: -1 for loading, 2 for error, 0 for empty, 1 for
        // content.
        attachedView.setNetState(-1);
    }

    public void showError() {
        attachedView.setNetState(2);
    }

    public void showEmpty() {
        attachedView.setNetState(0);
    }

    public void showContent() {
        attachedView.setNetState(1);
    }

    public void showNothing() {
        attachedView.getmEmptyView().setVisibility(View.GONE);
        attachedView.getmInnerView().setVisibility(View.GONE);
        attachedView.getmErrorView().setVisibility(View.GONE);
        attachedView.getmLoadingView().setVisibility(View.GONE);
    }

    public interface RetryClickListener {
        public void setRetryClick(View view);
    }


}
