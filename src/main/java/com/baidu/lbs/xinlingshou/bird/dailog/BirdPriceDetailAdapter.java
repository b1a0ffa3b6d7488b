/*
 * Feeds a list of delivery fee parts to an Android list widget, one row per part, showing the
 * part's name and its amount after a ¥ sign. The list is held by reference from the constructor or
 * from setData. getCount, getItem and getView count null as empty, and setData asks the widget to
 * redraw. Rows are recycled through a ViewHolder kept in each view's tag, so the TextView lookups
 * happen only when a row is first inflated.
 */
package com.baidu.lbs.xinlingshou.bird.dailog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.bird.PreCallCallBackModel;

import java.util.ArrayList;
import java.util.List;

public class BirdPriceDetailAdapter extends BaseAdapter {
    private static transient IpChange $ipChange;

    private Context context;

    private LayoutInflater inflater;

    /**
     * The constructor replaces this empty list with its argument, so the field becomes null if a
     * caller passes null.
     */
    private List<PreCallCallBackModel.ProductsBean.SubDeliveryFeesBean> subDeliveryFees = new ArrayList<>();

    public BirdPriceDetailAdapter(final Context context, List<PreCallCallBackModel.ProductsBean.SubDeliveryFeesBean> subDeliveryFees) {
        this.context = context;
        this.subDeliveryFees = subDeliveryFees;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        IpChange ipChange = $ipChange;
        // When AndroidInstantRuntime.support reports a handler for this method's key, the call
        // goes to that handler and its result is returned instead of running the body below. The
        // other methods here repeat this guard.
        if (AndroidInstantRuntime.support(ipChange, "-1685320386")) {
            return ((Integer) ipChange.ipc$dispatch("-1685320386", new Object[]{this})).intValue();
        }
        return subDeliveryFees == null ? 0 : subDeliveryFees.size();
    }

    @Override
    public Object getItem(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1113459988")) {
            return ipChange.ipc$dispatch("-1113459988", new Object[]{this, Integer.valueOf(position)});
        }
        return subDeliveryFees == null ? null : subDeliveryFees.get(position);
    }

    @Override
    public long getItemId(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1900007755")) {
            return ((Long) ipChange.ipc$dispatch("-1900007755", new Object[]{this, Integer.valueOf(position)})).longValue();
        }
        // The position is used as the id, so ids change whenever the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "282154107")) {
            return (View) ipChange.ipc$dispatch("282154107", new Object[]{this, Integer.valueOf(position), convertView, parent});
        }
        // Only a tagged view carries a holder to reuse. An untagged or absent view leads to a
        // fresh inflation and lookup.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_bird_price_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (subDeliveryFees != null && subDeliveryFees.size() > 0) {
            PreCallCallBackModel.ProductsBean.SubDeliveryFeesBean bean = subDeliveryFees.get(position);
            holder.tvBirdPriceTitle.setText(bean.subDeliveryFeeName);
            // String concatenation writes the amount as it is, so an amount of 3.5 shows as ¥3.5,
            // with no rounding or padding.
            holder.tvBirdPriceValue.setText("¥" + bean.subDeliveryFeeAmount);
        }
        return convertView;
    }

    public List<PreCallCallBackModel.ProductsBean.SubDeliveryFeesBean> getData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "401066977")) {
            return (List) ipChange.ipc$dispatch("401066977", new Object[]{this});
        }
        return subDeliveryFees;
    }

    public void setData(final List<PreCallCallBackModel.ProductsBean.SubDeliveryFeesBean> data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-704926709")) {
            ipChange.ipc$dispatch("-704926709", new Object[]{this, data});
            return;
        }
        this.subDeliveryFees = data;
        // The new list replaces the old reference without copying, so later edits the caller makes
        // to it reach this adapter too.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.tv_bird_price_title)
        TextView tvBirdPriceTitle;
        @BindView(R.id.tv_bird_price_value)
        TextView tvBirdPriceValue;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
