/*
 * Shows one bank promotion as a tappable row with an icon, a name, an optional message and a
 * checkbox. render stores the payment type and promotion, then fills the views. A tap flips the
 * checkbox and reports to the listener: the promotion when the box becomes checked, null when it
 * becomes unchecked. refresh sets the checkbox from whether the given promotion is the same object
 * that render stored. setOnSelectPayMethodListener must be called before the first tap, because
 * onClick uses the listener without a null check.
 */
package me.ele.pay.uiv2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import me.ele.pay.PayManager;
import me.ele.pay.model.BankPromotionInfo;
import me.ele.pay.model.PaymentType;
import me.ele.pay.service.PayImageService;
import me.ele.pay.ui.util.DimenUtil;
import me.ele.pay.ui.util.StringUtil;

public class BankPromotionView extends LinearLayout implements View.OnClickListener {
    private PaymentType paymentType;
    private BankPromotionInfo promotionInfo;
    private ImageView iconView;
    private TextView nameView;
    private TextView activityTextView;
    private CheckBox checkBox;
    private OnSelectPayMethodListener selectListener;

    public BankPromotionView(Context context) {
        this(context, null);
    }

    public BankPromotionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BankPromotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view itself, so the findViewById lookups below find its
        // children.
        inflate(context, R.layout.payv2_pay_promotion_view_layout, this);

        iconView = (ImageView) findViewById(R.id.promotion_bank_icon);
        nameView = (TextView) findViewById(R.id.promotion_bank_name);
        activityTextView = (TextView) findViewById(R.id.promotion_bank_activity_text);
        checkBox = (CheckBox) findViewById(R.id.bank_promotion_checkbox);
        // The whole row takes the click, not just the checkbox.
        setOnClickListener(this);

        // Applies 15dp, converted to pixels, to the left and right only, and keeps the top and
        // bottom padding the view already has.
        int padding = DimenUtil.dip2px(context, 15f);
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        setBackgroundColor(Color.WHITE);
    }

    void setOnSelectPayMethodListener(OnSelectPayMethodListener listener) {
        this.selectListener = listener;
    }

    void refresh(BankPromotionInfo promotionInfo) {
        // Compares references, not equals, so an equal but separate promotion object leaves the
        // box unchecked.
        if (this.promotionInfo == promotionInfo) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    void render(PaymentType paymentType, BankPromotionInfo promotionInfo) {
        this.paymentType = paymentType;
        this.promotionInfo = promotionInfo;
        // The icon loads asynchronously; on failure nothing changes and the icon keeps whatever
        // drawable it had.
        PayManager.getPayImageService().loadImage(promotionInfo.getPromotionIcon(), null, new PayImageService.ImageListener() {
            @Override
            public void onImageSucceed(String url, Drawable drawable) {
                iconView.setImageDrawable(drawable);
            }

            @Override
            public void onImageFailed(String url, String errorCode, String errorMsg) {
            }
        });
        String bankPromotionName = StringUtil.limitLengthWithEllipse(promotionInfo.getCampaignName(), 14);
        // Long names are split over two lines after the seventh character
        if (bankPromotionName.length() > 7) {
            // For example, a ten-character result "ABCDEFGHIJ" becomes "ABCDEFG", a newline, then
            // "HIJ"; names of seven characters or fewer stay on one line.
            bankPromotionName = bankPromotionName.substring(0, 7) + "\n" + bankPromotionName.substring(7);
        }
        nameView.setText(bankPromotionName);
        String activityText = promotionInfo.getPromotionMsg();
        // A null or empty message hides the view with GONE, so it takes no space.
        if (!TextUtils.isEmpty(activityText)) {
            activityTextView.setVisibility(View.VISIBLE);
            activityTextView.setText(StringUtil.limitLengthWithEllipse(activityText, 9));
        } else {
            activityTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The state is read before toggling: an unchecked box becomes checked and sends the
        // promotion, while a checked box becomes unchecked and sends null, which the listener
        // treats as no promotion.
        boolean isSelected = checkBox.isChecked();
        checkBox.setChecked(!isSelected);
        if (!isSelected) {
            selectListener.onSelectPayMethod(paymentType, promotionInfo);
        } else {
            selectListener.onSelectPayMethod(paymentType, null);
        }
    }
}
