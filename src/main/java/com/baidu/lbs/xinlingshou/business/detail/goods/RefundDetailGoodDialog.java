/*
 * Shows a bottom sheet for one refund. It lists the refunded goods, a goods total, an
 * other-discount amount, the refund total, the amount the user receives, and send/receive details.
 * showRefundDetail first closes any sheet still showing, then stores the context and both order
 * objects in fields. dialogInit fills the inflated layout from those fields, so they must be
 * assigned before it runs. The current NiceDialog, the refund and a lazily built tip pop window
 * are shared state, and the dismiss listener clears them together. Info taps open a
 * RefundDetailDialog, while showPartRefundDiscountPopOnPop reuses one styled pop window for
 * discount text.
 */
package com.baidu.lbs.xinlingshou.business.detail.goods;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.refund.RefundGoodViewAdapter;
import com.baidu.lbs.xinlingshou.business.detail.refund.SendReceiveInformationView;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.RefundOrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.DisplayUtils;

public class RefundDetailGoodDialog {
    /**
     * The sheet currently on screen, or null once its dismiss listener has run. onDismiss compares
     * against it so that callbacks from a replaced sheet are ignored.
     */
    private NiceDialog mDialog;
    private Context mContext;
    private RefundGoodViewAdapter mAdapter;
    private RecyclerView mRvRefundGoods;
    private OrderInfo orderInfo;
    /**
     * Refund being shown. It is set before the layout is filled and cleared to null when the
     * current sheet is dismissed.
     */
    private RefundOrderInfo mRefundOrderInfo;
    private RefundDetailDialog refundDetailDialog;
    /**
     * Built on the first showPartRefundDiscountPopOnPop call and kept for later calls. Dismissing
     * the sheet dismisses it and sets it back to null.
     */
    private SimpleTipPopWindowForPartRefund mPopWindow;

    /**
     * Returns without doing anything when refundOrderInfo is null, so a sheet already showing
     * stays up in that case.
     */
    public void showRefundDetail(Context context, OrderInfo orderInfo, RefundOrderInfo refundOrderInfo) {
        if (refundOrderInfo == null) {
            return;
        }
        // Runs before the fields are assigned. If the old sheet's dismiss listener clears
        // mRefundOrderInfo and mPopWindow, it cannot wipe the values set below.
        closeDialog();
        mContext = context;
        this.orderInfo = orderInfo;
        mRefundOrderInfo = refundOrderInfo;
        // Inflated without a parent; dialogInit later gives it FrameLayout params once its
        // measured height is known.
        View view = View.inflate(context, R.layout.dialog_refund_detail_good, null);
        dialogInit(view);
        ViewHolder viewHolder = new ViewHolder(view);
        // Cancelable, bottom-gravity sheet with a transparent content background and no padding.
        mDialog = NiceDialog.newDialog(context)
                .setContentHolder(viewHolder)
                .setCancelable(true)
                .setContentBackgroundResource(R.color.transparent)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(@NonNull NiceDialog niceDialog) {
                        // A dismiss from any dialog other than the current one returns early, so
                        // it cannot clear the state of a newer sheet.
                        if (niceDialog != mDialog) {
                            return;
                        }
                        // Clearing the refund and the pop window here means the next
                        // showPartRefundDiscountPopOnPop call builds a fresh pop window.
                        mRefundOrderInfo = null;
                        if (null != mDialog && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        if (mPopWindow!= null) {
                            mPopWindow.dismiss();
                        }
                        mPopWindow = null;
                        mDialog = null;
                    }
                })
                .setPadding(0, 0, 0, 0).setGravity(Gravity.BOTTOM).create();
        mDialog.show();

