/*
 * A horizontal bar that inflates a row of buttons when setType picks a mode, and then shows either
 * an accept and reject pair or a single print button. One shared click listener routes each tap by
 * view id to accept, reject or print. The order given to setOrderInfo supplies the order id for
 * the refund requests and the data that gets printed. Accept and print first open a ComDialog and
 * act only when its OK button is pressed. Printing goes ahead only while Bluetooth is connected;
 * otherwise it opens a reconnect dialog.
 */
package com.baidu.lbs.xinlingshou.order_detail.partrefund.userpartrefund;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_function.print.printer.UtilsPrinter;
import com.baidu.lbs.newretail.common_function.print.printer.UtilsPrinterCustom;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.widget.dialog.PrintReconnectDialog;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.login.LoginManager;

import java.io.IOException;

import okhttp3.Call;

/**
 * 订单交易详情页底部按钮控件
 */

public class PartRefundButtonView extends LinearLayout {
    
    /**
     * Set only through setOrderInfo, so it stays null until a non-null order arrives; accept and
     * reject read it without checking.
     */
    OrderInfo mOrderInfo;

    private LinearLayout multiWrapper;
    private Button btnReject;
    private Button btnAccept;
    private Button btnPrint;

    private Context mContext;
    /**
     * TYPE_MULTI shows the accept and reject pair, and TYPE_SINGLE shows only the print button.
     */
    public enum ButtonType {
        TYPE_SINGLE, TYPE_MULTI
    }

    /**
     * Neither constructor inflates anything, so the view stays empty until setType is called.
     */
    public PartRefundButtonView(Context context) {
        super(context);
        this.mContext = context;
    }

    public PartRefundButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Clearing the children first makes a repeated setType call replace the row instead of
     * stacking a second one, and it rebinds the button fields to the new views.
     */
    private void init() {
        removeAllViews();

        View v = View.inflate(mContext, R.layout.part_refund_right_view, null);
        multiWrapper = (LinearLayout) v.findViewById(R.id.multi_wrapper);
        
        btnReject = (Button) v.findViewById(R.id.btn_reject);
        btnAccept = (Button) v.findViewById(R.id.btn_accept);

        btnPrint = (Button) v.findViewById(R.id.btn_print);

        // The layout was inflated with no parent, so its params are set here to fill the width.
        v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(v);
    }

    /**
     * Each call re-inflates the row, so listeners are attached again every time to the fresh
     * buttons.
     */
    public void setType(ButtonType type) {
        init();
        switch (type) {
            case TYPE_MULTI:
                btnPrint.setVisibility(View.GONE);
                multiWrapper.setVisibility(View.VISIBLE);
                btnAccept.setOnClickListener(mOnClickListener);
                btnReject.setOnClickListener(mOnClickListener);
                break;
            case TYPE_SINGLE:
                multiWrapper.setVisibility(View.GONE);
                btnPrint.setVisibility(View.VISIBLE);
                btnPrint.setOnClickListener(mOnClickListener);
                break;
        }
    }

    /**
     * Only the buttons visible in the current mode get this listener, so hidden buttons ignore
     * taps.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_accept:
                    accept();
                    break;
                case R.id.btn_reject:
                    reject();
                    break;
                case R.id.btn_print:
                    print();
                    break;
            }
        }
    };
    
    private ComDialog accDialog;
    /**
     * The accept request is sent only after the user confirms in the dialog, which names the first
     * part refund's refund_price; needs the order set first.
     */
    final void accept() {
        accDialog = new ComDialog(mContext);
        // Reads the first part-refund entry, so the order must have at least one.
        accDialog.getContentView().setText(String.format("同意后，￥%s退款将退回给顾客，金额由您承担", mOrderInfo.part_refund_info.get(0).refund_detail.refund_price));
        accDialog.setOkClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NetInterface.partRefundAccept(mOrderInfo.order_basic.order_id, acceptCallback);
            }
        });
        accDialog.show();
    }
    
    /**
     * Unlike accept, this sends the refusal at once with no confirmation dialog, passing null as
     * the middle argument.
     */
    final void reject() {
        NetInterface.partRefundRefuse(mOrderInfo.order_basic.order_id, null, refuseCallback);
    }
    
    JsonDataCallback<String> acceptCallback = new JsonDataCallback<String>() {
        @Override
        public void onRequestComplete(int i, String s, String msg) {
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
        }

        @Override
        public void onCallCancel(Call call) {
        }
    };
    private JsonDataCallback<String> refuseCallback = new JsonDataCallback<String>() {
        @Override
        public void onRequestComplete(int i, String s, String msg) {
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
        }

        @Override
        public void onCallCancel(Call call) {
        }
    };
    
    
    /**
     * A null argument is ignored and keeps the previously set order.
     */
    public void setOrderInfo(OrderInfo orderInfo) {
        if (orderInfo != null) {
            mOrderInfo = orderInfo;
        }
    }

    final void print() {
        // Dismisses any earlier print dialog so only the newest one stays referenced and open.
        dismissPrintDialog();
        printDialog = new ComDialog(mContext);
        printDialog.getContentView().setText(R.string.dialog_print_content);
        printDialog.getOkView().setText(R.string.dialog_print_ok);
        printDialog.setOkClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no order set, pressing OK does nothing and the dialog stays open.
                if (mOrderInfo != null) {
                    if (UtilsPrinter.isBlueToothConnected()) {
                        UtilsPrinterCustom.print(mOrderInfo, LoginManager.getInstance().getShopInfo());
                    } else {
                        showPrintReconnectWindow();
                    }
                    // Runs after either printing or opening the reconnect window, so the print
                    // dialog closes in both cases.
                    dismissPrintDialog();
                }
            }
        });
        printDialog.show();
    }
    private PrintReconnectDialog reconnectDialog;
    private ComDialog printDialog;

    final void showPrintReconnectWindow() {
        // Dismisses the previous reconnect dialog before a new one replaces the reference.
        dismissPrintReconnectWindow();
        reconnectDialog = new PrintReconnectDialog(mContext);
        reconnectDialog.show();
    }

    final void dismissPrintDialog() {
        if (printDialog != null) {
            printDialog.dismiss();
        }
    }

    private void dismissPrintReconnectWindow() {
        if (reconnectDialog != null) {
            reconnectDialog.dismiss();
        }
    }

}
