/*
 * Shows a read-only list of ShopBusinessTimeMo time ranges by putting each item's start and end
 * strings into the two text views of a row. Rows are inflated once and reused through the
 * ViewHolder stored as the view's tag, and getView sets up no click handling.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.ShopBusinessTimeMo;
import com.valravel.ebai.widget.baseui.adapter.BaseGroupAdapter;

public class ViewAdapterTimeItemListTogether extends BaseGroupAdapter<ShopBusinessTimeMo> {
    protected boolean enable = true;
    private EditBusinessTimeListener editListener;

    public ViewAdapterTimeItemListTogether(Context context) {
        super(context);
    }

    public void setEnabled(boolean enabled) {
        enable = enabled;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater2 = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflating against parent with attachToRoot false lets the row take its layout params
            // from the list without adding it there, because the list adds the row itself.
            convertView = inflater2.inflate(R.layout.view_adapter_time_item_list_together_layout, parent, false);
            holder.textViewStart = (TextView) convertView.findViewById(R.id.tv_actual_shop_open_time_from);
            holder.textViewEnd = (TextView) convertView.findViewById(R.id.tv_actual_shop_open_time_to);
            convertView.setTag(holder);
        } else {
            // A reused row must carry the ViewHolder set when it was inflated, since the tag is
            // cast without a check.
            holder = (ViewHolder) convertView.getTag();
        }
        final ShopBusinessTimeMo item = getItem(position);
        // A null item returns the row unchanged, so a reused row keeps the times it showed before.
        if (item == null) {
            return convertView;
        }
        holder.textViewStart.setText(item.start);
        holder.textViewEnd.setText(item.end);
        return convertView;
    }

    public class ViewHolder {
        public TextView textViewStart;
        public TextView textViewEnd;
    }

    public EditBusinessTimeListener getmEditListener() {
        return editListener;
    }

    public void setmEditListener(EditBusinessTimeListener editListener) {
        this.editListener = editListener;
    }

    public interface EditBusinessTimeListener {
        void editTimeCallBack(int position, View v, ShopBusinessTimeMo item);
    }
}
