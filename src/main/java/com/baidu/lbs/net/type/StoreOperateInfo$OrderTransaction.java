/*
 * Order transaction figures for today, yesterday and last week, plus lost customers and a detail
 * url. The constructor stores the owning StoreOperateInfo in a final field.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * 订单交易数据
 */
public class StoreOperateInfo$OrderTransaction implements Serializable {
	public StoreOperateInfo$OrderTransaction$Lastweek lastweek;
	public String lost_customers;
	public StoreOperateInfo$OrderTransaction$Today today;
	public String url;//查看详情url
	public StoreOperateInfo$OrderTransaction$Yesterday yesterday;
	final StoreOperateInfo storeOperateInfo;

	public StoreOperateInfo$OrderTransaction(StoreOperateInfo info) {
		this.storeOperateInfo = info;
	}
}
