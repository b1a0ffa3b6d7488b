/*
 * Shows the detail screen for one order and serves as the view side of the order-detail presenter.
 * It builds the presenter from the "key_order_id" intent extra and asks it for data on the first
 * resume. Each OrderInfo the presenter hands back redraws the body, the option buttons, the title
 * bar and the tip windows. Presenter callbacks open confirm dialogs, reason pickers, a rider
 * dialog, phone dialogs and pop windows, and the user's choices go back into the presenter as
 * accept, reject, cancel, pack, remind or reload calls. Pop windows and call dialogs are built
 * once and reused, so each shows whatever was last set on it. Most methods first ask PatchProxy
 * whether a patch replaces them; if one does, the call is dispatched to the patch and the rest of
 * the method is skipped.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic;
import com.baidu.lbs.net.type.OrderInfo$PartRefundInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.manager.OrderOptionReasonManager;
import com.baidu.lbs.net.type.EleZhongBaoPrice;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.ViewOptionButtons;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs.ActivitySingleEditText;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs.ActivitySingleText;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs.DialogCallRider;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods.ShopOtherDiscountsPopWindow;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods.SimpleTipPopWindow;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods.SimpleTipPopWindowForPartRefund;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods.UserPartRefundPopWindow;
import com.baidu.lbs.newretail.common_view.pop.NicePhoneDialog;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.ComLoadingScrollViewPull;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogBuilder;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogCancelListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogOkListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implements the order-detail view contract so the presenter can drive this screen. initPresenter
 * passes the activity to the presenter twice, once as a Context and once as the view.
 */
public class ActivityOrderDetail extends BaseActivity implements OrderDetailContract$OrderDetailViewContract {
    /**
     * Static hook given to PatchProxy.isSupport and accessDispatch by this class's own methods.
     * Each anonymous listener below declares its own separate hook.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code checked in onActivityResult. A RESULT_OK reply carrying it makes the presenter
     * reload the order.
     */
    public static final int PART_REFUND = 1231;
    /**
     * Handled exactly like PART_REFUND in onActivityResult: a RESULT_OK reply reloads the order.
     */
    public static final int REQUESTCODE_ORDER_REPLY = 0x11;
    /**
     * Created in initPresenter during onCreate. Nearly every handler and callback calls into it,
     * so none of them may run before onCreate.
     */
    PresenterOrderDetail mPresenter;
    /**
     * Root container found in initView. It is the anchor handed to every pop window, which is why
     * onCreate runs initView before initPopWindow.
     */
    private RelativeLayout mContentView;
    private TitleTopView mTitleTop;
    private ComLoadingScrollViewPull mLoadingScrollView;
    private ViewOrderDetail mOrderDetailView;
    private ViewOptionButtons mOrderDetailOptionView;
    /**
     * Built on the first showNiMing call whose message is longer than 8 characters, then reused.
     * Later calls show the same dialog, with the text and number from that first message.
     */
    private CustomDialog2 mDialogForNiMing;
    /**
     * Built on the first showNiMingZhuanDialog call and reused afterwards, so it keeps the numbers
     * it was built with.
     */
    private CustomDialog2 mDialogForNiMingZhuan;

    /**
     * Created in initPopWindow and given the order's goods_discount on each successful
     * refreshView; showOtherTipWindow displays it.
     */
    private ShopOtherDiscountsPopWindow mShopOtherDiscountsPopWindow;
    /**
     * Stays null until the first showUserRefundPartWindow call creates it;
     * setUserPartRefundPopWindowBg depends on that having happened.
     */
    private UserPartRefundPopWindow mUserPartRefundPopWindow;
    /**
     * Gets the refund-amount title and the given content on every showPartRefundTip call, so
     * nothing from an earlier call carries over.
     */
    private SimpleTipPopWindow mPartRefundWindow;
    /**
     * Reset with the merchant-discount title and the given content on each showPartRefundDiscount
     * call.
     */
    private SimpleTipPopWindow mPartRefundTipWindow;
    /**
     * Filled in refreshView only when the order carries a non-null commission brief_desc;
     * showCommissionWindow just displays whatever it last received.
     */
    private SimpleTipPopWindow mCommissionWindow;
    /**
     * Created on first use in showPartRefundDiscountPopOnPop. Its title is set only once, at
     * creation.
     */
    private SimpleTipPopWindowForPartRefund popOnPopWindow;
    /**
     * Created on the first showCallDialog call with the presenter, then reused with new price data
     * on each call.
     */
    private DialogCallRider callRiderDialog;
    /**
     * Last non-null order passed to refreshView. A null refresh leaves the previous value in
     * place.
     */
    private OrderInfo mOrderInfo;
    /**
     * Lets onResume trigger only the first load. Later reloads come from retry, commit callbacks
     * and onActivityResult.
     */
    private boolean mIsCreate;

