package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.net.type.CommodityFrontCat;
import com.baidu.lbs.xinlingshou.R;

import java.util.List;

/**
 * Right column of the category page: the sub-categories of the chosen category. Each row is a
 * TextView tagged with its CommodityFrontCat and clicked through the listener set here.
 */
public class CommodityCategoryTwoAdapter extends BaseGroupAdapter<CommodityFrontCat> {
    private View.OnClickListener mOnClickListener;

    public CommodityCategoryTwoAdapter(Context context) {
        super(context);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setmCommodityCatList(List<CommodityFrontCat> list) {
        setGroup(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.yy_commodity_category_one_item, null);
        }
        TextView view = (TextView) convertView.findViewById(R.id.yy_category_one_item_tv);
        CommodityFrontCat cat = getItem(position);
        view.setText(cat == null ? "" : cat.category_name);
        view.setTag(cat);
        view.setOnClickListener(mOnClickListener);
        return convertView;
    }
}
