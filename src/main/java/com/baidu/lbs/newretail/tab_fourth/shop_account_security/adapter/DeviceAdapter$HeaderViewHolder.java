/*
 * Caches the single text view of the list header, which DeviceAdapter fills with a string built
 * from its device count.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

public class DeviceAdapter$HeaderViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView tv;

    DeviceAdapter$HeaderViewHolder(View itemView) {
        super(itemView);
        tv = (TextView)itemView.findViewById(2131690532);
    }
}