    /**
     * Chooses which presenter action the OK button in showConfirmDialog fires: acceptRefund,
     * acceptUserPartRefund or pack.
     */
    public enum DialogType {
        Agree_AllRefund, Agree_PartRefund_AfterOrder, Pack;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch is registered for this method, accessDispatch runs it instead and the
        // method returns without doing its own work.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2351, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2351, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView looks up its views by id.
        setContentView(R.layout.activity_order_detail_earlier);
        // Order matters: the presenter comes first, then the views, then the pop windows, which
        // need mContentView from initView as their anchor.
        initPresenter();
        initView();
        initPopWindow();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2352, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2352, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Only the first resume after creation loads data. For example, coming back from the
        // reason picker does not reload here; its callback asks the presenter instead.
        if (!mIsCreate) {
            mIsCreate = true;
            mPresenter.getData();
        }
    }

    private void initPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2353, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2353, new Class[0], Void.TYPE);
            return;
        }
        // If the extra is missing, a null id is passed to the presenter as it is.
        String id = getIntent().getStringExtra("key_order_id");
        mPresenter = new PresenterOrderDetail(this, id, this);
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2354, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2354, new Class[0], Void.TYPE);
            return;
        }
        mContentView = (RelativeLayout) this.findViewById(R.id.content_container);
        mOrderDetailOptionView = (ViewOptionButtons) this.findViewById(R.id.order_detail_option_view);
        mLoadingScrollView = (ComLoadingScrollViewPull) this.findViewById(R.id.loading_container_order_detail);

        mTitleTop = (TitleTopView) this.findViewById(R.id.title);
        mTitleTop.setRightTextSize(14);
        mTitleTop.setTitle("订单详情");

        mTitleTop.setLeftImageRes(R.drawable.bd_back_image);
        mTitleTop.setOnLeftClickListener(onLeftClickListener);

        // The detail view goes inside a FrameLayout so it can carry a bottom margin of margin_80
        // within the loading scroll view.
        FrameLayout container = new FrameLayout(this);
        int padding = this.getResources().getDimensionPixelSize(R.dimen.margin_80);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = padding;


        // Pull-to-refresh is turned off. The only reloads are the retry click, resume, commit
        // callbacks and activity results.
        mLoadingScrollView.getScrollView().setMode(Mode.DISABLED);
        // The retry click calls getData again.
        mLoadingScrollView.setOnRetryClickListener(onRetryListener);
        mOrderDetailView = new ViewOrderDetail(this);

        container.addView(mOrderDetailView, params);
        mLoadingScrollView.setContentView(container);
    }

    private void initPopWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2355, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2355, new Class[0], Void.TYPE);
        } else {
            // Each window is created only while its field is null, so calling this again never
            // replaces a window that already exists.
            if (mShopOtherDiscountsPopWindow == null) {
                mShopOtherDiscountsPopWindow = new ShopOtherDiscountsPopWindow(this, mContentView);
            }

            // The refund-amount window and the discount window share a class but are separate
            // instances, so each keeps its own title and content.
            if (mPartRefundWindow == null) {
                mPartRefundWindow = new SimpleTipPopWindow(this, mContentView);
            }

            if (mPartRefundTipWindow == null) {
                mPartRefundTipWindow = new SimpleTipPopWindow(this, mContentView);
            }

            if (mCommissionWindow == null) {
                mCommissionWindow = new SimpleTipPopWindow(this, mContentView);
            }
        }
    }

    @Override
    public void refreshView(OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 2356, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 2356, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // Loading is hidden and the title buttons are rebuilt on both paths. customTitleView reads
        // presenter state rather than the info argument.
        hideLoading();
        customTitleView();
        // A null result calls refresh(true) and leaves mOrderInfo and every child view as they
        // were. Only a non-null order reaches the setData calls below, preceded by refresh(false).
        if (info == null) {
            mLoadingScrollView.refresh(true);
        } else {
            mOrderInfo = info;
            mLoadingScrollView.refresh(false);
            // The detail body and the option buttons get the same order and presenter, so their
            // actions go back through the same presenter.
            mOrderDetailView.setData(mOrderInfo, mPresenter);
            mOrderDetailOptionView.setData(mOrderInfo, mPresenter);
            mShopOtherDiscountsPopWindow.setData(mOrderInfo.goods_discount);
            // If brief_desc is null, the commission window keeps the title and content from an
            // earlier refresh, or stays empty on the first load.
            if (mOrderInfo.extract_commission != null) {
                String desc = mOrderInfo.extract_commission.brief_desc;
                if (desc != null) {
                    mCommissionWindow.setTitle("抽取佣金计算公式");
                    mCommissionWindow.setContent(mOrderInfo.extract_commission.brief_desc);
                }
            }
            // The subtitle is worked out from order_basic.status by setSubTitle.
            setSubTitle(mOrderInfo);
        }
    }

    @Override
    public void showCommissionWindow(boolean toBalanceForm, OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{new Byte(toBalanceForm ? (byte) 1 : (byte) 0), info}, this, changeQuickRedirect, false, 2357, new Class[]{boolean.class, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(toBalanceForm ? (byte) 1 : (byte) 0), info}, this, changeQuickRedirect, false, 2357, new Class[]{boolean.class, OrderInfo.class}, Void.TYPE);
        } else {
            mCommissionWindow.show();
        }

    }

    @Override
    public void showPartRefundTip(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 2358, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 2358, new Class[]{String.class}, Void.TYPE);
        } else {
            mPartRefundWindow.setTitle("退款金额");
            mPartRefundWindow.setContent(content);
            mPartRefundWindow.show();
        }

    }

    @Override
    public void showPartRefundDiscount(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 2359, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 2359, new Class[]{String.class}, Void.TYPE);
        } else {
            mPartRefundTipWindow.setTitle("商户其他优惠");
            mPartRefundTipWindow.setContent(content);
            mPartRefundTipWindow.show();
        }

    }

    @Override
    public void showPartRefundDiscountPopOnPop(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 2360, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 2360, new Class[]{String.class}, Void.TYPE);
        } else {
            // Only the first call creates and titles the window; later calls change only its
            // content.
            if (popOnPopWindow == null) {
                popOnPopWindow = new SimpleTipPopWindowForPartRefund(this, mContentView);
                popOnPopWindow.setTitle("商户其他优惠");
            }
            popOnPopWindow.setContent(content);
            popOnPopWindow.show();
        }
    }

    @Override
    public void showUserRefundPartWindow(OrderInfo$PartRefundInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 2361, new Class[]{OrderInfo$PartRefundInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 2361, new Class[]{OrderInfo$PartRefundInfo.class}, Void.TYPE);
        } else {
            if (mUserPartRefundPopWindow == null) {
                // The presenter is passed in so the window can call back into it.
                mUserPartRefundPopWindow = new UserPartRefundPopWindow(this, mContentView, mPresenter);
            }
            mUserPartRefundPopWindow.setData(data);
            mUserPartRefundPopWindow.show();
        }
    }

    /**
     * Expects mUserPartRefundPopWindow to have been created by an earlier showUserRefundPartWindow
     * call.
     */
    public void setUserPartRefundPopWindowBg(boolean isGray) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isGray ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2362, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isGray ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2362, new Class[]{boolean.class}, Void.TYPE);
        } else {
            mUserPartRefundPopWindow.setBackground(isGray);
        }
    }

    @Override
    public void showOtherTipWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2363, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2363, new Class[0], Void.TYPE);
        } else {
            mShopOtherDiscountsPopWindow.show();
        }
    }


    /**
     * Builds a new dialog on every call, with an empty title and msg as its body; nothing is
     * cached.
     */
    private void showConfirmDialog(final DialogType type, String msg) {
        if (PatchProxy.isSupport(new Object[]{type, msg}, this, changeQuickRedirect, false, 2364, new Class[]{DialogType.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, msg}, this, changeQuickRedirect, false, 2364, new Class[]{DialogType.class, String.class}, Void.TYPE);
            return;
        }
        DialogSimpleContentView dialogView = new DialogSimpleContentView(this);
        dialogView.setData("", msg);
        DialogContentView dialogContentView = new DialogContentView(dialogView);
        DialogBuilder builder = CustomDialog2.builder(this);
        builder.setContent(dialogContentView)
                .setCancelable(true).setOkButton("确认", R.color.comm_payment_complete, new DialogOkListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOkClick(CustomDialog2 dialog, View view) {
                if (PatchProxy.isSupport(new Object[]{dialog, view}, this, changeQuickRedirect, false, 2342, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, view}, this, changeQuickRedirect, false, 2342, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                    return;
                }
                // The dialog is dismissed before the presenter action runs, whichever type was
                // passed.
                dialog.dismiss();
                // The three branches match the three DialogType values one to one. Pack, for
                // example, ends in mPresenter.pack().
                if (DialogType.Agree_AllRefund == type) {
                    mPresenter.acceptRefund();
                } else if (DialogType.Agree_PartRefund_AfterOrder == type) {
                    mPresenter.acceptUserPartRefund();
                } else if (DialogType.Pack == type)
                    mPresenter.pack();
            }
        }).setCancelButton("取消", new DialogCancelListener() {
            // The cancel listener has an empty body, so cancelling makes no presenter call.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancelClick(CustomDialog2 dialog, View view) {
            }
        }).setGravity(Gravity.CENTER);
        CustomDialog2 confirmDialog = builder.create();
        confirmDialog.show();
    }

    @Override
    public void showConfirmRefundDialog(OrderInfo$OrderBasic basic) {
        if (PatchProxy.isSupport(new Object[]{basic}, this, changeQuickRedirect, false, 2365, new Class[]{OrderInfo$OrderBasic.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{basic}, this, changeQuickRedirect, false, 2365, new Class[]{OrderInfo$OrderBasic.class}, Void.TYPE);
            return;
        }
        // Only an is_user_part_refund value of 1 picks the partial-refund confirmation. Every
        // other value, including orders whose status is "90", gets the whole-order confirmation.
        if (basic.order_list_type.is_user_part_refund == 1) {
            showConfirmDialog(DialogType.Agree_PartRefund_AfterOrder, "同意后将部分退款给顾客，损失由店铺承担");
        } else {
            if (!TextUtils.isEmpty(basic.order_status_apply) && basic.order_status_apply.equals("90")) {
                // 该状态下没有单独的弹框，与全单退款相同
            }
            showConfirmDialog(DialogType.Agree_AllRefund, "同意后将全单退款给顾客，损失由店铺承担");
        }
    }

    /**
     * The checks run in order. An order with order_status_apply "90" therefore goes down the
     * status 2 path even when is_user_part_refund is 1; only otherwise does the flag pick status
     * 1, and all remaining orders open the reason picker.
     */
    @Override
    public void showRejectRefundDialog(OrderInfo$OrderBasic basic) {
        if (PatchProxy.isSupport(new Object[]{basic}, this, changeQuickRedirect, false, 2366, new Class[]{OrderInfo$OrderBasic.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{basic}, this, changeQuickRedirect, false, 2366, new Class[]{OrderInfo$OrderBasic.class}, Void.TYPE);
            return;
        }
        // 驳回退款
        if (!TextUtils.isEmpty(basic.order_status_apply) && basic.order_status_apply.equals("90")) {
            // 订单完成后的退款申请
            rejectRefundAfterOrderFinish(basic, 2);
        } else if (basic.order_list_type.is_user_part_refund == 1) {
            // 用户申请部分退单
            rejectRefundAfterOrderFinish(basic, 1);
        } else {
            // 其他退单申请，选择拒绝理由
            rejectRefundRefund();
        }
    }

    /**
     * Opens the text-entry screen with the order basics and a status code of 2 or 1 from
     * showRejectRefundDialog. A successful commit reloads the order, and cancelling does nothing.
     */
    private void rejectRefundAfterOrderFinish(OrderInfo$OrderBasic basic, int status) {
        if (PatchProxy.isSupport(new Object[]{basic, new Integer(status)}, this, changeQuickRedirect, false, 2367, new Class[]{OrderInfo$OrderBasic.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{basic, new Integer(status)}, this, changeQuickRedirect, false, 2367, new Class[]{OrderInfo$OrderBasic.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        ActivitySingleEditText.startActivity(this, basic, status, new ActivitySingleEditText.OnCommitCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCommitSuccess() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2343, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2343, new Class[0], Void.TYPE);
                } else {
                    // Reloads so the screen shows the order's state after the rejection.
                    mPresenter.getData();
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * The picker lists the apply-cancel refusal reasons. The chosen pair comes back through
     * onRejectRefundCallback to presenter.rejectRefund.
     */
    private void rejectRefundRefund() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2368, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2368, new Class[0], Void.TYPE);
        } else {
            ActivitySingleText.startSingleTextActivity(this, "请选择拒绝理由",
                    OrderOptionReasonManager.getInstance().getApplyCancelRefuseReasonArray(),
                    ActivitySingleText.OrderType.refuseRefund, onRejectRefundCallback);
        }
    }

    /**
     * Order refusal reasons; the choice goes through onRejectOrderCallback to
     * presenter.rejectOrder.
     */
    @Override
    public void showRejectDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2369, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2369, new Class[0], Void.TYPE);
        } else {
            ActivitySingleText.startSingleTextActivity(this, "请选择拒绝理由",
                    OrderOptionReasonManager.getInstance().getRefuseReasonArray(),
                    ActivitySingleText.OrderType.refuseOrder, onRejectOrderCallback);
        }
    }

    /**
     * Cancellation reasons; the choice goes through onCancelCallback to presenter.cancelOrder.
     */
    @Override
    public void showCancelDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2370, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2370, new Class[0], Void.TYPE);
        } else {
            ActivitySingleText.startSingleTextActivity(this, "请选择取消理由",
                    OrderOptionReasonManager.getInstance().getCancelReasonArray(),
                    ActivitySingleText.OrderType.cancelOrder, onCancelCallback);
        }
    }


    @Override
    public void showCallDialog(EleZhongBaoPrice price) {
        if (PatchProxy.isSupport(new Object[]{price}, this, changeQuickRedirect, false, 2371, new Class[]{EleZhongBaoPrice.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{price}, this, changeQuickRedirect, false, 2371, new Class[]{EleZhongBaoPrice.class}, Void.TYPE);
        } else {
            if (callRiderDialog == null) {
                callRiderDialog = new DialogCallRider(this, mPresenter);
            }
            // The cached dialog gets the new price every time before it is shown.
            callRiderDialog.setData(price);
            callRiderDialog.show();
        }
    }

    /**
     * No dialog is shown here; the call goes straight to presenter.replyRemind.
     */
    @Override
    public void showRemindDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2372, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2372, new Class[0], Void.TYPE);
        } else {
            mPresenter.replyRemind();
        }
    }

    /**
     * Packing goes through the shared confirm dialog, so pack() runs only after the user presses
     * OK.
     */
    @Override
    public void showPackDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2373, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2373, new Class[0], Void.TYPE);
        } else {
            showConfirmDialog(DialogType.Pack, "操作已打包后，订单将不再继续提醒");
        }
    }

    /**
     * The number is split on "-". "A-B" opens the two-part dialog, with A as the number to dial
     * and B as the prompt. "A" opens NicePhoneDialog. "A-B-C" ignores C. A lone "-" splits into an
     * empty array, because trailing empty strings are dropped, so nothing is shown.
     */
    @Override
    public void showCallPhoneDialog(String phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false, 2374, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phone}, this, changeQuickRedirect, false, 2374, new Class[]{String.class}, Void.TYPE);
        } else {
            if (TextUtils.isEmpty(phone)) return;
            String[] phoneNumbers = phone.split("-");
            if (phoneNumbers.length > 0) {
                if (phoneNumbers.length > 1) {
                    showNiMingZhuanDialog(phoneNumbers);
                } else {
                    NicePhoneDialog.showPhoneDialog(this, phoneNumbers[0]);
                }
            }
        }
    }

    /**
     * Only the first usable message builds the dialog; later calls reshow it and ignore their
     * argument.
     */
    @Override
    public void showNiMing(String nimingMessage) {
        if (PatchProxy.isSupport(new Object[]{nimingMessage}, this, changeQuickRedirect, false, 2375, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{nimingMessage}, this, changeQuickRedirect, false, 2375, new Class[]{String.class}, Void.TYPE);
        } else {
            if (TextUtils.isEmpty(nimingMessage)) return;
            if (mDialogForNiMing == null) {
                // The last space-separated token is the number to dial. For example, "text 123"
                // dials "123". A message of only spaces splits into an empty array and shows
                // nothing.
                String[] strings = nimingMessage.split(" ");
                if (strings.length > 0) {
                    final String phoneNumber = strings[strings.length - 1];

                    // The layout is inflated with the application context, not this activity.
                    View v = View.inflate(DuApp.getAppContext(), R.layout.dialog_for_niming, null);
                    TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                    TextView tvDialText = (TextView) v.findViewById(R.id.tv_contact_phone_number);
                    tvTitle.setText("无法联系顾客");

                    SpannableStringBuilder builder = new SpannableStringBuilder(nimingMessage);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#228fea"));
                    // The span colours the last 8 characters. A 12-character message, for example,
                    // is coloured from index 4 to 12. Messages of 8 characters or fewer build no
                    // dialog, so the field stays null and the next call tries again.
                    if (nimingMessage.length() > 8) {
                        builder.setSpan(redSpan, nimingMessage.length() - 8, nimingMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvDialText.setText(builder);
                        DialogContentView dialogContentView = new DialogContentView(v);
                        mDialogForNiMing = CustomDialog2.builder(this)
                                .setContent(dialogContentView)
                                .setCancelable(true)
                                .setCancelButton("取消", new DialogCancelListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onCancelClick(CustomDialog2 dialog, View view) {

                                    }
                                })
                                .setOkButton("拨打", R.color.comm_payment_complete, new DialogOkListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onOkClick(CustomDialog2 dialog, View view) {
                                        if (PatchProxy.isSupport(new Object[]{dialog, view}, this, changeQuickRedirect, false, 2344, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{dialog, view}, this, changeQuickRedirect, false, 2344, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                                            return;
                                        }
                                        // A number rejected by Util.isOnlyNumber makes the button
                                        // do nothing, and the dialog stays open. ACTION_CALL
                                        // failures, such as a missing call permission, show a
                                        // message, and the dialog is still dismissed.
                                        if (Util.isOnlyNumber(phoneNumber)) {
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            try {
                                                startActivity(intent);
                                            } catch (Exception e) {
                                                AlertMessage.show("拨打电话失败，请检查拨号权限");
                                            }
                                            dialog.dismiss();
                                        }
                                    }
                                })
                                .setGravity(Gravity.CENTER).create();
                        mDialogForNiMing.show();
                    }
                }
            } else {
                // Reshows the cached dialog; the new message is not used.
                mDialogForNiMing.show();
            }
        }
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2376, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2376, new Class[0], Void.TYPE);
        } else {
            mLoadingScrollView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2377, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2377, new Class[0], Void.TYPE);
        } else {
            mLoadingScrollView.hideLoading();
        }
    }

    /**
     * Lets the presenter use this activity as its context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The title bar's back button simply finishes the activity.
     */
    private View.OnClickListener onLeftClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2345, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2345, new Class[]{View.class}, Void.TYPE);
                return;
            }
            finish();
        }
    };

    /**
     * Listener for the service button in the title bar; it hands the click to
     * presenter.onTitlePhoneClick.
     */
    private View.OnClickListener onRightClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2346, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2346, new Class[]{View.class}, Void.TYPE);
                return;
            }
            mPresenter.onTitlePhoneClick();
        }
    };

    /**
     * Attached to the loading view in initView; each click asks the presenter for the order again.
     */
    private View.OnClickListener onRetryListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2347, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2347, new Class[]{View.class}, Void.TYPE);
                return;
            }
            mPresenter.getData();
        }
    };

    /**
     * Passes both strings returned by the picker straight to cancelOrder; cancelling the picker
     * does nothing.
     */
    private ActivitySingleText.OnChooseCallback onCancelCallback = new ActivitySingleText.OnChooseCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChoose(String result1, String result2) {
            if (PatchProxy.isSupport(new Object[]{result1, result2}, this, changeQuickRedirect, false, 2348, new Class[]{String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{result1, result2}, this, changeQuickRedirect, false, 2348, new Class[]{String.class, String.class}, Void.TYPE);
                return;
            }
            mPresenter.cancelOrder(result1, result2);
        }

        @Override
        public void onCancel() {
        }
    };


    /**
     * Passes the two picked strings to rejectOrder, with an empty string as the third argument.
     */
    private ActivitySingleText.OnChooseCallback onRejectOrderCallback = new ActivitySingleText.OnChooseCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChoose(String result1, String result2) {
            if (PatchProxy.isSupport(new Object[]{result1, result2}, this, changeQuickRedirect, false, 2338, new Class[]{String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{result1, result2}, this, changeQuickRedirect, false, 2338, new Class[]{String.class, String.class}, Void.TYPE);
                return;
            }
            mPresenter.rejectOrder(result1, result2, "");
        }

        @Override
        public void onCancel() {

        }
    };


    /**
     * Passes both picked strings to rejectRefund; cancelling the picker does nothing.
     */
    private ActivitySingleText.OnChooseCallback onRejectRefundCallback = new ActivitySingleText.OnChooseCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChoose(String result1, String result2) {
            if (PatchProxy.isSupport(new Object[]{result1, result2}, this, changeQuickRedirect, false, 2339, new Class[]{String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{result1, result2}, this, changeQuickRedirect, false, 2339, new Class[]{String.class, String.class}, Void.TYPE);
                return;
            }
            mPresenter.rejectRefund(result1, result2);
        }

        @Override
        public void onCancel() {

        }
    };


    /**
     * Called on every refreshView. removeAllViews clears the old buttons so repeated refreshes
     * don't stack duplicates.
     */
    private void customTitleView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2378, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2378, new Class[0], Void.TYPE);
            return;
        }
        RelativeLayout rightView = (RelativeLayout) mTitleTop.getRightView();
        rightView.removeAllViews();

        LinearLayout contain = new LinearLayout(this);
        contain.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams containParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        containParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contain.setLayoutParams(containParams);
        // 已取消的订单不显示打印按钮
        if (mPresenter.isPrinterConnect() && mPresenter.getOrderState() != 10) {
            // If onPrintOrderClick returns false, an alert reports that printing failed.
            LinearLayout barCode = getRightView("打印", R.drawable.bd_print_order_icon, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2340, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2340, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    if (!mPresenter.onPrintOrderClick())
                        AlertMessage.show("订单未成功打印，请检查打印机连接");

                }
            });
            contain.addView(barCode);
        }
        // The service button is always added, with a 25dp left margin even when no print button
        // precedes it. The cast works because getRightView gives the button
        // LinearLayout.LayoutParams.
        LinearLayout callPhone = getRightView("客服", R.drawable.bd_contact_service_icon, onRightClickListener);
        LinearLayout.LayoutParams callPhoneParams = (LinearLayout.LayoutParams) callPhone.getLayoutParams();
        callPhoneParams.gravity = Gravity.CENTER_VERTICAL;
        callPhoneParams.setMargins(Util.dip2px(this, 25f), 0, 0, 0);
        callPhone.setLayoutParams(callPhoneParams);
        contain.addView(callPhone);

        rightView.addView(contain);
    }

    /**
     * Builds a vertical column with a 22dp icon over a white 10sp label set 2dp below it. The
     * listener is attached to the whole column, so both icon and label react to clicks.
     */
    private LinearLayout getRightView(String text, int resId, View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{text, new Integer(resId), listener}, this, changeQuickRedirect, false, 2379, new Class[]{String.class, Integer.TYPE, View.OnClickListener.class}, LinearLayout.class)) {
            return (LinearLayout) PatchProxy.accessDispatch(new Object[]{text, new Integer(resId), listener}, this, changeQuickRedirect, false, 2379, new Class[]{String.class, Integer.TYPE, View.OnClickListener.class}, LinearLayout.class);
        }
        ImageView imgView = new ImageView(this);
        imgView.setImageResource(resId);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(Util.dip2px(this, 22f),
                Util.dip2px(this, 22f));
        imgParams.gravity = Gravity.CENTER_HORIZONTAL;
        imgView.setLayoutParams(imgParams);
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(10f);
        tv.setTextColor(getResources().getColor(R.color.common_white_color));
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvParams.gravity = Gravity.CENTER_HORIZONTAL;
        tvParams.setMargins(0, Util.dip2px(this, 2f), 0, 0);
        tv.setLayoutParams(tvParams);
        LinearLayout result = new LinearLayout(this);
        result.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams resultParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        resultParams.gravity = Gravity.CENTER_VERTICAL;
        result.setLayoutParams(resultParams);
        result.addView(imgView);
        result.addView(tv);
        result.setOnClickListener(listener);
        return result;
    }

    /**
     * Both request codes are handled the same way. Results that are not RESULT_OK, and any other
     * request code, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 2380, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 2380, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PART_REFUND) {
                mPresenter.getData();
            } else if (requestCode == REQUESTCODE_ORDER_REPLY) {
                mPresenter.getData();
            }
        }
    }

    /**
     * Maps order_basic.status to a subtitle and colour: "1", "5", "9" and "10" each have one. Any
     * other status hides the subtitle and enlarges the title to 20sp. A known status shows the
     * subtitle and sets the title to 18sp.
     */
    private void setSubTitle(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2381, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2381, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        TextView mTitle = mTitleTop.getTitle();
        TextView midViewDown = mTitleTop.getMidViewDown();
        String text = "";
        // This starting colour is used only when a case matches, and every case overwrites it.
        int textColor = R.color.common_payment_complete;
        switch (orderInfo.order_basic.status) {
            //待确认
            case "1":
                text = "待确认";
                textColor = R.color.payment_complete;
                break;
            //进行中
            case "5":
                text = "进行中";
                textColor = R.color.order_ongoing;
                break;
            //已完成
            case "9":
                text = "已完成";
                textColor = R.color.common_payment_complete;
                break;
            //已取消
            case "10":
                text = "已取消";
                textColor = R.color.payment_cancel_complete;
                break;
        }
        if (!TextUtils.isEmpty(text)) {
            mTitle.setTextSize(18f);
            midViewDown.setVisibility(View.VISIBLE);
            midViewDown.setText(text);
            midViewDown.setTextColor(getResources().getColor(textColor));
        } else {
            midViewDown.setVisibility(View.GONE);
            mTitle.setTextSize(20f);
        }
    }


    /**
     * Builds the two-part call dialog once and reuses it afterwards. If a first call with "A-B" is
     * followed by one with "C-D", the dialog still dials A.
     */
    private void showNiMingZhuanDialog(String[] numbers) {
        if (PatchProxy.isSupport(new Object[]{numbers}, this, changeQuickRedirect, false, 2382, new Class[]{String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{numbers}, this, changeQuickRedirect, false, 2382, new Class[]{String[].class}, Void.TYPE);
            return;
        }
        if (mDialogForNiMingZhuan == null) {
            // showCallPhoneDialog only calls this with more than one part; the check protects the
            // numbers[1] read below.
            if (numbers.length > 1) {
                View v = View.inflate(DuApp.getAppContext(), R.layout.dialog_for_niming_zhuan, null);
                TextView tvPhoneNumber = (TextView) v.findViewById(R.id.tv_phone_number);
                TextView tvPhoneNumberPrompt = (TextView) v.findViewById(R.id.tv_phone_number_prompt);
                final String phoneNumber = numbers[0];
                tvPhoneNumber.setText(phoneNumber);
                // The second part is shown wrapped in quotation marks as the prompt; numbers[0] is
                // the number that gets dialled.
                tvPhoneNumberPrompt.setText("“" + numbers[1] + "”");
                DialogContentView dialogContentView = new DialogContentView(v);
                mDialogForNiMingZhuan = CustomDialog2.builder(this)
                        .setContent(dialogContentView)
                        .setCancelable(true)
                        .setCancelButton("取消", new DialogCancelListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onCancelClick(CustomDialog2 dialog, View view) {

                            }
                        })
                        .setOkButton("拨打", R.color.comm_payment_complete, new DialogOkListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onOkClick(CustomDialog2 dialog, View view) {
                                if (PatchProxy.isSupport(new Object[]{dialog, view}, this, changeQuickRedirect, false, 2341, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{dialog, view}, this, changeQuickRedirect, false, 2341, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                                    return;
                                }
                                // Same rule as the anonymous-number dialog: a number rejected by
                                // Util.isOnlyNumber leaves the dialog open, a failed start shows
                                // a message, and any accepted number dismisses the dialog.
                                if (Util.isOnlyNumber(phoneNumber)) {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    try {
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        AlertMessage.show("拨打电话失败，请检查拨号权限");
                                    }
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setGravity(Gravity.CENTER).create();
                mDialogForNiMingZhuan.show();
            }
        } else {
            // Reshows the cached dialog; the numbers passed in this time are ignored.
            mDialogForNiMingZhuan.show();
        }

    }
}
