/*
 * Builds the visual layer of the list: a pull-to-refresh list filling the layout, with empty and
 * error overlays stacked over it. A centered loading view is added last so it draws on top. All
 * four views are created during construction through overridable create methods, and afterwards
 * only the overlays' visibility changes; the list itself is never hidden. refresh chooses between
 * list, empty and error from the item count, which excludes header and footer rows.
 */
package com.baidu.lbs.xinlingshou.widget.list.temp;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class LogicListViewPull<T> extends LogicNetView<T> {
	protected Context mContext;
    private PullToRefreshListView mListView;
    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;
    public LogicListViewPull(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mContext is set before init because createTextView, used by the default create methods,
        // builds its views from it.
        mContext = context;
        init();
    }

    public LogicListViewPull(Context context) {
        super(context);
        mContext = context;
        init();
    }
    
    /** 创建LoadingView<br>
     * @return View
     * */
    public View createLoadingView(){
    	// The create methods run inside this class's constructor, before any subclass field is
    	// initialized, so overrides must not read subclass fields.
    	TextView textView = createTextView();
    	textView.setText("loading");
    	return textView;
    }
    
    /** 创建EmptyView<br>
     * @return View
     * */
    public View createEmptyView(){
    	TextView textView = createTextView();
    	textView.setText("empty");
    	return textView;
    }
    
    /** 创建ErrorView<br>
     * @return View
     * */
    public View createErrorView(){
    	TextView textView = createTextView();
    	textView.setText("error");
    	return textView;
    }
    
    /** 获取内部listView<br>
     * @return PullToRefreshListView
     * */
    public PullToRefreshListView getListView() {
        return mListView;
    }
    
    /** 显示LoadingView<br>
     * */
    public void showLoading(){
    	// Skipped while a pull gesture is refreshing, since the pull header already shows
    	// progress; otherwise the empty and error overlays are hidden too.
    	if(!mListView.isRefreshing()){
    		mLoadingView.setVisibility(View.VISIBLE);
    		showListView();
    	}
    }
    
    /** 隐藏LoadingView<br>
     * */
    public void hideLoading(){
    	mLoadingView.setVisibility(View.INVISIBLE);
    }
    
    /** 数据刷新<br>
     * @param isError boolean 请求失败
     * */
    public void refresh(boolean isError){
    	// With no rows, a failed request shows the error overlay and any other call shows the
    	// empty overlay; with rows, both overlays are hidden and the previous rows stay visible
    	// even after a failure.
    	if(getListItemCount() == 0){
    		if(isError){
    			showErrorView();
        	}else{
        		showEmptyView();
        	}
    	}else{
    		showListView();
    	}
    }
    
    /** 列表内容个数<br>
     * 注意：不包括自定义头尾数量
     * @return int
     * */
    public int getListItemCount() {
    	// Once headers or footers are added, the ListView's adapter counts them as rows, so they
    	// are subtracted: a count of 12 with one header and one footer gives 10.
    	ListAdapter adapter = mListView.getRefreshableView().getAdapter();
    	if(adapter == null){
    		return 0;
    	}else{
    		int count = adapter.getCount();
    		int headerNum = mListView.getRefreshableView().getHeaderViewsCount();
    		int footerNum = mListView.getRefreshableView().getFooterViewsCount();
    		return count-headerNum-footerNum;
    	}
    }

    private void init() {
    	mListView = new PullToRefreshListView(mContext);
    	RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mListView, lp1);
        
        mEmptyView = createEmptyView();
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mEmptyView, lp2);
        
        mErrorView = createErrorView();
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mErrorView, lp3);
        
        mLoadingView = createLoadingView();
        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT , LayoutParams.WRAP_CONTENT);
        lp4.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mLoadingView, lp4);
        
        // Starts with the list shown and the loading view hidden, so nothing covers the list until
        // a request runs.
        showListView();
        hideLoading();
    }
    
    private void showListView(){
    	mEmptyView.setVisibility(View.INVISIBLE);
    	mErrorView.setVisibility(View.INVISIBLE);
    }
    
    private void showEmptyView(){
    	mEmptyView.setVisibility(View.VISIBLE);
    	mErrorView.setVisibility(View.INVISIBLE);
    }
    
    private void showErrorView(){
    	mEmptyView.setVisibility(View.INVISIBLE);
    	mErrorView.setVisibility(View.VISIBLE);
    }
    
    private TextView createTextView(){
    	TextView textView = new TextView(mContext);
    	textView.setTextColor(0xFF999999);
    	// The size is in raw pixels, so it does not scale with screen density.
    	textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54);
    	textView.setGravity(Gravity.CENTER);
    	return textView;
    }
}
