package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.baidu.lbs.net.type.City;
import com.baidu.lbs.net.type.Shop;

/**
 * The shops of a marketing action grouped by city: one group a city, headed by its shop count, one
 * child a shop. With showSelection set, each picked shop (isSelected) carries a tick.
 */
public class SelectJoinShopAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    private City[] mCities = new City[0];
    private boolean mShowSelection;

    public SelectJoinShopAdapter(Context context) {
        mContext = context;
    }

    public void setCityList(City[] cities, boolean showSelection) {
        mCities = cities != null ? cities : new City[0];
        mShowSelection = showSelection;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mCities.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        City city = mCities[groupPosition];
        return city != null && city.shop_list != null ? city.shop_list.length : 0;
    }

    @Override
    public City getGroup(int groupPosition) {
        return mCities[groupPosition];
    }

    @Override
    public Shop getChild(int groupPosition, int childPosition) {
        return mCities[groupPosition].shop_list[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = row(convertView, 15, "#333333", "#F2F2F2");
        view.setText((isExpanded ? "▼ " : "▶ ") + getChildrenCount(groupPosition) + "家门店");
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = row(convertView, 14, "#666666", "#FFFFFF");
        Shop shop = getChild(groupPosition, childPosition);
        String id = shop != null ? shop.shop_id : "";
        view.setText(mShowSelection && shop != null && shop.isSelected ? "✓ " + id : id);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private TextView row(View convertView, int textSize, String textColor, String background) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(textSize);
        view.setTextColor(Color.parseColor(textColor));
        view.setBackgroundColor(Color.parseColor(background));
        return view;
    }
}
