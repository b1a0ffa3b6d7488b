/*
 * Extends ShopwindowMo with a skuList of CommodityMo entries, which stays null until setSkuList is
 * called.
 */
package com.baidu.lbs.xinlingshou.mtop.model.shopwindow;

import java.util.List;

public class ShopwindowDetailMo extends ShopwindowMo {
	private List<CommodityMo> skuList;

	public List<CommodityMo> getSkuList() {
		return skuList;
	}

	public void setSkuList(List<CommodityMo> skuList) {
		this.skuList = skuList;
	}
}
