/*
 * Shows the first refund of an order as a card in the order detail screen: its status title and
 * time, fast-refund and full or partial tags, reason, extra note, up to five applicant photos, the
 * refunded count and amount, and a live timeout countdown. The public setOrderInfo overloads all
 * reach the four-argument version, which reads the first RefundOrderInfo, sets visibility and text
 * view by view, registers one listener on the shared MyCountDownTimer singleton that redraws the
 * countdown, and finally attaches the click handlers. Both the countdown listener and the click
 * handlers read fields set by that call, so it must run before they fire. The listener is removed
 * when the view leaves the window.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.goods.RefundDetailGoodDialog;
import com.baidu.lbs.xinlingshou.im.utils.StringUtil;
import com.baidu.lbs.xinlingshou.utils.MyCountDownTimer;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.widget.image.RoundImageView;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.RefundOrderInfo;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.niceuilib.photo.image_to_see.AdapterImageViewPagerWithTitle;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageWithTitle;
import com.valravel.ebai.niceuilib.photo.image_to_see.NiceForBigImageViewPager;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class NewFeedRefundView extends LinearLayout {

    private Context mContext;
    LinearLayout mLlView;
    TextView tvRefundTitle;
    TextView tvRefundTime;
    TextView tvRefundTgLeft;
    TextView tvRefundTagRight;
    RelativeLayout rlRefundReason;
    TextView tvRefundReasonDes;
    TextView tvRefundDes;
    TextView tvRefundNum;
    TextView tvRefundPrice;
    TextView tvRefundType;
    LinearLayout llRefundGoods;
    TextView tvRefundCountDownTime;
    View viewDottedLineUp;
    View viewDottedLine;
    View view15dp;
    /**
     * Number of timer notifications since the listener was last replaced; the countdown shows the
     * server's remaining time minus this value.
     */
    private int count = 0;

    LinearLayout llRefundImg;
    /**
     * The single thumbnail added in replace mode, kept so the next such call can remove it before
     * inserting its own at index 0.
     */
    private View addedRefundPic;

    private NiceDialog dialogForSee;

    private AdapterImageViewPagerWithTitle adapterForBigImage;
    private TextView title;
    private TextView indicator;
    private NiceForBigImageViewPager viewpager;

    private ImageView btnBack;
    private OrderInfo mOrderInfo;
    /**
     * The one listener this view keeps registered on the shared timer; it is kept so it can be
     * removed on rebind and on detach.
     */
    private MyCountDownTimer.OnCountDownListener listener;
    /**
     * The refund list from the last order that had one; the goods-row click opens a dialog for its
     * first entry.
     */
    private List<RefundOrderInfo> mRefundOrderInfoList;

    public NewFeedRefundView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public NewFeedRefundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Inflates with attachToRoot true, so the layout's root becomes a child of this view and every
     * lookup below searches that subtree.
     */
    private void init() {
        View view = View.inflate(mContext, R.layout.view_order_detail_new_refund, this);
        mLlView = (LinearLayout) view.findViewById(R.id.ll);
        tvRefundTitle = (TextView) view.findViewById(R.id.tv_refund_title);
        tvRefundTime = (TextView) view.findViewById(R.id.tv_refund_time);
        tvRefundTgLeft = (TextView) view.findViewById(R.id.tv_refund_tag_left);
        tvRefundTagRight = (TextView) view.findViewById(R.id.tv_refund_tag_right);
        rlRefundReason = (RelativeLayout) view.findViewById(R.id.rl_refund_reason);
        tvRefundReasonDes = (TextView) view.findViewById(R.id.tv_refund_reason_des);
        tvRefundDes = (TextView) view.findViewById(R.id.tv_refund_des);
        tvRefundNum = (TextView) view.findViewById(R.id.tv_refund_num);
        tvRefundPrice = (TextView) view.findViewById(R.id.tv_refund_price);
        tvRefundType = (TextView) view.findViewById(R.id.tv_refund_way);
        llRefundGoods = (LinearLayout) view.findViewById(R.id.ll_refund_goods);
        tvRefundCountDownTime = (TextView) view.findViewById(R.id.tv_refund_count_down_time);
        viewDottedLineUp = view.findViewById(R.id.view_dotted_line_up);
        viewDottedLine = view.findViewById(R.id.view_dotted_line);
        view15dp = view.findViewById(R.id.view_15dp);
        llRefundImg = (LinearLayout) view.findViewById(R.id.ll_refund_img);
    }

    /**
     * Sets the background of the inflated inner container, not of this view; it overloads
     * View.setBackground(Drawable) by an int resource id and does not override it.
     */
    public void setBackground(int drawableId) {
        mLlView.setBackgroundResource(drawableId);
    }

    /**
     * isLast selects the last-card background and drops the bottom padding; showDottelLineUp false
     * and toSearch false each force the 15dp spacer visible, and the first also shows the upper
     * dotted line.
     */
    public void setOrderInfo(OrderInfo orderInfo, boolean isLast, boolean showDottelLineUp, boolean toSearch) {
        // A null order changes nothing and attaches no click handlers.
        if (null == orderInfo) {
            return;
        }
        mOrderInfo = orderInfo;
        List<RefundOrderInfo> refundOrderInfoList = orderInfo.refundOrderInfoList;
        // An order without refunds still gets click handlers so the card opens the order page, but
        // every view keeps whatever state it had.
        if (refundOrderInfoList == null || refundOrderInfoList.size() <= 0) {
            setListener();
            return;
        }
        mRefundOrderInfoList = refundOrderInfoList;
        // Only the first refund entry drives the card; any further entries are ignored here.
        RefundOrderInfo refundOrderInfo = refundOrderInfoList.get(0);
        String refundOrderAction = refundOrderInfo.getRefundOrderAction();
        // Example: isLast true gives padding 2dp left and right and 0 at the bottom; otherwise the
        // bottom also gets 2dp.
        setPadding(DisplayUtils.dip2px(2.f), 0, DisplayUtils.dip2px(2.f), isLast ? 0 : DisplayUtils.dip2px(2.f));
        // No refund action means a gray background with the spacer shown; any action means a
        // yellow background with the spacer hidden, though the flags below may show it again.
        if (TextUtils.isEmpty(refundOrderAction)) {
            view15dp.setVisibility(View.VISIBLE);
            if (isLast) {
                setBackground(R.drawable.shape_rect_solid_gray_f5f6f7_half_mid);
            } else {
                setBackground(R.drawable.shape_rect_solid_gray_f5f6f7_half_bottom);
            }
        } else {
            view15dp.setVisibility(View.GONE);
            if (isLast) {
                setBackground(R.drawable.shape_rect_solid_yellow_fffaf0_half_mid);
            } else {
                setBackground(R.drawable.shape_rect_solid_yellow_fffaf0_half_bottom);
            }
        }
        if (!showDottelLineUp) {
            view15dp.setVisibility(View.VISIBLE);
            viewDottedLineUp.setVisibility(View.VISIBLE);
        }
        if (!toSearch) {
            view15dp.setVisibility(View.VISIBLE);
        }
        if (1 == refundOrderInfo.getFastRefund()) {
            tvRefundTgLeft.setVisibility(View.VISIBLE);
        } else {
            tvRefundTgLeft.setVisibility(View.GONE);
        }
        if (null != refundOrderInfo.getRefundOrderTimeLineList() && refundOrderInfo.getRefundOrderTimeLineList().size() > 0) {
            RefundOrderInfo.RefundOrderTimeLineListBean refundOrderTimeLineListBean = refundOrderInfo.getRefundOrderTimeLineList().get(0);
            // timeLineTime must be a decimal number string, or Long.parseLong throws
            // NumberFormatException. A time from today shows only the time; an older one shows day
            // and time joined by a space.
            if (StringUtil.isToday(Long.parseLong(refundOrderTimeLineListBean.getTimeLineTime()))) { //今日
                if (refundOrderTimeLineListBean.getTime() != null) {
                    tvRefundTime.setText(refundOrderTimeLineListBean.getTime());
                    tvRefundTime.setVisibility(VISIBLE);
                } else {
                    tvRefundTime.setVisibility(GONE);
                }
            } else { //非今日
                if (refundOrderTimeLineListBean.getDay() != null && refundOrderTimeLineListBean.getTime() != null) {
                    tvRefundTime.setText(refundOrderTimeLineListBean.getDay() + " " + refundOrderTimeLineListBean.getTime());
                    tvRefundTime.setVisibility(VISIBLE);
                } else {
                    tvRefundTime.setVisibility(GONE);
                }
            }
            if (refundOrderTimeLineListBean.getTitle() != null) {
                // With the fast-refund tag visible on the left, the title is fixed at 110dp wide.
                if (1 == refundOrderInfo.getFastRefund()) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvRefundTitle.getLayoutParams();
                    layoutParams.width = DisplayUtils.dip2px(110);
                    tvRefundTitle.setLayoutParams(layoutParams);
                }
                tvRefundTitle.setText(refundOrderTimeLineListBean.getTitle());
                tvRefundTitle.setVisibility(VISIBLE);
            } else {
                tvRefundTitle.setVisibility(GONE);
            }
        }

        // actualRefundType 0 gives a full tag and 1 a partial one; whetherReturnGoods "1" means
        // goods are returned and "0" refund only. Any other value leaves the right tag as it was.
        if (refundOrderInfo.actualRefundType == 0) {
            if ("1".equals(refundOrderInfo.getWhetherReturnGoods())) {
                tvRefundTagRight.setText("全部退货");
                tvRefundTagRight.setVisibility(VISIBLE);
            } else if ("0".equals(refundOrderInfo.getWhetherReturnGoods())) {
                tvRefundTagRight.setText("全部退款");
                tvRefundTagRight.setVisibility(VISIBLE);
            }
        } else if (refundOrderInfo.actualRefundType == 1) {
            if ("1".equals(refundOrderInfo.getWhetherReturnGoods())) {
                tvRefundTagRight.setText("部分退货");
                tvRefundTagRight.setVisibility(VISIBLE);
            } else if ("0".equals(refundOrderInfo.getWhetherReturnGoods())) {
                tvRefundTagRight.setText("部分退款");
                tvRefundTagRight.setVisibility(VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(refundOrderInfo.getReason())) {
            rlRefundReason.setVisibility(VISIBLE);
            tvRefundReasonDes.setVisibility(VISIBLE);
            tvRefundReasonDes.setText(refundOrderInfo.getReason());
        } else {
            rlRefundReason.setVisibility(GONE);
        }

        // True when there is no additional note; it switches the photo row into clear-and-append
        // mode and allows hiding the row when there are no photos.
        boolean hasAdd = false;
        if (!TextUtils.isEmpty(refundOrderInfo.getAdditionReason())) {
            tvRefundDes.setText(refundOrderInfo.getAdditionReason());
            tvRefundDes.setVisibility(VISIBLE);
        } else {
            tvRefundDes.setVisibility(GONE);
            hasAdd = true;
        }

        if (refundOrderInfo.getUserApplyPicsUrl() != null && refundOrderInfo.getUserApplyPicsUrl().size() > 0) {
            addRefundGoodsPics(getList(refundOrderInfo.getUserApplyPicsUrl()), hasAdd);
        } else {
            // When a note exists and there are no photos, the photo row's visibility is left as it
            // was.
            if (hasAdd) {
                llRefundImg.setVisibility(GONE);
            }
        }

        // The goods row needs both count and price; the inner null checks repeat this test and
        // always pass.
        if (refundOrderInfo.getRefundNum() != null && refundOrderInfo.getRefundPrice() != null) {
            llRefundGoods.setVisibility(VISIBLE);
            if (refundOrderInfo.getRefundNum() != null) {
                // Example: a refund count of "12" gives "退12件商品 退款金额"; both spans run from index 1
                // to 3, so only "12" is bold and drawn in black at alpha 0xd6.
                SpannableString str = new SpannableString(
                        "退" + refundOrderInfo.getRefundNum() + "件商品 " + "退款金额");
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        Color.parseColor("#d6000000"));
                str.setSpan(new StyleSpan(Typeface.BOLD), 1, refundOrderInfo.getRefundNum().length() + 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                str.setSpan(colorSpan, 1, refundOrderInfo.getRefundNum().length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvRefundNum.setText(str);
            }
            if (refundOrderInfo.getRefundPrice() != null) {
                tvRefundPrice.setText(refundOrderInfo.getRefundPrice());
                Util.setTextTypeface(mContext, tvRefundPrice, "fonts/AlibabaSans102-Bd.otf");
            }
            String refundType = "";
            // Return type "1" shows that the user ships the goods, "0" that the merchant picks
            // them up; anything else, or missing return info, shows an empty string.
            if (refundOrderInfo.getReturnGoodsInfo() != null && refundOrderInfo.getReturnGoodsInfo().getReturnGoodsType() != null) {
                if ("1".equals(refundOrderInfo.getReturnGoodsInfo().getReturnGoodsType())) {
                    refundType = "(用户自行寄出)";
                } else if ("0".equals(refundOrderInfo.getReturnGoodsInfo().getReturnGoodsType())) {
                    refundType = "(商家上门取货)";
                }
            }
            tvRefundType.setText(refundType);
        } else {
            llRefundGoods.setVisibility(GONE);
        }

        if (Util.isNumeric(String.valueOf(refundOrderInfo.getTimeOutLeftTime()))) {
            if (refundOrderInfo.getTimeOutLeftTime() != null) {
                final String autoDisagreeRefund;
                final String autoAgreeRefund;
                long timeOutLeftTime = refundOrderInfo.getTimeOutLeftTime();
                if (refundOrderInfo.getRefundOrderType() != null) {
                    // Refund order types 1 to 4 get the auto-agree-and-refund wording and an
                    // immediate render. Types 5 and 6 pick their wording from the refund action
                    // and, for action "3", from the return goods status, so the same timeout can
                    // mean approving the return, assuming the goods were collected, or refunding.
                    if (refundOrderInfo.getRefundOrderType() == 1
                            || refundOrderInfo.getRefundOrderType() == 2
                            || refundOrderInfo.getRefundOrderType() == 3
                            || refundOrderInfo.getRefundOrderType() == 4) {
                        autoDisagreeRefund = "内未处理，系统将自动同意并退款";
                        autoAgreeRefund = "超时未处理，系统已自动同意并退款";
                        setTimeText(timeOutLeftTime, autoDisagreeRefund, autoAgreeRefund);
                    } else if ((refundOrderInfo.getRefundOrderType() == 5
                            || refundOrderInfo.getRefundOrderType() == 6) && "2".equals(refundOrderAction)) {

                        autoDisagreeRefund = "内未处理，系统将自动同意退货申请";
                        autoAgreeRefund = "商户未操作，系统已自动同意退货申请";
                        setTimeText(timeOutLeftTime, autoDisagreeRefund, autoAgreeRefund);
                    } else if ((refundOrderInfo.getRefundOrderType() == 5
                            || refundOrderInfo.getRefundOrderType() == 6) && "3".equals(refundOrderAction)) {
                        if (refundOrderInfo.getReturnGoodsStatus() == 1004
                                && refundOrderInfo.getReturnGoodsInfo().getReturnGoodsType().equals("0")) {
                            autoDisagreeRefund = "内未处理，系统将默认商户已取回货物";
                            autoAgreeRefund = "商户未操作，系统已默认商户已取回货物";
                            setTimeText(timeOutLeftTime, autoDisagreeRefund, autoAgreeRefund);
                        } else if (refundOrderInfo.getReturnGoodsStatus() == 1005) {
                            autoDisagreeRefund = "内未处理，系统将自动同意并退款";
                            autoAgreeRefund = "超时未处理，系统已自动同意并退款";
                            setTimeText(timeOutLeftTime, autoDisagreeRefund, autoAgreeRefund);
                        } else {
                            // In this fall-through case and the two below, no text is set yet; the
                            // countdown first appears on the next timer notification.
                            autoDisagreeRefund = "内未处理，系统将自动同意并退款";
                            autoAgreeRefund = "超时未处理，系统已自动同意并退款";
                        }
                    } else {
                        autoDisagreeRefund = "内未处理，系统将自动同意并退款";
                        autoAgreeRefund = "超时未处理，系统已自动同意并退款";
                    }
                } else {
                    autoDisagreeRefund = "内未处理，系统将自动同意并退款";
                    autoAgreeRefund = "超时未处理，系统已自动同意并退款";
                }
                // Removing the old listener before adding the new one keeps a single registration
                // per view even when it is bound again, and resetting count restarts the offset.
                MyCountDownTimer.getInstance().removeListener(listener);
                count = 0;
                // count++ uses the value and then increments, so with a remaining time of 90 the
                // notifications show 90, 89, 88 and so on; below zero the overdue text is shown
                // instead.
                listener = () -> setTimeText(timeOutLeftTime - count++, autoDisagreeRefund, autoAgreeRefund);
                MyCountDownTimer.getInstance().addListener(listener);
            }
        } else {
            tvRefundCountDownTime.setVisibility(GONE);
        }
        // With no refund action the photo row, goods row and countdown are hidden, whatever the
        // steps above set.
        if (TextUtils.isEmpty(refundOrderAction)) {
            llRefundImg.setVisibility(GONE);
            llRefundGoods.setVisibility(GONE);
            tvRefundCountDownTime.setVisibility(GONE);
        }

        // Attached last so the handlers read the mOrderInfo and refund list set above.
        setListener();
    }

    /**
     * Wraps each URL as an image bean with an empty title, in the same order.
     */
    private List<BeanImageWithTitle> getList(List<String> list) {
        List<BeanImageWithTitle> beanList = new ArrayList<>();
        for (String s : list) {
            BeanImageWithTitle bean = new BeanImageWithTitle("", s);
            beanList.add(bean);
        }
        return beanList;
    }

    private void setListener() {
        mLlView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order's detail page through ERouter, using the order id read from
                // mOrderInfo when the click happens.
                String s = "shopkeeper://native?pageName=orderConverseDetailInfo&orderId="
                        + mOrderInfo.order_basic.order_id;
                ERouter.route(mContext, s);
            }
        });
        llRefundGoods.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored refund list the goods-row click does nothing.
                if (mRefundOrderInfoList != null && mRefundOrderInfoList.size() > 0) {
                    new RefundDetailGoodDialog().showRefundDetail(mContext, mOrderInfo, mRefundOrderInfoList.get(0));
                }
            }
        });

    }


    /**
     * Passes showDottelLineUp false and toSearch true, so the spacer and the upper dotted line are
     * shown.
     */
    public void setOrderInfo(OrderInfo orderInfo, boolean isLast) {
        setOrderInfo(orderInfo, isLast, false, true);
    }

    /**
     * Passes true for the dotted-line flag and this method's showDottelLineUp argument as
     * toSearch, so false here shows the spacer.
     */
    public void setOrderInfo(OrderInfo orderInfo, boolean isLast, boolean showDottelLineUp) {
        setOrderInfo(orderInfo, isLast, true, showDottelLineUp);
    }

    /**
     * toSearch is always false here, so the spacer is always shown.
     */
    public void setOrderRecordInfo(OrderInfo mOrderInfo, boolean isLast, boolean showDottelLineUp) {
        setOrderInfo(mOrderInfo, isLast, showDottelLineUp, false);
    }

    private void setTimeText(long timeOutleftTime, String autoDisagreeRefund) {
        String timeString = Util.seconds2Time(Math.abs(timeOutleftTime));
        if (timeOutleftTime < 0) {
            tvRefundCountDownTime.setText(autoDisagreeRefund);
        } else {
            tvRefundCountDownTime.setText(String.format("%1$s" + autoDisagreeRefund, timeString));
        }
    }

    //timeOutleftTime 超时剩余时间
    //disAgreeRefund 未超时时跟在倒计时后的文案
    //autoDisagreeRefund 超时后显示的文案
    private void setTimeText(long timeOutleftTime, String disAgreeRefund, String autoDisagreeRefund) {
        // Each call makes the countdown visible, even if it was hidden earlier.
        tvRefundCountDownTime.setVisibility(View.VISIBLE);
        String timeString = Util.seconds2Time(Math.abs(timeOutleftTime));
        if (timeOutleftTime < 0) {
            // A negative time means the deadline has passed: the clock icon is removed and only
            // the overdue text is shown.
            tvRefundCountDownTime.setCompoundDrawables(null, null, null, null);
            tvRefundCountDownTime.setText(autoDisagreeRefund);
        } else {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_return_good_time);
            // Compound drawables set with setCompoundDrawables need explicit bounds, so the icon
            // is sized to its minimum width and height.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvRefundCountDownTime.setCompoundDrawables(drawableLeft, null, null, null);
            tvRefundCountDownTime.setCompoundDrawablePadding(DisplayUtils.dip2px(5.0f));
            // The formatted time string from Util.seconds2Time goes first, and the wording follows
            // it directly.
            tvRefundCountDownTime.setText(String.format("%1$s" + disAgreeRefund, timeString));
        }
    }

    /**
     * Removing the listener here stops the singleton timer from calling into this view, and
     * keeping a reference to it, once the view is off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        MyCountDownTimer.getInstance().removeListener(listener);
        super.onDetachedFromWindow();
    }

    //添加退款商品图片
    private void addRefundGoodsPics(List<BeanImageWithTitle> feedContentImageBeans, boolean hasAdd) {
        // An empty or null list leaves the row as it is.
        if (feedContentImageBeans == null || feedContentImageBeans.size() == 0) {
            return;
        }

        if (hasAdd) {
            // In append mode the row is cleared first, so repeated binds do not pile up
            // thumbnails.
            llRefundImg.removeAllViews();
        }

        // With hasAdd false, only one thumbnail is added, at index 0, in place of the one an earlier
        // call added; the row's other children are kept. With hasAdd true, up to showNumber
        // thumbnails are appended after clearing the row.
        int showNumber = 5;
        int feedSize = 1;
        if (hasAdd) {
            if (feedContentImageBeans.size() > showNumber) {
                feedSize = showNumber;
            } else {
                feedSize = feedContentImageBeans.size();
            }
        }

        for (int x = 0; x < feedSize; x++) {
            String url = feedContentImageBeans.get(x).getNormal_url();
            // Inflated against this view without attaching, so the item gets layout params while
            // the row decides where it goes.
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.rv_item_product_return_img, this, false);
            final RoundImageView imageView = (RoundImageView) rootView.findViewById(R.id.iv_product_img);
            ImageLoader.loadImage(mContext, url, R.drawable.icon_shopwindow_empty, R.drawable.icon_shopwindow_empty, imageView);
            TextView ivProductNum = (TextView) rootView.findViewById(R.id.iv_product_num);
            TextView ivProductShade = (TextView) rootView.findViewById(R.id.iv_product_shade);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivProductShade.getLayoutParams();
            layoutParams.leftMargin = 0;
            ivProductShade.setLayoutParams(layoutParams);
            // Example: in replace mode with 4 photos the single thumbnail shows "+3". In append
            // mode with 8 photos the fifth thumbnail shows "+3"; with exactly 5 no badge appears.
            if (!hasAdd && feedContentImageBeans.size() > 1
                    || hasAdd && x == feedSize - 1 && feedContentImageBeans.size() > showNumber) {
                ivProductNum.setVisibility(VISIBLE);
                ivProductShade.setVisibility(VISIBLE);
                ivProductNum.setText("+" + (feedContentImageBeans.size() - feedSize));
            }
            if (!hasAdd) {
                // Replace mode keeps one thumbnail from this path: the previous one is removed and
                // the new one goes first in the row.
                llRefundImg.removeView(addedRefundPic);
                addedRefundPic = rootView;
                llRefundImg.addView(rootView, 0);
            } else {
                llRefundImg.addView(rootView);
            }
        }
    }

    private void showBigImageDialog(List<BeanImageWithTitle> beans, int currentItem) {
        View dialogView = View.inflate(mContext, R.layout.photo_for_big_image_with_title, null);
        title = (TextView) dialogView.findViewById(R.id.item_title);
        indicator = (TextView) dialogView.findViewById(R.id.indicator);
        viewpager = (NiceForBigImageViewPager) dialogView.findViewById(R.id.viewpager);
        btnBack = (ImageView) dialogView.findViewById(R.id.btn_back);

        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogForSee != null) {
                    dialogForSee.dismiss();
                }
            }
        });
        ViewHolder holder = new ViewHolder(dialogView);
        NiceDialogBuilder params = NiceDialog.newDialog(mContext);
        params.setPriority(100)
                .setContentHolder(holder)
                .setMargin(0, 0, 0, 0)
                .setPadding(0, 0, 0, 0)
                .setCancelable(true)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(@NonNull NiceDialog dialog) {
                        dialogForSee = null;
                    }
                })
                .setGravity(Gravity.CENTER);
        if (dialogForSee == null) {
            dialogForSee = params.create();
        }
        dialogForSee.show();

        adapterForBigImage = new AdapterImageViewPagerWithTitle(mContext, beans);
        viewpager.setAdapter(adapterForBigImage);
        viewpager.setOffscreenPageLimit(1);
        viewpager.setCurrentItem(currentItem);

        //设置初始标题
        title.setText(beans.get(currentItem).getTitle());
        //设置初始指示器
        indicator.setText((currentItem + 1) + "/" + beans.size());
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //设置切换的标题
                title.setText(beans.get(position).getTitle());
                //设置切换的指示器
                indicator.setText((position + 1) + "/" + beans.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
