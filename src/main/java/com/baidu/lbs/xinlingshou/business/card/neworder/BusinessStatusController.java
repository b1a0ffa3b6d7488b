/*
 * Renders the shop's business-status banner on the new-order card and toggles the panels around it
 * to match. As a ShopStatusObserver it receives update(), which drops a null model or an empty
 * customer-side state and passes both the customer-side and the business-side codes to
 * refreshStatus. That method switches on the customer-side code to set the banner's background,
 * title, description and colors, and the visibility of the auto-accept, rlWxAccept and empty-order
 * views. Descriptions go through initClickableText so a 「…」 segment becomes a tappable link, and
 * initBusinessTime fills the opening-time rows from the shop status cached in
 * ShopStatusObservableManager. In each handled state the banner is hidden for supplier logins.
 */
package com.baidu.lbs.xinlingshou.business.card.neworder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.sale.status.ShopStatusObservableManager;
import com.baidu.lbs.xinlingshou.business.common.sale.status.ShopStatusObserver;
import com.baidu.lbs.xinlingshou.manager.AutoAcceptFrontManager;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.model.OnlineStatusInfo;
import com.baidu.lbs.xinlingshou.model.ShopStatusMo;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CheckOnlineMo;
import com.valravel.ebai.baselib.GlobalEvent;

public class BusinessStatusController implements ShopStatusObserver {

    private View containerBusinessStatus;
    private View containerContentBusinessStatus;
    private ImageView containerBusinessImage;
    private TextView tvBusinessStatus;
    private TextView tvBusinessStatusDes;
    private TextView tvBusinessTime;
    private TextView tv_business_time_title;
    private View containerAutoAcceptBusiness;
    private LinearLayout llAutoAcceptAndCrowd;
    private RelativeLayout rlWxAccept;
    private TextView tvNoneOrder;
    private TextView tvException;
    private TextView tvTips;
    private ImageView ivNoNet;
    private ImageView ivNoneOrder;

    private View rootView;

    /**
     * Last customer-side code given to refreshStatus; it is stored before the rootView check, so
     * it changes even when no view is updated.
     */
    private String curBusinessStatus;
    private CheckOnlineMo checkOnlineMo;

    /**
     * Looks up every view once; the content area and the remark image are searched inside
     * containerBusinessStatus rather than the whole root. The layout must contain all these ids,
     * since some are dereferenced right here and the rest in refreshStatus.
     */
    public BusinessStatusController(View rootView) {
        this.rootView = rootView;
        tvNoneOrder = rootView.findViewById(R.id.tv_none_order);
        tvException = rootView.findViewById(R.id.tv_exception);
        tvTips = rootView.findViewById(R.id.tv_tips);
        ivNoNet = rootView.findViewById(R.id.iv_no_net);
        ivNoneOrder = rootView.findViewById(R.id.iv_none_order);
        // Alpha is on a 0–255 scale, so 166 draws the empty-order image at about 65% opacity (166
        // / 255 ≈ 0.65).
        ivNoneOrder.setImageAlpha(166);
        containerBusinessStatus = rootView.findViewById(R.id.container_business_status);
        containerContentBusinessStatus = containerBusinessStatus.findViewById(R.id.rl_business_status);
        containerBusinessImage = containerBusinessStatus.findViewById(R.id.tv_business_status_remark);
        tvBusinessStatus = rootView.findViewById(R.id.tv_business_status);
        tvBusinessStatusDes = rootView.findViewById(R.id.tv_business_status_des);
        tvBusinessTime = rootView.findViewById(R.id.tv_business_time);
        tv_business_time_title = rootView.findViewById(R.id.tv_business_time_title);
        containerAutoAcceptBusiness = rootView.findViewById(R.id.container_auto_accept_business);
        llAutoAcceptAndCrowd = rootView.findViewById(R.id.ll_auto_accept_and_crowd);
        rlWxAccept = rootView.findViewById(R.id.rl_wx_accept);
        // Initial state before any status arrives: hidden for supplier logins, shown otherwise;
        // refreshStatus re-applies or overrides this per state.
        rlWxAccept.setVisibility(LoginManager.getInstance().isSupplier() ? View.GONE : View.VISIBLE);
    }

