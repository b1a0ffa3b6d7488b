/*
 * Title strip for a claim record card, showing serial number, send time, date and, for supplier
 * logins, the shop name. initView inflates the layout into this view and caches the child text
 * views, which either setData overload then fills. The OrderInfo overload also asks LoginManager
 * whether to show the shop name and how far the title row sits from the top.
 */
package com.baidu.lbs.xinlingshou.business.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.model.ShopInfo;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.util.DisplayUtils;

public class CardClaimRecordTitleView extends RelativeLayout {
    private Context mContext;
    private TextView mTvShopName;
    private LinearLayout mLlTitle;
    private TextView mTvSerialNum;
    private TextView mTvSendTime;
    private TextView mTvDate;

    public CardClaimRecordTitleView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CardClaimRecordTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Every constructor must run this before setData, because setData dereferences the cached
     * views.
     */
    private void initView() {
        LayoutParams flp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(flp);
        setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_gray_half_top));
        // Inflating with this as the root attaches the layout's children directly, so the
        // findViewById calls below search them.
        View.inflate(mContext, R.layout.view_card_claim_title, this);

        mTvShopName = findViewById(R.id.tv_shop_name);
        mLlTitle = findViewById(R.id.ll_title);
        mTvSerialNum = findViewById(R.id.tv_serial_num);
        mTvSendTime = findViewById(R.id.tv_send_time);
        mTvDate = findViewById(R.id.tv_order_date);
    }

    /**
     * data and its order_basic must be non-null, since nothing here checks them; this overload
     * does not set mTvDate.
     */
    public void setData(OrderInfo data) {
        OrderInfo.OrderBasic basic = data.order_basic;

        mTvSerialNum.setText(DataUtils.safe(basic.order_index));
        // A null or empty send time becomes an empty string, so a recycled view does not keep the
        // previous text.
        mTvSendTime.setText(TextUtils.isEmpty(basic.send_time) ? "" : basic.send_time);

        ShopInfo shopInfo = LoginManager.getInstance().getShopInfo();
        // Both the login role and the current shop must report supplier; a null shop info counts
        // as not a supplier.
        boolean isSupplierLogin = LoginManager.getInstance().isSupplier()
                && (shopInfo != null && shopInfo.isSupplier());
        setTitleTop(isSupplierLogin);

        if (isSupplierLogin) {
            mTvShopName.setVisibility(VISIBLE);
            mTvShopName.setText(basic.shop_name);
        } else {
            mTvShopName.setVisibility(GONE);
        }
    }

    /**
     * 设置标题到顶部的间距
     */
    private void setTitleTop(boolean isSupplierLogin) {
        int dip8 = DisplayUtils.dip2px(8f);
        int dip23 = DisplayUtils.dip2px(23f);
        // The supplier layout leaves room for the shop name above the title, so the title gets 23
        // dp instead of 8 dp.
        int top = isSupplierLogin ? dip23 : dip8;
        // New params replace any existing ones on the title row, with full width and wrap-content
        // height.
        LayoutParams llParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        llParams.setMargins(0, top, 0, 0);
        mLlTitle.setLayoutParams(llParams);
    }

    /**
     * A null DTO leaves every field as it was; this overload changes neither the shop name's
     * visibility nor the title spacing.
     */
    public void setData(OrderInfo.SimpleOrderInfoDTO simpleOrderInfoDTO) {
        if (simpleOrderInfoDTO != null) {
            mTvSerialNum.setText(String.valueOf(simpleOrderInfoDTO.getOrderIndex()));
            mTvSendTime.setText(simpleOrderInfoDTO.getSendTime());
            mTvDate.setText(simpleOrderInfoDTO.getCreateTime());
        }
    }
}
