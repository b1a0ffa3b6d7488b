/*
 * List of the entries under one trade record, loaded with NetInterface.getTradeHisDetailList for
 * the id set through setRecordId. Replies are unpacked by copying the list array into a List and
 * reading total. When nothing comes back, the list shows a shared empty image and text. The
 * adapter is created once and reused.
 */
package com.baidu.lbs.widget.list;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.TradeHisDetailList;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.trade.TradeHisDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class TradeHisDetailListView extends ComLogicListView<TradeHisDetailList>{

	private TradeHisDetailAdapter mTradeHisDetailAdapter;
	
	private String mRecordId;
	
	public TradeHisDetailListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TradeHisDetailListView(Context context) {
		super(context);
	}
	
	public void setRecordId(String recordId){
		mRecordId = recordId;
	}
	
	@Override
	public int getEmptyDrawableResid() {
		return 2130837992;
	}

	@Override
	public String getEmptyText() {
		return getResources().getString(2131231055);
	}

	@Override
	public void onSendRequest(int pageIndex, JsonCallback callback) {
		// The request is built from the record id alone.
		NetInterface.getTradeHisDetailList(mRecordId, callback);
	}

	@Override
	public BaseGroupAdapter getAdapter() {
		// Created on first use and reused, so every load feeds the same adapter.
		if(mTradeHisDetailAdapter == null){
			mTradeHisDetailAdapter = new TradeHisDetailAdapter(mContext);
		}
		return mTradeHisDetailAdapter;
	}

	@Override
	public List extractResponseData(TradeHisDetailList response) {
		List<Object> temp = null;
        // A null response or a null list returns null instead of an empty list; otherwise items
        // keep the server's order.
        if (null != response && null != response.list) {
            temp = new ArrayList<Object>();
            for (int i = 0; i < response.list.length; i++) {
                temp.add(response.list[i]);
            }
        }
        return temp;
	}

	@Override
	public int extractResponseTotalCount(TradeHisDetailList response) {
		// A null response counts as zero items.
		return null != response ? response.total : 0;
	}
}
