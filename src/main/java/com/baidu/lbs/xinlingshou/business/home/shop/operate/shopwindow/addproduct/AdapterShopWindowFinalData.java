/*
 * Lists the products picked for the shop window, with each row showing name and stock. Each row
 * has a delete button that reports the row's position to a single registered listener.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.addproduct;

import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.niceuilib.bq_adapter.BaseViewHolder;

public class AdapterShopWindowFinalData extends BaseQuickAdapter<ShopWindowOnlineProductMo.SkuList, BaseViewHolder> {

    private onDeletedListener deletedListener;

    public AdapterShopWindowFinalData() {
        super(R.layout.item_shopwindow_finaldata);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopWindowOnlineProductMo.SkuList item) {
        helper.setText(R.id.item_content, item.getUpc_name());
        helper.setText(R.id.item_size, "库存：" + item.getLeft_num());
        helper.setOnClickListener(R.id.item_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read with getAdapterPosition at click time, so it stays correct
                // after earlier rows are removed. addListener must have run before any tap.
                deletedListener.onDeleted(helper.getAdapterPosition());
            }
        });
    }

    public void addListener(onDeletedListener mListener) {
        // A null argument is ignored, which leaves any earlier listener in place.
        if (null != mListener) {
            this.deletedListener = mListener;
        }
    }

    public interface onDeletedListener {
        void onDeleted(int pos);
    }
}
