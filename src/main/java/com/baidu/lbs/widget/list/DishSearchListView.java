/*
 * Searchable dish list that pages through menu results for a keyword with
 * NetInterface.getDishMenuInfos and shows them through a lazily made DishMenuAdapter. Set the
 * keyword with setRequestKeyWord before a request. Each page's menu_list array is copied into a
 * List, and total_count gives the overall size. When the adapter reports completion, the list
 * reloads its data.
 */
package com.baidu.lbs.widget.list;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.DishMenuListInfo;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_supplier.BaseDishAdapter;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_supplier.DishMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class DishSearchListView extends ComLogicListView<DishMenuListInfo>{

	
	private DishMenuAdapter mDishMenuAdapter;
	
	private String requestKeyWord = "";
	
	public DishSearchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DishSearchListView(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		// Attaches the completion listener only if the adapter already exists at this point.
		// mOnCompleteListener is already set here because field initializers run before this
		// constructor body.
		if (null != mDishMenuAdapter) {
			mDishMenuAdapter.setOnCompleteListener(mOnCompleteListener);
		}
	}
	
	public void setRequestKeyWord(String requestKeyWord){
		this.requestKeyWord = requestKeyWord;
	}
	
	private BaseDishAdapter.OnCompleteListener mOnCompleteListener = new BaseDishAdapter.OnCompleteListener() {
		@Override
		public void onComplete() {
			refreshData();
		}
	};

	@Override
	public int getEmptyDrawableResid() {
		return 2130838157;
	}

	@Override
	public String getEmptyText() {
		return getResources().getString(2131231037);
	}

	@Override
	public void onSendRequest(int pageIndex, JsonCallback callback) {
		NetInterface.getDishMenuInfos(requestKeyWord,pageIndex, callback);
	}

	@Override
	public BaseGroupAdapter getAdapter() {
		// Created on first use and then reused, so every page and every refresh feed the same
		// adapter.
		if (mDishMenuAdapter == null) {
			mDishMenuAdapter = new DishMenuAdapter(mContext);
		}
		return mDishMenuAdapter;
	}
	
	@Override
	public List extractResponseData(DishMenuListInfo response) {
		List<Object> temp = null;
		// A null response or a null menu_list yields null rather than an empty list; otherwise
		// items keep the server's order.
		if (null != response && null != response.menu_list) {
			temp = new ArrayList<Object>();
			for (int i = 0; i < response.menu_list.length; i++) {
				temp.add(response.menu_list[i]);
			}
		}
		return temp;
	}

	@Override
	public int extractResponseTotalCount(DishMenuListInfo response) {
		return null != response ? response.total_count : 0;
	}
	
}
