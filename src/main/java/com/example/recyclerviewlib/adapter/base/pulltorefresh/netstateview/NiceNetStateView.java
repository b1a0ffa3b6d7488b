/*
 * Stacks a loading view, a content view and an error view in one centered RelativeLayout and shows
 * them according to network state. initViews builds all three, adds them and hides them.
 * showNetError sets state to 2, shows the error view and hides the others, including an optional
 * extra view supplied from outside.
 */
package com.example.recyclerviewlib.adapter.base.pulltorefresh.netstateview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.recyclerviewlib.R;
import com.example.recyclerviewlib.adapter.base.utils.ViewUtils;

public class NiceNetStateView extends RelativeLayout
{
    private View contentView;
    private View loadingView;
    private View errorView;
    private View extraView;
    /**
     * This reads 1 until showNetError sets it to 2; getState returns it.
     */
    protected int state = 1;
    private boolean enabled = true;

    private Context context;

    public NiceNetStateView(Context context)
    {
        super(context);
        
        this.context = context;

				initViews();
    }

		public NiceNetStateView(Context context, AttributeSet attrs)
		{
			super(context, attrs);
			
			this.context = context;

			initViews();
		}

		public NiceNetStateView(Context context, AttributeSet attrs, int defStyle)
		{
			super(context, attrs, defStyle);
			
			this.context = context;

			initViews();
		}

    /**
     * 初始化布局
     */
    private void initViews()
    {
        // 居中
        setGravity(Gravity.CENTER);

        loadingView = new NetStateViewBuilder().setIcon(ContextCompat.getDrawable(context, R.drawable.net_state_loading)).build(context);
        // One full-size params object is shared by the loading, content and error views.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        loadingView.setLayoutParams(params);

        // Inflated with no parent, so the layout's root keeps no layout params of its own, and the
        // shared params are set on it below.
        contentView = inflate(context, R.layout.net_state_content, null);

        errorView = new NetStateViewBuilder().setSubtitle(context.getResources().getString(R.string.net_error_subtitle)).setTitle(context.getResources().getString(R.string.net_error_title)).setIcon(ContextCompat.getDrawable(context, R.drawable.net_state_error)).
                build(context);
        errorView.setLayoutParams(params);

        contentView.setLayoutParams(params);

        // 初始化加载中样式
        addView(loadingView);

        // 初始化内容View
        addView(contentView);

        // 初始化网络错误样式
        addView(errorView);

        ViewUtils.hide(loadingView);
        ViewUtils.hide(contentView);
        ViewUtils.hide(errorView);
    }
    

		public final int getState()
		{
			return state;
		}

		public final void setExtraView(View extraView)
		{
			this.extraView = extraView;
		}
    

		/**
     * 显示网络错误
     */
    public final void showNetError()
    {
        state = 2;
        if (errorView != null && errorView.getVisibility() != VISIBLE)
        {
            errorView.setVisibility(VISIBLE);
        }

        ViewUtils.hide(loadingView);
        // extraView is null until setExtraView is called, but it is passed to ViewUtils.hide
        // either way.
        ViewUtils.hide(extraView);
        ViewUtils.hide(contentView);
    }
}
