/*
 * Delete handler for rows in the selection dialog: it removes the entry at the given position from
 * finalDataList and refreshes the dialog and the counter.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.addproduct;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityShopWindowAddProduct$9 implements AdapterShopWindowFinalData.onDeletedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActivityShopWindowAddProduct this$0;

    ActivityShopWindowAddProduct$9(ActivityShopWindowAddProduct this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onDeleted(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5093, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5093, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // This must run before the remove, because notifiCurrentProduct reads finalDataList at
        // this position to find the sku id to unflag.
        this.this$0.notifiCurrentProduct(position);
        this.this$0.finalDataList.remove(position);
        this.this$0.adapterShopWindowFinalData.notifyDataSetChanged();
        this.this$0.setBottomView();
    }
}
