/*
 * A card view that shows a short summary of one order: a title row (serial number, platform icon,
 * invalid reason or send time, shop name for suppliers, a flag tied to is_alipay_order) above a
 * container of child views. initView inflates the layout and caches its child views. setData
 * checks the order, clears the container, fills the title row, adds a feed view and a user-info
 * view built from the same order, and appends a bottom spacer once. Each method first asks
 * PatchProxy whether a patch is registered for its id; if so, the call is dispatched there and the
 * body is skipped.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.ralbevo.jinyuaniwm.lqlibrary.util.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public class ViewSimpleCard extends ConstraintLayout {
    /**
     * Passed to every PatchProxy check in this class; each method uses its own integer id
     * alongside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context mContext;
    private TextView mTvSerialNum;
    private ImageView mImgIcon;
    private TextView mTvSendTime;
    private TextView mTvDisableReason;
    private TextView mTvShopName;
    private TextView mTv11;
    private View mVPlaceholder;
    private OrderInfo mOrderInfo;
    private LinearLayout ll_container;
    /**
     * Read only inside setData, so a change takes effect at the next setData call.
     */
    private boolean isShowPrintBtn = true;

    public ViewSimpleCard(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ViewSimpleCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2686, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2686, new Class[0], void.class);
            return;
        }
        // Gives the card 10dp side margins, a 20dp bottom margin and 20dp bottom padding.
        int px10 = Utils.dip2px(mContext, 10.0F);
        int px20 = Utils.dip2px(mContext, 20.0F);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(px10, 0, px10, px20);
        // The start/end margin setters need API 17, so older devices keep only the left/right
        // margins from setMargins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            lp.setMarginStart(px10);
            lp.setMarginEnd(px10);
        }
        setPadding(0,0, 0, px20);
        setBackground(ResUtil.getDrawable(R.drawable.shape_simple_card_bg));
        setLayoutParams(lp);
        // Must come before the findViewById calls below, which search the views this inflate
        // attaches to the card.
        inflate(mContext, R.layout.widget_view_simple_card, this);
        mTvSerialNum = (TextView) findViewById(R.id.tv_serial_num);
        mImgIcon = (ImageView) findViewById(R.id.img_icon);
        mTvSendTime = (TextView) findViewById(R.id.tv_enabled);
        mTvDisableReason = (TextView) findViewById(R.id.tv_disable_reason);
        mTvShopName = (TextView) findViewById(R.id.tv_shop_name);
        mTv11 = (TextView) findViewById(R.id.tv_11);
        mVPlaceholder = findViewById(R.id.view_placeholder);
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
    }

    public void setData(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2687,
                new Class[]{OrderInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2687,
                    new Class[]{OrderInfo.class}, void.class);
            return;
        }
        // An invalid order leaves both the displayed content and mOrderInfo as they were.
        if (orderInfo == null
                || orderInfo.order_basic == null
                || orderInfo.order_basic.order_list_type == null) {
            return;
        }
        mOrderInfo = orderInfo;
        OrderInfo$OrderBasic orderBasic = orderInfo.order_basic;

        // Clearing prevents stacked feed and user-info views when a card is reused for another
        // order. It also drops any views added through addBtn.
        ll_container.removeAllViews();

        setCardTitle(orderBasic);

        ViewSimpleCardFeed viewSimpleCardFeed = new ViewSimpleCardFeed(mContext);
        viewSimpleCardFeed.setData(orderInfo);
        ll_container.addView(viewSimpleCardFeed);

        ViewSimpleCardUserInfo viewSimpleCardUserInfo = new ViewSimpleCardUserInfo(mContext);
        // Set before the child's setData so the print button state applies when it binds the
        // order.
        viewSimpleCardUserInfo.setPrintBtnVisibility(this.isShowPrintBtn);
        viewSimpleCardUserInfo.setData(orderInfo);
        ll_container.addView(viewSimpleCardUserInfo);

        // append the bottom spacer only once
        View childAt = this.getChildAt(this.getChildCount() - 1);
        // This checks the card's own last child, not ll_container. The first call sees an inflated
        // child, so it adds a 15dp spacer tagged as last. Later calls find that tag and skip. A
        // card with no children gets no spacer.
        if (childAt != null && !TextUtils.equals((String) childAt.getTag(), "i_am_the_last_view")) {
            View view = new View(mContext);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this.mContext, 15.0F)));
            view.setTag("i_am_the_last_view");
            addView(view);
        }

    }

    /**
     * Appends after the feed and user-info views. Call it after setData, since setData clears the
     * container.
     */
    public void addBtn(View view){
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2688, new Class[]{View.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 2688,
                    new Class[]{View.class}, void.class);
            return;
        }
        ll_container.addView(view);
    }
    private void setCardTitle(OrderInfo$OrderBasic orderBasic) {
        if (PatchProxy.isSupport(new Object[]{orderBasic}, this, changeQuickRedirect, false, 2689,
                new Class[]{OrderInfo$OrderBasic.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{orderBasic}, this, changeQuickRedirect, false, 2689,
                    new Class[]{OrderInfo$OrderBasic.class}, void.class);
            return;
        }
        mTvSerialNum.setText(Utils.safe(orderBasic.order_index));

        // An order_from of 1 picks one icon; every other value gets the other.
        if (orderBasic.order_from == 1) {
            mImgIcon.setBackgroundResource(R.drawable.bg_icon_eleme_white);
        } else {
            mImgIcon.setBackgroundResource(R.drawable.bg_icon_meituan_white);
        }

        // The invalid reason takes priority over the send time. For example, status "10" with a
        // null cancel_reason shows the "无效原因: " prefix with an empty reason. A valid order with
        // is_reserve 1 shows send_time. Otherwise both views are hidden.
        boolean showOrderInvalidReason = ("10".equals(orderBasic.status) || !TextUtils.isEmpty(orderBasic.cancel_reason));
        boolean showSendTime = (orderBasic.order_list_type != null && orderBasic.order_list_type.is_reserve == 1);
        if (showOrderInvalidReason) {
            Util.hideView(mTvSendTime);
            Util.showView(mTvDisableReason);
            mTvDisableReason.setText(String.format(Locale.getDefault(), "无效原因: %s",orderBasic.cancel_reason == null ? "" : orderBasic.cancel_reason));
        } else {
            if (showSendTime) {
                Util.hideView(mTvDisableReason);
                Util.showView(mTvSendTime);
                mTvSendTime.setText(TextUtils.isEmpty(orderBasic.send_time) ? "" : orderBasic.send_time);
            } else {
                Util.hideView(mTvDisableReason);
                Util.hideView(mTvSendTime);
            }
        }

        ShopInfo shopInfo = LoginManager.getInstance().getShopInfo();
        // The shop name and placeholder show only when LoginManager reports a supplier and the
        // shop info exists with is_supplier set.
        boolean isSupplierId = LoginManager.getInstance().isSupplier() && shopInfo != null && shopInfo.is_supplier;
        if (isSupplierId) {
            Util.showView(mVPlaceholder);
            Util.showView(mTvShopName);
            mTvShopName.setText(orderBasic.shop_name);
        } else {
            Util.hideView(mVPlaceholder);
            Util.hideView(mTvShopName);
        }

        // GONE removes the view from layout entirely rather than leaving blank space.
        mTv11.setVisibility(orderBasic.is_alipay_order == 1 ? VISIBLE : GONE);
    }

    /**
     * Returns the last order accepted by setData, or null before any valid order has been set.
     */
    public OrderInfo getmOrderInfo() {
        return mOrderInfo;
    }

    public void setIsShowPrintBtn(boolean isShowPrintBtn){
        this.isShowPrintBtn = isShowPrintBtn;
    }
}
