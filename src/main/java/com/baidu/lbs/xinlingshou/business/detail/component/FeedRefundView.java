/*
 * Shows one refund record of an order inside the order detail screen, chosen from the order's
 * in-progress refund requests or, failing those, its finished refund logs. setOrderInfo decides
 * whether the view is shown, picks the background and divider lines, and hands the first chosen
 * record to showRefundItem. showRefundItem fills the title, reason, price row and photos, and
 * starts a countdown listener on the shared MyCountDownTimer. For return-goods records it then
 * calls setReturnGoodsLayout, which restyles the same widgets. Photo taps open either a preview
 * activity or a paged dialog built by showBigImageDialog.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.OrderDetailPresenter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.utils.MyCountDownTimer;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.web.webview.WebImgPreviewActivity;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.image.BitmapCircleUtil;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.niceuilib.photo.image_to_see.AdapterImageViewPagerWithTitle;
import com.valravel.ebai.niceuilib.photo.image_to_see.NiceForBigImageViewPager;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageWithTitle;
import com.valravel.ebai.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import me.ele.pay.ui.util.DimenUtil;

/**
 * Every widget field is bound once in init from the inflated layout and then re-set on each bind,
 * so a setting left unchanged by a later bind carries over from the earlier one.
 */
public class FeedRefundView extends LinearLayout {

    private Context mContext;
    LinearLayout mLlView;
    RelativeLayout rl_refund_price_and_num, rl_refund_title_container;
    TextView mTvTitle, mTvTotalCount, mTvRefundPrice, mTvRefundPriceTitle, tv_create_time, tv_refund_status_time;
    ImageView mIvShow;
    LinearLayout mLlDishWrapper;
    LinearLayout  mLlShowOrClose;
    TextView tv_refund_reason, tv_deal_with_refund_tips;
    View view_15dp, view_dotted_line, view_dotted_line_up;
    LinearLayout returnAddressBg;
    TextView refundReasionTitle, refundReasionLine,refundPriceLine;
    LinearLayout reasonWrapper;
    RelativeLayout refundStyle;
    ImageView icon_return_good_time;
    RelativeLayout icon_return_good_time_content;
    TextView refund_style_count, rl_refund_style_title_price, return_good_tips;
    LinearLayout ll_reason_see_all;

    /**
     * The one countdown callback this view has registered with the shared timer; it is replaced on
     * each counting bind and must be removed before it is replaced, or the old callback keeps
     * writing into the tip text.
     */
    private MyCountDownTimer.OnCountDownListener listener;
    /**
     * Ticks seen by the countdown listener. The listener increments it once per tick, and each new
     * countdown resets it.
     */
    private int count = 0;
    /**
     * Stored through setmPresenter; no method shown here reads it.
     */
    private OrderDetailPresenter mPresenter;

    public void setmPresenter(OrderDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public FeedRefundView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public FeedRefundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // The layout is inflated with this view as the parent and attached to it, so every
        // findViewById below searches the inflated children.
        View view = View.inflate(mContext, R.layout.view_order_detail_refund, this);
        mLlView = (LinearLayout) view.findViewById(R.id.ll);
        rl_refund_price_and_num = view.findViewById(R.id.rl_refund_price_and_num);
        rl_refund_title_container = view.findViewById(R.id.rl_refund_title_container);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mIvShow = (ImageView) view.findViewById(R.id.iv_show);
        mTvTotalCount = (TextView) view.findViewById(R.id.tv_total_count);
        mTvRefundPrice = (TextView) view.findViewById(R.id.tv_refund_price);
        mTvRefundPriceTitle = (TextView) view.findViewById(R.id.tv_refund_price_title);
        tv_create_time = (TextView) view.findViewById(R.id.tv_create_time);
        tv_refund_status_time = (TextView) view.findViewById(R.id.tv_refund_status_time);
        mLlDishWrapper = (LinearLayout) view.findViewById(R.id.ll_dish_wrapper);
        mLlShowOrClose = (LinearLayout) view.findViewById(R.id.ll_show_or_close);
        tv_refund_reason = (TextView) view.findViewById(R.id.tv_refund_reason);
        tv_deal_with_refund_tips = (TextView) view.findViewById(R.id.tv_deal_with_refund_tips);
        ll_reason_see_all = view.findViewById(R.id.ll_reason_see_all);
        view_15dp = view.findViewById(R.id.view_15dp);
        view_dotted_line = view.findViewById(R.id.view_dotted_line);
        view_dotted_line_up = view.findViewById(R.id.view_dotted_line_up);
        returnAddressBg = view.findViewById(R.id.return_address_bg);
        refundReasionTitle = view.findViewById(R.id.tv_refund_reason_title);
        refundReasionLine = view.findViewById(R.id.tv_refund_reason_line);
        refundPriceLine = view.findViewById(R.id.tv_refund_price_line);
        reasonWrapper = view.findViewById(R.id.tv_refund_reason_wrapper);
        refundStyle = view.findViewById(R.id.rl_refund_style);
        icon_return_good_time = view.findViewById(R.id.icon_return_good_time);
        icon_return_good_time_content = view.findViewById(R.id.icon_return_good_time_content);
        refund_style_count = view.findViewById(R.id.refund_style_count);
        rl_refund_style_title_price = view.findViewById(R.id.rl_refund_style_title_price);
        return_good_tips = view.findViewById(R.id.return_good_tips);
    }

