/*
 * Base horizontal bar for order card actions, with a white rounded-bottom background and 15 dp
 * padding on every side. showConfirmDialog shows a centered, cancelable confirm dialog with a
 * message. On "确认" it dismisses the dialog and calls the hook that matches the DialogType. Each
 * hook receives the order's basic info and is empty here, so confirming only dismisses the dialog
 * unless a subclass overrides the matching hook.
 */
package com.baidu.lbs.xinlingshou.business.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.DisplayUtils;

public class CardBtnView extends LinearLayout {
    /**
     * Action kinds the confirm dialog can dispatch; each value maps to exactly one hook method in
     * showConfirmDialog.
     */
    public enum DialogType {
        Agree_AllRefund, Agree_PartRefund_AfterOrder, Agree_Return_Good, Pack, self_send, finish_selfDelivery, no_send
    }

    /**
     * Stored so the dialog and its content view are built from the same context the view was
     * created with.
     */
    public Context mContext;

    public CardBtnView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CardBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CardBtnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    /**
     * Every constructor calls this, so layout params, padding and background are the same however
     * the view is created.
     */
    private void initView() {
        setOrientation(HORIZONTAL);
        setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_white_ffffff_half_bottom));
        // dip2px converts to pixels for the current density, and the same 15 dp value is used on
        // all four sides.
        int padding = DisplayUtils.dip2px(15f);
        LayoutParams flp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setPadding(padding, padding, padding, padding);
        this.setLayoutParams(flp);
    }

    protected void showConfirmDialog(OrderInfo.OrderBasic basic, final DialogType type, String message) {
        DialogSimpleContentView content = new DialogSimpleContentView(mContext);
        // The empty first argument leaves the content's first text blank, so only the message is
        // shown.
        content.setData("", message);
        ViewHolder holder = new ViewHolder(content);
        NiceDialogBuilder builder = NiceDialog.newDialog(mContext);
        builder.setContentHolder(holder).setCancelable(true).setGravity(Gravity.CENTER)
                .setOnOkClickListener("确认", R.color.blue_0088FF, (dialog, v) -> {
                    dialog.dismiss();
                    // Identity comparison is exact for enum constants; a null type matches no
                    // branch, so no hook runs.
                    if (DialogType.Agree_AllRefund == type) {
                        agreeRefundOrderToServer(basic);

                    } else if (DialogType.Agree_PartRefund_AfterOrder == type) {
                        agreeUerPartRefund(basic);

                    } else if (DialogType.Agree_Return_Good == type) {
                        agreeUserReturnGoodsToServer(basic);

                    } else if (DialogType.Pack == type) {
                        pickUp(basic);

                    } else if (DialogType.self_send == type) {
                        sendSelf(basic);

                    } else if (DialogType.finish_selfDelivery == type) {
                        finishSelfDelivery(basic);

                    } else if (DialogType.no_send == type) {
                        exceptionOrderIKnow(basic);
                    }

                }).setOnCancelClickListener("取消", (dialog, v) -> {
        });
        NiceDialog niceDialog = builder.create();
        niceDialog.show();
    }

    /**
     * Hook for Agree_Return_Good; like every hook below it, it does nothing here.
     */
    protected void agreeUserReturnGoodsToServer(OrderInfo.OrderBasic basic) {

    }

    protected void pickUp(OrderInfo.OrderBasic basic) {

    }

    protected void sendSelf(OrderInfo.OrderBasic basic) {
    }

    protected void finishSelfDelivery(OrderInfo.OrderBasic basic) {

    }

    protected void agreeRefundOrderToServer(OrderInfo.OrderBasic basic) {

    }

    protected void agreeUerPartRefund(OrderInfo.OrderBasic basic) {

    }

    protected void exceptionOrderIKnow(OrderInfo.OrderBasic basic) {

    }
}
