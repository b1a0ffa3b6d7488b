/*
 * Builds a confirmation dialog that lists each non-zero part of a delivery fee, prefixed with a
 * yuan sign, and ends with a larger total row. The constructor inflates the layout and wires both
 * buttons through CustomDialogUtil. setData then refills the item list and may be called again
 * before show. The OK listener asks the shared PresenterOrderDetail to confirm the call, and the
 * cancel listener only closes the dialog; both reach this object's package-visible fields.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.EleZhongBaoPrice;
import com.baidu.lbs.newretail.common_view.order.order_detail.PresenterOrderDetail;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.widget.dialog.CustomDialogUtil;
import com.baidu.lbs.xinlingshou.R;

public class DialogCallRider {

    /**
     * Package-visible so DialogCallRiderOkListener can call confirmCall on it.
     */
    PresenterOrderDetail mPresenter;

    private LinearLayout mLlItemWrapper;

    private Context mContext;

    /**
     * Package-visible because both button listeners dismiss through it directly rather than
     * through dismiss().
     */
    CustomDialogUtil mUtil;

    public DialogCallRider(Context context, PresenterOrderDetail presenterOrderDetail) {
        mContext = context;
        mPresenter = presenterOrderDetail;
        mUtil = new CustomDialogUtil(mContext);
        initView();
    }

    public void show() {
        mUtil.show();
    }

    public void dismiss() {
        mUtil.dismiss();
    }

    /**
     * Must run before setData, because setData writes into mLlItemWrapper, which is only assigned
     * here.
     */
    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_call_rider, null);
        mLlItemWrapper = (LinearLayout) view.findViewById(R.id.linear_layout_item_wrapper);

        mUtil.setContentView(view);
        mUtil.setTitle("配送费说明");

        mUtil.setOkClickListener(new DialogCallRiderOkListener(this));
        mUtil.setCancelClickListener(new DialogCallRiderCancelListener(this));
    }

    /**
     * 用于键值对显示
     */
    public void setData(EleZhongBaoPrice data) {
        // Clearing first lets setData be called repeatedly without stacking old rows, so null data
        // or a null detail leaves the list empty.
        mLlItemWrapper.removeAllViews();
        if (data == null) {
            return;
        }

        if (data.getDetail() == null) {
            return;
        }

        // Each component is shown only when it is present and its parsed value is non-zero, so
        // "0", "0.0" and "0.00" are all hidden. A string Float.parseFloat cannot read throws
        // NumberFormatException out of setData. The original string, not the parsed float, is
        // displayed, so "3.50" stays "3.50".
        if (data.getDetail().getDistanceFee() != null && Float.parseFloat(data.getDetail().getDistanceFee()) != 0) {
            mLlItemWrapper.addView(createItem("距离加价", data.getDetail().getDistanceFee()));
        }

        if (data.getDetail().getSelfFixedFee() != null && Float.parseFloat(data.getDetail().getSelfFixedFee()) != 0) {
            mLlItemWrapper.addView(createItem("自营销起送价", data.getDetail().getSelfFixedFee()));
        }

        if (data.getDetail().getSelfPercentFee() != null && Float.parseFloat(data.getDetail().getSelfPercentFee()) != 0) {
            mLlItemWrapper.addView(createItem("自营销费率", data.getDetail().getSelfPercentFee()));
        }

        if (data.getDetail().getSigPercentFee() != null && Float.parseFloat(data.getDetail().getSigPercentFee()) != 0) {
            mLlItemWrapper.addView(createItem("专送费率", data.getDetail().getSigPercentFee()));
        }

        if (data.getDetail().getWeightFee() != null && Float.parseFloat(data.getDetail().getWeightFee()) != 0) {
            mLlItemWrapper.addView(createItem("重量加价", data.getDetail().getWeightFee()));
        }

        if (data.getDetail().getCustomerFee() != null && Float.parseFloat(data.getDetail().getCustomerFee()) != 0) {
            mLlItemWrapper.addView(createItem("客单加价", data.getDetail().getCustomerFee()));
        }

        if (data.getDetail().getWeatherFee() != null && Float.parseFloat(data.getDetail().getWeatherFee()) != 0) {
            mLlItemWrapper.addView(createItem("天气加价", data.getDetail().getWeatherFee()));
        }

        if (data.getDetail().getTimeFee() != null && Float.parseFloat(data.getDetail().getTimeFee()) != 0) {
            mLlItemWrapper.addView(createItem("时段加价", data.getDetail().getTimeFee()));
        }

        if (data.getDetail().getStartingFee() != null && Float.parseFloat(data.getDetail().getStartingFee()) != 0) {
            mLlItemWrapper.addView(createItem("起送费", data.getDetail().getStartingFee()));
        }

        // The total row is added whenever the delivery fee is non-null, even when it is zero or
        // every component was hidden, and it is always the last row.
        if (data.getDelivery_fee() != null) {
            View item = createItem("总计", data.getDelivery_fee());
            TextView title = (TextView) item.findViewById(R.id.title);
            TextView value = (TextView) item.findViewById(R.id.value);

            title.setTextSize(16);
            title.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
            value.setTextSize(16);
            value.setTextColor(mContext.getResources().getColor(R.color.text_color_black));

            // Reuses the params that createItem set, replacing its 35/0/35/15 dp margins with
            // 35/10/35/0 so the total sits 10 dp below the preceding row.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
            params.setMargins(Util.dip2px(mContext, 35), Util.dip2px(mContext, 10), Util.dip2px(mContext, 35), 0);
            item.setLayoutParams(params);

            mLlItemWrapper.addView(item);
        }
    }

    private View createItem(String title, String value) {
        // Returns null on a null argument, but setData never reaches this because it checks each
        // value first.
        if (title == null || value == null) {
            return null;
        }

        View v = View.inflate(mContext, R.layout.item_view_2_line_for_order_detail, null);
        TextView tvTitle = (TextView) v.findViewById(R.id.title);
        TextView tvValue = (TextView) v.findViewById(R.id.value);

        tvTitle.setText(Utils.safe(title));
        // Values are shown as given after the currency sign, so "5" becomes "￥5".
        tvValue.setText("￥" + Utils.safe(value));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        // Rows are inset 35 dp on both sides with 15 dp below, and dip2px converts these to pixels
        // for the device density.
        params.setMargins(Util.dip2px(mContext, 35), 0, Util.dip2px(mContext, 35), Util.dip2px(mContext, 15));
        v.setLayoutParams(params);
        return v;

    }

}
