/*
 * Shows one refund request inside an order's detail screen: a status header, the reason, a
 * refund-type label, the amount the shop bears and an optional fast-refund badge, plus buttons for
 * customer service, in-app chat, phone calls and two explanation dialogs. Either constructor calls
 * init, which inflates the layout once and wires every clickable view to this class's own onClick.
 * setData fills the views from a RefundOrderInfo and stores that record, the order basics and the
 * order id in fields that onClick later reads. It must therefore run before the phone, chat or
 * fast-refund icon is tapped. A new dialog is built on each tap through showTotalWeightDialog.
 */
package com.baidu.lbs.xinlingshou.business.detail;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.detail.goods.RefundDetailDialog;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.manager.PlatformEnvManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.RefundOrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.erouter.ERouter;

import java.net.URLEncoder;

/**
 * 退款等待客服处理
 */

public class CustomerApplyView extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private ImageView iv_title, iv_merchant_commitment, iv_fastRefundType;
    private TextView tv_title, tv_subtitle, tv_refund_type, tv_price, tv_fastRefundType, tvRefundTgLeft;
    private LinearLayout ll_refund_customer, ll_phone, ll_contact;
    private RelativeLayout rl_fastRefund;
    /**
     * Holds the most recently shown dialog; each showTotalWeightDialog call replaces it with a new
     * instance.
     */
    private RefundDetailDialog refundDetailDialog;
    /**
     * These strings are scratch values kept across clicks. dialogTitle keeps its previous value
     * when the fast-refund type matches none of the known codes.
     */
    private String helperUrl = "";
    private String dialogContent = "";
    private String order_id = "";
    /**
     * Set only by setData; the phone button passes on whatever was stored here.
     */
    private OrderInfo.OrderBasic orderBasic;
    private String dialogTitle = "";
    private RefundOrderInfo refundOrderInfoList;
    private View line;

    public CustomerApplyView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CustomerApplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Inflates into this view itself, so the findViewById lookups below search the inflated
     * children and must follow the inflate call.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.view_customer_apply, this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_subtitle = (TextView) findViewById(R.id.tv_subtitle);
        tv_refund_type = (TextView) findViewById(R.id.tv_refund_type);
        tv_price = (TextView) findViewById(R.id.tv_price);
        ll_refund_customer = (LinearLayout) findViewById(R.id.ll_refund_customer);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        ll_contact = (LinearLayout) findViewById(R.id.ll_contact);
        line = findViewById(R.id.line_vertical);
        rl_fastRefund = (RelativeLayout) findViewById(R.id.rl_fastRefund);
        tv_fastRefundType = (TextView) findViewById(R.id.tv_fastRefundType);
        iv_title = (ImageView) findViewById(R.id.iv_title);
        iv_merchant_commitment = (ImageView) findViewById(R.id.iv_merchant_commitment);
        iv_fastRefundType = (ImageView) findViewById(R.id.iv_fastRefundType);
        tvRefundTgLeft = (TextView) findViewById(R.id.tv_refund_tag_left);

        ll_refund_customer.setOnClickListener(this);
        ll_contact.setOnClickListener(this);
        ll_phone.setOnClickListener(this);
        iv_fastRefundType.setOnClickListener(this);
        iv_merchant_commitment.setOnClickListener(this);
    }

    public void setData(RefundOrderInfo _refundOrderInfoList, OrderInfo.OrderBasic _orderBasic) {
        refundOrderInfoList = _refundOrderInfoList;
        orderBasic = _orderBasic;
        order_id = _orderBasic.order_id;

        // Suppliers get no chat button, and the divider beside it is hidden too so no stray
        // separator remains. Other accounts have both set visible again, which matters when the
        // view is filled more than once.
        if (LoginManager.getInstance().isSupplier()) {
            ll_contact.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            ll_contact.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        // The reason is only a default subtitle. When a timeline list exists, the branch below
        // overwrites it with the first timeline entry's subtitle or hides it.
        tv_subtitle.setText(_refundOrderInfoList.getReason());

        // A fast-refund value of exactly 1 shows the left tag, while the fast-refund row further
        // down shows for any non-zero value.
        if (1 == _refundOrderInfoList.getFastRefund()) {
            tvRefundTgLeft.setVisibility(View.VISIBLE);
        } else {
            tvRefundTgLeft.setVisibility(View.GONE);
        }
        //全部退货 全部退钱 部分退货 部分退钱
        if (_refundOrderInfoList.getRefundType() == 0) {
            //全部退货
            if ("1".equals(_refundOrderInfoList.getWhetherReturnGoods())) {
                // Refund type 0 with a return-goods flag of "1" or "0" picks a whole-order label,
                // and type 1 picks a partial label the same way. Any other type or flag leaves
                // tv_refund_type with the text and visibility it already had.
                tv_refund_type.setText("全部退货");
                tv_refund_type.setVisibility(View.VISIBLE);
            } else if ("0".equals(_refundOrderInfoList.getWhetherReturnGoods())) {
                tv_refund_type.setText("全部退款");
                tv_refund_type.setVisibility(View.VISIBLE);
            }
        } else if (_refundOrderInfoList.getRefundType() == 1) {
            //部分退货
            if ("1".equals(_refundOrderInfoList.getWhetherReturnGoods())) {
                tv_refund_type.setText("部分退货");
                tv_refund_type.setVisibility(View.VISIBLE);
            } else if ("0".equals(_refundOrderInfoList.getWhetherReturnGoods())) {
                tv_refund_type.setText("部分退款");
                tv_refund_type.setVisibility(View.VISIBLE);
            }
        }
        // The shop-borne amount becomes a string that setPrice splits, drawing the first character
        // at 10dp and the remainder at 16dp.
        setPrice(tv_price, String.format("%s", DataUtils.safe(_refundOrderInfoList.getShopRefundAssumePrice())), 10, 16);
        Util.setTextTypeface(mContext, tv_price, "fonts/AlibabaSans102-Bd.otf");

        // All title and subtitle handling needs a non-null timeline list. Entry 0 is read as the
        // current step, so the list is expected to hold at least one entry.
        if (_refundOrderInfoList.getRefundOrderTimeLineList() != null) {
            // Status picks the header icon: 2 to 4 show in-progress, 5 shows failure and 6 shows
            // success. Status 0 hides the title and subtitle, while 1 and unknown codes keep the
            // icon from the layout.
            switch (_refundOrderInfoList.getRefundStatus()) {
                case 0:
                    //0、用户已撤销
                    tv_title.setVisibility(View.GONE);
                    tv_subtitle.setVisibility(View.GONE);
                    break;
                case 1:
                    //1、待商家处理（返回退款）
                    break;
                case 2:
                case 3:
                case 4:
                    //2 待商家处理（返回退货）（仅用于期望结果为全部退货时）
                    //3 商家处理中（返回退货）（仅用于期望结果为全部退货时）
                    //4  商家已同意（返回退货，待跑腿配送）（仅用于期望结果为全部退货时）
                    iv_title.setImageResource(R.drawable.icon_conduct);

                    if (_refundOrderInfoList.getRefundOrderTimeLineList().get(0) != null
                            && _refundOrderInfoList.getRefundOrderTimeLineList().get(0).getTitle() != null) {
                        tv_title.setText(_refundOrderInfoList.getRefundOrderTimeLineList().get(0).getTitle());
                    }
                    if (_refundOrderInfoList.getRefundOrderTimeLineList().get(0) != null
                            && _refundOrderInfoList.getRefundOrderTimeLineList().get(0).getSubTitle() != null) {
                        tv_subtitle.setText(_refundOrderInfoList.getRefundOrderTimeLineList().get(0).getSubTitle());
                    }
                    break;
                case 5:
                    iv_title.setImageResource(R.drawable.icon_fail);

                    if (_refundOrderInfoList.getRefundOrderTimeLineList().get(0) != null
                            && _refundOrderInfoList.getRefundOrderTimeLineList().get(0).getTitle() != null) {
                        tv_title.setText(_refundOrderInfoList.getRefundOrderTimeLineList().get(0).getTitle());
                    }
                    if (_refundOrderInfoList.getRefundOrderTimeLineList().get(0) != null
                            && _refundOrderInfoList.getRefundOrderTimeLineList().get(0).getSubTitle() != null) {
                        tv_subtitle.setText(_refundOrderInfoList.getRefundOrderTimeLineList().get(0).getSubTitle());
                    }
                    break;
                case 6:
                    //6、退款成功
                    iv_title.setImageResource(R.drawable.icon_success);

                    if (_refundOrderInfoList.getRefundOrderTimeLineList().get(0) != null
                            && _refundOrderInfoList.getRefundOrderTimeLineList().get(0).getTitle() != null) {
                        tv_title.setText(_refundOrderInfoList.getRefundOrderTimeLineList().get(0).getTitle());
                    }
                    if (_refundOrderInfoList.getRefundOrderTimeLineList().get(0) != null
                            && _refundOrderInfoList.getRefundOrderTimeLineList().get(0).getSubTitle() != null) {
                        tv_subtitle.setText(_refundOrderInfoList.getRefundOrderTimeLineList().get(0).getSubTitle());
                    }
                    break;
            }
            // This runs after the switch for every status, so it decides the final header text. It
            // only hides a view or sets its text and never makes it visible again, so a title
            // hidden for status 0 stays hidden even when the entry has one.
            if (TextUtils.isEmpty(_refundOrderInfoList.getRefundOrderTimeLineList().get(0).getTitle())) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setText(_refundOrderInfoList.getRefundOrderTimeLineList().get(0).getTitle());
            }
            if (TextUtils.isEmpty(_refundOrderInfoList.getRefundOrderTimeLineList().get(0).getSubTitle())) {
                tv_subtitle.setVisibility(View.GONE);
            } else {
                tv_subtitle.setText(_refundOrderInfoList.getRefundOrderTimeLineList().get(0).getSubTitle());
            }
        }
        // Fast-refund type codes 10, 20 and 30 each map to a label. Other codes leave the label
        // text unchanged.
        if (_refundOrderInfoList.getFastRefund() == 0) {
            rl_fastRefund.setVisibility(View.GONE);
        } else {
            rl_fastRefund.setVisibility(View.VISIBLE);
            switch (_refundOrderInfoList.getFastRefundType()) {
                case 10:
                    tv_fastRefundType.setText("平台极速退");
                    break;
                case 20:
                    tv_fastRefundType.setText("商家极速退");
                    break;
                case 30:
                    tv_fastRefundType.setText("小金额免审");
                    break;
            }
        }
    }

    /**
     * Dispatches by view id to the five listeners registered in init.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_refund_customer:
                // Suppliers and shops passing the isCheckGray check each route to a fixed help
                // address. Other shops build the address from the environment's help URL,
                // URL-encoded so it fits as a single query parameter of the route.
                if (LoginManager.getInstance().isSupplier()) {
                    helperUrl = "shopkeeper://native?pageName=webview.com&title=联系客服&url=http://help-center.example/?robotId=100050";
                    ERouter.route(mContext, helperUrl);
                } else {
                    if (ShopInfoNewManager.getInstance().isCheckGray()) {
                        helperUrl = "shopkeeper://native?pageName=webview.com&title=联系客服&url=http://help-center.example/?robotId=100835";
                    } else {
                        helperUrl = "shopkeeper://native?pageName=webview.com&title=联系客服&url=" + URLEncoder.encode(PlatformEnvManager.getInstance().getHelpUrl()) + "/?robotId=100050";

                    }
                    ERouter.route(mContext, helperUrl);
                }
                break;
            case R.id.ll_contact:
                // The supplier branch only hides the button. For other accounts the chat session
                // opens for the order id stored by setData.
                if (LoginManager.getInstance().isSupplier()) {
                    ll_contact.setVisibility(View.GONE);
                } else {
                    ll_contact.setVisibility(View.VISIBLE);
                    EbaiIMManager.getInstance().createSession(mContext, order_id);
                }
                break;
            case R.id.ll_phone:
                GlobalEvent.sendMsgCallUpDialogByOrderId(orderBasic);
                break;
            case R.id.iv_fastRefundType:
                // Uses the same code-to-label mapping as the badge in setData, so the dialog title
                // matches the badge; the description text comes from the refund record.
                switch (refundOrderInfoList.getFastRefundType()) {
                    case 10:
                        dialogTitle = "平台极速退";
                        break;
                    case 20:
                        dialogTitle = "商家极速退";
                        break;
                    case 30:
                        dialogTitle = "小金额免审";
                        break;
                }
                dialogContent = refundOrderInfoList.getFastRefundTypeDesc();
                showTotalWeightDialog(dialogContent, dialogTitle);
                break;
            case R.id.iv_merchant_commitment:
                // Fixed explanatory text, shown when the shop-borne amount icon is tapped.
                dialogContent = "商家承担退款\u2fa6额=\u2f64户收到退款\u2fa6额+平台补贴\u2fa6额";
                showTotalWeightDialog(dialogContent, "商家承担退款\u2fa6额");
                break;
        }
    }

    /**
     * Builds a new RefundDetailDialog for each call instead of reusing the last one, so content
     * and title always match the latest tap.
     */
    public void showTotalWeightDialog(String _content, String _title) {
        refundDetailDialog = new RefundDetailDialog(mContext, _content, _title);
        refundDetailDialog.show();
    }

    /**
     * Gives the first character sizeA dp and the rest sizeB dp; the true flag makes both sizes
     * density-independent. For example "12.50" with 10 and 16 shows "1" at 10dp and "2.50" at
     * 16dp. The string needs at least one character, since the first span covers index 0 to 1.
     */
    private void setPrice(TextView textView, String string, int sizeA, int sizeB) {
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new AbsoluteSizeSpan(sizeA, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(sizeB, true), 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }
}
