/*
 * Binds one order's customer details into a card view and drives a print button and call actions
 * for it. The constructors inflate the layout and wire the print button. setData then fills the
 * name, phone, address, income, remark and refund stamp, stores the order id, and attaches phone
 * and map handlers that capture that order. Printing runs as a chain: the tap locks the button,
 * getDetailInfo fetches the full order by the stored id, and mNetCallback prints and then unlocks
 * the button, after a delay or at once. The phone icon asks the server for a number and routes the
 * reply to one of three dialogs.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.BeanNiMingPhone;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_function.print.PrintReceiptUtil;
import com.baidu.lbs.newretail.common_function.print.printer.UtilsPrinter;
import com.baidu.lbs.newretail.common_view.pop.NicePhoneDialog;
import com.baidu.lbs.newretail.location.map.CheckOrderMapActivity;
import com.baidu.lbs.util.ToastUtil;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCancelClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class ViewSimpleCardUserInfo extends ConstraintLayout {
    /**
     * Shared by every instance and passed with a per-method number to PatchProxy.isSupport; when
     * that returns true, accessDispatch runs the registered replacement and the method's own body
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView tv_print;
    TextView mTvName;
    TextView mTvSex;
    TextView mTvPhone;
    ImageView mIvPhone;
    ImageView mIvMap;
    TextView mTvAddress;
    TextView tv_pay_tips;
    TextView mTvPay;
    ImageView imgPayLogo;
    ImageView iv_refund_stamp;
    TextView mTvRemarks;
    View bottomView;
    /**
     * Kept from the constructor and used for inflating, resources, toasts, building dialogs and
     * starting activities.
     */
    Context mContext;
    /**
     * Set only by setData and read by getDetailInfo, so a print tap always fetches the order most
     * recently bound.
     */
    private String mOrderId;
    /**
     * Replaced on each showNiMing call; holds the last dialog built there, or null when that
     * call's message did not lead to a dialog.
     */
    CustomDialog2 mDialogForNiMing;
    private String phoneNum;
    /**
     * Replaced on each showNiMingZhuanDialog call; holds the transfer dialog built there, or null
     * when fewer than two parts were given.
     */
    private CustomDialog2 mDialogForNiMingZhuan;

    /**
     * All three constructors store the context before initView, because initView inflates the
     * layout and resolves resources through mContext.
     */
    public ViewSimpleCardUserInfo(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ViewSimpleCardUserInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ViewSimpleCardUserInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // When a replacement is registered this returns here, so the layout is not inflated and
        // none of the view fields below are assigned.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2785, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2785, new Class[0], Void.TYPE);
            return;
        }
        // Width fills the parent and height follows the inflated content.
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        // Inflates into this view itself, so the findViewById calls below search the inflated
        // children of this card.
        inflate(mContext, R.layout.view_simple_card_user_info, this);
        tv_print = (TextView) findViewById(R.id.tv_print);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvSex = (TextView) findViewById(R.id.tv_sex);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mIvPhone = (ImageView) findViewById(R.id.iv_phone);
        mIvMap = (ImageView) findViewById(R.id.iv_map);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        tv_pay_tips = (TextView) findViewById(R.id.tv_pay_tips);
        mTvPay = (TextView) findViewById(R.id.tv_pay);
        imgPayLogo = (ImageView) findViewById(R.id.img_pay_logo);
        iv_refund_stamp = (ImageView) findViewById(R.id.iv_refund_stamp);
        mTvRemarks = (TextView) findViewById(R.id.tv_remark);
        bottomView = findViewById(R.id.bottom_line);
        // The tap checks the Bluetooth printer first; only when it is connected does it lock the
        // button and start the fetch, so a disconnected printer causes no request, just a message.
        tv_print.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2774, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 2774, new Class[]{View.class}, Void.TYPE);
                } else if (UtilsPrinter.isBlueToothConnected()) {
                    // Locking before the request keeps repeated taps from starting a second print
                    // while one is pending.
                    ViewSimpleCardUserInfo.this.setPrintBtnUnable();
                    getDetailInfo();
                } else {
                    ToastUtil.showMessage(ViewSimpleCardUserInfo.this.mContext, "打印机未连接，请检查");
                }
            }
        });
    }

    /**
     * Fetches the full order for mOrderId, with the second argument passed empty. The outcome
     * arrives in mNetCallback, which decides when the print button becomes usable again.
     */
    public void getDetailInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2786, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2786, new Class[0], Void.TYPE);
        } else {
            NetInterface.getOrderDetail(mOrderId, "", mNetCallback);
        }
    }

    /**
     * Every outcome of the detail request ends with the print button enabled: network failure,
     * cancellation, a failed response and a disconnected printer do it at once, and a printed
     * order does it after delayPrint's wait.
     */
    private NetCallback<OrderInfo> mNetCallback = new NetCallback<OrderInfo>(){

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2776, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2776, new Class[]{Call.class, IOException.class}, Void.TYPE);
            } else {
                setPrintBtnEnable();
            }
        }

        @Override
        public void onCallCancel(Call call) {
            if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 2775, new Class[]{Call.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 2775, new Class[]{Call.class}, Void.TYPE);
            } else {
                setPrintBtnEnable();
            }
        }

        @Override
        public void onRequestSuccess(int statusCode, String msg, OrderInfo orderInfo) {
            if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), msg, orderInfo}, this, changeQuickRedirect, false, 2777, new Class[]{Integer.TYPE, String.class, OrderInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), msg, orderInfo}, this, changeQuickRedirect, false, 2777, new Class[]{Integer.TYPE, String.class, OrderInfo.class}, Void.TYPE);
                return;
            }
            // The printer is checked again because the connection can drop while the request is in
            // flight. This branch shows a toast and re-enables the print button.
            if (UtilsPrinter.isBlueToothConnected()) {
                // Prints from the freshly fetched order, not from the summary passed to setData,
                // and keeps the button locked until delayPrint fires.
                PrintReceiptUtil.printAllReceipt(orderInfo);
                delayPrint();
            } else {
                ToastUtil.showMessage(mContext, "打印机未连接，请检查");
                setPrintBtnEnable();
            }
        }

        @Override
        public void onRequestFailure(int statusCode, String msg, OrderInfo orderInfo) {
            if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), msg, orderInfo}, this, changeQuickRedirect, false, 2778, new Class[]{Integer.TYPE, String.class, OrderInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), msg, orderInfo}, this, changeQuickRedirect, false, 2778, new Class[]{Integer.TYPE, String.class, OrderInfo.class}, Void.TYPE);
                return;
            }
            // The inherited failure handling runs first, then the button is unlocked.
            super.onRequestFailure(statusCode, msg, orderInfo);
            setPrintBtnEnable();
        }
    };

    /**
     * Restores the ready state: the ready drawable, text and colour, and a button that accepts
     * taps again. It reverses every change setPrintBtnUnable makes.
     */
    final void setPrintBtnEnable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2787, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2787, new Class[0], Void.TYPE);
            return;
        }
        tv_print.setBackground(mContext.getResources().getDrawable(R.drawable.order_base_shape_blue));
        tv_print.setText("打印");
        tv_print.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_print.setEnabled(true);
    }

    /**
     * Shows the busy state with a different drawable, text and colour, and disables the button so
     * it ignores taps until setPrintBtnEnable runs.
     */
    final void setPrintBtnUnable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2788, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2788, new Class[0], Void.TYPE);
            return;
        }
        tv_print.setBackground(mContext.getResources().getDrawable(R.drawable.order_base_shape_grey));
        tv_print.setText("正在打印");
        tv_print.setTextColor(mContext.getResources().getColor(R.color.order_base_be_print));
        tv_print.setEnabled(false);
    }

    /**
     * Schedules setPrintBtnEnable 4000 ms later, so after a print is sent the button stays in the
     * busy state for that long.
     */
    final void delayPrint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2789, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2789, new Class[0], Void.TYPE);
        } else {
            // Bound to the main looper so the button's views are changed on the UI thread,
            // whatever thread runs this method.
            new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2779, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2779, new Class[0], Void.TYPE);
                    } else {
                        ViewSimpleCardUserInfo.this.setPrintBtnEnable();
                    }
                }
            }, 4000);
        }
    }

    /**
     * Binds an order into the card. It returns without any change when info, its order_basic or
     * its order_list_type is null, leaving the texts and listeners of an earlier binding in place.
     * Each accepted call replaces the phone and map listeners with ones that capture this info.
     */
    public void setData(final OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 2790, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 2790, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        if (info == null || info.order_basic == null || info.order_basic.order_list_type == null) {
            return;
        }
        // Stored for the print flow, so a later print tap fetches this order's details.
        mOrderId = info.order_basic.order_id;
        final OrderInfo$OrderBasic orderBasic = info.order_basic;
        mTvName.setText(Utils.safe(orderBasic.user_real_name));
        mTvSex.setText(Utils.safe(orderBasic.sex));
        // When evoip_order is 1 the starred phone field is used instead of the plain one. Either
        // value goes through Utils.addStarFonPhone and is then wrapped in full-width brackets.
        String phone = (orderBasic.evoip_order == 1) ? orderBasic.user_phone_star : orderBasic.user_phone;
        mTvPhone.setText("（" + Utils.addStarFonPhone(phone) + "）");
        StringBuilder address = new StringBuilder();
        // Example: address "A Road" with distance "1.2km" shows "A Road1.2km". A distance of "0"
        // or an empty one shows only "A Road". An empty address shows the unknown-address text and
        // skips the distance even when one is set.
        if (TextUtils.isEmpty(orderBasic.user_address)) {
            address.append("未知地址...");
        } else {
            address.append(orderBasic.user_address);
            String airLineDistance = orderBasic.shop_user_distance;
            if (!TextUtils.isEmpty(airLineDistance) && !TextUtils.equals("0", airLineDistance)) {
                address.append(airLineDistance);
            }
        }
        mTvAddress.setText(address.toString());

        // is_reserve of 1 picks the first label; any other value picks the second.
        int isBook = orderBasic.order_list_type.is_reserve;
        tv_pay_tips.setText(isBook == 1 ? "预计收入" : "实际收入");

        // Both branches show the same final shop price. pay_display above zero only switches the
        // logo to the online drawable, and zero or below picks the offline one.
        if (orderBasic.pay_display > 0) {
            mTvPay.setText("￥" + info.order_total.shop_price_final);
            imgPayLogo.setBackgroundResource(R.drawable.v3_order_list_item_icon_base_online);
        } else {
            mTvPay.setText("￥" + info.order_total.shop_price_final);
            imgPayLogo.setBackgroundResource(R.drawable.v3_order_list_item_icon_base_offline);
        }

        // The remark row appears only for a non-empty note when the status is neither "10" nor
        // "9". Otherwise it is hidden, so a remark from an earlier binding is not left visible.
        if (!TextUtils.isEmpty(orderBasic.user_note)
                && !"10".equals(orderBasic.status)
                && !"9".equals(orderBasic.status)) {
            Util.showView(mTvRemarks);
            mTvRemarks.setText("备注：" + Utils.safe(orderBasic.user_note));
        } else {
            Util.hideView(mTvRemarks);
        }

        // The stamp is shown for a refunded order and hidden otherwise.
        if (orderBasic.eleme_finish_refund == 1) {
            iv_refund_stamp.setVisibility(View.VISIBLE);
        } else {
            iv_refund_stamp.setVisibility(View.GONE);
        }

        // Captures info rather than reading mOrderId, so the tap uses the order that was bound
        // when this listener was set.
        mIvPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2780, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2780, new Class[]{View.class}, Void.TYPE);
                } else {
                    showPhoneDialog(info);
                }
            }
        });

        // Opens the map screen with the order id, address and distance from the captured order.
        mIvMap.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2781, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2781, new Class[]{View.class}, Void.TYPE);
                } else {
                    CheckOrderMapActivity.startCheckOrderMapActivity(mContext,
                            info.order_basic.order_id, info.order_basic.user_address,
                            info.order_basic.shop_user_distance);
                }
            }
        });

    }

    /**
     * Asks the server for a number to call for this order. A non-zero status sends msg to
     * showNiMing, and status 0 passes resp.getData() to showCallPhoneDialog. Network failure and
     * cancellation do nothing, so the tap then has no visible effect.
     */
    final void showPhoneDialog(final OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 2791, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 2791, new Class[]{OrderInfo.class}, Void.TYPE);
        } else {
            NetInterface.getCalluserv1(info.order_basic.order_id, new JsonDataCallback<BeanNiMingPhone>() {
                @Override
                public void onRequestComplete(int statusCode, String msg, BeanNiMingPhone resp) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), msg, resp}, this, changeQuickRedirect, false, 2782, new Class[]{Integer.TYPE, String.class, BeanNiMingPhone.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), msg, resp}, this, changeQuickRedirect, false, 2782, new Class[]{Integer.TYPE, String.class, BeanNiMingPhone.class}, Void.TYPE);
                        return;
                    }
                    if (0 != statusCode) {
                        showNiMing(msg);
                    } else {
                        showCallPhoneDialog(resp.getData());
                    }
                }
                @Override
                public void onCallFailure(Call call, IOException e) {

                }
                @Override
                public void onCallCancel(Call call) {
                }
            });
        }
    }

    /**
     * Builds the cannot-reach dialog from a server message. Nothing is shown when the message is
     * empty, made only of spaces, or 8 characters or fewer. Example: a 20-character message gets
     * the colour span on characters 12 to 19, its last 8.
     */
    final void showNiMing(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 2792, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 2792, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The dialog is rebuilt on each call from the message, when it gets past the checks below.
        mDialogForNiMing = null;
        if (!TextUtils.isEmpty(message)) {
            // The length check matters for a message made only of spaces, which split returns as
            // an empty array; a message without spaces yields one part, the whole message.
            String[] msgStr = message.split(" ");
            if (msgStr.length > 0) {
                // the number to dial is the last space-separated part of the message
                String number = msgStr[msgStr.length - 1];

                // Inflated with the application context and no parent; the dialog that holds it is
                // built on mContext.
                View dialogView = View.inflate(DuApp.getAppContext(), R.layout.layout_ni_ming_dial, null);
                TextView mTvTitle = dialogView.findViewById(R.id.tv_tips);
                TextView mTvTips = dialogView.findViewById(R.id.tv_content);
                mTvTitle.setText("无法联系顾客");
                SpannableStringBuilder spannable = new SpannableStringBuilder(message);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#228fea"));
                // SPAN_INCLUSIVE_EXCLUSIVE lets the colour grow over text inserted at the start of
                // the range but not at its end.
                if (message.length() > 8) {
                    int start = message.length() - 8;
                    spannable.setSpan(blueSpan, start, message.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    mTvTips.setText(spannable);
                    DialogContentView dialogContentView = new DialogContentView(
                            dialogView);
                    mDialogForNiMing = CustomDialog2.newBuilder(mContext)
                            .setContentView(dialogContentView)
                            .setCancelable(true)
                            .setCancelButton("取消", new OnCancelClickListener() {
                                @Override
                                public void onCancelClick(CustomDialog2 dialog, View btnCancel) {
                                }

                            }).setOkButton("拨打", R.color.chaoshi, new OnOkClickListener() {
                                @Override
                                public void onOkClick(CustomDialog2 dialog, View btnOk) {
                                    if (PatchProxy.isSupport(new Object[]{dialog, btnOk}, this, changeQuickRedirect, false, 2783, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{dialog, btnOk}, this, changeQuickRedirect, false, 2783, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                                    } else if (Util.isOnlyNumber(number)) {
                                        // Reached only when Util.isOnlyNumber accepts the part. On
                                        // rejection nothing is dialled and the dialog stays open.
                                        String tel = "tel:" + number;
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                                .parse(tel));
                                        // NEW_TASK lets the call start even when mContext is not
                                        // an Activity.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // ACTION_CALL throws when the call permission is
                                        // missing. A message is shown and the dialog is still
                                        // dismissed.
                                        try {
                                            mContext.startActivity(intent);
                                        } catch (Exception e) {
                                            ToastUtil.showMessage(mContext, "拨打电话失败，请检查拨号权限");
                                        }
                                        dialog.dismiss();
                                    }
                                }

                            }).setGravity(Gravity.CENTER)
                            .build();
                    mDialogForNiMing.show();
                }


            }
        }
    }

    /**
     * Splits the returned number on "-". Example: "12345-678" gives two parts and opens the
     * transfer dialog with "12345" and extension "678", while "12345" alone goes to
     * NicePhoneDialog. An empty input, or one made only of dashes, which splits to an empty array,
     * shows nothing.
     */
    final void showCallPhoneDialog(String phoneNumAll) {
        if (PatchProxy.isSupport(new Object[]{phoneNumAll}, this, changeQuickRedirect, false, 2793, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phoneNumAll}, this, changeQuickRedirect, false, 2793, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(phoneNumAll)) {
            String[] number = phoneNumAll.split("-");
            if (number.length > 0) {
                if (number.length > 1) {
                    showNiMingZhuanDialog(number);
                } else {
                    String pNumber = number[0];
                    NicePhoneDialog.showPhoneDialog(mContext, pNumber);
                }
            }
        }
    }

    /**
     * Shows numbers[0] as the number to dial and numbers[1] quoted as the extension; parts after
     * index 1 are not shown.
     */
    private void showNiMingZhuanDialog(String[] numbers) {
        if (PatchProxy.isSupport(new Object[]{numbers}, this, changeQuickRedirect, false, 2794, new Class[]{String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{numbers}, this, changeQuickRedirect, false, 2794, new Class[]{String[].class}, Void.TYPE);
            return;
        }
        // Rebuilt on each call so the dialog always shows the given numbers.
        mDialogForNiMingZhuan = null;
        // Guards the numbers[1] access below.
        if (numbers.length <= 1) {
            return;
        }
        View dialogView = View.inflate(DuApp.getAppContext(), R.layout.layout_ni_ming_gou_via, null);
        TextView mTvPhoneNumber = dialogView.findViewById(R.id.tv_phone_num);
        TextView mTVExt = dialogView.findViewById(R.id.tv_separate_number);
        // Captured as final for the OK handler. This local shadows the phoneNum field, which this
        // method leaves unchanged.
        final String phoneNum = numbers[0];
        mTvPhoneNumber.setText(phoneNum);
        mTVExt.setText("“" + numbers[1] + "”");
        DialogContentView dialogContentView = new DialogContentView(
                dialogView);
        mDialogForNiMingZhuan = CustomDialog2.newBuilder(mContext)
                .setContentView(dialogContentView)
                .setCancelable(true)
                .setCancelButton("取消", new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(CustomDialog2 dialog, View btnCancel) {
                    }

                }).setOkButton("拨打", R.color.chaoshi, new OnOkClickListener() {
                    @Override
                    public void onOkClick(CustomDialog2 dialog, View btnOk) {
                        if (PatchProxy.isSupport(new Object[]{dialog, btnOk}, this, changeQuickRedirect, false, 2784, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, btnOk}, this, changeQuickRedirect, false, 2784, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                        } else if (Util.isOnlyNumber(phoneNum)) {
                            // Only numbers[0] is dialled, and only when Util.isOnlyNumber accepts
                            // it; the extension is only displayed for the user to enter.
                            String tel = "tel:" + phoneNum;
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                    .parse(tel));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // ACTION_CALL can throw when the call permission is missing; the
                            // message is shown and the dialog is dismissed in either case.
                            try {
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                ToastUtil.showMessage(mContext, "拨打电话失败，请检查拨号权限");
                            }
                            dialog.dismiss();
                        }
                    }

                }).setGravity(Gravity.CENTER)
                .build();
        // Reached only after a dialog has been built by this call.
        mDialogForNiMingZhuan.show();
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden button frees its layout space. It leaves the
     * enabled state and any pending delayPrint untouched.
     */
    public void setPrintBtnVisibility(boolean isShow) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2795, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2795, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            tv_print.setVisibility(isShow ? View.VISIBLE: View.GONE);
        }
    }
}