    /**
     * 设置背景
     */
    public void setBackground(int resId) {
        // Only the inner root layout gets the resource, not this LinearLayout itself; setOrderInfo
        // and setReturnGoodsLayout both pick the drawable through this method.
        mLlView.setBackgroundResource(resId);
    }

    /**
     * Implemented by the host to react to the goods-detail row; it receives the record that was
     * bound when the click listener was set.
     */
    public interface onSeeShopInfoClickListener {
        void onSeeDetailClick(OrderInfo.OrderBasic.RefundReqInfo refundReqInfo);
    }

    /**
     * Implemented by the host to react to the return-method row that setReturnGoodsLayout shows
     * for return-goods records.
     */
    public interface onReturnGoodClickListener {
        void onReturnGoodClick(OrderInfo.OrderBasic.RefundReqInfo refundReqInfo);
    }

    /**
     * Implemented by the host to react to taps on the title row when showRefundItem gives it an
     * arrow.
     */
    public interface onTitleClickListener {
        void onTitleClick();
    }

    /**
     * Treats the view as neither the top item nor above another item: isTopLayout is false and
     * isBottomLayout is true.
     */
    public boolean setOrderInfo(boolean isAccomplishLayout, OrderInfo info) {
        return setOrderInfo(isAccomplishLayout, info, false, true);
    }

    /**
     * Always uses the accomplish layout, with the caller choosing top and bottom placement.
     */
    public boolean setOrderInfo(OrderInfo info, boolean isTopLayout, boolean isBottomLayout) {
        return setOrderInfo(true, info, isTopLayout, isBottomLayout);
    }

    /**
     * Fixes isBottomLayout to true, so the lower dashed line and spacer are never turned on by the
     * bottom-placement check.
     */
    public boolean setOrderRecordInfo(OrderInfo info, boolean isAccomplishLayout, boolean isTopLayout) {
        return setOrderInfo(isAccomplishLayout, info, isTopLayout, true);
    }

    /**
     * Returns whether anything is shown. The record is picked in this order: the first entry of
     * refund_req_info if that list has entries, otherwise the first entry of refund_logs. The view
     * is hidden and false is returned only when info, order_basic, or both lists are null or
     * empty.
     */
    public boolean setOrderInfo(boolean isAccomplishLayout, OrderInfo info, boolean isTopLayout, boolean isBottomLayout) {
        if (info == null || info.order_basic == null
                || ((info.order_basic.refund_req_info == null || info.order_basic.refund_req_info.size() <= 0)
                && (info.order_basic.refund_logs == null || info.order_basic.refund_logs.size() <= 0))) {
            ViewUtils.hideView(this);
            return false;
        }

        // Must come before the early returns of showRefundItem's branches so a view hidden by an
        // earlier empty bind becomes visible again.
        ViewUtils.showView(this);

        // Nothing in this class hides view_dotted_line_up again, so once a non-top bind has shown
        // it, it stays visible on later binds of the same view.
        if (!isTopLayout) {
            //未完结进行中退款显示上虚线
            view_dotted_line_up.setVisibility(View.VISIBLE);
        }

        // In-progress branch. The yellow drawables mark an open request, and the _mid and _bottom
        // variants are chosen by isAccomplishLayout.
        if (info.order_basic.refund_req_info != null && info.order_basic.refund_req_info.size() > 0) {

            //有进行中退款单
            if (isAccomplishLayout) {
                setBackground(R.drawable.shape_rect_solid_yellow_fffaf0_half_mid);
                // The top item has no gap above it; any other item gets the 15dp spacer.
                if (isTopLayout) {
                    //未完结进行中退款在第一条
                    view_15dp.setVisibility(View.GONE);
                } else {
                    view_15dp.setVisibility(View.VISIBLE);
                }
                // When another item follows below, the spacer and lower dashed line are both
                // forced on, even for the top item, which overrides the GONE set just above.
                if (!isBottomLayout) {
                    view_15dp.setVisibility(View.VISIBLE);
                    view_dotted_line.setVisibility(View.VISIBLE);
                }
            } else {
                setBackground(R.drawable.shape_rect_solid_yellow_fffaf0_half_bottom);
            }

            // The arrow is hidden when refund_logs has at most one entry. For example, one request
            // and three logs gives hideIcon false, so the title gets an arrow. The caller's
            // isTopLayout arrives as showRefundItem's isAccomplishLayout, and only this branch
            // allows a countdown.
            showRefundItem(info.order_basic.refund_req_info.get(0),
                    true, info.order_basic.refund_logs == null || info.order_basic.refund_logs.size() <= 1, isTopLayout, true);
        } else if (info.order_basic.refund_logs != null && info.order_basic.refund_logs.size() > 0) {

            //无进行中退款单，但是存在已完结退款单，显示已完结退款单第一条
            if (isAccomplishLayout) {
                setBackground(R.drawable.shape_rect_solid_white_ffffff_half_mid);
                if (isTopLayout) {
                    view_dotted_line.setVisibility(View.VISIBLE);
                }
            } else {
                setBackground(R.drawable.shape_rect_solid_white_ffffff_half_bottom);
            }

            // Finished-log branch. Only the first log is shown; the others are reached through the
            // title click handled by the host.
            OrderInfo.OrderBasic.RefundReqInfo refundReqInfo = info.order_basic.refund_logs.get(0);

            // A single log is rendered through the request path with no arrow and no countdown.
            // With two or more logs the non-request path runs with the arrow, so one log gives
            // (true, true) and five logs give (false, false).
            if (info.order_basic.refund_logs.size() == 1) {
                showRefundItem(refundReqInfo, true, true, isTopLayout, false);
            } else {
                showRefundItem(refundReqInfo, false, false, isTopLayout, false);
            }

        }

        return true;
    }

