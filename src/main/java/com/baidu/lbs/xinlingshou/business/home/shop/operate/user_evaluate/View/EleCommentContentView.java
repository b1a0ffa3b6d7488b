/*
 * Shows one shop's rating entry in the non-edit list, with the same score, comment and reply
 * layout as the edit view plus an appeal button and a row of photos. setData binds in a fixed
 * order: reset, the appeal button, the photos, then scores and text, because the reply block's top
 * margin depends on whether the photo row ended up visible. The appeal button's look and
 * clickability come from the shop-level flags, and a tap hands the shop id and the last rating's
 * id to the presenter passed to setData. Score fallbacks and the empty-text rules match the edit
 * view.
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
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.UserEvaluateContract;
import com.baidu.lbs.xinlingshou.model.UserEvaluateListMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.niceuilib.photo.ViewPhotoCombination;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;
import com.valravel.ebai.util.DisplayUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 非修改评价的自定义view
 */
public class EleCommentContentView extends LinearLayout {
    private Context mContext;
    private LinearLayout mLlDishWrapper;
    private RatingBar mRatingBar;
    private TextView mTvTasteScore;
    private TextView mTvPackScore;
    private TextView mTvAppeal;
    private TextView mTvUserComment;
    private LinearLayout mLlPhotoWrapper;
    private LinearLayout mLlShopReplyWrapper;
    private TextView mTvShopReplyTime;
    private TextView mTvShopReplyContent;
    /**
     * Replaced on every setData and read only when the appeal button is tapped, so the presenter
     * must be non-null by then.
     */
    private UserEvaluateContract.ContractUserEvaluatePresenter mPresenter;
    /**
     * Reused across binds; handlePhoto clears it before refilling it.
     */
    private List<BeanImageCanAdd> photoList = new ArrayList<>();

    public EleCommentContentView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public EleCommentContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Inflated with no parent, so width and height params are set in code before the root is
     * added.
     */
    private void init() {
        removeAllViews();
        View root = View.inflate(mContext, R.layout.item_ele_comment_content, null);
        mLlDishWrapper = (LinearLayout) root.findViewById(R.id.ll_dish_wrapper);
        mRatingBar = (RatingBar) root.findViewById(R.id.evaluate_rating_bar);
        mTvTasteScore = (TextView) root.findViewById(R.id.tv_taste_score);
        mTvPackScore = (TextView) root.findViewById(R.id.tv_pack_score);
        mTvAppeal = (TextView) root.findViewById(R.id.tv_appeal);
        mTvUserComment = (TextView) root.findViewById(R.id.tv_user_comment);
        mLlPhotoWrapper = (LinearLayout) root.findViewById(R.id.ll_photo_container);
        mLlShopReplyWrapper = (LinearLayout) root.findViewById(R.id.ll_shop_reply_wrapper);
        mTvShopReplyTime = (TextView) root.findViewById(R.id.tv_shop_reply_time);
        mTvShopReplyContent = (TextView) root.findViewById(R.id.tv_shop_reply_content);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(params);
        addView(root);
    }

    /**
     * Re-enables the appeal button because handleAppealIcon may have disabled it for an earlier,
     * already-appealed record.
     */
    private void reset() {
        mTvUserComment.setText("");
        mTvUserComment.setVisibility(GONE);
        mLlPhotoWrapper.setVisibility(GONE);
        mLlShopReplyWrapper.setVisibility(GONE);
        mTvShopReplyContent.setText("");
        mLlDishWrapper.setVisibility(GONE);
        mTvAppeal.setText("");
        mTvAppeal.setEnabled(true);
    }

