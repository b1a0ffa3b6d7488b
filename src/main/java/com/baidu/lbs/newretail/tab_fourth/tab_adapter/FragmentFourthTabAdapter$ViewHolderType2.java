/*
 * Holder for type-32 rows: it keeps tv and tvLogout, found by resource id in the row view. The
 * adapter shows arg1 in tv, gives tvLogout the click action and gives each view an optional
 * long-click action.
 */
package com.baidu.lbs.newretail.tab_fourth.tab_adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

public class FragmentFourthTabAdapter$ViewHolderType2 extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FragmentFourthTabAdapter adapter;
    TextView tv;
    TextView tvLogout;

    FragmentFourthTabAdapter$ViewHolderType2(FragmentFourthTabAdapter fragmentFourthTabAdapter, View view) {
        super(view);
        this.adapter = fragmentFourthTabAdapter;
        this.tvLogout = (TextView) view.findViewById(2131691036);
        this.tv = (TextView) view.findViewById(2131690532);
    }
}
