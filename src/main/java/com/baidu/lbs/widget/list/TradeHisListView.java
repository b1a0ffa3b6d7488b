/*
 * History list of trades between two times set through setTime, fetched ten items per page with
 * NetInterface.getTradeHisList. Each reply's list array is copied into a List, and its total field
 * reports the full count. The adapter is made once on first use.
 */
package com.baidu.lbs.widget.list;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.TradeHisList;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.trade.TradeHisAdapter;

import java.util.ArrayList;
import java.util.List;

public class TradeHisListView extends ComLogicListView<TradeHisList>{

	private TradeHisAdapter mTradeHisAdapter;
	
	/**
	 * Both stay 0 until setTime is called, and they are passed to the request as given.
	 */
	private long mStartTime;
	private long mEndTime;
	
	public TradeHisListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TradeHisListView(Context context) {
		super(context);
	}
	
	public void setTime(long startTime, long endTime){
		mStartTime = startTime;
		mEndTime = endTime;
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
		// The 10 is the page size; pageIndex comes from the parent's paging.
		NetInterface.getTradeHisList(mStartTime, mEndTime, pageIndex, 10, callback);
	}

	@Override
	public BaseGroupAdapter getAdapter() {
		if(mTradeHisAdapter == null){
			mTradeHisAdapter = new TradeHisAdapter(mContext);
		}
		return mTradeHisAdapter;
	}

	@Override
	public List extractResponseData(TradeHisList response) {
		List<Object> temp = null;
        // A null response or a null list returns null, not an empty list; otherwise the array
        // order is kept.
        if (null != response && null != response.list) {
            temp = new ArrayList<Object>();
            for (int i = 0; i < response.list.length; i++) {
                temp.add(response.list[i]);
            }
        }
        return temp;
	}

	@Override
	public int extractResponseTotalCount(TradeHisList response) {
		// A null response counts as zero items.
		return null != response ? response.total : 0;
	}
}
