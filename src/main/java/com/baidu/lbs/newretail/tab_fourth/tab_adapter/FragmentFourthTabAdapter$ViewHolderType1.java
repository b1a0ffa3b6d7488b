/*
 * Holder for type-16 rows: it keeps the adapter and one TextView found by resource id in the row
 * view, which onBindRvViewHolder fills from arg1 and wires to the row's click action.
 */
package com.baidu.lbs.newretail.tab_fourth.tab_adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

public class FragmentFourthTabAdapter$ViewHolderType1 extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FragmentFourthTabAdapter adapter;
    TextView tv;

    FragmentFourthTabAdapter$ViewHolderType1(FragmentFourthTabAdapter fragmentFourthTabAdapter, View view) {
        super(view);
        this.adapter = fragmentFourthTabAdapter;
        this.tv = (TextView) view.findViewById(2131690532);
    }
}
