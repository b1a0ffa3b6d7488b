/*
 * Renders one payment method as a card with an icon, a title, an optional description, a checkbox
 * or status line, a tips header and an expandable list of bank promotion rows. render copies a
 * PaymentType into the child views and stores it together with the PayEntry. refresh and both
 * click paths read those stored values, so render must run first. refresh only re-syncs the
 * checkbox and the promotion rows after a selection changes elsewhere. A tap on the card body is
 * reported to the listener, while a tap on the indicator expands or collapses the rows, which are
 * built on first expansion.
 */
package me.ele.pay.uiv2;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;
import java.util.Map;

import me.ele.pay.PayTracker;
import me.ele.pay.model.BankPromotionInfo;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.PaymentType;
import me.ele.pay.ui.util.DimenUtil;
import me.ele.pay.ui.util.StringUtil;
import me.ele.pay.ui.util.TimeUtil;
import me.ele.pay.ui.view.TagSpan;

public class PayMethodInfoView extends LinearLayout implements View.OnClickListener {

    private View methodContainer;
    private View titleDivider;
    private TextView extraTitle;
    private CheckBox selectCheckBox;
    private ImageView methodIcon;
    private TextView messageView;
    private TextView nameView;
    private TextView statusView;
    private LinearLayout bankPromotionContainer;
    private TextView promotionIndicator;

    /**
     * Set by render and read by onClick and toggleBankPromotions, so they are null until render
     * runs; selectListener must also be set before the body can be tapped.
     */
    private PayEntry payEntry;
    private OnSelectPayMethodListener selectListener;
    private PaymentType paymentType;

    public PayMethodInfoView(Context context) {
        this(context, null);
    }

