/*
 * Lists inventory items by name, with a failure reason under any item that has one and, when built
 * as selectable, a check mark toggled by tapping the row. Selection lives in each item's selected
 * flag, which getView reads to pick the checked or unchecked drawable. A row tap updates those
 * flags and selectedPosition together, then redraws the whole list.
 */
package com.baidu.lbs.xinlingshou.business.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.ClearInventoryMo;
import com.valravel.ebai.widget.baseui.adapter.BaseGroupAdapter;

public class ClearInventoryAdapter extends BaseGroupAdapter<ClearInventoryMo> {
    private boolean selectable;
    /**
     * Index of the selected row, or -1 for none; it starts at -1 whatever the items' own selected
     * flags are.
     */
    private int selectedPosition = -1;

    public ClearInventoryAdapter(Context context, boolean selectable) {
        super(context);
        this.selectable = selectable;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.item_clear_inventory, null);
            viewHolder = new ViewHolder();
            viewHolder.failDesc = (TextView) convertView.findViewById(R.id.tv_fail);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.selectStatus = (TextView) convertView.findViewById(R.id.select_status);
            viewHolder.container = convertView.findViewById(R.id.ll_container);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ClearInventoryMo item = getItem(position);
        if (item.isSelected()) {
            viewHolder.selectStatus.setBackground(mContext.getResources().getDrawable(R.drawable.clearinventory_checked));
        } else {
            viewHolder.selectStatus.setBackground(mContext.getResources().getDrawable(R.drawable.clearinventory_uncheck));
        }
        // Unselectable lists hide the check mark and attach no click listener to the row.
        if (!selectable) {
            viewHolder.selectStatus.setVisibility(View.GONE);
        } else {
            // Set on each bind so the listener captures this row's current item and position after
            // recycling.
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with row 2 selected, tapping row 5 flips row 2 off and row 5 on;
                    // tapping row 5 again flips it off and sets the selection back to -1.
                    if (ClearInventoryAdapter.this.selectedPosition == -1) {
                        item.setSelected(!item.isSelected());
                        selectedPosition =position;
                    } else if (ClearInventoryAdapter.this.selectedPosition == position) {
                        ClearInventoryAdapter.this.selectedPosition =-1;
                        item.setSelected(!item.isSelected());
                    } else {
                        // toggle the previously selected item before moving the selection
                        ClearInventoryAdapter.this.getItem(selectedPosition).setSelected(!ClearInventoryAdapter.this.getItem(selectedPosition).isSelected());
                        ClearInventoryAdapter.this.selectedPosition = position;
                        item.setSelected(!item.isSelected());
                    }
                    ClearInventoryAdapter.this.notifyDataSetChanged();
                }
            });
        }
        // The failure line appears only when the item has a non-empty error description.
        if (!TextUtils.isEmpty(item.getErrorDesc())) {
            viewHolder.failDesc.setVisibility(View.VISIBLE);
            viewHolder.failDesc.setText("原因:"+item.getErrorDesc());
        } else {
            viewHolder.failDesc.setVisibility(View.GONE);
        }
        viewHolder.name.setText(item.getGoodName());
        return convertView;

    }

    static class ViewHolder{
        TextView failDesc;
        TextView name;
        TextView selectStatus;
        View container;
    }
}
