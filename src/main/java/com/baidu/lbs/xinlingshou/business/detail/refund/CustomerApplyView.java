/*
 * Renders the refund-application card of a refund detail screen. It fills in the claim progress
 * block, a status header taken from the first timeline entry, a whole or partial refund label, a
 * fast-refund banner and a list of description cells. setData stores the refund, order and order
 * id in fields, and onClick reads those fields later, so setData must run before any tap is
 * handled. Taps open help or rules pages, the call dialog, a claim timeline popup loaded over the
 * network, or the coupon flow. In that flow getRedEnvelopesList fetches coupons,
 * showRedEnvelopesDialog lists them, the chosen row is kept in redPosition, and the confirm button
 * sends that coupon. The inner adapter turns each description item into a cell with an icon,
 * title, tags, content and extra lines.
 */
package com.baidu.lbs.xinlingshou.business.detail.refund;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.adapter.RedEnvelopesAdapter;
import com.baidu.lbs.xinlingshou.business.card.claim.model.ClaimTimelineListResponse;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.widget.MaxHeightRecyclerView;
import com.baidu.lbs.xinlingshou.business.detail.component.DetailOrderLogPopWindow;
import com.baidu.lbs.xinlingshou.business.detail.goods.RefundDetailDialog;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.manager.H5UrlManager;
import com.baidu.lbs.xinlingshou.manager.PlatformEnvManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.RedEnvelopesMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.widget.image.RoundImageView;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.Product;
import com.valravel.ebai.baselib.model.RefundOrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DisplayUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.ele.map.assembly.utils.ToastUtil;

import mtopsdk.mtop.domain.MtopResponse;

public class CustomerApplyView extends RelativeLayout implements View.OnClickListener {

    /**
     * Despite its name this holds a single RefundOrderInfo, the one passed to setData, and it is
     * read again by onClick.
     */
    private        RefundOrderInfo                                  refundOrderInfoList;
    private        OrderInfo                                        orderInfo;
    private        OrderInfo.OrderBasic                             orderBasic;
    private        Context                                          mContext;
    private        TextView                                         tv_title;
    private        TextView                                         tv_subtitle;
    private        TextView                                         tv_refund_type;
    private        LinearLayout                                     ll_refund_customer;
    private        LinearLayout                                     ll_contact;
    private        LinearLayout                                     ll_phone;
    private        RelativeLayout                                   rl_fastRefund;
    private        TextView                                         tv_fastRefundType;
    private        ImageView                                        iv_title;
    private        ImageView                                        iv_fastRefundType;
    private        TextView                                         tvRefundTgLeft;
    /**
     * Rebuilt on each tap of the customer-service entry and passed straight to ERouter, so it only
     * carries the latest route.
     */
    private        String                                           helperUrl      = "";
    private        MaxHeightRecyclerView                            recyclerView;
    private        RelativeLayout                                   groupedProductContent;
    private        RefundDetailDialog                               refundDetailDialog;
    private        CombinationShopAdapter                           mAdapter;
    /**
     * Order id from setData; it is sent with the claim timeline, coupon list and coupon send
     * requests.
     */
    private        String                                           order_id       = "";
    private        LinearLayout                                     ll_refund_claim;
    private        TextView                                         tv_title_claim;
    private        TextView                                         tv_price_claim;
    private        TextView                                         tv_claim_res;
    private        TextView                                         tv_claim_res_reason;
    private        TextView                                         tv_claim_rules;
    private        TextView                                         tv_claim_description;
    private        ImageView                                        iv_title_claim;
    private        NiceDialog                                       mRedEnvelopesDialog;
    private        RedEnvelopesAdapter                              redEnvelopesAdapter;
    private        String                                           dialogContent  = "";
    private        RelativeLayout                                   rl_claim_contain;
    private        String                                           dialogTitle    = "";
    private        ImageView                                        iv_title_claim_arrow;
    /**
     * Built on the first successful claim timeline load and reused afterwards, so it stays tied to
     * the view it was first built with.
     */
    private        DetailOrderLogPopWindow timeLineWindow;
    private        View                                             line;
    /**
     * Index of the coupon row the user picked in the coupon dialog. The value -1 means nothing is
     * picked, and the confirm button refuses to send while it holds that value.
     */
    private        int                                              redPosition    = -1;

