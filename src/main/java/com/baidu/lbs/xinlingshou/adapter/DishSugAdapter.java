/*
 * Shows each string item as a single text row, reusing recycled rows and their cached TextView.
 */
package com.baidu.lbs.xinlingshou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.xinlingshou.R;

public class DishSugAdapter extends BaseGroupAdapter<String> {
    public DishSugAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; the holder stored as its
        // tag saves repeating findViewById on reuse.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.dish_sug_item, null);
            holder = new ViewHolder();
            holder.dishSugTv = (TextView) convertView.findViewById(R.id.pop_dish_sug_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String item = getItem(position);
        // Text is set on every call because a recycled row still shows its previous item.
        holder.dishSugTv.setText(item);
        return convertView;
    }

    private class ViewHolder {
        TextView dishSugTv;
    }
}
