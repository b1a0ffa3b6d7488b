/*
 * ViewHolder that looks up the row's TextView once, so onBindViewHolder can set its text, colour
 * and click listener directly.
 */
package com.baidu.lbs.xinlingshou.widget.popwindow;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;

public class OrderTypeHolder extends RecyclerView.ViewHolder {
    public TextView mTvOrderTypeName;

    public OrderTypeHolder(View itemView) {
        super(itemView);
        mTvOrderTypeName = itemView.findViewById(R.id.tv_order_type_name);
    }
}
