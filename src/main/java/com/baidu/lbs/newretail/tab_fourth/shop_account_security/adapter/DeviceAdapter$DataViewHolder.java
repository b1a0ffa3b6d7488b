/*
 * Caches the five text views of a device row, found once when the row is created, so each bind by
 * DeviceAdapter only sets their content.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

public class DeviceAdapter$DataViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only its top compound drawable is set, to show the device type.
     */
    TextView tvIcon;
    TextView tvName;
    TextView tvTime;
    TextView tvAddress;
    TextView tvState;

    DeviceAdapter$DataViewHolder(View itemView) {
        super(itemView);
        tvIcon = (TextView)itemView.findViewById(2131690306);
        tvName = (TextView)itemView.findViewById(2131689736);
        tvTime = (TextView)itemView.findViewById(2131690307);
        tvAddress = (TextView)itemView.findViewById(2131690308);
        tvState = (TextView)itemView.findViewById(2131690309);
    }
}
