/*
 * Renders one appeal record as a comment card. The constructors inflate the item layout once and
 * cache its child views, and setData binds a record onto those views. Each setData call first runs
 * reset, so a card bound again shows nothing from the earlier record. It then fills the header
 * text, the first two order comments, the dish comments, the tags and the photos, and wires the
 * order-info toggle. The presenter passed to setData is stored in a field, and AppealClickListener
 * uses it when the reply button is tapped.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract$ContractUserEvaluatePresenter;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.AppealListBean;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.dialog.BigPhotoDialog;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.widget.photo.BrowsePhotoLineView;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.ViewPhotoCombination;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;

import java.util.ArrayList;
import java.util.List;

public class AppealCommentView extends LinearLayout {

    ImageView mIvUserIcon;
    TextView mTvUserTel;
    TextView mTvCommentTime;
    ViewCommentContent mViewEleCommentContent;
    ViewCommentContent mViewEleCommentRecontent;
    LinearLayout mLlPhotoWrapper;
    Button mBtnSendCoupon;
    Button mBtnReplyOrderComment;
    ImageView mIvOrderInfoArrow;
    LinearLayout mTvOrderInfo;
    LinearLayout mLlHiddenOrderInfo;
    LinearLayout mLlTagWrapper;
    TextView mTvTagContent;
    LinearLayout mLlCouponTagWrapper;
    TextView mTvCouponContent;
    LinearLayout mLlRecouponTagWrapper;
    TextView mTvRecouponContent;
    LinearLayout mLlDishCommentWrapper;
    LinearLayout mLlCommnetWrapper;
    TextView mTvShopName;
    private TextView tv_appeal;
    View mark;

    Context mContext;
    BrowsePhotoLineView mPhotoViewEleComment;


    /**
     * Assigned on every non-null setData call, before the reply listener is attached, so the
     * listener always reads the presenter from the latest bind.
     */
    UserEvaluateContract$ContractUserEvaluatePresenter mPresenter;
    private BigPhotoDialog dialog;

    public AppealCommentView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Reused across binds: handlePhoto clears it before adding new items, so it holds only the
     * current record's photos.
     */
    private List<ImageItem2> list = new ArrayList<>();

    public AppealCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Inflates the item layout without a parent and then adds it as a full-width child. Clearing
     * children first keeps a repeated call from stacking a second copy.
     */
    private void init() {
        removeAllViews();
        View view = View.inflate(mContext, R.layout.item_user_evaluate_order_dish, null);
        mark = view.findViewById(R.id.mark);
        tv_appeal = (TextView) view.findViewById(R.id.tv_appeal);
        mLlCommnetWrapper = (LinearLayout) view.findViewById(R.id.ll_comment_wrapper);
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
        mLlDishCommentWrapper = (LinearLayout) view.findViewById(R.id.ll_dish_comment_wrapper);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns every optional section to its hidden or default state, including comments, tags,
     * coupon rows, photos, and collapsed order info with the closed arrow icon. The reply button
     * stays visible with the appeal-detail label but has no listener until setData attaches a new
     * one.
     */
    private void reset() {
        tv_appeal.setVisibility(GONE);
        mBtnReplyOrderComment.setVisibility(VISIBLE);
        mBtnReplyOrderComment.setOnClickListener(null);
        mViewEleCommentContent.setVisibility(GONE);
        mLlDishCommentWrapper.removeAllViews();
        mBtnReplyOrderComment.setText("申诉详情");
        mLlPhotoWrapper.setVisibility(GONE);
        mLlHiddenOrderInfo.setVisibility(GONE);
        mIvOrderInfoArrow.setImageResource(R.drawable.ic_details_arrow);
        mLlTagWrapper.setVisibility(GONE);
        mTvTagContent.setText("");
        mTvTagContent.setVisibility(GONE);
        mLlCouponTagWrapper.setVisibility(GONE);
        mTvCouponContent.setText("");
        mTvCouponContent.setVisibility(GONE);
        mLlRecouponTagWrapper.setVisibility(GONE);
        mTvRecouponContent.setText("");
        mTvRecouponContent.setVisibility(GONE);
        mViewEleCommentRecontent.setVisibility(GONE);
        if (mPhotoViewEleComment != null) {
            mPhotoViewEleComment.setVisibility(GONE);
        }
    }

    /**
     * A null record does nothing and leaves the previous content and presenter in place. Otherwise
     * reset must run before the handlers, because each handler only turns on the sections its data
     * fills.
     */
    public void setData(AppealListBean.CommentListBean commentListBean,
                        UserEvaluateContract$ContractUserEvaluatePresenter presenter) {
        if (commentListBean == null) {
            return;
        }
        reset();
        mPresenter = presenter;
        // The shop name row is hidden rather than shown blank when the name is empty.
        if (!TextUtils.isEmpty(commentListBean.getShop_name())) {
            mTvShopName.setText(commentListBean.getShop_name());
            mTvShopName.setVisibility(VISIBLE);
        } else {
            mTvShopName.setVisibility(GONE);
        }
        // An empty user name clears the previous text.
        if (!TextUtils.isEmpty(commentListBean.getUser_name())) {
            mTvUserTel.setText(Utils.safe(commentListBean.getUser_name()));
        } else {
            mTvUserTel.setText("");
        }
        // The comment time is taken from the first order comment. The reply button listener is
        // only set when at least one order comment exists.
        mTvCommentTime.setText("");
        if (commentListBean.getOrder_commentList() != null && commentListBean.getOrder_commentList().size() > 0) {
            mTvCommentTime.setText(Utils.safe(commentListBean.getOrder_commentList().get(0).getCreate_time()));
            handleOrderList(commentListBean.getOrder_commentList(), commentListBean.getOrder_id(), commentListBean.getShop_id());

            // the appeal detail opens for the last comment of the order
            mBtnReplyOrderComment.setOnClickListener(new AppealClickListener(
                    commentListBean.getOrder_commentList().get(commentListBean.getOrder_commentList().size() - 1).getComment_id()));

        }
        // The dish wrapper was emptied in reset, so a null or empty list leaves no dish lines.
        if (commentListBean.getFood_commentList() != null && commentListBean.getFood_commentList().size() > 0) {
            handleFoodList(commentListBean.getFood_commentList());
        }
        handleTags(commentListBean);
        /**
         * 显示评论图片
         */
        handlePhoto(commentListBean);
        handleArrow();
        invalidate();
    }

    /**
     * Index 0 goes to the main content view with flag true, and index 1 goes to the follow-up view
     * with flag false. Entries after the second are not shown.
     */
    private void handleOrderList(List<AppealListBean.CommentListBean.OrderCommentListBean> orderCommentListBeans,
                                 final String orderId, final String shopId) {
        AppealListBean.CommentListBean.OrderCommentListBean tempBean;
        for (int i = 0; i < orderCommentListBeans.size(); i++) {
            tempBean = orderCommentListBeans.get(i);
            if (i == 0) {
                mViewEleCommentContent.setData(tempBean, true);
                mViewEleCommentContent.setVisibility(VISIBLE);
            } else if (i == 1) {
                mViewEleCommentRecontent.setData(tempBean, false);
                mViewEleCommentRecontent.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Joins every tag of every inner array into one line with the enumeration comma, so [[a, b],
     * [c]] becomes a、b、c. A null tag list leaves the row hidden as reset left it, but a non-null
     * list shows the row even when the text ends up empty.
     */
    private void handleTags(AppealListBean.CommentListBean commentListBeans) {
        if (commentListBeans.getTags() != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < commentListBeans.getTags().size(); i++) {
                if (i != 0) {
                    stringBuilder.append("、");
                }
                if (commentListBeans.getTags().get(i) != null
                        && commentListBeans.getTags().get(i).length > 0) {
                    for (int j = 0; j < commentListBeans.getTags().get(i).length; j++) {
                        if (j != 0) {
                            stringBuilder.append("、");
                        }
                        stringBuilder.append(commentListBeans.getTags().get(i)[j]);
                    }
                }
            }
            mLlTagWrapper.setVisibility(VISIBLE);
            mTvTagContent.setVisibility(VISIBLE);
            mTvTagContent.setText(stringBuilder.toString());
        }

    }

    /**
     * Each URL gets a fixed size query suffix, so x.jpg becomes x.jpg?w=100&h=100, and is wrapped
     * as an ImageItem2 with false as its second argument. A new ViewPhotoCombination replaces
     * whatever the wrapper held. With no URLs the wrapper is hidden.
     */
    private void handlePhoto(AppealListBean.CommentListBean commentListBeans) {
        mLlPhotoWrapper.removeAllViews();
        if (commentListBeans.getUrl() != null && commentListBeans.getUrl().size() > 0) {
            mLlPhotoWrapper.setVisibility(VISIBLE);
            List<String> list1 = new ArrayList<>();
            for (int i = 0; i < commentListBeans.getUrl().size(); i++) {
                list1.add(commentListBeans.getUrl().get(i)+"?w=100&h=100");
            }

            list.clear();
            for (int i = 0; i < list1.size(); i++) {
                ImageItem2 imageItem = new ImageItem2(list1.get(i), false);
                list.add(imageItem);
            }
            ViewPhotoCombination viewPhotoCombination = new ViewPhotoCombination(mContext);
            viewPhotoCombination.init();
            viewPhotoCombination.init();
            viewPhotoCombination.setPhotos(list);
            mLlPhotoWrapper.addView(viewPhotoCombination);
        } else {
            mLlPhotoWrapper.setVisibility(GONE);
        }
    }


    //显示item内容
    private void handleFoodList(List<AppealListBean.CommentListBean.FoodCommentListBean> foodCommentListBeans) {
        // Builds one 12sp black TextView per dish comment, each with a 10dp top margin so the
        // lines stack with spacing.
        mLlDishCommentWrapper.removeAllViews();
        SpannableString spannableString;
        TextView textView;
        for (int i = 0; i < foodCommentListBeans.size(); i++) {
            AppealListBean.CommentListBean.FoodCommentListBean foodCommentListBean = foodCommentListBeans.get(i);

            String dishName = Utils.safe(foodCommentListBean.getDish_name()) + "：";
            String content = Utils.safe(foodCommentListBean.getContent());
            // For dish Rice and content good the text is Rice：good. The color span covers
            // characters 0 to 4, which is the name only, so the full-width colon keeps the default
            // black.
            spannableString = new SpannableString(dishName + content);
            int dishNameLength = Utils.safe(foodCommentListBean.getDish_name()).length();
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextOrder)),
                    0, dishNameLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView = new TextView(mContext);
            textView.setTextSize(12);
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setText(spannableString);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, Util.dip2px(mContext, 10), 0, 0);
            textView.setLayoutParams(layoutParams);
            mLlDishCommentWrapper.addView(textView);
        }
    }


    /**
     * Attached on every bind. Because reset collapsed the hidden info, each bind starts in the
     * closed state.
     */
    private void handleArrow() {
        mTvOrderInfo.setOnClickListener(mOnArrowClickListener);
    }

    // toggles the hidden order info and the arrow icon
    private View.OnClickListener mOnArrowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only GONE and VISIBLE are handled, so a click while the section is INVISIBLE has no
            // effect.
            if (mLlHiddenOrderInfo.getVisibility() == View.GONE) {
                mLlHiddenOrderInfo.setVisibility(View.VISIBLE);
                mIvOrderInfoArrow.setImageResource(R.drawable.ic_details_arrow_on);
            } else if (mLlHiddenOrderInfo.getVisibility() == View.VISIBLE) {
                mLlHiddenOrderInfo.setVisibility(View.GONE);
                mIvOrderInfoArrow.setImageResource(R.drawable.ic_details_arrow);
            }
        }
    };

    /**
     * Captures one comment id at bind time and passes it with the context to the presenter on tap.
     */
    public class AppealClickListener implements View.OnClickListener {
        private int CommenId;

        public AppealClickListener(int comId) {
            this.CommenId = comId;
        }

        @Override
        public void onClick(View v) {
            mPresenter.goToAppealDetail(mContext, CommenId);
        }
    }
}
