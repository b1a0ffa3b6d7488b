/*
 * Shows the money breakdown of one order as a stack of label and price rows, with tip icons that
 * open small popups. setData takes an OrderInfo, hands the discount list to the other-discounts
 * popup, and passes the order to a SubTotalPresenter that was built with this view as its target,
 * so it can call back into the setters below. Each setter either writes a row's text or sets a
 * row's visibility. Prices go through setPrice or setRealInCome, which shrink the "¥" and the text
 * before it. The views, popups and presenter are created once in init, in an order the later steps
 * rely on.
 */
package com.baidu.lbs.xinlingshou.business.detail.component.subtotal;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.goods.CustomerPayTipPopWindow;
import com.baidu.lbs.xinlingshou.business.detail.goods.ShopOtherDiscountsPopWindow;
import com.baidu.lbs.xinlingshou.business.detail.goods.SimpleTipPopWindow;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.model.OrderInfo;

/**
 * Implements the subtotal view contract; the fields below are filled by initView and stay fixed
 * for the life of the view.
 */
public class SubtotalView extends LinearLayout implements SubTotalContract.SubTotallViewContract {
    TextView mTvRealIncomeTitle;
    TextView mTvRealIncome;

    TextView mTvUseZhongbao;
    TextView mTvzhongbaoFee;

    TextView mTvCustomerPayTitle;
    ImageView mIvCustomerPayTips;
    TextView mTvCustomerPayPrice;

    /**
     * Each of these LinearLayouts is one row that reuses the same child ids tv_name, tv_price and
     * iv_icon_tips, so its children must be looked up inside that row.
     */
    LinearLayout mViewTotal;
    TextView mTvTotalName;
    TextView mTvTotalNum;
    TextView mTvTotalPrice;
    ImageView mIvTotalTips;

    LinearLayout mViewBoxPrice;
    TextView mTvMealFee;
    TextView mTvMealPrice;

    LinearLayout mViewDeliveryPrice;
    TextView mTvDelivery;
    TextView mTvDeliveryPrice;

    LinearLayout mViewLengLian;
    TextView mTvColdChain;
    TextView mTvColdChainPrice;

    LinearLayout mViewOtherDiscount;
    TextView mTvDiscount;
    TextView mTvDiscountPrice;
    ImageView mIvDiscountTips;

    LinearLayout mViewCommission;
    TextView mTvCommission;
    TextView mTvCommissionPrice;
    ImageView mIvCommissionTips;

    LinearLayout mViewLogisticsServicePrice;
    TextView mTvLogisticsServicePriceName;
    TextView mTvLogisticsServicePrice;
    ImageView mIvLogisticsServicePriceTips;

    LinearLayout mViewAddValueService;
    TextView mTvAddValueService;
    TextView mTvAddValueServicePrice;
    ImageView mIvAddValueServiceTips;

    LinearLayout mViewAddValuePayService;
    TextView mTvAddValuePayService;
    TextView mTvAddValuePayServicePrice;
    ImageView mIvAddValuePayServiceTips;

    LinearLayout mViewAddValueCallriderService;
    TextView mTvAddValueCallriderService;
    TextView mTvAddValueCallriderServicePrice;
    ImageView mIvAddValueCallriderServiceTips;

    LinearLayout mViewAddValueCalltipService;
    TextView mTvAddValueCalltipService;
    TextView mTvAddValueCalltipServicePrice;
    ImageView mIvAddValueCalltipServiceTips;

    /**
     * The medical-pay and shop-card rows have their own unique ids and start in whatever
     * visibility the layout gives them until their setters make them visible.
     */
    RelativeLayout tv_medical_pay;
    TextView tv_medical_pay_title;
    TextView tv_medical_pay_price;

    RelativeLayout tv_shopCardInfo;
    TextView tv_shopCardInfo_title;
    TextView tv_shopCardInfo_price;

