/*
 * Shows an order's goods as a bottom-anchored dialog with a header, goods list, subtotal and a
 * bottom action bar. showGoodDetail builds the view through dialogInit, which fills the header,
 * list and bar. The bar either offers only closing, or closing plus a "picking done" action that
 * may run a per-second countdown registered on a shared timer. The dismiss listener removes that
 * countdown and clears shared state (orderInfo, count, the price dialog) only when the dismissed
 * dialog is still the current one. Weight taps open a price dialog; a successful change refetches
 * the order through refreshData and rebinds the list.
 */
package com.baidu.lbs.xinlingshou.business.card.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.dialog.ChangePriceiDialog;
import com.baidu.lbs.xinlingshou.business.detail.component.goodlist.DetailGoodListView;
import com.baidu.lbs.xinlingshou.business.detail.component.subtotal.SubtotalView;
import com.baidu.lbs.xinlingshou.business.detail.goods.GoodsSkuItemView;
import com.baidu.lbs.xinlingshou.model.LoopMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.MyCountDownTimer;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.widget.dialog.NewDialogManager;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.Product;
import com.valravel.ebai.baselib.model.RefundOrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;

import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

import okhttp3.Call;

/**
 * 订单商品列表
 */
public class GoodsDetailDialog {

    /**
     * The dialog currently shown, or null once it has been dismissed.
     */
    private NiceDialog dialog;
    private Context mContext;
    private DetailGoodListView mGoodListView;
    private View mLlTipsPicking;

    private View mIvTipsPicking;
    private TextView mTvPicTimeTips;
    /**
     * Set true the first time the countdown reaches zero and never reset here, so the overdue tip
     * is forced visible at most once per instance.
     */
    private boolean mIsShowed = false;
    /**
     * Replaced by refreshData and set to null on dismiss; callbacks check it to tell whether the
     * dialog is still open.
     */
    private OrderInfo orderInfo;
    private ChangePriceiDialog changePriceiDialog;

    public void showGoodDetail(Context context, OrderInfo orders) {
        UTUtil.sendControlEventInPage("Page_FragmentFirstTab", "SeeGoods", "a2f0g.13072357");
        // Any dialog already open is dismissed before the fields are reassigned for the new order.
        closeDialog();
        // The countdown offset starts from zero for each newly shown order.
        count = 0;
        this.mContext = context;
        this.orderInfo = orders;
        View view = View.inflate(mContext, R.layout.dialog_order_goods, null);
        dialogInit(orderInfo, view);
        ViewHolder holder = new ViewHolder(view);
        dialog = NiceDialog
                .newDialog(mContext)
                .setContentHolder(holder).setCancelable(true)
                .setContentBackgroundResource(R.color.transparent)
                .setOnDismissListener(new OnDismissListener() {
                    // Keeps this dialog's own countdown listener, so it is still removed after a
                    // later showGoodDetail overwrites the field.
                    private final MyCountDownTimer.OnCountDownListener ownListener = listener;

                    @Override
                    public void onDismiss(@NonNull NiceDialog dialog) {
                        MyCountDownTimer.getInstance().removeListener(ownListener);
                        // If a newer dialog has replaced this one, its state is left alone; only
                        // the timer listener of the old dialog is removed.
                        if (GoodsDetailDialog.this.dialog != dialog) {
                            return;
                        }
                        orderInfo = null;
                        count = 0;
                        if (changePriceiDialog != null) {
                            changePriceiDialog.dismiss();
                        }
                        changePriceiDialog = null;
                        if (null != GoodsDetailDialog.this.dialog && GoodsDetailDialog.this.dialog.isShowing()) {
                            GoodsDetailDialog.this.dialog.dismiss();
                        }
                        GoodsDetailDialog.this.dialog = null;
                    }
                })
                .setPadding(0, 0, 0, 0)
                .setGravity(Gravity.BOTTOM)
                .create();
        dialog.show();
    }