    /**
     * Both constructors keep the context in mContext, because inflation, routing, image loading
     * and the activity casts in onClick all use it.
     */
    public CustomerApplyView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CustomerApplyView(Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Inflates the layout with this view as its root, so the children found below belong to this
     * view. It registers this class as the click listener for six views; onClick tells them apart
     * by id. The description list gets an adapter that starts empty, so no cells show until
     * setData adds items.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.view_customer_apply, this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_subtitle = (TextView) findViewById(R.id.tv_subtitle);
        tv_refund_type = (TextView) findViewById(R.id.tv_refund_type);
        ll_refund_customer = (LinearLayout) findViewById(R.id.ll_refund_customer);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        ll_contact = (LinearLayout) findViewById(R.id.ll_contact);
        line = findViewById(R.id.line_vertical);
        rl_fastRefund = (RelativeLayout) findViewById(R.id.rl_fastRefund);
        tv_fastRefundType = (TextView) findViewById(R.id.tv_fastRefundType);
        iv_title = (ImageView) findViewById(R.id.iv_title);
        iv_fastRefundType = (ImageView) findViewById(R.id.iv_fastRefundType);
        tvRefundTgLeft = (TextView) findViewById(R.id.tv_refund_tag_left);
        tv_claim_rules = (TextView) findViewById(R.id.tv_claim_rules);
        tv_title_claim = (TextView) findViewById(R.id.tv_title_claim);
        tv_claim_res = (TextView) findViewById(R.id.tv_claim_res);
        tv_claim_res_reason = (TextView) findViewById(R.id.tv_claim_res_reason);
        tv_price_claim = (TextView) findViewById(R.id.tv_price_claim);
        ll_refund_claim = (LinearLayout) findViewById(R.id.ll_refund_claim);
        iv_title_claim = (ImageView) findViewById(R.id.iv_title_claim);
        tv_claim_description = (TextView) findViewById(R.id.tv_claim_description);
        rl_claim_contain = (RelativeLayout) findViewById(R.id.rl_claim_contain);
        iv_title_claim_arrow = (ImageView) findViewById(R.id.iv_title_claim_arrow);
        ll_refund_customer.setOnClickListener(this);
        ll_contact.setOnClickListener(this);
        ll_phone.setOnClickListener(this);
        iv_fastRefundType.setOnClickListener(this);
        tv_claim_rules.setOnClickListener(this);
        tv_title_claim.setOnClickListener(this);
        groupedProductContent = (RelativeLayout) findViewById(R.id.rl_advice_list);
        recyclerView = (MaxHeightRecyclerView) findViewById(R.id.rv_advice_cell);

        // The adapter is created once here, and setData later only replaces its list, so the
        // RecyclerView keeps the same adapter.
        mAdapter = new CombinationShopAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Fills every section from the refund and order data. The refund info and orderInfo are
     * dereferenced without a null check, so both must be non-null. Calling it again rewrites texts
     * and visibilities, but views that only one branch touches keep whatever the last call left
     * them with.
     */
    public void setData(RefundOrderInfo refundOrderInfoList, OrderInfo.OrderBasic orderBasic, String orderId, OrderInfo orderInfo) {
        this.refundOrderInfoList = refundOrderInfoList;
        this.orderBasic = orderBasic;
        this.order_id = orderId;
        this.orderInfo = orderInfo;
        // The claim block is shown only when compensation info exists; without it, ll_refund_claim
        // keeps the visibility set in the layout.
        if (refundOrderInfoList.getRefundOrderCompensationInfo() != null) {
            RefundOrderInfo.RefundOrderCompensationInfo refundOrderCompensationInfo = refundOrderInfoList.getRefundOrderCompensationInfo();
            ll_refund_claim.setVisibility(View.VISIBLE);//展示索赔进度
            //索赔责任方
            List<String> responsiblePartyDescList = refundOrderInfoList.getResponsiblePartyDescList();
            // The responsible parties come from the refund itself, not from the compensation info.
            // They are joined with the enumeration comma only between items, so ["A", "B", "C"]
            // becomes "A、B、C" with no trailing separator, and a fixed prefix is added.
            if (!CollectionUtil.isEmpty(responsiblePartyDescList)) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < responsiblePartyDescList.size(); i++) {
                    String s = responsiblePartyDescList.get(i);
                    if (i < responsiblePartyDescList.size() - 1) {
                        sb.append(s + "、");
                    } else {
                        sb.append(s);
                    }
                }
                tv_claim_res.setVisibility(View.VISIBLE);
                tv_claim_res.setText("当前退款为" + sb);
            }
            //拒绝索赔原因
            List<String> refusedReasonDescList = refundOrderCompensationInfo.getRefusedReasonDescList();
            if (!CollectionUtil.isEmpty(refusedReasonDescList)) {
                // Refusal reasons are hidden when the status is one of four codes: CLAIM_FAILURE,
                // SETTLE_SUCCESS, SETTLE_PENDING or APPEAL_PROCESS. For any other status, such as
                // PENDING with reasons ["X", "Y"], the text shown is the prefix followed by "X，Y".
                if (!TextUtils.isEmpty(refundOrderCompensationInfo.getCompensationStatusCode()) && ("CLAIM_FAILURE".equals(refundOrderCompensationInfo.getCompensationStatusCode()) || "SETTLE_SUCCESS".equals(refundOrderCompensationInfo.getCompensationStatusCode())
                        || "SETTLE_PENDING".equals(refundOrderCompensationInfo.getCompensationStatusCode()) || "APPEAL_PROCESS".equals(refundOrderCompensationInfo.getCompensationStatusCode()))) {
                    tv_claim_res_reason.setVisibility(View.GONE);
                } else {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < refusedReasonDescList.size(); i++) {
                        String s = refusedReasonDescList.get(i);
                        if (i < refusedReasonDescList.size() - 1) {
                            sb.append(s + "，");
                        } else {
                            sb.append(s);
                        }
                    }
                    tv_claim_res_reason.setVisibility(View.VISIBLE);
                    tv_claim_res_reason.setText("不支持索赔：" + sb);
                }

            }

