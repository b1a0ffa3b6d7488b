/*
 * Per-row cache for the time list. It holds the start, end and delete views, plus the start and
 * end backgrounds and text colors captured at inflation, which getView restores before every bind.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewAdapterTimeItemList$ViewHolder {
        public TextView textViewStart, textViewEnd;
        public ImageView imageViewDelete;
        Drawable startBackground, endBackground;
        ColorStateList startTextColors, endTextColors;
        final ViewAdapterTimeItemList adapter;

        public ViewAdapterTimeItemList$ViewHolder(ViewAdapterTimeItemList adapter) {
            this.adapter = adapter;
        }
    }
