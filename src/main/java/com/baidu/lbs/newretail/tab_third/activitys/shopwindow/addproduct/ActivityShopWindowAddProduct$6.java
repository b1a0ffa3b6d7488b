/*
 * Tap handler for a catalog row: it marks the tapped category chosen, shows the loading indicator
 * and requests that category's products.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.addproduct;

import android.view.View;

import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.OnItemClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityShopWindowAddProduct$6 implements OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActivityShopWindowAddProduct this$0;

    ActivityShopWindowAddProduct$6(ActivityShopWindowAddProduct this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemClick(BqAdapter adapter, View itemView, int position) {
        if (PatchProxy.isSupport(new Object[]{adapter, itemView, new Integer(position)}, this, changeQuickRedirect, false, 5088, new Class[]{BqAdapter.class, View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter, itemView, new Integer(position)}, this, changeQuickRedirect, false, 5088, new Class[]{BqAdapter.class, View.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // reSetCatalogView runs first so headerTitle holds the tapped category's name before the
        // reply reaches reSetProductview.
        this.this$0.reSetCatalogView(position);
        // $8 hides this indicator on success, failure or cancellation.
        this.this$0.showLoading();
        this.this$0.getNetProduct(position);
    }
}
