/*
 * Binds a list of refund request records into a vertical timeline, one row per record, and routes
 * taps on those rows to two caller-supplied callbacks. setData stores the list and redraws
 * everything. onBindViewHolder then picks the timeline look by position, and chooses a
 * refund-price layout or a return-goods layout from refundOrderType and returnGoodsStatus. Image
 * thumbnails open either a separate preview activity or a full-screen swipeable dialog run by the
 * nested ViewHolder. The holder also keeps the dialog and its pager views as fields between calls.
 */
package com.baidu.lbs.xinlingshou.business.detail.component.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.web.webview.WebImgPreviewActivity;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.image.BitmapCircleUtil;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.photo.image_to_see.AdapterImageViewPagerWithTitle;
import com.valravel.ebai.niceuilib.photo.image_to_see.NiceForBigImageViewPager;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageWithTitle;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import me.ele.pay.ui.util.DimenUtil;

/**
 * The list reference passed to setData is kept and indexed directly, so it should not be changed
 * elsewhere without calling setData again.
 */
public class RefundLogPopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives "see detail" taps from both layouts. It may stay null, in which case those taps do
     * nothing.
     */
    private onClickListener listener;
    /**
     * Receives the return-goods style tap along with the whole record. It is only wired in the
     * return-goods layout.
     */
    private onReturnGoodClickListener onReturnGoodClickListener;

    public void setOnReturnGoodClickListener(onReturnGoodClickListener onReturnGoodClickListener) {
        this.onReturnGoodClickListener = onReturnGoodClickListener;
    }

    public interface onReturnGoodClickListener {
        void onReturnGoodClick(OrderInfo.OrderBasic.RefundReqInfo info);
    }

    public interface onClickListener {
        void onSeeDetailClick(View view, int position);
    }

    private List<OrderInfo.OrderBasic.RefundReqInfo> list;

    private Context mContext;

    /**
     * The stored context inflates the preview thumbnails and starts WebImgPreviewActivity, so it
     * must be able to start activities.
     */
    public RefundLogPopAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound, not
     * only the changed ones.
     */
    public void setData(List<OrderInfo.OrderBasic.RefundReqInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_part_refund_feed, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final OrderInfo.OrderBasic.RefundReqInfo data = list.get(position);
            ViewHolder viewHolder = (ViewHolder)holder;
            viewHolder.mTvtitle.setText(DataUtils.safe(data.title));
            viewHolder.mTvtime.setText(DataUtils.safe(data.time));
            // An empty or null reason hides the reason line entirely instead of showing a blank
            // line.
            if (TextUtils.isEmpty(data.reason)) {
                ViewUtils.hideView(viewHolder.mTvReason);
            } else {
                ViewUtils.showView(viewHolder.mTvReason);
                viewHolder.mTvReason.setText(String.format("%s", data.reason));
            }

            // Draws the timeline. Row 0 is the newest step, with a red title and the "during"
            // circle. The last row gets the "expired" circle, only an upper line, and 25dp of
            // bottom padding. For a 3-item list, row 0 shows only the down line, row 1 shows both
            // lines, and row 2 shows only the up line. With one item the position-0 branch wins,
            // so neither line shows and there is no extra bottom padding.
            if (position == 0) {
                viewHolder.mTvtitle.setTextColor(Color.parseColor("#DD3429"));
                if (list.size() > 1) {
                    ViewUtils.showView(viewHolder.mViewDownFlowLine);
                } else {
                    ViewUtils.hideView(viewHolder.mViewDownFlowLine);
                }
                ViewUtils.hideView(viewHolder.mViewUpFlowLine);
                viewHolder.mIvCircle.setBackgroundResource(R.drawable.apply_cancel_state_during);
                viewHolder.itemView.setPadding(DisplayUtils.dip2px(15.0F), 0, DisplayUtils.dip2px(15.0F), 0);
            } else if (position == list.size() - 1) {
                viewHolder.mTvtitle.setTextColor(Color.parseColor("#292D33"));
                ViewUtils.showView(viewHolder.mViewUpFlowLine);
                ViewUtils.hideView(viewHolder.mViewDownFlowLine);
                viewHolder.mIvCircle.setBackgroundResource(R.drawable.apply_cancel_state_expired);
                viewHolder.itemView.setPadding(DisplayUtils.dip2px(15.0F), 0, DisplayUtils.dip2px(15.0F), DisplayUtils.dip2px(25.0F));
            } else {
                viewHolder.mTvtitle.setTextColor(Color.parseColor("#292D33"));
                ViewUtils.showView(viewHolder.mViewUpFlowLine);
                ViewUtils.showView(viewHolder.mViewDownFlowLine);
                viewHolder.mIvCircle.setBackgroundResource(R.drawable.apply_cancel_state_expired);
                viewHolder.itemView.setPadding(DisplayUtils.dip2px(15.0F), 0, DisplayUtils.dip2px(15.0F), 0);
            }
            // The top picture strip shows up to three user-uploaded images and is hidden when
            // there are none.
            if (CollectionUtil.isEmpty(data.userApplyPicsUrl)) {
                ViewUtils.hideView(viewHolder.mLlDishWrapper);
            } else {
                addRefundItems(holder, data.userApplyPicsUrl);
                ViewUtils.showView(viewHolder.mLlDishWrapper);
            }
            // The else branch (return-goods layout) runs only when refundOrderType is
            // AFTER_SALE_PART_RETURN_GOODS or AFTER_SALE_ALL_RETURN_GOODS and returnGoodsStatus
            // equals "1001". Because && binds tighter than ||, any other type takes the
            // refund-price layout without reading returnGoodsStatus. A return-goods type with a
            // different status also takes the refund-price layout.
            if (data != null && data.refundOrderType != null) {
                if (!data.refundOrderType.equals(
                    "AFTER_SALE_PART_RETURN_GOODS") &&
                    !data.refundOrderType.equals("AFTER_SALE_ALL_RETURN_GOODS") || !data.returnGoodsStatus.equals("1001")) {
                    viewHolder.return_good_des.setVisibility(View.GONE);
                    viewHolder.return_price_des.setVisibility(View.VISIBLE);
                    // Only full or partial refund types show the amount, the "退款商品(N件)" count and
                    // the clickable detail row. Every other type hides all three.
                    if (!data.refundOrderType.equals("AFTER_SALE_ALL_REFUND") && !data.refundOrderType.equals(
                        "AFTER_SALE_PART_REFUND")) {
                        ViewUtils.hideView(viewHolder.mTvTotalPrice);
                        ViewUtils.hideView(viewHolder.mLlShowOrClose);
                        ViewUtils.hideView(viewHolder.tv_refund_price_title);
                    } else {
                        viewHolder.mTvTotalPrice.setText(String.format("%s", data.refundPrice));
                        ViewUtils.showView(viewHolder.mTvTotalPrice);
                        viewHolder.mTvTotalCount.setText(String.format("退款商品(%s件)", data.refundNum));
                        ViewUtils.showView(viewHolder.mLlShowOrClose);
                        ViewUtils.showView(viewHolder.tv_refund_price_title);
                        // The listener captures the position at bind time and passes the row's
                        // item view, so the callback gets the index this row had when it was last
                        // bound.
                        viewHolder.mLlShowOrClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onSeeDetailClick(holder.itemView, position);
                                }
                            }
                        });
                    }
                } else {
                    // The return-goods layout swaps return_price_des for return_good_des and hides
                    // the plain reason line, because the reason is shown again inside this section
                    // without its label.
                    viewHolder.mTvReason.setVisibility(View.GONE);
                    viewHolder.return_price_des.setVisibility(View.GONE);
                    viewHolder.return_good_des.setVisibility(View.VISIBLE);
                    // When the user supplied images, the wrapper is refilled with at most two
                    // thumbnails and a "+N" badge, each opening the full-screen viewer.
                    if (!CollectionUtil.isEmpty(data.userApplyPicsUrl)) {
                        ViewUtils.hideView(viewHolder.reasonWrapper);
                        ViewUtils.showView(viewHolder.reasonWrapper);
                        viewHolder.addRefundGoodsPics(data.userApplyPicsUrl);
                    } else {
                        ViewUtils.hideView(viewHolder.reasonWrapper);
                    }
                    // Strips the "退款原因：" and "退货原因：" labels. replace removes every occurrence, so
                    // a reason such as "退货原因：破损" is shown as "破损". A null reason skips this step
                    // and sets null text.
                    String contentS = data.reason;
                    if (contentS != null && (data.refundOrderType.equals("AFTER_SALE_PART_RETURN_GOODS") || data.refundOrderType.equals(
                        "AFTER_SALE_ALL_RETURN_GOODS"))) {
                        if (contentS.indexOf("退款原因：") != -1) {
                            contentS = contentS.replace("退款原因：", "");
                        }
                        if (contentS.indexOf("退货原因：") != -1) {
                            contentS = contentS.replace("退货原因：", "");
                        }
                    }
                    viewHolder.tv_refund_reason.setText(contentS);
                    // Builds text such as "退2件 12.50" from the refund count and price exactly as
                    // stored. Neither value is formatted here.
                    viewHolder.tv_refund_price.setText("退" + data.refundNum + "件" + " " + data.refundPrice);
                    // returnGoodsType "0" shows merchant pickup and "1" shows the user shipping
                    // the goods. Any other value leaves the text from the previous binding.
                    if (data.returnGoodsInfo.returnGoodsType.equals("0")) {
                        viewHolder.rl_refund_style_title_price.setText("商家上门取货");
                    } else if (data.returnGoodsInfo.returnGoodsType.equals("1")) {
                        viewHolder.rl_refund_style_title_price.setText("用户自行寄出");
                    }
                    viewHolder.tv_total_count_d.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onSeeDetailClick(holder.itemView, position);
                            }
                        }
                    });

                    // Unlike the detail taps, this callback gets the record itself rather than a
                    // position.
                    viewHolder.refund_style_count.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onReturnGoodClickListener != null) {
                                onReturnGoodClickListener.onReturnGoodClick(data);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Clears the strip first, so rebinding a recycled row does not stack up old thumbnails. It
     * then inflates one thumbnail for each of the first three URLs, with 3dp rounded corners and a
     * placeholder image. Tapping one starts WebImgPreviewActivity with that single URL under
     * "photo_url".
     */
    private void addRefundItems(RecyclerView.ViewHolder holder, List<String> imgList) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mLlDishWrapper.removeAllViews();
        for (int i = 0; i < imgList.size() && i < 3; i++) {
            final String imgUrl = imgList.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_product_img, viewHolder.mLlDishWrapper, false);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_product_img);
            ImageLoader.loadImageWithCircleCorner(mContext, imgUrl, R.drawable.icon_shopwindow_empty, R.drawable.icon_shopwindow_empty, iv, DimenUtil.dip2px(mContext, 3.0F), BitmapCircleUtil.CornerType.ALL);
            viewHolder.mLlDishWrapper.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebImgPreviewActivity.class);
                    intent.putExtra("photo_url", imgUrl);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is called, counts as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds every view the row can show across both layouts, plus the state of the full-screen
     * image dialog started from its thumbnails.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvtitle;
        TextView mTvtime;
        TextView mTvReason;
        View mViewUpFlowLine;
        View mViewDownFlowLine;
        ImageView mIvCircle;
        TextView mTvTotalPrice;
        TextView mTvTotalCount;
        /**
         * Looked up in the constructor but not read by any of the bind code.
         */
        ImageView mIvShow;
        LinearLayout mLlDishWrapper;
        LinearLayout mLlShowOrClose;
        LinearLayout reasonWrapper;
        TextView tv_refund_reason;
        TextView tv_refund_price;
        TextView rl_refund_style_title_price;
        TextView tv_total_count_d;
        TextView refund_style_count;

        LinearLayout return_good_des;
        LinearLayout return_price_des;
        TextView tv_refund_price_title;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvtitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvtime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvReason = (TextView) itemView.findViewById(R.id.tv_reason);
            mViewUpFlowLine = itemView.findViewById(R.id.up_flow_line);
            mViewDownFlowLine = itemView.findViewById(R.id.down_flow_line);
            mIvCircle = (ImageView) itemView.findViewById(R.id.iv_circle);
            mTvTotalPrice = (TextView) itemView.findViewById(R.id.tv_total_price);
            mTvTotalCount = (TextView) itemView.findViewById(R.id.tv_total_count);
            mIvShow = (ImageView) itemView.findViewById(R.id.iv_show);
            mLlDishWrapper = itemView.findViewById(R.id.ll_dish_wrapper);
            mLlShowOrClose = itemView.findViewById(R.id.ll_show_or_close);
            reasonWrapper = itemView.findViewById(R.id.tv_refund_reason_wrapper);
            tv_refund_reason = itemView.findViewById(R.id.tv_refund_reason);
            tv_refund_price = itemView.findViewById(R.id.tv_refund_price);
            rl_refund_style_title_price = itemView.findViewById(R.id.rl_refund_style_title_price);
            tv_total_count_d = itemView.findViewById(R.id.tv_total_count_d);
            refund_style_count = itemView.findViewById(R.id.refund_style_count);
            return_good_des = itemView.findViewById(R.id.return_good_des);
            return_price_des = itemView.findViewById(R.id.return_price_des);
            tv_refund_price_title = itemView.findViewById(R.id.tv_refund_price_title);
        }

        /**
         * Shows at most two thumbnails but gives the viewer every image. The second thumbnail
         * carries a shade and a "+N" label when more remain. For example, with five URLs it shows
         * images 0 and 1, image 1 is labelled "+3", and the viewer can swipe through all five.
         * Each thumbnail is freshly inflated after removeAllViews, so the badge, which starts
         * hidden in the layout, never carries over.
         */
        public void addRefundGoodsPics(List<String> imgList) {
            if (imgList != null && imgList.size() != 0) {
                reasonWrapper.removeAllViews();
                int length = imgList.size() > 2 ? 2 : imgList.size();
                final List<BeanImageWithTitle> detailImgList = new ArrayList<>();
                for (int i = 0; i < imgList.size(); i++) {
                    // The same URL is used as both the normal and thumbnail image for each viewer
                    // page.
                    BeanImageWithTitle bean = new BeanImageWithTitle("", "");
                    bean.setNormal_url(imgList.get(i));
                    bean.setThumbnail_url(imgList.get(i));
                    detailImgList.add(bean);
                }

                for (int i = 0; i < length; i++) {
                    final int finalI = i;
                    final String imgUrl = imgList.get(i);
                    View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.rv_item_product_return_img, reasonWrapper, false);
                    ImageView iv = (ImageView) view.findViewById(R.id.iv_product_img);
                    ImageLoader.loadImageWithCircleCorner(itemView.getContext(), imgUrl, R.drawable.icon_shopwindow_empty, R.drawable.icon_shopwindow_empty, iv, DimenUtil.dip2px(itemView.getContext(), 3.0F), BitmapCircleUtil.CornerType.ALL);
                    TextView iv_product_num = (TextView) view.findViewById(R.id.iv_product_num);
                    TextView iv_product_shade = (TextView) view.findViewById(R.id.iv_product_shade);
                    if (i == 1 && imgList.size() > 2) {
                        iv_product_num.setVisibility(View.VISIBLE);
                        iv_product_shade.setVisibility(View.VISIBLE);
                        iv_product_num.setText("+" + (imgList.size() - 2));
                    }
                    view.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showBigImageDialog(detailImgList, finalI);
                            }
                        }
                    );
                    reasonWrapper.addView(view);
                }
            }
        }

        /**
         * These fields are reassigned on every showBigImageDialog call and refer to the most
         * recently inflated dialog content.
         */
        private TextView title;
        private TextView indicator;
        private NiceForBigImageViewPager viewpager;
        private ImageView btnBack;
        private AdapterImageViewPagerWithTitle adapterForBigImage;

        /**
         * Inflates new pager content on each call and builds a centred, cancelable dialog with no
         * margin or padding. A new dialog is created only when dialogForSee is null. The
         * page-change listener keeps the title and the "current/total" indicator in step with the
         * pager.
         */
        private void showBigImageDialog(final List<BeanImageWithTitle> imgList, int position) {
            View inflateView = View.inflate(itemView.getContext(), R.layout.photo_for_big_image_with_title, null);
            title = inflateView.findViewById(R.id.item_title);
            indicator = inflateView.findViewById(R.id.indicator);
            viewpager = inflateView.findViewById(R.id.viewpager);
            btnBack = inflateView.findViewById(R.id.btn_back);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back button dismisses through the held dialog. The dismiss listener
                    // below then clears the field, so the next thumbnail tap builds a fresh
                    // dialog.
                    if (dialogForSee != null) {
                        dialogForSee.dismiss();
                    }
                }
            });

            com.valravel.ebai.niceuilib.dialog.ViewHolder imageViewDialog = new com.valravel.ebai.niceuilib.dialog.ViewHolder(inflateView);
            NiceDialogBuilder builder = NiceDialog.newDialog(itemView.getContext());
            builder.setPriority(100).setContentHolder(imageViewDialog).setPadding(0, 0, 0, 0).setMargin(0, 0, 0, 0).setCancelable(true)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(@NonNull NiceDialog dialog) {
                        dialogForSee = null;
                    }
                }).setGravity(Gravity.CENTER);

            if (dialogForSee == null) {
                dialogForSee = builder.create();
            }
            // The dialog is shown before the adapter is attached. The pager is then filled and
            // moved to the tapped index through the view fields set above.
            dialogForSee.show();
            adapterForBigImage = new AdapterImageViewPagerWithTitle(itemView.getContext(), imgList);
            viewpager.setAdapter(adapterForBigImage);
            viewpager.setOffscreenPageLimit(1);
            viewpager.setCurrentItem(position);
            title.setText(imgList.get(position).getTitle());
            // The indicator is 1-based. Opening at index 0 of four images shows "1/4", and swiping
            // to the last shows "4/4".
            indicator.setText((position + 1) + "/" + imgList.size());
            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    title.setText(imgList.get(position).getTitle());
                    indicator.setText((position + 1) + "/" + imgList.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        /**
         * Non-null only while a dialog from this holder is open. onDismiss resets it to null.
         */
        private NiceDialog dialogForSee;
    }

    /**
     * Sets the "see detail" callback used by both layouts. It can be set before or after setData,
     * because bind-time listeners read the field when tapped.
     */
    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }
}
