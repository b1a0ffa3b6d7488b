/*
 * Feeds a RecyclerView with the products of a partial refund: one header row with the total count,
 * one row per refunded product, and one footer row with the subtotal and discount. setData must be
 * called before the list is bound, since every count and every bind reads the refundDetail taken
 * from the given refund info. Header sits at position 0, products at 1 to n and the footer at n+1.
 * Each holder reads the adapter's shared fields when it is bound, so new data only appears once
 * the rows are rebound.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods;
import com.baidu.lbs.net.type.OrderInfo$PartRefundInfo$RefundDetail;
import com.baidu.lbs.net.type.OrderInfo$PartRefundInfo;
import com.baidu.lbs.net.type.PartRefundProduct$PropertyLabel;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.PartRefundProduct;
import com.baidu.lbs.newretail.common_view.order.order_detail.PresenterOrderDetail;
import com.baidu.lbs.xinlingshou.business.home.order.record.widget.LabelView;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class UserPartRefundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids for the three row kinds; getItemViewType and onCreateViewHolder use the same
     * values as the literals 1, 3 and 2.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 3;
    public static final int TYPE_NORMAL = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * All three are set together by setData. refundDetail is the refund_detail of partRefundInfo,
     * and a null presenter leaves the footer's info icon without a click action.
     */
    OrderInfo$PartRefundInfo partRefundInfo;
    OrderInfo$PartRefundInfo$RefundDetail refundDetail;
    PresenterOrderDetail presenter;

    public UserPartRefundAdapter(Context context) {
        this.context = context;
    }

    public void setData(OrderInfo$PartRefundInfo partRefundInfo, PresenterOrderDetail presenterOrderDetail) {
        this.presenter = presenterOrderDetail;
        this.partRefundInfo = partRefundInfo;
        // refundDetail is read without checks in getItemCount and in every bind, so partRefundInfo
        // and its refund_detail must be non-null.
        this.refundDetail = partRefundInfo.refund_detail;
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2553, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2553, new Class[0], Integer.TYPE)).intValue();
        }
        // Two fixed rows plus one per product. A null list gives 2 (header and footer only), and
        // three products give 5.
        return this.refundDetail.refund_products == null ? 2 : this.refundDetail.refund_products.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header (1). The last position is the footer (3), and so is any
        // non-zero position when only header and footer exist. Everything in between is a product
        // row (2). With 3 products, positions 0 to 4 map to 1, 2, 2, 2, 3.
        return PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2554, new Class[]{Integer.TYPE}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2554, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue() : position == 0 ? 1 : getItemCount() == 2 || position == getItemCount() + -1 ? 3 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2555, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2555, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        if (viewType == 1) {
            // Header and footer are inflated with no parent, so the layout attributes on their
            // root are not applied. Product rows pass the parent with attachToRoot false, so they
            // get layout params from it while RecyclerView still does the attaching.
            return new HeaderViewHolder(this, LayoutInflater.from(context).inflate(R.layout.view_part_refund_content_header, (ViewGroup) null));
        } else if (viewType == 3) {
            return new FooterViewHolder(this, LayoutInflater.from(context).inflate(R.layout.view_part_refund_content_footer, (ViewGroup) null));
        } else {
            return new ItemHolder(this, LayoutInflater.from(context).inflate(R.layout.item_part_refund_product_view, parent, false));
        }
    }

    /**
     * Chooses the bind by holder class rather than by view type. Product rows receive the raw
     * adapter position and subtract the header row themselves.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2556, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2556, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bindView();
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bindView();
        } else {
            ((ItemHolder) holder).bindView(position);
        }
    }

    final void bindLabels(LabelView viewLabel, List<PartRefundProduct$PropertyLabel> property_label) {
        if (PatchProxy.isSupport(new Object[]{viewLabel, property_label}, this, changeQuickRedirect, false, 2557, new Class[]{LabelView.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewLabel, property_label}, this, changeQuickRedirect, false, 2557, new Class[]{LabelView.class, List.class}, Void.TYPE);
            return;
        }
        // Clears earlier labels first because holders are recycled, so a row never keeps labels
        // from a product it showed before.
        viewLabel.removeAllViews();
        // A null or empty list hides the label view and leaves it empty.
        if (property_label == null || property_label.size() <= 0) {
            viewLabel.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[property_label.size()];
        for (int i = 0; i < property_label.size(); i++) {
            // Null entries, or entries without detail, become empty strings, so the array keeps
            // one slot per label in the same order as the list.
            if (property_label.get(i) == null || property_label.get(i).detail == null) {
                labels[i] = "";
            } else {
                labels[i] = property_label.get(i).detail;
            }
        }
        // Made visible again here because an earlier bind of this recycled row may have hidden it.
        viewLabel.setVisibility(View.VISIBLE);
        viewLabel.setData(labels, this.context, 12, 6, 1, 6, 2, 0, 10, 8, 0);
    }

    /**
     * Keeps the adapter so it can read the current refundDetail each time it is bound.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        final UserPartRefundAdapter adapter;
        TextView tv_total_count;

        public HeaderViewHolder(UserPartRefundAdapter adapter2, View itemView) {
            super(itemView);
            this.adapter = adapter2;
            this.tv_total_count = (TextView) itemView.findViewById(R.id.tv_total_count);
        }

        public void bindView() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2551, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2551, new Class[0], Void.TYPE);
            } else {
                // The count is formatted with %s, so a null refund_total_num prints as the text
                // "null".
                this.tv_total_count.setText(String.format("共%s件商品", this.adapter.refundDetail.refund_total_num));
            }
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        final UserPartRefundAdapter adapter;
        TextView tv_name;
        TextView tv_num;
        TextView tv_price;
        LabelView view_label;

        public ItemHolder(UserPartRefundAdapter adapter2, View itemView) {
            super(itemView);
            this.adapter = adapter2;
            this.tv_name = (TextView) itemView.findViewById(R.id.view_name);
            this.tv_num = (TextView) itemView.findViewById(R.id.view_number);
            this.tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            this.view_label = (LabelView) itemView.findViewById(R.id.view_label);
        }

        public void bindView(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2552, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2552, new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            }
            // Subtracting one skips the header row: adapter position 1 reads product 0, and
            // position n reads product n-1.
            PartRefundProduct product = this.adapter.refundDetail.refund_products.get(position - 1);
            this.tv_name.setText(Utils.safe(product.name));
            this.tv_num.setText(String.format("×%s", Utils.safe(product.number)));
            this.tv_price.setText(String.format("￥%s", Utils.safe(product.price_after_dish_discount)));
            // Products without ext hide the label view directly; otherwise bindLabels decides the
            // visibility from the label list.
            if (product.ext != null) {
                this.adapter.bindLabels(this.view_label, product.ext.property_label);
            } else {
                this.view_label.setVisibility(View.GONE);
            }
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        final UserPartRefundAdapter adapter;
        TextView tv_name;
        TextView tv_num;
        TextView tv_offer;
        ImageView iv_icon_acq;
        TextView tv_offer_price;
        TextView tv_price;

        public FooterViewHolder(UserPartRefundAdapter adapter2, View itemView) {
            super(itemView);
            this.adapter = adapter2;
            this.tv_name = (TextView) itemView.findViewById(R.id.view_name);
            this.tv_num = (TextView) itemView.findViewById(R.id.view_number);
            this.tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            this.tv_offer = (TextView) itemView.findViewById(R.id.tv_offer);
            this.tv_offer_price = (TextView) itemView.findViewById(R.id.tv_price_offer);
            this.iv_icon_acq = (ImageView) itemView.findViewById(R.id.iv_icon_acq);
        }

        public void bindView() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2550, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2550, new Class[0], Void.TYPE);
                return;
            }
            // The footer shows refund-wide totals under a subtotal label, not data from a single
            // product: the total count, the total price after dish discount and the refund
            // discount as a negative amount.
            this.tv_name.setText("小计");
            this.tv_num.setText(String.format("×%s", Utils.safe(this.adapter.refundDetail.refund_total_num)));
            this.tv_price.setText(String.format("￥%s", this.adapter.refundDetail.total_refund_price_after_dish_discount));
            this.tv_offer_price.setText(String.format("-￥%s", Utils.safe(this.adapter.refundDetail.refund_discount_price)));
            // The info icon gets a click listener only when a presenter is set and the refund info
            // has a non-empty discount_explain; otherwise this bind sets no listener.
            if (this.adapter.presenter != null && this.adapter.partRefundInfo.text != null && !TextUtils.isEmpty(this.adapter.partRefundInfo.text.discount_explain)) {
                this.iv_icon_acq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2549, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 2549, new Class[]{View.class}, Void.TYPE);
                        } else {
                            // Reads presenter and partRefundInfo from the adapter at click time,
                            // so the click uses whatever setData stored last.
                            adapter.presenter.showPartRefundDiscountPopOnPop(adapter.partRefundInfo.text.discount_explain);
                        }
                    }
                });
            }
        }
    }
}
