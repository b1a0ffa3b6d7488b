/*
 * List adapter that renders supplier shop entries. Each row shows the shop name, optionally with a
 * highlighted substring, plus a business-state label and colour and an optional tip, with a
 * divider under the last row only. Rows are recycled through a Holder stored as the view tag.
 * Because of this, every bind resets the state colour and visibility, the divider and the tip
 * visibility before applying the current item.
 */
package com.baidu.lbs.newretail.tab_fourth.sup_to_single;
import com.baidu.lbs.net.type.SupplierShopListBean;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.net.type.SupplierShopListBean.ShopBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShopsAdapter extends BaseGroupAdapter<SupplierShopListBean.ShopBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;

    public ShopsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 4412, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 4412, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        Holder holder = null;
        // A new row is inflated and its child views cached in a Holder; a recycled row reuses the
        // Holder from its tag.
        if (convertView == null) {
            view = View.inflate(this.mContext, 2130903407, null);
            holder = new Holder();
            holder.tips = (TextView) view.findViewById(2131691012);
            holder.name = (TextView) view.findViewById(2131689736);
            holder.state = (TextView) view.findViewById(2131690309);
            holder.line = view.findViewById(2131689595);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) convertView.getTag();
        }
        SupplierShopListBean.ShopBean item = getItem(position);
        // Highlighting needs both indexes; if either is null, the plain name is shown.
        if (item.startIndex == null || item.endtIndex == null) {
            holder.name.setText(item.name);
        } else {
            // highlight the matched part of the name
            SpannableString spanBuder = new SpannableString(item.name);
            // For example, name "ABCDE" with start "1" and end "3" colours "BC".
            spanBuder.setSpan(new ForegroundColorSpan(this.mContext.getResources().getColor(2131558418)), Integer.valueOf(item.startIndex).intValue(), Integer.valueOf(item.endtIndex).intValue(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.name.setText(spanBuder);
        }
        // Default colour and visibility are restored on every bind because a recycled row may
        // still carry a hidden label or another state's colour.
        holder.state.setTextColor(this.mContext.getResources().getColor(2131558560));
        holder.state.setVisibility(View.VISIBLE);
        // The divider shows only on the last row: with 5 items, only position 4 makes getCount()
        // equal position + 1.
        holder.line.setVisibility(getCount() == position + 1 ? View.VISIBLE : View.GONE);
        // The switch compares strings, so a null business_state throws NullPointerException. Codes
        // not listed, such as "5", hide both label and tip, as "-1" does.
        switch (item.business_state) {
            case "-1":
                holder.state.setVisibility(View.GONE);
                holder.tips.setVisibility(View.GONE);
                break;
            // Codes "1" and "7" render identically; "2" uses the same label and colour but also
            // shows a tip.
            case "1":
                holder.state.setTextColor(this.mContext.getResources().getColor(2131558590));
                holder.state.setText("休息中");
                holder.tips.setVisibility(View.GONE);
                break;
            case "2":
                holder.state.setTextColor(this.mContext.getResources().getColor(2131558590));
                holder.state.setText("休息中");
                holder.tips.setText("接受预订");
                holder.tips.setVisibility(View.VISIBLE);
                break;
            case "3":
                holder.state.setText("营业中");
                holder.state.setTextColor(this.mContext.getResources().getColor(2131558570));
                holder.tips.setVisibility(View.GONE);
                break;
            case "4":
                holder.state.setText("长期停业");
                holder.state.setTextColor(this.mContext.getResources().getColor(2131558648));
                holder.tips.setVisibility(View.GONE);
                break;
            // Matches "3" in label and colour and adds a visible tip.
            case "6":
                holder.state.setTextColor(this.mContext.getResources().getColor(2131558570));
                holder.state.setText("营业中");
                holder.tips.setText("即将关店");
                holder.tips.setVisibility(View.VISIBLE);
                break;
            case "7":
                holder.state.setTextColor(this.mContext.getResources().getColor(2131558590));
                holder.state.setText("休息中");
                holder.tips.setVisibility(View.GONE);
                break;
            default:
                holder.state.setVisibility(View.GONE);
                holder.tips.setVisibility(View.GONE);
                break;
        }
        return view;
    }

    /**
     * Caches a row's child views so that recycled rows skip findViewById.
     */
    public static class Holder {
        public View line;
        public TextView name;
        public TextView state;
        public TextView tips;

        Holder() {
        }
    }
}
