/*
 * Holds the views of one category row, found once when the row is inflated and reused through the
 * row view's tag.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import android.view.View;
import android.widget.TextView;

public class ProductCategoryAdapter$ViewHolder {
	final ProductCategoryAdapter adapter;
	View divider;
	View icon;
	TextView text;

	ProductCategoryAdapter$ViewHolder(ProductCategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
