/*
 * Builds a fee breakdown dialog on top of CustomDialogUtil, with a vertical container of label and
 * price rows and a highlighted total at the end. The constructor inflates the layout and wires the
 * OK and cancel buttons once. setData then clears and refills the container, so it can be called
 * repeatedly before or between shows. OK forwards to the listener set through register, while
 * cancel only dismisses. Because OK calls the listener directly, register must run before the user
 * can press OK.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.EleZhongBaoPrice;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.widget.dialog.CustomDialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DialogCallRiderSimple {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Owns the actual dialog; show and dismiss simply delegate to it.
     */
    CustomDialogUtil mUtil;
    /**
     * Row container found in initView; setData empties and refills it on each call.
     */
    private LinearLayout mLlItemWrapper;

    public DialogCallRiderSimple(Context context) {
        this.mContext = context;
        mUtil = new CustomDialogUtil(mContext);
        // Must run after mUtil is created, because initView sets the content view, title and
        // buttons on it.
        initView();
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2676, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2676, new Class[0], Void.TYPE);
        } else {
            mUtil.show();
        }
    }

    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2677, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2677, new Class[0], Void.TYPE);
        } else {
            mUtil.dismiss();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2678, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2678, new Class[0], Void.TYPE);
            return;
        }
        View view = View.inflate(mContext, R.layout.dialog_zhongbao_adjust_detail, null);
        mLlItemWrapper = (LinearLayout) view.findViewById(R.id.rv_view_zhongbao_adjust_detail_item_wrapper);

        mUtil.setContentView(view);
        mUtil.setTitle("配送费说明");
        mUtil.setOkClickListener(new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2674, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2674, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Called with no null check, so a listener has to be registered before OK is
                // pressed.
                listener.onClickCustomItem();
            }
        });
        mUtil.setCancelClickListener(new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2675, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2675, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Cancel closes the dialog without informing the listener.
                mUtil.dismiss();
            }
        });
    }

    // Lists only the non-zero fee components, followed by the highlighted total.
    public void setData(EleZhongBaoPrice data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 2679, new Class[]{EleZhongBaoPrice.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 2679, new Class[]{EleZhongBaoPrice.class}, Void.TYPE);
            return;
        }
        // Clearing first keeps repeated setData calls from appending duplicate rows.
        mLlItemWrapper.removeAllViews();
        if (data != null && data.getDetail() != null) {

            // Each component is shown only when its string is non-null and parses to a non-zero
            // float; for example "0.00" parses to 0 and is hidden, while "3.5" becomes a row
            // showing ￥3.5. A non-numeric string makes Float.parseFloat throw
            // NumberFormatException. Rows appear in the order of these checks.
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


            // Unlike the components, the total is added whenever it is non-null, even when it is
            // zero, and always as the last row.
            if (data.getDelivery_fee() != null) {
                View summarry = createItem("总计", data.getDelivery_fee());
                ((TextView) summarry.findViewById(R.id.tv_desc)).setTextSize(16);
                ((TextView) summarry.findViewById(R.id.tv_desc)).setTextColor(mContext.getResources().getColor(R.color.text_red));
                ((TextView) summarry.findViewById(R.id.price)).setTextSize(16);
                ((TextView) summarry.findViewById(R.id.price)).setTextColor(mContext.getResources().getColor(R.color.text_red));
                // The cast holds because createItem set LinearLayout.LayoutParams; the margins are
                // replaced with 35dp sides, 10dp above and none below, where ordinary rows have
                // 15dp below.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) summarry.getLayoutParams();
                lp.setMargins(Util.dip2px(mContext, 35), Util.dip2px(mContext, 10), Util.dip2px(mContext, 35), 0);
                summarry.setLayoutParams(lp);
                mLlItemWrapper.addView(summarry);
            }
        }

    }

    /**
     * Inflates one label and price row; the price gets a ￥ prefix. It returns null when either
     * argument is null, but setData only passes non-null values, so addView never receives null
     * from there.
     */
    private View createItem(String title, String price) {
        if (PatchProxy.isSupport(new Object[]{title, price}, this, changeQuickRedirect, false, 2680, new Class[]{String.class, String.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{title, price}, this, changeQuickRedirect, false, 2680, new Class[]{String.class, String.class}, View.class);
        }
        if (title == null || price == null) {
            return null;
        }
        View view = View.inflate(mContext, R.layout.item_dialog_zhongbao_adjust_detail, null);
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        TextView tv_price = (TextView) view.findViewById(R.id.price);
        tv_desc.setText(Utils.safe(title));
        tv_price.setText("￥" + Utils.safe(price));
        // New params are needed because the row was inflated with no parent; 35dp margins on each
        // side and 15dp below space consecutive rows.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(Util.dip2px(mContext, 35), 0, Util.dip2px(mContext, 35), Util.dip2px(mContext, 15));
        view.setLayoutParams(lp);

        return view;
    }

    /**
     * Set through register; only the OK button reads it.
     */
    OnClickItemListener listener;

    public void register(OnClickItemListener listener) {
        this.listener = listener;
    }

    public interface OnClickItemListener {
        void onClickCustomItem();
    }
}
