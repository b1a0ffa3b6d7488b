/*
 * Wraps a list of CommodityMo entries under skuList; the list stays null until it is set.
 */
package com.baidu.lbs.xinlingshou.mtop.model.shopwindow;

import java.util.List;

public class CommodityListMo {
	private List<CommodityMo> skuList;

	public List<CommodityMo> getSkuList() {
		return skuList;
	}

	public void setSkuList(List<CommodityMo> skuList) {
		this.skuList = skuList;
	}
}
