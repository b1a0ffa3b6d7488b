/*
 * Keeps the text view of one reused suggestion row, plus the adapter that made it.
 */
package com.baidu.lbs.xinlingshou.adapter;

import android.widget.TextView;

public class CommoditySugAdapter$ViewHolder {
    TextView textView;
    final CommoditySugAdapter this$0;

    CommoditySugAdapter$ViewHolder(CommoditySugAdapter this$0) {
        this.this$0 = this$0;
    }
}
