/*
 * Renders one customer review card. setData takes a comment entry and the presenter, clears every
 * dynamic part through reset, then fills in the shop name, user name, first review time, order
 * reviews, per-dish comments, tags, coupon state and the order-info toggle. Views are looked up
 * once in init, which the constructors call, and are reused on every later setData, so each bind
 * must first restore the defaults. The presenter stored by setData is shared with the content view
 * and with the reply and coupon dialogs. The button listeners are static nested classes that
 * capture an order comment and ids at bind time, then call back into this view to open a dialog.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View;
import com.baidu.lbs.net.type.EleCommentList;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.EleCommentList.CommentListBean;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract$ContractUserEvaluatePresenter;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.dialog.CouponDialog;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.dialog.ReplyDialog;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class EleCommentView extends LinearLayout {
    /**
     * Robust patch hook, shared by all instances. Each method in this file, other than the
     * constructors, passes it to PatchProxy.isSupport before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Shows the first entry of the order comment list, together with the whole comment entry and
     * the presenter.
     */
    private EleCommentContentView mViewEleCommentContent;
    /**
     * Shows the second entry of the order comment list, if there is one.
     */
    private EleCommentContentModifyView mViewEleCommentRecontent;
    private TextView mTvShopName;
    private ImageView mIvUserIcon;
    private TextView mTvUserTel;
    private TextView mTvCommentTime;
    private TextView mTvTagContent;
    private TextView mTvCouponContent;
    private TextView mTvRecouponContent;
    private LinearLayout mLlCommnetWrapper;
    private LinearLayout mLlTagWrapper;
    private LinearLayout mLlCouponTagWrapper;
    private LinearLayout mLlRecouponTagWrapper;
    private LinearLayout mLlDishCommentWrapper;
    private Button mBtnSendCoupon;
    private Button mBtnReplyOrderComment;
    /**
     * Set by setData and handed on to the content view, ReplyDialog and CouponDialog; it stays
     * null until the first setData.
     */
    private UserEvaluateContract$ContractUserEvaluatePresenter mPresenter;
    /**
     * Clickable row, typed as a LinearLayout. Its click listener, attached in handleArrow, toggles
     * mLlHiddenOrderInfo.
     */
    private LinearLayout mTvOrderInfo;
    ImageView mIvOrderInfoArrow;
    /**
     * Collapsed by reset on every bind, so a reused card never opens already expanded.
     */
    LinearLayout mLlHiddenOrderInfo;

    public EleCommentView(Context context) {
        // Passes null attributes, so an instance created in code inflates the same layout as one
        // created from XML.
        this(context, null);
    }

    public EleCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be assigned before init, because init inflates the layout with this context.
        mContext = context;
        init();
    }

    private void init() {
        // When a Robust patch supports this method, the call is dispatched to the patch and the
        // body below is skipped; every later method opens with the same check.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5372, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5372, new Class[0], Void.TYPE);
            return;
        }
        // Clears existing children first, so running init again replaces the card instead of
        // stacking a second copy.
        removeAllViews();
        // The layout is inflated without a parent and attached by addView below at the full width.
        View rootView = View.inflate(mContext, 2130903364, null);
        mTvShopName = (TextView) rootView.findViewById(R.id.tv_shop_name);
        mIvUserIcon = (ImageView) rootView.findViewById(R.id.iv_user_icon);
        mLlCommnetWrapper = (LinearLayout) rootView.findViewById(R.id.ll_comment_wrapper);
        mTvUserTel = (TextView) rootView.findViewById(R.id.tv_user_tel);
        mTvCommentTime = (TextView) rootView.findViewById(R.id.tv_comment_time);
        mViewEleCommentContent = (EleCommentContentView) rootView.findViewById(R.id.ele_comment_content_view);
        mViewEleCommentRecontent = (EleCommentContentModifyView) rootView.findViewById(R.id.ele_comment_recontent_view);
        mBtnSendCoupon = (Button) rootView.findViewById(R.id.btn_send_coupon);
        mBtnReplyOrderComment = (Button) rootView.findViewById(R.id.btn_reply_order_comment);
        mTvOrderInfo = rootView.findViewById(R.id.tv_order_info);
        mIvOrderInfoArrow = rootView.findViewById(R.id.iv_order_info_arrow);
        mLlHiddenOrderInfo = rootView.findViewById(R.id.ll_hidden_order_info);
        mLlTagWrapper = rootView.findViewById(R.id.ll_tag_wrapper);
        mTvTagContent = rootView.findViewById(R.id.tv_tag_content);
        mLlCouponTagWrapper = rootView.findViewById(R.id.ll_coupon_tag_wrapper);
        mTvCouponContent = rootView.findViewById(R.id.tv_coupon_content);
        mLlRecouponTagWrapper = rootView.findViewById(R.id.ll_recoupon_tag_wrapper);
        mTvRecouponContent = rootView.findViewById(R.id.tv_recoupon_content);
        mLlDishCommentWrapper = rootView.findViewById(R.id.ll_dish_comment_wrapper);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Binds one comment entry to the card. The handlers run in a fixed order, and handleCoupon
     * runs late because its final block sets the send-coupon button's visibility and listener.
     */
    public void setData(EleCommentList.CommentListBean info, UserEvaluateContract$ContractUserEvaluatePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{info, presenter}, this, changeQuickRedirect, false, 5373, new Class[]{EleCommentList.CommentListBean.class, UserEvaluateContract$ContractUserEvaluatePresenter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info, presenter}, this, changeQuickRedirect, false, 5373, new Class[]{EleCommentList.CommentListBean.class, UserEvaluateContract$ContractUserEvaluatePresenter.class}, Void.TYPE);
            return;
        }
        // A null entry returns before reset, so the card keeps whatever it showed before.
        if (info == null) {
            return;
        }
        // Views are reused across binds, so every optional part is hidden or emptied here first;
        // without this, a previous entry's tags or dish lines would remain on a card whose new
        // entry lacks them.
        reset();
        mPresenter = presenter;
        if (!TextUtils.isEmpty(info.getShop_name())) {
            mTvShopName.setText(info.getShop_name());
            mTvShopName.setVisibility(VISIBLE);
        } else {
            mTvShopName.setVisibility(GONE);
        }
        mTvUserTel.setText(Utils.safe(info.getUser_name()));
        // The time comes from the first order comment. With a null or empty list, the time stays
        // empty from reset and both comment content views stay hidden.
        if (info.getOrder_commentList() != null && info.getOrder_commentList().size() > 0) {
            mTvCommentTime.setText(Utils.safe(info.getOrder_commentList().get(0).getCreate_time()));
            handleOrderList(info, info.getShop_id(), info.getWaimai_release_id());
        }
        // Dish lines are added only for a non-empty food list; otherwise the wrapper stays empty
        // because reset cleared it.
        if (info.getFood_commentList() != null && info.getFood_commentList().size() > 0) {
            handleFoodList(info.getFood_commentList());
        }
        handleTags(info);
        handleCoupon(info, info.getOrder_id(), info.getWaimai_release_id());
        // Re-attaches the toggle listener on every bind, which is harmless because the listener is
        // the same instance each time.
        handleArrow();
        invalidate();
    }

    /**
     * Restores the default hidden state of every optional part. The send-coupon button is not
     * touched here because handleCoupon sets its visibility on every bind, in both branches of its
     * final block.
     */
    private void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5374, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5374, new Class[0], Void.TYPE);
            return;
        }
        mLlHiddenOrderInfo.setVisibility(GONE);
        mViewEleCommentContent.setVisibility(GONE);
        mViewEleCommentRecontent.setVisibility(GONE);
        // Uses the same icon the toggle listener shows when the block is hidden, so the arrow
        // matches the collapsed block.
        mIvOrderInfoArrow.setImageResource(2130837604);
        mLlTagWrapper.setVisibility(GONE);
        mTvTagContent.setText("");
        mTvTagContent.setVisibility(GONE);
        mLlCouponTagWrapper.setVisibility(GONE);
        mTvCouponContent.setText("");
        mTvCouponContent.setVisibility(GONE);
        mLlRecouponTagWrapper.setVisibility(GONE);
        mTvRecouponContent.setText("");
        mTvRecouponContent.setVisibility(GONE);
        mLlDishCommentWrapper.removeAllViews();
        mBtnReplyOrderComment.setVisibility(GONE);
        mTvCommentTime.setText("");
    }

    /**
     * Spreads the order comments over the two content views and decides whether the reply button
     * shows. supplyId receives the waimai release id from setData.
     */
    private void handleOrderList(EleCommentList.CommentListBean commentListInfo, String shopId, String supplyId) {
        if (PatchProxy.isSupport(new Object[]{commentListInfo, shopId, supplyId}, this, changeQuickRedirect, false, 5375, new Class[]{EleCommentList.CommentListBean.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentListInfo, shopId, supplyId}, this, changeQuickRedirect, false, 5375, new Class[]{EleCommentList.CommentListBean.class, String.class, String.class}, Void.TYPE);
            return;
        }
        List<EleCommentList.CommentListBean.OrderCommentListBean> orderList = commentListInfo.getOrder_commentList();
        for (int i = 0; i < orderList.size(); i++) {
            // Only indices 0 and 1 are drawn. A third or later entry still goes through the reply
            // check below.
            if (i == 0) {
                mViewEleCommentContent.setData(commentListInfo, orderList.get(i), mPresenter);
                mViewEleCommentContent.setVisibility(VISIBLE);
            } else if (i == 1) {
                mViewEleCommentRecontent.setData(orderList.get(i));
                mViewEleCommentRecontent.setVisibility(VISIBLE);
            }
            // Each pass overwrites the reply button, so the last entry decides. For example,
            // entries with can_reply 1 then 0 end with the button hidden; 0 then 1 show it, with a
            // listener for the second entry.
            if (orderList.get(i).getCan_reply() == 1) {
                mBtnReplyOrderComment.setVisibility(VISIBLE);
                // The listener captures this entry and both ids at bind time; a later bind
                // replaces it with a new listener.
                mBtnReplyOrderComment.setOnClickListener(new OnReplyListener(this, orderList.get(i), shopId, supplyId));
            } else {
                mBtnReplyOrderComment.setVisibility(GONE);
            }
        }
    }

    /**
     * Sets the send-coupon button and the sent-coupon tags from the coupon info list. Coupon entry
     * i is paired with order comment i, both for the button and for the tag slot.
     */
    private void handleCoupon(EleCommentList.CommentListBean commentListInfo, String orderId, String supplyId) {
        if (PatchProxy.isSupport(new Object[]{commentListInfo, orderId, supplyId}, this, changeQuickRedirect, false, 5376, new Class[]{EleCommentList.CommentListBean.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentListInfo, orderId, supplyId}, this, changeQuickRedirect, false, 5376, new Class[]{EleCommentList.CommentListBean.class, String.class, String.class}, Void.TYPE);
            return;
        }
        if (null != commentListInfo.getCoupon_info()) {
            for (int i = 0; i < commentListInfo.getCoupon_info().size(); i++) {
                if (commentListInfo.getCoupon_info().get(i) != null && commentListInfo.getCoupon_info().get(i).getCan_coupon() == 1) {
                    // The loop shows the button only when the amount is exactly "0" and an order
                    // comment exists at the same index; otherwise it hides it.
                    if ("0".equals(commentListInfo.getCoupon_info().get(i).getCoupon_amount()) && commentListInfo.getOrder_commentList() != null && i < commentListInfo.getOrder_commentList().size()) {
                        mBtnSendCoupon.setVisibility(VISIBLE);
                        mBtnSendCoupon.setText("发代金券");
                        mBtnSendCoupon.setOnClickListener(new OnCouponListener(this, commentListInfo.getOrder_commentList().get(i), orderId, supplyId));
                    } else {
                        mBtnSendCoupon.setVisibility(GONE);
                    }
                } else if (commentListInfo.getCoupon_info().get(i) != null && commentListInfo.getCoupon_info().get(i).getCan_coupon() == 0) {
                    if (commentListInfo.getCoupon_info().get(i).getCan_coupon() == 0) {
                        if (commentListInfo.getCoupon_info().get(i).getCoupon_amount() == null || commentListInfo.getCoupon_info().get(i).getCoupon_amount().equals("0")) {
                            mBtnSendCoupon.setVisibility(GONE);
                        }
                    } else {
                        mBtnSendCoupon.setText("发代金券");
                        mBtnSendCoupon.setVisibility(VISIBLE);
                        mBtnSendCoupon.setOnClickListener(new OnCouponListener(this, commentListInfo.getOrder_commentList().get(i), orderId, supplyId));
                    }
                } else {
                    mBtnSendCoupon.setVisibility(GONE);
                }

                // Only a non-empty send time produces a tag, and only indices 0 and 1 have a slot.
                // For example, amount "5" with time text T shows 已发券5元 T.
                if (commentListInfo.getCoupon_info().get(i) != null && !TextUtils.isEmpty(commentListInfo.getCoupon_info().get(i).getCoupon_amount_time())) {
                    if (i == 0) {
                        mLlCouponTagWrapper.setVisibility(VISIBLE);
                        mTvCouponContent.setText(String.format("已发券%s元 %s", commentListInfo.getCoupon_info().get(i).getCoupon_amount(), commentListInfo.getCoupon_info().get(i).getCoupon_amount_time()));
                        mTvCouponContent.setVisibility(VISIBLE);
                    } else if (i == 1) {
                        mLlRecouponTagWrapper.setVisibility(VISIBLE);
                        mTvRecouponContent.setText(String.format("已发券%s元 %s", commentListInfo.getCoupon_info().get(i).getCoupon_amount(), commentListInfo.getCoupon_info().get(i).getCoupon_amount_time()));
                        mTvRecouponContent.setVisibility(VISIBLE);
                    }
                }
            }
        }
        // Runs after the loop and overrides whatever the loop set for the button, so the final
        // state depends only on the entry-level can_coupon and a non-empty order list. For
        // example, can_coupon 0 hides the button even if a coupon entry showed it above.
        if (commentListInfo.getCan_coupon() == 1 && commentListInfo.getOrder_commentList() != null && !commentListInfo.getOrder_commentList().isEmpty()) {
            mBtnSendCoupon.setVisibility(VISIBLE);
            mBtnSendCoupon.setText("发代金券");
            // The click opens the coupon dialog for the last order comment; with two comments that
            // is the second one.
            mBtnSendCoupon.setOnClickListener(new OnCouponListener(this, commentListInfo.getOrder_commentList().get(commentListInfo.getOrder_commentList().size() - 1), orderId, supplyId));
        } else {
            mBtnSendCoupon.setVisibility(GONE);
        }

    }

    /**
     * Joins all tag groups into one line, separated by the ideographic comma "、".
     */
    private void handleTags(EleCommentList.CommentListBean commentListInfo) {
        if (PatchProxy.isSupport(new Object[]{commentListInfo}, this, changeQuickRedirect, false, 5377, new Class[]{EleCommentList.CommentListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentListInfo}, this, changeQuickRedirect, false, 5377, new Class[]{EleCommentList.CommentListBean.class}, Void.TYPE);
            return;
        }
        // With a null tag list, the tag row stays hidden from reset.
        if (null == commentListInfo.getTags()) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Example: groups ["a","b"], null, ["c"] give a、b、c. The outer separator is added only
        // when text already exists, so skipped groups leave no doubled or leading separator.
        for (int i = 0; i < commentListInfo.getTags().size(); i++) {
            // A null or empty tag array adds no items and no separator.
            if (commentListInfo.getTags().get(i) != null && commentListInfo.getTags().get(i).length > 0) {
                if (builder.length() > 0) {
                    builder.append("、");
                }
                for (int j = 0; j < commentListInfo.getTags().get(i).length; j++) {
                    if (j != 0) {
                        builder.append("、");
                    }
                    builder.append(commentListInfo.getTags().get(i)[j]);
                }
            }
        }
        // The row is shown whenever the list is non-null, even if every group is empty and the
        // text is blank.
        mLlTagWrapper.setVisibility(VISIBLE);
        mTvTagContent.setVisibility(VISIBLE);
        mTvTagContent.setText(builder.toString());
    }

    /**
     * Adds one text line per dish, with the dish name in a separate colour followed by the
     * comment.
     */
    private void handleFoodList(List<EleCommentList.CommentListBean.FoodCommentListBean> foodList) {
        if (PatchProxy.isSupport(new Object[]{foodList}, this, changeQuickRedirect, false, 5378, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{foodList}, this, changeQuickRedirect, false, 5378, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Clears the wrapper again, so the lines do not double even if this method runs without
        // reset.
        mLlDishCommentWrapper.removeAllViews();
        EleCommentList.CommentListBean.FoodCommentListBean info;
        for (int i = 0; i < foodList.size(); i++) {
            info = foodList.get(i);
            String titleText = Utils.safe(info.getDish_name()) + "：";
            String contentText = Utils.safe(info.getContent());
            Spannable spannable = new SpannableString(titleText + contentText);
            // The span covers only the dish name, not the appended "：". For example, name "Rice"
            // and content "good" give "Rice：good", coloured over offsets 0 to 4.
            int titleLen = Utils.safe(info.getDish_name()).length();
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(2131558554)), 0, titleLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            TextView textView = new TextView(mContext);
            textView.setTextSize(12);
            textView.setTextColor(getResources().getColor(2131558553));
            textView.setText(spannable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Puts 10 dp above each line, converted to pixels for this context's density.
            params.setMargins(0, Util.dip2px(mContext, 10), 0, 0);
            textView.setLayoutParams(params);
            mLlDishCommentWrapper.addView(textView);
        }
    }

    /**
     * Attaches the toggle listener defined below to the order-info row.
     */
    private void handleArrow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5379, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5379, new Class[0], Void.TYPE);
            return;
        }
        mTvOrderInfo.setOnClickListener(mOnArrowClickListener);
    }

    // Toggles the hidden order info block and swaps the arrow icon
    private View.OnClickListener mOnArrowClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5369, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5369, new Class[]{View.class}, Void.TYPE);
            } else if (mLlHiddenOrderInfo.getVisibility() == GONE) {
                mLlHiddenOrderInfo.setVisibility(VISIBLE);
                mIvOrderInfoArrow.setImageResource(2130837609);
            } else if (mLlHiddenOrderInfo.getVisibility() == VISIBLE) {
                mLlHiddenOrderInfo.setVisibility(GONE);
                mIvOrderInfoArrow.setImageResource(2130837604);
            }
        }
    };



    /**
     * Stores the order comment and ids passed at bind time and opens the reply dialog through the
     * owning view when clicked.
     */
    public static class OnReplyListener implements OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final EleCommentView eleCommentView;
        private EleCommentList.CommentListBean.OrderCommentListBean info;
        private String shopId;
        private String supplyId;


        public OnReplyListener(EleCommentView eleCommentView, EleCommentList.CommentListBean.OrderCommentListBean info, String shopId, String supplyId) {
            this.eleCommentView = eleCommentView;
            this.info = info;
            this.shopId = shopId;
            this.supplyId = supplyId;
        }


        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5371, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5371, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Uses the captured values, not the card's current data, so it acts on the entry bound
            // when this listener was made.
            eleCommentView.showReplyDialog(info, shopId, supplyId);
        }
    }

    /**
     * Creates a new ReplyDialog on each click with the comment id, shop id, supply id, a fixed 0
     * and the presenter bound in setData.
     */
    final void showReplyDialog(EleCommentList.CommentListBean.OrderCommentListBean info, String shopId, String supplyId) {
        if (PatchProxy.isSupport(new Object[]{info, shopId, supplyId}, this, changeQuickRedirect, false, 5380, new Class[]{EleCommentList.CommentListBean.OrderCommentListBean.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info, shopId, supplyId}, this, changeQuickRedirect, false, 5380, new Class[]{EleCommentList.CommentListBean.OrderCommentListBean.class, String.class, String.class}, Void.TYPE);
            return;
        }
        ReplyDialog dialog = new ReplyDialog(mContext, info.getComment_id(), shopId, supplyId, 0, mPresenter);
        dialog.show();
    }

    /**
     * Requires the order comment to carry coupon info, because its coupon limit is read before the
     * dialog opens.
     */
    final void showCouponDialog(EleCommentList.CommentListBean.OrderCommentListBean info, String orderId, String waimaiReleaseId) {
        if (PatchProxy.isSupport(new Object[]{info, orderId, waimaiReleaseId}, this, changeQuickRedirect, false, 5381, new Class[]{EleCommentList.CommentListBean.OrderCommentListBean.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info, orderId, waimaiReleaseId}, this, changeQuickRedirect, false, 5381, new Class[]{EleCommentList.CommentListBean.OrderCommentListBean.class, String.class, String.class}, Void.TYPE);
            return;
        }
        CouponDialog couponDialog = new CouponDialog(mContext, 0, mPresenter);
        // The limit, comment id and ids are set before show, so the dialog is configured when it
        // appears.
        couponDialog.setCouponLimit(info.getComment_id(), info.getCoupon_info().getCoupon_limit(), orderId, waimaiReleaseId);
        couponDialog.show();
    }

    /**
     * Despite the field name couponInfo, it holds an order comment entry. Its coupon info supplies
     * the limit in showCouponDialog.
     */
    public static class OnCouponListener implements OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final EleCommentView eleCommentView;
        private EleCommentList.CommentListBean.OrderCommentListBean couponInfo;
        private String orderId;
        private String waimaiReleaseId;

        public OnCouponListener(EleCommentView eleCommentView, EleCommentList.CommentListBean.OrderCommentListBean couponInfo, String orderId, String waimaiReleaseId) {
            this.eleCommentView = eleCommentView;
            this.couponInfo = couponInfo;
            this.orderId = orderId;
            this.waimaiReleaseId = waimaiReleaseId;
        }


        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5370, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5370, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Passes the values captured at bind time on to the owning view's coupon dialog.
            eleCommentView.showCouponDialog(couponInfo, orderId, waimaiReleaseId);
        }
    }

}
