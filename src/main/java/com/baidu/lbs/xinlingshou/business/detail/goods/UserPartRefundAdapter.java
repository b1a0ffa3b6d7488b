/*
 * Shows a partially refunded order in a RecyclerView as a header row with the refunded item count,
 * one row per refunded product, and a footer row with the subtotal and discount. setData must run
 * before the list is laid out, because getItemCount and every holder read refundDetail. Position 0
 * is always the header, the last position is the footer, and products fill the positions between
 * them, offset by one. Product rows use the shared setGoodsNum and bindLabels helpers to format
 * quantity and tags.
 */
package com.baidu.lbs.xinlingshou.business.detail.goods;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.OrderDetailPresenter;
import com.baidu.lbs.xinlingshou.business.home.order.record.widget.LabelView;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.PartRefundProduct;
import com.valravel.ebai.data.DataUtils;

import java.util.List;

public class UserPartRefundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes that getItemViewType returns and onCreateViewHolder switches on.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;

    private Context context;

    private OrderDetailPresenter presenter;

    private OrderInfo.PartRefundInfo partRefundInfo;
    /**
     * Cached refund_detail of partRefundInfo, read by all three holder types.
     */
    private OrderInfo.PartRefundInfo.RefundDetail refundDetail;

    public UserPartRefundAdapter(Context context) {
        this.context = context;
    }

    /**
     * partRefundInfo must be non-null because refund_detail is read from it directly; the
     * presenter is stored only for the footer's icon check.
     */
    public void setData(OrderInfo.PartRefundInfo partRefundInfo, OrderDetailPresenter presenter){
        this.presenter = presenter;
        this.partRefundInfo = partRefundInfo;
        this.refundDetail = partRefundInfo.refund_detail;
    }

    @Override
    public int getItemCount() {
        // One row per product plus one header and one footer; for example, 3 products give 5 rows,
        // and a null product list gives 2 rows.
        if (refundDetail.refund_products != null){
            return refundDetail.refund_products.size() + 2;
        }
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 rows, position 0 is the header, 4 is the footer and 1 to 3 are products; with
        // only 2 rows, position 1 is the footer.
        if (position == 0){
            return TYPE_HEADER;
        } else if (getItemCount() == 2 || position == getItemCount() - 1){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header and footer are inflated with no parent, so their root layout params are not
        // resolved against the RecyclerView; product rows are inflated against the parent with
        // attachToRoot false, so their XML layout params apply.
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_user_part_refund_header, null));
        } else if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_user_part_refund_footer, null));
        } else {
            return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_user_part_refund, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Chooses the bind path by holder class, not by view type; only product rows need the
        // position to find their product.
        if (holder instanceof HeaderViewHolder){
            ((HeaderViewHolder) holder).bindView();
        } else if (holder instanceof FooterViewHolder){
            ((FooterViewHolder) holder).bindView();
        } else {
            ((ItemHolder) holder).bindView(position);
        }

    }

    private class ItemHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        TextView tv_num;

        TextView tv_price;

        LabelView view_label;

        public ItemHolder(View itemView) {
            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            view_label = (LabelView) itemView.findViewById(R.id.label_container);
        }

        protected void bindView(int position) {
            // Subtracts one to skip the header row, so position 1 maps to product index 0.
            PartRefundProduct partRefundProduct = refundDetail.refund_products.get(position - 1);

            tv_name.setText(DataUtils.safe(partRefundProduct.name));
            setGoodsNum(tv_num, partRefundProduct.number);
            tv_price.setText(String.format("¥%s", DataUtils.safe(partRefundProduct.price_after_dish_discount)));
            // Without ext there are no property labels, so the label container is hidden instead
            // of left with a recycled row's tags.
            if (partRefundProduct.ext != null) {
                bindLabels(view_label, partRefundProduct.ext.property_label);
            } else {
                view_label.setVisibility(View.GONE);
            }

        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder{

        TextView tv_total_count;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            tv_total_count = itemView.findViewById(R.id.tv_total_count);
        }

        protected void bindView(){
            // Formats refund_total_num into a fixed Chinese count template.
            tv_total_count.setText(String.format("共%s件商品", refundDetail.refund_total_num));
        }

    }

    private class FooterViewHolder extends RecyclerView.ViewHolder{

        TextView tv_name;

        TextView tv_num;

        TextView tv_price;

        TextView tv_offer;

        ImageView iv_icon_acq;

        TextView tv_offer_price;

        public FooterViewHolder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_offer = itemView.findViewById(R.id.tv_offer);
            tv_offer_price = itemView.findViewById(R.id.tv_offer_price);
            iv_icon_acq = itemView.findViewById(R.id.iv_icon_acq);
        }

        protected void bindView(){
            tv_name.setText("小计");
            // Repeats the header's item total next to the subtotal label.
            tv_num.setText(String.format("×%s", DataUtils.safe(refundDetail.refund_total_num)));
            tv_price.setText(String.format("¥%s", refundDetail.total_refund_price_after_dish_discount));

            // The refund discount is shown as a negative amount, prefixed with a minus sign.
            tv_offer_price.setText(String.format("-¥%s", DataUtils.safe(refundDetail.refund_discount_price)));

            // The info icon gets a click listener only when a presenter is set and the discount
            // explanation text is non-empty.
            if (presenter != null && partRefundInfo.text != null && !TextUtils.isEmpty(partRefundInfo.text.discount_explain)){
                iv_icon_acq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

        }

    }

    /**
     * A null or empty num leaves the view's text and color unchanged. A count above 1 is colored
     * blue and any other count uses the main font color; a value such as "1.5" still sets the
     * text, but parseInt throws, so the color is left as it was.
     */
    private void setGoodsNum(TextView tvNum, String num) {
        if (!TextUtils.isEmpty(num)) {
            tvNum.setText(String.format("×%s", DataUtils.safe(num)));
            try {
                int count = Integer.parseInt(num);
                if (count > 1) {
                    tvNum.setTextColor(context.getResources().getColor(R.color.blue_0088FF));
                } else {
                    tvNum.setTextColor(context.getResources().getColor(R.color.font_color_main_l));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void bindLabels(LabelView labels, List<PartRefundProduct.PropertyLabel> propertyLabel) {
        // Clears earlier tags first so a recycled row never shows the previous product's labels.
        labels.removeAllViews();
        if (propertyLabel == null || propertyLabel.size() == 0) {
            labels.setVisibility(View.GONE);
        } else {
            String[] tags = new String[propertyLabel.size()];
            for (int i = 0; i < propertyLabel.size(); i++) {
                // A null entry or null detail becomes an empty string, so tags always has one slot
                // per list entry.
                if (propertyLabel.get(i) != null && (propertyLabel.get(i).detail) != null) {
                    tags[i] = propertyLabel.get(i).detail;
                } else {
                    tags[i] = "";
                }
            }
            labels.setVisibility(View.VISIBLE);
            labels.setData(tags, context, 12, 6, 1, 6, 2, 0, 6, 0, 0);
        }
    }

}
