/*
 * Renders one customer review row and lets the merchant reply to it or send it a coupon. init
 * inflates the layout once and caches its child views. setData then resets the row and fills in
 * the shop, user, time, order comments, dish comments, tags, coupon tags and photo thumbnails, and
 * binds the order-info toggle. The reply and coupon buttons get listener objects that capture an
 * order comment and an id at bind time; on click they call showReplyDialog or showCouponDialog,
 * which use the presenter stored by the last setData. Each method first asks PatchProxy whether
 * changeQuickRedirect holds a replacement, and if so hands the call over and skips its own body.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvaluate$PresenterContractUserEvaluate;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract$ContractUserEvaluatePresenter;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.EleCommentList;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvaluate;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.dialog.BigPhotoDialog;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.dialog.CouponDialog;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.dialog.ReplyDialog;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.widget.photo.BrowsePhotoLineView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ViewEleComment extends LinearLayout {
    /**
     * Static, so one value serves every instance and is what each PatchProxy check in this class
     * and its anonymous listeners consults.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the big-photo dialog while it is open; a thumbnail click assigns it and the dialog's
     * dismiss listener sets it back to null.
     */
    BigPhotoDialog dialog;
    Context mContext;
    LinearLayout mLlCommnetWrapper;
    TextView mTvShopName;
    ImageView mIvUserIcon;
    TextView mTvUserTel;
    TextView mTvCommentTime;
    ViewCommentContent mViewEleCommentContent;
    ViewCommentContent mViewEleCommentRecontent;
    LinearLayout mLlPhotoWrapper;
    Button mBtnSendCoupon;
    Button mBtnReplyOrderComment;
    View mark;
    BrowsePhotoLineView mPhotoViewEleComment;
    ImageView mIvOrderInfoArrow;
    LinearLayout mTvOrderInfo;   //订单信息
    LinearLayout mLlHiddenOrderInfo; //隐藏订单信息
    LinearLayout mLlTagWrapper;
    TextView mTvTagContent;
    LinearLayout mLlCouponTagWrapper;
    TextView mTvCouponContent;
    LinearLayout mLlRecouponTagWrapper;
    TextView mTvRecouponContent;
    LinearLayout mLlDishCommentWrapper;
    /**
     * Assigned on each non-null setData and read only when a reply or coupon dialog is opened, so
     * a dialog always gets the presenter from the latest bind.
     */
    private ContractUserEvaluate$PresenterContractUserEvaluate mPresenter;
    /**
     * Shared listener bound by handleArrow; it flips the hidden order-info block and swaps the
     * arrow image to match.
     */
    private View.OnClickListener mOnArrowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3435, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3435, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Only GONE and VISIBLE are handled; an INVISIBLE block is left as it is. reset
            // returns the block to GONE with the down arrow, so each newly bound bean starts
            // collapsed.
            if (mLlHiddenOrderInfo.getVisibility() == View.GONE) {
                mLlHiddenOrderInfo.setVisibility(View.VISIBLE);
                mIvOrderInfoArrow.setImageResource(R.drawable.blue_arrow_up);
            } else if (mLlHiddenOrderInfo.getVisibility() == View.VISIBLE) {
                mLlHiddenOrderInfo.setVisibility(View.GONE);
                mIvOrderInfoArrow.setImageResource(R.drawable.blue_arr_dowm);
            }
        }
    };

    public ViewEleComment(Context context) {
        super(context);
        // mContext must be set before init, because init inflates the layout with it.
        this.mContext = context;
        init();
    }

    public ViewEleComment(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Builds one TextView per dish comment as "name：content", with the dish name in a separate
     * colour. It is only called with a non-null, non-empty list; setData clears the wrapper itself
     * in the other case.
     */
    private void handleFoodList(List<EleCommentList.CommentListBean.FoodCommentListBean> foodCommentLists) {
        if (PatchProxy.isSupport(new Object[]{foodCommentLists}, this, changeQuickRedirect, false, 3445, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{foodCommentLists}, this, changeQuickRedirect, false, 3445, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Clears the lines from a previous bind so a reused row does not stack old dish comments.
        mLlDishCommentWrapper.removeAllViews();
        for (int i = 0; i < foodCommentLists.size(); i++) {
            EleCommentList.CommentListBean.FoodCommentListBean headBean = foodCommentLists.get(i);
            String headtext = Utils.safe(headBean.getDish_name()) + "：" + Utils.safe(headBean.getContent());
            SpannableString headspan = new SpannableString(headtext);
            // The span end is the length of the same safe-wrapped name used to build the text, so
            // the colour stops exactly at the colon. For example, name "Rice" and content "good"
            // give "Rice：good" with characters 0 to 4 coloured.
            int headindex = Utils.safe(headBean.getDish_name()).length();
            //部分着色
            headspan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_cc5b5b5)), 0, headindex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            TextView textView = new TextView(mContext);
            textView.setTextSize(12);
            textView.setTextColor(getResources().getColor(R.color.color_666666));
            textView.setText(headspan);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Gives every line after the first a gap, with 10 passed through Util.dip2px as the
            // top margin.
            params.setMargins(0, Util.dip2px(mContext, 10), 0, 0);
            textView.setLayoutParams(params);
            mLlDishCommentWrapper.addView(textView);
        }
    }

    /**
     * Shows up to three thumbnails of the review photos; tapping one opens a full-size viewer at
     * that photo. With no URLs the wrapper is hidden.
     */
    private void handlePhoto(EleCommentList.CommentListBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 3444, new Class[]{EleCommentList.CommentListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, 3444, new Class[]{EleCommentList.CommentListBean.class}, Void.TYPE);
            return;
        }
        mLlPhotoWrapper.removeAllViews();
        if (bean.getUrl() != null && bean.getUrl().size() > 0) {
            mLlPhotoWrapper.setVisibility(View.VISIBLE);
            List<String> piclist = new ArrayList<>();
            for (int i = 0; i < bean.getUrl().size(); i++) {
                // Only the thumbnail URLs get the size query; the viewer opened on click is given
                // the unmodified bean.getUrl() list.
                piclist.add(bean.getUrl().get(i) + "?w=100&h=100");
            }
            for (int i = 0; i < piclist.size(); i++) {
                // Only indexes 0 to 2 get a view, but each receives the full count. With 5 URLs,
                // three views are built with setData(url, 0..2, 5).
                if (i < 3) {
                    final ViewEvaluationPhoto evaluationPhoto = new ViewEvaluationPhoto(mContext);
                    evaluationPhoto.setData(piclist.get(i), i, piclist.size());
                    // Copies the loop index into a final local so the click handler captures this
                    // photo's position.
                    final int finalI = i;
                    evaluationPhoto.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3434, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3434, new Class[]{View.class}, Void.TYPE);
                            } else {
                                // Opens the viewer over the full URL list, starting at the tapped
                                // photo's index.
                                dialog = new BigPhotoDialog(mContext, bean.getUrl(), finalI);
                                dialog.show();
                                dialog.getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 3433, new Class[]{DialogInterface.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 3433, new Class[]{DialogInterface.class}, Void.TYPE);
                                        } else {
                                            dialog = null;
                                        }
                                    }
                                });
                            }
                        }
                    });
                    mLlPhotoWrapper.addView(evaluationPhoto);
                }
            }
        } else {
            mLlPhotoWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the tags into one "、"-separated string. Each list entry is a String array, and null or
     * empty arrays are skipped without adding a separator. For example, [["a","b"], null, ["c"]]
     * gives "a、b、c".
     */
    private void handleTags(EleCommentList.CommentListBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 3443, new Class[]{EleCommentList.CommentListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, 3443, new Class[]{EleCommentList.CommentListBean.class}, Void.TYPE);
            return;
        }
        if (bean.getTags() != null) {
            StringBuilder tagText = new StringBuilder();
            for (int i = 0; i < bean.getTags().size(); i++) {
                if (bean.getTags().get(i) != null && bean.getTags().get(i).length > 0) {
                    // Adds the separator between arrays only once text exists, so no text ever
                    // starts with "、".
                    if (tagText.length() > 0) {
                        tagText.append("、");
                    }
                    for (int j = 0; j < bean.getTags().get(i).length; j++) {
                        if (j != 0) {
                            tagText.append("、");
                        }
                        tagText.append(bean.getTags().get(i)[j]);
                    }
                }
            }
            // Shown whenever the list is non-null, even if every entry is skipped, in which case
            // the text is empty. When the list is null, the tag views stay hidden as reset left
            // them.
            mLlTagWrapper.setVisibility(View.VISIBLE);
            mTvTagContent.setVisibility(View.VISIBLE);
            mTvTagContent.setText(tagText.toString());
        }
    }

    /**
     * Fills the two comment slots from the first two order comments: the first with
     * setData(...,true) and the second with setData(...,false). Later entries only affect the
     * reply button. Only the shop id is used; orderid is accepted but not read.
     */
    private void handleOrderList(List<EleCommentList.CommentListBean.OrderCommentListBean> orderCommentLists, String orderid, String shopdId) {
        if (PatchProxy.isSupport(new Object[]{orderCommentLists, orderid, shopdId}, this, changeQuickRedirect, false, 3441, new Class[]{List.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderCommentLists, orderid, shopdId}, this, changeQuickRedirect, false, 3441, new Class[]{List.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // Hides the second slot first, so a bean with only one order comment does not keep a
        // previous bean's follow-up comment on screen.
        mViewEleCommentRecontent.setVisibility(View.GONE);
        for (int i = 0; i < orderCommentLists.size(); i++) {
            if (i == 0) {
                mViewEleCommentContent.setData(orderCommentLists.get(i), true);
                mViewEleCommentContent.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                mViewEleCommentRecontent.setData(orderCommentLists.get(i), false);
                mViewEleCommentRecontent.setVisibility(View.VISIBLE);
            }
            // The reply button is set on every pass, so the last entry decides the result. With
            // can_reply values 1, 1, 0 the button ends up hidden; with 0, 1 it is shown and
            // replies to the second comment.
            if (orderCommentLists.get(i).getCan_reply() == 1) {
                mBtnReplyOrderComment.setVisibility(View.VISIBLE);
                mBtnReplyOrderComment.setOnClickListener(new OnReplyListener(orderCommentLists.get(i), shopdId));
            } else {
                mBtnReplyOrderComment.setVisibility(GONE);
            }
        }
    }

    /**
     * Binds one review to the row. A null bean changes nothing. Otherwise reset runs first so
     * sections left from a previous bean are hidden, and then each handler fills its part.
     */
    public void setData(EleCommentList.CommentListBean bean, ContractUserEvaluate$PresenterContractUserEvaluate presenter) {
        if (PatchProxy.isSupport(new Object[]{bean, presenter}, this, changeQuickRedirect, false, 3440, new Class[]{EleCommentList.CommentListBean.class, ContractUserEvaluate$PresenterContractUserEvaluate.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean, presenter}, this, changeQuickRedirect, false, 3440, new Class[]{EleCommentList.CommentListBean.class, ContractUserEvaluate$PresenterContractUserEvaluate.class}, Void.TYPE);
            return;
        }
        if (bean != null) {
            reset();
            this.mPresenter = presenter;
            if (!TextUtils.isEmpty(bean.getShop_name())) {
                mTvShopName.setText(bean.getShop_name());
                mTvShopName.setVisibility(VISIBLE);
            } else {
                mTvShopName.setVisibility(GONE);
            }
            //电话和用户名
            if (!TextUtils.isEmpty(bean.getUser_name())) {
                // The user name goes into the view named for the telephone field.
                mTvUserTel.setText(Utils.safe(bean.getUser_name()));
            } else {
                mTvUserTel.setText("");
            }
            if (bean.getOrder_commentList() != null && bean.getOrder_commentList().size() > 0) {
                // The displayed time is the first order comment's create time; with no order
                // comments the time is blanked.
                mTvCommentTime.setText(Utils.safe(bean.getOrder_commentList().get(0).getCreate_time()));
            } else {
                mTvCommentTime.setText("");
            }
            if (bean.getOrder_commentList() != null && bean.getOrder_commentList().size() > 0) {
                // When the list is null or empty this is skipped, so the comment slots and the
                // reply button keep whatever state they already had.
                handleOrderList(bean.getOrder_commentList(), bean.getOrder_id(), bean.getShop_id());
            }
            if (bean.getFood_commentList() != null && bean.getFood_commentList().size() > 0) {
                handleFoodList(bean.getFood_commentList());
            } else {
                // Clears leftover dish lines when this bean has none, because handleFoodList is
                // not called in that case.
                mLlDishCommentWrapper.removeAllViews();
            }
            handleTags(bean);
            // Runs after handleTags and before handlePhoto. handleCoupon always ends by setting
            // the send-coupon button's visibility, so that button needs no entry in reset.
            handleCoupon(bean, bean.getOrder_id(), bean.getShop_id());
            handlePhoto(bean);
            handleArrow();
            invalidate();
        }
    }

    /**
     * Rebinds the shared toggle listener on every setData; assigning the same instance again has
     * no further effect.
     */
    private void handleArrow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3446, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3446, new Class[0], Void.TYPE);
        } else {
            mTvOrderInfo.setOnClickListener(mOnArrowClickListener);
        }
    }

    /**
     * Called once from each constructor. It inflates the item layout, looks up every child view
     * into the fields, and attaches the inflated root as this layout's only child.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3438, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3438, new Class[0], Void.TYPE);
        } else {
            // Drops any existing children so the row holds a single inflated layout.
            removeAllViews();
            // Inflating with a null parent means the root's XML layout parameters are not applied;
            // addView below gives it default ones.
            View view = View.inflate(mContext, R.layout.view_user_ele_evaluate_item, null);
            mark = view.findViewById(R.id.v_mark);
            mLlCommnetWrapper = (LinearLayout) view.findViewById(R.id.ll_commnet_wrapper);
            mTvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
            mIvUserIcon = (ImageView) view.findViewById(R.id.iv_user_icon);
            mTvUserTel = (TextView) view.findViewById(R.id.tv_user_tel);
            mTvCommentTime = (TextView) view.findViewById(R.id.tv_comment_time);
            mViewEleCommentContent = (ViewCommentContent) view.findViewById(R.id.view_ele_comment_content);
            mViewEleCommentRecontent = (ViewCommentContent) view.findViewById(R.id.view_ele_comment_recontent);
            mLlPhotoWrapper = (LinearLayout) view.findViewById(R.id.ll_photo_wrapper);
            mBtnSendCoupon = (Button) view.findViewById(R.id.btn_send_coupon);
            mBtnReplyOrderComment = (Button) view.findViewById(R.id.btn_reply_order_comment);
            mIvOrderInfoArrow = (ImageView) view.findViewById(R.id.iv_order_info_arrow);
            mTvOrderInfo = (LinearLayout) view.findViewById(R.id.tv_order_info);
            mLlHiddenOrderInfo = (LinearLayout) view.findViewById(R.id.ll_hidden_order_info);
            mLlTagWrapper = (LinearLayout) view.findViewById(R.id.ll_tag_wrapper);
            mTvTagContent = (TextView) view.findViewById(R.id.tv_tag_content);
            mLlCouponTagWrapper = (LinearLayout) view.findViewById(R.id.ll_coupon_tag_wrapper);
            mTvCouponContent = (TextView) view.findViewById(R.id.tv_coupon_content);
            mLlRecouponTagWrapper = (LinearLayout) view.findViewById(R.id.ll_recoupon_tag_wrapper);
            mTvRecouponContent = (TextView) view.findViewById(R.id.tv_recoupon_content);
            mLlDishCommentWrapper = (LinearLayout) view.findViewById(R.id.ll_dishcomment_wrapper);
            addView(view);
        }
    }

    /**
     * Hides the sections that the handlers only ever show (hidden order info, tags, the two coupon
     * tags, photos) and blanks their text. This lets those handlers leave a section untouched when
     * the new bean has no data for it.
     */
    private void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3439, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3439, new Class[0], Void.TYPE);
        } else {
            mLlPhotoWrapper.setVisibility(View.GONE);
            mLlHiddenOrderInfo.setVisibility(View.GONE);
            mIvOrderInfoArrow.setImageResource(R.drawable.blue_arr_dowm);
            mLlTagWrapper.setVisibility(View.GONE);
            mTvTagContent.setText("");
            mTvTagContent.setVisibility(View.GONE);
            mLlCouponTagWrapper.setVisibility(View.GONE);
            mTvCouponContent.setText("");
            mTvCouponContent.setVisibility(View.GONE);
            mLlRecouponTagWrapper.setVisibility(View.GONE);
            mTvRecouponContent.setText("");
            mTvRecouponContent.setVisibility(View.GONE);
            // This field is not looked up in init, so it is checked before use.
            if (null != mPhotoViewEleComment) {
                mPhotoViewEleComment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the "已发券" tags for the first two coupon entries and decides the send-coupon button. The
     * loop adjusts the button for each entry, but the check on bean.getCan_coupon() after the loop
     * sets its visibility in both branches, so that check decides the final state.
     */
    private void handleCoupon(EleCommentList.CommentListBean bean, String orderid, String shopId) {
        if (PatchProxy.isSupport(new Object[]{bean, orderid, shopId}, this, changeQuickRedirect, false, 3442, new Class[]{EleCommentList.CommentListBean.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean, orderid, shopId}, this, changeQuickRedirect, false, 3442, new Class[]{EleCommentList.CommentListBean.class, String.class, String.class}, Void.TYPE);
            return;
        }
        if (bean.getCoupon_info() != null) {
            for (int i = 0; i < bean.getCoupon_info().size(); i++) {
                // An entry with can_coupon 1 and amount "0" shows the button, bound to the order
                // comment at the same index i as the coupon entry.
                if (bean.getCoupon_info().get(i) != null && bean.getCoupon_info().get(i).getCan_coupon() == 1) {
                    if ("0".equals(bean.getCoupon_info().get(i).getCoupon_amount())) {
                        mBtnSendCoupon.setVisibility(View.VISIBLE);
                        mBtnSendCoupon.setText("发代金券");
                        mBtnSendCoupon.setOnClickListener(new OnCouponListener(bean.getOrder_commentList().get(i), orderid));
                    } else {
                        mBtnSendCoupon.setVisibility(View.GONE);
                    }
                } else if (bean.getCoupon_info().get(i) != null && bean.getCoupon_info().get(i).getCan_coupon() == 0) {
                    //再发一张的情况
                    if (bean.getCoupon_info().get(i).getCan_coupon() == 0) {
                        if (bean.getCoupon_info().get(i).getCoupon_amount() == null || bean.getCoupon_info().get(i).getCoupon_amount().equals("0")) {
                            //再发一张不显示
                            mBtnSendCoupon.setVisibility(View.GONE);
                        }
                    } else {
                        mBtnSendCoupon.setText("发代金券");
                        mBtnSendCoupon.setVisibility(View.VISIBLE);
                        mBtnSendCoupon.setOnClickListener(new OnCouponListener(bean.getOrder_commentList().get(i), orderid));
                    }
                } else {
                    mBtnSendCoupon.setVisibility(View.GONE);
                }
                // Any non-null entry with a non-empty time fills a tag, whatever its can_coupon
                // value. For example, amount "5" gives "已发券5元 " followed by the time. Entry 0
                // fills the first tag, entry 1 the second, and later entries fill none.
                if (bean.getCoupon_info().get(i) != null && !TextUtils.isEmpty(bean.getCoupon_info().get(i).getCoupon_amount_time())) {
                    if (i == 0) {
                        mLlCouponTagWrapper.setVisibility(View.VISIBLE);
                        mTvCouponContent.setText(String.format("已发券%s元 %s", bean.getCoupon_info().get(i).getCoupon_amount(), bean.getCoupon_info().get(i).getCoupon_amount_time()));
                        mTvCouponContent.setVisibility(VISIBLE);
                    } else if (i == 1) {
                        mLlRecouponTagWrapper.setVisibility(View.VISIBLE);
                        mTvRecouponContent.setText(String.format("已发券%s元 %s", bean.getCoupon_info().get(i).getCoupon_amount(), bean.getCoupon_info().get(i).getCoupon_amount_time()));
                        mTvRecouponContent.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
        // When the bean allows a coupon, the button is bound to the last order comment. This needs
        // a non-null, non-empty order comment list, or the get call throws.
        if (bean.getCan_coupon() == 1) {
            //只显示最后一个
            mBtnSendCoupon.setVisibility(View.VISIBLE);
            mBtnSendCoupon.setText("发代金券");
            mBtnSendCoupon.setOnClickListener(new OnCouponListener(bean.getOrder_commentList().get(bean.getOrder_commentList().size() - 1), orderid));
        } else {
            mBtnSendCoupon.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the reply dialog for one order comment's id. The stored presenter is cast to
     * UserEvaluateContract$ContractUserEvaluatePresenter, so the presenter passed to setData must
     * also implement that type, or the click throws ClassCastException.
     */
    final void showReplyDialog(EleCommentList.CommentListBean.OrderCommentListBean orderCommentListBean, String shopId) {
        if (PatchProxy.isSupport(new Object[]{orderCommentListBean, shopId}, this, changeQuickRedirect, false, 3447, new Class[]{EleCommentList.CommentListBean.OrderCommentListBean.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderCommentListBean, shopId}, this, changeQuickRedirect, false, 3447, new Class[]{EleCommentList.CommentListBean.OrderCommentListBean.class, String.class}, Void.TYPE);
        } else {
            ReplyDialog replyDialog = new ReplyDialog(mContext, orderCommentListBean.getComment_id(), shopId, shopId, 0, (UserEvaluateContract$ContractUserEvaluatePresenter) mPresenter);
            replyDialog.show();
        }
    }

    /**
     * Opens the coupon dialog for one order comment. The limit is read from that comment's own
     * coupon info, so getCoupon_info() must be non-null here. The same presenter cast rule as the
     * reply dialog applies.
     */
    final void showCouponDialog(EleCommentList.CommentListBean.OrderCommentListBean orderCommentListBean, String orderid) {
        if (PatchProxy.isSupport(new Object[]{orderCommentListBean, orderid}, this, changeQuickRedirect, false, 3448, new Class[]{EleCommentList.CommentListBean.OrderCommentListBean.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderCommentListBean, orderid}, this, changeQuickRedirect, false, 3448, new Class[]{EleCommentList.CommentListBean.OrderCommentListBean.class, String.class}, Void.TYPE);
        } else {
            CouponDialog dialog = new CouponDialog(mContext, 0, (UserEvaluateContract$ContractUserEvaluatePresenter) mPresenter);
            dialog.setCouponLimit(orderCommentListBean.getComment_id(), orderCommentListBean.getCoupon_info().getCoupon_limit(), orderid, null);
            dialog.show();
        }
    }

    /**
     * Stores the order comment and order id chosen at bind time, so a click acts on the comment
     * the button was bound to even if fields change later.
     */
    class OnCouponListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Reference to the enclosing row, used to call its dialog method on click.
         */
        final ViewEleComment comment = ViewEleComment.this;
        private EleCommentList.CommentListBean.OrderCommentListBean couponInfo;
        private String orderId;

        public OnCouponListener(EleCommentList.CommentListBean.OrderCommentListBean couponInfo, String orderId) {
            this.couponInfo = couponInfo;
            this.orderId = orderId;
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3436, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3436, new Class[]{View.class}, Void.TYPE);
            } else {
                comment.showCouponDialog(couponInfo, orderId);
            }
        }
    }

    /**
     * Stores the order comment and shop id from the entry that enabled the button; despite the
     * field name, couponInfo holds the order comment that the reply targets.
     */
    class OnReplyListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final ViewEleComment comment = ViewEleComment.this;
        private EleCommentList.CommentListBean.OrderCommentListBean couponInfo;
        private String shopId;

        public OnReplyListener(EleCommentList.CommentListBean.OrderCommentListBean couponInfo, String shopId) {
            this.couponInfo = couponInfo;
            this.shopId = shopId;
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3437, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3437, new Class[]{View.class}, Void.TYPE);
            } else {
                comment.showReplyDialog(couponInfo, shopId);
            }
        }
    }
}
