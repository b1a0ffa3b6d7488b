/*
 * Shows one refund request of an order in a Fragment, and lets the merchant agree to it or reject
 * it. onCreate reads the refund data and the order from the arguments. onCreateView then fills the
 * child views and starts a countdown line driven by the shared MyCountDownTimer. The class is the
 * view side of an OrderDetailPresenter. Rejecting maps the refund type and action to a status
 * code, fetches a reason list through MtopService and shows a pop window; agreeing shows a dialog
 * whose OK button calls one of three presenter methods. The EventBus registration and the timer
 * listener are both added while the view is built and removed in onDestroyView.
 */
package com.baidu.lbs.xinlingshou.business.detail;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.component.DetailBtnView;
import com.baidu.lbs.xinlingshou.business.detail.component.DetailOrderRefundPopWindow;
import com.baidu.lbs.xinlingshou.manager.PhoneDialogManager;
import com.baidu.lbs.xinlingshou.model.ClearInventoryMo;
import com.baidu.lbs.xinlingshou.model.bird.PreCallCallBackModel;
import com.baidu.lbs.xinlingshou.model.OrderReplyElementItemMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.utils.MyCountDownTimer;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.fragment.BaseFragment;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.RefundOrderInfo;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;

import java.util.HashMap;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundDetailsFragment extends BaseFragment implements OrderDetailContract.OrderDetailViewContract {
    /**
     * Both objects go in as Serializable under "refundDetailData" and "orderInfo"; onCreate reads
     * them back by the same keys, so the keys must change together.
     */
    public static RefundDetailsFragment newInstance(RefundOrderInfo refundOrderInfo, OrderInfo mOrderInfo) {
        RefundDetailsFragment fragment = new RefundDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("refundDetailData", refundOrderInfo);
        bundle.putSerializable("orderInfo", mOrderInfo);
        fragment.setArguments(bundle);
        return fragment;
    }
    private CustomerApplyView customerApplyView;
    private RefundTimeLineView refundTimeLineView;
    private RefundGoodView refundGoodView;
    private SendReceiveInformationView sendReceiveInformationView;
    private AmountReasonView amountReasonView;
    /**
     * Holds the single RefundOrderInfo passed to newInstance; it drives the child views, the
     * countdown text and the check that decides whether the action buttons appear.
     */
    private RefundOrderInfo refundOrderInfoList;
    /**
     * Created in initView with this fragment as its view; it receives the accept calls from the
     * confirm dialog and is handed to the button bar.
     */
    private OrderDetailPresenter mPresenter;
    private OrderInfo orderInfo;
    private TextView mTVRefundDetailTime;
    /**
     * Gets its data only for refund status 2, 3 or 4; it also serves as the anchor view for the
     * reject-reason pop window.
     */
    private DetailBtnView mOrderDetailOptionView;

    /**
     * type 确认订单二次提醒弹框类型
     */
    private enum DialogType {
        Agree_AllRefund, // 全单退款二次确认
        Agree_PartRefund_AfterOrder, // 部分退款确认
        Agree_Return_Good, // 同意需要退货的订单
        Pack // 打包订单,暂不处理
    }



    /**
     * Created lazily on the first reject and reused afterwards, so later rejects only call setData
     * on the same window.
     */
    private DetailOrderRefundPopWindow orderRefundPopWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initData, because initData writes to mTVRefundDetailTime, which
        // initView looks up.
        mContentView = inflater.inflate(R.layout.fragment_refund_details, null);
        initView();
        initData();
        return mContentView;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment lifecycle calls onCreate before onCreateView, so both fields are already set
        // when initView reads orderInfo.order_basic.order_id.
        refundOrderInfoList = (RefundOrderInfo) getArguments().getSerializable("refundDetailData");
        orderInfo = (OrderInfo) getArguments().getSerializable("orderInfo");
    }

    @Override
    public void customTitleView() {
    }

    @Override
    public void reshowTitle() {
    }

    private void initView() {
        // initView runs each time the view is created, and EventBus throws if the same subscriber
        // is registered twice, hence the check; onDestroyView unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // The presenter gets both the whole order and its order_basic.order_id, so orderInfo and
        // its order_basic must be non-null here.
        mPresenter = new OrderDetailPresenter(this, orderInfo, orderInfo.order_basic.order_id, getActivity());
        customerApplyView = mContentView.findViewById(R.id.view_customer_apply);
        refundTimeLineView = mContentView.findViewById(R.id.view_refund_timeline_view);
        refundGoodView = mContentView.findViewById(R.id.rcy_refund_good_view);
        sendReceiveInformationView = mContentView.findViewById(R.id.view_send_receive);
        amountReasonView = mContentView.findViewById(R.id.view_amount);
        mTVRefundDetailTime = mContentView.findViewById(R.id.tv_refund_detail_time);
        mOrderDetailOptionView = mContentView.findViewById(R.id.order_detail_option_view);

        // When no refund data came in the arguments, the child views stay unfilled and the button
        // bar is not set up.
        if (null != refundOrderInfoList) {
            customerApplyView.setData(refundOrderInfoList, orderInfo.order_basic);
            refundTimeLineView.setListData(getActivity(), refundOrderInfoList.getRefundOrderTimeLineList(), orderInfo.order_basic.order_id);
            refundGoodView.setListData(getActivity(), refundOrderInfoList.getRefundOrderProductInfoList());
            sendReceiveInformationView.setData(orderInfo, refundOrderInfoList.getReturnGoodsInfo(), 0);
            amountReasonView.setData(refundOrderInfoList);
            // The same status check is repeated in refreshView; status values outside 2, 3 and 4
            // leave the button bar without data.
            if (refundOrderInfoList.getRefundStatus() == 2 || refundOrderInfoList.getRefundStatus() == 3
                    || refundOrderInfoList.getRefundStatus() == 4) {
                mOrderDetailOptionView.setData(orderInfo, mPresenter, "mOrderType");
            }
        }
    }

    private void initData() {
        // Picks two texts: a suffix shown after the remaining time, and a message shown once the
        // time runs out. Type 1 to 4 gives the auto-refund wording. Type 5 or 6 with action "2"
        // gives the auto-agree-return wording. With action "3", status 1004 plus return type "0"
        // says goods are assumed retrieved, and 1005 gives the auto-refund wording. Only the
        // branches that call setTimeText fill the text at once; the others show it from the first
        // timer tick.
        if (null != refundOrderInfoList.getTimeOutLeftTime()) {
            mTVRefundDetailTime.setVisibility(View.VISIBLE);
            // The value is unboxed once and captured by the listener below, so later changes to
            // refundOrderInfoList do not affect the countdown.
            long leftTime = refundOrderInfoList.getTimeOutLeftTime();
            String buttonStr2 = "";
            String buttonStr3 = "";
            if (null != refundOrderInfoList.getRefundOrderType()) {
                if (refundOrderInfoList.getRefundOrderType() == 1 || refundOrderInfoList.getRefundOrderType() == 2
                        || refundOrderInfoList.getRefundOrderType() == 3 || refundOrderInfoList.getRefundOrderType() == 4) {
                    setTimeText(leftTime, "内未处理，系统将自动同意并退款", "超时未处理，系统已自动同意并退款");
                    buttonStr2 = "超时未处理，系统已自动同意并退款";
                    buttonStr3 = "内未处理，系统将自动同意并退款";
                } else if (refundOrderInfoList.getRefundOrderType() == 5 || refundOrderInfoList.getRefundOrderType() == 6) {
                    if (refundOrderInfoList.getRefundOrderAction().equals("2")) {
                        buttonStr2 = "商户未操作，系统已自动同意退货申请";
                        buttonStr3 = "内未处理，系统将自动同意退货申请";
                        setTimeText(leftTime, "内未处理，系统将自动同意退货申请", "商户未操作，系统已自动同意退货申请");
                    } else if (refundOrderInfoList.getRefundOrderAction().equals("3")) {
                        if (refundOrderInfoList.getReturnGoodsStatus() == 1004 && refundOrderInfoList.getReturnGoodsInfo().getReturnGoodsType().equals("0")) {
                            buttonStr2 = "商户未操作，系统已默认商户已取回货物";
                            buttonStr3 = "内未处理，系统将默认商户已取回货物";
                            setTimeText(leftTime, "内未处理，系统将默认商户已取回货物", "商户未操作，系统已默认商户已取回货物");
                        } else if (refundOrderInfoList.getReturnGoodsStatus() == 1005) {
                            setTimeText(leftTime, "内未处理，系统将自动同意并退款", "超时未处理，系统已自动同意并退款");
                            buttonStr2 = "超时未处理，系统已自动同意并退款";
                            buttonStr3 = "内未处理，系统将自动同意并退款";
                        } else {
                            buttonStr2 = "超时未处理，系统已自动同意并退款";
                            buttonStr3 = "内未处理，系统将自动同意并退款";
                        }
                    } else {
                        buttonStr2 = "超时未处理，系统已自动同意并退款";
                        buttonStr3 = "内未处理，系统将自动同意并退款";
                    }
                } else {
                    buttonStr2 = "超时未处理，系统已自动同意并退款";
                    buttonStr3 = "内未处理，系统将自动同意并退款";
                }
            } else {
                buttonStr2 = "超时未处理，系统已自动同意并退款";
                buttonStr3 = "内未处理，系统将自动同意并退款";
            }
            // Copies into effectively final locals so the lambda can capture them.
            String finalButtonStr2 = buttonStr2;
            String finalButtonStr3 = buttonStr3;
            // Each tick shows leftTime - count, then increments count. With leftTime 120, the
            // first tick shows 120, the next 119, and the 122nd tick passes -1, which switches to
            // the timeout message.
            listener = () -> setTimeText(leftTime - count++, finalButtonStr3, finalButtonStr2);
            // The listener is kept in a field so onDestroyView can remove the same instance from
            // the singleton timer.
            MyCountDownTimer.getInstance().addListener(listener);
        } else { // 此时 剩余时间为null
            // No time left value means no countdown: the line is hidden and no listener is
            // registered.
            mTVRefundDetailTime.setVisibility(View.GONE);
        }
    }


    /**
     * A negative leftTime shows the overtime text alone. Zero or more is turned into a time string
     * by Util.seconds2Time and placed before buttonStr through the %1$s slot; for example, 0 still
     * takes the countdown branch.
     */
    private void setTimeText(long leftTime, String buttonStr, String overtime) {
        String time = Util.seconds2Time(Math.abs(leftTime));
        if(leftTime < 0){
            mTVRefundDetailTime.setText(overtime);
        }else {
            mTVRefundDetailTime.setText(String.format("%1$s" + buttonStr, time));
        }
    }

    /**
     * Counts the ticks since the listener was added and is never reset, so the countdown only runs
     * down.
     */
    private int count = 0;
    private MyCountDownTimer.OnCountDownListener listener;

    @Override
    public void onDestroyView() {
        // Removing the listener stops the shared timer from updating a text view that no longer
        // exists; unregistering pairs with the registration in initView.
        MyCountDownTimer.getInstance().removeListener(listener);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * showLoading and hideLoading do nothing here, so the hideLoading calls in the request
     * callbacks and in refreshView have no visible effect.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void refreshView(OrderInfo orderInfo) {
        // The new orderInfo parameter goes to the button bar, but the status check still reads the
        // refund data received at creation.
        hideLoading();
        if (refundOrderInfoList.getRefundStatus() == 2 || refundOrderInfoList.getRefundStatus() == 3
                || refundOrderInfoList.getRefundStatus() == 4) {
            mOrderDetailOptionView.setData(orderInfo, mPresenter, "mOrderType");
        }
    }

    @Override
    public void hidePickOverTip() {
    }

    @Override
    public void showRejectDialog(boolean isRefund) {

    }

    @Override
    public void showCancelDialog(boolean isClause) {
    }

    /**
     * 处理退款拒绝情况
     * @param orderInfo orderInfo
     */
    @Override
    public void showRejectRefundDialog(OrderInfo orderInfo) {
        // Uses the first entry of refund_req_info, or the first of refund_logs when that list is
        // null or empty.
        OrderInfo.OrderBasic orderBasic = orderInfo.order_basic;
        OrderInfo.OrderBasic.RefundReqInfo refundReqInfo = null;
        if (orderBasic.refund_req_info != null && orderBasic.refund_req_info.size() > 0) {
            refundReqInfo = orderBasic.refund_req_info.get(0);
        } else if (orderBasic.refund_logs != null && orderBasic.refund_logs.size() > 0) {
            refundReqInfo = orderBasic.refund_logs.get(0);
        }
        // Maps the refund type to a status code for rejectRefundAfterOrderFinish: on-sale all 2,
        // on-sale part 7, after-sale all 0, after-sale part 1; return-goods cases are resolved by
        // action below. Unmatched combinations do nothing.
        if (null != refundReqInfo.refundOrderType) {
            if (refundReqInfo.refundOrderType.equals("ON_SALE_ALL_REFUND")) { // 全单退款
                rejectRefundAfterOrderFinish(orderBasic, 2);
            } else if (refundReqInfo.refundOrderType.equals("ON_SALE_PART_REFUND")) { // 部分退
                rejectRefundAfterOrderFinish(orderBasic, 7);
            } else if (refundReqInfo.refundOrderType.equals("AFTER_SALE_ALL_REFUND")) {// 售后拒绝全单退款
                rejectRefundAfterOrderFinish(orderBasic, 0);
            } else if (refundReqInfo.refundOrderType.equals("AFTER_SALE_PART_REFUND")) {// 售后拒绝部分退款
                rejectRefundAfterOrderFinish(orderBasic, 1);
            } else if (refundReqInfo.refundOrderType.equals("AFTER_SALE_ALL_RETURN_GOODS") || refundReqInfo.refundOrderType.equals("AFTER_SALE_PART_RETURN_GOODS")) { //售后拒绝退货申请
                // ACTION_RETURN_GOODS is tested first, so a request that is still awaiting return
                // approval gets code 5 whether it covers the whole order or part of it.
                if (refundReqInfo.refundActionType.equals("ACTION_RETURN_GOODS")) {
                    rejectRefundAfterOrderFinish(orderBasic, 5);
                } else if (refundReqInfo.refundOrderType.equals("AFTER_SALE_ALL_RETURN_GOODS")
                        && refundReqInfo.refundActionType.equals("ACTION_RETURN_GOODS_REFUND")) { // 售后拒绝全单退货退款
                    rejectRefundAfterOrderFinish(orderBasic, 0);
                } else if (refundReqInfo.refundOrderType.equals("AFTER_SALE_PART_RETURN_GOODS")
                        && refundReqInfo.refundActionType.equals("ACTION_RETURN_GOODS_REFUND")) { // 售后拒绝部分退货退款
                    rejectRefundAfterOrderFinish(orderBasic, 4);
                }
            }

        }
    }

    @Override
    public void showConfirmRefundDialog(OrderInfo orderInfo) {
        // A null order or order_basic returns without a dialog.
        OrderInfo.OrderBasic orderBasic = orderInfo == null ? null : orderInfo.order_basic;
        if (null == orderBasic) {
            return;
        }
        OrderInfo.OrderBasic.RefundReqInfo refundReqInfo = null;
        if (orderBasic.refund_req_info != null && orderBasic.refund_req_info.size() > 0) {
            refundReqInfo = orderBasic.refund_req_info.get(0);
        } else if (orderBasic.refund_logs != null && orderBasic.refund_logs.size() > 0) {
            refundReqInfo = orderBasic.refund_logs.get(0);
        }
        // Full refunds map to Agree_AllRefund and partial ones to Agree_PartRefund_AfterOrder.
        // Return approval and return arbitration map to Agree_Return_Good. Return refunds and
        // their arbitration pick the all or part type from the refund type. Unmatched combinations
        // show nothing.
        if (null != refundReqInfo.refundOrderType) {
            if (refundReqInfo.refundOrderType.equals("ON_SALE_ALL_REFUND") ||
                    refundReqInfo.refundOrderType.equals("AFTER_SALE_ALL_REFUND")) {  //  全单退款
                showConfirmDialog(DialogType.Agree_AllRefund, "同意后将全单退款给顾客，损失由店铺承担");
            } else if (refundReqInfo.refundOrderType.equals("ON_SALE_PART_REFUND")) { // 部分退商品
                showConfirmDialog(DialogType.Agree_PartRefund_AfterOrder, "同意后将部分退款给顾客，损失由店铺承担");
            } else if (refundReqInfo.refundOrderType.equals("AFTER_SALE_PART_REFUND")) { // 部分退款 售后
                showConfirmDialog(DialogType.Agree_PartRefund_AfterOrder, "同意后将部分退款给顾客，损失由店铺承担");
            } else if (refundReqInfo.refundOrderType.equals("AFTER_SALE_ALL_RETURN_GOODS") || refundReqInfo.refundOrderType.equals("AFTER_SALE_PART_RETURN_GOODS")) { // 售后退货
                if (refundReqInfo.refundActionType.equals("ACTION_RETURN_GOODS")) { //需要退货申请
                    showConfirmDialog(DialogType.Agree_Return_Good, "同意后，客户需寄回或自行取回货品，请关注退回信息，并及时验收确认");
                } else if (refundReqInfo.refundOrderType.equals("AFTER_SALE_ALL_RETURN_GOODS")
                        && refundReqInfo.refundActionType.equals("ACTION_RETURN_GOODS_REFUND")) { //全单退货退款
                    showConfirmDialog(DialogType.Agree_AllRefund, "请确认货品已收到并检查商品是否有破损，同意后将退款给顾客，损失由店铺承担");
                } else if (refundReqInfo.refundOrderType.equals("AFTER_SALE_PART_RETURN_GOODS")
                        && refundReqInfo.refundActionType.equals("ACTION_RETURN_GOODS_REFUND")) { //部分退货退款
                    showConfirmDialog(DialogType.Agree_PartRefund_AfterOrder, "请确认货品已收到并检查商品是否有破损，同意后将退款给顾客，损失由店铺承担");
                } else if (refundReqInfo.refundActionType.equals("ACTION_REFUND_GOODS_ARBITRATION")) { // 退货仲裁
                    showConfirmDialog(DialogType.Agree_Return_Good, "同意后，客户需寄回或自行取回货品，请关注退回信息，并及时验收确认");
                } else if (refundReqInfo.refundOrderType.equals("AFTER_SALE_ALL_RETURN_GOODS")
                        && refundReqInfo.refundActionType.equals("ACTION_REFUND_GOODS_REFUND_ARBITRATION")) { //全单退货退款仲裁
                    showConfirmDialog(DialogType.Agree_AllRefund, "请确认货品已收到并检查商品是否有破损，同意后将退款给顾客，损失由店铺承担");
                } else if (refundReqInfo.refundOrderType.equals("AFTER_SALE_PART_RETURN_GOODS")
                        && refundReqInfo.refundActionType.equals("ACTION_REFUND_GOODS_REFUND_ARBITRATION")) { //部分退货退款仲裁
                    showConfirmDialog(DialogType.Agree_PartRefund_AfterOrder, "请确认货品已收到并检查商品是否有破损，同意后将退款给顾客，损失由店铺承担");
                }
            }
        }
    }

    @Override
    public void showCallDialog(PreCallCallBackModel data, String orderId) {
    }


    /**
     * 拒绝方法
     */
    private void rejectRefundAfterOrderFinish(OrderInfo.OrderBasic orderBasic, int status) {
        // Status codes become the reply type sent with the reason request: 0, 1 and 4 give 5; 2, 3
        // and 7 give 1; 5 and 6 give 6; any other code keeps the default 5. For example, an
        // on-sale part refund passes 7 and requests reply type 1.
        int replyType = 5;
        if (status == 0 || status == 1 || status == 4) { // 售后拒绝
            replyType = 5;
        } else if (status == 2 || status == 3 || status == 7) {  // 售中拒绝
            replyType = 1;
        } else if (status == 5 || status == 6) {  //  售后拒绝退货申请
            replyType = 6;
        }
        // The request is keyed by eleme_order_id, while the success check below tests order_id.
        MtopService.shopInitNew(orderBasic.eleme_order_id, replyType, new MtopDataCallback<OrderReplyElementItemMo>() {
            @Override
            public void onRequestComplete(String apiName, String apiVersion, OrderReplyElementItemMo data) {
                hideLoading();
                // An empty result, or an order without order_id, shows a retry alert instead of
                // the pop window.
                if (null == data || null == orderBasic.order_id) {
                    AlertMessage.show("获取原因列表为空，请稍后重试");
                } else {
                    // The pop window receives the orderBasic passed to this method. The status is
                    // the one captured from the enclosing call.
                    showOrderRemindReplyPopWindow(status, orderBasic, data);
                }
            }
            @Override
            public void onCallError(int errCode, MtopResponse response, String reason, Object data) {
                hideLoading();
                // The base callback runs first, then the fragment shows its own retry alert.
                super.onCallError(errCode, response, reason, data);
                AlertMessage.show("原因列表获取失败，请稍后重试");
            }
        });
    }


    /**
     * 展示商家拒绝原因弹窗
     */
    private void showOrderRemindReplyPopWindow(int status, OrderInfo.OrderBasic orderBasic, OrderReplyElementItemMo data) {
        if (null == orderRefundPopWindow) {
            // The window is tied to the activity that is current at first use and anchored to the
            // button bar.
            orderRefundPopWindow = new DetailOrderRefundPopWindow(getActivity(), mOrderDetailOptionView);
        }
        // setData runs on every show, so a reused window always shows the latest status, order and
        // reason list under the title for reject reasons.
        orderRefundPopWindow.setData(status, orderBasic, "拒绝原因", data);
        orderRefundPopWindow.show();
    }

    /**
     * Builds a centered dialog with an empty title and the given message; it can be cancelled with
     * back, and its cancel button handler does nothing.
     */
    private void showConfirmDialog(DialogType type, String message) {
        DialogSimpleContentView contentView = new DialogSimpleContentView(getActivity());
        contentView.setData("", message);

        ViewHolder holder = new ViewHolder(contentView);
        NiceDialogBuilder dialogBuilder = NiceDialog.newDialog(getActivity());
        dialogBuilder.setContentHolder(holder)
                .setCancelable(true)
                .setOnOkClickListener("确认", R.color.blue_0088FF, new OnOkClickListener() {  //确认同意
                    @Override
                    public void onOkClick(@NonNull NiceDialog dialog, @NonNull View okView) {
                        // The dialog is dismissed before the presenter call, so it does not stay
                        // open while the accept request runs.
                        dialog.dismiss();
                        // Agree_AllRefund calls acceptRefund, Agree_PartRefund_AfterOrder calls
                        // acceptUserPartRefund and Agree_Return_Good calls acceptReturnGoodRefund;
                        // any other type only closes the dialog.
                        if (DialogType.Agree_AllRefund == type) {
                            mPresenter.acceptRefund();
                        } else if (DialogType.Agree_PartRefund_AfterOrder == type) {
                            mPresenter.acceptUserPartRefund();
                        } else if (DialogType.Agree_Return_Good == type) {
                            mPresenter.acceptReturnGoodRefund();
                        }
                    }
                })
                .setOnCancelClickListener("取消", new OnCancelClickListener() { //取消
                    @Override
                    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View cancelView) {

                    }
                })
                .setGravity(Gravity.CENTER);
        NiceDialog mNiceDialog = dialogBuilder.create();
        mNiceDialog.show();
    }


    @Override
    public void startAcForResult(Intent intent, int resultCode) {

    }

    @Override
    public void showClearInventoryDialog(List<ClearInventoryMo> data, String reason, String remindId, boolean isClause) {
    }

    @Override
    public void showPartRefundDiscount(String string) {

    }

    @Override
    public void showPartRefundTip(String tip) {

    }

    @Override
    public void showPhoneIcon() {

    }
    /**
     * Runs on the main thread because it opens a dialog; events other than 152 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent refreshEvent) {
        if (null == refreshEvent) {
            return;
        }
        switch (refreshEvent.msg) {
            case 152: // 显示用户手机号
                // The payload must be a HashMap of strings; the value under "userType" is passed
                // as the third argument of showNeedFetchPhoneDialog, after the order id.
                HashMap<String, String> hashMap = (HashMap<String, String>) refreshEvent.what;
                String orderId = hashMap.get("orderId");
                String userPhone = hashMap.get("userType");
                PhoneDialogManager.showNeedFetchPhoneDialog(getActivity(), orderId, userPhone);
                break;
        }
    }
}
