/*
 * Builds one bottom dialog in the constructor, listing shop discount groups and a second list of
 * discount totals, with a title and a dismiss button. setData fills the title and hands the two
 * lists to ShopOtherDiscountsAdapter and ShopOtherDistributeAdapter. show redisplays that same
 * dialog, so data should be set before show. The dialog and both adapters live as long as this
 * object.
 */
package com.baidu.lbs.xinlingshou.business.detail.goods;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.widget.MaxHeightScrollView;
import com.valravel.ebai.baselib.model.OrderDiscount;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.DisplayUtils;

public class ShopOtherDiscountsPopWindow {
    private Context mContext;
    private NiceDialog dialog;
    private TextView tv_title, tv_know;
    private ShopOtherDiscountsAdapter adapter;
    private ShopOtherDistributeAdapter adapterDistribute;

    public ShopOtherDiscountsPopWindow(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.popupwindow_shop_other_discounts, null);

        MaxHeightScrollView scrollView = view.findViewById(R.id.sv_max_height);
        //设置屏幕相关比例
        scrollView.setMaxHeight(DisplayUtils.getDisplayHeight() / 5 * 4-DisplayUtils.dip2px(55.0F));

        tv_title = view.findViewById(R.id.tv_title);
        tv_know = view.findViewById(R.id.tv_know);

        RecyclerView recyclerView = view.findViewById(R.id.rvDiscountInfoList);
        RecyclerView recyclerViewDiscountDistribute = view.findViewById(R.id.rvDiscountDistributeList);
        adapter = new ShopOtherDiscountsAdapter(mContext);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapterDistribute = new ShopOtherDistributeAdapter(mContext);
        recyclerViewDiscountDistribute.setAdapter(adapterDistribute);
        recyclerViewDiscountDistribute.setLayoutManager(new LinearLayoutManager(mContext));

        //加载动画
        view.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_pull_up));

        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // The top margin of one fifth of the display height keeps the sheet below that band,
        // matching the four-fifths base used for the scroll cap.
        dialog = NiceDialog.newDialog(mContext)
                .setContentHolder(new ViewHolder(view))
                .setCancelable(true)
                .setContentBackgroundResource(R.color.transparent)
                .setPadding(0,0,0,0)
                .setMargin(0, DisplayUtils.getDisplayHeight()/5,0,0)
                .setGravity(Gravity.BOTTOM)
                .create();
    }

    /**
     * A null discount returns with nothing changed, and null sub-lists leave the adapters' earlier
     * lists in place. Neither adapter is notified here.
     */
    public void setData(OrderDiscount discount) {
        if (discount == null) {
            return;
        } else {
            tv_title.setText(discount.getDiscount());
            if (discount.getDiscountInfoList() != null) {
                adapter.setData(discount.getDiscountInfoList());
            }
            if (discount.getDiscountTotal() != null) {
                adapterDistribute.setData(discount.getDiscountTotal());
            }
        }
    }

    /**
     * Dismissing first means a call while already showing hides and reshows the same dialog.
     */
    public void show() {
        dismiss();
        dialog.show();
    }

    /**
     * The isShowing check makes calls on a hidden dialog do nothing.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