    /**
     * isRequest selects the full layout with price, photos and countdown. hideIcon suppresses the
     * title arrow. isAccomplishLayout receives setOrderInfo's isTopLayout, and canCountDown is
     * true only for in-progress requests.
     */
    private void showRefundItem(OrderInfo.OrderBasic.RefundReqInfo refundTimeRecord, boolean isRequest, boolean hideIcon, boolean isAccomplishLayout,boolean canCountDown) {
        // Read from the record before any null check, so the caller must pass a non-null record;
        // both callers take it from a list they have checked is non-empty.
        mTvTitle.setText(refundTimeRecord.title);


        if (!TextUtils.isEmpty(refundTimeRecord.reason)) {
            String reason = refundTimeRecord.reason;

            //退货类型去掉“退款原因：”和“退货原因：”
            if ("AFTER_SALE_PART_RETURN_GOODS".equals(refundTimeRecord.refundOrderType) ||
                    "AFTER_SALE_ALL_RETURN_GOODS".equals(refundTimeRecord.refundOrderType)) {
                if (reason.indexOf("退款原因：") != -1) {
                    reason = reason.replace("退款原因：", "");
                }
                if (reason.indexOf("退货原因：") != -1) {
                    reason = reason.replace("退货原因：", "");
                }
            }

            tv_refund_reason.setText(reason);

            ViewUtils.showView(tv_refund_reason);
        } else {
            ViewUtils.hideView(tv_refund_reason);
        }
        //有退款项
        if (isRequest) {

            //未完结退款
            if (isAccomplishLayout) {
                mTvTitle.setTextColor(Color.parseColor("#DD3429"));
                tv_refund_reason.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                tv_refund_reason.setEllipsize(TextUtils.TruncateAt.END);

                //原因被截断时显示“查看全部”
                tv_refund_reason.post(new Runnable() {
                    @Override
                    public void run() {

                        // getLayout is null if the text view has not been laid out yet, for
                        // example while it is hidden; the check is then skipped and no link is
                        // shown.
                        Layout layout = tv_refund_reason.getLayout();
                        if (layout == null)
                            return;

                        // A positive ellipsis count on the last visible line means the reason was
                        // cut off. The link is not offered for return-goods types, whose reason
                        // uses its own layout.
                        int ellipsisCount = layout.getEllipsisCount(tv_refund_reason.getLineCount() - 1);
                        if (ellipsisCount > 0
                                && !"AFTER_SALE_PART_RETURN_GOODS".equals(refundTimeRecord.refundOrderType)
                                && !"AFTER_SALE_ALL_RETURN_GOODS".equals(refundTimeRecord.refundOrderType)) {

                            ll_reason_see_all.setVisibility(VISIBLE);
                            ll_reason_see_all.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Lifting the line limit lets the text view grow to show the
                                    // whole reason; the link hides itself because it has nothing
                                    // left to reveal.
                                    tv_refund_reason.setMaxLines(Integer.MAX_VALUE);

                                    ll_reason_see_all.setVisibility(View.GONE);

                                }
                            });
                        }

                    }
                });

            }

            // The arrow and the title click appear only when hideIcon is false and the view is not
            // the top item.
            if(!hideIcon && !isAccomplishLayout) {

                //退款红色字体下是否需要箭头
                Drawable nav_up = getResources().getDrawable(R.drawable.arrow_right_new);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to the drawable's own minimum size first.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                mTvTitle.setCompoundDrawables(null, null, nav_up, null);

                // The listener field is read when the row is tapped, not when it is bound, so a
                // listener set after binding still receives the click.
                rl_refund_title_container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onTitleClickListener != null) {
                            onTitleClickListener.onTitleClick();
                        }
                    }
                });

            }else {
                mTvTitle.setCompoundDrawables(null, null, null, null);
            }

            // Both time fields get the same text, but only the create-time field is shown on this
            // path; setReturnGoodsLayout later swaps which one is visible.
            ViewUtils.showView(tv_create_time);
            tv_create_time.setText(refundTimeRecord.time);
            tv_refund_status_time.setText(refundTimeRecord.time);
            ViewUtils.hideView(tv_refund_status_time);

            // For whole-order refund types, the count and amount row is hidden, so no goods-detail
            // click is bound for them.
            if ("ON_SALE_ALL_REFUND".equals(refundTimeRecord.refundOrderType)
                    || "AFTER_SALE_ALL_REFUND".equals(refundTimeRecord.refundOrderType)) {
                //全部退款隐藏退款件数和钱数栏
                rl_refund_price_and_num.setVisibility(View.GONE);
            } else {

                rl_refund_price_and_num.setVisibility(View.VISIBLE);

                mTvRefundPrice.setText(refundTimeRecord.refundPrice);
                // Builds the label from refundNum as it stands; a null refundNum shows as the text
                // "null".
                mTvTotalCount.setText("退款商品(" + refundTimeRecord.refundNum + "件)");

                // Replaces any earlier click listener, so the click always reports the record from
                // the latest bind.
                mLlShowOrClose.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSeeShopInfoClickListener != null) {
                            onSeeShopInfoClickListener.onSeeDetailClick(refundTimeRecord);
                        }
                    }
                });
            }



            // The photo strip is only filled when the record has applicant pictures; otherwise the
            // strip is hidden and keeps its old children.
            if (CollectionUtil.isEmpty(refundTimeRecord.userApplyPicsUrl)) {
                ViewUtils.hideView(mLlDishWrapper);
            } else {
                ViewUtils.showView(mLlDishWrapper);
                addRefundPics(refundTimeRecord.userApplyPicsUrl);
            }

            //退款倒计时逻辑 start
            String tip = "信息未获取到，请刷新重试", expiredTip = "信息未获取到，请刷新重试";
            //开始退款倒计时
            if (refundTimeRecord != null && refundTimeRecord.refundActionType != null) {
                // Countdown. Only the three action types listed can count down; any other non-null
                // action hides the tip and clock icon. With a null action type, the tip views keep
                // their state from the previous bind.
                if (refundTimeRecord.refundActionType.equals("ACTION_REFUND")
                        || refundTimeRecord.refundActionType.equals("ACTION_RETURN_GOODS")
                        || refundTimeRecord.refundActionType.equals("ACTION_RETURN_GOODS_REFUND")) {

                   // Finished logs passed in with canCountDown false never start a timer, even
                   // when their action type matches.
                   if(!canCountDown){
                       tv_deal_with_refund_tips.setVisibility(View.GONE);
                       tv_deal_with_refund_tips.setText("");
                       icon_return_good_time.setVisibility(GONE);
                   }else {
                       // endTime is only checked to be numeric; the countdown itself starts from
                       // timeOutLeftTime.
                       if(Util.isNumeric(refundTimeRecord.endTime)) {
                           // With a numeric endTime but no timeOutLeftTime, nothing below runs and
                           // the tip views keep whatever the previous bind left.
                           if (refundTimeRecord.timeOutLeftTime != null) {
                               long leftTime = refundTimeRecord.timeOutLeftTime;
                               icon_return_good_time_content.setVisibility(View.GONE);
                               tv_deal_with_refund_tips.setVisibility(View.GONE);
                               icon_return_good_time.setVisibility(View.GONE);
                               // All three countdown views are hidden first and shown again only
                               // by a matching case, so unmatched type combinations show no tip.
                               // The timer listener is still registered for them below, using the
                               // fallback text.
                               if (refundTimeRecord != null && refundTimeRecord.refundOrderType != null) {
                                   if (refundTimeRecord.refundOrderType.equals("ON_SALE_ALL_REFUND")
                                           || refundTimeRecord.refundOrderType.equals("ON_SALE_PART_REFUND")
                                           || refundTimeRecord.refundOrderType.equals("AFTER_SALE_ALL_REFUND")
                                           || refundTimeRecord.refundOrderType.equals("AFTER_SALE_PART_REFUND")) {

                                       // The four plain refund types share one tip. The remaining
                                       // time is placed before the tip text, and the expired text
                                       // replaces it entirely.
                                       tip = "内未处理，将自动同意并退款";
                                       expiredTip = "超时未处理，系统已自动同意并退款";
                                       icon_return_good_time_content.setVisibility(View.VISIBLE);
                                       tv_deal_with_refund_tips.setVisibility(View.VISIBLE);
                                       icon_return_good_time.setVisibility(View.VISIBLE);
                                       setTimeText(leftTime, refundTimeRecord, tip, expiredTip);

                                   } else if ((refundTimeRecord.refundOrderType.equals("AFTER_SALE_ALL_RETURN_GOODS")
                                           || refundTimeRecord.refundOrderType.equals("AFTER_SALE_PART_RETURN_GOODS"))
                                           && refundTimeRecord.refundActionType.equals("ACTION_RETURN_GOODS")) {

                                       // A return-goods record still waiting for the merchant to
                                       // accept the return gets the auto-accept tip.
                                       tip = "内未处理，系统将自动同意退货申请";
                                       expiredTip = "商户未操作，系统已自动同意退货申请";
                                       icon_return_good_time_content.setVisibility(View.VISIBLE);
                                       tv_deal_with_refund_tips.setVisibility(View.VISIBLE);
                                       icon_return_good_time.setVisibility(View.VISIBLE);
                                       setTimeText(leftTime, refundTimeRecord, tip, expiredTip);
                                   } else if ((refundTimeRecord.refundOrderType.equals("AFTER_SALE_ALL_RETURN_GOODS")
                                           || refundTimeRecord.refundOrderType.equals("AFTER_SALE_PART_RETURN_GOODS"))
                                           && refundTimeRecord.refundActionType.equals("ACTION_RETURN_GOODS_REFUND")) {

                                       // For a return-goods record at the refund step, the tip
                                       // depends on returnGoodsStatus and on returnGoodsType,
                                       // where 0 means merchant pickup per the comment further
                                       // down. Other status values leave the countdown views
                                       // hidden.
                                       if (refundTimeRecord.returnGoodsStatus.equals("1004")
                                               && refundTimeRecord.returnGoodsInfo.returnGoodsType.equals("0")) {

                                           tip = "内未处理，系统将默认商户已取回货物";
                                           expiredTip = "商户未操作，系统已默认商户已取回货物";
                                           icon_return_good_time_content.setVisibility(View.VISIBLE);
                                           tv_deal_with_refund_tips.setVisibility(View.VISIBLE);
                                           icon_return_good_time.setVisibility(View.VISIBLE);
                                           setTimeText(leftTime, refundTimeRecord, tip, expiredTip);
                                       } else if (refundTimeRecord.returnGoodsStatus.equals("1005")) {

                                           tip = "内未处理，系统将自动同意并退款";
                                           expiredTip = "超时未处理，系统已自动同意并退款";
                                           icon_return_good_time_content.setVisibility(View.VISIBLE);
                                           tv_deal_with_refund_tips.setVisibility(View.VISIBLE);
                                           icon_return_good_time.setVisibility(View.VISIBLE);
                                           setTimeText(leftTime, refundTimeRecord, tip, expiredTip);
                                       }
                                   }
                               }

                               // Copies are needed because tip and expiredTip are reassigned
                               // above, and the lambda can only capture effectively final locals.
                               final String finalTip = tip;
                               final String finalExpiredTip = expiredTip;
                               // Detaches the previous bind's listener and restarts the tick count
                               // before the new listener is made, so two countdowns never write
                               // into the same text view.
                               MyCountDownTimer.getInstance().removeListener(listener);
                               count = 0;
                               // Each tick shows leftTime minus the ticks seen so far. With
                               // leftTime 2, ticks show 2, 1 and 0 formatted, and the fourth tick
                               // computes −1 and switches to the expired text.
                               listener = () -> {

                                       // count is read and then incremented, so result below
                                       // subtracts count − 1 to recover the same value that was
                                       // just formatted.
                                       String leftTime1 = Util.seconds2Time(Math.abs(leftTime - count++));

                                       long result = leftTime - (count - 1);
                                       if (result < 0) {

                                           tv_deal_with_refund_tips.setText(finalExpiredTip);

                                       } else {

                                           // The tip is joined onto the format pattern, so tip
                                           // strings must not contain a percent sign, or
                                           // String.format would read it as a specifier.
                                           tv_deal_with_refund_tips.setText(String.format("%1$s" + finalTip, leftTime1));

                                       }
                               };

                               // The shared timer keeps calling this listener until removeListener
                               // runs for it, on a later bind or in onDetachedFromWindow.
                               MyCountDownTimer.getInstance().addListener(listener);

                           }
                       }else {
                           tv_deal_with_refund_tips.setVisibility(View.GONE);
                           tv_deal_with_refund_tips.setText("");
                           icon_return_good_time.setVisibility(GONE);
                       }
                   }

                } else {
                    tv_deal_with_refund_tips.setVisibility(View.GONE);
                    tv_deal_with_refund_tips.setText("");
                    icon_return_good_time.setVisibility(GONE);
                }
            }
            //退款倒计时逻辑 end

            //退货逻辑 start
            setReturnGoodsLayout(refundTimeRecord, isAccomplishLayout, hideIcon);
            //退货逻辑 end

        } else {

            //无退款项
            if (isAccomplishLayout) {

                // Without a request, the top item is drawn as a grey, finished entry showing its
                // create time.
                mTvTitle.setTextColor(mContext.getResources().getColor(R.color.gray_99A0AD));

                ViewUtils.showView(tv_create_time);
                tv_create_time.setText(refundTimeRecord.time);
                tv_refund_status_time.setText(refundTimeRecord.time);
                ViewUtils.hideView(tv_refund_status_time);
            } else {

                // The non-top finished entry shows its time on the right, next to the arrow,
                // instead of under the title.
                ViewUtils.hideView(tv_create_time);

                if(hideIcon){
                    tv_refund_status_time.setCompoundDrawables(null, null, null, null);
                }else{

                    // Only this branch sets the status-time text. With hideIcon true, the field
                    // keeps the text and visibility from the previous bind and only loses its
                    // arrow.
                    ViewUtils.showView(tv_refund_status_time);
                    tv_create_time.setText(refundTimeRecord.time);
                    tv_refund_status_time.setText(refundTimeRecord.time);
                    Drawable nav_up = getResources().getDrawable(R.drawable.arrow_right_new);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tv_refund_status_time.setCompoundDrawables(null, null, nav_up, null);
                    rl_refund_title_container.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onTitleClickListener != null) {
                                onTitleClickListener.onTitleClick();
                            }

                        }
                    });
                }

                // A finished entry hides the return address block and countdown views that a
                // previous return-goods or request bind may have shown. It also removes the
                // countdown listener so the hidden tip stops updating.
                returnAddressBg.setVisibility(View.GONE);
                icon_return_good_time_content.setVisibility(View.GONE);
                tv_deal_with_refund_tips.setVisibility(View.GONE);
                icon_return_good_time.setVisibility(View.GONE);
                mTvTitle.setTextColor(Color.parseColor("#292D33"));
                //移除倒计时监听
                MyCountDownTimer.getInstance().removeListener(listener);
            }

            // Applies to both finished layouts: the price row, photo strip, tip and clock icon are
            // always hidden when no request is shown.
            ViewUtils.hideView(rl_refund_price_and_num);
            ViewUtils.hideView(mLlDishWrapper);
            ViewUtils.hideView(tv_deal_with_refund_tips);
            ViewUtils.hideView(icon_return_good_time);

        }

    }

    /**
     * Renders the first tip at once, so text is visible before the first timer tick. A negative
     * leftTime shows the expired text: with −5 the expired tip is set, and with 90 the formatted
     * time followed by the tip is set. info is not read.
     */
    private void setTimeText(long leftTime, OrderInfo.OrderBasic.RefundReqInfo info, String tip, String expiredTip) {
        String leftTime1 = Util.seconds2Time(Math.abs(leftTime));
        long result = leftTime;
        if (result < 0) {

            tv_deal_with_refund_tips.setText(expiredTip);

        } else {

            tv_deal_with_refund_tips.setText(String.format("%1$s" + tip, leftTime1));

        }
    }

    /**
     * Removes the listener before the view leaves the window so the shared timer no longer calls
     * into this view or updates its text.
     */
    @Override
    protected void onDetachedFromWindow() {
        MyCountDownTimer.getInstance().removeListener(listener);
        super.onDetachedFromWindow();
    }

    /**
     * Fills the plain photo strip used on the request path. Each tap opens WebImgPreviewActivity
     * with that single URL in the "photo_url" extra.
     */
    private void addRefundPics(List<String> picsUrl) {
        if (picsUrl == null || picsUrl.size() == 0) {
            return;
        }
        // Old thumbnails are cleared first; without this, each rebind would append more images to
        // the strip.
        mLlDishWrapper.removeAllViews();
        // At most three thumbnails are shown and the rest are dropped. For example, five URLs give
        // three images with no count badge.
        int size = picsUrl.size() > 3 ? 3 : picsUrl.size();
        for (int i = 0; i < size; i++) {
            final String imgUrl = picsUrl.get(i);
            // Inflated with this view as the layout-params source but not attached; the item is
            // added to the strip explicitly below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_product_img, this, false);

            ImageView image = (ImageView) view.findViewById(R.id.iv_product_img);

            ImageLoader.loadImageWithCircleCorner(mContext, imgUrl,
                    R.drawable.icon_shopwindow_empty, R.drawable.icon_shopwindow_empty,
                    image,
                    DimenUtil.dip2px(mContext, 3.0F), BitmapCircleUtil.CornerType.ALL);

            // Needs a Context that can start activities; mContext is the one passed to the
            // constructor.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebImgPreviewActivity.class);
                    intent.putExtra("photo_url", imgUrl);
                    mContext.startActivity(intent);
                }
            });
            mLlDishWrapper.addView(view);

        }

    }

    /**
     * Hides the goods-detail row for hosts that do not offer that link; a later bind does not show
     * it again, except through setReturnGoodsLayout's price row.
     */
    public void setHideSeeGoods() {
        ViewUtils.hideView(mLlShowOrClose);
    }

    /**
     * The field has the same name as its interface type, so inside the click callbacks the bare
     * name resolves to this field.
     */
    private onSeeShopInfoClickListener onSeeShopInfoClickListener;
    public void setOnSeeShopInfoClickListener(onSeeShopInfoClickListener listener) {
        onSeeShopInfoClickListener = listener;
    }

    private onReturnGoodClickListener onReturnGoodClickListener;
    public void setOnReturnGoodClickListener(onReturnGoodClickListener listener) {
        onReturnGoodClickListener = listener;
    }

    private onTitleClickListener onTitleClickListener;
    public void setOnTitleClickListener(onTitleClickListener listener) {
        onTitleClickListener = listener;
    }

    /**
     * Restyles the already filled request layout for the two return-goods types and returns
     * without changes for any other type. showRefundItem passes its own isAccomplishLayout as the
     * second argument and its hideIcon as isTopLayout.
     */
    private void setReturnGoodsLayout(OrderInfo.OrderBasic.RefundReqInfo finalRefundInfo
            , boolean isAccomplishLayout, boolean isTopLayout) {
        if (finalRefundInfo == null || finalRefundInfo.refundOrderType == null) {
            return;
        }
        if (!((finalRefundInfo.refundOrderType.equals(
                "AFTER_SALE_PART_RETURN_GOODS") ||
                finalRefundInfo.refundOrderType.equals("AFTER_SALE_ALL_RETURN_GOODS")))) {
            return;
        } else {
            // Overrides the background that setOrderInfo chose, so return-goods records always use
            // the white middle shape.
            setBackground(R.drawable.shape_rect_solid_white_ffffff_half_mid);

            returnAddressBg.setBackground(this.getResources().getDrawable(R.drawable.corner_6_f5f6f7));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins and paddings are raw pixel values, unlike the dip2px-based corner
            // radius used for the thumbnails.
            layoutParams.setMargins(0, 30, 0, 30);
            returnAddressBg.setPadding(30, 20, 0, 0);
            returnAddressBg.setLayoutParams(layoutParams);

            mTvTitle.setTextColor(Color.parseColor("#DD3429"));

            tv_refund_status_time.setVisibility(View.VISIBLE);
            tv_refund_status_time.setTextColor(Color.parseColor("#99A0AD"));
            // The title arrow set by showRefundItem survives only when both flags are true; any
            // other combination clears it.
            if(!isTopLayout || !isAccomplishLayout) {
                mTvTitle.setCompoundDrawables(null, null, null, null);
            }
            // Same as isAccomplishLayout || isTopLayout: the status-time arrow is kept only when
            // both are false. For example, flags (false, true) clear it and (false, false) keep
            // it.
            if(isAccomplishLayout || (!isAccomplishLayout && isTopLayout)){
                tv_refund_status_time.setCompoundDrawables(null, null, null, null);
            }

            // The finished-return marker is turned on only for the top item at the refund step,
            // and is never hidden by this class afterwards.
            if (isAccomplishLayout && finalRefundInfo.refundActionType.equals("ACTION_RETURN_GOODS_REFUND")) {
                return_good_tips.setVisibility(View.VISIBLE);//设置退货结束标示
            }

            tv_create_time.setVisibility(View.GONE);
            refundReasionTitle.setVisibility(View.VISIBLE);
            refundReasionLine.setVisibility(View.VISIBLE);
            tv_refund_reason.setTextColor(Color.parseColor("#d6000000"));
            tv_refund_reason.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            // Return-goods photos go into the reason area through addRefundGoodsPics instead of
            // the plain strip.
            if (CollectionUtil.isEmpty(finalRefundInfo.userApplyPicsUrl)) {
                ViewUtils.hideView(reasonWrapper);
            } else {
                ViewUtils.showView(reasonWrapper);
                addRefundGoodsPics(finalRefundInfo.userApplyPicsUrl);
            }

            // Must run after showRefundItem, which may have just shown the plain strip for the
            // same photos.
            mLlDishWrapper.setVisibility(View.GONE);
            rl_refund_price_and_num.setVisibility(View.VISIBLE);
            mLlShowOrClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FeedRefundView.this.onSeeShopInfoClickListener != null) {
                        onSeeShopInfoClickListener.onSeeDetailClick(finalRefundInfo);
                    }
                }
            });
            // The price row is reused as a goods row: the amount text becomes the returned count
            // and price, and the count text becomes a detail button.
            mTvRefundPriceTitle.setText("退货商品");
            mTvRefundPrice.setText("退" + finalRefundInfo.refundNum + "件 " + finalRefundInfo.refundPrice);
            mTvRefundPrice.setTextColor(Color.parseColor("#d6000000"));
            mTvRefundPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(0, 0, 30, 0);
            // mTvTotalCount takes on new text, background and layout params here; nothing in this
            // class restores them, so a later plain-refund bind of the same view keeps this
            // styling.
            mTvTotalCount.setText("商品详情");
            mTvTotalCount.setBackground(this.getResources().getDrawable(R.drawable.corner_e6e7e8_6));
            mTvTotalCount.setLayoutParams(layoutParams1);
            refundPriceLine.setVisibility(View.VISIBLE);
            mIvShow.setVisibility(View.GONE);

            // Return method text. Values other than "0" and "1" keep the previous text, and a null
            // returnGoodsInfo would throw here.
            refundStyle.setVisibility(View.VISIBLE);
            //0 商家上门取货 1 用户自行寄出
            if (finalRefundInfo.returnGoodsInfo.returnGoodsType.equals("0")) {
                rl_refund_style_title_price.setText("商家上门取货");
            } else if (finalRefundInfo.returnGoodsInfo.returnGoodsType.equals("1")) {
                rl_refund_style_title_price.setText("用户自行寄出");
            }
            // Reports the record captured at this bind to the host when the return-method row is
            // tapped.
            refund_style_count.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReturnGoodClickListener != null){
                        onReturnGoodClickListener.onReturnGoodClick(finalRefundInfo);
                    }
                }
            });
            // Gives the countdown block a red tint and shows the clock icon even if the countdown
            // code above hid it.
            icon_return_good_time_content.setBackground(this.getResources().getDrawable(R.drawable.corner_6_red_fff1f0));
            icon_return_good_time.setVisibility(VISIBLE);
        }
    }

    /**
     * 图片墙
     */
    private void addRefundGoodsPics(List<String> refundGoodsPicsUrl) {
        // Shows up to two thumbnails but passes every URL to the preview dialog, so all pictures
        // can be paged through.
        if (refundGoodsPicsUrl == null || refundGoodsPicsUrl.size() == 0) {
            return;
        }
        reasonWrapper.removeAllViews();
        // size caps the thumbnails at two, while the loop below builds the preview list from the
        // full URL list.
        int size = refundGoodsPicsUrl.size() > 2 ? 2 : refundGoodsPicsUrl.size();
        final List<BeanImageWithTitle> imageList = new ArrayList<>();
        // Each preview entry uses the same URL for full and thumbnail images and an empty title,
        // so the dialog title stays blank.
        for (int i = 0; i < refundGoodsPicsUrl.size(); i++) {
            BeanImageWithTitle imageForSee = new BeanImageWithTitle("", "");
            imageForSee.setNormal_url(refundGoodsPicsUrl.get(i));
            imageForSee.setThumbnail_url(refundGoodsPicsUrl.get(i));
            imageList.add(imageForSee);
        }

        for (int i = 0; i < size; i++) {
            final String imgUrl = refundGoodsPicsUrl.get(i);
            final int finalI = i;
            View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_product_return_img, this, false);

            ImageView image = (ImageView) view.findViewById(R.id.iv_product_img);

            ImageLoader.loadImageWithCircleCorner(mContext, imgUrl,
                    R.drawable.icon_shopwindow_empty, R.drawable.icon_shopwindow_empty,
                    image,
                    DimenUtil.dip2px(mContext, 3.0F), BitmapCircleUtil.CornerType.ALL);

            TextView iv_product_num = view.findViewById(R.id.iv_product_num);
            TextView iv_product_shade = view.findViewById(R.id.iv_product_shade);
            // The second thumbnail is covered by a shade and a "+N" count of the hidden pictures.
            // For example, five URLs give two thumbnails, the second showing "+3".
            if (i == 1 && refundGoodsPicsUrl.size() > 2) {
                iv_product_num.setVisibility(View.VISIBLE);
                iv_product_shade.setVisibility(View.VISIBLE);
                iv_product_num.setText("+" + (refundGoodsPicsUrl.size() - 2));
            }
            // finalI is the thumbnail's own index, so the dialog opens on that picture, index 0 or
            // 1.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBigImageDialog(imageList, finalI);
                }
            });
            reasonWrapper.addView(view);
        }

    }

    /**
     * Shared state of the picture dialog. The view fields are rebound on each showBigImageDialog
     * call, and dialogForSee is cleared when the dialog is dismissed.
     */
    private NiceDialog dialogForSee;
    private AdapterImageViewPagerWithTitle adapterForBigImage;
    private TextView title;
    private TextView indicator;
    private NiceForBigImageViewPager viewpager;
    private ImageView btnBack;

    //大图预览
    private void showBigImageDialog(final List<BeanImageWithTitle> data, int position) {

        // A fresh content view and field set are inflated on every call, and the page listener
        // below writes into these fields.
        View contentView = View.inflate(mContext, R.layout.photo_for_big_image_with_title, null);
        title = (TextView) contentView.findViewById(R.id.item_title);
        indicator = (TextView) contentView.findViewById(R.id.indicator);
        viewpager = (NiceForBigImageViewPager) contentView
                .findViewById(R.id.viewpager);
        btnBack = (ImageView) contentView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogForSee != null) {
                    dialogForSee.dismiss();
                }
            }
        });
        ViewHolder viewHolder = new ViewHolder(contentView);
        NiceDialogBuilder builder = NiceDialog.newDialog(mContext);
        builder.setPriority(100);
        builder.setContentHolder(viewHolder);
        builder.setPadding(0, 0, 0, 0);
        builder.setMargin(0, 0, 0, 0);
        builder.setCancelable(true);
        // Clearing the field on dismiss is what allows the next call to build a new dialog instead
        // of reusing the old one.
        builder.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(@NonNull NiceDialog dialogPlus) {
                dialogForSee = null;
            }
        });
        builder.setGravity(Gravity.CENTER);

        // A dialog is only built when none is held. If one is still held, it is shown again as it
        // was built.
        if (dialogForSee == null) {
            dialogForSee = builder.create();
        }
        dialogForSee.show();

        // A new adapter over the full list is set on each call, and keeping one page on each side
        // loaded makes swiping to a neighbour ready at once.
        adapterForBigImage = new AdapterImageViewPagerWithTitle(mContext, data);
        viewpager.setAdapter(adapterForBigImage);
        viewpager.setOffscreenPageLimit(1);
        viewpager.setCurrentItem(position);

        // The indicator is 1-based: opening position 1 of five pictures shows "2/5".
        title.setText(data.get(position).getTitle());
        indicator.setText(position + 1 + "/" + data.size());
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title and counter in step with swipes, using the same 1-based
                // numbering as the initial text.
                title.setText(data.get(position).getTitle());
                indicator
                        .setText(position + 1 + "/" + data.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
