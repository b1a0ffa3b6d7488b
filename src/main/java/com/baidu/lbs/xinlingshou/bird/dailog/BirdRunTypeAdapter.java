/*
 * Feeds a list of delivery products to an Android list widget. Each row shows a selection icon,
 * the product name, the final price, and a description joining a corner text with a delivery time.
 * When the original price differs from the final price, the row also shows it struck through.
 * Tapping the price area or the original price passes that row's product to showPriceDetail, which
 * opens SelectBirdPriceDetailDialog. The list is held by reference from the constructor or from
 * setData, read fresh on each call with null treated as empty, and rows are recycled through a
 * ViewHolder kept in each view's tag.
 */
package com.baidu.lbs.xinlingshou.bird.dailog;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.bird.PreCallCallBackModel;
import com.baidu.lbs.xinlingshou.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class BirdRunTypeAdapter extends BaseAdapter {
    private static transient IpChange $ipChange;

    private Context context;

    private LayoutInflater inflater;

    /**
     * The constructor replaces this empty list with its argument, so the field becomes null if a
     * caller passes null.
     */
    private List<PreCallCallBackModel.ProductsBean> products = new ArrayList<>();

    public BirdRunTypeAdapter(final Context context, List<PreCallCallBackModel.ProductsBean> products) {
        this.context = context;
        this.products = products;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        IpChange ipChange = $ipChange;
        // When AndroidInstantRuntime.support reports a handler for this method's key, the call and
        // its arguments go to that handler and its result is returned instead of running the body
        // below. The other methods here, the click listeners included, repeat this guard.
        if (AndroidInstantRuntime.support(ipChange, "-1353412183")) {
            return ((Integer) ipChange.ipc$dispatch("-1353412183", new Object[]{this})).intValue();
        }
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "342585825")) {
            return ipChange.ipc$dispatch("342585825", new Object[]{this, Integer.valueOf(position)});
        }
        return products == null ? null : products.get(position);
    }

    @Override
    public long getItemId(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-763804576")) {
            return ((Long) ipChange.ipc$dispatch("-763804576", new Object[]{this, Integer.valueOf(position)})).longValue();
        }
        // The position serves as the id, so it does not stay with a product when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "967833584")) {
            return (View) ipChange.ipc$dispatch("967833584", new Object[]{this, Integer.valueOf(position), convertView, parent});
        }
        // A tagged view reuses its holder and skips the six lookups. An untagged or absent view is
        // replaced by a freshly inflated row.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_bird_run_type_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (products != null && products.size() > 0) {
            final PreCallCallBackModel.ProductsBean productsBean = products.get(position);
            holder.tvBirdTypeTitle.setText(productsBean.basicProductName);
            // Only selected equal to 1 shows the selected icon; 0 or any other value shows the
            // unselected one.
            holder.ivBirdRunTypeSign.setImageResource(1 == productsBean.selected ? R.drawable.icon_single_selected : R.drawable.icon_single_unselected);
            holder.tvBirdTypePrice.setText(productsBean.finalAmountString);
            // An empty predictDeliveryTime is passed on as 0. Any other value must be a whole
            // number, since Long.parseLong throws NumberFormatException on text such as "30.5",
            // which fails the whole getView. For corner text "Fast" and time "30", the text is
            // "Fast | ", then the result of Util.minutes2TimeStr(30), then the fixed suffix. A
            // null corner text prints as null.
            holder.tvBirdRunTypeDesc.setText(productsBean.basicProductCornerText + " | " + Util.minutes2TimeStr(TextUtils.isEmpty(productsBean.predictDeliveryTime) ? 0 : Long.parseLong(productsBean.predictDeliveryTime)) + "送达");
            // The listener is set again on every bind, replacing the one a recycled row carried,
            // so a tap always opens the product shown now. productsBean is final so that the
            // anonymous class can capture it.
            holder.llBirdRunPriceArea.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-139907533")) {
                        ipChange.ipc$dispatch("-139907533", new Object[]{this, v});
                        return;
                    }
                    BirdRunTypeAdapter.this.showPriceDetail(productsBean);
                }
            });
            // This is plain string equality. totalAmount "20" with finalAmountString "15" shows a
            // struck "¥20", and "20" against "20.0" also counts as different. INVISIBLE keeps the
            // view's space, so the row does not shift.
            if (TextUtils.isEmpty(productsBean.totalAmount) || productsBean.totalAmount.equals(productsBean.finalAmountString)) {
                holder.tvBirdRunOriPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.tvBirdRunOriPrice.setVisibility(View.VISIBLE);
                holder.tvBirdRunOriPrice.setText("¥" + productsBean.totalAmount);
                // Tapping the struck price opens the same detail as the price area.
                holder.tvBirdRunOriPrice.setOnClickListener(new View.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "2144955922")) {
                            ipChange.ipc$dispatch("2144955922", new Object[]{this, v});
                            return;
                        }
                        BirdRunTypeAdapter.this.showPriceDetail(productsBean);
                    }
                });
                // The strike-through draws a line through the original price. setFlags sets the
                // whole flag mask to this value.
                holder.tvBirdRunOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        return convertView;
    }

    private void showPriceDetail(PreCallCallBackModel.ProductsBean bean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "870259918")) {
            ipChange.ipc$dispatch("870259918", new Object[]{this, bean});
            return;
        }
        // A new dialog object is built on each tap and given this adapter's context and the tapped
        // product.
        new SelectBirdPriceDetailDialog().showBirdPriceDetail(context, bean);
    }

    public List<PreCallCallBackModel.ProductsBean> getData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1624327924")) {
            return (List) ipChange.ipc$dispatch("-1624327924", new Object[]{this});
        }
        return products;
    }

    public void setData(final List<PreCallCallBackModel.ProductsBean> data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "932340800")) {
            ipChange.ipc$dispatch("932340800", new Object[]{this, data});
            return;
        }
        // The new list replaces the old reference without copying, and notifyDataSetChanged makes
        // the widget call getCount and getView again.
        this.products = data;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.iv_bird_run_type_sign)
        ImageView ivBirdRunTypeSign;
        @BindView(R.id.ll_bird_run_price_area)
        LinearLayout llBirdRunPriceArea;
        @BindView(R.id.tv_bird_run_ori_price)
        TextView tvBirdRunOriPrice;
        @BindView(R.id.tv_bird_run_type_desc)
        TextView tvBirdRunTypeDesc;
        @BindView(R.id.tv_bird_type_price)
        TextView tvBirdTypePrice;
        @BindView(R.id.tv_bird_type_title)
        TextView tvBirdTypeTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
