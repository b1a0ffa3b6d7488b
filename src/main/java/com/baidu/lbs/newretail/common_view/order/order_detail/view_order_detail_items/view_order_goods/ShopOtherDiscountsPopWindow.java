/*
 * Shows a bottom popup listing a shop's other discounts over a dimmed activity. init builds the
 * PopupWindow once, wiring the title, the tv_know button, and a RecyclerView driven by
 * ShopOtherDiscountsAdapter, which nests an item adapter per group. Callers call setData and then
 * show. The context must be an Activity, since backGroundAlpha casts it to reach the window.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods;

import com.baidu.lbs.xinlingshou.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.lbs.net.type.ShopDiscount;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShopOtherDiscountsPopWindow {

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Package-private so the dismiss listener can hand it back to backGroundAlpha.
	 */
	Context mContext;
	private View mAnchor;
	private PopupWindow mPopWindow;
	private TextView tv_know;
	private TextView tv_title;
	private ShopOtherDiscountsAdapter adapter;

	public ShopOtherDiscountsPopWindow(Context context, View anchor) {
		mContext = context;
		mAnchor = anchor;
		init();
	}

	private void init() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2532, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2532, new Class[0], Void.TYPE);
			return;
		}
		// Spans the full width at content height. Being focusable and outside-touchable, it closes
		// on a touch outside or on back. The background is translucent black.
		mPopWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopWindow.setBackgroundDrawable(new ColorDrawable(0x7f000000));
		mPopWindow.setFocusable(true);
		mPopWindow.setOutsideTouchable(true);
		View view = View.inflate(mContext, R.layout.layout_other_discount_detail, null);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_know = (TextView) view.findViewById(R.id.tv_know);
		RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.recyclerView);
		adapter = new ShopOtherDiscountsAdapter(mContext);
		recyclerview.setAdapter(adapter);
		recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
		mPopWindow.setContentView(view);
		Animation am = AnimationUtils.loadAnimation(mContext, R.anim.discount_in);
		view.setAnimation(am);
		tv_know.setOnClickListener(new ShopOtherDiscountsPopWindow$1(this));
		mPopWindow.setOnDismissListener(new ShopOtherDiscountsPopWindow$2(this));
	}

	public void setData(ShopDiscount discount){
		if (PatchProxy.isSupport(new Object[]{discount}, this, changeQuickRedirect, false, 2533, new Class[]{ShopDiscount.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{discount}, this, changeQuickRedirect, false, 2533, new Class[]{ShopDiscount.class}, Void.TYPE);
			return;
		}
		// A null discount is ignored and leaves the previous title and groups in place. The
		// adapter gets no notification here, so this should run before show lays the list out.
		if (discount !=null){
			tv_title.setText(discount.getTitle());
			adapter.setData(discount.getDiscount_list());
		}
	}
	
	public void show(){
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2534, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2534, new Class[0], Void.TYPE);
			return;
		}
		// Dismissing first keeps a repeated show from stacking. Because dismissing fires the
		// listener that resets alpha to 1, it must come before the dim below, or the dim would be
		// undone.
		dismiss();
		backGroundAlpha(mContext, 0.5f);
		// mAnchor only supplies the window to attach to; the gravity pins the popup to the bottom
		// edge, centered, with no offset.
		mPopWindow.showAtLocation(mAnchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	public void dismiss(){
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2535, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2535, new Class[0], Void.TYPE);
		} else if (mPopWindow.isShowing()) {
			mPopWindow.dismiss();
		}
	}
	
	/**
	 * Sets the whole activity window's alpha, 0.5f while shown and 1f on dismiss. The edited
	 * params take effect only through setAttributes.
	 */
	@SuppressWarnings("ResourceType") final void backGroundAlpha(Context context, float alpha) {
		if (PatchProxy.isSupport(new Object[]{context, new Float(alpha)}, this, changeQuickRedirect, false, 2536, new Class[]{Context.class, Float.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{context, new Float(alpha)}, this, changeQuickRedirect, false, 2536, new Class[]{Context.class, Float.TYPE}, Void.TYPE);
			return;
		}
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = alpha;
		((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		((Activity) context).getWindow().setAttributes(lp);
	}

}
