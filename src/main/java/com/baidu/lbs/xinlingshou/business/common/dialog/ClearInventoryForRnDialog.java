/*
 * Shows a centered dialog listing inventory items for one order, where the user ticks the items
 * whose stock should be cleared or, when not selectable, just acknowledges the list. The
 * constructor inflates and fills the views at once, so show() can follow directly. Confirm joins
 * the ticked SKU ids with commas, sends one clear-inventory request and closes the dialog without
 * waiting for the reply. Cancel closes it and sends a tracking event naming every item. Request
 * failures go to CallBack, which gets a non-selectable list of the failed items to show; success
 * only shows a toast.
 */
package com.baidu.lbs.xinlingshou.business.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.taobao.windvane.util.DPUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.adapter.ClearInventoryAdapter;
import com.baidu.lbs.xinlingshou.model.ClearInventoryMo;
import com.baidu.lbs.xinlingshou.model.ClearInventoryWrapperMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class ClearInventoryForRnDialog implements View.OnClickListener {
    private static transient IpChange $ipChange;

    private Context context;
    private Dialog dialog;
    private TextView titleView;
    private ListView listView;
    private TextView cancelButton;
    private View confirmButton;
    private View divider;
    private ClearInventoryAdapter adapter;
    /**
     * collectSelection reads each item's isSelected flag from this list.
     */
    private List<ClearInventoryMo> products = new ArrayList<>();
    /**
     * Rebuilt on every button press; holds the items whose ids are in selectedSkuIds, in list
     * order.
     */
    private List<ClearInventoryMo> selectedProducts = new ArrayList<>();
    private String title;
    /**
     * When false, confirm and its divider are hidden and the cancel button becomes a plain
     * acknowledgement.
     */
    private boolean selectable;
    private CallBack callBack;
    private String orderId;
    /**
     * trackingParams and selectedSkuIds stay null until the first collectSelection call.
     */
    private HashMap<String, String> trackingParams;
    private StringBuilder selectedSkuIds;
    private String subtitle;
    private TextView subtitleView;

    /**
     * 供RN使用的清空库存弹窗
     *
     */
    public ClearInventoryForRnDialog(Context context, String orderId, List<ClearInventoryMo> products, String title,
                                     String subtitle, boolean selectable) {
        this.context = context;
        this.title = title;
        this.products = products;
        this.selectable = selectable;
        this.orderId = orderId;
        this.subtitle = subtitle;
        // bindData fills views that initViews creates, so the order matters; the dialog exists but
        // is not showing when the constructor returns.
        initViews();
        bindData();
    }

    /**
     * Inflates the layout with no parent and wraps it in a Dialog with content height; touching
     * outside does not close it, so closing goes through the buttons.
     */
    private void initViews() {
        // Every method here opens with this check: a registered handler for the id takes the call
        // and the body is skipped.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1038280906")) {
            ipChange.ipc$dispatch("-1038280906", new Object[]{this});
            return;
        }
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_clear_inventory_rn, null);
        titleView = rootView.findViewById(R.id.title);
        listView = rootView.findViewById(R.id.rv);
        cancelButton = rootView.findViewById(R.id.cancel);
        confirmButton = rootView.findViewById(R.id.tv_ok);
        divider = rootView.findViewById(R.id.line);
        subtitleView = rootView.findViewById(R.id.subtitle);
        dialog = new Dialog(this.context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(rootView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = DisplayUtils.getDisplayWidth() - DisplayUtils.dip2px(40);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        dialog.setCanceledOnTouchOutside(false);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Fills the views from the constructor's fields; the list height is fixed only after layout,
     * through post.
     */
    private void bindData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-582754644")) {
            ipChange.ipc$dispatch("-582754644", new Object[]{this});
            return;
        }
        if (!selectable) {
            confirmButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            cancelButton.setText("知道了");
            cancelButton.setTextColor(context.getResources().getColor(2131100067));
        }
        titleView.setText(title);
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
        }

        adapter = new ClearInventoryAdapter(context, selectable);
        adapter.setGroup(products);

        listView.setAdapter(adapter);
        // The list's own LayoutParams object; the posted task edits it in place and reapplies it.
        final ViewGroup.LayoutParams params = listView.getLayoutParams();

        // 列表布局完成后，再根据子项高度调整列表高度
        listView.post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange innerIpChange = $ipChange;
                if (AndroidInstantRuntime.support(innerIpChange, "789516326")) {
                    innerIpChange.ipc$dispatch("789516326", new Object[]{this});
                    return;
                }
                // Runs after the current layout pass, when the children have measured heights.
                // With more than five items, the first six children's heights are added to the
                // existing height and 11dp taken off; for example, six rows of 150px add 900px.
                // With five or fewer, the params are reapplied unchanged.
                if (adapter.getCount() > 5) {
                    // 累加前六个子项的高度
                    for (int i = 0; i < 6; i++) {
                        params.height += listView.getChildAt(i).getMeasuredHeight();
                    }
                    params.height -= DPUtil.dip2px(11);
                }
                listView.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onClick(View v) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1563089545")) {
            ipChange.ipc$dispatch("-1563089545", new Object[]{this, v});
            return;
        }

        // Confirm with nothing ticked only shows a prompt and leaves the dialog open.
        switch (v.getId()) {
            case R.id.tv_ok:
                // false takes only ticked items; this also rebuilds trackingParams for the event
                // below.
                collectSelection(false);
                if (selectedSkuIds.length() == 0) {
                    AlertMessage.show("请选择清空库存商品");
                } else {
                    submitClearInventory(selectedSkuIds.toString(), orderId, selectedProducts);

                    //确认清空库存埋点
                    UTUtil.sendControlEventInPage("Page_ActivityOrderDetail",
                            "SetStockZero_Sure", "a2f0g.13058176", trackingParams);
                    dismiss();
                }
                break;
            case R.id.cancel:
                dismiss();
                // true counts every item, so the cancel event names all product ids, ticked or
                // not.
                collectSelection(true);

                //取消弹窗埋点
                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail",
                        "SetStockZero_Cancel", "a2f0g.13058176", trackingParams);
                break;
            default:
                break;
        }
    }

    /**
     * products is the ticked list; it is final so the response callback can use it to fill in
     * names.
     */
    private void submitClearInventory(String skuIds, String orderId, final List<ClearInventoryMo> products) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1167157660")) {
            ipChange.ipc$dispatch("1167157660", new Object[]{this, skuIds, orderId, products});
            return;
        }

        MtopService.clearInventory(skuIds, orderId, new MtopDataCallback<ClearInventoryWrapperMo>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String api, String version, ClearInventoryWrapperMo data) {
                IpChange innerIpChange = $ipChange;
                if (AndroidInstantRuntime.support(innerIpChange, "-1467652583")) {
                    innerIpChange.ipc$dispatch("-1467652583", new Object[]{this, api, version, data});
                    return;
                }
                // Each failed item gets the name of the submitted item with the same SKU id; a
                // failed id with no match keeps its own name.
                if (!data.isSuccess()) {
                    for (ClearInventoryMo inventoryMo : data.getSkuFailList()) {
                        for (ClearInventoryMo inventoryMo2 : products) {
                            if (inventoryMo.getSkuId().equals(inventoryMo2.getSkuId())) {
                                inventoryMo.setGoodName(inventoryMo2.getGoodName());
                            }
                        }
                    }

                    if (callBack != null) {
                        callBack.showClearInventoryDialog(data.getSkuFailList(), "库存调整失败",
                                "以下商品库存调整失败", false);
                    }
                } else {
                    AlertMessage.show("库存调整成功");
                }
            }

            @Override
            public void onCallError(int errCode, MtopResponse mtopResponse, String data, Object bizData) {
                IpChange innerIpChange = $ipChange;
                if (AndroidInstantRuntime.support(innerIpChange, "1692970439")) {
                    innerIpChange.ipc$dispatch("1692970439",
                            new Object[]{this, errCode, mtopResponse, data, bizData});
                    return;
                }
                // After the default error handling, every submitted item is reported as failed,
                // with the server's return message added to the subtitle.
                super.onCallError(errCode, mtopResponse, data, bizData);
                String subtitle = "以下商品库存调整失败，原因：" + mtopResponse.getRetMsg();
                if (callBack != null) {
                    callBack.showClearInventoryDialog(products, "库存调整失败", subtitle, false);
                }
            }
        });

    }

    /**
     * 设置回调
     *
     */
    public void setCallBack(CallBack callBack) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "765594940")) {
            ipChange.ipc$dispatch("765594940", new Object[]{this, callBack});
            return;
        }
        // The request callbacks read this field when the reply arrives, so it must be set before
        // then.
        this.callBack = callBack;
    }

    /**
     * 回调
     *
     */
    public interface CallBack {
        void showClearInventoryDialog(List<ClearInventoryMo> products, String title, String subtitle,
                                      boolean selectable);
    }

    /**
     * Rebuilds selectedSkuIds, selectedProducts and trackingParams from products; loadAllSku true
     * takes every item whatever its flag. Ids are joined by commas with no leading separator:
     * items A, B, C with only A and C ticked give "A,C"; none ticked gives an empty string.
     */
    private void collectSelection(boolean loadAllSku) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "524350404")) {
            ipChange.ipc$dispatch("524350404", new Object[]{this, loadAllSku});
            return;
        }

        selectedSkuIds = new StringBuilder();
        selectedProducts.clear();
        for (ClearInventoryMo product : products) {
            if (product.isSelected() || loadAllSku) {
                if (selectedSkuIds.length() == 0) {
                    selectedSkuIds.append(product.getSkuId());
                } else {
                    selectedSkuIds.append(",").append(product.getSkuId());
                }
                selectedProducts.add(product);
            }
        }

        // A new map on each call, keyed by product_ids and order_id, for the tracking events sent
        // in onClick.
        trackingParams = new HashMap<>();
        trackingParams.put("product_ids", selectedSkuIds.toString());
        trackingParams.put("order_id", orderId);
    }

    public void show() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-919323095")) {
            ipChange.ipc$dispatch("-919323095", new Object[]{this});
            return;
        }

        // Does nothing when already showing; an exception from show is printed rather than thrown.
        if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismiss() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1676252102")) {
            ipChange.ipc$dispatch("-1676252102", new Object[]{this});
            return;
        }

        // Does nothing when already closed; an exception from dismiss is printed rather than
        // thrown.
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
