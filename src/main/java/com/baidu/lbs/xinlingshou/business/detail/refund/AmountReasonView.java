/*
 * Shows the details of one refund order: the refund amount, the reason and extra description, up
 * to five thumbnails of the user's pictures, and an optional row showing how the refund affects
 * income. setData fills every part from a RefundOrderInfo and keeps that object in
 * mRefundOrderInfo, which onClick reads later. Tapping the amount or the income price opens a
 * transparent React Native screen with the matching cost detail passed as a Bundle. Tapping a
 * thumbnail opens a full-screen pager dialog over the whole picture list, starting at that
 * picture. setPrice sizes the first character separately from the rest.
 */
package com.baidu.lbs.xinlingshou.business.detail.refund;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.goods.RefundDetailDialog;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.rn.TransparentReactNativeActivity;
import com.baidu.lbs.xinlingshou.rn.modules.Convert;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.valravel.ebai.baselib.model.RefundOrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.image.BitmapCircleUtil;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.niceuilib.photo.image_to_see.AdapterImageRefundDetail;
import com.valravel.ebai.niceuilib.photo.image_to_see.NiceForBigImageViewPager;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.ViewUtils;
import com.facebook.react.bridge.Arguments;

import java.util.List;
import java.util.Map;

import me.ele.pay.ui.util.DimenUtil;

