/*
 * Renders one appeal history record as a card. initView inflates the layout once and caches its
 * child views. Each setData call first resets them through resetViews and then fills the card from
 * the record. Separate helpers fill the order's ratings, the per-item ratings or item names, the
 * photos and the collapsible order-info row, each touching only its own views. Tapping the appeal
 * button hands the captured rate and shop IDs to whichever presenter the latest setData call
 * supplied, so the button does nothing until setData has bound order ratings.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View;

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

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.UserEvaluateContract;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.UserEvaluateHistoryContract;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.dialog.BigPhotoDialog;
import com.baidu.lbs.xinlingshou.im.utils.StringUtil;
import com.baidu.lbs.xinlingshou.model.AppealEvaluateListMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.photo.BrowsePhotoLineView;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.niceuilib.photo.ViewPhotoCombination;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class AppealCommentView extends LinearLayout {

    View mark;
    Button mBtnReplyOrderComment;
    Button mBtnSendCoupon;
    CommentContentView mViewEleCommentContent;
    CommentContentView mViewEleCommentRecontent;
    LinearLayout mLlCommnetWrapper;
    TextView mTvShopName;
    TextView mTvUserTel;
    ImageView mIvUserIcon;
    LinearLayout mLlPhotoWrapper;
    BrowsePhotoLineView mPhotoViewEleComment;
    TextView mTvCommentTime;
    ImageView mIvOrderInfoArrow;
    LinearLayout mTvOrderInfo;
    LinearLayout mLlHiddenOrderInfo;
    LinearLayout mLlTagWrapper;
    TextView mTvTagContent;
    LinearLayout mLlCouponTagWrapper;
    TextView mTvCouponContent;
    LinearLayout mLlRecouponTagWrapper;
    TextView mTvRecouponContent;
    TextView mTvOrderInfoText;
    private BigPhotoDialog bigPhotoDialog;
    /**
     * Reused across setData calls; showPhotos clears and refills it, so it holds only the photos
     * of the record shown now.
     */
    private List<BeanImageCanAdd> photoList = new ArrayList<>();
    private Context context;
    /**
     * Read by AppealClickListener at tap time, so a tap passes the shop name from the latest
     * setData call rather than the one in effect when the listener was built.
     */
    private String shopName;
    /**
     * Used for the appeal tap only when evaluatePresenter is null; each of the two setData
     * overloads leaves exactly one of the two set.
     */
    private UserEvaluateHistoryContract.ContractUserEvaluatePresenter presenter;
    /** Set instead of presenter when the card sits in the evaluation screen's appeal list. */
    private UserEvaluateContract.ContractUserEvaluatePresenter evaluatePresenter;
    private TextView appealView;
    LinearLayout mLlDishCommentWrapper;

    public AppealCommentView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AppealCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Removes existing children first so the card holds a single inflated layout; setData and
     * resetViews then work on the cached child views without looking them up again.
     */
    private void initView() {
        removeAllViews();
        // Inflated without a parent, so the root's layout_* attributes are dropped. addView below
        // attaches it at full width.
        View view = inflate(context, R.layout.view_ele_comment, null);
        mark = view.findViewById(R.id.view_mark);
        appealView = (TextView) view.findViewById(R.id.tv_appeal);
        mLlCommnetWrapper = (LinearLayout) view.findViewById(R.id.ll_comment_wrapper);
        mTvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
        mIvUserIcon = (ImageView) view.findViewById(R.id.iv_user_icon);
        mTvUserTel = (TextView) view.findViewById(R.id.tv_user_tel);
        mTvCommentTime = (TextView) view.findViewById(R.id.tv_comment_time);
        mViewEleCommentContent = (CommentContentView) view.findViewById(R.id.view_ele_comment_content);
        mViewEleCommentRecontent = (CommentContentView) view.findViewById(R.id.view_ele_comment_recontent);
        mLlPhotoWrapper = (LinearLayout) view.findViewById(R.id.ll_photo_container);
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
        mTvOrderInfoText = (TextView) view.findViewById(R.id.tv_order_info_text);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns every conditionally filled view to its empty, hidden state so nothing from the
     * previously bound record shows in the next one, and the order-info panel starts collapsed
     * with the down arrow. The appeal button stays visible with its fixed label but loses its
     * listener until setData finds order ratings.
     */
    private void resetViews() {
        appealView.setVisibility(GONE);
        mBtnReplyOrderComment.setVisibility(VISIBLE);
        mBtnReplyOrderComment.setOnClickListener(null);
        mViewEleCommentContent.setVisibility(GONE);
        mLlDishCommentWrapper.removeAllViews();
        mBtnReplyOrderComment.setText("申诉详情");
        mLlPhotoWrapper.setVisibility(GONE);
        mLlHiddenOrderInfo.setVisibility(GONE);
        mIvOrderInfoArrow.setImageResource(R.drawable.arrow_down_grey);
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
        mTvCommentTime.setText("");
        if (mPhotoViewEleComment != null) {
            mPhotoViewEleComment.setVisibility(GONE);
        }
    }

    /**
     * Binds for the evaluation screen. The delegated call sets evaluatePresenter to null, so the
     * assignment has to come after it; this leaves presenter null and routes taps here. With a
     * null item nothing is rebound, yet evaluatePresenter is still replaced.
     */
    public void setData(final AppealEvaluateListMo.RateAppealHistorysBean item, UserEvaluateContract.ContractUserEvaluatePresenter presenter) {
        setData(item, (UserEvaluateHistoryContract.ContractUserEvaluatePresenter) null);
        this.evaluatePresenter = presenter;
    }

    public void setData(final AppealEvaluateListMo.RateAppealHistorysBean item, UserEvaluateHistoryContract.ContractUserEvaluatePresenter presenter) {
        // A null item leaves the card showing whatever was bound before.
        if (item == null) {
            return;
        }
        resetViews();

        this.presenter = presenter;
        this.evaluatePresenter = null;
        // The shop name row shows only for supplier accounts with a non-empty name.
        if (!TextUtils.isEmpty(item.getShopName()) && LoginManager.getInstance().isSupplier()) {
            mTvShopName.setText(item.getShopName());
            mTvShopName.setVisibility(VISIBLE);
        } else {
            mTvShopName.setVisibility(GONE);
        }
        shopName = item.getShopName();
        // An empty username clears the previous text.
        mTvUserTel.setText(DataUtils.safe(item.getUsername()));
        if (item.getOrderRateInfos() != null && item.getOrderRateInfos().size() > 0) {
            // The first order rating supplies the card's time.
            mTvCommentTime.setText(DataUtils.safe(item.getOrderRateInfos().get(0).getRatingAt()));
            showOrderRateInfos(item.getOrderRateInfos());
            // rateId must parse as a long, or parseLong throws NumberFormatException during
            // binding. Without any order ratings no listener is set, and the visible button does
            // nothing when tapped.
            mBtnReplyOrderComment.setOnClickListener(new AppealClickListener(Long.parseLong(item.getRateId()), item.getShopId(),
                                                                             item.getIsOld()));
        }

        // 优先展示商品评价，没有时展示商品名称
        if (item.getOrderItemRateInfos() != null && item.getOrderItemRateInfos().size() > 0) {
            showOrderItemRateInfos(item.getOrderItemRateInfos());
        } else if (item.getItemNames() != null) {
            showItemNames(item.getItemNames());
        }
        showPhotos(item);

        String hideItemText = item.getHideItemText();
        // The hide text replaces the order-info label only when there are no item names. In that
        // case the arrow is hidden and no toggle is bound here.
        if (!StringUtil.isBlank(hideItemText) && (item.getItemNames() == null || item.getItemNames().size() == 0)) {
            mTvOrderInfoText.setText(hideItemText);
            mIvOrderInfoArrow.setVisibility(GONE);
        } else {
            mTvOrderInfoText.setText("订单信息");
            mIvOrderInfoArrow.setVisibility(VISIBLE);
            bindOrderInfoClick();
        }
        invalidate();
    }

    /**
     * Index 0 goes to the main content view and index 1 to the second one, with different flags
     * passed to CommentContentView. Later entries are ignored: for a list of three, the third is
     * never shown.
     */
    private void showOrderRateInfos(List<AppealEvaluateListMo.RateAppealHistorysBean.OrderRateInfosBean> appealItems) {
        for (int i = 0; i < appealItems.size(); i++) {
            if (i == 0) {
                mViewEleCommentContent.setData(appealItems.get(i), true);
                mViewEleCommentContent.setVisibility(VISIBLE);
            } else if (i == 1) {
                mViewEleCommentRecontent.setData(appealItems.get(i), false);
                mViewEleCommentRecontent.setVisibility(VISIBLE);
            }
        }
    }

    private void showPhotos(final AppealEvaluateListMo.RateAppealHistorysBean item) {
        // Cleared first so rebinding doesn't stack a second photo row.
        mLlPhotoWrapper.removeAllViews();
        if (item.getImageUrls() != null && item.getImageUrls().size() > 0) {
            mLlPhotoWrapper.setVisibility(VISIBLE);
            List<String> imageUrls = new ArrayList<>();
            for (int i = 0; i < item.getImageUrls().size(); i++) {
                // Each URL gets a fixed size query appended, so "a.jpg" becomes
                // "a.jpg?w=200&h=200".
                imageUrls.add(item.getImageUrls().get(i) + "?w=200&h=200");
            }
            photoList.clear();
            for (int i = 0; i < imageUrls.size(); i++) {
                photoList.add(new BeanImageCanAdd(imageUrls.get(i), false));
            }
            ViewPhotoCombination viewPhotoCombination = new ViewPhotoCombination(context);
            viewPhotoCombination.setCanSeeBigImage(true);
            // The combination gets a maximum list size of three and a single-line layout with
            // three per row, while photoList itself keeps every URL.
            viewPhotoCombination.setMaxImageListSize(3);
            viewPhotoCombination.setDataForSingleLine(photoList, 3);
            mLlPhotoWrapper.addView(viewPhotoCombination);
        } else {
            mLlPhotoWrapper.setVisibility(GONE);
        }
    }

    private void showOrderItemRateInfos(List<AppealEvaluateListMo.RateAppealHistorysBean.OrderItemRateInfosBean> orderItemRateInfos) {
        mLlDishCommentWrapper.removeAllViews();
        for (int i = 0; i < orderItemRateInfos.size(); i++) {
            AppealEvaluateListMo.RateAppealHistorysBean.OrderItemRateInfosBean bean = orderItemRateInfos.get(i);
            String name = DataUtils.safe(bean.getName()) + "：";
            String content = DataUtils.safe(bean.getRatingContent());
            // The name gets a full-width colon, and the color span covers only the name's
            // characters. For the name "Tea" and the content "ok", the text is "Tea：ok" and the
            // span covers 0 to 3, so the colon and the content keep the view's main_m color.
            SpannableString spannableString = new SpannableString(name + content);
            int nameLength = DataUtils.safe(bean.getName()).length();
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color_main_n)), 0, nameLength,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            TextView textView = new TextView(context);
            // setTextSize with a plain number uses scaled pixels, so this is 12sp; the margin
            // below spaces each row 10dp under the previous one.
            textView.setTextSize(12);
            textView.setTextColor(getResources().getColor(R.color.font_color_main_m));
            textView.setText(spannableString);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DisplayUtils.dip2px(10), 0, 0);
            textView.setLayoutParams(params);
            mLlDishCommentWrapper.addView(textView);
        }
    }

    /**
     * Fallback when there are no item ratings: one plain row per name, with the same size and
     * spacing as the rating rows.
     */
    private void showItemNames(List<String> names) {
        mLlDishCommentWrapper.removeAllViews();
        for (int i = 0; i < names.size(); i++) {
            String item = names.get(i);
            TextView textView = new TextView(context);
            textView.setTextSize(12);
            textView.setTextColor(getResources().getColor(R.color.font_color_main_m));
            textView.setText(item);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DisplayUtils.dip2px(10), 0, 0);
            textView.setLayoutParams(params);
            mLlDishCommentWrapper.addView(textView);
        }
    }

    private void bindOrderInfoClick() {
        // The same listener instance is set on every bind, so the toggle keeps no state of its own
        // beyond the panel's visibility.
        mTvOrderInfo.setOnClickListener(orderInfoClickListener);
    }

    private View.OnClickListener orderInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only GONE and VISIBLE are toggled; an INVISIBLE panel matches neither branch and is
            // left as it is.
            if (mLlHiddenOrderInfo.getVisibility() == GONE) {
                mLlHiddenOrderInfo.setVisibility(VISIBLE);
                mIvOrderInfoArrow.setImageResource(R.drawable.arrow_up_grey);
            } else if (mLlHiddenOrderInfo.getVisibility() == VISIBLE) {
                mLlHiddenOrderInfo.setVisibility(GONE);
                mIvOrderInfoArrow.setImageResource(R.drawable.arrow_down_grey);
            }

        }
    };

    /**
     * rateId, shopId and isOld are fixed when the listener is built, but shopName and both
     * presenters are read from the enclosing view at tap time. When evaluatePresenter is null,
     * presenter must be non-null, or the tap throws a NullPointerException.
     */
    public class AppealClickListener implements OnClickListener {
        private long rateId;
        private String shopId;
        private String isOld;

        public AppealClickListener(long rateId, String shopId, String old) {
            this.rateId = rateId;
            this.shopId = shopId;
            this.isOld = old;
        }

        @Override
        public void onClick(View v) {
            UTUtil.sendControlEventInPage("Page_Extend", "CommentAppeal", "a2141.7631823");
            if (evaluatePresenter != null) {
                evaluatePresenter.goToAppealDetail(context, shopId, rateId, shopName, isOld);
            } else {
                presenter.goToAppealDetail(context, shopId, rateId, shopName, isOld);
            }
        }
    }
}
