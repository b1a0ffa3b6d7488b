/*
 * Shows one customer comment as a compound view. init inflates a layout once and keeps references
 * to its satisfaction row, comment text, recommend line and shop-reply block. Each setData
 * overload calls reset to clear the texts and hide the reply and satisfaction wrappers, then fills
 * in whatever the given data holds. The appeal overload copies its fields into a list-comment bean
 * and hands it to the list-comment overload, so both render alike, while the third overload takes
 * another model, keeps satisfaction hidden and hides the whole view for null. Every method except
 * the constructors and the appeal overload first lets a registered PatchProxy patch run in place
 * of its body.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View;

import com.baidu.lbs.xinlingshou.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.AppealListBean;
import com.baidu.lbs.net.type.EleCommentList;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.model.UserEvaluateDataListMo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewCommentContent extends LinearLayout {
    /**
     * Passed to every PatchProxy check in this class; being static, one patch setting covers all
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 满意度包裹 */
    LinearLayout mLlDishWrapper;

    /** 满意度文字 */
    TextView mTvDishSatisfaction;

    /** 满意度图标 Image */
    ImageView mIvDishSatisfaction;

    /** 用户评论文字 */
    TextView mTvUserComment;

    /** 商家回复包裹 */
    LinearLayout mLlShopReplyWrapper;

    /** 商家回复时间 */
    TextView mTvShopReplyTime;

    /** 商家回复 */
    TextView mTvShopReplyContent;

    /**
     * Shown or hidden only by the list-comment setData from its isGoneRecommend flag; no text is
     * ever set on it here.
     */
    TextView mTvUserRecomment;

    /**
     * Kept so init can inflate the layout with it.
     */
    private Context mContext;

    public ViewCommentContent(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ViewCommentContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }
    private void init() {
        // When a patch is registered for this method it runs instead of the body below, and the
        // method returns.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3429, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3429, new Class[0], Void.TYPE);
            return;
        }
        // Clearing children first keeps the inflated layout as the only child.
        removeAllViews();
        // Inflating with a null root drops the XML root's layout params, so addView gives the
        // child this LinearLayout's default params.
        View view = View.inflate(mContext, R.layout.view_ele_comment_content, null);

        mIvDishSatisfaction = (ImageView) view.findViewById(R.id.iv_dish_satisfaction);
        mTvUserComment = (TextView) view.findViewById(R.id.tv_user_comment);
        mLlShopReplyWrapper = (LinearLayout) view.findViewById(R.id.ll_shop_reply_wrapper);
        mTvShopReplyTime = (TextView) view.findViewById(R.id.tv_shop_reply_time);
        mTvShopReplyContent = (TextView) view.findViewById(R.id.tv_shop_reply_content);
        mTvDishSatisfaction = (TextView) view.findViewById(R.id.tv_dish_satisfaction);
        mTvUserRecomment = (TextView) view.findViewById(R.id.tv_user_recomment);
        mLlDishWrapper = (LinearLayout) view.findViewById(R.id.ll_dish_wrapper);

        addView(view);
    }

    /**
     * 清除显示数据
     */
    private void reset() {
        // Only the comment and reply texts are emptied and the two wrappers hidden; the recommend
        // line and the satisfaction text and icon keep their current visibility.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3430, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3430, new Class[0], Void.TYPE);
        } else {
            mTvUserComment.setText("");
            mLlShopReplyWrapper.setVisibility(GONE);
            mTvShopReplyContent.setText("");
            mTvShopReplyTime.setText("");
            mLlDishWrapper.setVisibility(GONE);
        }
    }

    /**
     * 设置评论内容
     */
    public void setData(EleCommentList.CommentListBean.OrderCommentListBean commentData, boolean isGoneRecommend) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch check and dispatch.
        if (PatchProxy.isSupport(new Object[]{commentData, new Byte(isGoneRecommend ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3431, new Class[]{EleCommentList.CommentListBean.OrderCommentListBean.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentData, new Byte(isGoneRecommend ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3431, new Class[]{EleCommentList.CommentListBean.OrderCommentListBean.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // A null comment returns before reset, so the view keeps whatever it showed before.
        if (commentData == null) {
            return;
        }
        // Resetting before filling means an empty content, reply or time leaves a blank instead of
        // the previous comment's text.
        reset();
        if (!isGoneRecommend) {
            mTvUserRecomment.setVisibility(View.VISIBLE);
        } else {
            mTvUserRecomment.setVisibility(GONE);
        }
        // Star level picks the label: 4 gives 满意 with the happy icon, 5 gives 非常满意, and any other
        // value, such as 1, 3 or 0, falls to 不满意 with the angry icon; the wrapper is shown in
        // every case.
        if (commentData.getStar_level() == 4) {
            mLlDishWrapper.setVisibility(View.VISIBLE);
            mTvDishSatisfaction.setText("满意");

            mIvDishSatisfaction.setImageResource(R.drawable.icon_user_eval_ele_happy);
        } else if (commentData.getStar_level() == 5) {
            mLlDishWrapper.setVisibility(View.VISIBLE);
            mTvDishSatisfaction.setText("非常满意");
            mIvDishSatisfaction.setImageResource(R.drawable.icon_user_eval_ele_very_happy);
        } else {
            mLlDishWrapper.setVisibility(View.VISIBLE);
            mTvDishSatisfaction.setText("不满意");
            mIvDishSatisfaction.setImageResource(R.drawable.icon_user_eval_ele_angry);
        }


        // 用户评论
        if (!TextUtils.isEmpty(commentData.getContent())) {
            mTvUserComment.setText(Utils.safe(commentData.getContent()));
        }

        // 商家回复
        if (!TextUtils.isEmpty(commentData.getReply_content())) {
            // The reply block appears only when reply content is non-empty; otherwise reset has
            // already hidden it.
            mLlShopReplyWrapper.setVisibility(View.VISIBLE);
            mTvShopReplyContent.setText(Utils.safe(commentData.getReply_content()));
        }

        // 商家回复时间
        if (!TextUtils.isEmpty(commentData.getReply_time())) {
            // The time is set even when the reply block stays hidden, as for a reply time with
            // empty content.
            mTvShopReplyTime.setText(Utils.safe(commentData.getReply_time()));
        }
    }

    /**
     * 设置评论内容: a comment of an appeal, shown like a comment of the list.
     */
    public void setData(AppealListBean.CommentListBean.OrderCommentListBean appealComment, boolean isGoneRecommend) {
        // A null appeal comment passes null on, which the list overload ignores without resetting.
        EleCommentList.CommentListBean.OrderCommentListBean commentData = null;
        if (appealComment != null) {
            // Only these four fields are copied, matching the four values the list overload reads.
            commentData = new EleCommentList.CommentListBean.OrderCommentListBean();
            commentData.star_level = appealComment.getStar_level();
            commentData.content = appealComment.getContent();
            commentData.reply_content = appealComment.getReply_content();
            commentData.reply_time = appealComment.getReply_time();
        }
        setData(commentData, isGoneRecommend);
    }

    /**
     * 设置评论内容
     */
    public void setData(UserEvaluateDataListMo.CommentData commentData) {
        if (PatchProxy.isSupport(new Object[]{commentData}, this, changeQuickRedirect, false, 3432, new Class[]{UserEvaluateDataListMo.CommentData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentData}, this, changeQuickRedirect, false, 3432, new Class[]{UserEvaluateDataListMo.CommentData.class}, Void.TYPE);
            return;
        }
        // A later non-null comment makes the view visible again.
        if (commentData == null) {
            //如果没有该评论
            setVisibility(GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        reset();

        //不需要显示满意度
        mTvDishSatisfaction.setVisibility(GONE);
        mIvDishSatisfaction.setVisibility(GONE);

        //评论内容
        if (!TextUtils.isEmpty(commentData.content)) {
            // Unlike the list overload, an empty comment here hides the text instead of showing it
            // blank.
            mTvUserComment.setVisibility(View.VISIBLE);
            mTvUserComment.setText(Utils.safe(commentData.content));
        }else {
            //不显示自己的评论内容
            mTvUserComment.setVisibility(GONE);
        }

        //回复
        if (commentData.shop_reply != null) {
            // A non-null reply object shows the block even when its content and time are both
            // empty, leaving the blanks set by reset.
            mLlShopReplyWrapper.setVisibility(View.VISIBLE);

            //商家回复
            if (!TextUtils.isEmpty(commentData.shop_reply.content)) {
                mTvShopReplyContent.setText(Utils.safe(commentData.shop_reply.content));
            }

            //时间
            if (!TextUtils.isEmpty(commentData.shop_reply.create_time)) {
                mTvShopReplyTime.setText(Utils.safe(commentData.shop_reply.create_time));
            }
        }else {
            //不显示自己的商家回复
            mLlShopReplyWrapper.setVisibility(GONE);
        }

    }
}
