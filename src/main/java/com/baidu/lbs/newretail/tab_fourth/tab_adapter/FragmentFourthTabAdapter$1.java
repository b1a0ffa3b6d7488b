/*
 * Click listener that onBindRvViewHolder attaches to the tv view of a type-16 row. A tap runs the
 * row's ItemAction, captured at bind time, with the adapter's context and the item's tag.
 */
package com.baidu.lbs.newretail.tab_fourth.tab_adapter;

import android.view.View;

import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FragmentFourthTabAdapter$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FragmentFourthTabAdapter adapter;
    final CustomItem.ItemAction action;
    final CustomItem item;

    FragmentFourthTabAdapter$1(FragmentFourthTabAdapter fragmentFourthTabAdapter, CustomItem.ItemAction itemAction, CustomItem customItem) {
        this.adapter = fragmentFourthTabAdapter;
        this.action = itemAction;
        this.item = customItem;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // If a patch is installed for this method, PatchProxy runs it and the body below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4426, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4426, new Class[]{View.class}, Void.TYPE);
        } else if (this.action != null) {
            // Reached only when the item had a non-null action; otherwise the tap does nothing.
            this.action.onAction(this.adapter.context, this.item.getTag());
        }
    }
}