            //索赔金额
            if (!TextUtils.isEmpty(refundOrderCompensationInfo.getCompensationAmount())) {
                tv_price_claim.setVisibility(View.VISIBLE);
                // The amount is formatted with a leading currency sign, so "12.50" becomes
                // "￥12.50". setPrice then draws the sign at 10dp and the digits at 16dp, and a
                // bundled font file is applied to the same view.
                setPrice(tv_price_claim, String.format("￥%s", DataUtils.safe(refundOrderCompensationInfo.getCompensationAmount())), 10, 16);
                Util.setTextTypeface(mContext, tv_price_claim, "fonts/AlibabaSans102-Bd.otf");
            }

            //索赔结果
            if (!TextUtils.isEmpty(refundOrderCompensationInfo.getCompensationStatusDesc())) {
                // When the status description is empty, the claim title keeps its current text.
                tv_title_claim.setText(refundOrderCompensationInfo.getCompensationStatusDesc());
            }

            //索赔描述
            if (!TextUtils.isEmpty(refundOrderCompensationInfo.getCompensationStatusTitleDesc())) {
                tv_claim_description.setVisibility(View.VISIBLE);
                tv_claim_description.setText(refundOrderCompensationInfo.getCompensationStatusTitleDesc());
            }

            // In PENDING the arrow next to the claim title is hidden. onClick also ignores taps on
            // that title in PENDING, so the arrow only shows where the title leads to the
            // timeline.
            if (!TextUtils.isEmpty(refundOrderCompensationInfo.getCompensationStatusCode())) {
                if ("PENDING".equals(refundOrderCompensationInfo.getCompensationStatusCode())) {
                    iv_title_claim_arrow.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(refundOrderCompensationInfo.getCompensationStatusCode())) {
                String compensationStatusCode = refundOrderCompensationInfo.getCompensationStatusCode();
                // The switch compares strings with equals, and a null string would throw there;
                // the isEmpty check above keeps null out. NOT hides the claim container and the
                // description even if the description was shown a few lines up. Each of the other
                // known codes only picks the title icon, and an unknown code leaves the icon as it
                // is.
                switch (compensationStatusCode) {
                    case "NOT":
                        rl_claim_contain.setVisibility(View.GONE);
                        tv_claim_description.setVisibility(View.GONE);
                        break;
                    case "PENDING":
                        iv_title_claim.setImageResource(R.drawable.icon_conduct_ing);
                        break;
                    case "APPEAL_PROCESS":
                    case "SETTLE_PENDING":
                        iv_title_claim.setImageResource(R.drawable.icon_conduct);
                        break;
                    case "SETTLE_SUCCESS":
                        iv_title_claim.setImageResource(R.drawable.icon_success);
                        break;
                    case "CLAIM_FAILURE":
                        iv_title_claim.setImageResource(R.drawable.icon_fail);
                        break;
                }
            }
        }

