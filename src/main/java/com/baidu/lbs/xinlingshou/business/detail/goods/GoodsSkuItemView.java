/*
 * Renders one ordered product as a row with its picture, name, count, prices, weight, labels,
 * gift, extension codes and, for combined goods, a nested list of component items. The
 * constructors inflate the layout and look up each child once. A caller then passes a Product to
 * setSkuInfo, which sets each child's text and visibility from the product fields and a stored
 * picture setting. The product and an optional weight callback are kept, so a tap on the
 * current-weight text reports that product. The inner adapter holds the component list and the
 * parent product, whose number is printed beside each component quantity.
 */
package com.baidu.lbs.xinlingshou.business.detail.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.order.record.widget.LabelView;
import com.baidu.lbs.xinlingshou.web.webview.WebImgPreviewActivity;
import com.baidu.lbs.xinlingshou.widget.image.RoundImageView;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.model.Product;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener for a single child, the current-weight text, which onCreate
 * registers.
 */
public class GoodsSkuItemView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    LinearLayout mLlCategory;
    TextView mTvCategoryName;
    RoundImageView mIvGoodsPic;
    ImageView    mColdChainMark;
    ImageView mIvTips;

    ImageView cold_chain_zu;
    TextView mTvGoodsName;
    TextView mTvGoodsCount;
    TextView mTvGoodsPrice;
    TextView mTvGoodsOriginPrice;
    TextView mTvCustomizeId;
    TextView mTvBarCode;
    TextView mTvStorageRack;
    private TextView        NoReasonRefund;
    private LabelView mLabelView;
    private TextView mTvCurrentWeight;
    private TextView mTvTotalWeight;
    private LinearLayout mLlGift;
    private TextView     mTvGiftName;
    private TextView     mTvGiftNum;
    private View mLlWeightInfo;
    private RelativeLayout groupedProductContent;
    private CombinationShopAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Product from the latest setSkuInfo call, kept so onClick can pass it on; it is null until
     * setSkuInfo runs.
     */
    private Product mProcuct;
    /**
     * Null when the four-argument setSkuInfo is used, which sends weight taps to GlobalEvent
     * instead.
     */
    private GoodsSkuItemView.OnWeightClick onWeightClick;


    public GoodsSkuItemView(Context context) {
        super(context);
        this.mContext = context;
        onCreate();
    }

    public GoodsSkuItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        onCreate();
    }

    private void onCreate() {
        // Inflating with this view as root attaches the children directly, so every lookup below
        // searches this view. Both constructors run this method, so all the fields are set before
        // setSkuInfo can use them.
        View view = View.inflate(mContext, R.layout.item_goods_sku_view, this);
        mLlCategory = (LinearLayout) view.findViewById(R.id.ll_category);
        mTvCategoryName = (TextView) view.findViewById(R.id.tv_category_name);
        setTextBold(mTvCategoryName);
        mIvGoodsPic = (RoundImageView) view.findViewById(R.id.iv_goods_pic);
        mColdChainMark = (ImageView) view.findViewById(R.id.cold_chain_mark);
        cold_chain_zu = (ImageView) view.findViewById(R.id.cold_chain_zu);
        mTvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
        setTextBold(mTvGoodsName);
        mTvGoodsCount = (TextView) view.findViewById(R.id.tv_goods_count);
        setTextBold(mTvGoodsCount);
        mTvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
        setTextBold(mTvGoodsPrice);
        mTvGoodsOriginPrice = (TextView) view.findViewById(R.id.tv_goods_origin_price);
        setTextBold(mTvGoodsOriginPrice);
        mTvCustomizeId = (TextView) view.findViewById(R.id.tv_customize_id);
        mTvBarCode = (TextView) view.findViewById(R.id.tv_bar_code);
        mTvStorageRack = (TextView) view.findViewById(R.id.tv_storage_rack);
        mIvTips = (ImageView) view.findViewById(R.id.iv_icon_tips);
        mLabelView = (LabelView) view.findViewById(R.id.label_container);
        mLabelView.setTextColor("#667080");
        mTvCurrentWeight = (TextView) view.findViewById(R.id.tv_current_weight);
        mTvTotalWeight = (TextView) view.findViewById(R.id.tv_total_weight);
        mLlWeightInfo = view.findViewById(R.id.ll_weight_info);
        mLlGift = (LinearLayout) view.findViewById(R.id.ll_gift);
        mTvGiftName = (TextView) view.findViewById(R.id.tv_gift_name);
        mTvGiftNum = (TextView) view.findViewById(R.id.tv_gift_num);
        NoReasonRefund = (TextView) view.findViewById(R.id.tv_sevenday_label);
        // Only this child sends clicks to onClick. setSkuInfo's enabled state decides whether its
        // taps arrive.
        mTvCurrentWeight.setOnClickListener(this);
        groupedProductContent = (RelativeLayout) view.findViewById(R.id.groupedProductContent);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_call_phone);
        // One adapter is made per row view, and addData refills it on each bind of combined goods.
        mAdapter = new CombinationShopAdapter();
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // The inner list takes no part in nested scrolling, so the enclosing scroll container
        // handles the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void setTextBold(TextView tv) {
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    /**
     * @param product
     * @param categoryName 无分类传null
     * @param isHideZero
     */
    public void setSkuInfo(Product product, String categoryName, boolean isHideZero, boolean showWaitWeight) {
        // Delegates with a null callback, so weight taps fall back to
        // GlobalEvent.scrollItemToPosition.
        setSkuInfo(null, product, categoryName, isHideZero, showWaitWeight);
    }

    /**
     * @param product
     * @param categoryName 无分类传null
     * @param isHideZero
     */
    public void setSkuInfo(OnWeightClick onWeightClick, Product product, String categoryName, boolean isHideZero, boolean showWaitWeight) {
        // The steps run in order, but the name text is written twice. The plain name is set below.
        // The runnables posted for the cold-chain mark and the combined-goods icon run only after
        // this method returns, so their padded text replaces it.
        this.onWeightClick = onWeightClick;
        mProcuct = product;
        // The setting defaults to 1, so the picture shows unless another value is stored. With
        // isHideZero the picture is hidden regardless of the setting.
        int showImageSwitch = SettingsManager.getInstance().getInt("show_goods_pic", 1);
        if (showImageSwitch == 1 && !isHideZero) {
            mIvGoodsPic.setVisibility(VISIBLE);
            ImageLoader.loadImage(mContext, product.url, R.drawable.icon_shopwindow_empty, R.drawable.icon_shopwindow_empty, mIvGoodsPic);
            // A tap opens the preview with the same url and the whole product.
            mIvGoodsPic.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebImgPreviewActivity.startImagePreActivity(mContext, product.url, product);
                }
            });
        } else {
            mIvGoodsPic.setVisibility(GONE);
        }

        // This only turns the weight block on. With showWaitWeight false, the block keeps whatever
        // visibility it already had.
        if (showWaitWeight) {
            mLlWeightInfo.setVisibility(VISIBLE);
        }
        // An editable weight shows total_weight with a g suffix in dark text and enables the view,
        // so taps reach onClick. For example, total_weight 500 shows "500g".
        if (product.weight_can_update) {
            mTvCurrentWeight.setVisibility(VISIBLE);
            mTvCurrentWeight.setText(product.total_weight + "g");
            mTvCurrentWeight.setTextColor(mContext.getResources().getColor(R.color.black_292D33));
            mTvCurrentWeight.setEnabled(true);
            mTvTotalWeight.setText("总重(可修改)：");
        } else {

            // fix_weight must parse as an int. A positive value such as 250 shows the modified
            // total "250g", and 0 or less shows total_weight. A null or non-numeric value throws,
            // the error is printed and the total-weight text stays as it was. The current-weight
            // text is greyed and disabled in every case.
            try {
                int fixWeight = Integer.valueOf(product.fix_weight);
                if (fixWeight > 0) {
                    mTvTotalWeight.setText("总重(已修改)：" + product.fix_weight + "g");
                } else {
                    mTvTotalWeight.setText("总重：" + product.total_weight + "g");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTvCurrentWeight.setTextColor(mContext.getResources().getColor(R.color.gray_99A0AD));
            mTvCurrentWeight.setEnabled(false);
        }

        if (product.ext != null && product.ext.cold_chain != null && "1".equals(product.ext.cold_chain)) {
            mColdChainMark.setVisibility(VISIBLE);
            // The padding needs the mark's width, which is 0 before layout. Posting the work to
            // the view's message queue defers it until the mark has been measured.
            mColdChainMark.post(new Runnable() {
                @Override
                public void run() {
                    int viewWidth = mColdChainMark.getWidth();
                    float textSize = (float) (mTvGoodsName.getTextSize());
                    // Leading spaces are added so the name starts past the mark. With a width of
                    // 40px and a text size of 12px, count is 3.33, so the loop adds 4 padding
                    // groups. Only the shown text is padded; product.name keeps the plain name.
                    float count = viewWidth / textSize;
                    String name = product.name;
                    for (int i = 0; i < count; i++) {
                        name = "   " + name;
                    }
                    mTvGoodsName.setText(DataUtils.safe(" " +name));
                }
            });
        }

        // The plain name is set now; a posted padding runnable may replace it later.
        mTvGoodsName.setText(DataUtils.safe(product.name));

        setGoodsNum(product.number);

        // With isHideZero, an empty shop_price leaves the price blank instead of showing a lone ¥.
        // Otherwise the ¥ prefix is written even when shop_price is empty.
        if (isHideZero == true) { //hide zero
            if (TextUtils.isEmpty(product.shop_price)) {
                mTvGoodsPrice.setText("");
            } else {
                setPrice(mTvGoodsPrice, DataUtils.safe("¥" + product.shop_price));
            }
        } else {
            setPrice(mTvGoodsPrice, DataUtils.safe("¥" + product.shop_price));

        }

        // The original price shows only when it is present and differs from shop_price. The
        // strike-through flag is OR-ed into the paint's existing flags, so the other paint flags
        // stay set.
        if (product.orig_price != null && !product.orig_price.equals(product.shop_price)) {
            setPrice(mTvGoodsOriginPrice, "¥" + product.orig_price);
            mTvGoodsOriginPrice.getPaint().setFlags(mTvGoodsOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mTvGoodsOriginPrice.setVisibility(View.VISIBLE);
        } else {
            mTvGoodsOriginPrice.setVisibility(View.GONE);
        }
        // Only the first label is used. Code 1 gets blue text on a light blue shape, and any other
        // code gets grey text on a grey shape. An empty label text leaves the view unchanged.
        if (product == null || product.productLabelList == null || product.productLabelList.size() <= 0) {
            ViewUtils.hideView(NoReasonRefund);
        } else if(product.productLabelList.get(0) != null) {
            Product.ProductLabel productLabel = product.productLabelList.get(0);
            if(!TextUtils.isEmpty(productLabel.lable)) {
                NoReasonRefund.setText(productLabel.lable);
                NoReasonRefund.setTextColor(Color.parseColor(productLabel.code == 1 ? "#006BE6" : "#a8000000"));
                NoReasonRefund.setBackground(getResources().getDrawable(productLabel.code == 1 ? R.drawable.shape_rect_solid_blue_ecf5ff_2radius : R.drawable.shape_rect_solid_gray_f5f6f7_2radius));
                ViewUtils.showView(NoReasonRefund);
            }
        }

        // Only the first gift is shown. A number of 0 leaves the count blank rather than printing
        // ×0.
        if(CollectionUtil.isEmpty(product.gift_info)) {
            ViewUtils.hideView(mLlGift);
        } else {
            ViewUtils.showView(mLlGift);
            if(product.gift_info.get(0) != null) {
                mTvGiftName.setText(product.gift_info.get(0).name);
                if(product.gift_info.get(0).number!=0) {
                    mTvGiftNum.setText("×" + product.gift_info.get(0).number);
                }else{
                    mTvGiftNum.setText("");
                }
            }
        }

        // Category, custom id, bar code, shelf, property labels and combined goods are all read
        // inside this block, so none of those children is touched when ext is null.
        if (product.ext != null) {
            // A null categoryName means there is no category row, as the method docs say.
            if (categoryName != null) {
                mLlCategory.setVisibility(VISIBLE);
                mTvCategoryName.setText(categoryName);
            }
            Product.Ext.StoreAttr store_attr = product.ext.store_attr;
            // 用户自定义Id
            if (!(TextUtils.isEmpty(product.ext.ext_code))) {
                mTvCustomizeId.setText("商品自定义ID: " + product.ext.ext_code);
                mTvCustomizeId.setVisibility(VISIBLE);
            }

            if (product.ext.store_attr != null && !TextUtils.isEmpty(product.ext.store_attr.bar_code)) {
                mTvBarCode.setText("商品条形码: " + product.ext.store_attr.bar_code);
                mTvBarCode.setVisibility(VISIBLE);
            }
            // 货架位置
            if (store_attr != null && !(TextUtils.isEmpty(store_attr.shelf_position))) {
                mTvStorageRack.setText(DataUtils.safe("货架: " + store_attr.shelf_position));
                mTvStorageRack.setVisibility(VISIBLE);
            }
            // 属性标签
            List<Product.Ext.LabelItem> propertyLabels = product.ext.property_label;
            // A null entry or a null detail becomes an empty string, so the array keeps one slot
            // per list item.
            if (propertyLabels != null && propertyLabels.size() > 0) {
                String[] labels = new String[propertyLabels.size()];
                for (int i =0;i< propertyLabels.size();i++){
                    if(propertyLabels.get(i)!=null&&propertyLabels.get(i).detail!=null){
                        labels[i] = propertyLabels.get(i).detail;
                    }else{
                        labels[i] = "";
                    }
                }
                mLabelView.setVisibility(View.VISIBLE);
                mLabelView.setData(labels, mContext,
                                12,
                        6,
                        1,
                        6,
                        2,
                        0,
                        0,
                        0, 0);
            }
            //组合商品
            if (product.combineGoodsItemList != null && product.combineGoodsItemList.size() > 0) {
                // The adapter receives the component list and the parent product, then redraws all
                // of its rows.
                groupedProductContent.setVisibility(View.VISIBLE);
                mAdapter.addData(product.combineGoodsItemList,product);
                cold_chain_zu.setVisibility(VISIBLE);
                // Uses the same deferred padding as the cold-chain mark, but with two spaces per
                // step. When both icons show, both paddings are applied to the shown name.
                cold_chain_zu.post(new Runnable() {
                    @Override
                    public void run() {
                        int viewWidth = cold_chain_zu.getWidth();
                        float textSize = (float) (mTvGoodsName.getTextSize());
                        float count = viewWidth / textSize;
                        String name = product.name;
                        // This runnable's text replaces the cold-chain runnable's text, so the
                        // cold-chain padding is rebuilt here first. For example, a 40px mark, a
                        // 36px icon and 12px text give coldCount 3.33, which adds 4 triple-space
                        // groups, and count 3.0, which adds 3 double-space groups, plus one
                        // leading space.
                        if ("1".equals(product.ext.cold_chain)) {
                            float coldCount = mColdChainMark.getWidth() / textSize;
                            for (int i = 0; i < coldCount; i++) {
                                name = "   " + name;
                            }
                        }
                        for (int i = 0; i < count; i++) {
                            name = "  " + name;
                        }
                        mTvGoodsName.setText(DataUtils.safe(" " +name));
                    }
                });

                // When the cold-chain mark is also present, this icon is moved 40dp from the start
                // so it sits beside the mark. The cast requires ConstraintLayout parameters on the
                // icon.
                if (product.ext.cold_chain != null && "1".equals(product.ext.cold_chain)) {
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cold_chain_zu.getLayoutParams();
                        params.leftMargin = DisplayUtils.dip2px(40f);
                        cold_chain_zu.setLayoutParams(params);
                }
            }else{
                // Without components, both the nested list and its icon are hidden.
                groupedProductContent.setVisibility(View.GONE);
                cold_chain_zu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 商品原价商品描述
     *
     * @param desc
     * @param content
     */
    private void setPrice(TextView desc, String content) {
        // The first character, the ¥, is sized at 10dp and the rest at 12dp, both in dip units.
        // For example, "¥12.50" shows a 10dp ¥ and 12dp digits. The content must not be empty, or
        // the span over 0..1 cannot be set; every caller prefixes ¥.
        SpannableString s = new SpannableString(content);
        AbsoluteSizeSpan top = new AbsoluteSizeSpan(10, true);
        AbsoluteSizeSpan bottom = new AbsoluteSizeSpan(12, true);
        s.setSpan(top, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(bottom, 1, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        desc.setText(s);
    }

    /**
     * A count above 1 is shown in red and a count of 1 or less in grey. For example, "3" shows ×3
     * in red. A non-numeric number is still shown with ×, keeps its previous color, and the parse
     * error is printed.
     */
    private void setGoodsNum(String number) {
        if (!TextUtils.isEmpty(number)) {
            mTvGoodsCount.setText("×" + number);
            try {
                int count = Integer.parseInt(number);
                if(count>1){
                    mTvGoodsCount.setTextColor(mContext.getResources().getColor(R.color.red_FF4433));
                }else{
                    mTvGoodsCount.setTextColor(mContext.getResources().getColor(R.color.gray_667080));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mTvGoodsCount.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the current-weight text is registered, so this is the one id handled.
        switch (v.getId()) {
            case R.id.tv_current_weight:
                // Without a callback, the product goes to GlobalEvent.scrollItemToPosition; with
                // one, the callback receives it.
                if(onWeightClick == null) {
                    GlobalEvent.scrollItemToPosition(mProcuct);
                }else{
                    onWeightClick.onWeightClick(mProcuct);
                }
                break;
        }
    }

    /**
     * As an inner class, the adapter uses the outer mContext to load images and to start the
     * preview activity.
     */
    public class CombinationShopAdapter extends RecyclerView.Adapter<CombinationShopAdapter.ViewHolder> {
        /**
         * addData replaces this field with the caller's list reference.
         */
        private List<Product.CombineGoodsItemDTO> mList = new ArrayList<>();
        /**
         * This is the parent product, whose number is printed after each component quantity, so
         * addData must run before any bind.
         */
        private Product productN;
        @NonNull
        @Override
        public CombinationShopAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_combination_shop, parent, false);
            return new CombinationShopAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CombinationShopAdapter.ViewHolder holder, int position) {
            Product.CombineGoodsItemDTO item = mList.get(position);
            ImageLoader.loadImage(mContext, item.url, R.drawable.icon_shopwindow_empty, R.drawable.icon_shopwindow_empty, holder.pic);
            holder.pic.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the main picture, this preview is started with only a photo_url
                    // extra.
                    Intent intent = new Intent(mContext, WebImgPreviewActivity.class);
                    intent.putExtra("photo_url", item.url);
                    mContext.startActivity(intent);
                }
            });
            holder.title.setText(item.name);
            // The weight, custom id and bar code rows each show when their text is non-empty and
            // hide otherwise. Every branch sets visibility, so a recycled holder never keeps a
            // previous item's row.
            if (!TextUtils.isEmpty(item.weight)) {
                holder.weight.setVisibility(VISIBLE);
                holder.weight.setText("总重：" + item.weight + "g");
            } else {
                holder.weight.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(item.ext_code)) {
                holder.id.setVisibility(VISIBLE);
                holder.id.setText("商品自定义ID：" + item.ext_code);
            } else {
                holder.id.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(item.bar_code)) {
                holder.barCode.setVisibility(VISIBLE);
                holder.barCode.setText("商品条形码：" + item.bar_code);
            } else {
                holder.barCode.setVisibility(GONE);
            }
            // For example, quantity 2 and a parent number of 3 show "2×3".
            holder.num.setText(item.quantity+"×"+productN.number);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Stores the given list itself and redraws every row through notifyDataSetChanged.
         */
        public void addData(List<Product.CombineGoodsItemDTO> mList,Product productN) {
            this.productN = productN;
            this.mList = mList;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final RoundImageView pic;
            private final TextView weight;
            private final TextView id;
            private final TextView barCode;
            private final TextView title;
            private final TextView num;

            public ViewHolder(View itemView) {
                super(itemView);
                pic = itemView.findViewById(R.id.combination_goods_pic);
                title = itemView.findViewById(R.id.combination_goods_title);
                weight = itemView.findViewById(R.id.combination_goods_weight);
                id = itemView.findViewById(R.id.combination_goods_id);
                barCode = itemView.findViewById(R.id.combination_goods_barcode);
                num = itemView.findViewById(R.id.combination_goods_num);
            }
        }
    }

    /**
     * Lets a host handle weight taps instead of the default GlobalEvent scroll.
     */
    public interface OnWeightClick{
        void onWeightClick(Product product);
    }
}
