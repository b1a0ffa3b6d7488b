/*
 * Holds a header row's title text and its example link. Both are found once when the holder is
 * created.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

public class OtherQualificationAdapter$HeaderVH extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView tv;
    /**
     * Shown or hidden for each item on bind, and wired to OtherQualificationAdapter$1.
     */
    TextView tvExample;

    OtherQualificationAdapter$HeaderVH(View itemView) {
        super(itemView);
        this.tv = (TextView) itemView.findViewById(2131690532);
        this.tvExample = (TextView) itemView.findViewById(2131690197);
    }
}
