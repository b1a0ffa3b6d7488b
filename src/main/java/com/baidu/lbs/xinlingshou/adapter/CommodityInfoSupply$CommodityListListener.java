/*
 * Receives each finished commodity list, whether more pages can be loaded, and the reply's status
 * and message.
 */
package com.baidu.lbs.xinlingshou.adapter;

import com.baidu.lbs.net.type.Commodity;

import java.util.List;

public interface CommodityInfoSupply$CommodityListListener {
    public void onCommodityListDone(List<Commodity> list, boolean mCanLoadMore, int status, String message);
}
