/*
 * Drag listener for the product grid. When a drag starts it asks the presenter to keep a copy of
 * the list. When the drag ends it passes the drop position and the adapter to checkListCopy. The
 * two presenter calls bracket each drag, so saveListCopy always runs before the matching
 * checkListCopy unless a hot patch replaces one of them.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import android.support.v7.widget.RecyclerView;

import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.listener.OnItemDragListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityShopWindowConfigure$6 implements OnItemDragListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActivityShopWindowConfigure this$0;

    ActivityShopWindowConfigure$6(ActivityShopWindowConfigure activityShopWindowConfigure) {
        this.this$0 = activityShopWindowConfigure;
    }

    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(pos)}, this, changeQuickRedirect, false, 5127, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(pos)}, this, changeQuickRedirect, false, 5127, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // This call is made before any item moves, so the copy reflects the order before the drag.
        this.this$0.presentShopWindowConfigure.saveListCopy();
    }

    /**
     * Intermediate moves are not reported to the presenter; only the start and end of a drag are.
     */
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(pos)}, this, changeQuickRedirect, false, 5128, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(pos)}, this, changeQuickRedirect, false, 5128, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The adapter is handed over together with the position, so the presenter can act on the
        // grid directly.
        this.this$0.presentShopWindowConfigure.checkListCopy(pos, this.this$0.adapterShopWindowConfigure);
    }
}
