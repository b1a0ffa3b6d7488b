package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.categorymanage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.lbs.widget.recyclerview.PullToRefreshRecyclerView;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.home.DishNetView;

/**
 * Pull-to-refresh list of the category screen whose empty view shows a given text and picture and
 * whose error view retries through a given listener.
 */
public class DishCategoryManageRecyclerView extends PullToRefreshRecyclerView {
    private String mEmptyText;
    private int mEmptyDrawableResid;

    public DishCategoryManageRecyclerView(Context context) {
        super(context);
    }

    public DishCategoryManageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DishCategoryManageRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEmptyText(String emptyText) {
        mEmptyText = emptyText;
        updateEmptyView();
    }

    public void setEmptyDrawableResid(int emptyDrawableResid) {
        mEmptyDrawableResid = emptyDrawableResid;
        updateEmptyView();
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        getPullableRecyclerView().setDefaultRetryClickListener(listener);
    }

    private void updateEmptyView() {
        DishNetView.Builder builder = new DishNetView.Builder().setText(mEmptyText);
        if (mEmptyDrawableResid != 0) {
            builder.setDrawable(mEmptyDrawableResid);
        }
        customizeEmptyView(builder.build(getContext()));
    }
}