    /**
     * Tip popups. All but mCustomPayWindow are created in initPopWindow. mCustomPayWindow is built
     * lazily on the first tap and dropped by setData.
     */
    private CustomerPayTipPopWindow mCustomPayWindow;
    private SimpleTipPopWindow mSubTotalWindow;
    private ShopOtherDiscountsPopWindow mShopOtherDiscountsPopWindow;
    private SimpleTipPopWindow mCommissionWindow;
    private SimpleTipPopWindow mLogisticsWindow;
    /**
     * Created with this view, so the presenter can drive the setters below; it is also the source
     * of the order info for the customer-pay popup.
     */
    private SubTotalPresenter mPresenter;
    private Context mContext;

    public SubtotalView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public SubtotalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * The order matters: views must exist before listeners are attached to the tip icons, and the
     * popups must exist before setData or any tap uses them.
     */
    private void init() {
        initView();
        initPresenter();
        initPopWindow();
        initListener();
    }

    private void initView() {
        // inflate with this as root attaches the layout to this LinearLayout and returns this
        // view, so the lookups below search the inflated children.
        View view = inflate(mContext, R.layout.view_order_detail_subtotal, this);
        mTvRealIncomeTitle = (TextView) view.findViewById(R.id.tv_real_income_title);
        setTextBold(mTvRealIncomeTitle);
        mTvRealIncome = (TextView) view.findViewById(R.id.tv_real_income);
        setTextBold(mTvRealIncome);
        mTvUseZhongbao = (TextView) view.findViewById(R.id.tv_use_zhongbao);
        mTvzhongbaoFee = (TextView) view.findViewById(R.id.tv_zhongbao_fee);

        mTvCustomerPayTitle = (TextView) view.findViewById(R.id.tv_customer_pay_title);
        mIvCustomerPayTips = (ImageView) view.findViewById(R.id.iv_customer_pay_tips);
        mTvCustomerPayPrice = (TextView) view.findViewById(R.id.tv_customer_pay_price);
        setTextBold(mTvCustomerPayPrice);

        mViewTotal = (LinearLayout) view.findViewById(R.id.view_total);
        // Lookups here are scoped to mViewTotal because every row uses the same tv_name and
        // tv_price ids. Searching from the root would return the first matching row, not this one.
        mTvTotalName = (TextView) mViewTotal.findViewById(R.id.tv_name);
        mTvTotalNum = (TextView) mViewTotal.findViewById(R.id.tv_num);
        mTvTotalPrice = (TextView) mViewTotal.findViewById(R.id.tv_price);
        setTextBold(mTvTotalPrice);
        mIvTotalTips = (ImageView) mViewTotal.findViewById(R.id.iv_icon_tips);

        mViewBoxPrice = (LinearLayout) view.findViewById(R.id.view_box_price);
        mTvMealFee = (TextView) mViewBoxPrice.findViewById(R.id.tv_name);
        mTvMealPrice = (TextView) mViewBoxPrice.findViewById(R.id.tv_price);
        setTextBold(mTvMealPrice);

        mViewDeliveryPrice = (LinearLayout) view.findViewById(R.id.view_delivery_price);
        mTvDelivery = (TextView) mViewDeliveryPrice.findViewById(R.id.tv_name);
        mTvDeliveryPrice = (TextView) mViewDeliveryPrice.findViewById(R.id.tv_price);
        setTextBold(mTvDeliveryPrice);

        mViewLengLian = (LinearLayout) view.findViewById(R.id.view_lenglian);
        mTvColdChain = (TextView) mViewLengLian.findViewById(R.id.tv_name);
        mTvColdChainPrice = (TextView) mViewLengLian.findViewById(R.id.tv_price);
        setTextBold(mTvColdChainPrice);

        mViewOtherDiscount = (LinearLayout) view.findViewById(R.id.view_other_discount);
        mTvDiscount = (TextView) mViewOtherDiscount.findViewById(R.id.tv_name);
        mTvDiscountPrice = (TextView) mViewOtherDiscount.findViewById(R.id.tv_price);
        setTextBold(mTvDiscountPrice);
        mIvDiscountTips = (ImageView) mViewOtherDiscount.findViewById(R.id.iv_icon_tips);

        mViewCommission = (LinearLayout) view.findViewById(R.id.view_commission);
        mTvCommission = (TextView) mViewCommission.findViewById(R.id.tv_name);
        mTvCommissionPrice = (TextView) mViewCommission.findViewById(R.id.tv_price);
        setTextBold(mTvCommissionPrice);
        mIvCommissionTips = (ImageView) mViewCommission.findViewById(R.id.iv_icon_tips);

        mViewLogisticsServicePrice = (LinearLayout) view.findViewById(R.id.view_logistics_service_price);
        mTvLogisticsServicePriceName = (TextView) mViewLogisticsServicePrice.findViewById(R.id.tv_name);
        mTvLogisticsServicePrice = (TextView) mViewLogisticsServicePrice.findViewById(R.id.tv_price);
        setTextBold(mTvLogisticsServicePrice);
        mIvLogisticsServicePriceTips = (ImageView) mViewLogisticsServicePrice.findViewById(R.id.iv_icon_tips);

        mViewAddValueService = (LinearLayout) view.findViewById(R.id.view_add_value_service_price);
        mTvAddValueService = (TextView) mViewAddValueService.findViewById(R.id.tv_name);
        mTvAddValueServicePrice = (TextView) mViewAddValueService.findViewById(R.id.tv_price);
        setTextBold(mTvAddValueServicePrice);
        mIvAddValueServiceTips = (ImageView) mViewAddValueService.findViewById(R.id.iv_icon_tips);

        mViewAddValuePayService = (LinearLayout) view.findViewById(R.id.view_add_value_pay_price);
        mTvAddValuePayService = (TextView) mViewAddValuePayService.findViewById(R.id.tv_name);
        mTvAddValuePayServicePrice = (TextView) mViewAddValuePayService.findViewById(R.id.tv_price);
        setTextBold(mTvAddValuePayServicePrice);
        mIvAddValuePayServiceTips = (ImageView) mViewAddValuePayService.findViewById(R.id.iv_icon_tips);

        mViewAddValueCallriderService = (LinearLayout) view.findViewById(R.id.view_add_value_callrider_price);
        mTvAddValueCallriderService = (TextView) mViewAddValueCallriderService.findViewById(R.id.tv_name);
        mTvAddValueCallriderServicePrice = (TextView) mViewAddValueCallriderService.findViewById(R.id.tv_price);
        setTextBold(mTvAddValueCallriderServicePrice);
        mIvAddValueCallriderServiceTips = (ImageView) mViewAddValueCallriderService.findViewById(R.id.iv_icon_tips);

        mViewAddValueCalltipService = (LinearLayout) view.findViewById(R.id.view_add_value_calltip_price);
        mTvAddValueCalltipService = (TextView) mViewAddValueCalltipService.findViewById(R.id.tv_name);
        mTvAddValueCalltipServicePrice = (TextView) mViewAddValueCalltipService.findViewById(R.id.tv_price);
        setTextBold(mTvAddValueCalltipServicePrice);
        mIvAddValueCalltipServiceTips = (ImageView) mViewAddValueCalltipService.findViewById(R.id.iv_icon_tips);

        // These ids are unique in the layout, so they are found from the root. Unlike the rows
        // above, they are not split into a container plus shared child ids.
        tv_medical_pay = (RelativeLayout) view.findViewById(R.id.tv_medical_pay);
        tv_medical_pay_title = (TextView) view.findViewById(R.id.tv_medical_pay_title);
        tv_medical_pay_price = (TextView) view.findViewById(R.id.tv_medical_pay_price);

        tv_shopCardInfo = view.findViewById(R.id.tv_shopCardInfo);
        tv_shopCardInfo_title = view.findViewById(R.id.tv_shopCardInfo_title);
        tv_shopCardInfo_price = view.findViewById(R.id.tv_shopCardInfo_price);
    }


