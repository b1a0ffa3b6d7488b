/*
 * Shows a popup listing the goods of an order, each with a check mark, so several can be picked
 * for a cancel. setData stores the status, reason and callback. initArray then builds one row
 * model per product, holding its name, image, a bracketed weight and property text, and the ids to
 * report. selectedCount counts the checked rows; row taps, the select-all icon and setData each
 * keep it equal to the number of models with isSelect set. updateSelectedCountView redraws the
 * count text, the select-all icon and the confirm button from it. Confirm sends the stored status
 * and reason with the checked items' ids, each as a JSON string.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.confirm.CancelOrRefuseOnChooseCallback;
import com.baidu.lbs.xinlingshou.business.detail.confirm.CancelOrderSelectProductsItem;
import com.baidu.lbs.xinlingshou.model.OrderOpenSelectItmeIdMo;
import com.baidu.lbs.xinlingshou.widget.popwindow.BasePopWindow;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComViewHolder;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.Product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择取消商品的pop window
 */

public class DetailOrderCancelSelectItemsPopWindow extends BasePopWindow {

    private TextView selecteCountTV;
    private ImageView selectAllIV;
    private RecyclerView recyclerView;
    private TextView confirmTv;
    private ImageView closeIv;

    private ComRecyclerViewAdapter<OrderOptionSelectItemMo> mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;


    /**
     * Each instance of this window holds its own callback. setData must set it before confirm is
     * tapped.
     */
    private CancelOrRefuseOnChooseCallback mCallback;

    /**
     * Rebuilt from the order by each setData call; row handlers and getSelectedSkuIds read the
     * selection flags from it by position.
     */
    private List<OrderOptionSelectItemMo> mProducts = new ArrayList<>();

    public DetailOrderCancelSelectItemsPopWindow(Context context, View view) {
        super(context, view);
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(mContext, R.layout.view_popwindow_select_items, null);
        selecteCountTV = (TextView) view.findViewById(R.id.tv_selected_count);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        confirmTv = (TextView) view.findViewById(R.id.tv_confirm);
        closeIv = view.findViewById(R.id.iv_close);
        selectAllIV = view.findViewById(R.id.iv_select_all);

        initView();

        return view;
    }