public class AmountReasonView extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private TextView tv_price_collection;
    private TextView tv_reason;
    private TextView tv_desc;
    private TextView tv_received;
    private LinearLayout mLlDishWrapper;

    private RelativeLayout rl_refund_affects_income;
    private TextView tv_refund_affects_income;
    private TextView tv_refund_affects_income_price;

    private ImageView btnBack;
    private TextView indicator;
    private TextView title;
    private NiceForBigImageViewPager viewpager;

    /**
     * The big-image dialog currently in use. Its dismiss listener sets it back to null, so the
     * next thumbnail tap builds a new one.
     */
    private NiceDialog dialogForSee;
    private AdapterImageRefundDetail adapterForBigImage;
    private String dialogContent = "";
    /**
     * Set by setData and read by onClick. Until setData runs, taps on either price do nothing.
     */
    private RefundOrderInfo mRefundOrderInfo;
    private RefundDetailDialog refundDetailDialog;


    public AmountReasonView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public AmountReasonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Inflates the layout into this view and routes both price texts to onClick.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.view_amount_reason, this);
        tv_price_collection = findViewById(R.id.tv_price_collection);
        tv_reason = findViewById(R.id.tv_reason);
        tv_desc = findViewById(R.id.tv_desc);
        tv_received = findViewById(R.id.tv_received);
        mLlDishWrapper = findViewById(R.id.ll_dish_wrapper);
        rl_refund_affects_income = findViewById(R.id.rl_refund_Affects_Income);
        tv_refund_affects_income = findViewById(R.id.tv_refund_Affects_Income);
        tv_refund_affects_income_price = findViewById(R.id.tv_refund_Affects_Income_price);
        tv_refund_affects_income_price.setOnClickListener(this);
        tv_price_collection.setOnClickListener(this);
    }


    public void setData(RefundOrderInfo refundOrderInfo) {
        mRefundOrderInfo = refundOrderInfo;
        // Both sizes are 16, so the amount is drawn at one size. refundOrderInfo is dereferenced
        // here, so it must not be null.
        setPrice(tv_price_collection, String.format("%s", DataUtils.safe(refundOrderInfo.getSelfRefundPrice())), 16, 16);
        Util.setTextTypeface(mContext, tv_price_collection, "fonts/AlibabaSans102-Bd.otf");
        // The right arrow is shown only when there is a price breakdown to open. This matches the
        // condition onClick checks before launching the breakdown screen.
        if (mRefundOrderInfo != null && mRefundOrderInfo.selfRefundPriceDisplayItemInfo != null) {
            Drawable rightDrawble = getResources().getDrawable(R.drawable.arrow_right_grey_new);
            // setCompoundDrawables draws the drawable using its own bounds, so the bounds must be
            // set first, here 12dp by 12dp.
            rightDrawble.setBounds(0, 0, DisplayUtils.dip2px(12), DisplayUtils.dip2px(12));
            tv_price_collection.setCompoundDrawables(null, null, rightDrawble, null);
        } else {
            tv_price_collection.setCompoundDrawables(null, null, null, null);
        }
        // A null or empty reason shows the fixed placeholder text instead. The same applies to the
        // extra description below.
        if (!TextUtils.isEmpty(refundOrderInfo.getReason())) {
            tv_reason.setText(refundOrderInfo.getReason());
        } else {
            tv_reason.setText("未填写");
        }
        if (!TextUtils.isEmpty(refundOrderInfo.getAdditionReason())) {
            tv_desc.setText(refundOrderInfo.getAdditionReason());
        } else {
            tv_desc.setText("未填写");
        }
        // With no pictures the whole strip is hidden. Otherwise it is shown and rebuilt from the
        // list.
        if (CollectionUtil.isEmpty(refundOrderInfo.getUserApplyPicsUrl())) {
            ViewUtils.hideView(mLlDishWrapper);
        } else {
            ViewUtils.showView(mLlDishWrapper);
            addRefundPics(refundOrderInfo.getUserApplyPicsUrl());
        }

        // The income row is shown only when the order has an income-impact value, and hidden otherwise.
        if (refundOrderInfo.refundAffectsIncomeItem != null && refundOrderInfo.refundAffectsIncomeItem.value != null) {
            rl_refund_affects_income.setVisibility(View.VISIBLE);
            tv_refund_affects_income.setText(refundOrderInfo.refundAffectsIncomeItem.label);
            // The income price uses size 14 for both the first character and the rest.
            setPrice(tv_refund_affects_income_price, String.format("%s", DataUtils.safe(refundOrderInfo.refundAffectsIncomeItem.value)), 14, 14);
            Util.setTextTypeface(mContext, tv_refund_affects_income_price, "fonts/AlibabaSans102-Bd.otf");
        } else {
            rl_refund_affects_income.setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilds the thumbnail strip from the list. A null or empty list returns before anything is
     * removed, so any old thumbnails stay.
     */
    private void addRefundPics(List<String> pics) {
        if (pics == null || pics.size() == 0) {
            return;
        }
        // Clearing first keeps repeated setData calls from adding thumbnails to the old ones.
        mLlDishWrapper.removeAllViews();
        int imgCount;
        // Example: with 8 pictures imgCount is 5, so indices 0 to 4 are shown and the fifth
        // thumbnail reads "+3".
        if (pics.size() > 5) {
            imgCount = 5;
        } else {
            imgCount = pics.size();
        }
        for (int i = 0; i < imgCount; i++) {
            String pic = pics.get(i);
            // Inflated without being attached; the loop adds it to the picture strip at the end.
            View addDishImg = LayoutInflater.from(mContext).inflate(R.layout.amount_reason_img, this, false);
            ImageView iv_product_img = addDishImg.findViewById(R.id.iv_product_img);
            TextView tv_product_num = addDishImg.findViewById(R.id.tv_product_num);
            TextView tv_product_shade = addDishImg.findViewById(R.id.tv_product_shade);
            // Loads the picture with 3dp rounded corners on all sides, using the same placeholder
            // while loading and on error.
            ImageLoader.loadImageWithCircleCorner(mContext, pic, R.drawable.icon_shopwindow_empty,
                    R.drawable.icon_shopwindow_empty, iv_product_img, DimenUtil.dip2px(mContext, 3),
                    BitmapCircleUtil.CornerType.ALL);
            // the last thumbnail shows how many pictures are not listed
            if (i == imgCount - 1 && pics.size() > 5) {
                tv_product_num.setVisibility(View.VISIBLE);
                tv_product_shade.setVisibility(View.VISIBLE);
                tv_product_num.setText("+" + (pics.size() - imgCount));
            }
            // The loop index is copied into a final variable so the click listener can capture it.
            // The click passes the full list, so the pager can reach the pictures beyond the
            // fifth.
            final int finalI = i;
            addDishImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBigImageDialog(pics, finalI);
                }
            });
            mLlDishWrapper.addView(addDishImg);
        }
    }


    /**
     * Each call inflates a new dialog view and points the title, indicator, viewpager and btnBack
     * fields at it. A new dialog is built only when dialogForSee is null.
     */
    private void showBigImageDialog(List<String> pics, int position) {
        View dialogView = View.inflate(mContext, R.layout.photo_for_big_image_with_title, null);
        title = (TextView) dialogView.findViewById(R.id.item_title);
        indicator = (TextView) dialogView.findViewById(R.id.indicator);
        viewpager = (NiceForBigImageViewPager) dialogView.findViewById(R.id.viewpager);
        btnBack = (ImageView) dialogView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogForSee != null) {
                    dialogForSee.dismiss();
                }
            }
        });
        ViewHolder viewHolder = new ViewHolder(dialogView);
        NiceDialogBuilder builder = NiceDialog.newDialog(mContext);
        // The dialog is centred, cancelable and has no margin or padding. When it is dismissed, by
        // the back button or by cancelling, the listener clears dialogForSee.
        builder.setPriority(100)
                .setContentHolder(viewHolder)
                .setMargin(0, 0, 0, 0)
                .setPadding(0, 0, 0, 0).setCancelable(true).setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(@NonNull NiceDialog dialog) {
                dialogForSee = null;
            }
        }).setGravity(Gravity.CENTER);
        if (dialogForSee == null) {
            dialogForSee = builder.create();
        }
        dialogForSee.show();
        // A new adapter is set on every call. An offscreen page limit of 1 keeps one page on each
        // side of the current one loaded.
        adapterForBigImage = new AdapterImageRefundDetail(mContext, pics);
        viewpager.setAdapter(adapterForBigImage);
        viewpager.setOffscreenPageLimit(1);
        viewpager.setCurrentItem(position);
        // Java evaluates position + 1 as a number before joining the strings, so the indicator is
        // 1-based. For example, position 2 of 8 pictures shows "3/8".
        indicator.setText(position + 1 + "/" + pics.size());
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Updates the same 1-based counter as the pager moves to another page.
                indicator.setText(i + 1 + "/" + pics.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Both branches build the same kind of intent. appName names the React Native screen to open,
     * "initial" carries the cost detail as a Bundle under "costDetail", and maskDismiss is false.
     * Nothing happens unless setData has supplied the needed detail.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_price_collection) {
                if (mRefundOrderInfo != null && mRefundOrderInfo.selfRefundPriceDisplayItemInfo != null) {
                    Intent intent;
                    intent = new Intent();
                    intent.putExtra("appName", "RefundPriceDetailsList");
                    Bundle bundle = new Bundle();
                    // The model is converted to JSON and parsed back into a plain Map. That Map is
                    // then turned into a Bundle through Convert.fromMap and Arguments.toBundle.
                    String resultJson = JSON.toJSON(mRefundOrderInfo.selfRefundPriceDisplayItemInfo).toString();
                    Map map = JSON.parseObject(resultJson, Map.class);
                    bundle.putBundle("costDetail", Arguments.toBundle(Convert.fromMap(map)));
                    intent.putExtra("initial", bundle);
                    intent.putExtra("maskDismiss", false);
                    intent.setClass(mContext, TransparentReactNativeActivity.class);
                    mContext.startActivity(intent);
                }
        } else if (id == R.id.tv_refund_Affects_Income_price) {
                // This branch needs three things: the refund order, its income-impact item, and
                // that item's costDetail. The amount branch needs only the refund order and its
                // price display info.
                if (mRefundOrderInfo != null && mRefundOrderInfo.refundAffectsIncomeItem != null && mRefundOrderInfo.refundAffectsIncomeItem.costDetail != null) {
                    Intent intent;
                    intent = new Intent();
                    intent.putExtra("appName", "ReverseAmountDetail");
                    Bundle bundle = new Bundle();

                    String resultJson = JSON.toJSON(mRefundOrderInfo.refundAffectsIncomeItem.costDetail).toString();
                    Map map = JSON.parseObject(resultJson, Map.class);
                    bundle.putBundle("costDetail", Arguments.toBundle(Convert.fromMap(map)));
                    intent.putExtra("initial", bundle);
                    intent.putExtra("maskDismiss", false);
                    intent.setClass(mContext, TransparentReactNativeActivity.class);
                    mContext.startActivity(intent);
                }
        }

    }

    /**
     * Builds a new RefundDetailDialog on every call, replacing the field, and shows it. No method
     * in this class calls it.
     */
    public void showTotalWeightDialog(String price, String deliveryWeightPrice) {
        refundDetailDialog = new RefundDetailDialog(mContext, price, deliveryWeightPrice);
        refundDetailDialog.show();
    }


    /**
     * Gives the first character a size of fLevel dp and the rest a size of bLevel dp. Example:
     * "12.50" with 16 and 14 draws "1" at 16dp and "2.50" at 14dp. price must have at least one
     * character, or setting the first span throws IndexOutOfBoundsException.
     */
    private void setPrice(TextView view, String price, int fLevel, int bLevel) {
        SpannableString spannableString = new SpannableString(price);
        spannableString.setSpan(new AbsoluteSizeSpan(fLevel, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(bLevel, true), 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        view.setText(spannableString);
    }
}
