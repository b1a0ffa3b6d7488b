/*
 * Binds Commodity items to rows that each wrap one CommodityView. The adapter's edit flag is
 * passed to the view on every bind. Its listener is passed only when a row is first inflated.
 */
package com.baidu.lbs.xinlingshou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.net.type.Commodity;
import com.baidu.lbs.widget.commodity.CommodityView;
import com.baidu.lbs.widget.commodity.CommodityView.CommodityViewListener;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommodityAdapter extends BaseGroupAdapter<Commodity> {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * setEditModel does not redraw, so rows already on screen pick up a new value only when they
	 * are next bound.
	 */
	private boolean mIsEditModel;

	/**
	 * Should be set before the first rows are inflated. A reused row keeps the listener it got
	 * when it was created, so a later setListener never reaches it.
	 */
	private CommodityViewListener mListener;

	public CommodityAdapter(Context context) {
		super(context);
	}

	public void setEditModel(boolean isEdit) {
		mIsEditModel = isEdit;
	}

	public void setListener(CommodityViewListener listener) {
		mListener = listener;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

        if (PatchProxy.isSupport(new Object[]{new Integer(position), view, parent}, this, changeQuickRedirect, false, 7503, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), view, parent}, this, changeQuickRedirect, false, 7503, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        } else {
            CommodityAdapter$ViewHolder ch;
            if (view == null) {
                ch = new CommodityAdapter$ViewHolder(this);
                view = View.inflate(mContext, R.layout.item_commodity_contain, null);
                ch.commodityView = (CommodityView) view.findViewById(R.id.commodity_view);
                ch.commodityView.setListener(mListener);
                view.setTag(ch);
            } else {
                // A non-null view is taken to have come from this method, so its tag is cast to
                // the holder.
                ch = (CommodityAdapter$ViewHolder) view.getTag();
            }
            final Commodity commodity = getItem(position);
            ch.commodityView.setEditModel(mIsEditModel);
            ch.commodityView.setCommodity(commodity);
            return view;
        }
	}
}
