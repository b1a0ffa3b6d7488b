/*
 * Vertical layout that shows one order's full detail by inflating a fixed layout of section views
 * and filling each of them from the same order. Construction inflates the layout and looks up the
 * sections once. setData then passes the order's getNewOrderInfo result to every section, and
 * several sections also get the presenter so they can call back into it. The shop name row appears
 * only for supplier shops. The part-refund block is rebuilt on each setData, with one row per
 * refund record that carries refund products.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.OrderInfo$PartRefundInfo;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.ViewDetailClaimIndemnityFeed;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.ViewDetailDelivery;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.ViewDetailDisableReason;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.ViewDetailFeed;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.ViewDetailInvoice;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.ViewDetailOrderBasicInfo;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.ViewDetailOrderGoods;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.ViewDetailPartRefund;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.ViewDetailTitle;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods.ViewDetailGoodsList;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods.ViewDetailGreeting;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewOrderDetail extends LinearLayout{
    /**
     * Robust hook shared by all instances: when it supplies a replacement for a method below,
     * PatchProxy.isSupport is true and accessDispatch runs that replacement instead of the method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private TextView mTvShopName;
    ViewDetailTitle mViewOrderDetailTitle;
    ViewDetailFeed mViewFeedOrderDetail;
    ViewDetailClaimIndemnityFeed mViewDetailClaimIndemnityFeed;
    ViewDetailInvoice mViewInvoiceInfo;
    ViewDetailDelivery mViewDeliveryInfo;
    ViewDetailGreeting mViewDetailGreeting;
    ViewDetailOrderBasicInfo mViewOrderBasicInfo;
    ViewDetailDisableReason mViewDisableReason;
    ViewDetailGoodsList mViewGoodsList;
    ViewDetailOrderGoods mViewOrderGoods;
    /**
     * Container for the part-refund rows, emptied and refilled by setRefundInfo each time data is
     * set.
     */
    LinearLayout mLlPartRefund;

    public ViewOrderDetail(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewOrderDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2642, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2642, new Class[0], Void.TYPE);
        }else{
            // Clearing children first keeps the layout from being attached twice if init runs
            // again.
            removeAllViews();
            setOrientation(LinearLayout.VERTICAL);
            // Inflating with this view as root attaches the layout's children directly here, so
            // the findViewById calls below find them.
            inflate(mContext, R.layout.view_order_detail_earlier, this);

            // Each id must match its view type in the layout, or the cast throws
            // ClassCastException during construction.
            mTvShopName = (TextView) findViewById(R.id.tv_shop_name);
            mViewDisableReason = (ViewDetailDisableReason) findViewById(R.id.order_disable_order_reason);
            mViewOrderDetailTitle = (ViewDetailTitle) findViewById(R.id.order_detail_title);
            mViewFeedOrderDetail = (ViewDetailFeed) findViewById(R.id.order_famous_ming);
            mViewDetailClaimIndemnityFeed = (ViewDetailClaimIndemnityFeed) findViewById(R.id.order_reimbursement);
            mViewDeliveryInfo = (ViewDetailDelivery) findViewById(R.id.view_delivery_info);
            mViewInvoiceInfo = (ViewDetailInvoice) findViewById(R.id.view_invoice_info);
            mViewDetailGreeting = (ViewDetailGreeting) findViewById(R.id.view_gift_info);
            mViewGoodsList = (ViewDetailGoodsList) findViewById(R.id.view_detail_goods);
            mViewOrderGoods = (ViewDetailOrderGoods) findViewById(R.id.order_detail_goods);
            mLlPartRefund = (LinearLayout) findViewById(R.id.ll_part_refund);
            mViewOrderBasicInfo = (ViewDetailOrderBasicInfo) findViewById(R.id.view_order_info);
        }
    }

    /**
     * order must be non-null, because it is dereferenced with no null check. The presenter goes to
     * the title, feed, delivery, goods and part-refund sections so they can call back into it.
     */
    public void setData(OrderInfo order, PresenterOrderDetail presenter) {
        if(PatchProxy.isSupport(new Object[]{order, presenter}, this, changeQuickRedirect, false, 2643, new Class[]{OrderInfo.class, PresenterOrderDetail.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{order, presenter}, this, changeQuickRedirect, false, 2643, new Class[]{OrderInfo.class, PresenterOrderDetail.class}, Void.TYPE);
        }else{
            setShopName(order);
            mViewDisableReason.setData(order.getNewOrderInfo());
            mViewOrderDetailTitle.setData(order.getNewOrderInfo(), presenter);
            mViewFeedOrderDetail.setData(order.getNewOrderInfo(), presenter);
            mViewDetailClaimIndemnityFeed.setData(order.getNewOrderInfo());
            mViewInvoiceInfo.setData(order.getNewOrderInfo());
            mViewDeliveryInfo.setData(order.getNewOrderInfo(), presenter);
            // The greeting section is the only section view given the whole order instead of
            // getNewOrderInfo.
            mViewDetailGreeting.setData(order);
            mViewGoodsList.setData(order.getNewOrderInfo());
            mViewOrderGoods.setData(order.getNewOrderInfo(), presenter);
            mViewOrderBasicInfo.setData(order.getNewOrderInfo());
            setRefundInfo(order, presenter);
        }
    }

    /**
     * 是否显示店名
     *
     * @param order 订单
     */
    private void setShopName(OrderInfo order) {
        if(PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, 2644, new Class[]{OrderInfo.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, 2644, new Class[]{OrderInfo.class}, Void.TYPE);
        }else{
            // No logged-in shop info, or a shop that is not a supplier, hides the shop name row.
            ShopInfo shopInfo = LoginManager.getInstance().getShopInfo();
            if (shopInfo != null && shopInfo.is_supplier) {
                Util.showView(mTvShopName);
                // Reads order_basic.shop_name, so order_basic must be set whenever the shop is a
                // supplier.
                mTvShopName.setText(order.order_basic.shop_name);
            } else {
                Util.hideView(mTvShopName);
            }
        }
    }

    /**
     * Hides the container when there are no refund records; otherwise it adds one full-width
     * ViewDetailPartRefund for each usable record.
     */
    private void setRefundInfo(OrderInfo data, PresenterOrderDetail presenter) {

        if(PatchProxy.isSupport(new Object[]{data, presenter}, this, changeQuickRedirect, false, 2645, new Class[]{OrderInfo.class, PresenterOrderDetail.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{data, presenter}, this, changeQuickRedirect, false, 2645, new Class[]{OrderInfo.class, PresenterOrderDetail.class}, Void.TYPE);
        }else{
            // A null order, a null list and an empty list all take this path and hide the block.
            if (data == null || data.part_refund_info == null || data.part_refund_info.size() == 0) {
                Util.hideView(mLlPartRefund);
                return;
            }
            // Old rows are removed first, so repeated setData calls do not pile up duplicate rows.
            mLlPartRefund.removeAllViews();
            Util.showView(mLlPartRefund);
            for (OrderInfo$PartRefundInfo info : data.part_refund_info) {
                // Records without refund_detail or refund_products are skipped. For example, two
                // records where one has a null refund_detail give one row. If every record is
                // skipped, the container stays visible but empty.
                if (info.refund_detail == null || info.refund_detail.refund_products == null) {
                    continue;
                }
                ViewDetailPartRefund partRefund = new ViewDetailPartRefund(mContext);
                // Each row spans the container's width and takes the height of its own content.
                LinearLayout.LayoutParams viewDetailPartRefundLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                partRefund.setLayoutParams(viewDetailPartRefundLayoutParams);
                partRefund.setData(info,  presenter);
                mLlPartRefund.addView(partRefund);
            }
        }
    }
}
