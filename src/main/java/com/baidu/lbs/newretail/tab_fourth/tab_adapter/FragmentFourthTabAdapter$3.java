/*
 * Long-click listener on tvLogout of a type-32 row, installed only when the item's arg2 is
 * non-null; a press runs the ItemAction held in arg2 with the adapter's context and the item's
 * tag.
 */
package com.baidu.lbs.newretail.tab_fourth.tab_adapter;

import android.view.View;

import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FragmentFourthTabAdapter$3 implements View.OnLongClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FragmentFourthTabAdapter adapter;
    final CustomItem item;

    FragmentFourthTabAdapter$3(FragmentFourthTabAdapter fragmentFourthTabAdapter, CustomItem customItem) {
        this.adapter = fragmentFourthTabAdapter;
        this.item = customItem;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        // An installed patch supplies the Boolean result and the body is skipped.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4428, new Class[]{View.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4428, new Class[]{View.class}, Boolean.TYPE)).booleanValue();
        }
        // arg2 is read at press time, not bind time, and must hold an ItemAction or this cast
        // throws ClassCastException.
        CustomItem.ItemAction itemAction = (CustomItem.ItemAction) this.item.arg2;
        if (itemAction == null) {
            return false;
        }
        itemAction.onAction(this.adapter.context, this.item.getTag());
        // False even after the action runs, so the long press is reported as not consumed.
        return false;
    }
}