    /**
     * Uses the default typeface in bold, which replaces any typeface the layout set on the view.
     */
    private void setTextBold(TextView textView) {
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Formats a price string; s must not be null, because indexOf is called on it directly.
     */
    private void setPrice(TextView mTvPrice, String s) {
        // The "¥" may appear after other text, so the split point is its first index, not always
        // 0.
        if (s.indexOf("¥") >= 0) {
            int mPriceFlag = s.indexOf("¥");
            SpannableString styledText = new SpannableString(s);
            // Everything up to and including the first "¥" is drawn at 10dp. For "共¥12.50",
            // mPriceFlag is 1, so "共¥" (indexes 0 to 1) is small.
            styledText.setSpan(new AbsoluteSizeSpan(10, true), 0, mPriceFlag + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The rest, from index mPriceFlag + 1 to the end, is drawn at 12dp; in the example
            // that is "12.50". A string with no "¥" keeps the TextView's own size.
            styledText.setSpan(new AbsoluteSizeSpan(12, true), mPriceFlag + 1, styledText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mTvPrice.setText(styledText);
        } else {
            mTvPrice.setText(s);
        }
    }

    private void initPopWindow() {
        // Popup windows are created here. The subtotal popup gets fixed text now; the commission
        // and logistics popups get their text later through setCommissionDialogTitle and
        // initLogisticsDialogContent.
        if (mShopOtherDiscountsPopWindow == null) {
            mShopOtherDiscountsPopWindow = new ShopOtherDiscountsPopWindow(mContext);
        }
        if (mCommissionWindow == null) {
            mCommissionWindow = new SimpleTipPopWindow(mContext);
        }
        if (mLogisticsWindow == null) {
            mLogisticsWindow = new SimpleTipPopWindow(mContext);
        }
        if (mSubTotalWindow == null) {
            mSubTotalWindow = new SimpleTipPopWindow(mContext);
            // The subtotal tip text never changes with the order, so it is set once here and not
            // in any setter.
            mSubTotalWindow.setTitle("商品合计");
            mSubTotalWindow.setContent("按照商品原价计算");
        }
    }

    private void initPresenter() {
        mPresenter = new SubTotalPresenter(this);
    }

    /**
     * Only these five icons get click handlers. The add-value service tip icons have none here, so
     * showing them does not open any popup.
     */
    private void initListener() {
        mIvTotalTips.setOnClickListener(onSubTotalClickListener);
        mIvDiscountTips.setOnClickListener(onOtherTipClickListener);
        mIvCommissionTips.setOnClickListener(onCommissionClickListener);
        mIvLogisticsServicePriceTips.setOnClickListener(onLogisticsClickListener);
        mIvCustomerPayTips.setOnClickListener(onCustomerPayTipsClickListener);
    }

    /**
     * Sends two analytics control events, one for each of two page names, then shows the discounts
     * popup with the data that setData last gave it.
     */
    private OnClickListener onOtherTipClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "OtherDiscounts", "a2f0g.13058176");
            UTUtil.sendControlEventInPage("Page_FragmentFirstTab", "OtherDiscounts", "a2f0g.13072357");
            mShopOtherDiscountsPopWindow.show();
        }
    };

