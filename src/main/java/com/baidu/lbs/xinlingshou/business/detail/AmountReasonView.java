/*
 * Shows one refund order's amounts, reason, note and applicant photos inside a RelativeLayout.
 * init inflates the layout and wires two labels that open dialogs explaining how each amount is
 * computed. setData fills the texts and builds at most five photo thumbnails. Tapping a thumbnail
 * opens a full-screen pager dialog over all the photos, starting at that one. The viewer's views
 * and the open dialog are kept in fields, and the dialog reference is cleared on dismiss so the
 * next tap builds a new one.
 */
package com.baidu.lbs.xinlingshou.business.detail;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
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

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.goods.RefundDetailDialog;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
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
import com.valravel.ebai.util.ViewUtils;

import java.util.List;

import me.ele.pay.ui.util.DimenUtil;

public class AmountReasonView extends RelativeLayout implements View.OnClickListener {

    private TextView tv_price_collection;
    private TextView tv_price_bear;
    private TextView tv_reason;
    private TextView tv_desc;
    private LinearLayout mLlDishWrapper;
    private Context mContext;
    private TextView tv_received;
    private TextView tv_bear;


    private RefundDetailDialog refundDetailDialog;

    /**
     * Holds the last formula text chosen in onClick before it is passed to the dialog.
     */
    private String dialogContent = "";

    private NiceForBigImageViewPager viewpager;
    private TextView indicator;
    /**
     * Non-null only while a viewer dialog is held; its dismiss listener sets it back to null.
     */
    private NiceDialog dialogForSee;
    private AdapterImageRefundDetail adapterForBigImage;
    private TextView title;
    // 关闭按钮
    private ImageView btnBack;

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


    private void init() {
        // Inflating with this as root attaches the layout, so the findViewById calls below must
        // run after it to find their views.
        LayoutInflater.from(mContext).inflate(R.layout.view_amount_reason, this);
        tv_price_collection = findViewById(R.id.tv_price_collection);
        tv_price_bear = findViewById(R.id.tv_price_bear);
        tv_reason = findViewById(R.id.tv_reason);
        tv_desc = findViewById(R.id.tv_desc);
        tv_received = findViewById(R.id.tv_received);
        tv_bear = findViewById(R.id.tv_bear);
        mLlDishWrapper = findViewById(R.id.ll_dish_wrapper);
        // Only these two labels respond to clicks, and onClick tells them apart by view id.
        tv_received.setOnClickListener(this);
        tv_bear.setOnClickListener(this);

    }

    /**
     * Needs a non-null order. setPrice draws each price string's first character at 10dp and the
     * rest at 12dp, and then a bundled bold font is applied.
     */
    public void setData(RefundOrderInfo refundOrderInfo) {
        //退款金额
        setPrice(tv_price_collection, String.format("%s", DataUtils.safe(refundOrderInfo.getSelfRefundPrice()))
                , 10, 12);
        Util.setTextTypeface(mContext, tv_price_collection, "fonts/AlibabaSans102-Bd.otf");
        //商家承担退款金额
        setPrice(tv_price_bear, String.format("%s", DataUtils.safe(refundOrderInfo.getShopRefundAssumePrice()))
                , 10, 12);
        Util.setTextTypeface(mContext, tv_price_bear, "fonts/AlibabaSans102-Bd.otf");
        //退款原因
        if (!TextUtils.isEmpty(refundOrderInfo.getReason())) {
            tv_reason.setText(refundOrderInfo.getReason());
        } else {
            // An empty or null reason falls back to a fixed placeholder text, and the note below
            // does the same.
            tv_reason.setText("未填写");
        }
        //补充说明
        if (!TextUtils.isEmpty(refundOrderInfo.getAdditionReason())) {
            tv_desc.setText(refundOrderInfo.getAdditionReason());
        } else {
            tv_desc.setText("未填写");
        }
        // 退款申请图片
        if (CollectionUtil.isEmpty(refundOrderInfo.getUserApplyPicsUrl())) {
            // With no photos the whole row is hidden; otherwise it is shown before the thumbnails
            // go in.
            ViewUtils.hideView(mLlDishWrapper);
        } else {

            ViewUtils.showView(mLlDishWrapper);
            addRefundPics(refundOrderInfo.getUserApplyPicsUrl());
        }

    }