    private void dialogInit(OrderInfo order, View dialogView) {
        // Caps the dialog at 86.2% of the display; for example a 2000 px screen gives 1724 px.
        final int showHeight = (int) (DisplayUtils.getDisplayHeight() * 0.862);
        // Posting defers the check until after layout, when the measured height is known: shorter
        // content wraps, taller content is fixed at the cap.
        dialogView.post(new Runnable() {
            @Override
            public void run() {
                if (dialogView.getMeasuredHeight() < showHeight) {
                    dialogView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    dialogView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, showHeight));
                }
            }
        });
        titleInit(mContext, order, dialogView);
        mGoodListView = (DetailGoodListView) dialogView.findViewById(R.id.view_detail_goods_list);
        mGoodListView.setFromDialog(1);
        // A tap on an item's weight opens the price-change dialog for that product.
        mGoodListView.setData(order, new GoodsSkuItemView.OnWeightClick() {
            @Override
            public void onWeightClick(Product product) {
                showChangePriceDialog(product);
            }
        });
        SubtotalView subtotalView = (SubtotalView) dialogView.findViewById(R.id.view_detail_order_goods);
        mLlTipsPicking = dialogView.findViewById(R.id.ll_tips_picking);
        mIvTipsPicking = dialogView.findViewById(R.id.iv_tips_picking);
        mTvPicTimeTips = dialogView.findViewById(R.id.tv_pic_time_tips);
        subtotalView.setData(order);
        // Must come after the tip views are looked up, because operationInit and setTimeText write
        // to them.
        operationInit(order, dialogView);

        // The close icon only hides the tip bar; the countdown keeps running.
        mIvTipsPicking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlTipsPicking.setVisibility(View.GONE);
            }
        });
    }

    private void titleInit(Context context, OrderInfo order, View dialogView) {
        List<Product> goods = order.order_goods.goods_list;
        dialogView.findViewById(R.id.container_dialog_goods_title).setBackgroundColor(context.getResources().getColor(R.color.white));
        TextView title = (TextView) dialogView.findViewById(R.id.tv_products_list_title);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        TextView shop_name = (TextView) dialogView.findViewById(R.id.tv_shop_name);
        TextView total_weight = (TextView) dialogView.findViewById(R.id.tv_total_weight);
        total_weight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The header shows the goods count followed by a "items" suffix.
        title.setText(order.order_goods.goods_total + "件商品");
        shop_name.setText("");
        total_weight.setCompoundDrawables(null, null, null, null);
        String orderIndex = DataUtils.safe(order.order_basic.order_index);

        if (TextUtils.isEmpty(orderIndex)) {
            total_weight.setText("");
        } else {
            // An index that is missing a leading '#' gets one, e.g. "12" becomes "#12"; an index
            // with a '#' elsewhere, such as "a#1", becomes "#a#1".
            if (orderIndex.indexOf("#")!=0) {
                orderIndex = "#"+orderIndex;
            }
            total_weight.setTextColor(context.getResources().getColor(R.color.black_292D33));
            total_weight.setTextSize(26);
            // The leading '#' is drawn at 10 dp and the remaining characters at 26 dp.
            SpannableString ss = new SpannableString(orderIndex);
            AbsoluteSizeSpan bigSpan = new AbsoluteSizeSpan(10, true);
            ss.setSpan(bigSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan largeSpan1 = new AbsoluteSizeSpan(26, true);
            ss.setSpan(largeSpan1, 1, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            total_weight.setText(ss);
        }
    }

    /**
     * 底部操作栏的值初始化
     */
    private void operationInit(final OrderInfo orderInfo, View dialogView) {
        View v_bottom = dialogView.findViewById(R.id.v_bottom);
        TextView tv_override = dialogView.findViewById(R.id.tv_last_pickup_time_tip);
        TextView tv_close_big = dialogView.findViewById(R.id.tv_close_big);
        TextView tv_close_small = dialogView.findViewById(R.id.tv_close_small);
        LinearLayout ll_done = dialogView.findViewById(R.id.ll_done);
        TextView tv_done = dialogView.findViewById(R.id.tv_done);
        TextView tv_duration = dialogView.findViewById(R.id.tv_duration);

        int height = 0;
        int height_override = 0;

        // When a latest pick time exists, a warning line is shown and 40 dp is added to the bottom
        // bar's height.
        if (orderInfo.order_goods != null && !TextUtils.isEmpty(orderInfo.order_goods.merchant_pick_time)) {
            height_override = 40;
            tv_override.setVisibility(View.VISIBLE);
            String override = "最晚出货时间为 " + orderInfo.order_goods.merchant_pick_time + "，请及时完成拣货";
            SpannableString ss = new SpannableString(override);
            // The fixed prefix is seven characters plus a space, so the colour span covers exactly
            // the time; a time of "12:30" spans indices 8 to 13.
            ss.setSpan((new ForegroundColorSpan(mContext.getResources().getColor(R.color.yellow_ED8800))),
                    8, orderInfo.order_goods.merchant_pick_time.length() + 8,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_override.setText(ss);
        } else {
            tv_override.setVisibility(View.GONE);
        }

        // A close-only bar is used when any of these holds: status "1", business_type 1,
        // delivery_party "self", no operation button, or showPickButton false (updateOrderView
        // sets that flag true).
        if ((TextUtils.equals(orderInfo.order_basic.status, "1")) || orderInfo.order_basic == null || orderInfo.order_basic.business_type == 1
                || orderInfo.order_basic.delivery_party.equals("self")
                || null == orderInfo.order_basic.orderOperationBtn || !orderInfo.order_basic.orderOperationBtn.showPickButton) {
            mLlTipsPicking.setVisibility(View.GONE);
            height = height_override;
            tv_close_small.setVisibility(View.GONE);
            ll_done.setVisibility(View.GONE);
            tv_close_big.setVisibility(View.VISIBLE);
            // The bar height is 60 dp plus the warning offset, e.g. 100 dp when the pick-time line
            // is shown.
            LinearLayout.LayoutParams ll_lp_0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(height + 60));
            v_bottom.setLayoutParams(ll_lp_0);
            tv_close_big.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeDialog();
                }
            });
        } else {
            height = height_override;
            tv_close_small.setVisibility(View.VISIBLE);
            ll_done.setVisibility(View.VISIBLE);
            tv_done.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The bar with the done action is 74 dp plus the warning offset, e.g. 114 dp with the
            // pick-time line.
            LinearLayout.LayoutParams ll_lp_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(height + 74));
            v_bottom.setLayoutParams(ll_lp_1);
            tv_close_small.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeDialog();
                }
            });
            ll_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no refund entries, the order is packed directly. On success the user
                    // sees a toast, the order id is broadcast for a local list refresh, and the
                    // dialog closes.
                    if (orderInfo.refundOrderInfoList == null || orderInfo.refundOrderInfoList.size() <= 0) {
                        MTopPizzaService.pack(orderInfo.order_basic.order_id, orderInfo.order_basic.waimai_release_id, new MtopDataCallback() {
                            @Override
                            public void onRequestComplete(String message, String retMessage, Object data) {
                                AlertMessage.show("拣货完成");
                                GlobalEvent.sendMsgRefreshOrderListLocal(orderInfo.order_basic.order_id);
                                closeDialog();
                            }
                        });
                        UTUtil.sendControlEventInPage("Page_ToDeliveryFragment", "DialogPickFinish", "a2f0g.13057868");
                    } else {
                        // Only the first refund entry is checked; its flag must be the string
                        // "true" for the confirmation to appear.
                        RefundOrderInfo tmpRefundOrderInfo = orderInfo.refundOrderInfoList.get(0);
                        if (!TextUtils.isEmpty(tmpRefundOrderInfo.isProcessIngStatus)
                                && "true".equals(tmpRefundOrderInfo.isProcessIngStatus)) {
                            LoopMo.MessageBean messageBean = new LoopMo.MessageBean();
                            messageBean.setTitle("顾客申请部分退款");
                            messageBean.setLeftDesc("继续拣货完成");
                            messageBean.setRightDesc("去处理退款");
                            messageBean.setContent("顾客正在申请部分退款，为避免货损，请优先处理退款！");
                            // In the confirmation, OK routes to the order's refund handling page
                            // without packing, and Cancel packs the order as in the direct path.
                            NewDialogManager.showNewTitleAbstractDialog(mContext, messageBean, new NewDialogManager.OnDialogClickListener() {
                                @Override
                                public void onOKClick() {
                                    //OK Click
                                    String url = "shopkeeper://native?pageName=orderConverseDetailInfo&orderId="
                                            + orderInfo.order_basic.order_id;
                                    ERouter.route(mContext, url);

                                }

                                public void onFeedbackClick() {

                                }

                                @Override
                                public void onCancelClick() {
                                    MTopPizzaService.pack(orderInfo.order_basic.order_id, orderInfo.order_basic.waimai_release_id, new MtopDataCallback() {
                                        @Override
                                        public void onRequestComplete(String message, String retMessage, Object data) {
                                            AlertMessage.show("拣货完成");
                                            GlobalEvent.sendMsgRefreshOrderListLocal(orderInfo.order_basic.order_id);
                                            closeDialog();
                                        }
                                    });
                                    UTUtil.sendControlEventInPage("Page_ToDeliveryFragment", "DialogPickFinish", "a2f0g.13057868");
                                }
                            });
                        } else {
                            MTopPizzaService.pack(orderInfo.order_basic.order_id, orderInfo.order_basic.waimai_release_id, new MtopDataCallback() {
                                @Override
                                public void onRequestComplete(String message, String retMessage, Object data) {
                                    AlertMessage.show("拣货完成");
                                    GlobalEvent.sendMsgRefreshOrderListLocal(orderInfo.order_basic.order_id);
                                    closeDialog();
                                }
                            });
                            UTUtil.sendControlEventInPage("Page_ToDeliveryFragment", "DialogPickFinish", "a2f0g.13057868");
                        }
                    }
                }
            });
            // When pick_info.show is 1, a countdown replaces the large close button.
            if (1 == orderInfo.order_basic.pick_info.show) {
                tv_close_big.setVisibility(View.GONE);
                tv_duration.setVisibility(View.VISIBLE);
                try {
                    // The timestamp is taken as epoch seconds, so seconds is the time left; a
                    // target 300 s ahead shows 300, then 299, 298 and so on, as count grows by one
                    // per timer callback.
                    if (Util.isNumeric(orderInfo.order_basic.pick_info.timestamp)) {
                        long currentTime = System.currentTimeMillis() / 1000;
                        final long seconds = Long.valueOf(orderInfo.order_basic.pick_info.timestamp) - currentTime;
                        setTimeText(tv_duration, seconds - count++);

                        // The lambda reads the shared count field, so resetting count in
                        // showGoodDetail or on dismiss restarts the offset.
                        listener = () -> setTimeText(tv_duration, seconds - count++);
                        MyCountDownTimer.getInstance().addListener(listener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tv_duration.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Number of countdown callbacks so far for the current dialog; it is subtracted from the
     * initial remaining seconds.
     */
    protected int count;
    /**
     * The countdown listener of the most recently built dialog; it is overwritten per dialog and
     * removed through the copy held by the dismiss listener.
     */
    protected MyCountDownTimer.OnCountDownListener listener;

    /**
     * Formats the absolute value, so -65 and 65 give the same time text. A positive value gets the
     * "remaining" prefix; zero or less gets the "overdue" prefix and raises the overdue tip the
     * first time.
     */
    private void setTimeText(TextView tv_duration, long seconds) {
        String toastVal = Util.seconds2Time(Math.abs(seconds));
        String val = "";
        if (seconds > 0) {
            val = "剩余" + toastVal;
        } else {
            if (!mIsShowed) {
                mIsShowed = true;
                mLlTipsPicking.setVisibility(View.VISIBLE);
                mTvPicTimeTips.setText("已超时请尽快完成拣货");
            }
            val = "已超时" + toastVal;
        }
        tv_duration.setText(val);
    }

    private void showChangePriceDialog(Product product) {
        UTUtil.sendControlEventInPage("Page_FragmentFirstTab", "ChangeWeighShop", "a2f0g.13072357");
        // The SKU id comes from product.ext.store_attr, so a product without those nested objects
        // fails here.
        String     sku_id = product.ext.store_attr.sku_id;
        String   name  = product.name;
        String   unique_id  = product.unique_id;
        changePriceiDialog = new ChangePriceiDialog(mContext, new ChangePriceiDialog.ViewController() {
                    @Override
                    public void changeProWeightInfo(int currentWei, String sku_id, String unique_id) {

                        // On success, the product is updated locally and further weight edits for
                        // it are disabled, before the order is refetched.
                        MtopService.updateorderproductv(orderInfo.order_basic.order_id, sku_id, unique_id, currentWei, new MtopDataCallback() {
                            @Override
                            public void onRequestComplete(String message, String retMessage, Object data) {
                                product.fix_weight = "" + currentWei;
                                product.weight_can_update = false;
                                // orderInfo is null once the dialog has been dismissed, and
                                // refreshData would dereference it.
                                if (orderInfo != null) {
                                    refreshData();
                                }
                                AlertMessage.show("修改成功");
                            }

                            @Override
                            public void onCallError(int errorCode, MtopResponse response, String requestUrl, Object proData) {
                                super.onCallError(errorCode, response, requestUrl, proData);
                                response.getRetMsg();
                            }
                        });
                    }

                    @Override
                    public void reshowTitle() {

                    }
                }, sku_id, unique_id, name);
        changePriceiDialog.show();
    }

    /**
     * Only dismisses; the state reset happens in the dismiss listener set up in showGoodDetail.
     */
    private void closeDialog() {
        if (null == dialog) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Refetches the order by id and, when data arrives, replaces orderInfo and rebinds only the
     * goods list. The header, subtotal and bottom bar keep their earlier values. Success records 1
     * and error records 0; a cancelled call asks the user to refresh the list.
     */
    public void refreshData() {
        MTopPizzaService.getOrderInfo(orderInfo.order_basic.order_id, "", new MtopDataCallback<OrderInfo>() {
            @Override
            public void onRequestComplete(String message, String retMessage, OrderInfo data) {
                AnswersUtil.recordOrderDetailBuried(1L);
                if (null != data) {
                    orderInfo = data;
                    mGoodListView.setData(orderInfo, new GoodsSkuItemView.OnWeightClick() {
                        @Override
                        public void onWeightClick(Product product) {
                            showChangePriceDialog(product);
                        }
                    });
                }
            }

            @Override
            public void onCallError(int errorCode, MtopResponse response, String requestUrl, Object proData) {
                super.onCallError(errorCode, response, requestUrl, proData);
                AnswersUtil.recordOrderDetailBuried(0L);
            }

            @Override
            public void onCallCancel(Call call) {
                super.onCallCancel(call);
                AlertMessage.show("获取最新数据失败，请刷新列表");
            }
        });
    }
}
