/*
 * Holder for every row whose type is neither 16 nor 32. It caches the LinearLayout, the line1 and
 * line2 views and the title, start and content TextViews, each found by resource id in the row
 * view. The adapter resets each of these views on every bind, so the holder can be recycled across
 * different items.
 */
package com.baidu.lbs.newretail.tab_fourth.tab_adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

public class FragmentFourthTabAdapter$ViewHolderType3 extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FragmentFourthTabAdapter adapter;
    LinearLayout ll;
    View line1;
    View line2;
    TextView tvContent;
    TextView tvStart;
    TextView tvTitle;

    FragmentFourthTabAdapter$ViewHolderType3(FragmentFourthTabAdapter fragmentFourthTabAdapter, View view) {
        super(view);
        this.adapter = fragmentFourthTabAdapter;
        this.ll = (LinearLayout) view.findViewById(2131690533);
        this.line1 = view.findViewById(2131689506);
        this.line2 = view.findViewById(2131691038);
        this.tvTitle = (TextView) view.findViewById(2131689802);
        this.tvStart = (TextView) view.findViewById(2131691037);
        this.tvContent = (TextView) view.findViewById(2131690416);
    }
}