    /**
     * Number of models in mProducts with isSelect true; it must change together with those flags,
     * since the select-all icon and the confirm button are derived from it alone.
     */
    private int selectedCount = 0;
    /**
     * Builds one row per product. An exception from a product skips only that product. The other
     * rows are kept.
     */
    private void initArray(OrderInfo data) {
        mProducts = new ArrayList<>();
        if(data != null && data.order_goods != null && data.order_goods.goods_list != null) {
            for(Product item:data.order_goods.goods_list) {
                try {
                    OrderOptionSelectItemMo mo = new OrderOptionSelectItemMo();
                    mo.isSelect = false;
                    mo.img = item.url;
                    mo.itemId = new OrderOpenSelectItmeIdMo();
                    // item.ext and its store_attr are read without checks, so a product lacking
                    // them throws and is left out by the catch below.
                    mo.itemId.setSku_id(item.ext.store_attr.item_id);
                    mo.itemId.setIcsku_id(item.ext.store_attr.icsku_id);
                    mo.text = item.name;
                    StringBuilder builder = new StringBuilder();

                    //[1000g]
                    if(item.weight_can_update) {
                        // Weight source: total_weight when the weight can be updated, else
                        // fix_weight if it is above zero, else total_weight again. Example: a
                        // fixed weight of 500 that cannot be updated gives "[500g".
                        builder.append("[" + item.total_weight + "g");
                    } else if (Integer.valueOf(item.fix_weight).intValue()>0) {
                        builder.append("[" + item.fix_weight + "g");
                    } else {
                        builder.append("[" + item.total_weight + "g");
                    }

//                    [1000g/规格:红色/甜度:正常糖/温度:热]
                    if(item.ext != null && item.ext.property_label != null && item.ext.property_label.size()>0 ) {
                        for(int i=0; i<item.ext.property_label.size(); i++) {
                            Product.Ext.LabelItem element = item.ext.property_label.get(i);
                            // A label with empty detail adds nothing.
                            if(TextUtils.isEmpty(element.detail)){
                                continue;
                            }
                            builder.append("/" + element.detail);
                        }
                    }
                    builder.append("]");

                    mo.subText = builder.toString();

                    mProducts.add(mo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
       
    }


    /**
     * Status and reason given to setData; they are not shown here and are passed back to onChoose
     * unchanged.
     */
    private String mStatus;
    private String mReason;
    private void initView() {
        mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached only with at least one row checked, because setButtonState disables the
                // button when the count is zero.
                mCallback.onChoose(mStatus, mReason, getSelectedSkuIds());
                dismiss();
            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing dismisses without calling the callback.
                dismiss();
            }
        });

        selectAllIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks every row unless all are already checked, in which case it clears them.
                // Example: 3 rows with 1 checked become 3 checked, and a second tap gives 0; with
                // no rows, 0 equals the size, so it clears.
                setProductsSelected(selectedCount != mProducts.size() ? true:false);
            }
        });

        initListView();
    }


    private void initListView() {

        mAdapter = new ComRecyclerViewAdapter<OrderOptionSelectItemMo>(mContext,
                new CancelOrderSelectProductsItem(mContext)) {

            @Override
            public void convert(ComViewHolder holder, OrderOptionSelectItemMo data, int viewType, final int position) {

                final CancelOrderSelectProductsItem item = (CancelOrderSelectProductsItem) holder.getmConvertView();
                item.setContent(
                        data.text,
                        data.subText,
                        data.img,
                        data.isSelect
                );

                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count is adjusted from the flag before it flips, and only this row's
                        // view is updated, not the whole list.
                        if(mProducts.get(position).isSelect) {
                            selectedCount--;
                        } else {
                            selectedCount++;
                        }
                        mProducts.get(position).isSelect = !mProducts.get(position).isSelect;

                        item.setSelected(mProducts.get(position).isSelect);

                        updateSelectedCountView(selectedCount);
                    }
                });

            }
        };

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void setProductsSelected(boolean isSelect){
        for(OrderOptionSelectItemMo mo : mProducts) {
            mo.isSelect = isSelect;
        }
        // All flags were just set alike, so the count is either the list size or zero.
        selectedCount = isSelect? mProducts.size(): 0;
        // Every row is redrawn here because every row's flag may have changed.
        mAdapter.notifyDataSetChanged();
        updateSelectedCountView(selectedCount);
    }

    private List<String> getSelectedSkuIds(){
        List<String> selectedProductIds = new ArrayList<>();
        for(OrderOptionSelectItemMo mo : mProducts) {
            if(mo.isSelect) {
                // Each checked item's id object is serialized with fastjson, in list order; the
                // result is an empty list when nothing is checked.
                selectedProductIds.add(JSON.toJSONString(mo.itemId));
            }
        }

        return selectedProductIds;
    }

    private void updateSelectedCountView(int count) {
        // The icon has three states: none checked, some checked and all checked. With an empty
        // list the count is 0, so the unchecked icon shows.
        if(count == 0) {
            selectAllIV.setImageDrawable(mContext.getResources().getDrawable(R.drawable.check_normal));
        } else {
            if(count < mProducts.size()) {
                selectAllIV.setImageDrawable(mContext.getResources().getDrawable(R.drawable.check_half));
            } else {
                selectAllIV.setImageDrawable(mContext.getResources().getDrawable(R.drawable.check_checked));
            }
        }
        // setButtonState is called from here, so every count change also updates the confirm
        // button.
        selecteCountTV.setText(String.format(mContext.getResources().getString(R.string.selected_item_count), count));
        setButtonState();
    }

    public void setData(OrderInfo order, String status, String reason, CancelOrRefuseOnChooseCallback callback) {
        mCallback = callback;
        mStatus = status;
        mReason = reason;
        // The count is reset because initArray creates every model unchecked.
        selectedCount = 0;
        initArray(order);
        mAdapter.setGroup(mProducts);
        recyclerView.setAdapter(mAdapter);
        updateSelectedCountView(selectedCount);
        mAdapter.notifyDataSetChanged();
    }

    private void setButtonState() {
        if (selectedCount > 0) {
            confirmTv.setBackground(mContext.getResources().getDrawable(R.drawable.btn_shape_bg_blue6));
            confirmTv.setEnabled(true);
        } else {
            confirmTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_ccccc));
            confirmTv.setEnabled(false);
        }
    }

    /**
     * Row model holding the display fields, the check flag and the id object that
     * getSelectedSkuIds serializes.
     */
    class OrderOptionSelectItemMo implements Serializable {
        public String text;
        public String subText;
        public String img;
        public boolean isSelect;
        public OrderOpenSelectItmeIdMo itemId;
    }
}
