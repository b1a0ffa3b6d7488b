/*
 * A click handler that the time list adapter attaches to each row's start, end and delete views.
 * It keeps the row position and ShopBusinessTime captured at bind time and passes them, with the
 * clicked view, to the adapter's mEditListener. The listener is read when the click happens, so
 * one set after binding still receives it.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business.adapter;

import android.view.View;

import com.baidu.lbs.model.ShopBusinessTime;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/*
     * 点击事件
     */
    public class ViewAdapterTimeItemList$OnViewClick implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final ViewAdapterTimeItemList adapter;
        private ShopBusinessTime item;
        private int poi;

        public ViewAdapterTimeItemList$OnViewClick(ViewAdapterTimeItemList adapter, int position, ShopBusinessTime item) {
            this.adapter = adapter;
            poi = position;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this,changeQuickRedirect, false, 3631, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this,changeQuickRedirect, false, 3631, new Class[]{View.class}, Void.TYPE);
            } else {
                // A click on the view with id 2131689508 does nothing while the list holds a
                // single entry; any other click goes to the listener only if one is set.
                if (v.getId() == 2131689508 && adapter.getCount() == 1) {
                } else if (adapter.mEditListener != null) {
                    adapter.mEditListener.editTimeCallBack(poi, v, item);
                }
            }
        }
    }
