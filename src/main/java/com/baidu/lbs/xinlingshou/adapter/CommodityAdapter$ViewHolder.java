/*
 * Holds the CommodityView found in one reused commodity row, plus the adapter that made it.
 */
package com.baidu.lbs.xinlingshou.adapter;

import com.baidu.lbs.widget.commodity.CommodityView;

public class CommodityAdapter$ViewHolder {
    CommodityView commodityView;
    final CommodityAdapter this$0;

    CommodityAdapter$ViewHolder(CommodityAdapter this$0) {
        this.this$0 = this$0;
    }
}
