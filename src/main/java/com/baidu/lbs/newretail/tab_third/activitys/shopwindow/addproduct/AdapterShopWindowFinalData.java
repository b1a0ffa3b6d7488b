/*
 * Lists the chosen products by name and stock count. Each row has a delete button that passes the
 * row's position to the listener set through addListener, which then handles the removal.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.addproduct;

import com.baidu.lbs.xinlingshou.R;

import android.view.View;

import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo.SkuList;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.ItemViewHolder;

public class AdapterShopWindowFinalData extends BqAdapter<SkuList, ItemViewHolder> {

    onDeletedListener listener;

    public AdapterShopWindowFinalData() {
        super(R.layout.item_shopwindow_final_data);

    }

    @Override
    public void convert(final ItemViewHolder helper, SkuList item) {

        helper.setText(R.id.text_view, item.getUpc_name());
        helper.setText(R.id.text_view2, "库存：" + item.getLeft_num());
        helper.setOnClickListener(R.id.btn_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder when the button is clicked, not captured
                // when the row is bound.
                listener.onDeleted(helper.getAdapterPosition());
            }
        });

    }

    public interface onDeletedListener {

        void onDeleted(int position);

    }

    /**
     * A null argument is ignored, so any listener set earlier stays in place.
     */
    public void addListener(onDeletedListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

}
