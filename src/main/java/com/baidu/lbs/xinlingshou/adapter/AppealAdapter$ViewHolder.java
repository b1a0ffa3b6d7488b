/*
 * Holds the looked-up text view for one appeal row, plus the adapter that made it.
 */
package com.baidu.lbs.xinlingshou.adapter;

import android.widget.TextView;

public class AppealAdapter$ViewHolder {
    TextView content;
    final AppealAdapter this$0;

    AppealAdapter$ViewHolder(AppealAdapter this$0) {
        this.this$0 = this$0;
    }
}
