/*
 * Shows the row of action buttons under an order's details and chooses which buttons appear from
 * the order's state. Construction inflates the layout, looks up three button groups (confirming,
 * doing, done), sends every click to this view, and hides everything. setData then stores the
 * presenter, hides all again, and makes one group visible based on the order's status string.
 * Clicks reach onClick, which calls the matching presenter method, or first asks for confirmation
 * in a ComDialog for the two dispatch buttons. Clicks are ignored until setData has supplied a
 * presenter.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;
import com.baidu.lbs.newretail.common_view.order.order_detail.OrderDetailContract$OrderDetailPresenterContract;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_view.order.order_detail.OrderDetailContract;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.util.AlertMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A single instance can be reused for successive orders: each setData call rebuilds the visible
 * state from scratch rather than adjusting the previous one.
 */
public class ViewOptionButtons extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout mConfirmingLayout;
    private Button mBnConfirmingRejectOrder;
    private Button mBnConfirmingOrder;
    private Button mBnConfirmingOrderPrint;

    private LinearLayout mDoingLayout;
    private Button mBnDoingPartRefund;
    /**
     * The part-refund button's background and text colors as they were right after inflation,
     * saved so setDoing can put back the default style after an earlier call painted the button
     * orange.
     */
    private Drawable mPartRefundBackground;
    private ColorStateList mPartRefundTextColors;
    private Button mBnDoingRejectRefund;
    private Button mBnDoingConfirmRefund;
    private Button mBnDoingReplyRemind;
    private Button mBnDoingCancelOrder;
    private Button mBnDoingPack;
    private Button mBnDoingUndispatch;
    private Button mBnDoingSelfdispatch;

    private LinearLayout mDoneLayout;
    private Button mBnDoneRejectRefund;
    private Button mBnDoneComfirmRefund;
    private Button mBnDonePrint;

    private Context mContext;

    /**
     * Set only by setData; onClick checks it for null and does nothing before then, while
     * setConfirming calls it without a check and so relies on setData setting it first.
     */
    OrderDetailContract$OrderDetailPresenterContract mPresenter;

    /**
     * At most one confirmation dialog is held; opening a new one dismisses the old one first, so
     * repeated taps do not stack dialogs.
     */
    private ComDialog dialog;

    public ViewOptionButtons(Context context) {
        this(context, null);
    }

    public ViewOptionButtons(Context context, AttributeSet attrs){
        super(context, attrs);
        mContext = context;
        init();

    }

    /**
     * Builds the child views once and ends with everything hidden. When a Robust patch is
     * installed for this method, PatchProxy runs it instead and the body is skipped; the same
     * guard opens every method below.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2635, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2635, new Class[0], Void.TYPE);
            return;
        }
        // Clears any existing children so the inflated layout is the only content.
        this.removeAllViews();
        // Passing this as the root attaches the layout to this view, so rootView is this view
        // itself and the lookups below search its new children.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.host_view_order_detail_option_buttons, this);
        this.mConfirmingLayout = (LinearLayout) rootView.findViewById(R.id.confirming_layout);
        this.mBnConfirmingRejectOrder = (Button) rootView.findViewById(R.id.bn_confirming_reject_order);
        this.mBnConfirmingOrder = (Button) rootView.findViewById(R.id.bn_confirming_accept_order);
        this.mBnConfirmingOrderPrint = (Button) rootView.findViewById(R.id.bn_confirming_accept_and_print);
        this.mDoingLayout = (LinearLayout) rootView.findViewById(R.id.doing_layout);
        this.mBnDoingPartRefund = (Button) rootView.findViewById(R.id.bn_common_part_refund);
        // Must be read here, before any setData call can change the button's background or colors.
        this.mPartRefundBackground = mBnDoingPartRefund.getBackground();
        this.mPartRefundTextColors = mBnDoingPartRefund.getTextColors();
        this.mBnDoingRejectRefund = (Button) rootView.findViewById(R.id.bn_doing_reject_refund);
        this.mBnDoingConfirmRefund = (Button) rootView.findViewById(R.id.bn_doing_confirm_refund);
        this.mBnDoingReplyRemind = (Button) rootView.findViewById(R.id.bn_doing_reply_remind);
        this.mBnDoingCancelOrder = (Button) rootView.findViewById(R.id.bn_doing_cancel_order);
        this.mBnDoingPack = (Button) rootView.findViewById(R.id.bn_doing_pack);
        this.mBnDoingUndispatch = (Button) rootView.findViewById(R.id.bn_doing_undispatch);
        this.mBnDoingSelfdispatch = (Button) rootView.findViewById(R.id.bn_doing_selfdispatch);
        this.mDoneLayout = (LinearLayout) rootView.findViewById(R.id.done_layout);
        this.mBnDoneRejectRefund = (Button) rootView.findViewById(R.id.bn_done_reject_refund);
        this.mBnDoneComfirmRefund = (Button) rootView.findViewById(R.id.bn_done_confirm_refund);
        this.mBnDonePrint = (Button) rootView.findViewById(R.id.bn_done_print);

        // Every button routes to this.onClick, which tells them apart by view id; setDoing may
        // later replace the part-refund listener and then restore it.
        mBnConfirmingRejectOrder.setOnClickListener(this);
        mBnConfirmingOrder.setOnClickListener(this);
        mBnConfirmingOrderPrint.setOnClickListener(this);
        mBnDoingPartRefund.setOnClickListener(this);
        mBnDoingRejectRefund.setOnClickListener(this);
        mBnDoingConfirmRefund.setOnClickListener(this);
        mBnDoingReplyRemind.setOnClickListener(this);
        mBnDoingCancelOrder.setOnClickListener(this);
        mBnDoingPack.setOnClickListener(this);
        mBnDoingUndispatch.setOnClickListener(this);
        mBnDoingSelfdispatch.setOnClickListener(this);
        mBnDoneRejectRefund.setOnClickListener(this);
        mBnDoneComfirmRefund.setOnClickListener(this);
        mBnDonePrint.setOnClickListener(this);
        // Nothing is visible until setData picks a group.
        setViewGone();
    }

    /**
     * Hides each layout and each button inside it, so a later set call only has to switch on what
     * it needs; without this, buttons left over from an earlier order's status would stay visible.
     */
    private void setViewGone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2636, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2636, new Class[0], Void.TYPE);
            return;
        }
        mConfirmingLayout.setVisibility(GONE);
        mBnConfirmingRejectOrder.setVisibility(GONE);
        mBnConfirmingOrder.setVisibility(GONE);
        mBnConfirmingOrderPrint.setVisibility(GONE);
        mDoingLayout.setVisibility(GONE);
        mBnDoingPartRefund.setVisibility(GONE);
        mBnDoingRejectRefund.setVisibility(GONE);
        mBnDoingConfirmRefund.setVisibility(GONE);
        mBnDoingReplyRemind.setVisibility(GONE);
        mBnDoingCancelOrder.setVisibility(GONE);
        mBnDoingPack.setVisibility(GONE);
        mBnDoingUndispatch.setVisibility(GONE);
        mBnDoingSelfdispatch.setVisibility(GONE);
        mDoneLayout.setVisibility(GONE);
        mBnDoneRejectRefund.setVisibility(GONE);
        mBnDoneComfirmRefund.setVisibility(GONE);
        mBnDonePrint.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // The patched path and the normal path are exclusive through else-if, so no return is
        // needed here.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2637, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2637, new Class[]{View.class}, Void.TYPE);
        } else if (mPresenter != null) {
            // The confirming, doing and done groups have separate reject-refund and confirm-refund
            // buttons with different ids, but both pairs reach the same presenter methods.
            switch (v.getId()) {
                case R.id.bn_confirming_reject_order:{
                    mPresenter.onRejectOrderClick();
                    break;
                }
                case R.id.bn_confirming_accept_order:{
                    mPresenter.onAcceptOrderClick();
                    break;
                }
                case R.id.bn_confirming_accept_and_print:{
                    mPresenter.acceptAndPrint();
                    break;
                }
                case R.id.bn_doing_reject_refund:{
                    mPresenter.onRejectRefundClick();
                    break;
                }
                case R.id.bn_doing_confirm_refund:{
                    mPresenter.onAcceptRefundClick();
                    break;
                }
                case R.id.bn_common_part_refund:{
                    mPresenter.onPartRefundClick();
                    break;
                }
                case R.id.bn_doing_reply_remind:{
                    mPresenter.onReplyRemindClick();
                    break;
                }
                case R.id.bn_doing_cancel_order:{
                    mPresenter.onCancelOrderClick();
                    break;
                }
                case R.id.bn_doing_pack:{
                    mPresenter.onPackClick();
                    break;
                }
                // Does not call the presenter directly; the presenter is called only when the user
                // confirms in the dialog.
                case R.id.bn_doing_undispatch: {
                    if (dialog != null){
                        dialog.dismiss();
                    }
                    dialog = new ComDialog(mContext);
                    dialog.getContentView().setText("本单选择不再配送后，订单将被取消，餐损由商户承担");
                    dialog.getOkView().setText(R.string.order_accept_due);
                    dialog.getOkView().setTextColor(getResources().getColor(R.color.color_000000));
                    // The dialog is dismissed before the presenter runs, so a presenter that
                    // refreshes the view does not leave the dialog on screen. The dialog parameter
                    // here hides the field of the same name.
                    dialog.setOkClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2630, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2630, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                return;
                            }
                            dialog.dismiss();
                            mPresenter.onUnDispatch();
                        }
                    });
                    dialog.getCancelView().setText("取消");
                    // Cancel only closes the dialog; no presenter call is made.
                    dialog.setCancelClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2631, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2631, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.show();
                    break;
                }
                // Same confirm-then-act flow as the button above, except that OK calls
                // onSelfDispatch.
                case R.id.bn_doing_selfdispatch: {
                    if (dialog != null){
                        dialog.dismiss();
                    }
                    dialog = new ComDialog(mContext);
                    dialog.getContentView().setText("本单商家自配送");
                    dialog.getOkView().setText(R.string.order_accept_due);
                    dialog.getOkView().setTextColor(getResources().getColor(R.color.color_000000));
                    dialog.setOkClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2632, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2632, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                return;
                            }
                            dialog.dismiss();
                            mPresenter.onSelfDispatch();
                        }
                    });
                    dialog.getCancelView().setText("取消");
                    dialog.setCancelClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2633, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2633, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.show();
                    break;
                }
                case R.id.bn_done_reject_refund:{
                    mPresenter.onRejectRefundClick();
                    break;
                }
                case R.id.bn_done_confirm_refund:{
                    mPresenter.onAcceptRefundClick();
                    break;
                }
                // onPrintOrderClick reports success as a boolean; false shows a message through
                // AlertMessage and nothing else happens.
                case R.id.bn_done_print:{
                    boolean result = mPresenter.onPrintOrderClick();
                    if (!result) {
                        AlertMessage.show("订单未成功打印，请检查打印机连接");
                    }
                    break;
                }
            }
        }
    }

    /**
     * Stores the presenter and shows the buttons for this order. data, its order_basic and status
     * must not be null: switching on a null String throws NullPointerException. Status "1" shows
     * the confirming group and "9" the done group. "0" and "10" show nothing, and every other
     * value goes to setDoing. For example, status "5" falls to the default case.
     */
    public void setData(OrderInfo data, OrderDetailContract$OrderDetailPresenterContract presenter) {
        if (PatchProxy.isSupport(new Object[]{data, presenter}, this, changeQuickRedirect, false, 2638, new Class[]{OrderInfo.class, OrderDetailContract$OrderDetailPresenterContract.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, presenter}, this, changeQuickRedirect, false, 2638, new Class[]{OrderInfo.class, OrderDetailContract$OrderDetailPresenterContract.class}, Void.TYPE);
            return;
        }
        // Assigned before the status switch because setConfirming reads the presenter immediately.
        mPresenter = presenter;
        // Clears whatever the previous order's call made visible before the new state is applied.
        setViewGone();
        String orderStatus = data.order_basic.status;
        switch (orderStatus) {
            case "0": {
                break;
            }
            case "1": {
                setConfirming();
                break;
            }
            case "9": {
                setDone(data);
                break;
            }
            case "10": {
                break;
            }
            default:
                setDoing(data);
        }

    }

    /**
     * Shows reject plus exactly one accept button: accept-and-print when the presenter reports a
     * connected printer, otherwise plain accept. Never both.
     */
    private void setConfirming() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2639, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2639, new Class[0], Void.TYPE);
            return;
        }
        mConfirmingLayout.setVisibility(VISIBLE);
        mBnConfirmingRejectOrder.setVisibility(VISIBLE);
        if (mPresenter.isPrinterConnect()) {
            mBnConfirmingOrderPrint.setVisibility(VISIBLE);
        }else {
            mBnConfirmingOrder.setVisibility(VISIBLE);
        }
    }

    /**
     * Branches in priority order. A pending cancel request (apply_cancel_status 1) shows only the
     * refund pair. Otherwise, an order with is_exception 1 and is_fengniao_switch_self 1 shows
     * only the two dispatch choices. Any other order gets a combination of cancel, part refund,
     * reply-to-reminder and pack. order_list_type must be non-null unless the first branch
     * matches; ele_fengniao_info is read only when is_exception is 1.
     */
    private void setDoing(OrderInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 2640, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 2640, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        if (data.order_basic.apply_cancel_status == 1) {
            mDoingLayout.setVisibility(VISIBLE);
            mBnDoingRejectRefund.setVisibility(VISIBLE);
            mBnDoingConfirmRefund.setVisibility(VISIBLE);
        }else if (data.order_basic.order_list_type.is_exception == 1 && data.order_basic.ele_fengniao_info.is_fengniao_switch_self == 1){
            mDoingLayout.setVisibility(VISIBLE);
            mBnDoingUndispatch.setVisibility(VISIBLE);
            mBnDoingSelfdispatch.setVisibility(VISIBLE);
        }else {
            // Counts the cancel and reply-to-reminder buttons shown; the part-refund button does
            // not add to it.
            int number = 0;
            // Each optional button also makes the doing layout visible, so the layout stays hidden
            // when none of them apply.
            if (data.order_basic.show_cancel_button) {
                mDoingLayout.setVisibility(VISIBLE);
                mBnDoingCancelOrder.setVisibility(VISIBLE);
                number++;
            }
            // The enabled style: restores the saved background and colors and sends clicks back to
            // this.onClick. Both are needed because an earlier call may have taken the branch
            // below and replaced them.
            if ("1".equals(data.order_basic.part_refund_support)) {
                mDoingLayout.setVisibility(VISIBLE);
                mBnDoingPartRefund.setVisibility(VISIBLE);
                mBnDoingPartRefund.setBackgroundDrawable(mPartRefundBackground);
                mBnDoingPartRefund.setTextColor(mPartRefundTextColors);
                mBnDoingPartRefund.setOnClickListener(this);
            }else if (data.part_refund_info != null && data.part_refund_info.size() > 0) {
                mDoingLayout.setVisibility(VISIBLE);
                mBnDoingPartRefund.setVisibility(VISIBLE);
                mBnDoingPartRefund.setBackgroundColor(getResources().getColor(R.color.color_FFE6CC));
                mBnDoingPartRefund.setTextColor(getResources().getColor(R.color.color_FF9200));
                mBnDoingPartRefund.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2634, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2634, new Class[]{View.class}, Void.TYPE);
                        }else {
                            AlertMessage.show("每笔订单仅支持发起一次申请");
                        }
                    }
                });
            }
            // A null or empty remind_list leaves the reply button hidden.
            if (data.order_basic.remind_list != null && data.order_basic.remind_list.length > 0) {
                mDoingLayout.setVisibility(VISIBLE);
                mBnDoingReplyRemind.setVisibility(VISIBLE);
                number++;
            }
            // Pack appears only when show_shop_pack is the string "1" and number is below 3.
            if ("1".equals(data.order_basic.show_shop_pack) && number < 3) {
                mDoingLayout.setVisibility(VISIBLE);
                mBnDoingPack.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Shows the confirm-refund and reject-refund pair when either a cancel request is pending or
     * is_user_part_refund is 1; otherwise the done group stays hidden. The print button is never
     * made visible here. order_list_type is read only when apply_cancel_status is not 1.
     */
    private void setDone(OrderInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 2641, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 2641, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        if (data.order_basic.apply_cancel_status == 1 || data.order_basic.order_list_type.is_user_part_refund == 1) {
            mDoneLayout.setVisibility(VISIBLE);
            mBnDoneComfirmRefund.setVisibility(VISIBLE);
            mBnDoneRejectRefund.setVisibility(VISIBLE);
        }
    }
}
