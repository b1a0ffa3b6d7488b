/*
 * Shows a popup at the bottom of the window that lists a shop's other discounts for an order. Each
 * discount is a row with a name and a negative yuan amount, followed by a total line and a confirm
 * button. The constructor builds the window and its content once. setData or setContent then fills
 * the content, and show opens the window. show dims the host activity to half alpha before
 * opening, and the dismiss listener restores full alpha, so any dismissal of the window undoes the
 * dimming.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods;
import com.baidu.lbs.net.type.OrderInfo$ShopOtherDiscount$ShopDiscount;
import com.baidu.lbs.net.type.OrderInfo$ShopOtherDiscount;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OtherTipPopWindow {
    /**
     * Patch hook read by each PatchProxy check in this class; when a patch supplies it, the
     * matching method is dispatched to the patch instead of running the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Serves only as the parent view for showAtLocation, because the popup is placed against the
     * bottom of the window, not next to this view.
     */
    private View mAnchor;
    private PopupWindow mPopWindow;
    Context mContext;
    /**
     * Root layout that setContent clears and refills with one plain-text tip; setData writes into
     * mLlPopListContainer instead.
     */
    LinearLayout container;
    TextView mBtnConfirm;
    /**
     * Holds one row per discount, built by createItem in list order.
     */
    LinearLayout mLlPopListContainer;
    private TextView mTvTitle;
    TextView mTvTotal;

    /**
     * The window is built right away, so the context must already be able to inflate layouts; it
     * must also be an Activity, because backGroundAlpha casts it to one.
     */
    public OtherTipPopWindow(Context context, View anchor) {
        mContext = context;
        mAnchor = anchor;
        init();
    }

    /**
     * 设置屏幕背景透明效果
     */
    final void backGroundAlpha(Context activity, float alpha) {
        if (PatchProxy.isSupport(new Object[]{activity, new Float(alpha)}, this, changeQuickRedirect, false, 2223, new Class[]{Context.class, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Float(alpha)}, this, changeQuickRedirect, false, 2223, new Class[]{Context.class, Float.TYPE}, Void.TYPE);
            return;
        }
        // Lowering the host window's alpha dims the whole screen behind the popup: show passes 0.5
        // and onDismiss passes 1.
        WindowManager.LayoutParams lp = ((Activity) activity).getWindow()
                .getAttributes();
        lp.alpha = alpha;
        ((Activity) activity).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) activity).getWindow().setAttributes(lp);
    }

    private View createItem(OrderInfo$ShopOtherDiscount$ShopDiscount item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 2220, new Class[]{OrderInfo$ShopOtherDiscount$ShopDiscount.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 2220, new Class[]{OrderInfo$ShopOtherDiscount$ShopDiscount.class}, View.class);
        } else if (item == null) {
            return null;
        } else {
            View view = View.inflate(mContext, R.layout.item_view_shop_other_tip_item , null);
            TextView tvTipItemName = (TextView) view.findViewById(R.id.tv_tip_item_name);
            TextView tvTipItemPrice = (TextView) view.findViewById(R.id.tv_tip_item_price);
            tvTipItemName.setText(Utils.safe(item.title));
            // The price gets a minus and yuan prefix, so a price of 3.5 is shown as -￥3.5.
            tvTipItemPrice.setText("-￥" + Utils.safe(item.price));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 15dp bottom margin separates consecutive rows; dip2px converts it to pixels for
            // the screen density.
            lp.setMargins(0, 0, 0, Util.dip2px(mContext, 15));
            view.setLayoutParams(lp);

            return view;
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2217, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2217, new Class[0], Void.TYPE);
            return;
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window is full width and as tall as its
        // content.
        mPopWindow = new PopupWindow(-1, -2);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(2130706432));
        // Focusable together with outside-touchable lets a back press or a tap outside close the
        // window, which then runs the dismiss listener.
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);

        View contentView = View.inflate(mContext, R.layout.popup_view_shop_other_tip, null);

        mTvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        mLlPopListContainer = (LinearLayout) contentView.findViewById(R.id.ll_pop_list_container);
        mTvTotal = (TextView) contentView.findViewById(R.id.tv_total);
        mBtnConfirm = (TextView) contentView.findViewById(R.id.btn_confirm);
        container = (LinearLayout) contentView.findViewById(R.id.ll_container);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2215, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2215, new Class[]{View.class}, Void.TYPE);
                } else {
                    // The confirm button only closes the window; the alpha is restored by the
                    // dismiss listener.
                    dismiss();
                }
            }
        });

        mPopWindow.setContentView(contentView);
        contentView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shop_bottom_in_window));

        //popupWindow消失的监听事件
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2216, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2216, new Class[0], Void.TYPE);
                } else {
                    // Undoes the dimming from show; this runs on every dismissal, not only after
                    // the confirm button.
                    backGroundAlpha(mContext, 1f);
                }
            }
        });
    }

    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2222, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2222, new Class[0], Void.TYPE);
        } else if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }

    }

    public void setContent(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 2218, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 2218, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Replaces the earlier contents with a single tip view under a fixed title.
        container.removeAllViews();
        View tipItemView = View.inflate(mContext, R.layout.item_view_shop_other_tip, null);
        View viewTipItemPopSpace = tipItemView.findViewById(R.id.view_tip_item_pop_space);
        View tvTipTotal = tipItemView.findViewById(R.id.btn_confirm);
        TextView tvTitle = (TextView) tipItemView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) tipItemView.findViewById(R.id.tv_content);
        // The spacer and the view with id btn_confirm inside this tip layout are hidden, so the
        // tip shows only its title and the given text.
        viewTipItemPopSpace.setVisibility(View.GONE);
        tvTipTotal.setVisibility(View.GONE);
        tvContent.setText(content);
        tvTitle.setText("商户其他优惠");
        container.addView(tipItemView);
    }

    public void setData(String title, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{title, orderInfo}, this, changeQuickRedirect, false, 2219, new Class[]{String.class, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, orderInfo}, this, changeQuickRedirect, false, 2219, new Class[]{String.class, OrderInfo.class}, Void.TYPE);
            return;
        }
        // A null order leaves the previous title, rows and total untouched.
        if (orderInfo != null) {
            // A null or empty title hides the title view instead of leaving a blank line.
            if (TextUtils.isEmpty(title)) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(title);
            }

            // Old rows are cleared first, so repeated calls replace the list instead of stacking
            // duplicates.
            mLlPopListContainer.removeAllViews();
            for (int i = 0; i < orderInfo.shop_other_discount.shop_discount_list.size(); i++) {
                mLlPopListContainer.addView(createItem(orderInfo.shop_other_discount.shop_discount_list.get(i)));
            }

            // The total uses the same -￥ format as each row.
            mTvTotal.setText("-￥" + Utils.safe(orderInfo.shop_other_discount.price));
        }
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2221, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2221, new Class[0], Void.TYPE);
            return;
        }
        // Closing first means the dim-then-show sequence always starts from a closed window.
        dismiss();
        // Dimming happens before the window opens; the dismiss listener reverses it.
        backGroundAlpha(mContext, 0.5f);
        mPopWindow.showAtLocation(mAnchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
