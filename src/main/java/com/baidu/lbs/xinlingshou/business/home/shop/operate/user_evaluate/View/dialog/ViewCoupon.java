/*
 * Builds a coupon tile from a layout with a currency symbol, price and name, and recolours it for
 * one of three states. Each constructor inflates the layout into this view, and the three-argument
 * one also sets the price and state. setMode picks a background drawable and one text colour
 * shared by the symbol, price and name.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class ViewCoupon extends LinearLayout {

    private Context context;
    TextView mTvSymbol;
    TextView mTvPrice;
    TextView mTvName;
    RelativeLayout mClCouponBg;

    public ViewCoupon(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ViewCoupon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ViewCoupon(Context context, MODE normal_mode, String price) {
        // Delegating to the one-argument constructor makes sure the child views exist before
        // setPrice and setMode use them.
        this(context);
        setPrice(price);
        setMode(normal_mode);
    }

    private void initView() {
        // Clearing children first means a repeated call leaves one copy of the layout rather than
        // stacking them.
        removeAllViews();
        // Inflating with a null parent and adding afterwards means the layout root's own layout
        // params are not applied, and the LinearLayout supplies default ones instead.
        View view = View.inflate(context, R.layout.view_coupon_in_dialog, null);
        mTvSymbol = view.findViewById(R.id.tv_symbol);
        mTvPrice = view.findViewById(R.id.tv_price);
        mTvName = view.findViewById(R.id.tv_name);
        mClCouponBg = view.findViewById(R.id.cl_coupon_bg);
        addView(view);
    }

    public enum MODE{
        normal, focus, disable
    }

    public void setPrice(String price){
        mTvPrice.setText(price);
    }

    /**
     * A null mode throws, as switching on a null enum does. Each state sets the background and all
     * three text colours, so a later call fully replaces the previous look.
     */
    public void setMode(MODE mode){
        switch (mode){
            case normal:
                applyNormalStyle();
                break;
            case focus:
                applyFocusStyle();
                break;
            case disable:
                applyDisableStyle();
                break;
        }
    }

    private void applyNormalStyle(){
        mClCouponBg.setBackground(getResources().getDrawable(R.drawable.coupon_normal));
        mTvName.setTextColor(getResources().getColor(R.color.font_color_main_n));
        mTvPrice.setTextColor(getResources().getColor(R.color.font_color_main_n));
        mTvSymbol.setTextColor(getResources().getColor(R.color.font_color_main_n));
    }

    private void applyFocusStyle(){
        mClCouponBg.setBackground(getResources().getDrawable(R.drawable.coupon_selected));
        // The focus colour is given as a resource number rather than an R.color name.
        mTvName.setTextColor(getResources().getColor(2131100605));
        mTvPrice.setTextColor(getResources().getColor(2131100605));
        mTvSymbol.setTextColor(getResources().getColor(2131100605));
    }

    private void applyDisableStyle(){
        mClCouponBg.setBackground(getResources().getDrawable(R.drawable.coupon_disable));
        mTvName.setTextColor(getResources().getColor(R.color.font_color_main_m));
        mTvPrice.setTextColor(getResources().getColor(R.color.font_color_main_m));
        mTvSymbol.setTextColor(getResources().getColor(R.color.font_color_main_m));
    }
}