        // Supplier logins lose the contact entry, which starts the coupon flow, along with its
        // divider. Other logins see both.
        if (LoginManager.getInstance().isSupplier()) {
            ll_contact.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            ll_contact.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        // The refund reason is only the first value given to the subtitle. When a timeline exists,
        // the first timeline entry's subtitle replaces it, or hides the subtitle if that entry's
        // subtitle is empty.
        tv_subtitle.setText(refundOrderInfoList.getReason());
        // Only a fastRefund value of 1 shows the left tag; any other value hides it.
        if (1 == refundOrderInfoList.getFastRefund()) {
            tvRefundTgLeft.setVisibility(View.VISIBLE);
        } else {
            tvRefundTgLeft.setVisibility(View.GONE);
        }
        //全部退货 退款 部分退货 退款
        if (refundOrderInfoList.actualRefundType == 0) {

            if ("1".equals(refundOrderInfoList.getWhetherReturnGoods())) {
                tv_refund_type.setText("全部退货");
                tv_refund_type.setVisibility(View.VISIBLE);
            } else if ("0".equals(refundOrderInfoList.getWhetherReturnGoods())) {
                tv_refund_type.setText("全部退款");
                tv_refund_type.setVisibility(View.VISIBLE);
            }

        } else if (refundOrderInfoList.actualRefundType == 1) {
            if ("1".equals(refundOrderInfoList.getWhetherReturnGoods())) {
                tv_refund_type.setText("部分退货");
                tv_refund_type.setVisibility(View.VISIBLE);
            } else if ("0".equals(refundOrderInfoList.getWhetherReturnGoods())) {
                tv_refund_type.setText("部分退款");
                tv_refund_type.setVisibility(View.VISIBLE);
            }
        }

        // The status only decides the header icon, plus status 0, which hides title and subtitle.
        // Every case reads get(0), so a non-empty list is assumed, since get(0) on an empty list
        // throws. The checks after the switch set the same first-entry texts again, for every
        // status.
        if (refundOrderInfoList.getRefundOrderTimeLineList() != null) {

            // Statuses 2, 3 and 4 share the in-progress icon, 5 uses the failure icon and 6 the
            // success icon. Any status not listed keeps the icon from the layout but still gets
            // the texts set below.
            switch (refundOrderInfoList.getRefundStatus()) {
                case 0:
                    tv_title.setVisibility(View.GONE);
                    tv_subtitle.setVisibility(View.GONE);
                    break;
                case 2:
                    iv_title.setImageResource(R.drawable.icon_conduct);
                    if (refundOrderInfoList.getRefundOrderTimeLineList().get(0) != null && refundOrderInfoList.getRefundOrderTimeLineList().get(0).getTitle() != null) {
                        tv_title.setText(refundOrderInfoList.getRefundOrderTimeLineList().get(0).getTitle());
                    }
                    if (refundOrderInfoList.getRefundOrderTimeLineList().get(0) != null && refundOrderInfoList.getRefundOrderTimeLineList().get(0).getSubTitle() != null) {
                        tv_subtitle.setText(refundOrderInfoList.getRefundOrderTimeLineList().get(0).getSubTitle());
                    }
                    break;
                case 3:
                    iv_title.setImageResource(R.drawable.icon_conduct);
                    if (refundOrderInfoList.getRefundOrderTimeLineList().get(0) != null && refundOrderInfoList.getRefundOrderTimeLineList().get(0).getTitle() != null) {
                        tv_title.setText(refundOrderInfoList.getRefundOrderTimeLineList().get(0).getTitle());
                    }
                    if (refundOrderInfoList.getRefundOrderTimeLineList().get(0) != null && refundOrderInfoList.getRefundOrderTimeLineList().get(0).getSubTitle() != null) {
                        tv_subtitle.setText(refundOrderInfoList.getRefundOrderTimeLineList().get(0).getSubTitle());
                    }
                    break;
                case 4:
                    iv_title.setImageResource(R.drawable.icon_conduct);
                    if (refundOrderInfoList.getRefundOrderTimeLineList().get(0) != null && refundOrderInfoList.getRefundOrderTimeLineList().get(0).getTitle() != null) {
                        tv_title.setText(refundOrderInfoList.getRefundOrderTimeLineList().get(0).getTitle());
                    }
                    if (refundOrderInfoList.getRefundOrderTimeLineList().get(0) != null && refundOrderInfoList.getRefundOrderTimeLineList().get(0).getSubTitle() != null) {
                        tv_subtitle.setText(refundOrderInfoList.getRefundOrderTimeLineList().get(0).getSubTitle());
                    }
                    break;
                case 5:
                    iv_title.setImageResource(R.drawable.icon_fail);
                    if (refundOrderInfoList.getRefundOrderTimeLineList().get(0) != null && refundOrderInfoList.getRefundOrderTimeLineList().get(0).getTitle() != null) {
                        tv_title.setText(refundOrderInfoList.getRefundOrderTimeLineList().get(0).getTitle());
                    }
                    if (refundOrderInfoList.getRefundOrderTimeLineList().get(0) != null && refundOrderInfoList.getRefundOrderTimeLineList().get(0).getSubTitle() != null) {
                        tv_subtitle.setText(refundOrderInfoList.getRefundOrderTimeLineList().get(0).getSubTitle());
                    }
                    break;
                case 6:
                    iv_title.setImageResource(R.drawable.icon_success);
                    if (refundOrderInfoList.getRefundOrderTimeLineList().get(0) != null && refundOrderInfoList.getRefundOrderTimeLineList().get(0).getTitle() != null) {
                        tv_title.setText(refundOrderInfoList.getRefundOrderTimeLineList().get(0).getTitle());
                    }
                    if (refundOrderInfoList.getRefundOrderTimeLineList().get(0) != null && refundOrderInfoList.getRefundOrderTimeLineList().get(0).getSubTitle() != null) {
                        tv_subtitle.setText(refundOrderInfoList.getRefundOrderTimeLineList().get(0).getSubTitle());
                    }
                    break;
            }
            // This block only hides a view or sets its text and never makes a view visible. So
            // after status 0, title and subtitle stay hidden even though text is written into
            // them; a title that is null or empty is hidden for every status.
            if (TextUtils.isEmpty(refundOrderInfoList.getRefundOrderTimeLineList().get(0).getTitle())) {
                tv_title.setVisibility(GONE);
            } else {
                tv_title.setText(refundOrderInfoList.getRefundOrderTimeLineList().get(0).getTitle());
            }
            if (TextUtils.isEmpty(refundOrderInfoList.getRefundOrderTimeLineList().get(0).getSubTitle())) {
                tv_subtitle.setVisibility(View.GONE);
            } else {
                tv_subtitle.setText(refundOrderInfoList.getRefundOrderTimeLineList().get(0).getSubTitle());
            }
        }
        // The banner appears only when the fast-refund title is non-empty. Its info icon opens a
        // dialog built from the type description and this same title.
        if (TextUtils.isEmpty(refundOrderInfoList.getFastRefundTitle())) {
            rl_fastRefund.setVisibility(GONE);
        } else {
            rl_fastRefund.setVisibility(VISIBLE);
            tv_fastRefundType.setText(refundOrderInfoList.getFastRefundTitle());
        }

        // The exposure event fires on every setData call that has a description, with the order id
        // as its only parameter. The list area is shown even when the item list is null or empty;
        // in that case the adapter keeps its earlier items.
        if (refundOrderInfoList.getRefundOrderDescription() != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("orderId", orderId);
            UTUtil.sendExposureEvent("Page_ActivityRefundDetail", "NegotiateDegotiate", "c1678417727094.d1678417727094", params);
            groupedProductContent.setVisibility(View.VISIBLE);
            if (refundOrderInfoList.getRefundOrderDescription().getItemList() != null && refundOrderInfoList.getRefundOrderDescription().getItemList().size() > 0) {
                mAdapter.addData(refundOrderInfoList.getRefundOrderDescription().getItemList());
            }
        }

        // An already-sent coupon only dims the contact entry to 20% opacity, and the entry stays
        // clickable. onClick then shows a message instead of opening the coupon list. When the
        // coupon info is null, the alpha is left untouched.
        if (orderInfo.getOrderCompensateCoupon() != null) {
            if (orderInfo.getOrderCompensateCoupon().getIsSendCoupon()) {
                ll_contact.setAlpha(0.2f);
            } else {
                ll_contact.setAlpha(1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are told apart by view id. Each branch relies on fields set by setData, so a tap
        // before setData reaches null fields.
        switch (v.getId()) {
            case R.id.iv_fastRefundType:
                showTotalWeightDialog(refundOrderInfoList.getFastRefundTypeDesc(), refundOrderInfoList.getFastRefundTitle());
                break;
            case R.id.ll_contact:
                // There are three outcomes. With no compensation coupon info, a generic retry
                // message is shown. If a coupon was already sent, a message quotes its threshold
                // and amount: with limit 30 and amount 5 the text reads as spend 30, get 5 off.
                // Otherwise the coupon list is fetched.
                if (orderInfo.getOrderCompensateCoupon() != null) {
                    if (orderInfo.getOrderCompensateCoupon().getIsSendCoupon()) {
                        AlertMessage.show("该订单已发过满" + orderInfo.orderCompensateCoupon.getLimitAmount() + "减" + orderInfo.orderCompensateCoupon.getAmount() + "红包");
                    } else {
                        getRedEnvelopesList();
                    }
                } else {
                    AlertMessage.show("暂时无法发送红包，请稍后再试");
                }
                break;
            case R.id.ll_phone:
                GlobalEvent.sendMsgCallUpDialogByOrderId(orderBasic);
                break;
            case R.id.ll_refund_customer:
                // Supplier logins always get the fixed help address. Other logins pick between a
                // fixed address and the environment's help URL, depending on
                // ShopInfoNewManager.isCheckGray().
                if (!LoginManager.getInstance().isSupplier()) {
                    if (ShopInfoNewManager.getInstance().isCheckGray()) {
                        helperUrl = "shopkeeper://native?pageName=webview.com&title=联系客服&url=http://help.ele.me/?robotId=100835";
                    } else {
                        // The environment URL is encoded because it travels inside the url query
                        // parameter of the route. Its own ':' and '/' would otherwise be read as
                        // part of the outer route.
                        helperUrl = "shopkeeper://native?pageName=webview.com&title=联系客服&url=" + URLEncoder.encode(PlatformEnvManager.getInstance().getHelpUrl()) + "/?robotId=100050";
                    }
                } else {
                    helperUrl = "shopkeeper://native?pageName=webview.com&title=联系客服&url=http://help.ele.me/?robotId=100050";
                }
                ERouter.route(mContext, helperUrl);
                break;
            //索赔规则
            case R.id.tv_claim_rules:
                // The rules URL is encoded for the same reason as the help URL, since it is
                // embedded as the url parameter of the route.
                String CLAIM_RULES = "shopkeeper://native?pageName=webview.com&title=索赔规则&url=" + URLEncoder.encode(H5UrlManager.getInstance().getClaimRuleUrl());
                ERouter.route(mContext, CLAIM_RULES);
                break;
            //索赔进度 开关
            case R.id.tv_title_claim:
                // In PENDING the tap returns before any loading indicator or request. In every
                // other case the context is cast to RefundDetailsActivity, so this view must be
                // hosted by that activity. The loading indicator is hidden in both the success and
                // the error callback.
                if (refundOrderInfoList != null) {
                    if ((refundOrderInfoList.getRefundOrderCompensationInfo() != null)) {
                        RefundOrderInfo.RefundOrderCompensationInfo refundOrderCompensationInfo = refundOrderInfoList.getRefundOrderCompensationInfo();
                        if (!TextUtils.isEmpty(refundOrderCompensationInfo.getCompensationStatusCode()) && "PENDING".equals(refundOrderCompensationInfo.getCompensationStatusCode())) {
                            return;
                        }
                    }
                    ((RefundDetailsActivity) mContext).showLoading();
                    MtopService.getClaimTimeLine(order_id, refundOrderInfoList.getReverseOrderId(), new MtopDataCallback<ClaimTimelineListResponse>() {
                        @Override
                        public void onRequestComplete(String code, String message, ClaimTimelineListResponse response) {
                            ((RefundDetailsActivity) mContext).hideLoading();
                            // The popup is shown only for a non-null response with a non-empty
                            // timeline list. An empty result just removes the loading indicator
                            // and shows nothing.
                            if (response != null) {
                                if (!CollectionUtil.isEmpty(response.getCompensationTimelineList())) {
                                    // The popup is created lazily with the tapped view v, and
                                    // later taps reuse it with new data instead of building
                                    // another.
                                    if (timeLineWindow == null) {
                                        timeLineWindow = new DetailOrderLogPopWindow(mContext, v);
                                    }
                                    timeLineWindow.setDataTwo("索赔日志", response.getCompensationTimelineList());
                                    timeLineWindow.show();
                                }
                            }
                        }

                        @Override
                        public void onCallError(int code, MtopResponse mtopResponse, String statusCode, Object extraInfo) {
                            ((RefundDetailsActivity) mContext).hideLoading();
                            super.onCallError(code, mtopResponse, statusCode, extraInfo);
                        }
                    });
                }

                break;
        }
    }

    /**
     * A new RefundDetailDialog is created on every call, and the field holds only the latest one.
     * The first argument is the body text and the second is the title; onClick passes the
     * fast-refund description and title.
     */
    public void showTotalWeightDialog (String resaon, String title) {
        refundDetailDialog = new RefundDetailDialog(mContext, resaon, title);
        refundDetailDialog.show();
    }

    /**
     * Sizes the first character and the rest of the text separately. Both spans use dip units
     * because of the true flag. For "￥12.50" with 10 and 16, index 0 to 1 gets 10dp and index 1 to
     * 6 gets 16dp. The text must be at least one character long, or setting the span over 0 to 1
     * throws. setData always passes a string that begins with the currency sign.
     */
    private void setPrice(TextView tv, String price, int macrolevel, int bignum) {
        SpannableString spanString = new SpannableString(price);
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(macrolevel, true);
        spanString.setSpan(span1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(bignum, true);
        spanString.setSpan(span2, 1, spanString.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(spanString);
    }

    /**
     * Requests the shop's compensation coupons for this order. A non-null result opens the picker
     * dialog even when its coupon list is null, because the dialog has its own empty state. A null
     * result or a failed call only shows a message, the failure message after the base callback's
     * handling.
     */
    private void getRedEnvelopesList() {
        MtopService.getCompensateCouponList(LoginManager.getInstance().getShopId(), order_id, new MtopDataCallback<RedEnvelopesMo>() {
            @Override
            public void onRequestComplete(String code, String message, RedEnvelopesMo redEnvelopesMo) {
                if (redEnvelopesMo != null) {
                    showRedEnvelopesDialog(redEnvelopesMo);
                } else {
                    AlertMessage.show("红包列表暂无数据");
                }
            }

            @Override
            public void onCallError(int code, MtopResponse mtopResponse, String statusCode, Object extraInfo) {
                super.onCallError(code, mtopResponse, statusCode, extraInfo);
                AlertMessage.show("获取红包列表为空，请稍后重试");
            }
        });
    }

    /**
     * A fresh adapter and content view are built on every call. A row tap stores only its position
     * in redPosition, and the confirm button turns that index back into a coupon from data.
     */
    private void showRedEnvelopesDialog(final RedEnvelopesMo data) {
        redEnvelopesAdapter = new RedEnvelopesAdapter(mContext);
        redEnvelopesAdapter.setListener(new RedEnvelopesAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                redPosition = position;
            }
        });
        // Inflated with the application context and no parent, so the root layout params from the
        // XML are not applied. The dialog's margins and gravity set below decide the placement.
        View view = LayoutInflater.from(AppUtils.getApplicationContext()).inflate(R.layout.dialog_red_envelopes, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_red_envelopes);

        ViewHolder holder = new ViewHolder(view);
        NiceDialogBuilder builder = NiceDialog.newDialog(mContext);
        // The builder places the dialog at the bottom of the screen with a transparent background,
        // no padding and 52dp side margins. It can be cancelled, and its dismiss listener does
        // nothing.
        builder.setContentHolder(holder)
                .setCancelable(true)
                .setContentBackgroundResource(R.color.transparent)
                .setPadding(0, 0, 0, 0)
                .setMargin(DisplayUtils.dip2px(52), 0, DisplayUtils.dip2px(52), 0)
                .setGravity(Gravity.BOTTOM)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(@NonNull NiceDialog dialog) {

                    }
                });
        // The dialog is built on every call from this call's view, and any earlier one is
        // dismissed first.
        if (mRedEnvelopesDialog != null) {
            mRedEnvelopesDialog.dismiss();
        }
        mRedEnvelopesDialog = builder.create();
        mRedEnvelopesDialog.show();

        // A null coupon list shows the empty state with the add button. A non-null list, even an
        // empty one, shows the list and its bottom bar. Views are changed after show(), which
        // works because they belong to the holder of the dialog already on screen.
        if (data.getCouponInfoList() != null) {
            recyclerView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_no_red).setVisibility(View.GONE);
            view.findViewById(R.id.tv_no_red).setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            redEnvelopesAdapter.setdata(data.getCouponInfoList());
            recyclerView.setAdapter(redEnvelopesAdapter);
            Window dialogWindow = mRedEnvelopesDialog.getmDialog().getWindow();
            DisplayMetrics d = mContext.getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // Window height follows the coupon count as a share of screen height: 0 to 2 coupons
            // get 40%, 3 or 4 get 60%, and 5 or more get 80%. For example, a 2000px screen with 3
            // coupons gives a 1200px window.
            if (data.getCouponInfoList().size() <= 2) {
                params.height = (int) (d.heightPixels * 0.4);
            } else if (data.getCouponInfoList().size() == 3 || data.getCouponInfoList().size() == 4) {
                params.height = (int) (d.heightPixels * 0.6);
            } else if (data.getCouponInfoList().size() >= 5) {
                params.height = (int) (d.heightPixels * 0.8);
            }
            // The window reference is taken after show(), so the height change is applied to a
            // dialog that already exists.
            dialogWindow.setAttributes(params);
            redEnvelopesAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            view.findViewById(R.id.rl_bottom).setVisibility(View.GONE);
            view.findViewById(R.id.iv_no_red).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_no_red).setVisibility(View.VISIBLE);
            view.findViewById(R.id.bt_add_red).setVisibility(View.VISIBLE);
        }


