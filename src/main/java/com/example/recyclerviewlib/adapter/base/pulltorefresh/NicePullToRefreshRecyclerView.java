/*
 * Wraps a NicePullableRecyclerView in the pull-to-refresh layout it extends, so it can take the
 * place of a plain RecyclerView. Each constructor stores the context and then calls initView.
 * initView inflates the layout into this view, keeps the inner list as pullableView, gives it a
 * vertical LinearLayoutManager, and hands the header and footer views to the parent layout.
 * setAdapter and getRecyclerView both reach the list through pullableView, so they rely on
 * initView having run.
 */
package com.example.recyclerviewlib.adapter.base.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.example.recyclerviewlib.R;
import com.example.recyclerviewlib.adapter.base.BaseRecyclerAdapter;

/**
 * 可用于替换RecyclerView的下拉刷新控件
 */
public class NicePullToRefreshRecyclerView extends NicePullToRefreshLayout
{
    protected Context context;

    public NicePullToRefreshRecyclerView(Context context)
    {
        super(context);
        // This must be stored before initView, which reads this field to inflate the layout and
        // load resources.
        this.context = context;

        initView();
    }

    public NicePullToRefreshRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;

        initView();
    }

    public NicePullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;

        initView();
    }

    /**
     * 初始化，设置NicePullableRecyclerView，设置LayoutManager，动画
     */
    private void initView()
    {
        inflate(context, R.layout.pull_to_refresh_recycler_view, this);

        // The view with this id must be a NicePullableRecyclerView, because setLayoutManager,
        // setAdapter and getRecyclerView all cast pullableView to that type.
        this.pullableView = findViewById(R.id.pullable_recycler_view);

        LinearLayoutManager manager = new LinearLayoutManager(context);

        // NicePullableRecyclerView casts its layout manager to LinearLayoutManager when it looks
        // up the first and last fully visible rows.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ((NicePullableRecyclerView) this.pullableView).setLayoutManager(manager);

        final View headerContainer = findViewById(R.id.header_container);
        final View footerContainer = findViewById(R.id.footer_container);
        final View headerView = headerContainer.findViewById(R.id.header_view);
        final View footerView = footerContainer.findViewById(R.id.footer_view);
        RotateAnimation animation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.rotate);

        // 设置匀速旋转
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);

        setHeaderView(headerView);
        setFooterView(footerView);
    }

    public final void setAdapter(BaseRecyclerAdapter adapter)
    {
        ((NicePullableRecyclerView) this.pullableView).setAdapter(adapter);
    }

    public final NicePullableRecyclerView getRecyclerView()
    {
        return ((NicePullableRecyclerView) pullableView);
    }

}