    private void addRefundPics(final List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Clears earlier thumbnails so that calling setData again does not stack a second row.
        mLlDishWrapper.removeAllViews();
        // Caps the row at five thumbnails however many URLs arrive.
        int size = list.size() > 5 ? 5 : list.size();
        for (int i = 0; i < size; i++) {
            String dishImgUrl = list.get(i);
            // Inflating against this with attachToRoot false gives the item layout params without
            // adding it here; it is added to mLlDishWrapper below.
            View linearLayout = LayoutInflater.from(mContext).inflate(R.layout.amount_reason_img, this, false);
            final ImageView productImg = linearLayout.findViewById(R.id.iv_product_img);
            final TextView productNum = linearLayout.findViewById(R.id.tv_product_num);
            final TextView productShade = linearLayout.findViewById(R.id.tv_product_shade);
            ImageLoader.loadImageWithCircleCorner(mContext, dishImgUrl, R.drawable.icon_shopwindow_empty, R.drawable.icon_shopwindow_empty,
                    productImg, DimenUtil.dip2px(mContext, 3), BitmapCircleUtil.CornerType.ALL);
            //如果图片多于5张 显示+n
            if (i == size - 1 && list.size() > 5) {
                // Only the last thumbnail of an overflowing list gets the shade and count.
                // Example: with 8 photos, size is 5 and the fifth thumbnail shows "+3".
                productNum.setVisibility(View.VISIBLE);
                productShade.setVisibility(View.VISIBLE);
                productNum.setText("+" + (list.size() - size));
            }
            // The index is copied into a final local for the click handler. The viewer still
            // receives the full list, so photos beyond the fifth can be reached by swiping.
            final int finalI = i;
            linearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBigImageDialog(list, finalI);
                }
            });
            mLlDishWrapper.addView(linearLayout);
        }
    }

    private void showBigImageDialog(final List<String> photoUrls, int position) {
        // Each call inflates a new viewer layout and points title, indicator, viewpager and
        // btnBack at it.
        View localView = View.inflate(mContext, R.layout.photo_for_big_image_with_title, null);
        title = localView.findViewById(R.id.item_title);
        indicator = localView.findViewById(R.id.indicator);
        viewpager = localView.findViewById(R.id.viewpager);
        btnBack = localView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogForSee != null) {
                    dialogForSee.dismiss();
                }

            }
        });
        ViewHolder viewHolder = new ViewHolder(localView);
        NiceDialogBuilder builder = NiceDialog.newDialog(mContext);
        builder.setPriority(100)
                .setContentHolder(viewHolder)
                .setMargin(0, 0, 0, 0)
                .setPadding(0, 0, 0, 0)
                .setCancelable(true)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(@NonNull NiceDialog dialog) {
                        dialogForSee = null;
                    }
                })
                .setGravity(Gravity.CENTER);
        // A dialog is built only when none is held. The dismiss listener clears the field, so a
        // later call creates a fresh one.
        if (dialogForSee == null) {
            dialogForSee = builder.create();
        }

        dialogForSee.show();
        // The adapter is attached after show with all photo URLs, and one page on each side is
        // kept offscreen.
        adapterForBigImage = new AdapterImageRefundDetail(mContext, photoUrls);
        viewpager.setAdapter(adapterForBigImage);
        viewpager.setOffscreenPageLimit(1);
        viewpager.setCurrentItem(position);
        // The indicator is 1-based: position 2 of 8 photos reads "3/8", and onPageSelected keeps
        // it in step while swiping.
        indicator.setText((position + 1) + "/" + photoUrls.size());
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + photoUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each case stores a fixed formula in dialogContent and passes it, with a title, to a
            // new dialog.
            case R.id.tv_received:
                //用户收到的退款⾦额=商品费⽤-退款优惠
                dialogContent = "⽤户收到的退款⾦额=商品费⽤-退款优惠";
                showTotalWeightDialog(dialogContent, "用户收到退款金额");
                break;
            case R.id.tv_bear:
                //商家承担退款⾦额=⽤户收到退款⾦额+平台补贴⾦额
                dialogContent = "商家承担退款⾦额=⽤户收到退款⾦额+平台补贴⾦额";
                showTotalWeightDialog(dialogContent, "商家承担退款⾦额");
                break;
            default:
                break;
        }
    }

    public void showTotalWeightDialog(String dialogContent, String reasonContent) {
        // A new RefundDetailDialog is made on every click, and the field keeps only the latest
        // one.
        refundDetailDialog = new RefundDetailDialog(mContext, dialogContent, reasonContent);
        refundDetailDialog.show();
    }

    /**
     * 设置字体大小
     *
     * @param textView 设置字体的TextView
     * @param value    完整的字符串
     * @param start    首字符的字体大小
     * @param end      其余字符的字体大小
     */
    private void setPrice(TextView textView, String value, int start, int end) {
        // value must hold at least one character because the first span covers index 0 to 1. Both
        // sizes are in dip since the second span argument is true. Example: "12.50" draws "1" at
        // the start size and "2.50" at the end size.
        SpannableString ss = new SpannableString(value);
        ss.setSpan(new AbsoluteSizeSpan(start, true),
                0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(end, true),
                1, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(ss);
    }
}
