/*
 * Shows one order rating as a reusable row: init inflates a fixed layout once and caches its child
 * views, and setData fills those views from a rating record. Each setData first calls reset, so
 * visibility and text left from an earlier record do not carry over to the new one. The service
 * rating drives the star bar, while the quality and package ratings are shown as one-decimal text,
 * and each falls back to 5 when its string does not parse. The user comment and the shop reply
 * block appear only when their text is non-empty.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.UserEvaluateListMo;
import com.valravel.ebai.data.DataUtils;

import java.text.DecimalFormat;

/**
 * 修改评价的自定义view
 */
public class EleCommentContentModifyView extends LinearLayout {
    private Context mContext;
    private LinearLayout mLlDishWrapper;
    private RatingBar mRatingBar;
    private TextView mTvTasteScore;
    private TextView mTvPackScore;
    private TextView mTvUserComment;
    private LinearLayout mLlShopReplyWrapper;
    private TextView mTvShopReplyTime;
    private TextView mTvShopReplyContent;

    public EleCommentContentModifyView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public EleCommentContentModifyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * The layout is inflated with no parent, so it gets no layout params from the XML; the code
     * sets full width and wrapped height before adding it.
     */
    private void init() {
        removeAllViews();
        View root = View.inflate(mContext, R.layout.item_ele_comment_content_modify, null);
        mLlDishWrapper = (LinearLayout) root.findViewById(R.id.ll_dish_wrapper_modify);
        mRatingBar = (RatingBar) root.findViewById(R.id.evaluate_rating_bar_modify);
        mTvTasteScore = (TextView) root.findViewById(R.id.tv_taste_score_modify);
        mTvPackScore = (TextView) root.findViewById(R.id.tv_pack_score_modify);

        mTvUserComment = (TextView) root.findViewById(R.id.tv_user_comment_modify);
        mLlShopReplyWrapper = (LinearLayout) root.findViewById(R.id.ll_shop_reply_wrapper_modify);
        mTvShopReplyTime = (TextView) root.findViewById(R.id.tv_shop_reply_time_modify);
        mTvShopReplyContent = (TextView) root.findViewById(R.id.tv_shop_reply_content_modify);

        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(params);
        addView(root);
    }

    /**
     * Clears the comment and reply text and hides the optional blocks; the reply time text is not
     * cleared here and is overwritten only when a reply exists.
     */
    private void reset() {
        mTvUserComment.setText("");
        mTvUserComment.setVisibility(GONE);
        mLlShopReplyWrapper.setVisibility(GONE);
        mTvShopReplyContent.setText("");
        mLlDishWrapper.setVisibility(GONE);
    }

    /**
     * A null record returns before reset, so the view keeps whatever it showed before.
     */
    public void setData(UserEvaluateListMo.RateInfosBean.OrderRateInfosBean data) {
        if (data == null) {
            return;
        }
        reset();
        // 设置菜品和评分
        mLlDishWrapper.setVisibility(VISIBLE);
        // Float.parseFloat throws on null and on text like "abc", so any such value shows 5 stars.
        try {
            mRatingBar.setRating(Float.parseFloat(data.getServiceRating()));
        } catch (Exception e) {
            mRatingBar.setRating(5f);
        }
        // The pattern "0.0" always prints one decimal, so "4" becomes "4.0" and "4.56" becomes
        // "4.6"; unparsable text falls back to the literal "5.0".
        DecimalFormat decim = new DecimalFormat("0.0");
        try {
            double d = Double.parseDouble(data.getQualityRating());
            mTvTasteScore.setText(decim.format(d));
        } catch (Exception e) {
            mTvTasteScore.setText("5.0");
        }
        try {
            double d = Double.parseDouble(data.getPackageRating());
            mTvPackScore.setText(decim.format(d));
        } catch (Exception e) {
            mTvPackScore.setText("5.0");
        }
        // 设置评价内容
        if (!TextUtils.isEmpty(data.getRatingContent())) {
            mTvUserComment.setVisibility(VISIBLE);
            mTvUserComment.setText(DataUtils.safe(data.getRatingContent()));
        } else {
            mTvUserComment.setVisibility(GONE);
        }
        // 设置商家回复
        if (!TextUtils.isEmpty(data.getReplyContent())) {
            mLlShopReplyWrapper.setVisibility(VISIBLE);
            mTvShopReplyContent.setText(DataUtils.safe(data.getReplyContent()));
            mTvShopReplyTime.setText(DataUtils.safe(data.getReplyAt()));
        } else {
            mLlShopReplyWrapper.setVisibility(GONE);
        }
    }
}
