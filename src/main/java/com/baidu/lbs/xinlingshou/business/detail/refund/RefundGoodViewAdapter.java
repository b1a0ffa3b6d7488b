/*
 * Fills a RecyclerView with one row per refunded product, using a single row type.
 * onCreateViewHolder inflates item_refund_goods_view into an ItemGood, whose ItemHolder base looks
 * up every child view once. onBindViewHolder then hands the bean at that position to
 * ItemGood.bindView. bindView sets each part of the row in turn: category header, picture, name,
 * count, price, refund note, property labels, weight, first gift, tag chips and the icon in front
 * of the name. The adapter's Context is shared by inflation, resource lookups, image loading and
 * the picture click, and the product list is read at bind time.
 */
package com.baidu.lbs.xinlingshou.business.detail.refund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.order.record.widget.LabelTagView;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.web.webview.WebImgPreviewActivity;
import com.baidu.lbs.xinlingshou.widget.image.RoundImageView;
import com.valravel.ebai.baselib.model.Product;
import com.valravel.ebai.baselib.model.RefundOrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RefundGoodViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned by getItemViewType for every position, and onCreateViewHolder ignores viewType and
     * builds an ItemGood each time.
     */
    public static final int TYPE_GOOD = 1;
    /**
     * Holds the caller's list as passed in, so later changes to it show only after the caller
     * notifies the adapter.
     */
    private List<RefundOrderInfo.RefundOrderProductInfoListBean> refundProductList;
    private Context mContext;

    public RefundGoodViewAdapter(Context context, List<RefundOrderInfo.RefundOrderProductInfoListBean> refundOrderProdictInfoListBeans) {
        mContext = context;
        refundProductList = refundOrderProdictInfoListBeans;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never reads it.
        return refundProductList == null ? 0 : refundProductList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still lets the row's root layout params resolve against it.
        return new ItemGood(LayoutInflater.from(mContext).inflate(R.layout.item_refund_goods_view, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final RefundOrderInfo.RefundOrderProductInfoListBean refundProductBean;

        // position runs from 0 to getItemCount() - 1, and the holder is an ItemGood because
        // onCreateViewHolder creates no other holder type.
        refundProductBean = refundProductList.get(position);

        ((ItemGood) holder).bindView(refundProductBean);
    }

    @SuppressLint("ResourceType")
    private void setGoodsNum(TextView goodsCountText, String goodsCountStr) {
        // A null or empty count clears the text. Otherwise it shows as ×N, and only a value that
        // parses as an integer changes the colour: "3" gives ×3 in ffff4433, while "1" or "0" give
        // COLOR_A8000000. A value such as "1.5" still shows ×1.5, but the parse throws, the
        // exception is printed and the colour stays as it was.
        if (!TextUtils.isEmpty(goodsCountStr)) {
            goodsCountText.setText(String.format("×%s", DataUtils.safe(goodsCountStr)));

            try {
                int count = Integer.parseInt(goodsCountStr);
                if (count > 1) {
                    goodsCountText.setTextColor(mContext.getResources().getColor(R.color.ffff4433));
                } else {
                    goodsCountText.setTextColor(mContext.getResources().getColor(R.color.COLOR_A8000000));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            goodsCountText.setText("");
        }
    }

    /**
     * 绑定info标签
     */
    private void bindLabels(LabelTagView labelTagView, List<Product.ProductLabel> list) {
        // Children are cleared first so a recycled row does not keep the previous product's tags,
        // and a null or empty list then hides the container.
        labelTagView.removeAllViews();
        if (list != null && list.size() > 0) {
            labelTagView.setVisibility(View.VISIBLE);
            labelTagView.setData(list, this.mContext, 10, 5, 2, 5, 2, 0, 8, 8, 0);
        } else {
            labelTagView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置商品价格
     */
    private void setPrice(TextView tvPrice, String price, int bigSize, int smallSize) {
        // When ￥ is present, a span of bigSize dp runs from index 0 through the symbol and a
        // second span of smallSize dp covers the rest. For "￥8.80" with 10 and 12, the symbol is
        // 10dp and "8.80" is 12dp, and any text before the symbol would share the first span.
        if (price.indexOf("￥") >= 0) {
            int unitStartPos = price.indexOf("￥");
            int unitEndPos = unitStartPos + "￥".length();
            SpannableString spannableString = new SpannableString(price);
            AbsoluteSizeSpan spPriceSize = new AbsoluteSizeSpan(bigSize, true);
            spannableString.setSpan(spPriceSize, 0, unitEndPos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            AbsoluteSizeSpan spUnitSize = new AbsoluteSizeSpan(smallSize, true);
            spannableString.setSpan(spUnitSize, unitEndPos, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvPrice.setText(spannableString);
        } else {
            // Without the symbol no spans are added, and the TextView's own text size applies.
            tvPrice.setText(price);
        }
    }

    /**
     * 设置字体加粗
     */
    private void setTextBold(TextView textView) {
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_GOOD;
    }

    /**
     * Looks up every child view once per holder. Name, count and price are made bold here because
     * that typeface does not change from one bind to the next.
     */
    private abstract class ItemHolder extends RecyclerView.ViewHolder {
        View ll_category;
        TextView tv_category_name;
        View ll_good;

        RoundImageView iv_goods_pic;
        TextView tv_name;
        TextView tv_num;
        TextView tv_price;
        LinearLayout mLlGift;
        TextView mTvGiftName;
        TextView mTvGiftNum;
        TextView mNoReasonRefund;
        TextView tv_propertyLabel;
        TextView tv_weightFlag;
        TextView tv_refund_des;
        LabelTagView view_label;

        ImageView cold_chain_zu;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            ll_category = itemView.findViewById(R.id.ll_category);
            tv_category_name = itemView.findViewById(R.id.tv_category_name);

            ll_good = itemView.findViewById(R.id.ll_good);
            iv_goods_pic = itemView.findViewById(R.id.iv_goods_pic);
            tv_name = itemView.findViewById(R.id.tv_goods_name);
            setTextBold(tv_name);
            tv_num = itemView.findViewById(R.id.tv_goods_count);
            setTextBold(tv_num);
            tv_price = itemView.findViewById(R.id.tv_goods_price);
            setTextBold(tv_price);

            mLlGift = itemView.findViewById(R.id.ll_gift);
            mTvGiftName = itemView.findViewById(R.id.tv_gift_name);
            mTvGiftNum = itemView.findViewById(R.id.tv_gift_num);
            mNoReasonRefund = itemView.findViewById(R.id.tv_sevenday_label);
            tv_propertyLabel = itemView.findViewById(R.id.tv_propertyLabel);
            tv_weightFlag = itemView.findViewById(R.id.tv_weightFlag);
            tv_refund_des = itemView.findViewById(R.id.tv_refund_des);
            view_label = itemView.findViewById(R.id.label_container);

            cold_chain_zu = itemView.findViewById(R.id.cold_chain_zu);
        }

        /**
         * Holders are reused, so an implementation must set the state of every view it touches on
         * each call, including hiding views the new bean does not need.
         */
        protected abstract void bindView(RefundOrderInfo.RefundOrderProductInfoListBean refundProductBean);
    }

    private class ItemGood extends ItemHolder {

        public ItemGood(View itemView) {
            super(itemView);
        }

        /**
         * 绑定商品条目
         */
        @SuppressLint("ResourceType")
        @Override
        protected void bindView(final RefundOrderInfo.RefundOrderProductInfoListBean refundProductInfo) {
            //商品
            ll_good.setVisibility(View.VISIBLE);

            // An empty category name hides ll_category, so a recycled row shows no earlier name.
            if (!TextUtils.isEmpty(refundProductInfo.getCategoryName())) {
                ll_category.setVisibility(View.VISIBLE);
                tv_category_name.setText(refundProductInfo.getCategoryName());
            } else {
                ll_category.setVisibility(View.GONE);
            }

            // The setting defaults to 1 when unset, and any other stored value hides the picture.
            // The click listener is replaced only in the visible branch, but a hidden view
            // receives no clicks.
            if (SettingsManager.getInstance().getInt("show_goods_pic", 1) == 1) {
                iv_goods_pic.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mContext, refundProductInfo.getUrl(), R.drawable.icon_shopwindow_empty, R.drawable.icon_shopwindow_empty, iv_goods_pic);
                // The listener captures this bind's bean, so a tap opens WebImgPreviewActivity
                // with the URL of the product now in the row, under the extra key photo_url.
                iv_goods_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            // The ￥ prefix puts the symbol at index 0, so setPrice takes its span branch on every
            // bind. A null total passes through DataUtils.safe before formatting.
            setPrice(tv_price, String.format("￥%s", DataUtils.safe(refundProductInfo.getTotalPrice())), 10, 12);

            Util.setTextTypeface(mContext, tv_price, "fonts/AlibabaSans102-Bd.otf");
            // 1:按金额退
            if (refundProductInfo.partRefundType != null) {
                // partRefundType is unboxed only after the null check. A value of 1 shows the
                // note, and null or any other value hides it.
                if (refundProductInfo.partRefundType == 1) {
                    tv_refund_des.setText("按金额退");
                    tv_refund_des.setVisibility(View.VISIBLE);
                } else {
                    tv_refund_des.setVisibility(View.GONE);
                }
            } else {
                tv_refund_des.setVisibility(View.GONE);
            }

            if (refundProductInfo.getPropertyLabel() != null && refundProductInfo.getPropertyLabel().size() > 0) {
                tv_propertyLabel.setVisibility(View.VISIBLE);
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                // Details are joined with commas inside brackets, with no comma after the last
                // one: details Large and Hot give [Large,Hot], and a single detail gives [Large].
                for (int i = 0; i < refundProductInfo.getPropertyLabel().size(); i++) {
                    RefundOrderInfo.RefundOrderProductInfoListBean.PropertyLabel propertyLabel = refundProductInfo.getPropertyLabel().get(i);
                    if (i == refundProductInfo.getPropertyLabel().size() - 1) {
                        sb.append(propertyLabel.getDetail());
                    } else {
                        sb.append(propertyLabel.getDetail() + ",");
                    }
                }
                sb.append("]");

                tv_propertyLabel.setText(sb);
            } else {
                tv_propertyLabel.setVisibility(View.GONE);
            }

            // Comparing from the literal sends a null weightFlag to the hidden branch. With flag
            // "1" and fixWeight 500 the text reads 总重:500g, and a null fixWeight hides it even
            // when the flag is set.
            if ("1".equals(refundProductInfo.getWeightFlag())) {
                if (refundProductInfo.getFixWeight() != null) {
                    tv_weightFlag.setText("总重:" + refundProductInfo.getFixWeight() + "g");
                    tv_weightFlag.setVisibility(View.VISIBLE);
                } else {
                    tv_weightFlag.setVisibility(View.GONE);
                }
            } else {
                tv_weightFlag.setVisibility(View.GONE);
            }

            // Only the first gift is shown, however many the list holds.
            if (CollectionUtil.isEmpty(refundProductInfo.getRefundOrderGiftProductInfo())) {
                ViewUtils.hideView(mLlGift);
            } else {
                ViewUtils.showView(mLlGift);
                if (refundProductInfo.getRefundOrderGiftProductInfo().get(0) != null) {
                    mTvGiftName.setText(refundProductInfo.getRefundOrderGiftProductInfo().get(0).getName());
                    // A count of 0 clears the number, and 2 shows x2.
                    if (refundProductInfo.getRefundOrderGiftProductInfo().get(0).getNumber() != 0) {
                        mTvGiftNum.setText("x" + refundProductInfo.getRefundOrderGiftProductInfo().get(0).getNumber());
                    } else {
                        mTvGiftNum.setText("");
                    }
                }
            }

            // labels is a copy of productLabelList, so the tags added below leave the bean's own
            // list as it came and a second bind shows each tag once.
            List<Product.ProductLabel> labels = new ArrayList<Product.ProductLabel>();
            if (refundProductInfo.productLabelList != null && refundProductInfo.productLabelList.size() > 0) {
                labels.addAll(refundProductInfo.productLabelList);
            }
            if (refundProductInfo.goodsTagsList != null && refundProductInfo.goodsTagsList.size() > 0) {
                for (int i = 0; i < refundProductInfo.goodsTagsList.size(); i++) {
                    // Each plain tag string becomes a label with code 0, placed after the entries
                    // from productLabelList, so the typed labels come first.
                    Product.ProductLabel newLable = new Product.ProductLabel();
                    newLable.code = 0;
                    newLable.lable = refundProductInfo.goodsTagsList.get(i);
                    labels.add(newLable);
                }
            }

            // labels is never null, so only its size matters here. The empty case hides the
            // container without calling bindLabels.
            if (labels != null && labels.size() > 0) {
                bindLabels(view_label, labels);
            } else {
                view_label.setVisibility(View.GONE);
            }

            // A non-empty typeLabelList shows the icon and pads the name. Otherwise the icon is
            // hidden and the name keeps the text set above.
            if (refundProductInfo.getTypeLabelList() != null && refundProductInfo.getTypeLabelList().size() > 0) {
                cold_chain_zu.setVisibility(View.VISIBLE);
                // post defers the work until the icon has been laid out, because getWidth returns
                // 0 before layout.
                cold_chain_zu.post(new Runnable() {
                    @Override
                    public void run() {
                        // 在商品名前补空格，给图标留出位置
                        float space = cold_chain_zu.getWidth() / tv_name.getTextSize();
                        // The loop runs ceil(space) times. For example, a 48px icon and 24px text
                        // give 2.0 and two passes, while 60px gives 2.5 and three passes. The
                        // padding goes into a local copy, so each bind starts from the bean's
                        // own name.
                        String name = refundProductInfo.getName();
                        for (int j = 0; j < space; j++) {
                            name = "  " + name;
                        }
                        // One more leading space is added on top of the padding, and this text
                        // replaces the name set earlier in this bind.
                        tv_name.setText(DataUtils.safe(" " + name));
                    }
                });
            } else {
                cold_chain_zu.setVisibility(View.GONE);
            }
        }
    }
}
