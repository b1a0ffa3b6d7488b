/*
 * Shows one order's details to a merchant and turns the merchant's choices on that order into
 * presenter calls. onCreate builds the presenter from the intent extras and then the views, and
 * the first onResume asks the presenter to load. The presenter answers through refreshView and the
 * other view-contract methods. Refund, reject and cancel flows fetch a reason list from
 * MtopService, show a reason popup, and hand the chosen reason back to the presenter, sometimes
 * with selected goods. EventBus events, activity results, retry and pull-to-refresh all end in
 * mPresenter.getData. mOrderInfo, set on each refreshView, is the order that later dialogs and
 * title buttons read.
 */
package com.baidu.lbs.xinlingshou.business.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.bird.BirdRunErrandManager;
import com.baidu.lbs.xinlingshou.business.common.dialog.ChangePriceiDialog;
import com.baidu.lbs.xinlingshou.business.common.dialog.ClearInventoryDialog;
import com.baidu.lbs.xinlingshou.business.common.other.CallRiderActivity;
import com.baidu.lbs.xinlingshou.business.detail.component.DetailBtnView;
import com.baidu.lbs.xinlingshou.business.detail.component.DetailOrderCancelPopWindow;
import com.baidu.lbs.xinlingshou.business.detail.component.DetailOrderCancelSelectItemsPopWindow;
import com.baidu.lbs.xinlingshou.business.detail.component.DetailOrderRefundPopWindow;
import com.baidu.lbs.xinlingshou.business.detail.confirm.CancelOrRefuseOnChooseCallback;
import com.baidu.lbs.xinlingshou.business.detail.goods.SimpleTipPopWindow;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.manager.PhoneDialogManager;
import com.baidu.lbs.xinlingshou.model.ClearInventoryMo;
import com.baidu.lbs.xinlingshou.model.OrderReplyElementItemMo;
import com.baidu.lbs.xinlingshou.model.PartRefundProductNewMo;
import com.baidu.lbs.xinlingshou.model.bird.PreCallCallBackModel;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.widget.ComLoadingScrollViewPull;
import com.baidu.lbs.xinlingshou.widget.TitleTopView;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.Product;
import com.valravel.ebai.baselib.model.RefundOrderInfo;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DeviceUtils;
import com.valravel.ebai.util.DisplayUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ut.mini.UTAnalytics;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.ebai.logger.Logger;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseEBaiActivity implements OrderDetailContract.OrderDetailViewContract {
    /**
     * Request codes for the screens this activity starts. Each one's result in onActivityResult
     * ends in a reload; PART_REFUND first offers to zero the stock of the refunded goods.
     */
    public static final int PART_REFUND = 1231;
    public static final int REQUESTCODE_ORDER_DELIVERY = 1232;
    public static final int REQUESTCODE_ORDER_REPLY = 17;
    /**
     * Last non-null EventBus event. onPermissionGranted replays it for request code 66, and
     * onPermissionReject drops it.
     */
    GlobalEvent currEvent;
    /**
     * Complaint page address, rebuilt each time the logistics complaint button in the title bar is
     * tapped.
     */
    String logisticsUrl;
    private OrderDetailPresenter mPresenter;
    /**
     * Set on the first onResume, so the page properties and the first load run once per activity
     * instance.
     */
    private boolean mIsCreate;

    private TitleTopView mTitleTop;
    private ComLoadingScrollViewPull mLoadingScrollView;
    private OrderDetailView mOrderDetailView;
    private DetailBtnView mOrderDetailOptionView;
    private LinearLayout mContentView;
    private SimpleTipPopWindow mPartRefundTipWindow;
    private SimpleTipPopWindow mPartRefundWindow;
    private String mOrderId;
    private String mOrderType;
    private DetailOrderCancelPopWindow orderCancelPopWindow;
    private DetailOrderRefundPopWindow orderRefundPopWindow;
    /**
     * Keeps the picking tip from reappearing once shown. It is never reset, so the tip appears at
     * most once per activity instance.
     */
    private boolean mIsShowed = false;
    private LinearLayout llTipsPicking;
    private ImageView ivTipsPicking;
    /**
     * Latest order from refreshView. It is null until the first load finishes and after a load
     * returns nothing. The dialogs, callbacks and title buttons read it.
     */
    private OrderInfo mOrderInfo;

    private DetailOrderCancelSelectItemsPopWindow orderCancelSelectItemsPopWindow;
    private ChangePriceiDialog dialog;

    /**
     * Order matters here. The presenter must exist before initView, which hands it to
     * OrderDetailView and the refresh listeners. The tip windows are created before any presenter
     * result can ask for them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        // Automatic page tracking is skipped. The page is reported by hand in onResume with the
        // order id, and onPause closes it with pageDisAppear.
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
        initPresenter();
        initView();
        initPopWindow();
        setStatusBar(getResources().getColor(R.color.com_bg_gray));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Page properties and the first load run only on the first resume. Later resumes do not
        // reload; reloads come from pull-to-refresh, retry, MSG_ORDER_DETAIL_REFRESH and activity
        // results.
        if (!mIsCreate) {
            HashMap<String, String> prop = new HashMap<>();
            prop.put("order_id",mOrderId);
            UTUtil.sendActivityComPageProperties(this, "Page_ActivityOrderDetail",
                    "a2f0g.13058176", prop);

            mIsCreate = true;
            mPresenter.getData();
        }
    }

    /**
     * Reads the order id, order type and page origin from the launch intent; a missing extra
     * arrives as null and is passed on as is.
     */
    private void initPresenter() {
        mOrderId = getIntent().getStringExtra("key_order_id");
        String mPageFrom = getIntent().getStringExtra("key_page_from");
        mOrderType = getIntent().getStringExtra("key_order_type");
        mPresenter = new OrderDetailPresenter(this, mOrderId, mOrderType, mPageFrom, this);
    }

    private void initView() {
        mContentView = (LinearLayout) findViewById(R.id.content_view_order_detail);
        mOrderDetailOptionView = (DetailBtnView) findViewById(R.id.order_detail_option_view);
        mLoadingScrollView = (ComLoadingScrollViewPull) findViewById(R.id.loading_scroll_view);
        mTitleTop = (TitleTopView) findViewById(R.id.title_top);
        llTipsPicking = (LinearLayout) findViewById(R.id.ll_tips_picking);
        ivTipsPicking = (ImageView) findViewById(R.id.iv_tips_picking);

        mTitleTop.setTitle("订单详情");
        mTitleTop.setLeftImageRes(R.drawable.title_back);
        mTitleTop.setOnLeftClickListener(onLeftClickListener);

        // The detail view is wrapped in a FrameLayout whose child gets a bottom margin of
        // common_interval_32, leaving space below the last section of the scrolling content.
        FrameLayout scrollViewLayout = new FrameLayout(this);
        int bottom = getResources().getDimensionPixelSize(R.dimen.common_interval_32);
        FrameLayout.LayoutParams scrollViewLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        scrollViewLayoutParams.bottomMargin = bottom;

        // Only pulling from the top refreshes. Pull, retry and MSG_ORDER_DETAIL_REFRESH all reload
        // through getData.
        mLoadingScrollView.getScrollView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mLoadingScrollView.getScrollView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mPresenter.getData();
            }
        });
        mLoadingScrollView.setOnRetryClickListener(onRetryListener);
        mOrderDetailView = new OrderDetailView(this);
        // The detail view gets the same presenter, so its own clicks go through it.
        mOrderDetailView.setmPresenter(mPresenter);

        scrollViewLayout.addView(mOrderDetailView, scrollViewLayoutParams);

        mLoadingScrollView.setContentView(scrollViewLayout);
        // Registered here and unregistered in onDestroy, so events reach this activity for its
        // whole life, including while it is in the background. The phone dialog cases guard
        // against that with isTopActivity.
        EventBus.getDefault().register(this);
    }

    /**
     * Handles app-wide events on the main thread. Each event is stored in currEvent first, so a
     * permission grant for request code 66 can replay it. The call-up cases return early when
     * another activity is on top, so only the visible page shows a phone dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final GlobalEvent event) {
        if (event == null) {
            return;
        }
        this.currEvent = event;
        switch (event.msg) {
            case GlobalEvent.MSG_SCROLL_ITEM_TO_POSITION:
                // Scroll distance is the item top minus the hidden title height minus the status
                // bar. For example, an item top of 900 px, a title bottom of 120 px and a 60 px
                // status bar scroll by 720 px. The title is hidden only if it is visible, so
                // scrollViewTop stays 0 when it was already gone; reshowTitle brings it back.
                int scrollViewTop = 0;
                if (mTitleTop.getVisibility() == View.VISIBLE) {
                    mTitleTop.setVisibility(View.GONE);
                    scrollViewTop = mTitleTop.getBottom();
                }
                // event.what must carry a Product with ext.store_attr filled in. Its sku id
                // locates the item on screen, and with the unique id and name it opens the price
                // dialog.
                Product data = (Product) event.what;
                String originSkuId = data.ext.store_attr.sku_id;
                String productName = data.name;
                String productUniqueId = data.unique_id;
                int positionTop = mOrderDetailView.getCurrentClickItemTop(originSkuId);

                mLoadingScrollView.getScrollView().getRefreshableView().smoothScrollBy(0,
                        (positionTop - scrollViewTop) - DeviceUtils.getStatusBarHeight());
                showChangePriceDialog(originSkuId, productUniqueId, productName);
                break;
            case GlobalEvent.MSG_ORDER_DETAIL_REFRESH:
                mPresenter.getData();
                break;
            case GlobalEvent.MSG_BIND_HBIRD_ACCOUNT_RESULT:
            case GlobalEvent.MSG_INVEST_HBIRD_ACCOUNT_RESULT:
                // Both account results lead to the same errand call through the shared
                // BirdRunErrandManager.
                BirdRunErrandManager.getInstance().callHBirdRunErrand(mContext);
                break;
            case GlobalEvent.MSG_CALL_UP_DIALOG:
                if (!Util.isTopActivity(this)) {
                    Logger.t("TAG").e("非当前页面，不处理eventbus事件");
                    return;
                }
                String phone = (String) event.what;
                PhoneDialogManager.showNormalOrFenJiDialog(this, phone);
                break;
            case GlobalEvent.MSG_CALL_UP_DIALOG_CARD:
                if (!Util.isTopActivity(this)) {
                    Logger.t("TAG").e("非当前页面，不处理eventbus事件");
                    return;
                }
                OrderInfo.OrderBasic localOrderBasic1 = (OrderInfo.OrderBasic) event.what;
                // The last argument is 2 in the card case and 1 in the order id case; it is passed
                // as is to PhoneDialogManager.
                PhoneDialogManager.showCallPhoneAndSendMessagePop(mOrderDetailView, mContext,
                        localOrderBasic1, 2);
                break;
            case GlobalEvent.MSG_CALL_UP_DIALOG_ORDERID:
                if (!Util.isTopActivity(this)) {
                    Logger.t("TAG").e("非当前页面，不处理eventbus事件");
                    return;
                }
                OrderInfo.OrderBasic localOrderBasic2 = (OrderInfo.OrderBasic) event.what;
                PhoneDialogManager.showCallPhoneAndSendMessagePop(mOrderDetailView, mContext, localOrderBasic2, 1);
                break;
            default:
                break;
        }

    }

    /**
     * Creates a new dialog on each call and keeps it in the dialog field, replacing any earlier
     * one.
     */
    private void showChangePriceDialog(String originSkuId, String productUniqueId, String productName) {
        dialog = new ChangePriceiDialog(OrderDetailActivity.this, mPresenter, originSkuId, productUniqueId, productName);
        dialog.show();
    }


    /**
     * The two tip windows are created once and reused. showPartRefundTip and
     * showPartRefundDiscount only change their title and content before showing them.
     */
    private void initPopWindow() {
        if (mPartRefundWindow == null) {
            mPartRefundWindow = new SimpleTipPopWindow(this);
        }

        if (mPartRefundTipWindow == null) {
            mPartRefundTipWindow = new SimpleTipPopWindow(this);
        }
    }

    /**
     * Runs after each load. hideLoading also ends a running pull-to-refresh, and customTitleView
     * rebuilds the title buttons even when the load returned null. A null order passes true to
     * refresh and stops before the detail and option views are touched, so they keep their
     * previous data. Otherwise false is passed and both views are refilled.
     */
    @Override
    public void refreshView(OrderInfo orderDetailInfo) {
        mOrderInfo = orderDetailInfo;
        hideLoading();
        customTitleView();

        if (orderDetailInfo == null) {
            mLoadingScrollView.refresh(true);
            return;
        } else {
            mLoadingScrollView.refresh(false);
        }

        mOrderDetailView.setData(orderDetailInfo, mPresenter);
        // 操作区域
        mOrderDetailOptionView.setData(orderDetailInfo, mPresenter, mOrderType);
        // The pick tip listener is installed only when the order shows a pick button; in every
        // other case the tip is hidden right away. The option view decides when to invoke the
        // listener.
        if (orderDetailInfo.order_basic != null
                && orderDetailInfo.order_basic.orderOperationBtn != null
                && orderDetailInfo.order_basic.orderOperationBtn.showPickButton) {
            mOrderDetailOptionView.setOnShowTipListener(() -> {
                if (!mIsShowed) {
                    llTipsPicking.setVisibility(View.VISIBLE);
                    mIsShowed = true;
                }
                // The close icon's listener is set again on each invocation. It hides the tip
                // without resetting mIsShowed.
                ivTipsPicking.setOnClickListener(v -> llTipsPicking.setVisibility(View.GONE));
            });
        } else {
            llTipsPicking.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the presenter hide the pick tip.
     */
    @Override
    public void hidePickOverTip() {
        llTipsPicking.setVisibility(View.GONE);
    }

    /**
     * Shows the refund amount text from the presenter in the first reusable tip window.
     */
    @Override
    public void showPartRefundTip(String priceRemind) {
        mPartRefundWindow.setTitle("退款金额");
        mPartRefundWindow.setContent(priceRemind);
        mPartRefundWindow.show();
    }

    /**
     * Same as showPartRefundTip, but in the second tip window with the other-discount title.
     */
    @Override
    public void showPartRefundDiscount(String priceRemind) {
        mPartRefundTipWindow.setTitle(getResources().getString(R.string.shop_other_discount));
        mPartRefundTipWindow.setContent(priceRemind);
        mPartRefundTipWindow.show();
    }

    // 同意退款的场景
    private enum DialogType {
        Agree_AllRefund, Agree_PartRefund_AfterOrder, Agree_Return_Good, Pack
    }

    /**
     * 通用二次确认弹层
     *
     * @param type    场景
     * @param message 文案
     */
    private void showConfirmDialog(final DialogType type, String message) {
        DialogSimpleContentView dialogSimpleContentView = new DialogSimpleContentView(this);
        dialogSimpleContentView.setData("", message);
        ViewHolder viewHolder = new ViewHolder(dialogSimpleContentView);
        NiceDialogBuilder builder = NiceDialog.newDialog(this);
        builder.setContentHolder(viewHolder)
                .setCancelable(true)
                .setOnOkClickListener("确认", R.color.blue_0088FF, new OnOkClickListener() {
                    @Override
                    public void onOkClick(@NonNull NiceDialog dialog1, @NonNull View view) {
                        dialog1.dismiss();
                        if (type == DialogType.Agree_AllRefund) {
                            mPresenter.acceptRefund();
                        } else if (type == DialogType.Agree_PartRefund_AfterOrder) {
                            mPresenter.acceptUserPartRefund();
                        } else if (type == DialogType.Agree_Return_Good) {
                            mPresenter.acceptReturnGoodRefund();
                        }
                    }
                })
                .setOnCancelClickListener("取消", new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View cancelView) {
                    }
                })
                .setGravity(Gravity.CENTER);
        NiceDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 确认订单退款，弹出二次确认弹层
     *
     * @param orderInfo 订单信息
     */
    @Override
    public void showConfirmRefundDialog(OrderInfo orderInfo) {
        if (orderInfo == null) {
            return;
        }
        List<RefundOrderInfo> refundOrderInfos = orderInfo.refundOrderInfoList;
        boolean isRefundOrderInfoListEmpty = CollectionUtil.isEmpty(refundOrderInfos);
        if (isRefundOrderInfoListEmpty || refundOrderInfos.get(0) == null) {
            return;
        }
        RefundOrderInfo refundOrderInfo = refundOrderInfos.get(0);
        if (refundOrderInfo == null || refundOrderInfo.getRefundOrderType() == null) {
            return;
        } else {
            // 1 全单退款；3 配送中取消订单申请退款
            if (refundOrderInfo.getRefundOrderType() == 1 || refundOrderInfo.getRefundOrderType() == 3) {
                showConfirmDialog(DialogType.Agree_AllRefund, "同意后将全单退款给顾客，损失由店铺承担");
            } else if (refundOrderInfo.getRefundOrderType() == 2) {
                // 2 配送前部分退款；用户提交
                showConfirmDialog(DialogType.Agree_PartRefund_AfterOrder, "同意后将部分退款给顾客，损失由店铺承担");
            } else if (refundOrderInfo.getRefundOrderType() == 4) {
                // 4 配送中取消订单
                showConfirmDialog(DialogType.Agree_PartRefund_AfterOrder, "同意后将部分退款给顾客，损失由店铺承担");
            } else if (refundOrderInfo.getRefundOrderType() == 5 || refundOrderInfo.getRefundOrderType() == 6) {
                // 5 配送后全单退款；6 配送后部分退款
                if (refundOrderInfo.getRefundOrderAction().equals("2")) {
                    showConfirmDialog(DialogType.Agree_Return_Good, "同意后，客户需寄回或自行取回货品，请关注退回信息，并及时验收确认");
                } else if (refundOrderInfo.getRefundOrderType() == 5 && refundOrderInfo.getRefundOrderAction().equals("3")) {
                    showConfirmDialog(DialogType.Agree_AllRefund, "请确认货品已收到并检查商品是否有破损，同意后将退款给顾客，损失由店铺承担");
                } else if (refundOrderInfo.getRefundOrderType() == 6 && refundOrderInfo.getRefundOrderAction().equals("3")) {
                    showConfirmDialog(DialogType.Agree_PartRefund_AfterOrder, "请确认货品已收到并检查商品是否有破损，同意后将退款给顾客，损失由店铺承担");
                } else if ((refundOrderInfo.getRefundOrderType() == 5 || refundOrderInfo.getRefundOrderType() == 6) && refundOrderInfo.getRefundOrderAction().equals("5")) {
                    showConfirmDialog(DialogType.Agree_Return_Good, "同意后，客户需寄回或自行取回货品，请关注退回信息，并及时验收确认");
                } else if (refundOrderInfo.getRefundOrderType() == 5 && refundOrderInfo.getRefundOrderAction().equals("6")) {
                    showConfirmDialog(DialogType.Agree_AllRefund, "请确认货品已收到并检查商品是否有破损，同意后将退款给顾客，损失由店铺承担");
                } else if (refundOrderInfo.getRefundOrderType() == 6 && refundOrderInfo.getRefundOrderAction().equals("6")) {
                    showConfirmDialog(DialogType.Agree_PartRefund_AfterOrder, "请确认货品已收到并检查商品是否有破损，同意后将退款给顾客，损失由店铺承担");
                }
            }
        }
    }

    /**
     * 拒绝退款/售后
     *
     * @param orderInfo 订单信息
     */
    @Override
    public void showRejectRefundDialog(OrderInfo orderInfo) {
        if (orderInfo == null) {
            return;
        }
        List<RefundOrderInfo> refundOrderInfos = orderInfo.refundOrderInfoList;
        OrderInfo.OrderBasic orderBasic = orderInfo.order_basic;

        boolean isRefundOrderInfoListEmpty = CollectionUtil.isEmpty(refundOrderInfos);
        if (isRefundOrderInfoListEmpty || refundOrderInfos.get(0) == null) {
            return;
        }
        RefundOrderInfo refundOrderInfo = refundOrderInfos.get(0);
        if (refundOrderInfo == null || refundOrderInfo.getRefundOrderType() == null) {
            return;
        } else {
            // 1 全单退款；
            if (refundOrderInfo.getRefundOrderType() == 1) {
                String url = "shopkeeper://native?pageName=orderConverseDetailInfo&orderId=" + mOrderInfo.order_basic.order_id;
                ERouter.route(mContext, url);
            } else if (refundOrderInfo.getRefundOrderType() == 2) {
                // 2 配送前部分退款；用户提交
                String url = "shopkeeper://native?pageName=orderConverseDetailInfo&orderId=" + mOrderInfo.order_basic.order_id;
                ERouter.route(mContext, url);
            } else if (refundOrderInfo.getRefundOrderType() == 3) {
                // 3 配送中取消订单申请退款
                String url = "shopkeeper://native?pageName=orderConverseDetailInfo&orderId=" + mOrderInfo.order_basic.order_id;
                ERouter.route(mContext, url);
            } else if (refundOrderInfo.getRefundOrderType() == 4) {
                // 4 配送中取消订单
                String url = "shopkeeper://native?pageName=orderConverseDetailInfo&orderId=" + mOrderInfo.order_basic.order_id;
                ERouter.route(mContext, url);
            } else if (refundOrderInfo.getRefundOrderType() == 5 || refundOrderInfo.getRefundOrderType() == 6) {
                // 5 配送后全单退款；6 配送后部分退款
                if (refundOrderInfo.getRefundOrderAction().equals("2")) {
                    String url = "shopkeeper://native?pageName=orderConverseDetailInfo&orderId=" + orderBasic.order_id;
                    ERouter.route(mContext, url);
                } else if (refundOrderInfo.getRefundOrderType() == 5 && refundOrderInfo.getRefundOrderAction().equals("3")) {
                    rejectRefundAfterOrderFinish(orderBasic, 0);
                } else if (refundOrderInfo.getRefundOrderType() == 6 && refundOrderInfo.getRefundOrderAction().equals("3")) {
                    rejectRefundAfterOrderFinish(orderBasic, 4);
                }
            }
        }
    }

    /**
     * Maps the from code to the reason list type sent to shopInitNew. Codes 0, 1, 4 and any
     * unlisted code give 5; 2, 3 and 7 give 1; 5 and 6 give 6. For example, showRejectRefundDialog
     * passes 0 for refund type 5 and 4 for type 6, so both ask for list type 5. The from code
     * itself travels on to the reason popup.
     */
    private void rejectRefundAfterOrderFinish(OrderInfo.OrderBasic tempOrderInfo, final int from) {
        int type;
        switch (from) {
            case 0:
            case 1:
            case 4:
                type = 5;
                break;
            case 2:
            case 3:
            case 7:
                type = 1;
                break;
            case 5:
            case 6:
                type = 6;
                break;
            default:
                type = 5;
                break;
        }
        // 调用接口
        MtopService.shopInitNew(tempOrderInfo.eleme_order_id, type,
                new MtopDataCallback<OrderReplyElementItemMo>() {
                    @Override
                    public void onRequestComplete(String result, String msgCode, OrderReplyElementItemMo itemMo) {
                        hideLoading();
                        if (itemMo != null && mOrderInfo.order_basic.order_id != null) {
                            showOrderRemindReplyPopWindow(from, mOrderInfo.order_basic, itemMo);
                        } else {
                            AlertMessage.show("获取原因列表为空，请稍后重试");
                        }
                    }

                    // The default error handling runs between hiding the spinner and showing the
                    // local message.
                    @Override
                    public void onCallError(int responseCode, MtopResponse mtopResponse, String errCodeMessage,
                                            Object object) {
                        hideLoading();
                        super.onCallError(responseCode, mtopResponse, errCodeMessage, object);
                        AlertMessage.show("原因列表获取失败，请稍后重试");
                    }

                });

    }

    /**
     * 退款订单组装原因弹层
     */
    private void showOrderRemindReplyPopWindow(int from, OrderInfo.OrderBasic tempOrderInfo, OrderReplyElementItemMo asd) {

        if (orderRefundPopWindow == null) {
            orderRefundPopWindow = new DetailOrderRefundPopWindow(mContext, mOrderDetailView);
        }
        orderRefundPopWindow.setData(from, tempOrderInfo, "拒绝原因", asd);

        orderRefundPopWindow.show();
    }

    /**
     * 取消订单组装原因弹层
     */
    private void showOrderCancelPopWindow(List<OrderReplyElementItemMo.StatusAndTextDTOListBean> costomCancelOrderList,
                                          String title, CancelOrRefuseOnChooseCallback costomCallback){
        if (orderCancelPopWindow == null) {
            orderCancelPopWindow = new DetailOrderCancelPopWindow(mContext, mOrderDetailView);
        }
        orderCancelPopWindow.setData(title, costomCallback, costomCancelOrderList);
        orderCancelPopWindow.show();
    }

    /**
     * 取消订单组装部分商品弹层
     */
    private void showOrderCancelSelectProductsPopWindow(OrderInfo orderInfo,String costomReasonId,String costomReasonText,
                                               CancelOrRefuseOnChooseCallback costomCallback){
        if (orderCancelSelectItemsPopWindow == null) {
            orderCancelSelectItemsPopWindow = new DetailOrderCancelSelectItemsPopWindow(mContext, mOrderDetailView);
        }
        orderCancelSelectItemsPopWindow.setData(orderInfo, costomReasonId,costomReasonText,costomCallback);
        orderCancelSelectItemsPopWindow.show();
    }

    /**
     * Handles reject-order reasons. A plain choice rejects with no goods list, and a choice with
     * goods passes the selected goods. onNext moves to goods selection and gives itself as the
     * callback. Both rejectOrder calls here pass an empty string as the third argument.
     */
    private CancelOrRefuseOnChooseCallback onRejectOrderCallback = new CancelOrRefuseOnChooseCallback() {
        @Override
        public void onChoose(String reasonId, String reasonText) {
            mPresenter.rejectOrder(reasonId,reasonText,"", null);
        }

        @Override
        public void onChoose(String reasonId, String reasonText, List orderGoodsReqMoS) {
            mPresenter.rejectOrder(reasonId,reasonText,"", orderGoodsReqMoS);
        }

        @Override
        public void onNext(String costomReasonId,String costomReasonText) {
            showOrderCancelSelectProductsPopWindow(mOrderInfo,costomReasonId,costomReasonText,this);
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Cancel-order counterpart of onRejectOrderCallback with the same two-step flow. It ends in
     * presenter.cancelOrder with or without a goods list.
     */
    private CancelOrRefuseOnChooseCallback onCancelCallback = new CancelOrRefuseOnChooseCallback() {
        @Override
        public void onChoose(String reasonId, String reasonText) {
            mPresenter.cancelOrder(reasonId, reasonText, null);
        }

        @Override
        public void onChoose(String reasonId, String reasonText, List orderGoodsReqMoS) {
            mPresenter.cancelOrder(reasonId, reasonText, orderGoodsReqMoS);
        }

        @Override
        public void onNext(String costomReasonId,String costomReasonText) {
            showOrderCancelSelectProductsPopWindow(mOrderInfo,costomReasonId,costomReasonText,this);
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Refund rejection reasons go to presenter.rejectRefund; onNext and the goods-list variant do
     * nothing.
     */
    private CancelOrRefuseOnChooseCallback onRejectRefundCallback  = new CancelOrRefuseOnChooseCallback() {

        @Override
        public void onNext(String costomReasonId,String costomReasonText) {
        }

        @Override
        public void onChoose(String reasonId, String reasonText) {
            mPresenter.rejectRefund(reasonId, reasonText);
        }

        @Override
        public void onChoose(String reasonId, String reasonText, List orderGoodsReqMoS) {

        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Shows the spinner, asks for reason list type 2 for the current order and opens the reason
     * popup with onRejectOrderCallback. A cached response is treated like an error. A non-null but
     * empty list shows the empty-list message. mOrderInfo and its order_basic must be loaded
     * before this is called.
     */
    @Override
    public void showRejectDialog(boolean isRefund) {
        showLoading();
        MtopService.shopInitNew(mOrderInfo.order_basic.eleme_order_id,
                2,
                new MtopDataCallback<OrderReplyElementItemMo>() {
                    @Override
                    public void onCallCached(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object object) {
                        hideLoading();
                        AlertMessage.show("原因列表获取失败，请稍后重试");
                    }

                    @Override
                    public void onCallError(int responseCode, MtopResponse mtopResponse, String errCodeMessage,
                                            Object object) {
                        hideLoading();
                        AlertMessage.show("原因列表获取失败，请稍后重试");
                    }

                    @Override
                    public void onRequestComplete(String result, String msgCode, OrderReplyElementItemMo itemMo) {
                        hideLoading();
                        if (itemMo != null && itemMo.getStatusAndTextDTOList().size() > 0) {
                            showOrderCancelPopWindow(itemMo.getStatusAndTextDTOList(),
                                    "拒绝原因", onRejectOrderCallback);
                        } else {
                            AlertMessage.show("获取原因列表为空，请稍后重试");
                        }
                    }

                });
    }

    /**
     * Cancels in two steps. The OK button, labelled to reconsider, only closes the warning. The
     * cancel button fetches reason list type 0; on a non-empty list it closes the warning and
     * opens the reason popup wired to onCancelCallback. On an error, a cached response or an empty
     * list the warning stays open, so the merchant can try again from it.
     */
    @Override
    public void showCancelDialog(boolean isRefund) {
        View view = View.inflate(this, R.layout.dialog_single_text, null);

        TextView itemTitle = (TextView) view.findViewById(R.id.item_title);
        itemTitle.setText("取消订单会影响顾客体验");
        TextView tv = (TextView) view.findViewById(R.id.tv_content);
        SpannableString ss = new SpannableString(getString(R.string.cancel_remind));
        // 文案末尾一段标红
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2D4B")), ss.length() - 10, ss.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
        NiceDialog.newDialog(OrderDetailActivity.this).setContentHolder(new ViewHolder(view)).setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOnOkClickListener("再考虑下", R.color.blue_0088FF, new OnOkClickListener() {
                    @Override
                    public void onOkClick(@NonNull NiceDialog dialog, @NonNull View rootView) {
                        dialog.dismiss();
                    }
                })
                .setOnCancelClickListener("坚决取消", new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View rootView) {
                        showLoading();
                        MtopService.shopInitNew(mOrderInfo.order_basic.eleme_order_id,
                                0,
                                new MtopDataCallback<OrderReplyElementItemMo>() {
                                    /**
                                     * 请求失败
                                     */
                                    @Override
                                    public void onCallError(int responseCode, MtopResponse mtopResponse,
                                                            String errCodeMessage, Object object) {
                                        hideLoading();
                                        AlertMessage.show("原因列表获取失败，请稍后重试");
                                    }

                                    /**
                                     * 请求成功
                                     */
                                    @Override
                                    public void onRequestComplete(String result, String msgCode,
                                                                  OrderReplyElementItemMo itemMo) {
                                        hideLoading();
                                        if (itemMo != null && itemMo.getStatusAndTextDTOList().size() > 0) {
                                            dialog.dismiss();
                                            showOrderCancelPopWindow(itemMo.getStatusAndTextDTOList(),
                                                    "拒绝原因", onCancelCallback);
                                        } else {
                                            AlertMessage.show("获取原因列表为空，请稍后重试");
                                        }
                                    }

                                    /**
                                     * 请求缓存
                                     */
                                    @Override
                                    public void onCallCached(MtopCacheEvent cacheEvent, BaseOutDo baseOutDo,
                                                             Object object) {
                                        hideLoading();
                                        AlertMessage.show("原因列表获取失败，请稍后重试");
                                    }

                                });
                    }
                }).setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(@NonNull NiceDialog dialog) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Opens the rider call screen. Its result comes back as REQUESTCODE_ORDER_DELIVERY and reloads
     * the order.
     */
    @Override
    public void showCallDialog(PreCallCallBackModel preCallCallBackModel, String orderId) {
        CallRiderActivity.startActivity(OrderDetailActivity.this, preCallCallBackModel, orderId,
                REQUESTCODE_ORDER_DELIVERY);
    }

    /**
     * Back arrow in the title bar closes this screen.
     */
    private View.OnClickListener onLeftClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Used for the customer service button built in customTitleView.
     */
    private View.OnClickListener onRightClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mPresenter.onTitlePhoneClick();
        }
    };

    /**
     * Retry on the loading view's error state reloads through the presenter.
     */
    private View.OnClickListener onRetryListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mPresenter.getData();
        }
    };

    @Override
    public void showLoading() {
        mLoadingScrollView.showLoading();
    }

    /**
     * Also finishes a running pull-to-refresh, so every load result closes both indicators.
     */
    @Override
    public void hideLoading() {
        mLoadingScrollView.hideLoading();
        mLoadingScrollView.getScrollView().onRefreshComplete();
    }

    @Override
    public void showToast(String msg) {
        AlertMessage.show(msg);
    }

    /**
     * Brings back the title that was hidden when scrolling to an item for a price change.
     */
    @Override
    public void reshowTitle() {
        if (mTitleTop.getVisibility() == View.GONE) {
            mTitleTop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPhoneIcon() {
        mOrderDetailView.setPhoneIconShow();
    }


    /**
     * With a null list, one entry per ordered product is built from mOrderInfo, using its name and
     * sku id. Nothing is shown when mOrderInfo or its order_basic is null, since the dialog is
     * given the order's eleme_order_id. hasCancel is handed on to the dialog.
     */
    @Override
    public void showClearInventoryDialog(List<ClearInventoryMo> moList, String title, String hint, boolean hasCancel) {
        if (moList == null && mOrderInfo != null) {
            moList = new ArrayList<>();
            for (Product product : mOrderInfo.order_goods.goods_list) {
                ClearInventoryMo clearInventoryMo = new ClearInventoryMo();
                clearInventoryMo.setGoodName(product.name);
                clearInventoryMo.setSkuId(product.ext.store_attr.sku_id);
                moList.add(clearInventoryMo);
            }
        }

        if (mOrderInfo == null || mOrderInfo.order_basic == null) {
            return;
        }

        new ClearInventoryDialog(this, mOrderInfo.order_basic.eleme_order_id, mPresenter, moList, title, hint,
                hasCancel).show();
    }

    /**
     * Lets the presenter start screens whose results return to onActivityResult here.
     */
    @Override
    public void startAcForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Request code 88 reloads whatever the result code; every other code needs RESULT_OK.
     * PART_REFUND first offers to set the refunded goods' stock to zero, then reloads. Code 129
     * reloads only when the returned result is empty and the returned order id is empty or equals
     * the presenter's.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 88) {
            mPresenter.getData();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PART_REFUND:
                if (data != null) {
                    // The extra holds the refunded products. Each becomes a ClearInventoryMo with
                    // its product name and id, and the dialog is shown with a cancel option.
                    List<PartRefundProductNewMo> changePriPro = (List<PartRefundProductNewMo>) data.getSerializableExtra(
                            "prt_refund");
                    if (changePriPro != null) {
                        List<ClearInventoryMo> moList = new ArrayList<>();
                        for (PartRefundProductNewMo tempMo : changePriPro) {
                            ClearInventoryMo clearInventoryMo = new ClearInventoryMo();
                            clearInventoryMo.setGoodName(tempMo.getProduct_name());
                            clearInventoryMo.setSkuId(tempMo.getProduct_id());
                            moList.add(clearInventoryMo);
                        }
                        showClearInventoryDialog(moList,"将已售完商品库存调整为0", "", true);
                    }
                }
                mPresenter.getData();
                break;
            case REQUESTCODE_ORDER_REPLY:
                mPresenter.getData();
                break;
            case REQUESTCODE_ORDER_DELIVERY:
                mPresenter.getData();
                break;
            case 129:
                String result = data.getStringExtra("result");
                String orderID = data.getStringExtra("orderId");
                // For example, an empty result with an order id equal to the presenter's reloads.
                // A non-empty result, or another order's id, leaves the page as it is.
                if (TextUtils.isEmpty(result) && (TextUtils.isEmpty(orderID) || orderID.equals(mPresenter.getOrderId()))) {
                    mPresenter.getData();
                }

        }
    }

    /**
     * Closes the manual page report opened in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        UTAnalytics.getInstance()
                .getDefaultTracker()
                .pageDisAppear(this);
    }

    /**
     * Unregisters from EventBus to match the registration in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
    }

    /**
     * For request code 66, replays the stored event once and then clears it; other codes only
     * reach the base class.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        if (66 == requestCode) {
            if (currEvent != null) {
                onEventMainThread(currEvent);
                currEvent = null;
            }
        }
    }

    @Override
    public void onPermissionReject() {
        super.onPermissionReject();
        currEvent = null;
    }

    /**
     * Rebuilds the title's right side on each refresh, removing the old children first so buttons
     * do not pile up. The print button appears only when a printer is connected or
     * getBindAliPrinterStatus is true, and the order state is not 10. The logistics complaint and
     * customer service buttons follow, each 25 dp from its left neighbour.
     */
    @Override
    public void customTitleView() {
        RelativeLayout titleRightParent = (RelativeLayout) mTitleTop.getRightView();
        titleRightParent.removeAllViews();

        // 右侧整体的父布局
        LinearLayout rightLayout = new LinearLayout(this);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams rightLayoutParams
                = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rightLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rightLayout.setLayoutParams(rightLayoutParams);

        if ((mPresenter.isPrinterConnect() || mPresenter.getBindAliPrinterStatus()) &&
                mPresenter.getOrderState() != 10) {
            //判断系统打印机是否连接
            LinearLayout printLayout = getRightView("打印", R.drawable.icon_print, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "ClickPrinter",
                            "a2f0g.13058176");
                    // The failure message shows only when the system printer is connected and
                    // onPrintOrderClick returns false. When the system printer is not connected,
                    // onPrintOrderClick is not called at all.
                    if (mPresenter.isPrinterConnect() && !mPresenter.onPrintOrderClick()) {
                        AlertMessage.show("订单未成功打印，请检查打印机连接");
                    }
                }
            });
            rightLayout.addView(printLayout);
        }

        LinearLayout promptLogisticsComplaintLayout = getRightView("投诉物流", R.drawable.icon_logistics, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "LogisticsComplaints",
                        "a2f0g.13058176");

                // The order id is wrapped as JSON, URL-encoded and added as the extra parameter of
                // the complaint page address, which ERouter opens. mOrderInfo and its order_basic
                // must be loaded by the time of the tap.
                Map<String, Object> params = new HashMap<>();
                params.put("orderId",mOrderInfo.order_basic.order_id);
                logisticsUrl = "https://woos.ele.me/mobile/wmpass/ticket-types?bizId=675&extra=" +
                        URLEncoder.encode(JSON.toJSONString(params));
                ERouter.route(mContext,logisticsUrl);
            }
        });

        // getRightView sets LinearLayout.LayoutParams, so this cast holds; the margin separates
        // the button from the one before it.
        LinearLayout.LayoutParams promptLogisticsComplaintLayoutParams =
                (LinearLayout.LayoutParams) promptLogisticsComplaintLayout.getLayoutParams();
        promptLogisticsComplaintLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        promptLogisticsComplaintLayoutParams.setMargins(DisplayUtils.dip2px(25), 0, 0, 0);
        promptLogisticsComplaintLayout.setLayoutParams(promptLogisticsComplaintLayoutParams);

        rightLayout.addView(promptLogisticsComplaintLayout);

        LinearLayout promptCallServiceLayout = getRightView("客服", R.drawable.icon_call_service, onRightClickListener);

        LinearLayout.LayoutParams promptCallServiceLayoutParams =
                (LinearLayout.LayoutParams) promptCallServiceLayout.getLayoutParams();
        promptCallServiceLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        promptCallServiceLayoutParams.setMargins(DisplayUtils.dip2px(25), 0, 0, 0);
        promptCallServiceLayout.setLayoutParams(promptCallServiceLayoutParams);

        rightLayout.addView(promptCallServiceLayout);
        titleRightParent.addView(rightLayout);
    }

    /**
     * Builds one title button: an 18 dp icon centred above a 10 sp label, 2 dp apart, in a
     * vertical layout that takes the click. The layout params are LinearLayout ones, which
     * customTitleView relies on when it casts them.
     */
    private LinearLayout getRightView(String text, int resId, View.OnClickListener listener) {
        ImageView iv = new ImageView(this);
        iv.setImageResource(resId);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(DisplayUtils.dip2px(18),
                DisplayUtils.dip2px(18));
        lp1.gravity = Gravity.CENTER_HORIZONTAL;
        iv.setLayoutParams(lp1);

        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(10);
        tv.setTextColor(getResources().getColor(R.color.font_color_main_l));

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp2.gravity = Gravity.CENTER_HORIZONTAL;
        lp2.setMargins(0, DisplayUtils.dip2px(2), 0, 0);
        tv.setLayoutParams(lp2);

        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llParams.gravity = Gravity.CENTER_VERTICAL;
        ll.setLayoutParams(llParams);

        ll.addView(iv);
        ll.addView(tv);

        ll.setOnClickListener(listener);

        return ll;
    }

    /**
     * Exposes the activity as the context the view contract asks for.
     */
    @NonNull
    @Override
    public Context getContext() {
        return this;
    }
}
