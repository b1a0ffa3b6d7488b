/*
 * Fills each row of a list of ShopApiItem.ShopApiListItem entries with its source name, source
 * company and authorization time. Rows reuse convertView with a ViewHolder kept in its tag, so the
 * three view lookups happen only when a row is first inflated.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.model.ShopApiItem;
import com.valravel.ebai.widget.baseui.adapter.BaseGroupAdapter;

public class ShopApiAdapter extends BaseGroupAdapter<ShopApiItem.ShopApiListItem> {

    public ShopApiAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_shop_api, null);
            holder.titleTV = (TextView) convertView.findViewById(R.id.tv_main_title);
            holder.dateTV = (TextView) convertView.findViewById(R.id.tx_time_detail);
            holder.companyTV = (TextView) convertView.findViewById(R.id.tx_company_detail);

            convertView.setTag(holder);
        } else {
            // A recycled row always carries the ViewHolder set when it was inflated, so the cast
            // holds.
            holder = (ViewHolder) convertView.getTag();
        }

        ShopApiItem.ShopApiListItem info = getItem(position);

        // For a null item the recycled row keeps the texts of whatever entry it showed before.
        if (info != null) {
            holder.titleTV.setText(info.getSourceName());
            holder.companyTV.setText(info.getSourceCorp());
            holder.dateTV.setText(info.getAuthTime());
        }
        return convertView;
    }

    class ViewHolder {
        TextView titleTV;
        TextView dateTV;
        TextView companyTV;
    }

}
