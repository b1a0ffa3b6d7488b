/*
 * Shows a centered dialog that lists the goods of an order and lets the user pick which ones to
 * zero out in stock. The constructor builds the views and fills them, so show() can be called
 * right after it. A tap on confirm collects the selected items into a comma-joined SKU id string
 * and a list, then hands both to the presenter with the order id. Cancel and confirm both fill the
 * same tracking map before the analytics event is sent. When isToChange is false, the dialog only
 * informs and has a single dismiss button.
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

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.adapter.ClearInventoryAdapter;
import com.baidu.lbs.xinlingshou.business.detail.OrderDetailPresenter;
import com.baidu.lbs.xinlingshou.model.ClearInventoryMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClearInventoryDialog implements View.OnClickListener {

    private Dialog mDialog;
    private TextView mTitle;
    private ListView mListView;
    private TextView mTvCancel;
    private View mTvOk;
    private View mLine;
    private ClearInventoryAdapter adapter;
    /**
     * Replaced by the constructor's list, so the dialog reads and shares the caller's items and
     * their selected flags.
     */
    private List<ClearInventoryMo> mGoodsList = new ArrayList<>();
    /**
     * Rebuilt by setBuryingPointData on every button tap, in the same order as builder's ids.
     */
    private List<ClearInventoryMo> mSelectGoodsList = new ArrayList<>();
    private Context mContext;
    private OrderDetailPresenter mPresenter;
    private String title;

    private boolean isToChange;
    private String mOrderId;
    /**
     * Null until the first button tap, because setBuryingPointData creates it just before onClick
     * reads it.
     */
    private StringBuilder builder;
    private HashMap<String, String> map;
    private String mErrorDesc;
    private TextView tv_desc;

    public ClearInventoryDialog(Context context, String orderId, OrderDetailPresenter presenter, List<ClearInventoryMo>
                              goodsList, String title, String desc, boolean isToChange) {
        mPresenter = presenter;
        mContext = context;
        this.title = title;
        mGoodsList = goodsList;
        this.isToChange = isToChange;
        mOrderId = orderId;
        this.mErrorDesc = desc;
        init();
        initData();
    }

    private void init() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_clear_inventory, null);
        mTitle = root.findViewById(R.id.tv_title);
        mListView = root.findViewById(R.id.rv);
        mTvCancel = root.findViewById(R.id.tv_cancel);
        mTvOk = root.findViewById(R.id.tv_ok);
        mLine = root.findViewById(R.id.line);
        tv_desc = root.findViewById(R.id.tv_desc);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dialog width is the screen width minus 40dp; the height follows the content.
        lp.width = DisplayUtils.getDisplayWidth() - DisplayUtils.dip2px(40);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //点击空白处dialog不消失
        mDialog.setCanceledOnTouchOutside(false);
        mTvOk.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    private void initData() {
        // In view-only mode the confirm button and its divider are hidden, and cancel is
        // relabelled and recolored as the only action.
        if (!isToChange) {
            mTvOk.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            mTvCancel.setText("知道了");
            mTvCancel.setTextColor(mContext.getResources().getColor(R.color.blue_0088FF));
        }
        mTitle.setText(title);
        // With an empty description the layout's own text for tv_desc stays.
        if (!TextUtils.isEmpty(mErrorDesc)) {
            tv_desc.setText(mErrorDesc);
        }
        adapter = new ClearInventoryAdapter(mContext, isToChange);
        adapter.setGroup(mGoodsList);
        mListView.setAdapter(adapter);
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        // Posted so that the list rows have been laid out and measured before their heights are
        // read.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                // With more than five items, the height of the first six rows is added to the list
                // height, minus 11dp; for example, six rows of 50px each add 300px less 11dp. With
                // five or fewer items the existing params are set back unchanged.
                if (adapter.getCount() > 5) {

                    for (int i = 0; i < 6; i++) {
                        View childAt = mListView.getChildAt(i);
                        params.height += childAt.getMeasuredHeight();
                    }
                    params.height = params.height - DPUtil.dip2px(11);
                }
                mListView.setLayoutParams(params);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                // On cancel every item counts, not only the selected ones, so the cancel event
                // reports all SKU ids of the order.
                setBuryingPointData(true);
                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "SetStockZero_Cancel", "a2f0g.13058176", map);
                break;
            case R.id.tv_ok:
                // Builds the id string from the selected items only; with none selected a prompt
                // is shown and the dialog stays open.
                setBuryingPointData(false);
                if (builder.length() == 0) {
                    AlertMessage.show("请选择清空库存商品");
                    return;
                }
                mPresenter.clearInventory(builder.toString(), mOrderId, mSelectGoodsList);
                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "SetStockZero_Sure", "a2f0g.13058176", map);
                dismiss();
                break;
        }
    }

    private void setBuryingPointData(boolean isCancel) {
        builder = new StringBuilder();
        mSelectGoodsList.clear();
        for (ClearInventoryMo clearInventoryMo : mGoodsList) {
            // Ids are joined with commas in list order, for example "11,12" for two selected
            // items.
            if (clearInventoryMo.isSelected() || isCancel) {
                if (builder.length() == 0) {
                    builder.append(clearInventoryMo.getSkuId());
                } else {
                    builder.append(",").append(clearInventoryMo.getSkuId());
                }
                mSelectGoodsList.add(clearInventoryMo);
            }
        }
        map = new HashMap<>();
        map.put("product_ids",builder.toString());
        map.put("order_id", mOrderId);
    }

    /**
     * Guarded by isShowing, and exceptions from the window are printed and ignored so that a
     * failed show does not crash the caller.
     */
    public void show() {
        if (!mDialog.isShowing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
