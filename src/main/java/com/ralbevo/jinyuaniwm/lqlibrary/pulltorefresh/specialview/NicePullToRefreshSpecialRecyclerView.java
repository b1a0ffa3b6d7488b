/*
 * Builds a pull-to-refresh layout around a special recycler view. initView inflates the layout
 * into this view and stores the pullable view in the inherited pullableView field. It then passes
 * the head and foot views to the parent layout. The public setters and getters forward layout
 * managers, adapters, the pull listener and the empty view to the two RecyclerViews inside that
 * pullable view's content view. Each constructor runs initView, so these calls work as soon as the
 * view is built.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.specialview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;
import com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.NicePullToRefreshLayout;
import com.example.recyclerviewlib.R;

/**
 * Pull-to-refresh layout whose pullable view holds a top and a bottom RecyclerView. Every accessor
 * casts pullableView to NicePullableSpecialRecyclerView, so the inflated layout must put that
 * class under R.id.pullable_view.
 */
public class NicePullToRefreshSpecialRecyclerView extends NicePullToRefreshLayout {

    /**
     * Each constructor sets this before calling initView(), which needs it to inflate the layout.
     */
    protected Context context;
    public NicePullToRefreshSpecialRecyclerView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public NicePullToRefreshSpecialRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public NicePullToRefreshSpecialRecyclerView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // Passing this as the root attaches the inflated children to this layout, which is why the
        // findViewById calls below can find them.
        inflate(context, R.layout.special_recycler_view, this);
        pullableView = findViewById(R.id.pullable_view);

        View pullDownView = findViewById(R.id.pull_down_view);
        View pullUpView = findViewById(R.id.pull_up_view);

        // The head and foot views are looked up inside their own containers. A layout missing
        // either id yields null here, and the parent's setHeadView or setFootView receives null.
        View headView = pullDownView.findViewById(R.id.head_view);
        View footView = pullUpView.findViewById(R.id.foot_view);

        RotateAnimation loadingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
        LinearInterpolator lir = new LinearInterpolator();
        loadingAnimation.setInterpolator(lir);
        setHeadView(headView);
        setFootView(footView);
    }

    /**
     * The first manager goes to the top list and the second to the bottom list.
     * NicePullableSpecialRecyclerView.dispatchTouchEvent casts the top list's manager to
     * LinearLayoutManager, so pulldown must be one or a subclass.
     */
    public final void setLayoutManagers(RecyclerView.LayoutManager pulldown, RecyclerView.LayoutManager pullup) {
        NicePullableSpecialRecyclerView pullableView = (NicePullableSpecialRecyclerView) this.pullableView;
        pullableView.getContentView().getTopRecyclerView().setLayoutManager(pulldown);
        pullableView.getContentView().getBottomRecyclerView().setLayoutManager(pullup);
    }

    public final void setPullListener(PullListener listener) {
        NicePullableSpecialRecyclerView pullableView = (NicePullableSpecialRecyclerView) this.pullableView;
        pullableView.setPullListener(listener);
    }

    public final void setTopAdapter(BqAdapter adapter) {
        NicePullableSpecialRecyclerView pullableView = (NicePullableSpecialRecyclerView) this.pullableView;
        pullableView.getContentView().getTopRecyclerView().setAdapter(adapter);
    }

    public final BqAdapter getTopAdapter() {
        return ((NicePullableSpecialRecyclerView) pullableView).getTopAdapter();
    }

    public final void setBottomAdapter(BqAdapter adapter) {
        NicePullableSpecialRecyclerView pullableView = (NicePullableSpecialRecyclerView) this.pullableView;
        pullableView.getContentView().getBottomRecyclerView().setAdapter(adapter);
    }

    /**
     * Returns null both when no adapter is set and when it is not a BqAdapter, because instanceof
     * is false for null. The top side instead delegates to the pullable view.
     */
    public final BqAdapter getBottomAdapter() {
        NicePullableSpecialRecyclerView pullableView = (NicePullableSpecialRecyclerView) this.pullableView;
        if (pullableView.getContentView().getBottomRecyclerView().getAdapter() instanceof BqAdapter) {
            return (BqAdapter) pullableView.getContentView().getBottomRecyclerView().getAdapter();
        }
        return null;

    }

    public final NicePullableSpecialRecyclerView getPullableView() {
        return (NicePullableSpecialRecyclerView) pullableView;
    }

    public final void setEmptyView(View view) {
        NicePullableSpecialRecyclerView pullableView = (NicePullableSpecialRecyclerView) this.pullableView;
        pullableView.setEmptyView(view);
    }

}
