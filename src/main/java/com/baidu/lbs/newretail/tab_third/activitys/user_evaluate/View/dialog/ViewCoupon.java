/*
 * A coupon tile with a symbol, a price and a name on a background, in one of three looks chosen by
 * MODE. Each constructor inflates the tile's layout into this view through init. setPrice changes
 * only the price text. setMode switches the background drawable and sets one text colour on all
 * three labels, so a later setMode call fully replaces the earlier look.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.dialog;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewCoupon extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    TextView mTvSymbol;
    TextView mTvPrice;
    TextView mTvName;
    RelativeLayout mClCouponBg;
    private Context mContext;

    public ViewCoupon(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewCoupon(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Price is set before mode, so the label text and its colour both come from this call.
     */
    public ViewCoupon(Context context, ViewCoupon.MODE mode, String price) {
        this(context);
        setPrice(price);
        setMode(mode);
    }

    /**
     * Clears any existing children first, so the view holds only this one inflated tile and the
     * fields point at its views.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5354, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5354, new Class[0], Void.TYPE);
            return;
        }
        removeAllViews();
        View view = View.inflate(mContext, R.layout.layout_coupon_item, null);
        mTvSymbol = (TextView) view.findViewById(R.id.tv_sale);
        mTvPrice = (TextView) view.findViewById(R.id.tv_price);
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mClCouponBg = (RelativeLayout) view.findViewById(R.id.rl_coupon_bg);
        addView(view);
    }

    /**
     * Leaves the colours alone; a tile keeps its current mode when its price changes.
     */
    public void setPrice(String mPrice) {

        if (PatchProxy.isSupport(new Object[]{mPrice}, this, changeQuickRedirect, false, 5355, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mPrice}, this, changeQuickRedirect, false, 5355, new Class[]{String.class}, Void.TYPE);
        } else {
            mTvPrice.setText(mPrice);
        }
    }

    /**
     * An unlisted mode would match no case and leave the look unchanged; every current MODE value
     * has a case here.
     */
    public void setMode(ViewCoupon.MODE mMode) {
        if (PatchProxy.isSupport(new Object[]{mMode}, this, changeQuickRedirect, false, 5356, new Class[]{MODE.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mMode}, this, changeQuickRedirect, false, 5356, new Class[]{MODE.class}, Void.TYPE);
            return;
        }
        switch (mMode) {
            case disable:
                showDisable();
                break;
            case normal:
                showNormal();
                break;
            case focus:
                showSelected();
                break;
        }
    }

    /**
     * Look for a slot that can be picked: yellow background with matching text.
     */
    private void showNormal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5357, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5357, new Class[0], Void.TYPE);
            return;
        }

        mClCouponBg.setBackground(getResources().getDrawable(R.drawable.coupon_yellow));
        mTvName.setTextColor(getResources().getColor(R.color.f19c01));
        mTvPrice.setTextColor(getResources().getColor(R.color.f19c01));
        mTvSymbol.setTextColor(getResources().getColor(R.color.f19c01));

    }

    /**
     * Look for the picked slot: red background with white text on all three labels.
     */
    private void showSelected() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5358, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5358, new Class[0], Void.TYPE);
            return;
        }

        mClCouponBg.setBackground(getResources().getDrawable(R.drawable.coupon_red));
        mTvName.setTextColor(getResources().getColor(R.color.ffffff));
        mTvPrice.setTextColor(getResources().getColor(R.color.ffffff));
        mTvSymbol.setTextColor(getResources().getColor(R.color.ffffff));

    }

    /**
     * Look for a slot that cannot be picked: pink background; CouponDialog uses it for slots with
     * no amount.
     */
    private void showDisable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5359, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5359, new Class[0], Void.TYPE);
            return;
        }

        mClCouponBg.setBackground(getResources().getDrawable(R.drawable.coupon_pink));
        mTvName.setTextColor(getResources().getColor(R.color.f3377));
        mTvPrice.setTextColor(getResources().getColor(R.color.f3377));
        mTvSymbol.setTextColor(getResources().getColor(R.color.f3377));
    }

    /**
     * normal and focus swap as the selection moves; disable is set once and not reset by
     * CouponDialog's refreshCoupon.
     */
    public static enum MODE {
        normal, focus, disable;

        public static ChangeQuickRedirect changeQuickRedirect;

        private MODE() {
        }
    }
}
