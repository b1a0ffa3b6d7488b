/*
 * Binds a list of refund product entries into RecyclerView rows, each inflated from one item
 * layout that holds both a category header and a goods section. The adapter picks a holder
 * subclass by view type, and that holder's bindView decides which section is visible and fills it
 * from one RefundProductInfo. getItemViewType reports TYPE_GOOD for every position, so every row
 * is built as an ItemGood. That row shows the picture, name, count, price, the seven-day label and
 * the first gift. The constructor keeps the list reference, which is read on every bind; a null
 * list gives zero rows.
 */
package com.baidu.lbs.xinlingshou.business.detail.goods;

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
import com.baidu.lbs.xinlingshou.web.webview.WebImgPreviewActivity;
import com.baidu.lbs.xinlingshou.widget.image.RoundImageView;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.OrderInfo.OrderBasic.RefundProductInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.util.ViewUtils;

import java.util.List;

public class PartRefundDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; any value
     * other than 1 or 3 yields an ItemGood.
     */
    public static final int TYPE_CLASSIFY = 1;
    public static final int TYPE_GOOD = 2;
    public static final int TYPE_GIFT = 3;

    private Context mContext;
    private List<RefundProductInfo> refundProductList;

    public PartRefundDialogAdapter(Context context, List<RefundProductInfo> refundProductList) {
        this.mContext = context;
        this.refundProductList = refundProductList;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never reached with it.
        return refundProductList == null ? 0 : refundProductList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All three branches inflate the same item_refund_goods_view layout; the holders differ
        // only in which of its sections bindView shows.
        if (viewType == TYPE_CLASSIFY) {
            return new ItemClassify(LayoutInflater.from(mContext).inflate(R.layout.item_refund_goods_view, parent, false));
        } else if (viewType == TYPE_GIFT) {
            return new ItemGift(LayoutInflater.from(mContext).inflate(R.layout.item_refund_goods_view, parent, false));
        }
        return new ItemGood(LayoutInflater.from(mContext).inflate(R.layout.item_refund_goods_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RefundProductInfo info = refundProductList.get(position);
        // Dispatch is by holder class rather than by position, so the bind always matches the
        // holder onCreateViewHolder built for this view type.
        if (holder instanceof ItemClassify) {
            ((ItemClassify) holder).bindView(info);
        } else if (holder instanceof ItemGift) {
            ((ItemGift) holder).bindView(info);
        } else {
            ((ItemGood) holder).bindView(info);
        }
    }

    private void setGoodsNum(TextView tvNum, String num) {
        if (!TextUtils.isEmpty(num)) {
            tvNum.setText(String.format("×%s", DataUtils.safe(num)));
            try {
                // Counts above one are drawn in red: "3" gives "×3" in red, while "1" gives "×1"
                // in the main font color. A non-numeric count such as "2.5" throws here, is
                // caught, and leaves the text color as it was.
                if (Integer.parseInt(num) > 1) {
                    tvNum.setTextColor(mContext.getResources().getColor(R.color.red_FF4433));
                } else {
                    tvNum.setTextColor(mContext.getResources().getColor(R.color.font_color_main_l));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Holders are reused, so clearing keeps a row without a count from showing the
            // previous product's count.
            tvNum.setText("");
        }
    }

    /**
     * Splits at the first ¥, which with everything before it gets size front in dp; the rest gets
     * size later in dp. With "¥12.50", 10 and 12, the symbol is drawn at 10dp and "12.50" at 12dp;
     * a string without ¥ is set unstyled.
     */
    private void setPrice(TextView textView, String price, int front, int later) {
        if (price.indexOf("¥") >= 0) {
            int indexRMB = price.indexOf("¥");
            SpannableString ss = new SpannableString(price);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(front, true);
            ss.setSpan(ass, 0, indexRMB + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ass = new AbsoluteSizeSpan(later, true);
            ss.setSpan(ass, indexRMB + 1, ss.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(ss);
        } else {
            textView.setText(price);
        }
    }

    private void setTextBold(TextView textView) {
        Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        textView.setTypeface(typeface);
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_GOOD;
    }

    /**
     * Looks up every view of the shared item layout once per holder and bolds the goods name,
     * count and price; subclasses only toggle visibility and set text in bindView.
     */
    private abstract class ItemHolder extends RecyclerView.ViewHolder {
        View  ll_category;
        TextView tv_category_name;

        View  ll_good;
        RoundImageView iv_goods_pic;
        TextView tv_name;
        TextView tv_num;
        TextView tv_price;

        //七天无理由退货
        TextView mNoReasonRefund;
        //赠品
        LinearLayout mLlGift;
        TextView mTvGiftName;
        TextView mTvGiftNum;
        public ItemHolder(View itemView) {
            super(itemView);

            ll_category = itemView.findViewById(R.id.ll_category);
            tv_category_name = (TextView)itemView.findViewById(R.id.tv_category_name);

            ll_good = itemView.findViewById(R.id.ll_good);
            iv_goods_pic = (RoundImageView)itemView.findViewById(R.id.iv_goods_pic);
            tv_name = (TextView)itemView.findViewById(R.id.tv_goods_name);
            setTextBold(tv_name);
            tv_num = (TextView)itemView.findViewById(R.id.tv_goods_count);
            setTextBold(tv_num);
            tv_price = (TextView)itemView.findViewById(R.id.tv_goods_price);
            setTextBold(tv_price);

            //赠品
            mLlGift = (LinearLayout)itemView.findViewById(R.id.ll_gift);
            mTvGiftName = (TextView)itemView.findViewById(R.id.tv_gift_name);
            mTvGiftNum = (TextView)itemView.findViewById(R.id.tv_gift_num);
            //无理由退货
            mNoReasonRefund = (TextView)itemView.findViewById(R.id.tv_sevenday_label);
        }

        protected abstract void bindView(RefundProductInfo info);
    }

    private class ItemClassify extends ItemHolder {

        public ItemClassify(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindView(RefundProductInfo info) {
            // A category row shows only the header section and hides the whole goods section.
            ll_category.setVisibility(View.VISIBLE);
            ll_good.setVisibility(View.GONE);

            tv_category_name.setText(info.categoryName);
        }
    }

    private class ItemGood extends ItemHolder {

        public ItemGood(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindView(final RefundProductInfo refundProductInfo) {
            ll_category.setVisibility(View.GONE);
            ll_good.setVisibility(View.VISIBLE);

            ll_category.setVisibility(View.GONE);
            // Pictures show unless the stored show_goods_pic setting holds a value other than 1;
            // an unset value counts as 1, so pictures show by default.
            boolean isShowProductPic = SettingsManager.getInstance().getInt("show_goods_pic", 1) == 1;//是否显示商品图片
            if (isShowProductPic) {
                iv_goods_pic.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mContext, refundProductInfo.url, R.drawable.icon_shopwindow_empty, R.drawable.icon_shopwindow_empty, iv_goods_pic);
                // The listener is replaced on every bind, so a tap opens WebImgPreviewActivity
                // with the URL of the product currently bound, passed in the photo_url extra.
                iv_goods_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, WebImgPreviewActivity.class);
                        intent.putExtra("photo_url", refundProductInfo.url);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                iv_goods_pic.setVisibility(View.GONE);
            }

            tv_name.setText(DataUtils.safe(refundProductInfo.name));
            setGoodsNum(tv_num, refundProductInfo.number);

            tv_price.setVisibility(View.VISIBLE);

            // The price always gets a ¥ prefix here, so setPrice takes its span branch: the symbol
            // at 10dp and the amount at 12dp, e.g. "¥9.90".
            setPrice(tv_price, String.format("¥%s", DataUtils.safe(refundProductInfo.current_price)), 10, 12);

            // Both branches set visibility so a reused holder never keeps the label of an earlier
            // product.
            if (refundProductInfo.isNoReasonToReturn) {
                ViewUtils.showView(mNoReasonRefund);
            } else {
                ViewUtils.hideView(mNoReasonRefund);
            }

            // Only the first entry of gift_info is shown; its count gets a leading x, so 2 gives
            // "x2", and a count of 0 leaves the count text blank.
            if (CollectionUtil.isEmpty(refundProductInfo.gift_info)) {
                ViewUtils.hideView(mLlGift);
            } else {
                ViewUtils.showView(mLlGift);
                if (refundProductInfo.gift_info.get(0) != null) {
                    mTvGiftName.setText(refundProductInfo.gift_info.get(0).name);
                    if (refundProductInfo.gift_info.get(0).number.intValue() != 0) {
                        mTvGiftNum.setText("x" + refundProductInfo.gift_info.get(0).number);
                    } else {
                        mTvGiftNum.setText("");
                    }
                }
            }
        }
    }

    private class ItemGift extends ItemHolder {
        public ItemGift(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindView(RefundProductInfo info) {
            List<OrderInfo.OrderBasic.GiftInfoResponse> giftData = info.gift_info;
            ll_category.setVisibility(View.GONE);
            ll_good.setVisibility(View.VISIBLE);
            // A gift row shows the goods section without the picture, and the price becomes
            // INVISIBLE rather than GONE so it still takes its space in the row.
            iv_goods_pic.setVisibility(View.GONE);
            tv_price.setVisibility(View.INVISIBLE);
        }
    }
}
