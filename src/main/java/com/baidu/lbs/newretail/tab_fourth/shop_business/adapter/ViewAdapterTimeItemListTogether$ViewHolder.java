/*
 * Row cache for ViewAdapterTimeItemListTogether that keeps the start and end text views found at
 * inflation, so reused rows skip findViewById.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business.adapter;

import android.widget.TextView;

public class ViewAdapterTimeItemListTogether$ViewHolder {
        public TextView textViewStart, textViewEnd;
        final ViewAdapterTimeItemListTogether adapter;

        public ViewAdapterTimeItemListTogether$ViewHolder(ViewAdapterTimeItemListTogether adapter) {
            this.adapter = adapter;
        }
    }
