/*
 * Renders string items as rows of a popup list, each a text line above a divider, reusing recycled
 * rows through a tag-stored holder.
 */
package com.baidu.lbs.xinlingshou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.xinlingshou.R;

public class PopStrArrayCenterAdapter  extends BaseGroupAdapter<String> {
    public PopStrArrayCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext,
                    R.layout.pop_str_array_center_item, null);

            // 内容区
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            holder.divider = convertView.findViewById(R.id.div);
            // The holder caches both views so reuse skips the lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String item = getItem(position);
        holder.textView.setText(item);
        // hide the divider below the last item
        if(position == getCount() -1){
            holder.divider.setVisibility(View.INVISIBLE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ViewHolder{
        TextView textView;
        View divider;
    }
}
