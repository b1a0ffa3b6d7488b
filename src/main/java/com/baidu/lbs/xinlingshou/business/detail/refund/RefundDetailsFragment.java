/*
 * Shows the details of one refund request on an order and lets the merchant agree to it, reject it
 * or apply for a claim. newInstance packs the refund data, order and order id into arguments,
 * onCreate reads them back, and onCreateView binds the child views (initView) and then fills them
 * (initData). initData also adds listeners to the shared MyCountDownTimer: one for the
 * auto-handling timeout and one for a pending claim deadline, and both write into the same time
 * TextView. The agree and reject contract methods pick a dialog or a reason code from the refund
 * order type and action. EventBus events open a contact pop-up or reload the claim data, which
 * replaces the refund data and reruns initData. onDestroyView removes the listeners and
 * unregisters from EventBus.
 */
package com.baidu.lbs.xinlingshou.business.detail.refund;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.claim.dialog.ApplyClaimDialog;
import com.baidu.lbs.xinlingshou.business.detail.component.DetailOrderRefundPopWindow;
import com.baidu.lbs.xinlingshou.manager.PhoneDialogManager;
import com.baidu.lbs.xinlingshou.model.LoopMo;
import com.baidu.lbs.xinlingshou.model.OrderReplyElementItemMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.utils.MyCountDownTimer;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.widget.dialog.NewDialogManager;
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
import com.valravel.ebai.util.DisplayUtils;

