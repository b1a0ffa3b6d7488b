/*
 * Shows a popup whose content is a four-column vertical grid of order types. The grid is built
 * from an OrderTypeAdapter that marks the position matching the current OrderEnum and reports
 * picks to the supplied listener. The constructor stores the enum and listener, then calls
 * setData, which needs the RecyclerView found in createContentView. updateIndex later moves the
 * marked position when the selected enum changes.
 */
package com.baidu.lbs.xinlingshou.widget.popwindow;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.OrderEnum;

public class OrderTypePopWindow extends BasePopWindow {
	private RecyclerView mRvOrderType;
	private OrderTypeAdapter.OnOrderTypeSelectedListener mListener;
	private OrderTypeAdapter mOrderTypeAd;
	private OrderEnum mOrderEnumTypeIndex;

	public OrderTypePopWindow(Context context, View anchor, OrderEnum orderTypeIndex,
			OrderTypeAdapter.OnOrderTypeSelectedListener listener) {
		super(context, anchor);
		this.mOrderEnumTypeIndex = orderTypeIndex;
		mListener = listener;

		// Called only after both fields are assigned, so the adapter is built from the given enum
		// and listener rather than from unset fields.
		setData();
	}

	@Override
	protected View createContentView() {
		View view = View.inflate(mContext, R.layout.view_popwindow_order_type, null);
		mRvOrderType = view.findViewById(R.id.rv_order_type);

		mRvOrderType.setLayoutManager(new GridLayoutManager(
				mContext, 4, GridLayoutManager.VERTICAL, false));

		return view;
	}

	private void setData() {
		mOrderTypeAd = new OrderTypeAdapter(OrderTypeAdapter.getOrderTypePosition(mOrderEnumTypeIndex), mListener);
		mRvOrderType.setAdapter(mOrderTypeAd);
	}

	public void updateIndex(OrderEnum orderEnum) {
		if (orderEnum != mOrderEnumTypeIndex) {
			int index = OrderTypeAdapter.getOrderTypePosition(orderEnum);
			if (mOrderTypeAd != null) {
				mOrderTypeAd.updateIndex(index);
			}

			mOrderEnumTypeIndex = orderEnum;
		}
	}
}