    /**
     * The presenter decides what to do on this tap; showCommissionWindow is the view method that
     * actually shows the popup.
     */
    private OnClickListener onCommissionClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mPresenter != null) {
                mPresenter.onCommissionTipClick();
            }
        }
    };

    /**
     * Shows whatever title and content initLogisticsDialogContent last set; before that call the
     * popup has no text from this class.
     */
    private OnClickListener onLogisticsClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mLogisticsWindow != null) {
                mLogisticsWindow.show();
            }
        }
    };

    /**
     * Logs two analytics control events, then shows the fixed-text subtotal popup from
     * initPopWindow.
     */
    private OnClickListener onSubTotalClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "Subtotal", "a2f0g.13058176");
            UTUtil.sendControlEventInPage("Page_FragmentFirstTab", "Subtotal", "a2f0g.13072357");
            mSubTotalWindow.show();
        }
    };

    /**
     * Logs one analytics event, then shows the customer-pay popup for the current order.
     */
    private OnClickListener onCustomerPayTipsClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "CustomerActuallyPayTips", "a2f0g.13058176");
            // Built on the first tap with the presenter's order info at that moment, then reused
            // on later taps until setData binds a new order. mPresenter is always set by init, so
            // it is not null here.
            if (mCustomPayWindow == null) {
                mCustomPayWindow = new CustomerPayTipPopWindow(mContext, mPresenter.getOrderInfo());
            }
            mCustomPayWindow.show();
        }
    };

    /**
     * Binds a new order. A null order returns at once and leaves the rows showing the previous
     * order, and nothing is reset.
     */
    public void setData(OrderInfo orderInfo) {
        if (orderInfo == null) {
            return;
        }
        // init always creates the presenter, so this is only a guard; a new presenter would be
        // built with this view as its target.
        if (mPresenter == null) {
            initPresenter();
        }
        // The discounts popup receives its data here and not from the presenter, so it is ready
        // before bindData runs.
        mShopOtherDiscountsPopWindow.setData(orderInfo.orderDiscount);
        // Clearing the cached popup makes the next customer-pay tap build a new one from this
        // order, instead of showing the old order's info.
        mCustomPayWindow = null;
        // bindData runs last, after the popups are ready; any view calls it makes during binding
        // land on rows and popups that already exist.
        mPresenter.bindData(orderInfo);
    }

    @Override
    public void setCommissionDialogTitle(String title, String content) {
        mCommissionWindow.setTitle(title);
        mCommissionWindow.setContent(content);
    }

    @Override
    public void setMedicalInfo(String name, String price) {
        tv_medical_pay.setVisibility(View.VISIBLE);
        tv_medical_pay_title.setText(name);
        tv_medical_pay_price.setText(price);
    }

    @Override
    public void setShopCardInfo(String name, String price) {
        tv_shopCardInfo.setVisibility(View.VISIBLE);
        tv_shopCardInfo_title.setText(name);
        tv_shopCardInfo_price.setText(price);
    }

    @Override
    public void initLogisticsDialogContent(String title, String content) {
        mLogisticsWindow.setTitle(title);
        mLogisticsWindow.setContent(content);
    }

    @Override
    public void setTotalInfo(String name, String num, String price) {
        mTvTotalName.setText(name);
        mTvTotalNum.setText(num);
        mTvTotalNum.setVisibility(View.GONE);
        setPrice(mTvTotalPrice, price);
        mIvTotalTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTotalVisibility(int visibility) {
        mViewTotal.setVisibility(visibility);
    }

    @Override
    public void setMealInfo(String name, String price) {
        mTvMealFee.setText(name);
        setPrice(mTvMealPrice, price);
    }

    @Override
    public void setMealVisibility(int visibility) {
        mViewBoxPrice.setVisibility(visibility);
    }

    @Override
    public void setDeliveryInfo(String name, String price) {
        mTvDelivery.setText(name);
        setPrice(mTvDeliveryPrice, price);
    }

    @Override
    public void setDeliveryVisibility(int visibility) {
        mViewDeliveryPrice.setVisibility(visibility);
    }

    @Override
    public void setColdChainInfo(String name, String price) {
        mTvColdChain.setText(name);
        mTvColdChainPrice.setText(price);
        setPrice(mTvColdChainPrice, price);
    }

    @Override
    public void setColdChainVisibility(int visibility) {
        mViewLengLian.setVisibility(visibility);
    }

    @Override
    public void setDiscountInfo(String name, String price) {
        mViewOtherDiscount.setVisibility(View.VISIBLE);
        mTvDiscount.setText(name);
        mTvDiscountPrice.setText(price);
        setPrice(mTvDiscountPrice, price);
    }

    @Override
    public void setDiscountTipsVisibility(int visibility) {
        mIvDiscountTips.setVisibility(visibility);
    }

    @Override
    public void setCommission(String name) {
        mTvCommission.setText(name);
    }

    @Override
    public void setCommissionPrice(String price) {
        setPrice(mTvCommissionPrice, price);
    }

    @Override
    public void setCommissionTipsVisibility(int visibility) {
        mIvCommissionTips.setVisibility(visibility);
    }

    @Override
    public void setBaseLogisticsAmt(String content) {
        mTvLogisticsServicePriceName.setText(content);
    }

    @Override
    public void setBaseLogisticsAmtPrice(String price) {
        mIvLogisticsServicePriceTips.setVisibility(VISIBLE);
        setPrice(mTvLogisticsServicePrice, price);
    }

    @Override
    public void setBaseLogisticsServiceVisibility(int visibility) {
        mViewLogisticsServicePrice.setVisibility(visibility);
    }

    @Override
    public void setAddValueService(String addValueName) {
        mTvAddValueService.setText(addValueName);
    }

    @Override
    public void setAddValueServicePrice(String addValuePrice) {
        setPrice(mTvAddValueServicePrice, addValuePrice);
    }

    @Override
    public void setAddValueServiceTipsVisibility(int visibility) {
        mIvAddValueServiceTips.setVisibility(visibility);
    }

    @Override
    public void setAddValueServiceVisibility(int visibility) {
        mViewAddValueService.setVisibility(visibility);
    }

    @Override
    public void setAddValueCallriderService(String title) {
        mTvAddValueCallriderService.setText(title);
    }

    @Override
    public void setAddValueCallriderServicePrice(String addValueCallrider) {
        setPrice(mTvAddValueCallriderServicePrice, addValueCallrider);
    }

    @Override
    public void setAddValueCallriderServiceTipsVisibility(int visibility) {
        mIvAddValueCallriderServiceTips.setVisibility(visibility);
    }

    @Override
    public void setAddValueCallriderServiceVisibility(int visibility) {
        mViewAddValueCallriderService.setVisibility(visibility);
    }

    @Override
    public void setAddValuePayService(String title) {
        mTvAddValuePayService.setText(title);
    }

    @Override
    public void setAddValuePayServicePrice(String addValuePay) {
        setPrice(mTvAddValuePayServicePrice, addValuePay);
    }

    @Override
    public void setAddValuePayServiceTipsVisibility(int visibility) {
        mIvAddValuePayServiceTips.setVisibility(visibility);
    }

    @Override
    public void setAddValuePayServiceVisibility(int visibility) {
        mViewAddValuePayService.setVisibility(visibility);
    }

    @Override
    public void setAddValueCalltipService(String title) {
        mTvAddValueCalltipService.setText(title);
    }

    @Override
    public void setAddValueCalltipServicePrice(String addValueCalltip) {
        setPrice(mTvAddValueCalltipServicePrice, addValueCalltip);
    }

    @Override
    public void setAddValueCalltipServiceTipsVisibility(int visibility) {
        mIvAddValueCalltipServiceTips.setVisibility(visibility);
    }

    @Override
    public void setAddValueCalltipServiceVisibility(int visibility) {
        mViewAddValueCalltipService.setVisibility(visibility);
    }

    @Override
    public void setRealInComeTitle(String title) {
        mTvRealIncomeTitle.setText(title);
    }

    @Override
    public void setRealInCome(String price) {
        // For "¥88.00", index 0 holds "¥" and gets 12dp, and "88.00" gets 16dp. "共¥88.00" fails
        // this check and is shown unstyled. A null price throws here.
        if (price.indexOf("¥") == 0) {
            SpannableString styledText = new SpannableString(price);
            styledText.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new AbsoluteSizeSpan(16, true), 1, styledText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mTvRealIncome.setText(styledText);
        } else {
            mTvRealIncome.setText(price);
        }
    }

    @Override
    public void setRealIncomeVisibility(int visibility) {
        // Hides or shows only the amount text; the title view next to it keeps its own visibility.
        mTvRealIncome.setVisibility(visibility);
    }

    @Override
    public void setCustomerPayTitle(String title) {
        mTvCustomerPayTitle.setText(title);
    }

    @Override
    public void setCustomerPayPrice(String price) {
        // Same "¥" styling as the other rows; the visibility of this text is set separately below.
        setPrice(mTvCustomerPayPrice, price);
    }

    @Override
    public void setCustomerPayPriceVisibility(int visibility) {
        mTvCustomerPayPrice.setVisibility(visibility);
    }

    @Override
    public void setUseZhongbao(String title) {
        mTvUseZhongbao.setText(title);
    }

    @Override
    public void setUseZhongbaoVisibility(int visibility) {
        mTvUseZhongbao.setVisibility(visibility);
    }

    @Override
    public void setZhongbaoPrice(String price) {
        mTvzhongbaoFee.setText(price);
    }

    @Override
    public void setZhongbaoPriceVisibility(int visibility) {
        mTvzhongbaoFee.setVisibility(visibility);
    }

    @Override
    public void showCommissionWindow(boolean isOnline, OrderInfo orderInfo) {
        mCommissionWindow.show();
    }

}