    /**
     * Asks ShopInfoDetailManager to reload data. When background accepting or front auto-accept is
     * on, it then hides the empty-order text and image; otherwise their visibility is left
     * untouched.
     */
    public void refreshShopInfoStatus(boolean isActive) {
        ShopInfoDetailManager.refreshShopOrSupplierData();
        if (OrderLooperManager.getInstance().isBackAccept() || AutoAcceptFrontManager.getInstance().isAutoAcceptFront()) {
            tvNoneOrder.setVisibility(View.GONE);
            ivNoneOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void update(ShopStatusMo shopStatusMo, OnlineStatusInfo onlineStatusInfo) {
        // A null model or an empty customer-side state leaves the banner showing whatever the
        // previous call rendered; the business-side state is passed on unchecked.
        if (shopStatusMo != null && !TextUtils.isEmpty(shopStatusMo.getCBusinessState())) {
            refreshStatus(shopStatusMo.getCBusinessState(), shopStatusMo.getBBusinessState());
        }
    }

    /**
     * Each case sets only some views, so anything a case leaves untouched keeps its value from the
     * previous state. For example, after "1" hides llAutoAcceptAndCrowd and the empty-order views,
     * a later "3" does not touch them and they stay hidden. Likewise "3" shows the time rows only
     * through initBusinessTime, which leaves them unchanged when no shop status is cached.
     */
    private void refreshStatus(String status, String bBusinessState) {
        curBusinessStatus = status;
        if (rootView == null) {
            return;
        }
        // status is non-empty here because update() filters it; codes outside "0"–"7" hit default
        // and change nothing.
        switch (status) {
            // "0" and "4" hide the banner and its remark image and restore rlWxAccept for
            // non-supplier logins; text and colors are left as they were.
            case "0":
            case "4":
                containerBusinessStatus.setVisibility(View.GONE);
                containerBusinessImage.setVisibility(View.GONE);
                rlWxAccept.setVisibility(LoginManager.getInstance().isSupplier() ? View.GONE : View.VISIBLE);
                break;
            // "1" and "2" share one red layout, and both hide the time rows, the auto-accept
            // panels, rlWxAccept and the empty-order views. "1" takes its title and description
            // from string resources, "2" from literals.
            case "1":
                containerContentBusinessStatus
                        .setBackground(rootView.getContext()
                                .getResources()
                                .getDrawable(R.drawable.corner_6_gradient_fff1f0));
                tvBusinessStatus.setText(rootView.getContext().getText(R.string.long_time_close));
                // Going through initClickableText lets a 「…」 part of the resource text act as a
                // link when tapped.
                initClickableText(rootView.getContext().getResources().getString(R.string.shop_status_stop_desc));
                tvBusinessTime.setVisibility(View.GONE);
                tv_business_time_title.setVisibility(View.GONE);
                containerBusinessImage.setVisibility(View.GONE);
                tvBusinessStatus.setTextColor(rootView.getContext().getResources().getColor(R.color.red_dd3429));
                tvBusinessStatusDes.setTextColor(rootView.getContext().getResources().getColor(R.color.red_a8dd3429));
                llAutoAcceptAndCrowd.setVisibility(View.GONE);
                rlWxAccept.setVisibility(View.GONE);
                tvNoneOrder.setVisibility(View.GONE);
                ivNoneOrder.setVisibility(View.GONE);
                containerAutoAcceptBusiness.setVisibility(View.GONE);
                containerBusinessStatus.setVisibility(LoginManager.getInstance().isSupplier() ? View.GONE : View.VISIBLE);
                break;
            case "2":
                containerContentBusinessStatus
                        .setBackground(rootView.getContext()
                                .getResources()
                                .getDrawable(R.drawable.corner_6_gradient_fff1f0));
                tvBusinessStatus.setText("关店");
                initClickableText("门店关店，无法营业");
                tvBusinessTime.setVisibility(View.GONE);
                tv_business_time_title.setVisibility(View.GONE);
                containerBusinessImage.setVisibility(View.GONE);
                tvBusinessStatus.setTextColor(rootView.getContext().getResources().getColor(R.color.red_dd3429));
                tvBusinessStatusDes.setTextColor(rootView.getContext().getResources().getColor(R.color.red_a8dd3429));
                llAutoAcceptAndCrowd.setVisibility(View.GONE);
                rlWxAccept.setVisibility(View.GONE);
                tvNoneOrder.setVisibility(View.GONE);
                ivNoneOrder.setVisibility(View.GONE);
                containerAutoAcceptBusiness.setVisibility(View.GONE);
                containerBusinessStatus.setVisibility(LoginManager.getInstance().isSupplier() ? View.GONE : View.VISIBLE);
                break;
            // "3" uses the orange layout; its description is set directly rather than through
            // initClickableText, so no link span is built for it.
            case "3":
                containerContentBusinessStatus.setBackground(rootView.getContext().getResources().getDrawable(R.drawable.corner_6_gradient_fff3e5));
                tvBusinessStatus.setText("即将营业");
                tvBusinessStatusDes.setText(rootView.getContext().getText(R.string.non_business_hours_des));
                tvBusinessStatus.setTextColor(rootView.getContext().getResources().getColor(R.color.orange_D86B01));
                tvBusinessStatusDes.setTextColor(rootView.getContext().getResources().getColor(R.color.orange_D86B01_60));
                tvBusinessTime.setTextColor(rootView.getContext().getResources().getColor(R.color.p_black_50));
                initBusinessTime();
                containerBusinessImage.setVisibility(View.GONE);
                rlWxAccept.setVisibility(LoginManager.getInstance().isSupplier() ? View.GONE : View.VISIBLE);
                containerBusinessStatus.setVisibility(LoginManager.getInstance().isSupplier() ? View.GONE : View.VISIBLE);
                break;
            // "5" branches on the business-side code: "3" renders a temporary-rest banner and "1"
            // a non-business-hours banner. Any other business-side value only hides
            // containerAutoAcceptBusiness and updates banner visibility, leaving the text from the
            // previous state.
            case "5":
                containerAutoAcceptBusiness.setVisibility(View.GONE);
                if (bBusinessState.equals("3")) {
                    containerContentBusinessStatus.setBackground(rootView.getContext().getResources().getDrawable(R.drawable.corner_6_gradient_fff3e5));
                    tvBusinessStatus.setText("临时休息");
                    tvBusinessStatus.setTextColor(rootView.getContext().getResources().getColor(R.color.orange_D86B01));
                    tvBusinessStatusDes.setTextColor(rootView.getContext().getResources().getColor(R.color.orange_D86B01_60));
                    // An empty string makes initClickableText fall back to the long_time_close_des
                    // resource.
                    initClickableText("");
                    tvBusinessTime.setVisibility(View.GONE);
                    tv_business_time_title.setVisibility(View.GONE);
                    containerBusinessImage.setVisibility(View.GONE);
                    rlWxAccept.setVisibility(View.GONE);
                    tvNoneOrder.setVisibility(View.GONE);
                    ivNoneOrder.setVisibility(View.GONE);
                } else if (bBusinessState.equals("1")) {
                    containerContentBusinessStatus.setBackground(rootView.getContext().getResources().getDrawable(R.drawable.corner_6_gradient_fff3e5));
                    tvBusinessStatus.setText("非营业时间");
                    tvBusinessStatusDes.setText("到达营业时间将恢复正常营业");
                    tvBusinessStatus.setTextColor(rootView.getContext().getResources().getColor(R.color.orange_D86B01));
                    tvBusinessStatusDes.setTextColor(rootView.getContext().getResources().getColor(R.color.orange_D86B01_60));
                    tvBusinessTime.setTextColor(rootView.getContext().getResources().getColor(R.color.p_black_50));
                    // The time rows are hidden first, and initBusinessTime below may show them
                    // again when an opening-time description exists; swapping the two would always
                    // end with them hidden.
                    tvBusinessTime.setVisibility(View.GONE);
                    tv_business_time_title.setVisibility(View.GONE);
                    containerBusinessImage.setVisibility(View.GONE);
                    initBusinessTime();
                    rlWxAccept.setVisibility(View.GONE);
                    tvNoneOrder.setVisibility(View.GONE);
                    ivNoneOrder.setVisibility(View.GONE);
                    llAutoAcceptAndCrowd.setVisibility(View.GONE);
                }
                containerBusinessStatus.setVisibility(LoginManager.getInstance().isSupplier() ? View.GONE : View.VISIBLE);
                break;
            // "6" is the only state that leaves the remark image (containerBusinessImage) visible.
            // It keeps rlWxAccept for non-supplier logins but hides the empty-order views and
            // llAutoAcceptAndCrowd.
            case "6":
                containerContentBusinessStatus
                        .setBackground(rootView.getContext()
                                .getResources()
                                .getDrawable(R.drawable.corner_6_gradient_fff3e5));
                tvBusinessStatus.setText(rootView.getContext().getText(R.string.non_business_hours_reservation));
                tvBusinessStatusDes.setText("到达营业时间将恢复正常营业");
                tvBusinessStatus.setTextColor(rootView.getContext().getResources().getColor(R.color.orange_D86B01));
                tvBusinessStatusDes.setTextColor(rootView.getContext().getResources().getColor(R.color.orange_D86B01_60));
                tvBusinessTime.setTextColor(rootView.getContext().getResources().getColor(R.color.p_black_50));
                containerBusinessImage.setVisibility(View.VISIBLE);
                initBusinessTime();
                rlWxAccept.setVisibility(LoginManager.getInstance().isSupplier() ? View.GONE : View.VISIBLE);
                containerBusinessStatus.setVisibility(LoginManager.getInstance().isSupplier() ? View.GONE : View.VISIBLE);
                tvNoneOrder.setVisibility(View.GONE);
                ivNoneOrder.setVisibility(View.GONE);
                llAutoAcceptAndCrowd.setVisibility(View.GONE);
                break;
            // "7" reports the order limit being reached; rlWxAccept is hidden for every login type
            // here, and the remark image ends up hidden.
            case "7":
                containerContentBusinessStatus
                        .setBackground(rootView.getContext()
                                .getResources()
                                .getDrawable(R.drawable.corner_6_gradient_fff3e5));
                tvBusinessStatus.setText("订单已排满");
                tvBusinessStatusDes.setText("订单数量已超限，暂无法接单，请检查门店限单设置情况，或联系客服进行咨询");
                tvBusinessStatus.setTextColor(rootView.getContext().getResources().getColor(R.color.orange_D86B01));
                tvBusinessStatusDes.setTextColor(rootView.getContext().getResources().getColor(R.color.orange_D86B01_60));
                tvBusinessTime.setTextColor(rootView.getContext().getResources().getColor(R.color.p_black_50));
                containerBusinessImage.setVisibility(View.VISIBLE);
                containerBusinessImage.setVisibility(View.GONE);
                initBusinessTime();
                rlWxAccept.setVisibility(LoginManager.getInstance().isSupplier() ? View.GONE : View.GONE);
                containerBusinessStatus.setVisibility(LoginManager.getInstance().isSupplier() ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the description text, falling back to long_time_close_des when content is empty. The
     * first 「 and the first 」 mark the link. The span runs from 「 up to but not including 」, so
     * for "ab「cd」e" (indexLeft 2, indexRight 5) it covers "「cd".
     */
    private void initClickableText(String content) {
        if (rootView == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            content = rootView.getContext().getResources().getString(R.string.long_time_close_des);
        }

        String leftFlag = "「";
        String rightFlag = "」";
        int indexLeft = content.indexOf(leftFlag);
        int indexRight = content.indexOf(rightFlag);

        // With no 「, or with 」 missing (index -1) or placed before 「, the text is shown plainly
        // without a span.
        if (indexLeft < 0 || indexRight < indexLeft) {
            tvBusinessStatusDes.setText(content);
            return;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                GlobalEvent.switchHomePage(4);
            }

            // Overriding without calling super skips ClickableSpan's default styling. The link
            // therefore has neither underline nor link color and keeps the TextView color chosen
            // by refreshStatus.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        style.setSpan(clickableSpan, indexLeft, indexRight, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView does not dispatch taps to the ClickableSpan.
        tvBusinessStatusDes.setMovementMethod(LinkMovementMethod.getInstance());
        tvBusinessStatusDes.setText(style);
    }

    /**
     * Reads the shop status cached in ShopStatusObservableManager rather than the model given to
     * update(). If nothing is cached, the time rows keep their current visibility. An empty
     * opening-time description hides both rows; otherwise both are shown in p_black_50 with that
     * text.
     */
    private void initBusinessTime() {
        ShopStatusMo shopStatusMo = ShopStatusObservableManager.getInstance().getShopStatus();

        if (shopStatusMo != null) {
            if (TextUtils.isEmpty(shopStatusMo.getCurTakeoutOpenTimeDesc())) {
                tvBusinessTime.setVisibility(View.GONE);
                tv_business_time_title.setVisibility(View.GONE);
            } else {
                tvBusinessTime.setVisibility(View.VISIBLE);
                tv_business_time_title.setVisibility(View.VISIBLE);
                tv_business_time_title.setTextColor(rootView.getContext().getResources().getColor(R.color.p_black_50));
                tvBusinessTime.setTextColor(rootView.getContext().getResources().getColor(R.color.p_black_50));
                tvBusinessTime.setText(shopStatusMo.getCurTakeoutOpenTimeDesc());
            }
        }
    }
}
