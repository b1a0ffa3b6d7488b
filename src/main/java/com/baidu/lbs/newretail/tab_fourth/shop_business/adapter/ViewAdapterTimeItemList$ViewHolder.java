package com.baidu.lbs.newretail.tab_fourth.shop_business.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's views in its tag so that recycled rows skip findViewById.
 */
public class ViewAdapterTimeItemList$ViewHolder {
        public TextView textViewStart, textViewEnd;
        public ImageView imageViewDelete;
        final ViewAdapterTimeItemList adapter;

        public ViewAdapterTimeItemList$ViewHolder(ViewAdapterTimeItemList adapter) {
            this.adapter = adapter;
        }
    }
