/*
 * Wraps a drag-sortable list in a frame and lays optional loading, empty and error views over it,
 * choosing which one shows from the list adapter's contents and two state flags. The caller first
 * installs overlays through the setters, which add them as children after the list so they draw
 * above it. It then sets the loading and error flags and calls refresh(). refresh() reads the
 * adapter and routes to one show method, which toggles overlay visibility and registers the chosen
 * overlay as the list's empty view. Most methods first ask the redirect hook whether to hand the
 * call off, and skip their own body when it does.
 */
package com.baidu.lbs.widget.product;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mobeta.android.dslv.DragSortListView;

public class DishSortLoadingListView extends FrameLayout {
    /**
     * Static redirect hook shared by all instances; when PatchProxy.isSupport accepts it for a
     * guarded method's id, the call goes through accessDispatch and the local body never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * 填充容器
	 */
    private DragSortListView mListView;
    /**
     * 是否正在加载
     */
    private boolean mIsLoading;
    /**
     * 是否加载错误
     */
    private boolean mIsError;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    /**
     * Kept so init() and the default setters can inflate layouts; both constructors assign it
     * before init(), because init() reads it.
     */
    private Context mContext;

    /**
     * 构造函数
     */
    public DishSortLoadingListView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    /**
     * 构造函数
     */
    public DishSortLoadingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
    	if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 7154,
				new Class[]{}, Void.TYPE)){
			 PatchProxy.accessDispatch(new Object[]{}, this,
					 changeQuickRedirect, false, 7154, new Class[]{}, Void.TYPE);
			 return;
		}
    	// Inflated with no parent, so the list has no layout params until the next lines give it
    	// MATCH_PARENT both ways; as the first child it sits beneath every overlay added later.
    	mListView = (DragSortListView) inflate(mContext,
                R.layout.view_noodle_list, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mListView.setLayoutParams(params);
        addView(mListView);
    }

    /**
     * 刷新
     */
    public void refresh() {
    	if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 7155,
				new Class[]{}, Void.TYPE)){
			 PatchProxy.accessDispatch(new Object[]{}, this,
					 changeQuickRedirect, false, 7155, new Class[]{}, Void.TYPE);
			 return;
		}
        // A missing adapter counts the same as an empty one.
        ListAdapter adapter = mListView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            // Loading is checked before error, so with both flags true the loading view wins; e.g.
            // an adapter with 0 items, mIsLoading false and mIsError true gives the error view.
            if (mIsLoading) {
                showLoadingView();
            } else if (mIsError) {  
                showErrorView();
            } else {
                showEmptyView();
            }
        } else {
            // Any item present shows the list, whatever the two flags say.
            showListView();
        }
    }
   
   
    /**
     * 获取可拖曳直接的列表
     */
    public DragSortListView getSortListView() {
        return mListView;
    }

    /**
     * 获得错误时的重试按钮
     */
    public View getErrorRetryView() {
    	
    	if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 7156,
				new Class[]{}, View.class)){
			// On the dispatched path the result comes from the redirect, cast to View.
			return (View) PatchProxy.accessDispatch(new Object[]{}, this,
					 changeQuickRedirect, false, 7156, new Class[]{}, View.class);
		}else{
			if (mErrorView != null) {
	            // Searches the current error view for the retry button; returns null if no error
	            // view is set or if that layout has no view with this id.
	            return mErrorView.findViewById(R.id.btn_reload);
	        } else {
	            return null;
	        }
		}
    }

    /**
     * 设置可拖拽列表
     */
    public void setSortListView(DragSortListView dragSortListView) {
        // Only swaps the reference used by refresh() and the show methods; the given list is not
        // added as a child here, and the list inflated in init() stays in the layout.
        mListView = dragSortListView;
    }

    /**
     * 设置是否正在加载
     */
    public void setIsLoading(boolean isLoading) {
        // Stored only; it takes effect on the next refresh().
        this.mIsLoading = isLoading;
    }

    /**
     * 设置加载控件
     */
    public void setLoadingView(View v) {
    	if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7157,
				new Class[]{View.class}, Void.TYPE)){
			 PatchProxy.accessDispatch(new Object[]{v}, this,
					 changeQuickRedirect, false, 7157, new Class[]{View.class}, Void.TYPE);
			 return;
		}
        // Each call adds the given view as a new child on top of those added earlier, while the
        // field keeps only the last one.
        mLoadingView = v;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mLoadingView.setLayoutParams(params);
        addView(mLoadingView);
    }

    /**
     * 设置缺省加载控件
     */
    public void setLoadingView() {
    	if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 7158,
				new Class[]{}, Void.TYPE)){
			 PatchProxy.accessDispatch(new Object[]{}, this,
					 changeQuickRedirect, false, 7158, new Class[]{}, Void.TYPE);
			 return;
		}
        // Added without layout params, so FrameLayout supplies its default params, which fill the
        // parent.
        mLoadingView = inflate(mContext, R.layout.view_loading, null);
        addView(mLoadingView);
    }

    /**
     * 设置是否加载错误
     */
    public void setIsError(boolean isError) {
        // Consulted by refresh() only when the adapter is empty and the loading flag is false.
        this.mIsError = isError;
    }

    /**
     * 设置空内容视图布局
     */
    public void setEmptyView(View v) {
    	if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7159,
				new Class[]{View.class}, Void.TYPE)){
			 PatchProxy.accessDispatch(new Object[]{v}, this,
					 changeQuickRedirect, false, 7159, new Class[]{View.class}, Void.TYPE);
			 return;
		}
        mEmptyView = v;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mEmptyView.setLayoutParams(params);
        addView(mEmptyView);
    }

    /**
     * 设置缺省空内容视图布局
     */
    public void setEmptyView() {
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 7160,
				new Class[]{}, Void.TYPE)){
			 PatchProxy.accessDispatch(new Object[]{}, this,
					 changeQuickRedirect, false, 7160, new Class[]{}, Void.TYPE);
			 return;
		}
        View v = inflate(mContext, R.layout.view_empty, null);
        // Relies on the default empty layout holding a TextView with this id; if it is absent,
        // setText below throws NullPointerException.
        TextView emptyText = (TextView) v.findViewById(R.id.tv_empty);
        emptyText.setText(R.string.dish_message_empty);
        Drawable drawable = getResources().getDrawable(R.drawable.dish_tip_big);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables draws with the bounds set above, here the drawable's minimum size,
        // and this position puts the icon above the text.
        emptyText.setCompoundDrawables(null, drawable, null, null);
        mEmptyView = v;
        addView(mEmptyView);
    }

    /**
     * 设置错误提示视图布局
     */
    public void setErrorView(View v) {
    	if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7161,
				new Class[]{View.class}, Void.TYPE)){
			 PatchProxy.accessDispatch(new Object[]{v}, this,
					 changeQuickRedirect, false, 7161, new Class[]{View.class}, Void.TYPE);
			 return;
		}
        mErrorView = v;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mErrorView.setLayoutParams(params);
        addView(mErrorView);
    }

    /**
     * 设置缺省错误提示视图布局
     */
    public void setErrorView() {
    	if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 7162,
				new Class[]{}, Void.TYPE)){
			 PatchProxy.accessDispatch(new Object[]{}, this,
					 changeQuickRedirect, false, 7162, new Class[]{}, Void.TYPE);
			 return;
		}
        // Default error layout; getErrorRetryView() looks up its retry button by id.
        mErrorView = inflate(mContext, R.layout.view_error, null);
        addView(mErrorView);
    }

    /**
     * 显示列表
     */
    private void showListView() {
    	if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 7163,
				new Class[]{}, Void.TYPE)){
			 PatchProxy.accessDispatch(new Object[]{}, this,
					 changeQuickRedirect, false, 7163, new Class[]{}, Void.TYPE);
			 return;
		}
        // Hides each overlay that exists but leaves the list as is, and leaves the list's
        // registered empty view unchanged.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.INVISIBLE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.INVISIBLE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示加载视图
     */
    private void showLoadingView() {
    	if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 7164,
				new Class[]{}, Void.TYPE)){
			 PatchProxy.accessDispatch(new Object[]{}, this,
					 changeQuickRedirect, false, 7164, new Class[]{}, Void.TYPE);
			 return;
		}
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.INVISIBLE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.INVISIBLE);
        }
        // Registering the overlay as the list's empty view lets the AdapterView itself switch
        // between it and the list when the adapter later becomes empty or non-empty.
        mListView.setEmptyView(mLoadingView);
    }

    /**
     * 显示空内容视图
     */
    private void showEmptyView() {
    	if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 7165,
				new Class[]{}, Void.TYPE)){
			 PatchProxy.accessDispatch(new Object[]{}, this,
					 changeQuickRedirect, false, 7165, new Class[]{}, Void.TYPE);
			 return;
		}
        // Same pattern as showLoadingView: the chosen overlay becomes visible, the other two are
        // hidden, and null overlays are skipped.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.INVISIBLE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.INVISIBLE);
        }
        // From now on the AdapterView shows the empty overlay whenever its adapter has no items.
        mListView.setEmptyView(mEmptyView);
    }

    /**
     * 显示错误提示视图
     */
    private void showErrorView() {
    	if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 7166,
				new Class[]{}, Void.TYPE)){
			 PatchProxy.accessDispatch(new Object[]{}, this,
					 changeQuickRedirect, false, 7166, new Class[]{}, Void.TYPE);
			 return;
		}
        // The error overlay is shown only while refresh() finds the adapter empty and the loading
        // flag false.
        if (mErrorView != null) {
            mErrorView.setVisibility(View.VISIBLE);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.INVISIBLE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.INVISIBLE);
        }
        // Replaces any loading or empty view previously registered on the list with the error
        // view.
        mListView.setEmptyView(mErrorView);
    }
}
