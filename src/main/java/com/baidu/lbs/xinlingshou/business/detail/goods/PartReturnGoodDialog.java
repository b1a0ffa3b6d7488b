/*
 * Shows a bottom-anchored dialog with the return-goods details of one refund request and, on
 * demand, a popup of discount text. showRefundDetail stores the context and request, fills the
 * inflated layout through dialogInit, dismisses any dialog still showing and then builds and shows
 * a new NiceDialog. The current dialog's dismiss listener clears the request, popup and dialog
 * fields, so this state lasts from one showRefundDetail call until that dialog closes.
 * showPartRefundDiscountPopOnPop reads the stored context, so it needs an earlier showRefundDetail
 * call.
 */
package com.baidu.lbs.xinlingshou.business.detail.goods;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.manager.PhoneDialogManager;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.DisplayUtils;

public class PartReturnGoodDialog {

    private Context mContext;
    private OrderInfo.OrderBasic.RefundReqInfo mRefundData;
    private NiceDialog mDialog;
    private SimpleTipPopWindowForPartRefund mPopWindow;
    /**
     * Set only by the three-argument showRefundDetail and read when the phone icon is tapped; the
     * two-argument overload leaves any earlier value in place.
     */
    private String orderId;

    public void showRefundDetail(Context context, OrderInfo.OrderBasic.RefundReqInfo data) {
        // A null request shows nothing and leaves all earlier state as it was.
        if (data == null) {
            return;
        }
        this.mContext = context;
        this.mRefundData = data;
        final View dialog = View.inflate(mContext, R.layout.dialog_return_good, null);
        // dialogInit reads mRefundData, so it runs after the field is set and before closeDialog
        // dismisses the previous dialog, whose dismiss listener sets that field back to null.
        dialogInit(dialog);

        ViewHolder holder = new ViewHolder(dialog);
        closeDialog();
        mDialog = NiceDialog.newDialog(mContext)
            .setContentHolder(holder)
            .setCancelable(true)
            .setContentBackgroundResource(R.color.transparent)
            .setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(@NonNull NiceDialog dialog) {
                    // Ignores the dismissal of any dialog other than the one mDialog currently
                    // holds, so an older dialog cannot clear the fields of a newer one.
                    if (mDialog != dialog) {
                        return;
                    }
                    // Dismissal of the current dialog clears the refund data, closes the discount popup and drops both
                    // references, so the next call builds a fresh dialog and popup.
                    mRefundData = null;
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    if (mPopWindow != null) {
                        mPopWindow.dismiss();
                    }
                    mPopWindow = null;
                    mDialog = null;
                }
            })
            .setPadding(0, 0, 0, 0)
            .setGravity(Gravity.BOTTOM)
            .create();
        mDialog.show();
    }

    /**
     * Same flow as the two-argument overload, but also keeps orderId for the phone dialog opened
     * from the pickup block.
     */
    public void showRefundDetail(Context context, OrderInfo.OrderBasic.RefundReqInfo data, String orderId) {
        if (data == null) {
            return;
        }
        this.mContext = context;
        this.mRefundData = data;
        this.orderId = orderId;
        final View dialog = View.inflate(mContext, R.layout.dialog_return_good, null);
        dialogInit(dialog);

        ViewHolder holder = new ViewHolder(dialog);
        closeDialog();
        mDialog = NiceDialog.newDialog(mContext)
                .setContentHolder(holder)
                .setCancelable(true)
                .setContentBackgroundResource(R.color.transparent)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(@NonNull NiceDialog dialog) {
                        if (mDialog != dialog) {
                            return;
                        }
                        // Same cleanup as the other overload's listener, leaving all four fields
                        // ready for a fresh dialog and popup.
                        mRefundData = null;
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        if (mPopWindow != null) {
                            mPopWindow.dismiss();
                        }
                        mPopWindow = null;
                        mDialog = null;
                    }
                })
                .setPadding(0, 0, 0, 0)
                .setGravity(Gravity.BOTTOM)
                .create();
        mDialog.show();
    }

    private void dialogInit(final View dialog) {
        // Caps the content at 86.2% of the display height, e.g. 1724px on a 2000px display.
        final int showHeight = (int) (DisplayUtils.getDisplayHeight() * 0.862);
        // Deferred so the check sees a measured height rather than the initial 0; content shorter
        // than the cap wraps, and taller content is fixed to the cap height.
        dialog.post(new Runnable() {
            @Override
            public void run() {
                if (dialog.getMeasuredHeight() < showHeight) {
                    dialog.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    dialog.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, showHeight));
                }
            }
        });

        TextView titleView = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        setTextBold(titleView);
        LinearLayout deliverGoodInfo = (LinearLayout) dialog.findViewById(R.id.deliverGoodInfo);
        RelativeLayout pickUpGoodInfo = (RelativeLayout) dialog.findViewById(R.id.pickUpGoodInfo);

        // Type "0" fills the pickup block with the time, the contact name with the phone tail in
        // parentheses, a phone icon and the address. Type "1" fills only the expected time in the
        // other block. Any other type sets no title and makes neither block visible here.
        if (mRefundData.returnGoodsInfo.returnGoodsType.equals("0")) {
            titleView.setText("取货信息");
            deliverGoodInfo.setVisibility(View.VISIBLE);

            ((TextView) dialog.findViewById(R.id.timeDes)).setText(mRefundData.returnGoodsInfo.expectPickUpTimeDesc);
            ((TextView) dialog.findViewById(R.id.phoneDes)).setText(mRefundData.returnGoodsInfo.contactName + " (" + mRefundData.returnGoodsInfo.contactPhoneTail + ")");
            ImageView iphoneImage = (ImageView) dialog.findViewById(R.id.iphoneImage);
            iphoneImage.setClickable(true);
            // Tapping opens the phone dialog for the stored orderId, which may be null after the
            // two-argument overload.
            iphoneImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneDialogManager.showNeedReturnPhoneDialog(mContext, orderId);
                }
            });
            ((TextView) dialog.findViewById(R.id.addressDes)).setText(mRefundData.returnGoodsInfo.pickUpAddress);

        } else if (mRefundData.returnGoodsInfo.returnGoodsType.equals("1")) {
            titleView.setText("送货信息");
            pickUpGoodInfo.setVisibility(View.VISIBLE);

            ((TextView) dialog.findViewById(R.id.pickUpDes)).setText(mRefundData.returnGoodsInfo.expectPickUpTimeDesc);
        }
        ((TextView) dialog.findViewById(R.id.tv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
    }

    public void showPartRefundDiscountPopOnPop(String discountDetailText) {
        // Built and styled once per dialog, since the dismiss listener nulls mPopWindow; later
        // calls only replace the content and show the popup again.
        if (mPopWindow == null) {
            mPopWindow = new SimpleTipPopWindowForPartRefund(mContext);
            mPopWindow.setTitle(mContext.getResources().getString(R.string.shop_other_discount));
            setTextBold(mPopWindow.getTitle());
            mPopWindow.getTitleLine().setVisibility(View.VISIBLE);
            mPopWindow.getContent().setTextColor(mContext.getResources().getColor(R.color.black_292D33));
            // A 10dp gray strip is placed below the tv_content view as a divider.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(10));
            params.addRule(RelativeLayout.BELOW, R.id.tv_content);
            mPopWindow.getLine().setLayoutParams(params);
            mPopWindow.getLine().setBackgroundColor(mContext.getResources().getColor(R.color.gray_F5F7FA));
            mPopWindow.getBtn().setTextColor(mContext.getResources().getColor(R.color.black_292D33));
        }
        mPopWindow.setContent(discountDetailText);
        mPopWindow.show();
    }

    private void closeDialog() {
        // Only a showing dialog is dismissed; the shared fields are cleared by the dismiss
        // listener, not here.
        if (mDialog == null) {
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Splits at the first ¥, which with everything before it is drawn at a fixed 12dp and the rest
     * at 16dp, so "¥8" gives the symbol at 12dp and "8" at 16dp.
     */
    private void setPrice(TextView textView, String price, int front, int later) {
        if (price.indexOf("¥") >= 0) {
            int indexRMB = price.indexOf("¥");
            SpannableString ss = new SpannableString(price);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
            ss.setSpan(ass, 0, indexRMB + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ass = new AbsoluteSizeSpan(16, true);
            ss.setSpan(ass, indexRMB + 1, ss.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(ss);
        } else {
            textView.setText(price);
        }
    }

    private void setTextBold(TextView textView) {
        // Takes the default typeface in bold, replacing whatever typeface the view had.
        Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        textView.setTypeface(typeface);
    }

    /**
     * 显示分隔线，常用于RecyclerView
     */
    public RecyclerView.ItemDecoration getRecyclerViewDivider(Context context, @DrawableRes int drawableId) {
        // A vertical divider draws the given drawable between RecyclerView rows, and the
        // drawable's intrinsic height sets the divider thickness.
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = context.getResources().getDrawable(drawableId);
        divider.setDrawable(drawable);
        return divider;
    }
}
