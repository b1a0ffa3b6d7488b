package com.baidu.lbs.widget.list;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.TradeStatementList;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.trade.TradeStatementAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Settlement statement list for the time range set by setTime, paged 10 items per request.
 */
public class TradeStatementListView extends ComLogicListView<TradeStatementList> {

	private TradeStatementAdapter mTradeStatementAdapter;

	private long mStartTime;
	private long mEndTime;

	public TradeStatementListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TradeStatementListView(Context context) {
		super(context);
	}

	/** Times in seconds; the caller must refresh after calling this. */
	public void setTime(long startTime, long endTime) {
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
		NetInterface.getTradeStatementList(mStartTime, mEndTime, pageIndex, 10, callback);
	}

	@Override
	public BaseGroupAdapter getAdapter() {
		if (mTradeStatementAdapter == null) {
			mTradeStatementAdapter = new TradeStatementAdapter(mContext);
		}
		return mTradeStatementAdapter;
	}

	@Override
	public List extractResponseData(TradeStatementList response) {
		List<Object> temp = null;
		if (null != response && null != response.list) {
			temp = new ArrayList<Object>();
			for (int i = 0; i < response.list.length; i++) {
				temp.add(response.list[i]);
			}
		}
		return temp;
	}

	@Override
	public int extractResponseTotalCount(TradeStatementList response) {
		return null != response ? response.total : 0;
	}
}
