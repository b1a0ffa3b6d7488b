/*
 * Shows a bottom sheet that itemises a refund request: the list of refunded goods, a goods total,
 * an other-discount row with an optional explanation popup, and the refunded amount.
 * showRefundDetail stores the request and context, builds the content through dialogInit and shows
 * the dialog. The request, the dialog and the popup live in fields shared by the builder, the
 * click handlers and the dismiss listener. That listener is the only place these fields are
 * cleared, so each showRefundDetail call first closes any previous dialog and then starts over.
 */
package com.baidu.lbs.xinlingshou.business.detail.goods;

import android.content.Context;
import android.graphics.Typeface;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.DisplayUtils;

public class PartRefundDialog {

    private Context mContext;
    private NiceDialog mDialog;
    private RecyclerView mRvRefundGoods;
    private PartRefundDialogAdapter mAdapter;
    private SimpleTipPopWindowForPartRefund mPopWindow;
    private OrderInfo.OrderBasic.RefundReqInfo mRefundData;

    /**
     * A null request is ignored and leaves any open dialog in place. mContext and mRefundData must
     * be set before dialogInit, because dialogInit reads both.
     */
    public void showRefundDetail(Context context, OrderInfo.OrderBasic.RefundReqInfo data) {
        if (data == null) {
            return;
        }
        closeDialog();
        mContext = context;
        mRefundData = data;
        View view = View.inflate(mContext, R.layout.dialog_part_refund, null);
        dialogInit(view);

        ViewHolder holder = new ViewHolder(view);

        mDialog = NiceDialog.newDialog(mContext)
                .setContentHolder(holder)
                .setCancelable(true)
                .setContentBackgroundResource(R.color.transparent)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(@NonNull NiceDialog dialog) {
                        // Dismissal clears the popup and, for the current dialog, the request
                        // and the dialog reference. The popup is closed here so it never
                        // outlives the dialog, and the next showRefundDetail starts from empty
                        // state.
                        boolean current = dialog == mDialog;
                        if (current) {
                            mRefundData = null;
                            if (null != mDialog && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        }

                        if (null != mPopWindow) {
                            mPopWindow.dismiss();
                        }
                        mPopWindow = null;

                        if (current) {
                            mDialog = null;
                        }
                    }
                })
                .setPadding(0, 0, 0, 0)
                .setGravity(Gravity.BOTTOM)
                .create();
        mDialog.show();
    }

    private void dialogInit(View dialog) {
        // 86.2% of the display height in pixels; a 2000px display gives 1724.
        int MAX_HEIGHT = (int) (DisplayUtils.getDisplayHeight() * 0.862);
        // Posted so the height is read after the view has been measured, since the measured height
        // stays 0 until then. On that 2000px display, content measuring 1800px is clamped to
        // 1724px, while content of 1200px keeps WRAP_CONTENT.
        dialog.post(new Runnable() {
            @Override
            public void run() {
                int dialogHeight = dialog.getMeasuredHeight();
                if (dialogHeight < MAX_HEIGHT) {
                    dialog.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    dialog.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, MAX_HEIGHT));
                }
            }
        });

        TextView title = dialog.findViewById(R.id.tv_dialog_title);
        // refundOrderType must be non-null here. Only the two return-goods types change the title
        // to "退货商品"; every other type keeps the title set in the layout.
        if (mRefundData.refundOrderType.equals("AFTER_SALE_PART_RETURN_GOODS") || mRefundData.refundOrderType.equals("AFTER_SALE_ALL_RETURN_GOODS")) {
            title.setText("退货商品");
        }
        setTextBold(title);

        TextView refundTitle = dialog.findViewById(R.id.tv_refund_count);
        refundTitle.setText(mRefundData.refundNum + "件商品");
        mRvRefundGoods = dialog.findViewById(R.id.rv_refund_goods);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRvRefundGoods.setLayoutManager(layoutManager);
        // Draws the divider_12 drawable between the goods rows.
        mRvRefundGoods.addItemDecoration(getRecyclerViewDivider(mContext, R.drawable.divider_12));
        mAdapter = new PartRefundDialogAdapter(mContext, mRefundData.refundProductInfoList);
        mRvRefundGoods.setAdapter(mAdapter);
        // total calc
        LinearLayout total = dialog.findViewById(R.id.view_total);
        TextView totalName = total.findViewById(R.id.tv_name);
        TextView totalNum = total.findViewById(R.id.tv_num);
        TextView totalPrice = total.findViewById(R.id.tv_price);
        ImageView totalTip = total.findViewById(R.id.iv_icon_tips);
        setTextBold(totalPrice);
        totalName.setText("商品合计");
        // 退款商品总数
        setTextBold(totalNum);
        totalNum.setText("×" + mRefundData.refundNum);

        // The "¥" prefix guarantees that setPrice styles this value, with the symbol at 10dp and
        // the digits at 12dp. For example, "25.8" is shown as "¥25.8".
        setPrice(totalPrice, "¥" + mRefundData.originTotalPrice, 10, 12);
        // other discount
        LinearLayout other = dialog.findViewById(R.id.view_other_discount);
        TextView otherName = other.findViewById(R.id.tv_name);
        TextView otherNum = other.findViewById(R.id.tv_num);
        // INVISIBLE, unlike GONE, keeps the empty count's space in the row layout.
        otherNum.setVisibility(View.INVISIBLE);
        otherName.setText(mContext.getResources().getString(R.string.shop_other_discount));
        TextView otherPrice = other.findViewById(R.id.tv_price);
        setTextBold(otherPrice);
        setPrice(otherPrice, "¥" + mRefundData.refundDiscountPrice, 10, 12);
        ImageView otherTip = other.findViewById(R.id.iv_icon_tips);
        // The tip icon is only made visible here; when text is empty it keeps whatever visibility
        // the layout gives it. The listener reads mRefundData.text at click time.
        if (!TextUtils.isEmpty(mRefundData.text)) {
            otherTip.setVisibility(View.VISIBLE);
            otherTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPartRefundDiscountPopOnPop(mRefundData.text);
                }
            });
        }
        // refund total
        TextView refundTotal = dialog.findViewById(R.id.tv_refund_total);
        setTextBold(refundTotal);
        TextView total_price = dialog.findViewById(R.id.tv_total);
        // No "¥" is prepended here, so the 12/16 sizes apply only if refundPrice already contains
        // the symbol; otherwise the value is shown at the TextView's own size.
        setPrice(total_price, mRefundData.refundPrice, 12, 16);
        TextView tvClose = dialog.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the fields is left to the dismiss listener set in showRefundDetail.
                closeDialog();
            }
        });
    }

    /**
     * Creates and styles the popup once per dialog. The dismiss listener nulls mPopWindow, so the
     * next dialog builds a fresh popup with its own context, while repeated taps only swap the
     * content and show the popup again.
     */
    public void showPartRefundDiscountPopOnPop(String content) {
        if (mPopWindow == null) {
            mPopWindow = new SimpleTipPopWindowForPartRefund(mContext);
            mPopWindow.setTitle(mContext.getResources().getString(R.string.shop_other_discount));
            setTextBold(mPopWindow.getTitle());
            mPopWindow.getTitleLine().setVisibility(View.VISIBLE);
            mPopWindow.getContent().setTextColor(mContext.getResources().getColor(R.color.black_292D33));
            // The separator is set to full width and 10dp high, and placed under tv_content.
            RelativeLayout.LayoutParams lineLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(10));
            lineLayout.addRule(RelativeLayout.BELOW, R.id.tv_content);
            mPopWindow.getLine().setLayoutParams(lineLayout);
            mPopWindow.getLine().setBackgroundColor(mContext.getResources().getColor(R.color.gray_F5F7FA));
            mPopWindow.getBtn().setTextColor(mContext.getResources().getColor(R.color.black_292D33));

        }
        mPopWindow.setContent(content);
        mPopWindow.show();
    }

    /**
     * Does nothing when there is no dialog or it is already hidden; it resets no fields itself.
     */
    private void closeDialog() {
        if (null == mDialog) return;
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 设置字体，¥符号及之前用frontSize，其后用AfterSize
     *
     * @param tv    控件
     * @param text  文字
     */
    private void setPrice(TextView tv, String text, int frontSize, int AfterSize) {
        // For "¥12.50" the symbol is at index 0: range [0,1) is set to frontSize dp and [1,6) to
        // AfterSize dp.
        // Text without "¥" is shown unstyled. text must be non-null.
        if (text.indexOf("¥") >= 0) {
            int indexF = text.indexOf("¥");
            final SpannableString ss = new SpannableString(text);
            final AbsoluteSizeSpan value1 = new AbsoluteSizeSpan(frontSize, true);
            ss.setSpan(value1, 0, indexF + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            final AbsoluteSizeSpan value2 = new AbsoluteSizeSpan(AfterSize, true);
            // INCLUSIVE_INCLUSIVE makes characters later inserted at the end take the AfterSize
            // size too.
            ss.setSpan(value2, indexF + 1, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv.setText(ss);
        } else {
            tv.setText(text);
        }
    }

    /**
     * defaultFromStyle(BOLD) uses the default font family, replacing any typeface already set on
     * the view.
     */
    private void setTextBold(TextView textView) {
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Builds a vertical DividerItemDecoration that draws the given drawable between rows.
     */
    public RecyclerView.ItemDecoration getRecyclerViewDivider(Context c, @DrawableRes int resId) {
        DividerItemDecoration divider = new DividerItemDecoration(c, DividerItemDecoration.VERTICAL);
        divider.setDrawable(c.getResources().getDrawable(resId));
        return divider;
    }

}
