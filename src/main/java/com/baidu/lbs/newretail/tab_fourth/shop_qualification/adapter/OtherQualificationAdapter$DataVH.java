/*
 * Holds the views of a text row: a title, a content text and a separator line. They are looked up
 * once, when the holder is created, and filled on each bind.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

public class OtherQualificationAdapter$DataVH extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    View line;
    TextView tvContent;
    TextView tvTitle;

    OtherQualificationAdapter$DataVH(View itemView) {
        super(itemView);
        this.line = itemView.findViewById(2131689507);
        this.tvTitle = (TextView) itemView.findViewById(2131689802);
        this.tvContent = (TextView) itemView.findViewById(2131690416);
        // Removes all compound drawables from the content text, so the row shows only text.
        this.tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
}
