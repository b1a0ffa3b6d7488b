/*
 * Feeds a list of payment methods to an Android list widget, one text row per method, with the
 * selected method drawn in a highlight color. The list reference comes from the constructor or
 * from setData and is shared with the caller, not copied. getCount, getItem and getView read it on
 * each call and treat null as empty. Rows are recycled through a ViewHolder stored as the view's
 * tag, and setData asks the widget to redraw through notifyDataSetChanged.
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

public class BirdPayTypeAdapter extends BaseAdapter {
    private static transient IpChange $ipChange;

    private Context context;

    private LayoutInflater inflater;

    /**
     * The constructor replaces this empty list with its argument, so the field becomes null if a
     * caller passes null.
     */
    private List<PreCallCallBackModel.PaymentMethodsBean> paymentMethods = new ArrayList<>();

    public BirdPayTypeAdapter(final Context context, List<PreCallCallBackModel.PaymentMethodsBean> paymentMethods) {
        this.context = context;
        this.paymentMethods = paymentMethods;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        IpChange ipChange = $ipChange;
        // When AndroidInstantRuntime.support reports a handler for this method's key, the call and
        // its arguments go to that handler and its result is returned instead of running the body
        // below. The other methods here open with the same guard, each with its own key.
        if (AndroidInstantRuntime.support(ipChange, "-976535354")) {
            return ((Integer) ipChange.ipc$dispatch("-976535354", new Object[]{this})).intValue();
        }
        return paymentMethods == null ? 0 : paymentMethods.size();
    }

    @Override
    public Object getItem(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-154189724")) {
            return ipChange.ipc$dispatch("-154189724", new Object[]{this, Integer.valueOf(position)});
        }
        // A position outside the list makes List.get throw IndexOutOfBoundsException.
        return paymentMethods == null ? null : paymentMethods.get(position);
    }

    @Override
    public long getItemId(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "637575229")) {
            return ((Long) ipChange.ipc$dispatch("637575229", new Object[]{this, Integer.valueOf(position)})).longValue();
        }
        // The row position doubles as the id, so ids do not follow an item after setData reorders
        // or replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-799388173")) {
            return (View) ipChange.ipc$dispatch("-799388173", new Object[]{this, Integer.valueOf(position), convertView, parent});
        }
        // A recycled view without a tag gets no holder, so it is dropped and a fresh row is
        // inflated. A tagged view reuses its holder and skips the view lookup.
        if (convertView == null || convertView.getTag() == null) {
            // Inflating with a null parent means the layout_ attributes on the layout's root are
            // not applied.
            convertView = inflater.inflate(R.layout.item_bird_pay_type_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The size check keeps get from running on an empty list.
        if (paymentMethods != null && paymentMethods.size() > 0) {
            PreCallCallBackModel.PaymentMethodsBean payType = paymentMethods.get(position);
            holder.tvBirdPayType.setText(payType.paymentMethodName);
            // Both branches set a color, so a recycled row never keeps the highlight of the method
            // it showed before.
            holder.tvBirdPayType.setTextColor(context.getResources().getColor(payType.selected ? R.color.color_feb63c : R.color.color_black_272727));
        }
        return convertView;
    }

    public List<PreCallCallBackModel.PaymentMethodsBean> getData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1520578921")) {
            return (List) ipChange.ipc$dispatch("1520578921", new Object[]{this});
        }
        // Returns the live list, not a copy; edits made through it are not announced to the list
        // widget until notifyDataSetChanged is called.
        return paymentMethods;
    }

    public void setData(final List<PreCallCallBackModel.PaymentMethodsBean> data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-359794813")) {
            ipChange.ipc$dispatch("-359794813", new Object[]{this, data});
            return;
        }
        this.paymentMethods = data;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.tv_bird_pay_type)
        TextView tvBirdPayType;

        /**
         * ButterKnife.bind fills tvBirdPayType through BirdPayTypeAdapter$ViewHolder_ViewBinding,
         * which throws if the row layout lacks that view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
