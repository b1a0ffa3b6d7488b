/*
 * Shows a map as a vertical stack of key/value rows. All three constructors keep the context for
 * inflating rows and set vertical orientation so rows stack top to bottom. Each setList call
 * clears the layout and then inflates one item_rank_view row per entry, with its key and value in
 * the row's two text views. Rows appear in the map's iteration order.
 */
package com.baidu.lbs.newretail.tab_third.activitys.business_overview;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class ViewRank extends LinearLayout {
	public static ChangeQuickRedirect changeQuickRedirect;
	Context context;
	Map<String,String> map = new HashMap<>();
	public ViewRank(Context context) {
		super(context);
		this.context = context;
		this.setOrientation(VERTICAL);
	}

	public ViewRank(Context context,  AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		this.setOrientation(VERTICAL);
	}

	public ViewRank(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setOrientation(VERTICAL);
	}

	public void setList(Map<String,String> map){
		// Robust hot-patch hook: a loaded patch replaces this method body
		if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 2999, new Class[]{Map.class},
				void.class)) {
			PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 2999, new Class[]{Map.class},
					void.class);
			return;
		}

		// The passed map is kept by reference and not copied.
		this.map = map;

		// Clearing first stops repeated calls from stacking new rows under old ones, and an empty
		// map leaves the view blank.
		removeAllViews();

		for (Map.Entry<String,String> item: this.map.entrySet()) {
			// The row is inflated without a parent, so addView below gives it this layout's
			// default params.
			View view =  inflate(context, R.layout.item_rank_view,null);
			TextView key  = (TextView) view.findViewById(R.id.business_overview_rank_key);
			TextView value = (TextView) view.findViewById(R.id.business_overview_rank_value);
			key.setText(item.getKey());
			value.setText(item.getValue());
			addView(view);
		}
	}



}
