package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_supplier;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.DishCategoryInfo;

/**
 * Rows of a supplier's dish categories (DishCategoryFragment): the category name and how many
 * dishes it holds (menu_count). In sort mode each row shows a drag mark.
 */
public class DishCategoryAdapter extends BaseDishAdapter<DishCategoryInfo> {

    public DishCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(mContext);
            convertView = holder.row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DishCategoryInfo info = getItem(position);
        if (info == null) {
            return convertView;
        }
        holder.name.setText(info.name);
        holder.count.setText(info.menu_count != null ? info.menu_count + "个菜品" : "");
        holder.mark.setVisibility(mSortMode.equals(mMode) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        final LinearLayout row;
        final TextView name;
        final TextView count;
        final TextView mark;

        ViewHolder(Context context) {
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            name = new TextView(context);
            name.setTextColor(Color.parseColor("#333333"));
            name.setTextSize(15);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            count = new TextView(context);
            count.setTextColor(Color.parseColor("#999999"));
            count.setTextSize(13);
            row.addView(count);
            mark = new TextView(context);
            mark.setText("≡");
            mark.setTextColor(Color.parseColor("#666666"));
            mark.setPadding(pad, 0, 0, 0);
            row.addView(mark);
        }
    }
}
