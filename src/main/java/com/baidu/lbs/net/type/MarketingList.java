/*
 * Holds one page of marketing entries, with the page number, page size and total kept as strings.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

public class MarketingList implements Serializable {
    public String cur_page;
    public List<MarketingListBean> marketing_list;
    public String per_page;
    public String total;
}
