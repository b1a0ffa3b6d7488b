/*
 * Tap handler for a product row. It toggles a product in or out of the shared selection,
 * finalDataList, and keeps the chosen flags of the visible rows in step. Matching is by sku id, so
 * entries that share an id are all removed or all flagged together. Adding stops once eight
 * products are selected.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.addproduct;
import com.baidu.lbs.net.type.BeanShopWindowOnlineProduct;

import android.view.View;

import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo.SkuList;
import com.baidu.lbs.util.AlertMessage;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.OnItemClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;

public class ActivityShopWindowAddProduct$7 implements OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActivityShopWindowAddProduct this$0;

    ActivityShopWindowAddProduct$7(ActivityShopWindowAddProduct this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemClick(BqAdapter adapter, View itemView, int position) {
        if (PatchProxy.isSupport(new Object[]{adapter, itemView, new Integer(position)}, this, changeQuickRedirect, false, 5089, new Class[]{BqAdapter.class, View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter, itemView, new Integer(position)}, this, changeQuickRedirect, false, 5089, new Class[]{BqAdapter.class, View.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The flag read here belongs to the tapped row object, which checkProductList and this
        // handler keep in step with finalDataList.
        if (((BeanShopWindowOnlineProduct.SkuList) this.this$0.adapterShopWindowAddProduct.getData().get(position)).isChoosed()) {
            //如果已选中则取消选择
            Iterator iterator;
            BeanShopWindowOnlineProduct.SkuList skuList;
            String cancelShId = ((BeanShopWindowOnlineProduct.SkuList) this.this$0.adapterShopWindowAddProduct.getData().get(position)).getSku_id();
            // Every selection entry with the cancelled sku id is removed through the iterator's
            // own remove, which avoids a concurrent modification error during the loop.
            Iterator<BeanShopWindowOnlineProduct.SkuList> finalIterator = this.this$0.finalDataList.iterator();
            while (finalIterator.hasNext()) {
                if (cancelShId.equals(((BeanShopWindowOnlineProduct.SkuList) finalIterator.next()).getSku_id())) {
                    finalIterator.remove();
                }
            }
            // Any visible rows with that id are unflagged, not just the tapped one.
            iterator = this.this$0.adapterShopWindowAddProduct.getData().iterator();
            while (iterator.hasNext()) {
                skuList = (BeanShopWindowOnlineProduct.SkuList) iterator.next();
                if (cancelShId.equals(skuList.getSku_id())) {
                    skuList.setChoosed(false);
                }
            }
            this.this$0.adapterShopWindowAddProduct.notifyDataSetChanged();
        } else if (this.this$0.finalDataList.size() >= 8) {
            // For example, with eight already chosen, a ninth tap shows a notice and changes
            // nothing.
            AlertMessage.show("最多可选择8个商品");
        } else {
            // choosePosition holds the tapped row's sku id, not an index.
            String choosePosition = ((BeanShopWindowOnlineProduct.SkuList) this.this$0.adapterShopWindowAddProduct.getData().get(position)).getSku_id();
            Iterator dataIterator = this.this$0.adapterShopWindowAddProduct.getData().iterator();
            while (dataIterator.hasNext()) {
                BeanShopWindowOnlineProduct.SkuList skuList = (BeanShopWindowOnlineProduct.SkuList) dataIterator.next();
                if (choosePosition.equals(skuList.getSku_id())) {
                    skuList.setChoosed(true);
                }
            }
            // Only the tapped row object is appended, so each add puts one entry into the
            // selection.
            this.this$0.finalDataList.add(this.this$0.adapterShopWindowAddProduct.getData().get(position));
            this.this$0.adapterShopWindowAddProduct.notifyDataSetChanged();
        }
        // Every path, including the capped one, refreshes the counter and resets the arrow to
        // down, or hides it when the selection is now empty.
        this.this$0.setBottomView();
        this.this$0.setArrowDrawable(false);
    }
}