    /**
     * A null shopInfo returns before reset, so the previous content stays on screen.
     */
    public void setData(UserEvaluateListMo.RateInfosBean shopInfo,
                            UserEvaluateListMo.RateInfosBean.OrderRateInfosBean data,
                            UserEvaluateContract.ContractUserEvaluatePresenter presenter) {
        if (shopInfo == null) {
            return;
        }
        this.mPresenter = presenter;
        reset();
        // 处理申诉
        handleAppealIcon(shopInfo);
        // 处理图片
        handlePhoto(shopInfo);
        // 设置菜品和评分
        mLlDishWrapper.setVisibility(VISIBLE);
        // A null or unparsable service rating shows 5 stars; the quality and package scores below
        // print with one decimal, so "3" shows as "3.0", and they fall back to "5.0".
        try {
            mRatingBar.setRating(Float.parseFloat(data.getServiceRating()));
        } catch (Exception e) {
            mRatingBar.setRating(5f);
        }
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
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Relies on handlePhoto having run earlier in this call: with no photos the reply gets
            // a 10dp top margin, and with photos the margin is 0.
            if (mLlPhotoWrapper.getVisibility() == GONE) {
                params.setMargins(0, DisplayUtils.dip2px(10), 0, 0);
                mLlShopReplyWrapper.setLayoutParams(params);
            } else {
                params.setMargins(0, 0, 0, 0);
                mLlShopReplyWrapper.setLayoutParams(params);
            }
            mTvShopReplyContent.setText(DataUtils.safe(data.getReplyContent()));
            mTvShopReplyTime.setText(DataUtils.safe(data.getReplyAt()));
        } else {
            mLlShopReplyWrapper.setVisibility(GONE);
        }
    }

    /**
     * Three states: an already appealed record shows a gray icon and disables the button so taps
     * do nothing; an appealable one shows the normal icon and attaches a listener; otherwise the
     * button is hidden.
     */
    private void handleAppealIcon(UserEvaluateListMo.RateInfosBean shopInfo) {
        mTvAppeal.setVisibility(VISIBLE);
        if (shopInfo.isAppealed()) {
            mTvAppeal.setText("已申诉");
            mTvAppeal.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.appeal_gray), null, null, null);
            mTvAppeal.setEnabled(false);
        } else if (shopInfo.isCanAppeal()) {
            mTvAppeal.setText("评价申诉");
            mTvAppeal.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.appeal), null, null, null);
            mTvAppeal.setEnabled(true);
            // With no rating entries the button stays visible and enabled, but no new listener is
            // attached.
            List<UserEvaluateListMo.RateInfosBean.OrderRateInfosBean> dataList = shopInfo.getOrderRateInfos();
            if (dataList == null || dataList.size() < 1) {
                return;
            }
            // The last entry's rate id is used, so entries [r1, r2, r3] give r3.
            String rateId = dataList.get(dataList.size() - 1).getRateId();
            mTvAppeal.setOnClickListener(new AppealClickListener(shopInfo.getShopId(), rateId));
        } else {
            mTvAppeal.setVisibility(GONE);
        }
    }



    /**
     * Clears the container first so repeated binds do not stack photo groups; a null or empty URL
     * list hides the row.
     */
    private void handlePhoto(UserEvaluateListMo.RateInfosBean shopInfo) {
        mLlPhotoWrapper.removeAllViews();
        if (shopInfo.getImageUrls() == null || shopInfo.getImageUrls().size() <= 0) {
            mLlPhotoWrapper.setVisibility(GONE);
        } else {
            mLlPhotoWrapper.setVisibility(VISIBLE);
            List<String> photoUrlList = new ArrayList<>();
            for (int i = 0; i < shopInfo.getImageUrls().size(); i++) {
                // Each URL gets "?w=200&h=200" appended, so "a.jpg" becomes "a.jpg?w=200&h=200".
                photoUrlList.add(shopInfo.getImageUrls().get(i) + "?w=200&h=200");
            }
            photoList.clear();
            for (int i = 0; i < photoUrlList.size(); i++) {
                photoList.add(new BeanImageCanAdd(photoUrlList.get(i), false));
            }
            // A new photo group is built on each bind, set to allow viewing the big image and
            // configured with a max list size of 3 and a single row of 3.
            ViewPhotoCombination viewPhotoCombination = new ViewPhotoCombination(mContext);
            viewPhotoCombination.setCanSeeBigImage(true);
            viewPhotoCombination.setMaxImageListSize(3);
            viewPhotoCombination.setDataForSingleLine(photoList, 3);
            mLlPhotoWrapper.addView(viewPhotoCombination);
        }
    }

    /**
     * Captures the shop and rate ids at bind time, so a tap reports the record the view showed
     * when the listener was set.
     */
    private class AppealClickListener implements OnClickListener {
        private String shopId;
        private String rateId;
        private String orderId;

        public AppealClickListener(String shopId, String rateId) {
            this.shopId = shopId;
            this.rateId = rateId;
        }

        @Override
        public void onClick(View view) {
            // Delegates the appeal to the presenter, then sends a page click event through UTUtil.
            mPresenter.CommentAppeal(shopId, rateId);
            UTUtil.sendControlEventInPage("Page_UserEvaluate", "AppealClick",
                    "a2f0g.13070847");
        }
    }
}
