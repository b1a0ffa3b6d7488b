/*
 * Renders one order review record into an inflated layout: a satisfaction label and icon derived
 * from the service rating, the customer's comment, and an optional shop reply with its time. Each
 * constructor inflates the layout once. Callers then pass records to setData, which first calls
 * resetContent so that a reused view keeps no text or visible sections from the previous record,
 * then fills in whichever fields the new record carries.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.AppealEvaluateListMo;
import com.valravel.ebai.data.DataUtils;

/**
 * 订单评论内容的View
 */
public class CommentContentView extends LinearLayout {
    private static transient /* synthetic */ IpChange $ipChange;

    private Context context;

    public CommentContentView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CommentContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    ImageView mIvDishSatisfaction;
    TextView mTvUserComment;
    LinearLayout mLlShopReplyWrapper;
    TextView mTvShopReplyTime;
    TextView mTvShopReplyContent;
    TextView mTvDishSatisfaction;
    TextView mTvUserRecomment;
    LinearLayout mLlDishWrapper;

    private void initView() {
        IpChange ipChange = $ipChange;
        // When AndroidInstantRuntime.support reports a replacement for this method's key, the call
        // is handed to $ipChange and the body below is skipped; every method in this class opens
        // with the same guard.
        if (AndroidInstantRuntime.support(ipChange, "-1785477827")) {
            ipChange.ipc$dispatch("-1785477827", new Object[]{this});
            return;
        }
        // Clearing first keeps the freshly inflated layout as the only child of this LinearLayout,
        // even if initView runs again.
        removeAllViews();
        View view = View.inflate(context, R.layout.view_ele_comment_content, null);
        mIvDishSatisfaction = view.findViewById(R.id.iv_dish_satisfaction);
        mTvUserComment = view.findViewById(R.id.tv_user_comment);
        mLlShopReplyWrapper = view.findViewById(R.id.ll_shop_reply_wrapper);
        mTvShopReplyTime = view.findViewById(R.id.tv_shop_reply_time);
        mTvShopReplyContent = view.findViewById(R.id.tv_shop_reply_content);
        mTvDishSatisfaction = view.findViewById(R.id.tv_dish_satisfaction);
        mTvUserRecomment = view.findViewById(R.id.tv_user_recomment);
        mLlDishWrapper = view.findViewById(R.id.ll_dish_wrapper);
        addView(view);
    }

    private void resetContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-132711954")) {
            ipChange.ipc$dispatch("-132711954", new Object[]{this});
            return;
        }
        // Only what setData fills conditionally is reset; the satisfaction label and icon stay as
        // they were because their wrapper is hidden until a rating parses.
        mTvUserComment.setText("");
        mLlShopReplyWrapper.setVisibility(View.GONE);
        mTvShopReplyContent.setText("");
        mTvShopReplyTime.setText("");
        mLlDishWrapper.setVisibility(View.GONE);
    }

    public void setData(AppealEvaluateListMo.RateAppealHistorysBean.OrderRateInfosBean orderRateInfosBean, boolean singleApp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1179279872")) {
            ipChange.ipc$dispatch("-1179279872", new Object[]{this, orderRateInfosBean, Boolean.valueOf(singleApp)});
            return;
        }
        // A null record skips the reset too, so the view keeps showing the previous record.
        if (orderRateInfosBean == null) {
            return;
        }
        resetContent();
        // Visibility is set on every call, so resetContent need not touch this view.
        if (!singleApp) {
            mTvUserRecomment.setVisibility(View.VISIBLE);
        } else {
            mTvUserRecomment.setVisibility(View.GONE);
        }
        try {
            // A null or non-numeric rating throws here and is swallowed below, leaving the dish
            // section hidden. Traces: "5.0" gives the top label, "4.5" or "3" the middle one,
            // "2.9" the lowest; "6" also lands in the middle branch, because only exactly 5.0
            // reaches the first.
            double score = Double.parseDouble(orderRateInfosBean.getServiceRating());
            if (score == 5.0d) {
                mLlDishWrapper.setVisibility(View.VISIBLE);
                mTvDishSatisfaction.setText("非常满意");
                mIvDishSatisfaction.setImageResource(R.drawable.icon_user_eval_ele_very_happy);
            } else if (score >= 3.0d) {
                mLlDishWrapper.setVisibility(View.VISIBLE);
                mTvDishSatisfaction.setText("满意");
                mIvDishSatisfaction.setImageResource(R.drawable.icon_user_eval_ele_happy);
            } else {
                mLlDishWrapper.setVisibility(View.VISIBLE);
                mTvDishSatisfaction.setText("不满意");
                mIvDishSatisfaction.setImageResource(R.drawable.icon_user_eval_ele_angry);
            }
        } catch (Exception ignore) {
            // ignore
        }

        if (!TextUtils.isEmpty(orderRateInfosBean.getRatingContent())) {
            mTvUserComment.setText(DataUtils.safe(orderRateInfosBean.getRatingContent()));
        }

        // Only reply content shows the reply section; a reply time with no content is written into
        // the hidden section and never appears.
        if (!TextUtils.isEmpty(orderRateInfosBean.getReplyContent())) {
            mLlShopReplyWrapper.setVisibility(View.VISIBLE);
            mTvShopReplyContent.setText(DataUtils.safe(orderRateInfosBean.getReplyContent()));
        }

        if (!TextUtils.isEmpty(orderRateInfosBean.getReplyAt())) {
            mTvShopReplyTime.setText(DataUtils.safe(orderRateInfosBean.getReplyAt()));
        }
    }


}
