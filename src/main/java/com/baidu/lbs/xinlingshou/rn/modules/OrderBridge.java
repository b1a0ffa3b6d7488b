/*
 * Exposes order-handling actions to React Native JavaScript as a native module: pickup-code
 * scanning, zeroing stock, receipt printing, compensation coupons, calling delivery, IM sessions,
 * a date-range picker, sounds, and local order records. Every method except the constructor first
 * asks the instant runtime whether a replacement is registered for its key, and if so forwards its
 * arguments there and skips its own body. Most methods act only by side effect (starting
 * activities, showing dialogs or toasts, posting events); only some settle the Promise they
 * receive. The coupon flow runs from orderDetailSendRedEnvelope through showRedEnvelopesDialog to
 * the send request, carrying one Promise that is resolved only after a coupon is sent. The only
 * field is the static $ipChange hook, so calls share no instance state.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.bird.BirdRunErrandManager;
import com.baidu.lbs.xinlingshou.business.card.adapter.RedEnvelopesAdapter;
import com.baidu.lbs.xinlingshou.business.card.claim.dialog.ApplyClaimDialog;
import com.baidu.lbs.xinlingshou.business.common.dialog.ClearInventoryForRnDialog;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.other.CallRiderActivity;
import com.baidu.lbs.xinlingshou.business.common.print.PrintReceiptUtil;
import com.baidu.lbs.xinlingshou.business.common.print.printer.UtilsPrinter;
import com.baidu.lbs.xinlingshou.business.common.scan.ScanActivity;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.business.home.order.record.ui.Calendar.CalendarPopupWindow2;
import com.baidu.lbs.xinlingshou.business.home.rnorder.event.OrderScrollEvent;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db.SingleDomainOrderPrintManager;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db.SingleDomainOrderPrintRecord;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.manager.DeliveryTraceManager;
import com.baidu.lbs.xinlingshou.manager.PaganiniManager;
import com.baidu.lbs.xinlingshou.model.ClearInventoryMo;
import com.baidu.lbs.xinlingshou.model.RedEnvelopesMo;
import com.baidu.lbs.xinlingshou.model.YellowPrompt;
import com.baidu.lbs.xinlingshou.model.bird.PreCallCallBackModel;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.utils.EbaiAddressBubbleOpenHelper;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.OrderModel;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.soundpool.Sound;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DisplayUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.utils.GsonUtils;

import mtopsdk.mtop.domain.MtopResponse;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class OrderBridge extends ReactContextBaseJavaModule {
    /**
     * Static hook shared by all instances; each method checks it with
     * AndroidInstantRuntime.support before running its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Keeps the React context, which the methods later use to reach the current activity, start
     * activities and send events to JavaScript.
     */
    public OrderBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * JavaScript finds this module under the returned name, so changing it breaks every script
     * that calls these methods.
     */
    @Override
    public String getName() {
        // When the runtime supports this key, the replacement's return value is used instead of
        // the fixed name.
        if (AndroidInstantRuntime.support($ipChange, "1995817708")) {
            return (String) $ipChange.ipc$dispatch("1995817708", new Object[]{this});
        }
        return "Order";
    }

    /**
     * Opens the scanner screen for one order; the Promise is not settled here.
     */
    @ReactMethod
    public void scanCodeToPickUpGoods(ReadableMap param, Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "1887466449")) {
            $ipChange.ipc$dispatch("1887466449", new Object[]{this, param, promise});
            return;
        }
        // A null map makes the call a no-op.
        if (param != null) {
            String orderId = param.getString("orderId");
            // The extras configure ScanActivity's scanning mode and on-screen hint, and carry the
            // order id read from "orderId".
            Intent intent = new Intent(getReactApplicationContext(), ScanActivity.class);
            intent.putExtra("showCustom", 1);
            intent.putExtra("mode", 1);
            intent.putExtra("pickOrderMode", 2);
            intent.putExtra("tips", "请对准顾客订单中的二维码");
            intent.putExtra("orderId", orderId);
            getReactApplicationContext().startActivity(intent);
        }
    }

    /**
     * Builds a list of products from JavaScript and shows a dialog offering to set their stock to
     * zero for the given order.
     */
    @ReactMethod
    public void setupSetStockZero(ReadableMap param, Promise promise) {
        Context context;
        if (AndroidInstantRuntime.support($ipChange, "-412070579")) {
            $ipChange.ipc$dispatch("-412070579", new Object[]{this, param, promise});
            return;
        }
        // Nothing happens if the map is null or has no "products" array.
        if (param != null) {
            ClearInventoryForRnDialog dialog;
            ArrayList<ClearInventoryMo> dataList;
            final String orderId = param.getString("orderId");
            // Each array entry must be a map with "product_name" and "product_id"; an empty array
            // still shows the dialog with an empty list.
            ReadableArray rondableArray = param.getArray("products");
            if (rondableArray != null) {
                dataList = new ArrayList<>();
                int i;
                // Copies each entry into a ClearInventoryMo in array order, so the dialog lists
                // products in the order JavaScript sent them.
                for (i = 0; i < rondableArray.size(); i++) {
                    ClearInventoryMo clearInventoryMo = new ClearInventoryMo();
                    ReadableMap mapItem = rondableArray.getMap(i);
                    clearInventoryMo.setGoodName(mapItem.getString("product_name"));
                    clearInventoryMo.setSkuId(mapItem.getString("product_id"));
                    dataList.add(clearInventoryMo);
                }
                // The dialog is bound to the current activity, not the application context.
                context = getReactApplicationContext().getCurrentActivity();
                dialog = new ClearInventoryForRnDialog(context, orderId, dataList, "将已售完商品库存调整为0", "", true);
                // The callback lets the dialog open a follow-up dialog for the same order and
                // activity, with whatever products, title, subtitle and selectable flag it passes
                // in.
                dialog.setCallBack(new ClearInventoryForRnDialog.CallBack() {

                    @Override
                    public final void showClearInventoryDialog(List<ClearInventoryMo> products, String title, String subtitle, boolean selectable) {
                        new ClearInventoryForRnDialog(context, orderId, products, title, subtitle, selectable).show();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Records when an order was last accepted.
     */
    @ReactMethod
    public void saveBeaconSDKConfirmOrderDate(Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "9890785")) {
            $ipChange.ipc$dispatch("9890785", new Object[]{this, promise});
        } else {
            // Stores the current time in milliseconds under "last_accept_order_time", overwriting
            // any earlier value.
            SharedPrefManager.getInstance().putLong("last_accept_order_time", System.currentTimeMillis());
        }
    }

    /**
     * Prints every receipt for an order, but only when the Bluetooth printer is connected. This
     * method reads the key "order_id", not "orderId".
     */
    @ReactMethod
    public void printerOrder(ReadableMap param, Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "-1455013166")) {
            $ipChange.ipc$dispatch("-1455013166", new Object[]{this, param, promise});
        } else if (param != null) {
            String orderId = param.getString("order_id");
            // The connection is checked before any request is sent; when it fails, only the toast
            // in the else branch is shown.
            if (UtilsPrinter.isBlueToothConnected()) {
                // Fetches full order info for the id; printing happens in the callback once the
                // response arrives.
                MTopPizzaService.getOrderInfo(orderId, "", new MtopDataCallback<OrderInfo>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onRequestComplete(String code, String msg, OrderInfo orderInfo) {
                        if (AndroidInstantRuntime.support($ipChange, "1687712972")) {
                            $ipChange.ipc$dispatch("1687712972", new Object[]{this, code, msg, orderInfo});
                            return;
                        }
                        // Records 1 on every completed response, even when orderInfo is null;
                        // onCallError records 0.
                        AnswersUtil.recordOrderDetailBuried(1L);
                        // A null orderInfo prints nothing and shows no toast.
                        if (orderInfo != null) {
                            PrintReceiptUtil.printAllReceipt(orderInfo);
                            AlertMessage.show("打印成功，请及时备货");
                        }
                    }

                    @Override
                    public void onCallError(int i, MtopResponse mtopResponse, String erroMsg, Object o) {
                        if (AndroidInstantRuntime.support($ipChange, "890261175")) {
                            $ipChange.ipc$dispatch("890261175", new Object[]{this, Integer.valueOf(i), mtopResponse, erroMsg, o});
                            return;
                        }
                        // The base class's error handling runs first, then the failure is recorded
                        // as 0.
                        super.onCallError(i, mtopResponse, erroMsg, o);
                        AnswersUtil.recordOrderDetailBuried(0L);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (AndroidInstantRuntime.support($ipChange, "1833741740")) {
                            $ipChange.ipc$dispatch("1833741740", new Object[]{this, call, e});
                        } else {
                            // Transport failures fall through to the base class with nothing
                            // recorded.
                            super.onFailure(call, e);
                        }
                    }

                    // Cancellation and call failure do nothing here beyond the runtime check.
                    @Override
                    public void onCallCancel(Call call) {
                        if (AndroidInstantRuntime.support($ipChange, "969461122")) {
                            $ipChange.ipc$dispatch("969461122", new Object[]{this, call});
                        }
                    }

                    @Override
                    public void onCallFailure(Call call, IOException e) {
                        if (AndroidInstantRuntime.support($ipChange, "-1437066770")) {
                            $ipChange.ipc$dispatch("-1437066770", new Object[]{this, call, e});
                        }
                    }
                });
            } else {
                AlertMessage.show("订单未成功打印，请检查打印机连接");
            }
        }
    }

    /**
     * Loads the compensation coupons for the current shop and an order, then shows the picker
     * dialog. The Promise is handed on and is resolved only after a coupon is sent.
     */
    @ReactMethod
    public void orderDetailSendRedEnvelope(ReadableMap param, Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "-1687251892")) {
            $ipChange.ipc$dispatch("-1687251892", new Object[]{this, param, promise});
            return;
        }
        if (param != null) {
            // The order id is final because the callback and later the dialog's send button need
            // it.
            final String orderId = param.getString("orderId");
            // The shop id comes from the logged-in session at call time.
            MtopService.getCompensateCouponList(LoginManager.getInstance().getShopId(), orderId, new MtopDataCallback<RedEnvelopesMo>() {
                private static transient IpChange $ipChange;

                @Override
                public void onRequestComplete(String code, String message, RedEnvelopesMo data) {
                    if (AndroidInstantRuntime.support($ipChange, "2124645390")) {
                        $ipChange.ipc$dispatch("2124645390", new Object[]{this, code, message, data});
                        return;
                    }
                    // Non-null data opens the dialog even when its coupon list is null; the dialog
                    // then shows its empty state.
                    if (data != null) {
                        OrderBridge.this.showRedEnvelopesDialog(data, orderId, promise);
                    } else {
                        AlertMessage.show("红包列表暂无数据");
                    }
                }

                @Override
                public void onCallError(int status, MtopResponse response, String msg, Object object) {
                    if (AndroidInstantRuntime.support($ipChange, "-1754569322")) {
                        $ipChange.ipc$dispatch("-1754569322", new Object[]{this, Integer.valueOf(status), response, msg, object});
                        return;
                    }
                    // After the base error handling, a toast reports that the list could not be
                    // loaded. The Promise is not settled on this path.
                    super.onCallError(status, response, msg, object);
                    AlertMessage.show("获取红包列表为空，请稍后重试");
                }
            });
        }
    }

    /**
     * Builds and shows the bottom coupon dialog, sizes it by the number of coupons, and wires the
     * close, send and create buttons.
     */
    private void showRedEnvelopesDialog(final RedEnvelopesMo data, final String orderId, final Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "1824429369")) {
            $ipChange.ipc$dispatch("1824429369", new Object[]{this, data, orderId, promise});
            return;
        }
        // index of the coupon picked in the list, -1 while nothing is selected
        final int[] redPosition = {-1};
        // The current activity hosts the dialog and is the context used for routing to the
        // coupon-creation page.
        final Context mContext = getReactApplicationContext().getCurrentActivity();
        RedEnvelopesAdapter red_adapter = new RedEnvelopesAdapter(mContext);
        red_adapter.setListener(new RedEnvelopesAdapter.onItemClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onItemClick(int position) {
                if (AndroidInstantRuntime.support($ipChange, "791187957")) {
                    $ipChange.ipc$dispatch("791187957", new Object[]{this, Integer.valueOf(position)});
                    return;
                }
                // Each tap overwrites the stored index, so the last tapped coupon is the one sent.
                // Nothing resets the index to -1 once it is set.
                redPosition[0] = position;
            }
        });
        View contentView = View.inflate(AppUtils.getApplicationContext(), R.layout.dialog_red_envelopes, null);
        RecyclerView red_recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_red_envelopes);
        ViewHolder holder = new ViewHolder(contentView);
        // Rounded white background, no inner padding, and cancelable by back press or an outside
        // tap.
        NiceDialogBuilder padding = NiceDialog.newDialog(mContext).setContentHolder(holder).setCancelable(true).setContentBackgroundResource(R.drawable.bg_white_8dp_corner).setPadding(0, 0, 0, 0);
        int dip2px = DisplayUtils.dip2px(52.0f);
        NiceDialogBuilder margin = padding.setMargin(dip2px, 0, DisplayUtils.dip2px(52.0f), 0);
        // The dialog sits at the bottom of the screen with 52 dp margins on the left and right.
        margin.setGravity(Gravity.BOTTOM).setOnDismissListener(new OnDismissListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onDismiss(NiceDialog dialog) {
                // The dismiss listener does nothing beyond the runtime check.
                if (AndroidInstantRuntime.support($ipChange, "136094467")) {
                    $ipChange.ipc$dispatch("136094467", new Object[]{this, dialog});
                }
            }
        });
        // The dialog is shown before its views are filled; the views below belong to the same
        // contentView, so their changes show in the open dialog.
        final NiceDialog mRedEnvelopesDialog = margin.create();
        mRedEnvelopesDialog.show();
        // A null coupon list shows the empty-state views and the add button instead of the list
        // and bottom bar. The click handlers below are attached in both cases.
        if (data.getCouponInfoList() != null) {
            red_recyclerView.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.iv_no_red).setVisibility(View.GONE);
            contentView.findViewById(R.id.tv_no_red).setVisibility(View.GONE);
            // A vertical list; the adapter receives the coupon list before it is attached.
            red_recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            red_adapter.setdata(data.getCouponInfoList());
            red_recyclerView.setAdapter(red_adapter);
            // The window is resized after show() because its attributes exist only once the dialog
            // has a window.
            Window window = mRedEnvelopesDialog.getmDialog().getWindow();
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            WindowManager.LayoutParams p = window.getAttributes();
            // The height is a share of the screen height. Two or fewer coupons give 40 percent,
            // three or four give 60 percent, and five or more give 80 percent. For example, a 2000
            // px screen with three coupons gives a 1200 px dialog. An empty but non-null list gets
            // 40 percent.
            if (data.getCouponInfoList().size() <= 2) {
                p.height = (int) (((double) dm.heightPixels) * 0.4d);
            } else if (data.getCouponInfoList().size() != 3 && data.getCouponInfoList().size() != 4) {
                if (data.getCouponInfoList().size() >= 5) {
                    p.height = (int) (((double) dm.heightPixels) * 0.8d);
                }
            } else {
                p.height = (int) (((double) dm.heightPixels) * 0.6d);
            }
            // The changed height takes effect only once the attributes are written back to the
            // window.
            window.setAttributes(p);
            // Refreshes the list so the newly set data is drawn.
            red_adapter.notifyDataSetChanged();
        } else {
            red_recyclerView.setVisibility(View.GONE);
            contentView.findViewById(R.id.rl_bottom).setVisibility(View.GONE);
            contentView.findViewById(R.id.iv_no_red).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.tv_no_red).setVisibility(View.VISIBLE);
            // The add button is made visible only in this empty state; the list branch leaves it
            // at its layout default.
            contentView.findViewById(R.id.bt_add_red).setVisibility(View.VISIBLE);
        }
        contentView.findViewById(R.id.iv_red_close).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-1867268331")) {
                    $ipChange.ipc$dispatch("-1867268331", new Object[]{this, v});
                } else {
                    // Closing leaves the Promise unsettled.
                    mRedEnvelopesDialog.dismiss();
                }
            }
        });
        // Sends the selected coupon for this order.
        contentView.findViewById(R.id.bt_send_red).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "417595124")) {
                    $ipChange.ipc$dispatch("417595124", new Object[]{this, v});
                } else if (redPosition[0] != -1) {
                    // The stored index picks the coupon from the same list the adapter shows, and
                    // its activity id identifies it to the server.
                    MtopService.sendCoupon(LoginManager.getInstance().getShopId(), orderId, data.getCouponInfoList().get(redPosition[0]).getActivityId(), new MtopDataCallback<String>() {
                        private static transient IpChange $ipChange;

                        public void onRequestComplete(String code, String message, String data) {
                            if (AndroidInstantRuntime.support($ipChange, "1546169513")) {
                                $ipChange.ipc$dispatch("1546169513", new Object[]{this, code, message, data});
                                return;
                            }
                            // On success the dialog is closed and JavaScript gets {success: true}.
                            mRedEnvelopesDialog.dismiss();
                            AlertMessage.show("发送红包成功");
                            WritableMap result = Arguments.createMap();
                            result.putBoolean("success", true);
                            promise.resolve(result);
                        }

                        @Override
                        public void onCallError(int status, MtopResponse response, String msg, Object object) {
                            if (AndroidInstantRuntime.support($ipChange, "1852844581")) {
                                $ipChange.ipc$dispatch("1852844581", new Object[]{this, Integer.valueOf(status), response, msg, object});
                                return;
                            }
                            // On error a toast is shown, the dialog stays open and the Promise is
                            // not settled.
                            super.onCallError(status, response, msg, object);
                            AlertMessage.show("发送红包失败");
                        }
                    });
                } else {
                    // Shown when the send button is pressed before any coupon was tapped.
                    AlertMessage.show("请先选择红包");
                }
            }
        });
        // Both the "newly build" text and the add button route to the coupon-creation URL from the
        // response; an empty or null URL makes the tap do nothing.
        contentView.findViewById(R.id.tv_newly_build).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-1592508717")) {
                    $ipChange.ipc$dispatch("-1592508717", new Object[]{this, v});
                } else if (!TextUtils.isEmpty(data.getCreateCouponUrl())) {
                    ERouter.route(mContext, data.getCreateCouponUrl());
                }
            }
        });
        contentView.findViewById(R.id.bt_add_red).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "692354738")) {
                    $ipChange.ipc$dispatch("692354738", new Object[]{this, v});
                } else if (!TextUtils.isEmpty(data.getCreateCouponUrl())) {
                    ERouter.route(mContext, data.getCreateCouponUrl());
                }
            }
        });
    }

    /**
     * Logs the take-order result: true maps to RET_SUCC and false to RET_FAIL.
     */
    @ReactMethod
    public void addPaganiniInfoWithRet(boolean isSuccess, Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "-1380792265")) {
            $ipChange.ipc$dispatch("-1380792265", new Object[]{this, Boolean.valueOf(isSuccess), promise});
        } else if (isSuccess) {
            PaganiniManager.getInstance().logTakeOrder(PaganiniManager.RET_SUCC);
        } else {
            PaganiniManager.getInstance().logTakeOrder(PaganiniManager.RET_FAIL);
        }
    }

    /**
     * Stores a bubble state for an order through the address-bubble helper, keyed by "order_id"
     * with the value from "state".
     */
    @ReactMethod
    public void insertAddressBubbleData(ReadableMap param, Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "-1598364587")) {
            $ipChange.ipc$dispatch("-1598364587", new Object[]{this, param, promise});
        } else if (param != null) {
            EbaiAddressBubbleOpenHelper.insertAddressBubbleDataBase(param.getString("order_id"), param.getString("state"));
        }
    }

    /**
     * Resolves with whatever the helper returns for "order_id"; a null map leaves the Promise
     * unsettled.
     */
    @ReactMethod
    public void queryAddressBubbleData(ReadableMap param, Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "49994596")) {
            $ipChange.ipc$dispatch("49994596", new Object[]{this, param, promise});
        } else if (param != null) {
            promise.resolve(EbaiAddressBubbleOpenHelper.queryAddressBubbleDataBase(param.getString("order_id")));
        }
    }

    /**
     * Passes a refresh request straight back to JavaScript as the "na_to_rn_RefreshOrderDetail"
     * event with an empty payload, so any screen listening for it can reload.
     */
    @ReactMethod
    public void refreshOrderDetail(Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "1286839056")) {
            $ipChange.ipc$dispatch("1286839056", new Object[]{this, promise});
        } else {
            RNEvent.sendEventToRnNew(getReactApplicationContext(), "na_to_rn_RefreshOrderDetail", Arguments.createMap());
        }
    }

    /**
     * Calls a courier for an order. "hummingBirdGray" chooses how: "0" goes through a price
     * pre-check and the rider screen, and "1" goes through the errand manager.
     */
    @ReactMethod
    public void callDelivery(ReadableMap param, Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "-857340300")) {
            $ipChange.ipc$dispatch("-857340300", new Object[]{this, param, promise});
        } else if (param != null) {
            String orderId = param.getString("orderId");
            final String hummingBirdGray = param.getString("hummingBirdGray");
            // A missing or empty order id or flag makes the call do nothing, with no toast.
            if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(hummingBirdGray)) {
                if ("0".equals(hummingBirdGray)) {
                    // Asks for the pre-call price with the fixed "APOLLO" argument; the rider
                    // screen opens only when a result comes back.
                    MTopPizzaService.getPreCallPrice(orderId, "APOLLO", new MtopDataCallback<PreCallCallBackModel>() {
                        private static transient IpChange $ipChange;

                        public void onRequestComplete(String code, String msg, PreCallCallBackModel result) {
                            if (AndroidInstantRuntime.support($ipChange, "-228915538")) {
                                $ipChange.ipc$dispatch("-228915538", new Object[]{this, code, msg, result});
                                return;
                            }
                            if (result != null) {
                                // Starts CallRiderActivity with the application context, the price
                                // result and the order id.
                                CallRiderActivity.startActivity(OrderBridge.this.getReactApplicationContext(), result, orderId);
                            }
                        }

                        @Override
                        public void onCallError(int status, MtopResponse response, String msg, Object object) {
                            if (AndroidInstantRuntime.support($ipChange, "1206453679")) {
                                $ipChange.ipc$dispatch("1206453679", new Object[]{this, Integer.valueOf(status), response, msg, object});
                                return;
                            }
                            super.onCallError(status, response, msg, object);
                            AlertMessage.show("呼叫众包失败");
                        }
                    });
                } else if ("1".equals(hummingBirdGray)) {
                    // The errand call needs the current activity, unlike the "0" path.
                    BirdRunErrandManager.getInstance().callHPBirdRunErrand(getReactApplicationContext().getCurrentActivity(), orderId);
                } else {
                    // Any other non-empty flag, for example "2", only shows a toast.
                    AlertMessage.show("未知运力，无法识别");
                }
            }
        }
    }

    /**
     * Prints all receipts from an order model sent by JavaScript, without fetching it from the
     * server and without the Bluetooth check that printerOrder makes.
     */
    @ReactMethod
    public void printerOrderModel(ReadableMap args) {
        // Same runtime check as elsewhere with the branches swapped: the local body runs when no
        // replacement is supported.
        if (!AndroidInstantRuntime.support($ipChange, "-1967333744")) {
            if (args != null && args.getMap("order") != null) {
                try {
                    Gson gson = new Gson();
                    // toHashMap turns the nested ReadableMap into plain Java maps and lists that
                    // Gson can serialize. The JSON round trip then fills OrderModel fields by
                    // Gson's name matching, and unknown keys are ignored.
                    String orderJson = gson.toJson(args.getMap("order").toHashMap());
                    if (!TextUtils.isEmpty(orderJson)) {
                        OrderModel order = (OrderModel) gson.fromJson(orderJson, OrderModel.class);
                        if (order != null) {
                            PrintReceiptUtil.printOrderAllReceipt(order);
                        }
                    }
                } catch (Throwable e) {
                    // Any failure during conversion or printing is logged as a warning with its
                    // message, "null" if it has none, and is not reported to JavaScript.
                    Log.w("printerOrderModel", String.valueOf(e.getMessage()));
                }
            }
        } else {
            $ipChange.ipc$dispatch("-1967333744", new Object[]{this, args});
        }
    }

    /**
     * Opens the refund-compensation dialog for an order. "refundOrderInfoList" is read as a single
     * map, not an array.
     */
    @ReactMethod
    public void pendingCompensationWithParam(ReadableMap args) {
        if (AndroidInstantRuntime.support($ipChange, "1328348849")) {
            $ipChange.ipc$dispatch("1328348849", new Object[]{this, args});
        } else if (args != null) {
            String orderId = args.getString("order_id");
            // The nested maps are read without null checks, so the caller must send
            // "refundOrderInfoList" and, inside it, "refundOrderCompensationInfo".
            ReadableMap orderDict = args.getMap("refundOrderInfoList");
            String refundId = orderDict.getString("refundId");
            ReadableMap refundOrderCompensationInfo = orderDict.getMap("refundOrderCompensationInfo");
            String compensationAmount = refundOrderCompensationInfo.getString("compensationAmount");
            // Converting to a HashMap lets the "applyCompensateReasonMap" entry be taken as a
            // plain Java Map for the dialog.
            HashMap<String, Object> dict = refundOrderCompensationInfo.toHashMap();
            new ApplyClaimDialog().showRefundDetail(getReactApplicationContext().getCurrentActivity(), orderId, refundId, compensationAmount, (Map) dict.get("applyCompensateReasonMap"));
        }
    }

    /**
     * Records that an order was printed, using the single-domain print manager and the key
     * "orderId".
     */
    @ReactMethod
    public void insertPrintOrder(ReadableMap args) {
        if (AndroidInstantRuntime.support($ipChange, "-68819179")) {
            $ipChange.ipc$dispatch("-68819179", new Object[]{this, args});
        } else if (args != null) {
            SingleDomainOrderPrintManager.getInstance().insertPrintOrder(args.getString("orderId"));
        }
    }

    /**
     * Returns the print history for an order as a JSON string produced by GsonUtils.
     */
    @ReactMethod
    public void queryHistoryPrintOrderWithOrderId(ReadableMap args, Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "1755095408")) {
            $ipChange.ipc$dispatch("1755095408", new Object[]{this, args, promise});
        } else if (args != null) {
            String orderId = args.getString("orderId");
            List<SingleDomainOrderPrintRecord> records = SingleDomainOrderPrintManager.getInstance().queryHistoryPrintOrderWithOrderId(orderId);
            // When the manager returns null the Promise resolves with an empty string, so
            // JavaScript always receives a string.
            if (records != null) {
                promise.resolve(GsonUtils.singleton().toJson(records));
            } else {
                promise.resolve("");
            }
        }
    }

    /**
     * Plays the auto-accept sound that matches the print outcome. Any other or missing "playType"
     * plays nothing.
     */
    @ReactMethod
    public void playOrderSound(ReadableMap args) {
        if (AndroidInstantRuntime.support($ipChange, "-1968420400")) {
            $ipChange.ipc$dispatch("-1968420400", new Object[]{this, args});
        } else if (args != null) {
            String playType = args.getString("playType");
            if ("autoAcceptSuccess_printfaild".equals(playType)) {
                SoundPoolManager.getInstance().playSound(Sound.AUTO_ACCEPT_FRONT_NO_PRINT, "0000000", "0000000", true, null, "local");
            } else if ("autoAcceptSuccess_printsuccess".equals(playType)) {
                SoundPoolManager.getInstance().playSound(Sound.AUTO_ACCEPT_FRONT_AND_PRINT, "0000000", "0000000", true, null, "local");
            }
        }
    }

    /**
     * Handles a button on an order help bar item. "tabItem" is required: it is converted with a
     * Gson round trip into a MsgListBean whose type and exception type drive the action.
     */
    @ReactMethod
    public void orderHelpTabItemEvent(ReadableMap args) {
        if (AndroidInstantRuntime.support($ipChange, "150506460")) {
            $ipChange.ipc$dispatch("150506460", new Object[]{this, args});
        } else if (args != null) {
            String buttonState = args.getString("buttonState");
            Gson gson = new Gson();
            YellowPrompt.MsgListBean msgListBean = (YellowPrompt.MsgListBean) gson.fromJson(gson.toJson(args.getMap("tabItem").toHashMap()), YellowPrompt.MsgListBean.class);
            // "ignore" hides the bar entry by its type. "handle" acts on the exception type. Other
            // states do nothing.
            if ("ignore".equals(buttonState)) {
                GlobalEvent.rnToIgnoreYellowBar(msgListBean.getType());
            } else if ("handle".equals(buttonState)) {
                // A printer exception opens Bluetooth pairing; a risk exception opens the
                // "SoundExceptionDetection" React Native page with empty params and extras. Other
                // types do nothing.
                if ("PRINTER".equals(msgListBean.getExceptionType())) {
                    JumpByUrlManager.startBluetoothConnectActivity();
                } else if ("RISK".equals(msgListBean.getExceptionType())) {
                    HashMap<String, Object> params = new HashMap<>();
                    ReactNativeMainBundleContainerUtil.startActivity(getReactApplicationContext().getCurrentActivity(), "SoundExceptionDetection", false, params, new Bundle(), 0);
                }
            }
        }
    }

    /**
     * Resolves "1" or "0" to tell JavaScript whether the delivery white-list flag is set.
     */
    @ReactMethod
    public void isInWhiteListOfOrderDelivery(Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "-358765345")) {
            $ipChange.ipc$dispatch("-358765345", new Object[]{this, promise});
            return;
        }
        SharedPrefManager sp = new SharedPrefManager(AppUtils.getApplicationContext());
        // The result is "1" only when the stored value is non-empty and equals "true". A missing
        // value and "false" both give "0". Because emptiness is checked first, the "true" default
        // in the second lookup has no effect on the result.
        if (!TextUtils.isEmpty(sp.getString("DELIVERY_INWHITELIST")) && sp.getString("DELIVERY_INWHITELIST", "true").equals("true")) {
            promise.resolve("1");
            return;
        }
        promise.resolve("0");
    }

    /**
     * Opens an IM session for the order from the current activity.
     */
    @ReactMethod
    public void orderDetailOpenIM(String orderId, ReadableMap args) {
        if (AndroidInstantRuntime.support($ipChange, "-350560162")) {
            $ipChange.ipc$dispatch("-350560162", new Object[]{this, orderId, args});
            return;
        }
        // sceneType defaults to 0 when args is null or has no "sceneType" key.
        EbaiIMManager.getInstance().createSession(getReactApplicationContext().getCurrentActivity(), orderId, (args == null || !args.hasKey("sceneType")) ? 0 : args.getInt("sceneType"));
    }

    /**
     * Tells the app to clear the missed-call entries from the order bar.
     */
    @ReactMethod
    public void clearOrderBarMissedCalls() {
        if (AndroidInstantRuntime.support($ipChange, "-1107528243")) {
            $ipChange.ipc$dispatch("-1107528243", new Object[]{this});
        } else {
            GlobalEvent.rnToClearYellowBar();
        }
    }

    /**
     * Shows the date-range popup and settles the Promise with the user's choice. Nothing happens,
     * and the Promise stays pending, if args is null or no activity is in front.
     */
    @ReactMethod
    public void showCalendarView(ReadableMap args, final Promise promise) {
        boolean thirtyHidden;
        boolean ninetyHidden;
        if (AndroidInstantRuntime.support($ipChange, "86042374")) {
            $ipChange.ipc$dispatch("86042374", new Object[]{this, args, promise});
        } else if (args != null && getCurrentActivity() != null) {
            String calendarFastValue = null;
            if (args.hasKey("calendarFastValue")) {
                calendarFastValue = args.getString("calendarFastValue");
            }
            boolean sevenSelect = TextUtils.equals(calendarFastValue, "7day");
            boolean thirtySelect = TextUtils.equals(calendarFastValue, "30day");
            boolean ninetySelect = TextUtils.equals(calendarFastValue, "90day");
            // Each hide flag defaults to false when its key is absent.
            boolean sevenHidden = args.hasKey("isHiddenSevenDayButton") ? args.getBoolean("isHiddenSevenDayButton") : false;
            if (args.hasKey("isHiddenThirtyDayButton")) {
                thirtyHidden = args.getBoolean("isHiddenThirtyDayButton");
            } else {
                thirtyHidden = false;
            }
            if (args.hasKey("isHiddenNinetyDayButton")) {
                ninetyHidden = args.getBoolean("isHiddenNinetyDayButton");
            } else {
                ninetyHidden = false;
            }
            // -1 marks a missing month or day position and is passed as-is to the popup. For
            // example, "selectMonPos" 3 with no "selectDayPos" and no quick range still turns on
            // the seven-day default below.
            int lastMon = args.hasKey("selectMonPos") ? args.getInt("selectMonPos") : -1;
            int lastDay = args.hasKey("selectDayPos") ? args.getInt("selectDayPos") : -1;
            // default to the seven-day range when no quick range and no complete date is given
            if (!sevenSelect && !thirtySelect && !ninetySelect && (lastMon == -1 || lastDay == -1)) {
                sevenSelect = true;
            }
            // The popup is built with position 4 and shown centered over the activity's content
            // view.
            new CalendarPopupWindow2.Builder().setContext(getCurrentActivity()).setOnConfirm(bundle -> {
                // An empty bundle means the user left without a choice, so the Promise is rejected
                // with code "ERROR" and {reason: "cancel"}; otherwise the bundle's contents are
                // resolved as a map.
                if (bundle.isEmpty()) {
                    WritableMap resultCode = Arguments.createMap();
                    resultCode.putString("reason", "cancel");
                    promise.reject("ERROR", "user cancel", resultCode);
                } else {
                    promise.resolve(Arguments.fromBundle(bundle));
                }
            }).setLastMon(lastMon).setLastDay(lastDay).setSevenSelect(sevenSelect).setSevenHidden(sevenHidden).setThirtySelect(thirtySelect).setThirtyHidden(thirtyHidden).setNinetySelect(ninetySelect).setNinetyHidden(ninetyHidden).setPosition(4).build().showAtLocation((View) getCurrentActivity().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Forwards the order list's scroll direction to native listeners through the default EventBus.
     * args must not be null.
     */
    @ReactMethod
    public void orderHomeOnScrollNotify(ReadableMap args) {
        if (AndroidInstantRuntime.support($ipChange, "1151819965")) {
            $ipChange.ipc$dispatch("1151819965", new Object[]{this, args});
            return;
        }
        EventBus.getDefault().post(new OrderScrollEvent(args.getString("direction")));
    }

    /**
     * Starts the delivery task check in DeliveryTraceManager.
     */
    @ReactMethod
    public void refreshLocationCollection() {
        if (AndroidInstantRuntime.support($ipChange, "-1124409945")) {
            $ipChange.ipc$dispatch("-1124409945", new Object[]{this});
        } else {
            DeliveryTraceManager.getInstance().startDeliveryTaskCheck();
        }
    }
}
