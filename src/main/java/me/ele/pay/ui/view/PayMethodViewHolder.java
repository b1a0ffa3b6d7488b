/*
 * Binds one PaymentType to a recycled list row and turns row clicks into selection callbacks. bind
 * stores the type and greys the row when it is an express native-pay entry, is disabled, or the
 * adapter reports an insufficient balance. It then fills the title, an optional description or
 * coloured marketing tags, and exactly one of the checkbox, the status label or the
 * insufficient-balance label. onClick reads the type and the nativePay flag that bind saved, so
 * bind must run before any click. The static lockedCountdown is shared by every holder and is read
 * only at bind time, so it must be set before rows are bound or refreshed.
 */
package me.ele.pay.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;

import java.util.regex.Pattern;

import me.ele.foundation.Application;
import me.ele.pay.model.PaymentType;
import me.ele.pay.ui.util.DimenUtil;
import me.ele.pay.ui.util.StringUtil;
import me.ele.pay.ui.util.TimeUtil;

/**
 * Pay method view holder.
 *
 */
public class PayMethodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private View itemView;
    private ImageView iconView;
    private TextView nameView;
    private TextView messageView;
    private CheckBox checkBox;
    private TextView statusView;
    private TextView balanceNotEnoughView;

    private OnSelectPayMethodListener listener;
    private PayMethodListAdapter adapter;
    /**
     * Shared by all holders; a value above zero adds a formatted remaining time to the locked
     * status text, and zero or less shows the plain locked text.
     */
    private static long lockedCountdown;

    private PaymentType paymentType;

    /**
     * Set by bind and checked by onClick, so a locked express native-pay row cannot be selected.
     */
    private boolean nativePay;

    /**
     * The application context, not the row's, is used for dip conversion and the locked status
     * strings.
     */
    private Context context = Application.getApplicationContext();

    private Pattern colorPattern = Pattern.compile("#[0-9a-fA-F]{6}([0-9a-fA-F]{2})?");

    private float textSizeName, textSizeNameLarge;

    /**
     * Sets locked countdown.
     *
     * @param lockedCountdown the locked countdown
     */
    public static void setLockedCountdown(long lockedCountdown) {
        PayMethodViewHolder.lockedCountdown = lockedCountdown;
    }

    /**
     * Instantiates a new Pay method view holder.
     *
     * @param adapter  the adapter
     * @param itemView the item view
     * @param listener the listener
     */
    public PayMethodViewHolder(PayMethodListAdapter adapter, View itemView, OnSelectPayMethodListener listener) {
        super(itemView);
        this.adapter = adapter;
        this.listener = listener;
        this.itemView = itemView;
        // The whole row is the click target; the checkbox only mirrors the selected flag set in
        // bind.
        this.itemView.setOnClickListener(this);
        nameView = (TextView) this.itemView.findViewById(R.id.online_paymethod_name);
        messageView = (TextView) this.itemView.findViewById(R.id.online_paymethod_message);
        iconView = (ImageView) this.itemView.findViewById(R.id.online_paymethod_icon);
        checkBox = (CheckBox) this.itemView.findViewById(R.id.online_paymethod_checkbox);
        statusView = (TextView) this.itemView.findViewById(R.id.label_status);
        balanceNotEnoughView = (TextView) this.itemView.findViewById(R.id.label_balance_not_enough);

        // Both sizes are read once per holder in pixels and later applied with COMPLEX_UNIT_PX, so
        // they are not scaled a second time.
        textSizeName = nameView.getContext().getResources().getDimension(R.dimen.pay_method_item_text_size_name);
        textSizeNameLarge = nameView.getContext().getResources().getDimension(R.dimen.pay_method_item_text_size_name_large);
    }

    /**
     * Delegates to DimenUtil with the application context; used only for the tag padding, margins
     * and corner radius.
     */
    private float dipToPx(int dip) {
        return DimenUtil.dip2px(context, dip);
    }

    /**
     * Bind.
     *
     * @param paymentType the payment type
     * @param isExpress   the is express
     */
    public void bind(PaymentType paymentType, boolean isExpress) {
        this.paymentType = paymentType;

        // True only when both flags hold; with isExpress false every native-pay row stays
        // clickable.
        nativePay = isExpress && paymentType.isNativePay();

        boolean disabledForPayment = isExpress && paymentType.isNativePay();
        // The insufficient-balance flag comes from the adapter, not the type, so when it is set
        // every row is greyed at once.
        boolean allDisabled = disabledForPayment || paymentType.isDisabled() || adapter.isBalanceNotEnough();

        itemView.setBackgroundResource(allDisabled ? R.color.pay_method_background_disabled : R.color.pay_method_background);
        iconView.setImageResource(allDisabled ? paymentType.getPayMethod().getIconDisabled() : paymentType.getPayMethod().getIcon());

        nameView.setText(paymentType.getPayMethodTitle());
        if (TextUtils.isEmpty(paymentType.getAlipayAccount())) {
            nameView.setText(paymentType.getPayMethodTitle());
        } else {
            nameView.setText(String.format("支付宝免密支付 (%s)", paymentType.getAlipayAccount()));
        }

        // The name is shrunk when a description line is shown and enlarged when the message view
        // is hidden, so the row height stays balanced.
        CharSequence desc = buildDescription(paymentType);
        if (!TextUtils.isEmpty(desc)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(desc);
            messageView.setTextColor(getMessageColor(paymentType, itemView.getContext()));
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeName);
        } else {
            messageView.setVisibility(View.GONE);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNameLarge);
        }

        checkBox.setChecked(paymentType.isSelected());

        // Each branch sets all three views explicitly because holders are recycled and would
        // otherwise keep the visibility of a previous row; the branches are checked in priority
        // order.
        if (disabledForPayment) {
            balanceNotEnoughView.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);

            if (lockedCountdown > 0) {
                statusView.setText(context.getString(R.string.pay_eleme_locked_with_time, TimeUtil.getDigitTimeDuration(lockedCountdown)));
            } else {
                statusView.setText(context.getString(R.string.pay_eleme_locked));
            }

            checkBox.setVisibility(View.GONE);
        } else if (adapter.isPaid() && paymentType.getPayAmount() > 0) {
            balanceNotEnoughView.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            statusView.setText("已支付");
            checkBox.setVisibility(View.GONE);
        } else if (adapter.isBalanceNotEnough()) {
            balanceNotEnoughView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
        } else {
            balanceNotEnoughView.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // These checks match the disabling done in bind; a null listener simply ignores the click.
        if (listener != null && !paymentType.isDisabled() && !nativePay && !adapter.isBalanceNotEnough()) {
            listener.onSelected(paymentType);
        }
    }

    /**
     * Gets message color.
     *
     * @param type    the type
     * @param context the context
     * @return the message color
     */
    public int getMessageColor(PaymentType type, Context context) {
        final int color;
        // The marketing colour is used only for non-native types that carry marketing info;
        // native-pay balance text is always gray.
        if (!type.isNativePay() && type.hasMarketingInfo()) {
            color = R.color.pay_method_text_marketing;
        } else {
            color = R.color.pay_text_gray;
        }
        return context.getResources().getColor(color);
    }

    /**
     * Native pay shows a balance string from StringUtil.formatAmount, followed by " | " and the
     * method description when that is non-empty. Marketing info yields styled tags. Otherwise the
     * marketing description wins over the method description, and an empty result hides the
     * message view.
     */
    private CharSequence buildDescription(PaymentType type) {
        if (type.isNativePay()) {
            String balance = String.format("可用 ￥%s", StringUtil.formatAmount(type.getBalance()));
            if (!TextUtils.isEmpty(type.getPayMethodDesc())) {
                return balance + " | " + type.getPayMethodDesc();
            }
            return balance;
        } else if (type.hasMarketingInfo()) {
            return buildMarketingTags(type);
        } else {
            if (!TextUtils.isEmpty(type.getMarketingDesc())) {
                return type.getMarketingDesc();
            }
            return type.getPayMethodDesc();
        }
    }

    /**
     * Descriptions are joined with no separator and in list order, so the offsets computed in
     * buildMarketingTags match the characters exactly.
     */
    private CharSequence buildMarketingText(PaymentType type) {
        StringBuilder builder = new StringBuilder();
        for (PaymentType.MarketingInfo marketingInfo : type.getMarketingInfoList()) {
            builder.append(marketingInfo.getMarketingDesc());
        }
        return builder;
    }

    private CharSequence buildMarketingTags(PaymentType type) {
        SpannableString spannableString = new SpannableString(buildMarketingText(type));
        float horizontalPadding = dipToPx(3);
        float leftMargin = dipToPx(1);
        float rightMargin = leftMargin;
        float verticalPadding = dipToPx(1);
        float cornerRadius = dipToPx(1);

        // Running offsets over the joined text, e.g. descriptions "AB" and "CDE" give spans [0,2)
        // and [2,5).
        int end = 0;
        int start = 0;

        for (PaymentType.MarketingInfo marketingInfo : type.getMarketingInfoList()) {
            start = end;
            end = end + marketingInfo.getMarketingDesc().length();
            // A segment with an invalid colour stays plain text, but end has already advanced, so
            // later tags still line up.
            if (isValidColor(marketingInfo.getMarketingColor())) {
                int backgroundColor = Color.parseColor(marketingInfo.getMarketingColor());
                // The stroke uses the background colour, so the outline blends with the fill and
                // the text is drawn in white.
                TagSpan tagSpan = new TagSpan(backgroundColor, Color.WHITE, backgroundColor, horizontalPadding, leftMargin, rightMargin, verticalPadding, cornerRadius);
                spannableString.setSpan(tagSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // A negative leading margin on the first and following lines pulls the text left by the
        // tag margin, so the first tag's own left margin does not indent the line.
        spannableString.setSpan(new LeadingMarginSpan.Standard(-(int) leftMargin, -(int) leftMargin), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Accepts "#" followed by six or eight hex digits, e.g. "#FF8800" or "#80FF8800", and rejects
     * "#F80" or a colour name, so Color.parseColor only sees these forms.
     */
    private boolean isValidColor(String color) {
        return colorPattern.matcher(color).matches();
    }

    /**
     * The interface On select pay method listener.
     */
    public interface OnSelectPayMethodListener {

        /**
         * On selected.
         *
         * @param payMethodId the selected payment type
         */
        void onSelected(PaymentType payMethodId);
    }
}
