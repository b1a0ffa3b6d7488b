/*
 * One page of marketing entries with its current page, page size and overall total.
 */
package com.baidu.lbs.net.type;

import java.util.List;

public class XLSMarketingList {
    //当前分页
    public int cur_page;
    public List<MarketingListBean> marketing_list;

    //每页展示总数
    public int per_page;

    //总数
    public int total;
}
