/*
 * Wraps a two-list view in a network-state view so the lists can give way to loading, empty or
 * error screens. Each constructor inflates a fixed layout and hands the first child of its
 * container to the state view. Every list method then reaches the lists through getContainer,
 * which casts that child to AbstractSpecialPullableRecyclerview. setContainer changes which view
 * the list methods reach, but the state view keeps the view it was given at construction. Net
 * states and custom state screens are forwarded to NiceNetStateView unchanged.
 */
package com.valravel.ebai.niceuilib.pulltorefresh.specialview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.niceuilib.pulltorefresh.netstateview.NiceNetStateView;

public class NiceNetableSpecialRecyclerView extends RelativeLayout {

    public NiceNetableSpecialRecyclerView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public NiceNetableSpecialRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public NiceNetableSpecialRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public NiceNetableSpecialRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    /**
     * Has to be set before initViews runs, which is why each constructor assigns it first.
     */
    private Context context;

    protected NiceNetStateView mNetStateView;
    protected RelativeLayout mContainer;


    /**
     * Looked up again on every call, so after setContainer this returns the new container's main
     * list. setLayout must already have run on that container, or this returns null.
     */
    public RecyclerView getMainRecyclerview() {
        return getContainer().getMainRecyclerView();
    }

    public void setMainAdapter(BaseQuickAdapter adapter) {
        getMainRecyclerview().setAdapter(adapter);
    }

    public void setMainLayoutManager(RecyclerView.LayoutManager manager) {
        getMainRecyclerview().setLayoutManager(manager);
    }

    public void setMainItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
        getMainRecyclerview().setItemAnimator(itemAnimator);
    }

    public void smoothMainScrollToPosition(int position) {
        getMainRecyclerview().smoothScrollToPosition(position);
    }

    public BaseQuickAdapter getMainAdapter() {
        // Null when no adapter is set or the adapter is not a BaseQuickAdapter.
        if (getMainRecyclerview().getAdapter() instanceof BaseQuickAdapter) {
            return (BaseQuickAdapter) getMainRecyclerview().getAdapter();
        }
        return null;
    }


    public RecyclerView getSecondRecyclerview() {
        // Like getMainRecyclerview, this depends on the current container and on setLayout having
        // run on it.
        return getContainer().getmSecondaryRecyclerView();
    }

    public void setSecondAdapter(BaseQuickAdapter adapter) {
        getSecondRecyclerview().setAdapter(adapter);
    }

    public void setSecondLayoutManager(RecyclerView.LayoutManager manager) {
        getSecondRecyclerview().setLayoutManager(manager);
    }

    public void setSecondItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
        getSecondRecyclerview().setItemAnimator(itemAnimator);
    }

    public void smoothSecondScrollToPosition(int position) {
        getSecondRecyclerview().smoothScrollToPosition(position);
    }

    public BaseQuickAdapter getSecondAdapter() {
        if (getSecondRecyclerview().getAdapter() instanceof BaseQuickAdapter) {
            return (BaseQuickAdapter) getSecondRecyclerview().getAdapter();
        }
        return null;
    }


    public NiceNetStateView getNiceNetStateView() {
        return mNetStateView;
    }

    public AbstractSpecialPullableRecyclerview getContainer() {
        // Casts the container's first child. If that child is of another type, the cast failure is
        // rethrown with a fixed message. If the container is empty, getChildAt returns null and
        // null is returned.
        try {
            return (AbstractSpecialPullableRecyclerview) mContainer.getChildAt(0);
        } catch (ClassCastException e) {
            throw new ClassCastException("mast be AbstractSpecialPullableRecyclerview");
        }
    }

    /**
     * Clearing first makes the new view child 0, which is what getContainer returns. It must be an
     * AbstractSpecialPullableRecyclerview for the list methods to work.
     */
    public void setContainer(View view) {
        mContainer.removeAllViews();
        mContainer.addView(view);

    }

    private void initViews() {
        // Inflated into this view, so the returned view is this and the lookups search its
        // descendants.
        View view = inflate(context, R.layout.pull_to_refresh_netable_special_recycler_view, this);
        mNetStateView = (NiceNetStateView) view.findViewById(R.id.nicenet_state_view);
        mContainer = (RelativeLayout) view.findViewById(R.id.container);
        // Runs inside every constructor, so whatever is the container's first child at this point
        // becomes the state view's content, before setLayout has been called on it.
        mNetStateView.setInnerView(getContainer());
    }

    public void notifyNetState(int netState) {
        // netState is passed through unchanged, and NiceNetStateView decides what each value
        // shows.
        mNetStateView.setNetState(netState);
    }

    /**
     * customize empty view
     */
    public void customizeEmptyView(View view) {
        mNetStateView.customizeEmptyView(view);
    }

    /**
     * customize loading view
     */
    public void customizeLoadingView(View loadingView) {
        mNetStateView.customizeLoadingView(loadingView);
    }

    /**
     * customize error view
     */
    public void customizeErrorView(View errorView) {
        mNetStateView.customizeErrorView(errorView);
    }

    /**
     * set default retry click listener
     */
    public void setDefaultRetryClickListener(OnClickListener defaultOnclickListener) {
        mNetStateView.setDefaultRetryClickListener(defaultOnclickListener);
    }
}
