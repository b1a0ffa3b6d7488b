/*
 * Shows one customer review as a card: init inflates the item layout once and caches its child
 * views, and setData fills them from a CommentData record. setData first calls reset so a reused
 * card drops the previous record's values. It then fills the header, score, delivery text and
 * comment body, chooses which of the reply and coupon buttons to show, and finishes with
 * handlePhoto and handleHidden. The presenter given to setData is kept and handed to the reply and
 * coupon dialogs that button clicks open, while the arrow listener toggles the collapsible
 * order-info block that reset returns to collapsed.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract$ContractUserEvaluatePresenter;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.dialog.BigPhotoDialog;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.dialog.CouponDialog;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.dialog.ReplyDialog;
import com.baidu.lbs.util.ImageUtil;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.widget.photo.BrowsePhotoLineView;
import com.baidu.lbs.xinlingshou.model.UserEvaluateDataListMo;
import com.bumptech.glide.signature.StringSignature;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.ViewPhotoCombination;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class EleStarCommentView extends LinearLayout {
    /**
     * Static redirect read by every PatchProxy check in this class; when a check reports support,
     * the call is forwarded through PatchProxy.accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;

    private TextView mTvShopName;
    private ImageView mIvUserIcon;
    private TextView mTvUserTel;
    private TextView mTvCommentTime;
    private ViewCommentContent mViewBaiduCommentContent;
    private BrowsePhotoLineView mPhotoViewEleComment;
    private RatingBar mEvaluateScoreItem;
    private TextView mTvDeliveryStarTime;
    private LinearLayout mLlPhotoWrapper;
    private Button mBtnSendCoupon;
    private Button mBtnReplyOrderComment;
    ImageView mIvOrderInfoArrow;
    private LinearLayout mTvOrderInfo;
    LinearLayout mLlHiddenOrderInfo;
    private LinearLayout mLlGoodGoods;
    private TextView mTvGoodGoods;
    private LinearLayout mLlTagContent;
    private TextView mTvTagContent;
    private LinearLayout mLlOrderTime;
    private TextView mTvOrderTime;
    private ImageView mIvGoodGoods;
    /**
     * Image items for the photo strip, cleared and rebuilt by handlePhoto on each bind; it holds
     * the thumbnail addresses with the size query, not the full ones.
     */
    private List<ImageItem2> list = new ArrayList<>();

    /**
     * Replaced on each setData call and read later by the dialogs, so a dialog uses the presenter
     * from the card's latest bind.
     */
    private UserEvaluateContract$ContractUserEvaluatePresenter mPresenter;

    private BigPhotoDialog dialog;

    /**
     * Both constructors store the context before calling init, because init inflates the layout
     * with mContext.
     */
    public EleStarCommentView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public EleStarCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5385, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5385, new Class[0], Void.TYPE);
            return;
        }
        // Existing children are removed first so a repeated init call leaves exactly one inflated
        // layout rather than two.
        removeAllViews();
        // The layout is inflated without a root, so the layout_* attributes on its top element are
        // not applied. addView then gives it the row's full width.
        View view = View.inflate(mContext, R.layout.item_user_evaluate, null);
        mTvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
        mIvUserIcon = (ImageView) view.findViewById(R.id.iv_user_icon);
        mTvUserTel = (TextView) view.findViewById(R.id.tv_user_phone);
        mTvCommentTime = (TextView) view.findViewById(R.id.tv_comment_time);
        mEvaluateScoreItem = (RatingBar) view.findViewById(R.id.rb_shop_evaluate);
        mTvDeliveryStarTime = (TextView) view.findViewById(R.id.tv_delivery);
        mViewBaiduCommentContent = (ViewCommentContent) view.findViewById(R.id.view_baidu_comment_wrapper);
        mLlPhotoWrapper = (LinearLayout) view.findViewById(R.id.ll_photo_wrapper);
        mBtnSendCoupon = (Button) view.findViewById(R.id.btn_send_coupon);
        mBtnReplyOrderComment = (Button) view.findViewById(R.id.btn_reply_order_comment);
        mIvOrderInfoArrow = (ImageView) view.findViewById(R.id.iv_order_info_arrow);
        mTvOrderInfo = (LinearLayout) view.findViewById(R.id.ll_order_info);
        mLlHiddenOrderInfo = (LinearLayout) view.findViewById(R.id.ll_hidden_order_info);
        mLlGoodGoods = (LinearLayout) view.findViewById(R.id.ll_goods);
        mTvGoodGoods = (TextView) view.findViewById(R.id.tv_goods);
        mLlTagContent = (LinearLayout) view.findViewById(R.id.ll_tag_content);
        mTvTagContent = (TextView) view.findViewById(R.id.tv_tag_content);
        mLlOrderTime = (LinearLayout) view.findViewById(R.id.ll_order_time);
        mTvOrderTime = (TextView) view.findViewById(R.id.tv_order_time);
        mIvGoodGoods = (ImageView) view.findViewById(R.id.iv_goods);


        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }


    /**
     * Returns every bound view to its empty state: shop name and coupon button hidden, texts
     * cleared, rating 0, icon set to default_shop_pic, and the order-info block collapsed with the
     * arrow_xiangshang image. setData depends on this, because several of its branches only write
     * a value when a field is present and otherwise leave the reset value showing.
     */
    private void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5386, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5386, new Class[0], Void.TYPE);
            return;
        }
        mTvShopName.setVisibility(GONE);
        mIvOrderInfoArrow.setImageResource(R.drawable.arrow_xiangshang);
        mIvUserIcon.setImageResource(R.drawable.default_shop_pic);
        mTvUserTel.setText("");
        mTvCommentTime.setText("");
        mEvaluateScoreItem.setRating(0);
        mTvDeliveryStarTime.setText("");
        mLlHiddenOrderInfo.setVisibility(GONE);
        mLlGoodGoods.setVisibility(GONE);
        mTvGoodGoods.setText("");
        mLlTagContent.setVisibility(GONE);
        mTvTagContent.setText("");
        mBtnSendCoupon.setVisibility(GONE);
        if (mPhotoViewEleComment != null) {
            mPhotoViewEleComment.setVisibility(GONE);
        }
    }

    public void setData(final UserEvaluateDataListMo.CommentData data, UserEvaluateContract$ContractUserEvaluatePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{data, presenter}, this, changeQuickRedirect, false, 5387, new Class[]{UserEvaluateDataListMo.CommentData.class, UserEvaluateContract$ContractUserEvaluatePresenter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, presenter}, this, changeQuickRedirect, false, 5387, new Class[]{UserEvaluateDataListMo.CommentData.class, UserEvaluateContract$ContractUserEvaluatePresenter.class}, Void.TYPE);
            return;
        }
        // A null record returns before reset runs, so the card keeps showing whatever it was last
        // bound to.
        if (data == null) {
            return;
        }
        reset();
        this.mPresenter = presenter;
        if (!TextUtils.isEmpty(data.shop_name)) {
            mTvShopName.setText(data.shop_name);
            mTvShopName.setVisibility(VISIBLE);
        } else {
            mTvShopName.setVisibility(GONE);
        }

        // The portrait address is passed to ImageUtil.customPicSize with 50 and 50. The Glide load
        // is wrapped so any exception it throws is caught and binding carries on; placeholder and
        // error both fall back to default_shop_pic.
        String userIcon = ImageUtil.customPicSize(data.portrait_url, 50, 50);
        // a time-based signature makes the icon skip any cached copy
        try {
            Glide.with(mContext).load(userIcon).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.default_shop_pic).error(R.drawable.default_shop_pic).into(mIvUserIcon);
        } catch (Exception e) {
        }

        // An empty create_time or user_phone leaves the empty text that reset put there.
        if (!TextUtils.isEmpty(data.create_time)) {
            mTvCommentTime.setText(Utils.safe(data.create_time));
        }
        if (!TextUtils.isEmpty(data.user_phone)) {
            mTvUserTel.setText(Utils.safe(data.user_phone));
        }
        // dish_score must be text Float.parseFloat accepts: "4.5" sets the rating to 4.5, while
        // other text throws out of setData before any later step runs. A null score keeps the
        // rating at 0.
        if (data.dish_score != null) {
            mEvaluateScoreItem.setRating(Float.parseFloat(data.dish_score));
        }

        // For service_score "5" and cost_time "30" the text becomes 配送5星（30分钟送达）; with cost_time
        // null it is only 配送5星. A null service_score leaves the line empty.
        if (data.service_score != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("配送" + data.service_score + "星");
            if (data.cost_time != null) {
                builder.append("（" + data.cost_time + "分钟送达）");
            }
            mTvDeliveryStarTime.setText(builder.toString());
        }
        // The comment body view receives the whole record and is made visible on every bind.
        mViewBaiduCommentContent.setData(data);
        mViewBaiduCommentContent.setVisibility(VISIBLE);
        //是否显示回复（商家回复)
        if (data.permission.is_replyed.equals("0")) {
            mBtnReplyOrderComment.setVisibility(VISIBLE);
            mBtnReplyOrderComment.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5382, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5382, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    showReplyDialog(data);
                }
            });

        } else {
            mBtnReplyOrderComment.setVisibility(View.GONE);
        }
        //是否显示发放代金券

        if (data.permission.can_coupon.equals("1")) {
            if (TextUtils.isEmpty(data.coupon_amount)) {

                mBtnSendCoupon.setText("发代金券");

                mBtnSendCoupon.setVisibility(View.VISIBLE);
                mBtnSendCoupon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5383, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5383, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        showCouponDialog(data);
                    }
                });
            }

        } else {
            if (data.coupon_amount != null) {
                mBtnSendCoupon.setText("已发券" + data.coupon_amount + "元");
                mBtnSendCoupon.setBackground(getResources().getDrawable(R.drawable.red_little_btn_bg));
                mBtnSendCoupon.setTextColor(getResources().getColor(R.color.user_evaluate_tag_red));
                mBtnSendCoupon.setVisibility(View.GONE);
            } else {
                mBtnSendCoupon.setVisibility(View.GONE);
            }
        }

        // Photos and the label rows are handled last and read the same record.
        handlePhoto(data);
        handleHidden(data);
    }


    /**
     * Rebuilds the photo strip from scratch on each call: old children are removed first so
     * rebinding never stacks strips.
     */
    private void handlePhoto(UserEvaluateDataListMo.CommentData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 5388, new Class[]{UserEvaluateDataListMo.CommentData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 5388, new Class[]{UserEvaluateDataListMo.CommentData.class}, Void.TYPE);
            return;
        }
        mLlPhotoWrapper.removeAllViews();
        if (null != data.comment_pics && data.comment_pics.size() > 0) {
            mLlPhotoWrapper.setVisibility(View.VISIBLE);

            List<String> subList = new ArrayList<>();
            for (int i = 0; i < data.comment_pics.size(); i++) {
                // Keeps the text before the first "@" and appends a size query, so a.jpg@abc
                // becomes a.jpg?w=100&h=100. A string with no "@" is kept whole before the query
                // is added.
                subList.add(data.comment_pics.get(i).split("@")[0] + "?w=100&h=100");
            }
            List<String> list = new ArrayList<>();
            for (int i = 0; i < data.comment_pics.size(); i++) {
                list.add(data.comment_pics.get(i).split("@")[0]);
            }


            // The field is cleared before refilling so items from the previous record don't carry
            // over into this card.
            this.list.clear();
            for (int i = 0; i < subList.size(); i++) {
                this.list.add(new ImageItem2(subList.get(i), false));
            }


            // A new ViewPhotoCombination is built per bind, given the thumbnail items, and added
            // as the wrapper's only child.
            ViewPhotoCombination viewPhotoCombination = new ViewPhotoCombination(mContext);
            viewPhotoCombination.init();
            viewPhotoCombination.init();
            viewPhotoCombination.setPhotos(this.list);
            mLlPhotoWrapper.addView(viewPhotoCombination);
        } else {
            // A null or empty picture list hides the wrapper, which was already emptied above.
            mLlPhotoWrapper.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the goods row, the label row and the order-time row, and attaches the arrow toggle. It
     * assumes reset has already run, because one path leaves the goods row untouched.
     */
    private void handleHidden(UserEvaluateDataListMo.CommentData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 5389, new Class[]{UserEvaluateDataListMo.CommentData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 5389, new Class[]{UserEvaluateDataListMo.CommentData.class}, Void.TYPE);
            return;
        }
        mIvOrderInfoArrow.setOnClickListener(mOnArrowClickListener);
        // The goods row needs non-empty comment_labels. recommend_dishes then takes priority over
        // bad_dishes, and each sets its own icon. When both are empty, the row stays hidden as
        // reset left it.
        if (TextUtils.isEmpty(data.comment_labels)) {
            mLlGoodGoods.setVisibility(GONE);
        } else {
            if (!TextUtils.isEmpty(data.recommend_dishes)) {
                mIvGoodGoods.setImageResource(R.drawable.good_goods);
                mTvGoodGoods.setText(data.recommend_dishes);
                mLlGoodGoods.setVisibility(VISIBLE);
            } else if (!TextUtils.isEmpty(data.bad_dishes)) {
                mIvGoodGoods.setImageResource(R.drawable.bad_goods);
                mTvGoodGoods.setText(data.bad_dishes);
                mLlGoodGoods.setVisibility(VISIBLE);
            }
        }

        // Labels are shown as the raw comment_labels text, unchanged.
        if (!TextUtils.isEmpty(data.comment_labels)) {
            mLlTagContent.setVisibility(VISIBLE);
            StringBuilder builder = new StringBuilder(data.comment_labels);
            mTvTagContent.setText(builder.toString());
        } else {
            mLlTagContent.setVisibility(GONE);
        }

        // The order-time row shows coupon_amount_time as given and hides when that value is empty.
        if (TextUtils.isEmpty(data.coupon_amount_time)) {
            mLlOrderTime.setVisibility(GONE);
        } else {
            mLlOrderTime.setVisibility(VISIBLE);
            mTvOrderTime.setText(data.coupon_amount_time);
        }


    }

    /**
     * Builds a fresh CouponDialog on each click, passing the stored presenter plus this comment's
     * id, coupon limit, order id and release id, then shows it.
     */
    final void showCouponDialog(UserEvaluateDataListMo.CommentData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 5390, new Class[]{UserEvaluateDataListMo.CommentData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 5390, new Class[]{UserEvaluateDataListMo.CommentData.class}, Void.TYPE);
            return;
        }
        CouponDialog sendCoiponDialog = new CouponDialog(mContext, 1, mPresenter);
        sendCoiponDialog.setCouponLimit(data.comment_id, data.coupon_limit, data.order_id, data.waimai_release_id);
        sendCoiponDialog.show();

    }

    /**
     * Builds and shows a fresh ReplyDialog for this comment on each click, using the presenter
     * stored by the latest setData.
     */
    final void showReplyDialog(UserEvaluateDataListMo.CommentData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 5391, new Class[]{UserEvaluateDataListMo.CommentData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 5391, new Class[]{UserEvaluateDataListMo.CommentData.class}, Void.TYPE);
            return;
        }
        ReplyDialog replyDialog = new ReplyDialog(mContext, data.comment_id, data.waimai_release_id, data.waimai_release_id, 1, mPresenter);
        replyDialog.show();

    }

    private OnClickListener mOnArrowClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5384, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5384, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Toggles between collapsed (arrow_xiangshang) and expanded (arrow_xiaxiang). A block
            // that is INVISIBLE matches neither branch, so a click then changes nothing.
            if (mLlHiddenOrderInfo.getVisibility() == GONE) {
                mLlHiddenOrderInfo.setVisibility(VISIBLE);
                mIvOrderInfoArrow.setImageResource(R.drawable.arrow_xiaxiang);
            } else if (mLlHiddenOrderInfo.getVisibility() == VISIBLE) {
                mLlHiddenOrderInfo.setVisibility(GONE);
                mIvOrderInfoArrow.setImageResource(R.drawable.arrow_xiangshang);
            }
        }
    };

}
