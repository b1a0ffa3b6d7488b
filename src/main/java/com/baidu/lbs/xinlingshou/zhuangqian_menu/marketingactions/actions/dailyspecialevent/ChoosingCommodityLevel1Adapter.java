package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.dailyspecialevent;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.net.type.CommodityCategoryInfo;

import java.util.List;

/**
 * The category column of ChoosingCommodityActivity. The category in hand (the first one until
 * another is tapped) shows on white, the others on grey; tapping one tells the list view, which
 * has the activity load that category's commodities.
 */
public class ChoosingCommodityLevel1Adapter extends BaseGroupAdapter<CommodityCategoryInfo> {
    private final ChoosingCommodityLevel1ListView mListView;
    private int mSelectedPosition;

    public ChoosingCommodityLevel1Adapter(Context context, ChoosingCommodityLevel1ListView listView) {
        super(context);
        mListView = listView;
    }

    /** A new list starts again at its first category, the one the activity loads. */
    @Override
    public void setGroup(List<CommodityCategoryInfo> group) {
        mSelectedPosition = 0;
        super.setGroup(group);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(14);
        final CommodityCategoryInfo info = getItem(position);
        row.setText(info == null ? "" : info.category_name);
        boolean selected = position == mSelectedPosition;
        row.setTextColor(Color.parseColor(selected ? "#FF6600" : "#333333"));
        row.setBackgroundColor(Color.parseColor(selected ? "#FFFFFF" : "#F2F2F2"));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null && position != mSelectedPosition) {
                    mSelectedPosition = position;
                    notifyDataSetChanged();
                    mListView.notifyClickedPositionChanged(info.category_id);
                }
            }
        });
        return row;
    }
}