        // Reports page properties through UTUtil after the sheet is shown. The cast requires the
        // context to be an Activity, otherwise a ClassCastException is thrown.
        UTUtil.sendActivityComPageProperties((Activity) context, "Page_ConverseGoodsPop", "a2f0g.b89777546");
    }

    /**
     * Reads mContext, mRefundOrderInfo and orderInfo, so it must run after showRefundDetail has
     * assigned them. orderInfo must be non-null because its order_basic is read.
     */
    private void dialogInit(View view) {
        // Height cap of 86.2% of the display height, truncated to int; on a 2000 px display that
        // is 1724 px.
        int showHeight = (int) (DisplayUtils.getDisplayHeight() * 0.862);
        // Posted so the check runs after the view has been measured. Before layout
        // getMeasuredHeight is 0, which would always pick the wrap branch.
        view.post(new Runnable() {
            @Override
            public void run() {
                // Shorter content keeps WRAP_CONTENT, and taller content is fixed at showHeight.
                // For example, a 1900 px sheet on a 2000 px display becomes 1724 px tall.
                if (view.getMeasuredHeight() < showHeight) {
                    view.setLayoutParams(
                            new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    view.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, showHeight));
                }
            }
        });

        TextView tvRefundCount = view.findViewById(R.id.tv_refund_count);
        tvRefundCount.setText(mRefundOrderInfo.getRefundNum() + "件商品");

        mRvRefundGoods = view.findViewById(R.id.rv_refund_goods);

        mRvRefundGoods.setLayoutManager(new LinearLayoutManager(mContext));
        // One row per entry of the refund's product list, rendered by RefundGoodViewAdapter.
        mAdapter = new RefundGoodViewAdapter(mContext, mRefundOrderInfo.getRefundOrderProductInfoList());
        mRvRefundGoods.setAdapter(mAdapter);
        LinearLayout viewTotal = view.findViewById(R.id.view_total);
        TextView tvName = viewTotal.findViewById(R.id.tv_name);
        TextView tvNum = viewTotal.findViewById(R.id.tv_num);
        TextView tvPrice = viewTotal.findViewById(R.id.tv_price);
        ImageView ivIconTips = viewTotal.findViewById(R.id.iv_icon_tips);
        TextView tvRefundPriceDes = view.findViewById(R.id.tv_refund_price_des);
        setTextBold(tvPrice);
        tvName.setText("商品合计");
        setTextBold(tvNum);
        // The same refund count appears again in the totals row with a multiplication sign, e.g.
        // "×3".
        tvNum.setText("×" + mRefundOrderInfo.getRefundNum());
        LinearLayout viewOtherDiscount = view.findViewById(R.id.view_other_discount);
        TextView tvOtherName = viewOtherDiscount.findViewById(R.id.tv_name);
        TextView tvOtherNum = viewOtherDiscount.findViewById(R.id.tv_num);
        // INVISIBLE rather than GONE, so the empty count view still takes its space in the row.
        tvOtherNum.setVisibility(View.INVISIBLE);
        tvOtherName.setText(mContext.getResources().getString(R.string.shop_other_discount));
        TextView tvOtherPrice = viewOtherDiscount.findViewById(R.id.tv_price);
        setTextBold(tvOtherPrice);
        // Other-discount row shows the refund price with a "¥" prefix, the symbol at 10 dip and
        // the digits at 12 dip.
        setPrice(tvOtherPrice, "¥" + mRefundOrderInfo.getRefundPrice(), 10, 12);
        TextView tvRefundTotal = view.findViewById(R.id.tv_refund_total);
        setTextBold(tvRefundTotal);
        TextView tvTotal = view.findViewById(R.id.tv_total);
        // Passed without a "¥" prefix, so setPrice sizes the first digit at 12 dip and the rest at
        // 16 dip. For "25.80", "2" is 12 dip and "5.80" is 16 dip.
        setPrice(tvTotal, mRefundOrderInfo.getRefundPrice(), 12, 16);
        SendReceiveInformationView viewSendReceive = view.findViewById(R.id.view_send_receive);
        viewSendReceive.setData(orderInfo.order_basic, mRefundOrderInfo.getReturnGoodsInfo(), 1);

        // Each tap creates a new RefundDetailDialog through showDialog with a fixed title and
        // explanation.
        tvRefundPriceDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = "自定义金额退的商品，若退款金额不足1件价格则按0件显示，若超过1件不足2件的按1件计算。";
                String title = "退款金额与件数";
                showDialog(content,title);
            }
        });

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        ImageView ivPriceCollection = view.findViewById(R.id.iv_price_collection);
        ivPriceCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = "⽤户收到的退款⾦额=商品费⽤-退款优惠";
                String title = "⽤户收到的退款⾦额";
                showDialog(content,title);
            }
        });
        TextView tvPriceCollection = view.findViewById(R.id.tv_price_collection);
        // The formatted string passed to setPrice needs at least one character for its first span.
        setPrice(tvPriceCollection, String.format("%s", DataUtils.safe(mRefundOrderInfo.getSelfRefundPrice())), 10, 12);
        Util.setTextTypeface(mContext, tvPriceCollection, "fonts/AlibabaSans102-Bd.otf");
    }

    /**
     * Gives the first character priceTextSize dip and everything after it decimalTextSize dip.
     * priceStr must have at least one character, because the first span always covers index 0 to
     * 1. For "¥9.90" with 10 and 12, "¥" is 10 dip and "9.90" is 12 dip.
     */
    private void setPrice(TextView tvPrice, String priceStr, int priceTextSize, int decimalTextSize){
        SpannableString spannableString = new SpannableString(priceStr);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(priceTextSize, true); //dip
        spannableString.setSpan(absoluteSizeSpan, 0, 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan absoluteDotSizeSpan = new AbsoluteSizeSpan(decimalTextSize, true); //dip
        spannableString.setSpan(absoluteDotSizeSpan, 1, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvPrice.setText(spannableString);
    }

    /**
     * Replaces the stored RefundDetailDialog reference on each call; an earlier one is not
     * dismissed here.
     */
    public void showDialog(String content, String title) {
        refundDetailDialog = new RefundDetailDialog(mContext, content, title);
        refundDetailDialog.show();
    }

    /**
     * Styles the pop window only when it is first built; later calls just swap in new content text
     * and show it again.
     */
    public void showPartRefundDiscountPopOnPop(String content) {
        if (mPopWindow == null) {
            mPopWindow = new SimpleTipPopWindowForPartRefund(mContext);
            mPopWindow.setTitle(mContext.getResources().getString(R.string.shop_other_discount));
            setTextBold(mPopWindow.getTitle());
            mPopWindow.getTitleLine().setVisibility(View.VISIBLE);
            mPopWindow.getContent().setTextColor(mContext.getResources().getColor(R.color.black_292D33));
            // The line is 10dp tall and sits below tv_content.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dip2px(10.0F));
            params.addRule(RelativeLayout.BELOW,R.id.tv_content);
            mPopWindow.getLine().setLayoutParams(params);
            mPopWindow.getLine().setBackgroundColor(mContext.getResources().getColor(R.color.gray_F5F7FA));
            mPopWindow.getBtn().setTextColor(mContext.getResources().getColor(R.color.black_292D33));
        }
        mPopWindow.setContent(content);
        mPopWindow.show();
    }

    /**
     * Only dismisses. Clearing mDialog, mRefundOrderInfo and mPopWindow is left to the dismiss
     * listener. A null or hidden dialog is a no-op.
     */
    private void closeDialog() {
        if (null == mDialog) {
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void setTextBold(TextView view) {
        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Builds a vertical DividerItemDecoration that draws the given drawable resource between rows.
     */
    public RecyclerView.ItemDecoration getRecyclerViewDivider(Context context, @DrawableRes int resId) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = context.getResources().getDrawable(resId);
        dividerItemDecoration.setDrawable(drawable);
        return dividerItemDecoration;
    }

}
