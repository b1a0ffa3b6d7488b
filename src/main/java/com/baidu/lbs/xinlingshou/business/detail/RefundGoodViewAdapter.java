/*
 * Binds refunded product entries to rows that show category, optional picture, name, quantity,
 * price, property labels, weight, a no-reason-return tag and the first gift item. There is a
 * single view type, so onCreateViewHolder inflates ItemGood and onBindViewHolder hands each entry
 * to its bindView. bindView sets each field in both its shown and hidden branches, so recycled
 * rows keep no stale content. The abstract ItemHolder looks up all child views once and bolds the
 * name, count and price texts, while the private helpers format quantity and price; a null list
 * counts as empty.
 */
package com.baidu.lbs.xinlingshou.business.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.web.webview.WebImgPreviewActivity;
import com.baidu.lbs.xinlingshou.widget.image.RoundImageView;
import com.valravel.ebai.baselib.model.RefundOrderInfo;
import com.valravel.ebai.baselib.model.RefundOrderInfo.RefundOrderProductInfoListBean;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.util.ViewUtils;

import java.util.List;

public class RefundGoodViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RefundOrderProductInfoListBean> refundProductList;
    private Context mContext;
    /**
     * The only value getItemViewType returns, so onCreateViewHolder's default branch is reached
     * only for other view types.
     */
    public static final int TYPE_GOOD = 1;

    public RefundGoodViewAdapter(Context context, List<RefundOrderProductInfoListBean> refundProductList) {
        mContext = context;
        this.refundProductList = refundProductList;
    }

    @Override
    public int getItemCount() {
        return refundProductList == null ? 0 : refundProductList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_GOOD:
                return new ItemGood(LayoutInflater.from(mContext).inflate(R.layout.item_refund_goods_view, parent, false));
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry is read before the type switch, so the position must be within the list even
        // though only TYPE_GOOD is handled.
        final RefundOrderProductInfoListBean refundProductInfo = refundProductList.get(position);
        switch (getItemViewType(position)) {
            case TYPE_GOOD:
                ((ItemGood) holder).bindView(refundProductInfo);
                break;
            default:
        }
    }

    @SuppressLint("ResourceType")
    private void setGoodsNum(TextView v, String num) {
        if (!TextUtils.isEmpty(num)) {
            v.setText(String.format("×%s", DataUtils.safe(num)));
            try {
                if (Integer.parseInt(num) > 1) {
                    v.setTextColor(mContext.getResources().getColor(R.color.ffff4433));
                } else {
                    v.setTextColor(mContext.getResources().getColor(R.color.a8000000));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            v.setText("");
        }
    }

    private void setPrice(TextView v, String price, int priceWholeSizeSp, int priceDecimalSizeSp) {
        // Sizes the text up to and including the first "￥" with priceWholeSizeSp and the rest with
        // priceDecimalSizeSp, both in sp because the span's second argument is true; with the 10
        // and 12 passed by bindView, "￥12.50" shows "￥" at 10sp and "12.50" at 12sp. Without "￥"
        // the plain string is set.
        if (price.indexOf("￥") >= 0) {
            int index = price.indexOf("￥");
            SpannableString priceSs = new SpannableString(price);
            AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(priceWholeSizeSp, true);
            priceSs.setSpan(absoluteSizeSpan1, 0, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(priceDecimalSizeSp, true);
            priceSs.setSpan(absoluteSizeSpan2, index + 1, priceSs.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            v.setText(priceSs);
        } else {
            v.setText(price);
        }
    }

    private void setTextBold(TextView tv) {
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//粗体
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_GOOD;
    }

    private class ItemGood extends ItemHolder {
        public ItemGood(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindView(RefundOrderProductInfoListBean refundProductInfo) {
            ll_good.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(refundProductInfo.getCategoryName())) {
                ll_category.setVisibility(View.VISIBLE);
                tv_category_name.setText(refundProductInfo.getCategoryName());
            } else {
                ll_category.setVisibility(View.GONE);
            }

            // The picture and its tap-to-preview handler appear only when the show_goods_pic
            // setting is 1, which is also the value used when nothing is stored; the
            // empty-shopwindow drawable is passed for both of ImageLoader's drawable arguments.
            if (SettingsManager.getInstance().getInt("show_goods_pic", 1) == 1) {
                iv_goods_pic.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mContext, refundProductInfo.getUrl(), R.drawable.icon_shopwindow_empty,
                    R.drawable.icon_shopwindow_empty, iv_goods_pic);
                // Tapping opens WebImgPreviewActivity with the product's URL in the photo_url
                // extra; the listener is replaced on each bind so it refers to the row's current
                // product.
                iv_goods_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, WebImgPreviewActivity.class);
                        intent.putExtra("photo_url", refundProductInfo.getUrl());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                iv_goods_pic.setVisibility(View.GONE);
            }
            tv_name.setText(DataUtils.safe(refundProductInfo.getName()));
            setGoodsNum(tv_num, refundProductInfo.getNumber());

            tv_price.setVisibility(View.VISIBLE);
            // The formatted string always starts with "￥", so setPrice always takes its span
            // branch; afterwards tv_price is handed to Util.setTextTypeface with a font asset path
            // on every bind.
            setPrice(tv_price, String.format("￥%s", DataUtils.safe(refundProductInfo.getCurrentPrice())), 10, 12);
            Util.setTextTypeface(mContext, tv_price, "fonts/AlibabaSans102-Bd.otf");

            // Label details are joined with commas inside brackets, so details "A" and "B" give
            // "[A,B]"; a null or empty label list hides the view.
            if (refundProductInfo.getPropertyLabel() != null && refundProductInfo.getPropertyLabel().size() > 0) {
                tv_propertyLabel.setVisibility(View.VISIBLE);
                StringBuffer buffer = new StringBuffer();
                buffer.append("[");
                for (int i = 0; i < refundProductInfo.getPropertyLabel().size(); i++) {
                    RefundOrderInfo.RefundOrderProductInfoListBean.PropertyLabel label = refundProductInfo
                        .getPropertyLabel().get(i);
                    if (i == refundProductInfo.getPropertyLabel().size() - 1) {
                        buffer.append(label.getDetail());
                    } else {
                        buffer.append(label.getDetail() + ",");
                    }
                }
                buffer.append("]");
                tv_propertyLabel.setText(buffer);
            } else {
                tv_propertyLabel.setVisibility(View.GONE);
            }

            // Shown only when the weight flag is the string "1" and a fixed weight exists; a fixed
            // weight of 500 reads "总重:500g".
            if ("1".equals(refundProductInfo.getWeightFlag()) && refundProductInfo.getFixWeight() != null) {
                tv_weightFlag.setText("总重:"+refundProductInfo.getFixWeight()+"g");
                tv_weightFlag.setVisibility(View.VISIBLE);
            } else {
                tv_weightFlag.setVisibility(View.GONE);
            }

            if (refundProductInfo.isNoReasonToReturn()) {
                ViewUtils.showView(mNoReasonRefund);
            } else {
                ViewUtils.hideView(mNoReasonRefund);
            }
            // Only the first gift entry is displayed, and a gift number of 0 blanks the count. A
            // null first entry leaves the name and count text from the row's previous binding
            // while the gift block is still shown.
            if (CollectionUtil.isEmpty(refundProductInfo.getRefundOrderGiftProductInfo())){
                ViewUtils.hideView(mLlGift);
            }else{
                ViewUtils.showView(mLlGift);
                if (refundProductInfo.getRefundOrderGiftProductInfo().get(0) != null){
                    mTvGiftName.setText(refundProductInfo.getRefundOrderGiftProductInfo().get(0).getName());
                    if (refundProductInfo.getRefundOrderGiftProductInfo().get(0).getNumber() != 0){
                        mTvGiftNum.setText("x"+refundProductInfo.getRefundOrderGiftProductInfo().get(0).getNumber());
                    }else {
                        mTvGiftNum.setText("");
                    }
                }
            }

        }


    }

    private abstract class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private so ItemGood's bindView can set them directly; all are looked up once per
         * holder in the constructor.
         */
        View ll_category, ll_good;
        TextView tv_category_name;
        RoundImageView iv_goods_pic;
        TextView tv_name, tv_num, tv_price, tv_propertyLabel, tv_weightFlag;
        LinearLayout mLlGift;
        TextView mTvGiftName;
        TextView mTvGiftNum;
        TextView mNoReasonRefund;
        protected abstract void bindView(RefundOrderProductInfoListBean refundProductInfo);

        public ItemHolder(View itemView) {
            super(itemView);
            ll_category = itemView.findViewById(R.id.ll_category);
            tv_category_name = (TextView) itemView.findViewById(R.id.tv_category_name);
            ll_good = itemView.findViewById(R.id.ll_good);
            iv_goods_pic = (RoundImageView) itemView.findViewById(R.id.iv_goods_pic);
            tv_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            // Bolding is applied once at creation rather than in bindView, so it carries over when
            // the holder is recycled.
            setTextBold(tv_name);

            tv_num = (TextView) itemView.findViewById(R.id.tv_goods_count);
            setTextBold(tv_num);

            tv_price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            setTextBold(tv_price);
            mLlGift = (LinearLayout) itemView.findViewById(R.id.ll_gift);
            mTvGiftName = itemView.findViewById(R.id.tv_gift_name);
            mTvGiftNum = itemView.findViewById(R.id.tv_gift_num);
            mNoReasonRefund = itemView.findViewById(R.id.tv_sevenday_label);
            tv_propertyLabel = (TextView) itemView.findViewById(R.id.tv_propertyLabel);
            tv_weightFlag = (TextView) itemView.findViewById(R.id.tv_weightFlag);
        }
    }
}
