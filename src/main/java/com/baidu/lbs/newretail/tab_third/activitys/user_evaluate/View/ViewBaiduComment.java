/*
 * Renders one evaluation comment as a card inside a LinearLayout. init inflates item_user_evaluate
 * once and caches its child views; setData then binds a CommentData into them, first calling reset
 * so a recycled card shows nothing from its previous comment, then filling header text, score,
 * delivery line, body, buttons, photos and the collapsible order section. The reply and coupon
 * buttons capture the bound data and open ReplyDialog or CouponDialog, each handed the presenter
 * stored by the latest setData. Thumbnails open a BigPhotoDialog that is kept in dialog until it
 * is dismissed.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View;

import com.baidu.lbs.xinlingshou.R;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvaluate$PresenterContractUserEvaluate;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract$ContractUserEvaluatePresenter;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.dialog.BigPhotoDialog;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.dialog.CouponDialog;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.dialog.ReplyDialog;
import com.baidu.lbs.util.GlideUtils;
import com.baidu.lbs.xinlingshou.model.UserEvaluateDataListMo;
import com.baidu.lbs.util.ImageUtil;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.widget.photo.BrowsePhotoLineView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ViewBaiduComment extends LinearLayout {
    /**
     * Robust hot-patch hook shared by all instances: each method first asks PatchProxy whether a
     * patch for its numeric id is installed here and, if so, dispatches to it and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept from the constructor for inflation, image loading and building dialogs.
     */
    Context mContext;

    ImageView mIvUserIcon;
    TextView mTvUserTel;
    TextView mTvCommentTime;
    RatingBar mEvaluateScoreItem;
    TextView mTvDeliveryStarTime;
    ViewCommentContent mViewBaiduCommentContent;
    LinearLayout mLlPhotoWrapper;
    BrowsePhotoLineView mPhotoViewEleComment;
    Button mBtnSendCoupon;
    Button mBtnReplyOrderComment;

    ImageView mIvOrderInfoArrow;
    LinearLayout mTvOrderInfo;
    LinearLayout mLlHiddenOrderInfo;
    TextView mTvTagContent;
    LinearLayout mLlTagContent;

    TextView mTvGoodGoods;
    ImageView mIvGoodGoods;
    LinearLayout mLlGoodGoods;

    LinearLayout mLlOrderTime;
    TextView mTvOrderTime;
    TextView mTvShopName;

    /**
     * Set by each non-null setData and read when a reply or coupon dialog opens, so dialogs use
     * the presenter of the latest bind.
     */
    private ContractUserEvaluate$PresenterContractUserEvaluate mPresenter;
    /**
     * The full-size photo dialog now showing; set when a thumbnail is tapped and cleared to null
     * by that dialog's dismiss listener.
     */
    BigPhotoDialog dialog;

    public ViewBaiduComment(Context context) {
        super(context);
        mContext = context;
        init();
    }


    public ViewBaiduComment(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Builds the card's view tree; both constructors call it once, before any setData.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3422, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3422, new Class[0], Void.TYPE);
            return;
        }
        // Clears any children so the inflated layout becomes the only child.
        removeAllViews();
        // Inflating with a null parent drops the root's layout_ attributes, so addView below gives
        // it LinearLayout's default params. Each cast below requires the layout's view at that id
        // to be of that class.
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
        addView(view);
    }

    /**
     * Puts every reused child back to a blank state; setData writes only fields whose data is
     * present, so without this a recycled card would keep the previous comment's time, phone,
     * score or tags.
     */
    private void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3423, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3423, new Class[0], Void.TYPE);
            return;
        }
        mTvShopName.setVisibility(GONE);
        // The up arrow matches the collapsed order section set further down; the arrow listener
        // swaps the two together.
        mIvOrderInfoArrow.setImageResource(R.drawable.arrow_xiangshang);
        mIvUserIcon.setImageResource(R.drawable.default_shop_pic);
        mTvUserTel.setText("");
        mTvCommentTime.setText("");
        mEvaluateScoreItem.setRating(0);
        mTvDeliveryStarTime.setText("");
        // The coupon button starts hidden; setData shows it only in the can_coupon "1" branch with
        // no coupon_amount.
        mBtnSendCoupon.setVisibility(GONE);
        mLlHiddenOrderInfo.setVisibility(GONE);
        mLlGoodGoods.setVisibility(GONE);
        mTvGoodGoods.setText("");
        mLlTagContent.setVisibility(GONE);
        mTvTagContent.setText("");
        if (mPhotoViewEleComment != null)
            mPhotoViewEleComment.setVisibility(GONE);
    }

    /**
     * Builds and shows a CouponDialog seeded with this comment's comment_id, coupon_limit,
     * order_id and waimai_release_id; the coupon button set up in setData calls it.
     */
    final void showCouponDialog(final UserEvaluateDataListMo.CommentData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 3427, new Class[]{UserEvaluateDataListMo.CommentData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 3427, new Class[]{UserEvaluateDataListMo.CommentData.class}, Void.TYPE);
            return;
        }
        // The dialog takes the other presenter type, so the presenter bound in setData must
        // implement both interfaces or this cast throws ClassCastException.
        CouponDialog couponDialog = new CouponDialog(mContext, 1, (UserEvaluateContract$ContractUserEvaluatePresenter) mPresenter);
        couponDialog.setCouponLimit(data.comment_id, data.coupon_limit, data.order_id, data.waimai_release_id);
        couponDialog.show();
    }

    /**
     * Shows a ReplyDialog for this comment, built from comment_id, waimai_release_id and the bound
     * presenter under the same cast as showCouponDialog.
     */
    final void showReplyDialog(final UserEvaluateDataListMo.CommentData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 3428, new Class[]{UserEvaluateDataListMo.CommentData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 3428, new Class[]{UserEvaluateDataListMo.CommentData.class}, Void.TYPE);
        } else {
            ReplyDialog replyDialog = new ReplyDialog(mContext, data.comment_id, data.waimai_release_id, data.waimai_release_id, 1, (UserEvaluateContract$ContractUserEvaluatePresenter) mPresenter);
            replyDialog.show();
        }
    }

    /**
     * Fills the collapsible order section: dish line, comment tags and order time. It runs after
     * reset, so any row it leaves untouched stays hidden.
     */
    private void handleHidden(UserEvaluateDataListMo.CommentData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 3426, new Class[]{UserEvaluateDataListMo.CommentData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 3426, new Class[]{UserEvaluateDataListMo.CommentData.class}, Void.TYPE);
            return;
        }
        // The arrow gets its click listener only here, so before the first bind tapping it does
        // nothing; the same listener instance serves every bind because it reads only this card's
        // views.
        mIvOrderInfoArrow.setOnClickListener(mOnArrowClickListener);

        // The dish row depends on comment_labels: with no labels it is hidden; with labels,
        // recommend_dishes wins over bad_dishes, and if both are empty the row stays hidden from
        // reset. For example labels "fast", recommend_dishes "" and bad_dishes "noodles" shows the
        // bad_goods icon with "noodles".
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
        // Labels are shown verbatim in the tag row.
        if (!TextUtils.isEmpty(data.comment_labels)) {
            mLlTagContent.setVisibility(VISIBLE);
            StringBuilder booksBuilder = new StringBuilder(data.comment_labels);
            mTvTagContent.setText(booksBuilder.toString());
        } else {
            mLlTagContent.setVisibility(GONE);
        }

        // The order time row reads coupon_amount_time and is hidden when it is null or empty.
        if (TextUtils.isEmpty(data.coupon_amount_time)) {
            mLlOrderTime.setVisibility(GONE);
        } else {
            mLlOrderTime.setVisibility(VISIBLE);
            mTvOrderTime.setText(data.coupon_amount_time);
        }
    }

    /**
     * Toggles the hidden order section and its arrow together: GONE becomes VISIBLE with the down
     * arrow, VISIBLE becomes GONE with the up arrow. An INVISIBLE section matches neither branch
     * and is left alone.
     */
    private View.OnClickListener mOnArrowClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3421, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3421, new Class[]{View.class}, Void.TYPE);
            } else if (mLlHiddenOrderInfo.getVisibility() == View.GONE) {
                mLlHiddenOrderInfo.setVisibility(VISIBLE);
                mIvOrderInfoArrow.setImageResource(R.drawable.arrow_xiaxiang);
            } else if (mLlHiddenOrderInfo.getVisibility() == VISIBLE) {
                mLlHiddenOrderInfo.setVisibility(GONE);
                mIvOrderInfoArrow.setImageResource(R.drawable.arrow_xiangshang);
            }
        }
    };

    /**
     * Rebuilds the photo strip from comment_pics: thumbnails for at most the first three pictures,
     * each opening a full-size viewer over all of them.
     */
    private void handlePhoto(UserEvaluateDataListMo.CommentData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 3425, new Class[]{UserEvaluateDataListMo.CommentData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 3425, new Class[]{UserEvaluateDataListMo.CommentData.class}, Void.TYPE);
            return;
        }
        // Cleared first so a recycled card never keeps thumbnails from an earlier comment.
        mLlPhotoWrapper.removeAllViews();
        if (data.comment_pics != null && data.comment_pics.size() > 0) {
            mLlPhotoWrapper.setVisibility(VISIBLE);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < data.comment_pics.size(); i++) {
                // Each URL is cut at its first "@" and given a 100x100 size query for the
                // thumbnail, so "a.jpg@x" becomes "a.jpg?w=100&h=100"; a URL with no "@" is kept
                // whole.
                list.add(data.comment_pics.get(i).split("@")[0] + "?w=100&h=100");
            }
            final List<String> photoList = new ArrayList<>();
            for (int i = 0; i < data.comment_pics.size(); i++) {
                // The viewer list holds the same cut URLs without the size query, in the same
                // order, so index i names the same picture in both lists.
                photoList.add(data.comment_pics.get(i).split("@")[0]);
            }
            for (int i = 0; i < list.size(); i++) {
                // Copied to a final local so the click listener opens the viewer at the tapped
                // picture.
                final int finalI = i;
                // 只显示前三张缩略图
                if (i < 3) {
                    ViewEvaluationPhoto photo = new ViewEvaluationPhoto(mContext);
                    // Each thumbnail gets its index and the total count, so with five pictures
                    // three thumbnails are built and each is told the total is 5.
                    photo.setData(list.get(i), i, list.size());
                    photo.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3420, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3420, new Class[]{View.class}, Void.TYPE);
                                return;
                            }
                            // The viewer receives every picture, not only the three thumbnails,
                            // starting at the tapped one; tapping the third thumbnail opens it at
                            // index 2.
                            dialog = new BigPhotoDialog(mContext, photoList, finalI);
                            dialog.show();
                            dialog.getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 3419, new Class[]{DialogInterface.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 3419, new Class[]{DialogInterface.class}, Void.TYPE);
                                        return;
                                    }
                                    // Qualified because the parameter named dialog shadows the
                                    // field.
                                    ViewBaiduComment.this.dialog = null;
                                }
                            });
                        }
                    });
                    mLlPhotoWrapper.addView(photo);
                }
            }
        } else {
            // Null or empty comment_pics hides the whole strip.
            mLlPhotoWrapper.setVisibility(GONE);
        }
    }

    /**
     * Binds one comment and the presenter its buttons will use. Most steps write only fields whose
     * data is present, which relies on reset running first.
     */
    public void setData(final UserEvaluateDataListMo.CommentData data, ContractUserEvaluate$PresenterContractUserEvaluate mPresenter) {
        if (PatchProxy.isSupport(new Object[]{data, mPresenter}, this, changeQuickRedirect, false, 3424, new Class[]{UserEvaluateDataListMo.CommentData.class, ContractUserEvaluate$PresenterContractUserEvaluate.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, mPresenter}, this, changeQuickRedirect, false, 3424, new Class[]{UserEvaluateDataListMo.CommentData.class, ContractUserEvaluate$PresenterContractUserEvaluate.class}, Void.TYPE);
            return;
        }

        // Null data leaves the card and the stored presenter untouched, still showing whatever was
        // bound before.
        if (data != null) {
            reset();
            this.mPresenter = mPresenter;

            if (!TextUtils.isEmpty(data.shop_name)) {
                mTvShopName.setText(data.shop_name);
                mTvShopName.setVisibility(VISIBLE);
            }else {
                mTvShopName.setVisibility(GONE);
            }

            // The portrait is requested at 50x50 through ImageUtil.customPicSize, with
            // default_shop_pic passed for both fallback images.
            GlideUtils.glideLoaderWithSignature(mContext, ImageUtil.customPicSize(data.portrait_url, 50, 50), R.drawable.default_shop_pic, R.drawable.default_shop_pic, mIvUserIcon);
            // 1. 显示评论时间
            if (!TextUtils.isEmpty(data.create_time))
                mTvCommentTime.setText(Utils.safe(data.create_time));

            // 2. 显示手机号
            if (!TextUtils.isEmpty(data.user_phone))
                mTvUserTel.setText(Utils.safe(data.user_phone));

            // 2. 显示菜品得分
            if (!TextUtils.isEmpty(data.dish_score))
                mEvaluateScoreItem.setRating(Float.parseFloat(data.dish_score));

            // 3. 显示配送星级和配送时长
            if (data.service_score != null) {
                // The delivery line appears only when service_score is non-null, and the minutes
                // part only when cost_time is non-null: score "5" with cost_time "30" gives
                // "配送5星（30分钟送达）", and with cost_time null just "配送5星".
                StringBuilder sbDeliveryStarTime = new StringBuilder();
                sbDeliveryStarTime.append("配送" + data.service_score + "星");
                if (data.cost_time != null)
                    sbDeliveryStarTime.append("（" + data.cost_time + "分钟送达）");
                mTvDeliveryStarTime.setText(sbDeliveryStarTime.toString());
            }

            // 4. 显示评论主体
            mViewBaiduCommentContent.setData(data);
            // reset does not touch the body view, so it is made visible on every bind.
            mViewBaiduCommentContent.setVisibility(VISIBLE);

            // 5. 底部的回复按钮：is_replyed为0时显示且可以交互，否则不显示
            if (data.permission.is_replyed.equals("0")) {
                // The reply button is shown only when permission.is_replyed is exactly "0"; any
                // other value hides it. permission and is_replyed must be non-null, since equals
                // is called on is_replyed.
                mBtnReplyOrderComment.setVisibility(VISIBLE);
                // A new listener per bind captures this data, so a recycled card opens the dialog
                // for its current comment.
                mBtnReplyOrderComment.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3417, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3417, new Class[]{View.class}, Void.TYPE);
                        } else {
                            showReplyDialog(data);
                        }
                    }
                });
            } else {
                mBtnReplyOrderComment.setVisibility(GONE);
            }

            // 6. 底部的发代金券按钮
            if (data.permission.can_coupon.equals("1")) {
                // 用户未被发放过代金券，显示按钮，可添加交互事件
                if (TextUtils.isEmpty(data.coupon_amount)) {
                    // This is the only case that shows the button: can_coupon "1" and no
                    // coupon_amount. With can_coupon "1" and an amount already set, the button
                    // stays hidden from reset.
                    mBtnSendCoupon.setText("发代金券");
                    mBtnSendCoupon.setVisibility(VISIBLE);
                    mBtnSendCoupon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3418, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3418, new Class[]{View.class}, Void.TYPE);
                            } else {
                                showCouponDialog(data);
                            }
                        }
                    });
                }
            } else {
                // can_coupon不为1时隐藏发券按钮
                if (data.coupon_amount != null) {
                    // When can_coupon is not "1", text and red styling reflect the sent amount, so
                    // coupon_amount "5" gives "已发券5元", but the button still ends GONE.
                    mBtnSendCoupon.setText("已发券" + data.coupon_amount + "元");
                    mBtnSendCoupon.setBackground(getResources().getDrawable(R.drawable.red_little_btn_bg));
                    mBtnSendCoupon.setTextColor(getResources().getColor(R.color.user_evaluate_tag_red));
                    mBtnSendCoupon.setVisibility(GONE);
                }
                mBtnSendCoupon.setVisibility(GONE);
            }

            handlePhoto(data);
            handleHidden(data);
        }
    }
}