        view.findViewById(R.id.iv_red_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses whatever dialog the field holds at tap time, which is the one created
                // in this call unless a newer one replaced it.
                mRedEnvelopesDialog.dismiss();
            }
        });

        view.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sending needs a chosen row. The index is looked up in this dialog's coupon list
                // to get the activity id that is sent.
                if (redPosition != -1) {

                    MtopService.sendCoupon(LoginManager.getInstance().getShopId(), order_id, data.getCouponInfoList().get(redPosition).getActivityId(), new MtopDataCallback<String>() {
                        @Override
                        public void onRequestComplete(String code, String message, String s) {
                            // On success the dialog is closed and a global refresh event is
                            // posted. On error the dialog stays open so the user can retry or pick
                            // another coupon.
                            mRedEnvelopesDialog.dismiss();
                            AlertMessage.show("发送红包成功");
                            GlobalEvent.refreshOrderClaim();
                        }

                        @Override
                        public void onCallError(int code, MtopResponse mtopResponse, String statusCode, Object extraInfo) {
                            super.onCallError(code, mtopResponse, statusCode, extraInfo);
                            AlertMessage.show("发送红包失败");
                        }
                    });
                } else {
                    ToastUtil.showToast(mContext, "请先选择红包", true);
                }

            }
        });

        // This entry and the add button below both route to the same create-coupon URL. Both do
        // nothing when that URL is null or empty.
        view.findViewById(R.id.tv_newly_build).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(data.getCreateCouponUrl())) {
                    ERouter.route(mContext, data.getCreateCouponUrl());
                }
            }
        });

        view.findViewById(R.id.bt_add_red).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(data.getCreateCouponUrl())) {
                    ERouter.route(mContext, data.getCreateCouponUrl());
                }
            }
        });
    }

    /**
     * Binds refund description items into cells. The list is replaced as a whole by addData, and
     * there is no per-item update.
     */
    public class CombinationShopAdapter extends RecyclerView.Adapter<CombinationShopAdapter.ViewHolder> {
        private List<RefundOrderInfo.DescriptionItemList> mList = new ArrayList<>();

        @NonNull
        @Override
        public CombinationShopAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_cell, parent, false);
            return new CombinationShopAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CombinationShopAdapter.ViewHolder holder, int position) {
            RefundOrderInfo.DescriptionItemList refundOrderDescription = mList.get(position);
            RecyclerView.LayoutParams cellLp = (RecyclerView.LayoutParams) holder.item_service_cell.getLayoutParams();
            // Every cell after the first gets a 12dp top margin, and the first gets back the
            // default from the XML saved in its holder. Margins are set on every bind because
            // recycled cells keep the margin from their last position.
            cellLp.topMargin = position > 0 ? DisplayUtils.dip2px(12) : holder.defaultCellTopMargin;
            holder.item_service_cell.setLayoutParams(cellLp);
            // Only the two known icon codes load a drawable. An empty code or any other value
            // leaves the image view unchanged, so a recycled cell keeps the image it last showed.
            if (!TextUtils.isEmpty(refundOrderDescription.getIcon())) {
                if ("QUESTION_MARK".equals(refundOrderDescription.getIcon())) {
                    ImageLoader.loadImage(mContext, R.drawable.icon_diagnosis_info, holder.pic);
                } else if ("WARNING_SYMBOL".equals(refundOrderDescription.getIcon())) {
                    ImageLoader.loadImage(mContext, R.drawable.icon_proposed_operation, holder.pic);
                }
            }
            if (!TextUtils.isEmpty(refundOrderDescription.getTitle())) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(refundOrderDescription.getTitle());
            } else {
                holder.title.setVisibility(View.GONE);
            }
            // Each tag string becomes a ProductLabel with code 0 and the string as its label, so
            // the label view can render plain texts. For example, ["A", "B"] becomes two labels in
            // that order.
            if (refundOrderDescription.getTags() != null && refundOrderDescription.getTags().size() > 0) {
                List<Product.ProductLabel> tags = new ArrayList<>();
                for (int i = 0; i < refundOrderDescription.getTags().size(); i++) {
                    Product.ProductLabel productLabel = new Product.ProductLabel();
                    productLabel.code = 0;
                    productLabel.lable = refundOrderDescription.getTags().get(i);
                    tags.add(productLabel);
                }
                holder.mLabelView.setVisibility(View.VISIBLE);
                bindLabels(holder.mLabelView, tags);
            } else {
                holder.mLabelView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(refundOrderDescription.getContent())) {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(refundOrderDescription.getContent());
            } else {
                holder.content.setVisibility(View.GONE);
            }
            // The extra lines are joined with newlines and no trailing break, so ["a", "b"]
            // becomes "a\nb". When the main content is empty, the gap above them becomes 8dp;
            // otherwise the XML default saved in the holder is used.
            if (refundOrderDescription.getAdditionalContent() != null && refundOrderDescription.getAdditionalContent().size() > 0) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.additionalContent.getLayoutParams();
                lp.topMargin = TextUtils.isEmpty(refundOrderDescription.getContent()) ? DisplayUtils.dip2px(8) : holder.defaultAdditionalTopMargin;
                holder.additionalContent.setLayoutParams(lp);
                String content = "";
                for (int i = 0; i < refundOrderDescription.getAdditionalContent().size(); i++) {
                    content += (i == 0 ? refundOrderDescription.getAdditionalContent().get(i) : "\n" + refundOrderDescription.getAdditionalContent().get(i));
                }
                holder.additionalContent.setText(content);
                holder.additionalContent.setVisibility(VISIBLE);
            } else {
                holder.additionalContent.setVisibility(GONE);
            }

        }

        /**
         * Old labels are removed first, so a recycled cell never shows tags from an earlier item.
         * An empty or null list hides the container; otherwise setData gets the labels with fixed
         * sizing values.
         */
        private void bindLabels(RefundLabelTagView map, List<Product.ProductLabel> productLabels) {
            map.removeAllViews();
            if (productLabels != null && productLabels.size() > 0) {
                map.setVisibility(VISIBLE);
                map.setData(productLabels, mContext, 10, 5, 2, 5, 2, 0, 8, 8, 0);
            } else {
                map.setVisibility(GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Keeps the caller's list object itself instead of a copy, and redraws every cell. Later
         * changes the caller makes to that list show up on the next bind.
         */
        public void addData(List<RefundOrderInfo.DescriptionItemList> data) {
            mList = data;
            notifyDataSetChanged();
        }

        /**
         * The default top margins from the XML are read once here, before any bind changes them.
         * This lets onBindViewHolder put them back when a cell is reused at another position. The
         * tag text color is also set once here for every label in the cell.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private final RoundImageView pic;
            private final TextView title;
            private final TextView content;
            private final TextView additionalContent;
            private final RefundLabelTagView mLabelView;
            private final RelativeLayout item_service_cell;
            private final int defaultCellTopMargin;
            private final int defaultAdditionalTopMargin;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                pic = itemView.findViewById(R.id.rv_service_cell_pic);
                title = itemView.findViewById(R.id.tv_service_cell_title);
                content = itemView.findViewById(R.id.tv_service_cell_content);
                mLabelView = itemView.findViewById(R.id.lv_service_cell_label_container);
                mLabelView.setTextColor("#667080");
                additionalContent = itemView.findViewById(R.id.tv_service_cell_additionalContent);
                item_service_cell = itemView.findViewById(R.id.item_service_cell);
                defaultCellTopMargin = ((RecyclerView.LayoutParams) item_service_cell.getLayoutParams()).topMargin;
                defaultAdditionalTopMargin = ((RelativeLayout.LayoutParams) additionalContent.getLayoutParams()).topMargin;
            }
        }
    }
}