    public PayMethodInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayMethodInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pay_v2_paymethod_info_view_layout, this);
        methodContainer = findViewById(R.id.pay_method_container);
        titleDivider = findViewById(R.id.title_divider);
        extraTitle = (TextView) findViewById(R.id.pay_method_extra_title);
        methodIcon = (ImageView) findViewById(R.id.online_paymethod_icon);
        nameView = (TextView) findViewById(R.id.online_paymethod_name);
        messageView = (TextView) findViewById(R.id.online_paymethod_message);
        statusView = (TextView) findViewById(R.id.pay_method_status);
        selectCheckBox = (CheckBox) findViewById(R.id.online_paymethod_checkbox);
        methodContainer.setOnClickListener(this);
        promotionIndicator = (TextView) findViewById(R.id.promotion_activity_indicator);
        promotionIndicator.setOnClickListener(this);
        bankPromotionContainer = (LinearLayout) findViewById(R.id.bank_promotion_activity_container);
    }

    public void render(PayEntry payEntry, PaymentType paymentType, boolean hasPaidBalance, boolean elemeLocked, long lockedTime, BankPromotionInfo bankPromotionInfo) {
        this.payEntry = payEntry;
        this.paymentType = paymentType;
        // A disabled body does not deliver clicks, so onClick never reports a disabled entry.
        methodContainer.setEnabled(!paymentType.isDisabled());

        if (TextUtils.isEmpty(paymentType.getPayCodeTips())) {
            extraTitle.setVisibility(GONE);
            titleDivider.setVisibility(GONE);
        } else {
            extraTitle.setText(paymentType.getPayCodeTips());
            extraTitle.setVisibility(VISIBLE);
            titleDivider.setVisibility(VISIBLE);
        }
        // Tips are hidden for disabled entries even when present, which also hides the only
        // control that opens the promotion rows.
        if (TextUtils.isEmpty(paymentType.getPromotionTips()) || paymentType.isDisabled()) {
            promotionIndicator.setVisibility(GONE);
        } else {
            promotionIndicator.setText(paymentType.getPromotionTips());
            promotionIndicator.setVisibility(VISIBLE);
        }

        nameView.setText(paymentType.getPayMethodTitle());
        // A non-empty account replaces the plain title with a fixed label that embeds the account.
        if (!TextUtils.isEmpty(paymentType.getAlipayAccount())) {
            nameView.setText(String.format("支付宝免密支付 (%s)", paymentType.getAlipayAccount()));
        }

        // With a description the name shrinks to 14sp to make room for the second line; without
        // one the line is hidden and the name uses 16sp.
        CharSequence message = describe(paymentType);
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(VISIBLE);
            messageView.setText(message);
            messageView.setTextColor(getDescColor(paymentType, getContext()));
            nameView.setTextSize(14);
        } else {
            messageView.setVisibility(GONE);
            nameView.setTextSize(16);
        }

        selectCheckBox.setChecked(paymentType.isSelected());

        // This must follow the description color so that the disabled color overrides it; the
        // enabled branch keeps the color from getDescColor.
        if (paymentType.isDisabled()) {
            nameView.setTextColor(Color.parseColor("#4D000000"));
            messageView.setTextColor(Color.parseColor("#4D000000"));
            methodIcon.setImageResource(paymentType.getPayMethod().getIconDisabled());
        } else {
            nameView.setTextColor(getResources().getColor(R.color.pay_text_black));
            methodIcon.setImageResource(paymentType.getPayMethod().getIcon());
        }

        // Status and checkbox are exclusive: a locked state, or a paid balance with a positive pay
        // amount, shows the status and hides the checkbox. elemeLocked applies whatever the
        // entry's type.
        if (elemeLocked) {
            statusView.setVisibility(VISIBLE);
            if (lockedTime > 0) {
                statusView.setText(getContext().getString(R.string.pay_eleme_locked_with_time,
                        TimeUtil.getDigitTimeDuration(lockedTime)));
            } else {
                statusView.setText(getContext().getString(R.string.pay_eleme_locked));
            }
            selectCheckBox.setVisibility(GONE);
        } else if (hasPaidBalance && paymentType.getPayAmount() > 0) {
            // No text is set in this branch, so the status keeps whatever it last held.
            statusView.setVisibility(VISIBLE);
            selectCheckBox.setVisibility(GONE);
        } else {
            statusView.setVisibility(GONE);
            selectCheckBox.setVisibility(VISIBLE);
        }

        // Existing promotion rows are updated in place; new rows only appear through
        // toggleBankPromotions.
        int count = bankPromotionContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = bankPromotionContainer.getChildAt(i);
            if (view instanceof BankPromotionView) {
                ((BankPromotionView) view).refresh(bankPromotionInfo);
            }
        }
    }

    /**
     * Only the checkbox and the promotion rows are updated. hasPaidBalance, elemeLocked and
     * lockedTime are not read, so status, colors and enabled state stay as the last render left
     * them.
     */
    void refresh(boolean hasPaidBalance, boolean elemeLocked, long lockedTime, BankPromotionInfo bankPromotionInfo) {
        selectCheckBox.setChecked(paymentType.isSelected());
        int count = bankPromotionContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = bankPromotionContainer.getChildAt(i);
            if (view instanceof BankPromotionView) {
                ((BankPromotionView) view).refresh(bankPromotionInfo);
            }
        }
    }

    void setOnSelectPayMethodListener(OnSelectPayMethodListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Picks one text in priority order: for native pay, the formatted balance with a fixed label,
     * plus " | " and the method description when present; then tag-styled marketing; then the
     * plain marketing text; then the method description, which hides the line when empty.
     */
    private CharSequence describe(PaymentType paymentType) {
        if (paymentType.isNativePay()) {
            String desc = String.format("可用 ￥%s", StringUtil.formatAmount(paymentType.getBalance()));
            return TextUtils.isEmpty(paymentType.getPayMethodDesc()) ?
                    desc : desc + " | " + paymentType.getPayMethodDesc();
        } else if (paymentType.hasMarketingInfo()) {
            return buildMarketingText(paymentType);
        } else if (!TextUtils.isEmpty(paymentType.getMarketingDesc())) {
            return paymentType.getMarketingDesc();
        } else {
            return paymentType.getPayMethodDesc();
        }
    }

    private CharSequence buildMarketingText(PaymentType paymentType) {
        // The text joins each entry's toString, but span ranges use getMarketingDesc lengths, so
        // the two must match or setSpan gets out-of-range indices.
        CharSequence string = TextUtils.join("", paymentType.getMarketingInfoList());
        SpannableString spannable = new SpannableString(string);

        int start = 0, end = 0;
        Context context = getContext();
        float padding = DimenUtil.dip2px(context, 3);
        float radius1 = DimenUtil.dip2px(context, 1);
        float radius2 = DimenUtil.dip2px(context, 1);
        float offset = DimenUtil.dip2px(context, 1);
        // Each entry takes the next run of characters, so "AB" and "CDE" give the ranges [0,2) and
        // [2,5). An entry without a color stays unstyled but still advances start. A malformed
        // color makes Color.parseColor throw.
        for (PaymentType.MarketingInfo info : paymentType.getMarketingInfoList()) {
            end += info.getMarketingDesc().length();
            if (!TextUtils.isEmpty(info.getMarketingColor())) {
                int color = Color.parseColor(info.getMarketingColor());
                TagSpan span = new TagSpan(color, Color.WHITE, color, padding,
                        radius1, radius1, radius2, offset);
                spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = end;
        }
        // A negative margin equal to the tag radius shifts every line left by that amount.
        spannable.setSpan(new LeadingMarginSpan.Standard(-(int) radius1, -(int) radius1),
                0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private int getDescColor(PaymentType paymentType, Context context) {
        int color;
        // Native pay and plain-text descriptions use gray; only tag-styled marketing uses the
        // marketing color.
        if (paymentType.isNativePay() || !paymentType.hasMarketingInfo()) {
            color = R.color.pay_text_gray;
        } else {
            color = R.color.pay_method_text_marketing;
        }
        return context.getResources().getColor(color);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pay_method_container) {
            Map params = new HashMap<>();
            params.put("pay_type", paymentType.getPayMethod());
            PayTracker.trackEvent("1476", params);
            // A null promotion means the plain method was chosen rather than one of its bank
            // promotions.
            selectListener.onSelectPayMethod(paymentType, null);
        } else if (v.getId() == R.id.promotion_activity_indicator) {
            Map<String, String> map = new HashMap<>(3);
            map.put("user_id", payEntry.getUserId());
            map.put("merchant_id", payEntry.getMerchantId());
            PayTracker.trackUtClick("Page_Cashier", "button-click_more_bankpayment",
                    map, "a2ogi.12834840.payment.1");
            // The list is toggled from its current visibility.
            toggleBankPromotions(bankPromotionContainer.getVisibility() != VISIBLE);
        }
    }

    /**
     * Rows are cleared before collapsing so that the next expansion rebuilds them from the entry
     * supplied by the next render.
     */
    void reset() {
        bankPromotionContainer.removeAllViews();
        if (bankPromotionContainer.getVisibility() == VISIBLE) {
            toggleBankPromotions(false);
        }
    }

    private void toggleBankPromotions(boolean isExpand) {
        if (!isExpand) {
            promotionIndicator.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.pay_method_list_arrow_down, 0);
            bankPromotionContainer.setVisibility(GONE);
            return;
        }
        bankPromotionContainer.setVisibility(VISIBLE);
        promotionIndicator.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.pay_method_list_arrow_up, 0);
        // Rows are built once per fill of the container, and later expansions reuse them until
        // reset empties it.
        if (bankPromotionContainer.getChildCount() > 0) {
            return;
        }
        for (BankPromotionInfo info : paymentType.getBankPromotionInfoList()) {
            BankPromotionView view = new BankPromotionView(getContext());
            view.setOrientation(HORIZONTAL);
            view.setGravity(Gravity.CENTER_VERTICAL);
            // Rows share this card's listener, so a chosen promotion is reported directly to the
            // owner along with its BankPromotionInfo.
            view.setOnSelectPayMethodListener(selectListener);
            view.render(paymentType, info);
            bankPromotionContainer.addView(view);
        }
    }
}