import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundDetailsFragment extends BaseFragment implements OrderRefundDetailContract.OrderDetailViewContract {
    private CustomerApplyView customerApplyView;
    private RefundTimeLineView refundTimeLineView;
    private RefundGoodView refundGoodView;
    private SendReceiveInformationView sendReceiveInformationView;
    private AmountReasonView amountReasonView;
    private RefundDetailBtnView mOrderDetailOptionView;
    private TextView mTVRefundDetailTime;
    private AppCompatButton mBnApplyClaim;
    /**
     * Built in initView from orderBasic, orderId and the activity; it runs the agree actions and
     * is handed to the option view in initData and refreshView.
     */
    private OrderRefundDetailPresenter mPresenter;
    /**
     * Created on the first reject-reason result and reused for every later one, so each rejection
     * only updates its data before showing it again.
     */
    private DetailOrderRefundPopWindow orderRefundPopWindow;

    /**
     * Taken from orderInfo when it has order_basic, otherwise a new OrderBasic holding only
     * orderId; claim refreshes do not replace it.
     */
    private OrderInfo.OrderBasic orderBasic;

    /**
     * Holds one RefundOrderInfo from the arguments; refreshOrderClaimData replaces it with the
     * first element of the returned list. Each type and action branch below reads it, and a null
     * value turns off the refund views and both countdowns.
     */
    private RefundOrderInfo refundOrderInfoList;
    private OrderInfo orderInfo;
    private String orderId;
    /**
     * Timeout countdown listener set in initData; it is kept in a field so onDestroyView and
     * refreshOrderClaimData can remove it from the singleton timer.
     */
    private MyCountDownTimer.OnCountDownListener listener;
    /**
     * Claim deadline listener; it stays null unless the compensation status was PENDING during the
     * last initData.
     */
    private MyCountDownTimer.OnCountDownListener claimListener;
    /**
     * Ticks received since the timeout countdown listener was added; the listener subtracts it from
     * its starting seconds. The claim countdown uses claimCount. Both are reset when the claim data
     * is refreshed.
     */
    private int count = 0;
    private int claimCount = 0;

    /**
     * Stores the three values under the keys that onCreate reads back. The order id is stored as a
     * Serializable, so onCreate casts it back to String.
     */
    public static RefundDetailsFragment newInstance(RefundOrderInfo refundOrderInfo, OrderInfo orderInfo, String orderId) {
        RefundDetailsFragment fragment = new RefundDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("refundDetailData", refundOrderInfo);
        bundle.putSerializable("orderInfo", orderInfo);
        bundle.putSerializable("orderId", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent. initView must run before initData, because initData uses the
        // views and mPresenter that initView sets.
        mContentView = inflater.inflate(R.layout.fragment_refund_details, null);
        initView();
        initData();
        return mContentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so these fields are set before initView and initData
        // read them. The arguments must have been set through newInstance, or getArguments() is
        // null.
        refundOrderInfoList = (RefundOrderInfo) getArguments().getSerializable("refundDetailData");
        orderInfo = (OrderInfo) getArguments().getSerializable("orderInfo");
        orderId = (String) getArguments().getSerializable("orderId");
    }

    private void initView() {
        // The guard prevents a second registration when the view is created again, since
        // onDestroyView unregisters each time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        orderBasic = new OrderInfo().new OrderBasic();
        if (orderInfo != null && orderInfo.order_basic != null) {
            this.orderBasic = orderInfo.order_basic;
        } else {
            orderBasic.order_id = orderId;
        }

        mPresenter = new OrderRefundDetailPresenter(this, orderBasic, orderId, getActivity());
        customerApplyView = mContentView.findViewById(R.id.view_customer_apply);
        refundTimeLineView = mContentView.findViewById(R.id.view_refund_timeline_view);
        refundGoodView = mContentView.findViewById(R.id.rcy_refund_good_view);
        sendReceiveInformationView = mContentView.findViewById(R.id.view_send_receive);
        amountReasonView = mContentView.findViewById(R.id.view_amount);
        mTVRefundDetailTime = mContentView.findViewById(R.id.tv_refund_detail_time);
        mBnApplyClaim = mContentView.findViewById(R.id.bn_apply_claim);
        mOrderDetailOptionView = mContentView.findViewById(R.id.order_detail_option_view);
    }

    private void initData() {
        if (refundOrderInfoList != null) {
            customerApplyView.setData(refundOrderInfoList, orderBasic, orderId, orderInfo);
            refundTimeLineView.setListData(getActivity(), refundOrderInfoList.getRefundOrderTimeLineList(), orderId);
            refundGoodView.setListData(getActivity(), refundOrderInfoList.getRefundOrderProductInfoList());
            sendReceiveInformationView.setData(orderBasic, refundOrderInfoList.getReturnGoodsInfo(), 0);
            amountReasonView.setData(refundOrderInfoList);
            // The option buttons are bound only for refund status 2, 3 or 4; for other statuses
            // the option view keeps whatever it last showed.
            if (refundOrderInfoList.getRefundStatus() == 2 || refundOrderInfoList.getRefundStatus() == 3 || refundOrderInfoList.getRefundStatus() == 4) {
                mOrderDetailOptionView.setData(refundOrderInfoList, mPresenter);
            }
        }

        // 超时倒计时
        if (refundOrderInfoList != null && refundOrderInfoList.getTimeOutLeftTime() != null) {
            mTVRefundDetailTime.setVisibility(View.VISIBLE);
            long countTime = refundOrderInfoList.getTimeOutLeftTime();
            String preText = "内未处理，系统将自动同意并退款";
            String postText = "超时未处理，系统已自动同意并退款";
            if (refundOrderInfoList.getRefundOrderType() != null) {
                if (refundOrderInfoList.getRefundOrderType() == 1
                        || refundOrderInfoList.getRefundOrderType() == 2
                        || refundOrderInfoList.getRefundOrderType() == 3
                        || refundOrderInfoList.getRefundOrderType() == 4) {
                    preText = "内未处理，系统将自动同意并退款";
                    postText = "超时未处理，系统已自动同意并退款";
                    setTimeText(countTime, preText, postText);
                } else if (refundOrderInfoList.getRefundOrderType() == 5
                        || refundOrderInfoList.getRefundOrderType() == 6) {
                    if (refundOrderInfoList.getRefundOrderAction().equals("2")) {
                        preText = "内未处理，系统将自动同意退货申请";
                        postText = "商户未操作，系统已自动同意退货申请";
                        setTimeText(countTime, preText, postText);
                    } else if (refundOrderInfoList.getRefundOrderAction().equals("3")) {
                        preText = "内未处理，系统将自动同意并退款";
                        postText = "超时未处理，系统已自动同意并退款";
                        if (refundOrderInfoList.getReturnGoodsStatus() == 1004 && refundOrderInfoList.getReturnGoodsInfo().getReturnGoodsType().equals("0")) {
                            preText = "内未处理，系统将默认商户已取回货物";
                            postText = "商户未操作，系统已默认商户已取回货物";
                            setTimeText(countTime, preText, postText);
                        } else if (refundOrderInfoList.getReturnGoodsStatus() == 1005) {
                            setTimeText(countTime, preText, postText);
                        }
                    }
                }
            }

            String finalPreText = preText;
            String finalPostText = postText;
            // count is post-incremented, so the first tick shows countTime again and the text only
            // starts falling on the second tick. For example, with countTime 5, the tick that
            // reads count 6 computes -1, and from then on the text is postText.
            listener = () -> {
                setTimeText(countTime - count++, finalPreText, finalPostText);
            };
            // The listener is added whenever a timeout value exists, even if no branch above
            // matched. In that case it ticks with the default texts.
            MyCountDownTimer.getInstance().addListener(listener);
        } else {
            mTVRefundDetailTime.setVisibility(View.GONE);
        }

        // 等待理赔附带操作
        if (refundOrderInfoList != null && refundOrderInfoList.getRefundOrderCompensationInfo() != null) {
            RefundOrderInfo.RefundOrderCompensationInfo refundOrderCompensationInfo = refundOrderInfoList.getRefundOrderCompensationInfo();
            if ("PENDING".equals(refundOrderCompensationInfo.getCompensationStatusCode())) {
                // The deadline string must parse as a long, or Long.valueOf throws
                // NumberFormatException. It is treated as seconds, like every other countdown
                // here.
                long countTime = Long.valueOf(refundOrderCompensationInfo.getCompensationDeadline());
                // The first text is written at once and takes claimCount 0, so the first tick shows
                // countTime - 1.
                setTimeText(countTime - claimCount++);
                // This shares mTVRefundDetailTime with the timeout listener. When both are active,
                // each tick writes the text twice, and the call that runs last sets what is shown.
                claimListener = () -> setTimeText(countTime - (claimCount++));
                MyCountDownTimer.getInstance().addListener(claimListener);
                mBnApplyClaim.setVisibility(View.VISIBLE);
                // The click handler captures the compensation info from this initData run; a claim
                // refresh calls initData again and installs a new handler.
                mBnApplyClaim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String compensationAmount = refundOrderCompensationInfo.getCompensationAmount();
                        Map<String, String> applyCompensateReasonMap = refundOrderCompensationInfo.getApplyCompensateReasonMap();
                        ApplyClaimDialog dialog = new ApplyClaimDialog();
                        dialog.showRefundDetail(getContext(), orderId, refundOrderInfoList.getReverseOrderId(), compensationAmount, applyCompensateReasonMap);
                    }
                });
            }
        }
    }

    /**
     * @param countTime 倒计时时间 单位：秒
     */
    private void setTimeText(long countTime) {
        // The view is made visible even when countTime is zero or negative. In that case the text
        // and icon are left as they were, so the last positive value stays on screen.
        mTVRefundDetailTime.setVisibility(View.VISIBLE);
        String s = Util.seconds2Time(Math.abs(countTime)).trim();
        if (countTime > 0 && getContext() != null) {
            // The icon and text are rebuilt on every tick. The getContext() check skips the update
            // when the fragment is no longer attached.
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_return_good_time);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTVRefundDetailTime.setCompoundDrawables(drawable, null, null, null);
            mTVRefundDetailTime.setCompoundDrawablePadding(DisplayUtils.dip2px(3));
            mTVRefundDetailTime.setText(String.format("%1$s后将不可索赔", s));
        }
    }

    /**
     * @param countTime 倒计时时间 单位：秒
     */
    private void setTimeText(long countTime, String preText, String postText) {
        String s = Util.seconds2Time(Math.abs(countTime));
        // Zero still counts as time left and shows preText with a zero duration; only negative
        // values switch to postText. The format puts the duration first, then the preText suffix.
        if (countTime < 0) {
            mTVRefundDetailTime.setText(postText);
        } else {
            mTVRefundDetailTime.setText(String.format("%1$s" + preText, s));
        }
    }

    @Override
    public void onDestroyView() {
        // Both listeners are removed before the view goes away, because the timer is a singleton
        // and would otherwise keep calling setTimeText on stale views.
        MyCountDownTimer.getInstance().removeListener(listener);
        MyCountDownTimer.getInstance().removeListener(claimListener);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refreshView(OrderInfo orderInfo) {
        // showLoading and hideLoading are empty in this class, so these calls change nothing on
        // screen.
        hideLoading();
        // Only the option buttons are rebound, from the first refund entry. The
        // refundOrderInfoList field and the other child views keep their old data, so the reject
        // and agree choices still use the earlier refund.
        if (orderInfo.refundOrderInfoList != null && orderInfo.refundOrderInfoList.size() > 0) {
            RefundOrderInfo info = orderInfo.refundOrderInfoList.get(0);
            if (info != null && (info.getRefundStatus() == 2 || info.getRefundStatus() == 3
                    || info.getRefundStatus() == 4)) {
                mOrderDetailOptionView.setData(info, mPresenter);
            }
        }
    }

    @Override
    public void showRejectRefundDialog() {
        // Checks run in order: types 1 to 4 by type alone, then types 5 and 6 with action "2",
        // then action "3". Any other combination does nothing. The code passed on is converted to
        // a reason type by rejectRefundAfterOrderFinish and is also passed to the pop-up.
        if (refundOrderInfoList != null && refundOrderInfoList.getRefundOrderType() != null) {
            // 按退款单类型与操作选择拒绝原因
            if (refundOrderInfoList.getRefundOrderType() == 1) {
                rejectRefundAfterOrderFinish(2);
            }
            else if (refundOrderInfoList.getRefundOrderType() == 2) {
                rejectRefundAfterOrderFinish(7);
            }
            else if (refundOrderInfoList.getRefundOrderType() == 3) {
                rejectRefundAfterOrderFinish(0);
            }
            else if (refundOrderInfoList.getRefundOrderType() == 4) {
                rejectRefundAfterOrderFinish(1);
            }
            else if ((refundOrderInfoList.getRefundOrderType() == 5 || refundOrderInfoList.getRefundOrderType() == 6)
                    && refundOrderInfoList.getRefundOrderAction().equals("2")) {
                // Types 5 and 6 with action "2" both map to code 5, which becomes reasonType 6.
                // Type 1 maps to code 2, which becomes reasonType 1.
                rejectRefundAfterOrderFinish(5);
            }
            else if (refundOrderInfoList.getRefundOrderType() == 5
                    && refundOrderInfoList.getRefundOrderAction().equals("3")) {
                rejectRefundAfterOrderFinish(0);
            } else if (refundOrderInfoList.getRefundOrderType() == 6
                    && refundOrderInfoList.getRefundOrderAction().equals("3")) {
                rejectRefundAfterOrderFinish(4);
            }
        }
    }

    @Override
    public void showConfirmRefundDialog(){
        // Types 1 and 3 get the full-refund dialog, type 4 the partial one, and type 2 the custom
        // prompt. Types 5 and 6 are split by action "2", "3", "5" or "6": actions "2" and "5"
        // agree to the return of goods; for "3" and "6", type 5 gets a full refund and type 6 a
        // partial one. Any other combination shows nothing.
        if (refundOrderInfoList != null && refundOrderInfoList.getRefundOrderType() != null) {
            // 按退款单类型与操作选择同意弹窗
            if (refundOrderInfoList.getRefundOrderType() == 1 || refundOrderInfoList.getRefundOrderType() == 3) {
                showConfirmDialog(DialogType.Agree_AllRefund, "同意后将全单退款给顾客，损失由店铺承担");
            }
            else if (refundOrderInfoList.getRefundOrderType() == 2) {
                showCustomDialog();
            }
            else if (refundOrderInfoList.getRefundOrderType() == 4) {
                showConfirmDialog(DialogType.Agree_PartRefund_AfterOrder, "同意后将部分退款给顾客，损失由店铺承担");
            }
            else if ((refundOrderInfoList.getRefundOrderType() == 5 || refundOrderInfoList.getRefundOrderType() == 6)
                    && refundOrderInfoList.getRefundOrderAction().equals("2")) {
                showConfirmDialog(DialogType.Agree_Return_Good, "同意后，客户需寄回或自行取回货品，请关注退回信息，并及时验收确认");
            }
            else if (refundOrderInfoList.getRefundOrderType() == 5
                    && refundOrderInfoList.getRefundOrderAction().equals("3")) {
                showConfirmDialog(DialogType.Agree_AllRefund, "请确认货品已收到并检查商品是否有破损，同意后将退款给顾客，损失由店铺承担");
            } else if (refundOrderInfoList.getRefundOrderType() == 6
                    && refundOrderInfoList.getRefundOrderAction().equals("3")) {
                showConfirmDialog(DialogType.Agree_PartRefund_AfterOrder, "请确认货品已收到并检查商品是否有破损，同意后将退款给顾客，损失由店铺承担");
            }
            else if ((refundOrderInfoList.getRefundOrderType() == 5 || refundOrderInfoList.getRefundOrderType() == 6)
                    && refundOrderInfoList.getRefundOrderAction().equals("5")) {
                showConfirmDialog(DialogType.Agree_Return_Good, "同意后，客户需寄回或自行取回货品，请关注退回信息，并及时验收确认");
            } else if (refundOrderInfoList.getRefundOrderType() == 5
                    && refundOrderInfoList.getRefundOrderAction().equals("6")) {
                showConfirmDialog(DialogType.Agree_AllRefund, "请确认货品已收到并检查商品是否有破损，同意后将退款给顾客，损失由店铺承担");
            } else if (refundOrderInfoList.getRefundOrderType() == 6
                    && refundOrderInfoList.getRefundOrderAction().equals("6")) {
                showConfirmDialog(DialogType.Agree_PartRefund_AfterOrder, "请确认货品已收到并检查商品是否有破损，同意后将退款给顾客，损失由店铺承担");
            }
        }
    }

    private void rejectRefundAfterOrderFinish(int orderType) {
        // The code becomes a server reason type: 0, 1 and 4 give 5; 2, 3 and 7 give 1; 5 and 6
        // give 6. Any other code keeps the default 5. For example, type 6 with action "3" passes
        // 4, which gives 5.
        int reasonType = 5;
        if (orderType == 0 || orderType == 1 || orderType == 4) {
            reasonType = 5;
        } else if (orderType == 2 || orderType == 3 || orderType == 7) {
            reasonType = 1;
        } else if (orderType == 5 || orderType == 6) {
            reasonType = 6;
        }
        // Asks for reject reasons for orderBasic.order_id. The pop-up opens only when the response
        // body and orderId are both non-null; otherwise a retry message is shown.
        MtopService.shopInitNew(orderBasic.order_id, reasonType,
                new MtopDataCallback<OrderReplyElementItemMo>() {

                    @Override
                    public void onRequestComplete(String apiName, String apiVersion, OrderReplyElementItemMo dataJsonItem) {
                        hideLoading();
                        if (dataJsonItem != null && orderId != null) {
                            showOrderRemindReplyPopWindow(orderType, dataJsonItem);
                        } else {
                            AlertMessage.show("获取原因列表为空，请稍后重试");
                        }
                    }

                    @Override
                    public void onCallError(int type, MtopResponse mtopResponse,
                                            String msg, Object data) {
                        hideLoading();
                        super.onCallError(type, mtopResponse, msg, data);
                        AlertMessage.show("原因列表获取失败，请稍后重试");
                    }
                });
    }

    private void showOrderRemindReplyPopWindow(int type, OrderReplyElementItemMo dataJsonItem) {
        if (orderRefundPopWindow == null) {
            // Anchored on the option view. The instance is reused, so a later call only swaps in
            // the new type and reasons.
            orderRefundPopWindow = new DetailOrderRefundPopWindow(getActivity(), mOrderDetailOptionView);
        }
        orderRefundPopWindow.setData(type, orderBasic, "拒绝原因", dataJsonItem);
        orderRefundPopWindow.show();
    }

    /**
     * Selects the presenter call in showConfirmDialog. Only the first three values have an OK
     * branch; any other value just dismisses the dialog.
     */
    private enum DialogType {
        Agree_AllRefund,
        Agree_PartRefund_AfterOrder,
        Agree_Return_Good,
        Pack
    }
    // 三种同意时的确认弹窗
    private void showConfirmDialog(DialogType type, String message) {
        DialogSimpleContentView contentView = new DialogSimpleContentView(getActivity());
        contentView.setData("", message);
        ViewHolder holder = new ViewHolder(contentView);
        NiceDialogBuilder builder = NiceDialog.newDialog(getActivity());
        builder.setContentHolder(holder)
                .setCancelable(true)
                .setOnOkClickListener("确认", R.color.blue_0088FF, new OnOkClickListener() {
                    @Override
                    public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
                      // The dialog is dismissed before the presenter call, so it closes whatever
                      // the request result is.
                      dialog.dismiss();
                      if (DialogType.Agree_AllRefund == type) {
                          mPresenter.acceptRefund();
                      } else if (DialogType.Agree_PartRefund_AfterOrder == type) {
                          mPresenter.acceptUserPartRefund();
                      } else if (DialogType.Agree_Return_Good == type) {
                          mPresenter.acceptReturnGoodRefund();
                      }
                    }
                })
                .setOnCancelClickListener("取消", new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View view) {

                    }
                })
                .setGravity(Gravity.CENTER);
        builder.create().show();
    }

    private void showCustomDialog() {
        if (refundOrderInfoList != null) {
            // The partial-refund prompt appears only when isProcessIngStatus is exactly "true".
            // Otherwise agreeing to a type 2 refund shows nothing and does not call the presenter.
            if (!TextUtils.isEmpty(refundOrderInfoList.isProcessIngStatus)
                    && "true".equals(refundOrderInfoList.isProcessIngStatus)) {
                LoopMo.MessageBean cancelReasonBeanList = new LoopMo.MessageBean();
                cancelReasonBeanList.setTitle("退款提示");
                cancelReasonBeanList.setLeftDesc("取消");
                cancelReasonBeanList.setRightDesc("确定");
                cancelReasonBeanList.setContent("若同意顾客申请的部分退款，请在拣货时去掉已退商品，避免造成损失");
                NewDialogManager.showNewTitleAbstractDialog(getActivity(), cancelReasonBeanList, new NewDialogManager.OnDialogClickListener() {
                    @Override
                    public void onOKClick() {
                        // OK goes straight to acceptUserPartRefund without a further confirmation.
                        mPresenter.acceptUserPartRefund();
                    }

                    @Override
                    public void onCancelClick() {

                    }

                    public void onFeedbackClick() {

                    }
                });
            }
        }
    }

    /**
     * Delivered on the main thread, so the handlers may touch views directly. Registration lasts
     * from initView to onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent event) {
        if (event == null) {
            return;
        }
        // For MSG_CALL_UP_DIALOG_ORDERID, event.what must be an OrderInfo.OrderBasic, or the cast
        // throws ClassCastException. Other message codes are ignored.
        switch (event.msg) {
            case GlobalEvent.MSG_CALL_UP_DIALOG_ORDERID:
                PhoneDialogManager.showCallPhoneAndSendMessagePop(customerApplyView, getActivity(), ((OrderInfo.OrderBasic) event.what), 1);
                break;
            case GlobalEvent.MSG_REFRESH_APPLY_ORDER_CLAIM:
                //刷新理赔列表
                refreshOrderClaimData();
                break;
        }
    }

    /**
     * Needs refundOrderInfoList to be set, because its reverse order id and refund id are sent
     * with the request.
     */
    public void refreshOrderClaimData(){
        showLoading();
        MtopService.getClaimRefundInfo(orderId, refundOrderInfoList.getReverseOrderId(), refundOrderInfoList.getRefundId(), new MtopDataCallback<OrderInfo>() {
            @Override
            public void onRequestComplete(String apiName, String apiVersion, OrderInfo dataJsonItem) {
                hideLoading();
                if (dataJsonItem != null) {
                    // This local list hides the field of the same name, which is why the field is
                    // reached through RefundDetailsFragment.this below.
                    List<RefundOrderInfo> refundOrderInfoList = dataJsonItem.getRefundOrderInfoList();
                    OrderInfo.OrderCompensateCoupon orderCompensateCoupon = dataJsonItem.getOrderCompensateCoupon();
                    OrderInfo.SimpleOrderInfoDTO simpleOrderInfo = dataJsonItem.getSimpleOrderInfo();
                    if (RefundDetailsFragment.this.refundOrderInfoList != null) {
                        // The new OrderInfo carries only the simple order info, the compensation
                        // coupon and an OrderBasic rebuilt from the simple order info. The
                        // response must contain simple order info with an order user, and a
                        // non-empty refund list.
                        OrderInfo orderInfo1 = new OrderInfo();
                        orderInfo1.setSimpleOrderInfo(simpleOrderInfo);
                        orderInfo1.setOrderCompensateCoupon(orderCompensateCoupon);
                        orderInfo1.order_basic = orderInfo1.new OrderBasic();
                        orderInfo1.order_basic.setOrder_id(dataJsonItem.getSimpleOrderInfo().getOrderId());
                        orderInfo1.order_basic.setSex(dataJsonItem.getSimpleOrderInfo().getOrderUser().getSex());
                        orderInfo1.order_basic.setOrder_index(String.valueOf(dataJsonItem.getSimpleOrderInfo().getOrderIndex()));
                        orderInfo1.order_basic.setUser_real_name(dataJsonItem.getSimpleOrderInfo().getOrderUser().getUserRealName());
                        // Only the first returned refund replaces the field. orderBasic and
                        // mPresenter keep the values set in initView.
                        RefundDetailsFragment.this.refundOrderInfoList = refundOrderInfoList.get(0);
                        RefundDetailsFragment.this.orderInfo = orderInfo1;
                        // Rebinds every child view with the new data and replaces the countdown
                        // listeners.
                        MyCountDownTimer.getInstance().removeListener(listener);
                        MyCountDownTimer.getInstance().removeListener(claimListener);
                        // Both counters are reset before initData adds the new listeners.
                        // Otherwise the shared counters would carry over old ticks, and a new
                        // deadline of 300 after 40 old ticks would show 260 at once.
                        count = 0;
                        claimCount = 0;
                        initData();
                    }
                }

            }

            @Override
            public void onCallError(int type, MtopResponse mtopResponse, String msg, Object data) {
                hideLoading();
                super.onCallError(type, mtopResponse, msg, data);

            }
        });
    }

    /**
     * Empty implementations of the contract's loading hooks, so showLoading and hideLoading calls
     * in this class have no visible effect.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
