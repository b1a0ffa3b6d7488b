/*
 * List adapter that draws each DishCategoryInfo as a row with its name, a marker shown only for a
 * selected category, and a divider hidden on the last row. getView reuses a recycled row when one
 * is passed in. It keeps the child views in a ViewHolder stored as the row's tag, so findViewById
 * runs only when a row is first inflated.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.net.type.DishCategoryInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductCategoryAdapter extends BaseGroupAdapter<DishCategoryInfo> {
	public static ChangeQuickRedirect changeQuickRedirect;

	public ProductCategoryAdapter(Context context) {
		super(context);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (PatchProxy.isSupport(new Object[] { Integer.valueOf(position), convertView, parent }, this,
				changeQuickRedirect, false, 8945, new Class[] { Integer.TYPE, View.class, ViewGroup.class },
				View.class)) {
			return (View) PatchProxy.accessDispatch(
					new Object[] { Integer.valueOf(position), convertView, parent }, this, changeQuickRedirect,
					false, 8945, new Class[] { Integer.TYPE, View.class, ViewGroup.class }, View.class);
		}
		ProductCategoryAdapter$ViewHolder holder;
		if (convertView == null) {
			holder = new ProductCategoryAdapter$ViewHolder(this);
			convertView = View.inflate(this.mContext, 2130903386, null);
			holder.text = ((TextView) convertView.findViewById(2131689532));
			holder.icon = convertView.findViewById(2131689668);
			holder.divider = convertView.findViewById(2131690981);
			convertView.setTag(holder);
		} else {
			// A recycled row carries the ViewHolder that was set on it when it was inflated in the
			// branch above.
			holder = (ProductCategoryAdapter$ViewHolder) convertView.getTag();
		}
		DishCategoryInfo category = getItem(position);
		// A null item leaves the row's previous name and marker in place; only the divider is
		// updated below.
		if (category != null) {
			holder.text.setText(category.name);
			if (category.isSelected) {
				holder.icon.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the marker's space, so names stay aligned across selected and
				// unselected rows.
				holder.icon.setVisibility(View.INVISIBLE);
			}
		}
		// the last row has no divider below it
		if (position == getCount() - 1) {
			// With 4 items, position 3 hides its divider and positions 0 to 2 show theirs.
			holder.divider.setVisibility(View.INVISIBLE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
