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
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract$ContractUserEvaluatePresenter;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.dialog.BigPhotoDialog;

import java.util.List;

/**
 * The first comment on an order in the delivery platform's comment list: its stars, the text, the
 * customer's photos and the shop's reply.
 */
public class EleCommentContentView extends LinearLayout {
    private Context mContext;
    private LinearLayout mLlDishWrapper;
    private RatingBar mRatingBar;
    private TextView mTvAppeal;
    private TextView mTvUserComment;
    private LinearLayout mLlPhotoWrapper;
    private LinearLayout mLlShopReplyWrapper;
    private TextView mTvShopReplyTime;
    private TextView mTvShopReplyContent;

    public EleCommentContentView(Context context) {
        this(context, null);
    }

    public EleCommentContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        removeAllViews();
        View root = View.inflate(mContext, R.layout.item_ele_comment_content_earlier, null);
        mLlDishWrapper = (LinearLayout) root.findViewById(R.id.ll_dish_wrapper);
        mRatingBar = (RatingBar) root.findViewById(R.id.evaluate_rating_bar);
        mTvAppeal = (TextView) root.findViewById(R.id.tv_appeal);
        mTvUserComment = (TextView) root.findViewById(R.id.tv_user_comment);
        mLlPhotoWrapper = (LinearLayout) root.findViewById(R.id.ll_photo_container);
        mLlShopReplyWrapper = (LinearLayout) root.findViewById(R.id.ll_shop_reply_wrapper);
        mTvShopReplyTime = (TextView) root.findViewById(R.id.tv_shop_reply_time);
        mTvShopReplyContent = (TextView) root.findViewById(R.id.tv_shop_reply_content);
        // This list carries only the overall stars, no taste or packing scores and no appeal state.
        root.findViewById(R.id.tv_taste_score).setVisibility(GONE);
        root.findViewById(R.id.tv_pack_score).setVisibility(GONE);
        mTvAppeal.setVisibility(GONE);
        root.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(root);
    }

    private void reset() {
        mTvUserComment.setText("");
        mTvUserComment.setVisibility(GONE);
        mLlPhotoWrapper.removeAllViews();
        mLlPhotoWrapper.setVisibility(GONE);
        mLlShopReplyWrapper.setVisibility(GONE);
        mTvShopReplyContent.setText("");
        mTvShopReplyTime.setText("");
        mLlDishWrapper.setVisibility(GONE);
    }

    /**
     * Shows one order comment; the photos belong to the whole comment (shopInfo). A null comment
     * keeps what was shown. The presenter is not needed: these comments carry no appeal state.
     */
    public void setData(EleCommentList.CommentListBean shopInfo,
                        EleCommentList.CommentListBean.OrderCommentListBean data,
                        UserEvaluateContract$ContractUserEvaluatePresenter presenter) {
        if (shopInfo == null || data == null) {
            return;
        }
        reset();
        mLlDishWrapper.setVisibility(VISIBLE);
        mRatingBar.setRating(data.getStar_level());
        if (!TextUtils.isEmpty(data.getContent())) {
            mTvUserComment.setVisibility(VISIBLE);
            mTvUserComment.setText(Utils.safe(data.getContent()));
        }
        handlePhoto(shopInfo.getUrl());
        if (!TextUtils.isEmpty(data.getReply_content())) {
            mLlShopReplyWrapper.setVisibility(VISIBLE);
            mTvShopReplyContent.setText(Utils.safe(data.getReply_content()));
            mTvShopReplyTime.setText(Utils.safe(data.getReply_time()));
        }
    }

    private void handlePhoto(final List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        mLlPhotoWrapper.setVisibility(VISIBLE);
        // At most three thumbnails; a tap opens the full-size photos at the tapped one.
        for (int i = 0; i < urls.size() && i < 3; i++) {
            ViewEvaluationPhoto photo = new ViewEvaluationPhoto(mContext);
            photo.setData(urls.get(i) + "?w=100&h=100", i, urls.size());
            final int index = i;
            photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new BigPhotoDialog(mContext, urls, index).show();
                }
            });
            mLlPhotoWrapper.addView(photo);
        }
    }
}
