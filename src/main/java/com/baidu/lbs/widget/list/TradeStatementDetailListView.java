/*
 * List of the detail lines of one trade statement, paged ten at a time through
 * NetInterface.getTradeStatementDetailList using the statement id passed to setData. Replies are
 * unpacked by copying the list array into a List and reading total. It uses the same empty image
 * and text as the other trade lists.
 */
package com.baidu.lbs.widget.list;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.TradeStatementDetailList;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.trade.TradeStatementDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class TradeStatementDetailListView extends ComLogicListView<TradeStatementDetailList> {

	private String mStatementId;
	private String mDate;
	
	public TradeStatementDetailListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TradeStatementDetailListView(Context context) {
		super(context);
	}

	public void setData(String statementId,String date){
		mStatementId = statementId;
		mDate = date;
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
	public BaseGroupAdapter getAdapter() {
		// Returns a fresh TradeStatementDetailAdapter on each call rather than caching one.
		return new TradeStatementDetailAdapter(mContext);
	}

	@Override
	public void onSendRequest(int pageIndex, JsonCallback callback) {
		// Requests pages of 10 for the stored statement id.
		NetInterface.getTradeStatementDetailList(mStatementId, pageIndex, 10, callback);
	}

	@Override
	public List extractResponseData(TradeStatementDetailList response) {
		List<Object> temp = null;
        // A null response or a null list returns null rather than an empty list.
        if (null != response && null != response.list) {
            temp = new ArrayList<Object>();
            for (int i = 0; i < response.list.length; i++) {
                temp.add(response.list[i]);
            }
        }
        return temp;
	}

	@Override
	public int extractResponseTotalCount(TradeStatementDetailList response) {
		// A null response counts as zero items; otherwise the reply's total is the full count.
		return null != response ? response.total : 0;
	}

}
