package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.lbs.net.type.EleCommentList;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;

/**
 * The customer's follow-up (changed) comment on an order: its stars, the text and the shop's reply.
 */
public class EleCommentContentModifyView extends LinearLayout {
    private Context mContext;
    private LinearLayout mLlDishWrapper;
    private RatingBar mRatingBar;
    private TextView mTvUserComment;
    private LinearLayout mLlShopReplyWrapper;
    private TextView mTvShopReplyTime;
    private TextView mTvShopReplyContent;

    public EleCommentContentModifyView(Context context) {
        this(context, null);
    }

    public EleCommentContentModifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        removeAllViews();
        View root = View.inflate(mContext, R.layout.item_ele_comment_content_modify, null);
        mLlDishWrapper = (LinearLayout) root.findViewById(R.id.ll_dish_wrapper_modify);
        mRatingBar = (RatingBar) root.findViewById(R.id.evaluate_rating_bar_modify);
        mTvUserComment = (TextView) root.findViewById(R.id.tv_user_comment_modify);
        mLlShopReplyWrapper = (LinearLayout) root.findViewById(R.id.ll_shop_reply_wrapper_modify);
        mTvShopReplyTime = (TextView) root.findViewById(R.id.tv_shop_reply_time_modify);
        mTvShopReplyContent = (TextView) root.findViewById(R.id.tv_shop_reply_content_modify);
        // This list carries only the overall stars, no taste or packing scores.
        root.findViewById(R.id.tv_taste_score_modify).setVisibility(GONE);
        root.findViewById(R.id.tv_pack_score_modify).setVisibility(GONE);
        root.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(root);
    }

    private void reset() {
        mTvUserComment.setText("");
        mTvUserComment.setVisibility(GONE);
        mLlShopReplyWrapper.setVisibility(GONE);
        mTvShopReplyContent.setText("");
        mTvShopReplyTime.setText("");
        mLlDishWrapper.setVisibility(GONE);
    }

    /** A null comment keeps what was shown. */
    public void setData(EleCommentList.CommentListBean.OrderCommentListBean data) {
        if (data == null) {
            return;
        }
        reset();
        mLlDishWrapper.setVisibility(VISIBLE);
        mRatingBar.setRating(data.getStar_level());
        if (!TextUtils.isEmpty(data.getContent())) {
            mTvUserComment.setVisibility(VISIBLE);
            mTvUserComment.setText(Utils.safe(data.getContent()));
        }
        if (!TextUtils.isEmpty(data.getReply_content())) {
            mLlShopReplyWrapper.setVisibility(VISIBLE);
            mTvShopReplyContent.setText(Utils.safe(data.getReply_content()));
            mTvShopReplyTime.setText(Utils.safe(data.getReply_time()));
        }
    }
}
