/*
 * Fills a vertical container with one ViewGoodsItem row per product of a bargain activity and lets
 * the merchant toggle each product's participation. setData builds the rows and uses the type code
 * to decide whether each row's checkbox is shown. For type "1" it also sets the box's starting
 * state from the product's activity state, and only then attaches the listener. Checking a box
 * sends an update with status "1" at once, while unchecking opens a shared confirmation dialog
 * whose OK button sends status "2". Both requests report to the one shared callback field, which
 * shows a toast and dismisses the dialog.
 */
package com.baidu.lbs.newretail.common_view.bargainitem;
import com.baidu.lbs.net.type.BargainDetailInfo$Upc;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.BargainDetailInfo;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 活动商品详情列表
 */
public class ViewGoodsDetailList extends LinearLayout {
    /**
     * Hot-patch hook from the Robust library: each method first asks PatchProxy whether a patch is
     * installed for it and, if so, runs the patch in place of its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first uncheck and reused afterwards; the callback dismisses it after every
     * response.
     */
    ComDialog mConfirmDialog;
    Context mContext;

    public ViewGoodsDetailList(Context context) {
        super(context);
        this.mContext = context;
        ininUI();
    }

    public ViewGoodsDetailList(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        ininUI();
    }

    /**
     * Holds the product rows; setData clears it and then refills it.
     */
    private LinearLayout mLlayoutGoodsItemContainer;

    private void ininUI() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 2328, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 2328, new Class[]{}, Void.TYPE);
        } else {
            // Removing all children before inflating keeps a single copy of the layout as the only
            // child, even if this runs more than once.
            removeAllViews();
            // inflate with this view as root attaches the layout and returns this same view, so
            // the lookup below searches the attached children.
            View view = inflate(mContext, R.layout.view_goods_detail_list, this);
            mLlayoutGoodsItemContainer = (LinearLayout) view.findViewById(R.id.layout_goods_item_container);
        }
    }


    /**
     * 设置商品
     * type 为 "0"、"3"、"4" 时隐藏选择框
     * type 为 "1" 时按商品的活动状态设置选中
     * type 为 "2" 时显示选择框
     *
     * @param list
     * @param type
     */
    public void setData(List<BargainDetailInfo$Upc> list, String type, final String id) {

        if (PatchProxy.isSupport(new Object[]{list, type, id}, this, changeQuickRedirect, false, 2329, new Class[]{List.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, type, id}, this, changeQuickRedirect, false, 2329, new Class[]{List.class, String.class, String.class}, Void.TYPE);
        } else {
            // Clearing first makes each call replace the rows rather than append to them: a call
            // with 3 products followed by one with 2 leaves 2 rows.
            mLlayoutGoodsItemContainer.removeAllViews();
            // An empty list leaves the container empty.
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    final BargainDetailInfo$Upc upc = list.get(i);
                    final ViewGoodsItem viewGoodsItem = new ViewGoodsItem(mContext);
                    viewGoodsItem.setData(upc);
                    // An unknown type falls to default and leaves the checkbox as the item layout
                    // defines it.
                    switch (type) {
                        case "0":
                            viewGoodsItem.getmCheckBoxRight().setVisibility(View.GONE);
                            break;
                        case "1":
                            // An empty activity state skips this step; states "0" and "1" check
                            // the box, "2" and "3" clear it, and any other state keeps the
                            // layout's default.
                            if (!Utils.isEmpty(upc.getActivity_state())) {
                                switch (upc.getActivity_state()) {
                                    case "0":
                                        viewGoodsItem.getmCheckBoxRight().setChecked(true);
                                        break;
                                    case "1":
                                        viewGoodsItem.getmCheckBoxRight().setChecked(true);
                                        break;
                                    case "2":
                                        viewGoodsItem.getmCheckBoxRight().setChecked(false);
                                        break;
                                    case "3":
                                        viewGoodsItem.getmCheckBoxRight().setChecked(false);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            viewGoodsItem.getmCheckBoxRight().setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            viewGoodsItem.getmCheckBoxRight().setVisibility(View.VISIBLE);
                            break;
                        case "3":
                            viewGoodsItem.getmCheckBoxRight().setVisibility(View.GONE);
                            break;
                        case "4":
                            viewGoodsItem.getmCheckBoxRight().setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }


                    // The listener is attached only after the starting setChecked above, so
                    // setting the initial state sends no request; every later change of the box,
                    // whether by the user or by code, goes through it.
                    viewGoodsItem.getmCheckBoxRight().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            /** 如果点击选中则需要调用接口 否则显示弹窗 */
                            //发送请求，更新商品的参与状态
                            if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2323, new Class[]{CompoundButton.class, boolean.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2323, new Class[]{CompoundButton.class, boolean.class}, Void.TYPE);
                            } else {
                                if (isChecked) {
                                    // When the sku id, shop id or activity id is empty, nothing is
                                    // sent and the box simply stays checked.
                                    if ((!Utils.isEmpty(upc.getSku_id()) && !Utils.isEmpty(upc.getShop_id())) && !Utils.isEmpty(id)) {
                                        /** 发送选中请求*/
                                        NetInterface.updateCactDetail(upc.getShop_id(), upc.getSku_id(), id, "1", callback);
                                    }
                                } else {
                                    // Unchecking sends nothing by itself; the request goes out
                                    // only if the dialog's OK button is pressed.
                                    alterDailog(upc, id);
                                }
                            }

                        }
                    });

                    // Rows are added in list order, so the first product appears at the top.
                    mLlayoutGoodsItemContainer.addView(viewGoodsItem);

                }

            }
        }

    }

    /**
     * 确认是否终止
     */
    final void alterDailog(final BargainDetailInfo$Upc upc, final String id) {
        if (PatchProxy.isSupport(new Object[]{upc, id}, this, changeQuickRedirect, false, 2330, new Class[]{BargainDetailInfo$Upc.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{upc, id}, this, changeQuickRedirect, false, 2330, new Class[]{BargainDetailInfo$Upc.class, String.class}, Void.TYPE);
        } else {
            // The dialog and its message are built once and reused by later calls.
            if (mConfirmDialog == null) {
                mConfirmDialog = new ComDialog(mContext);
                mConfirmDialog.getContentView().setText(R.string.confirm_cancle_goods);
            }
            // The OK listener is replaced on every call so that it captures the product and
            // activity id of the most recent uncheck.
            mConfirmDialog.setOkClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    /** 发送停止取消请求*/
                    if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, false, 2327, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, false, 2327, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        // Sends status "2", where checking sends "1"; the reply goes to the shared
                        // callback.
                        NetInterface.updateCactDetail(upc.getShop_id(), upc.getSku_id(), id, "2", callback);
                    }
                }
            });
            mConfirmDialog.show();
        }

    }

    /** 更新请求回调方法*/
    NetCallback<String> callback = new NetCallback<String>() {
        @Override
        public void onRequestSuccess(int status, String message, String data) {

            if (PatchProxy.isSupport(new Object[]{status, message, data}, this, changeQuickRedirect, false, 2324, new Class[]{int.class, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{status, message, data}, this, changeQuickRedirect, false, 2324, new Class[]{int.class, String.class, String.class}, Void.TYPE);
            } else {
                // Status 0 counts as success; any other status shows the failure toast, and the
                // dialog is dismissed in both cases.
                if (status == 0) {
                    Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                }
                // The null check covers replies to check requests that arrive before any dialog
                // has been created.
                if (mConfirmDialog != null) {
                    mConfirmDialog.dismiss();
                }
            }


        }

        @Override
        public void onRequestFailure(int status, String error, String msg) {
            if (PatchProxy.isSupport(new Object[]{status, error, msg}, this, changeQuickRedirect, false, 2325, new Class[]{int.class, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{status, error, msg}, this, changeQuickRedirect, false, 2325, new Class[]{int.class, String.class, String.class}, Void.TYPE);
            } else {
                // Runs the base NetCallback handling first, then closes the dialog.
                super.onRequestFailure(status, error, msg);
                if (mConfirmDialog != null) {
                    mConfirmDialog.dismiss();
                }
            }
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 2326, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 2326, new Class[]{Call.class, IOException.class}, Void.TYPE);
            } else {
                // Runs the base handling for a transport failure, then closes the dialog.
                super.onCallFailure(call, e);
                if (mConfirmDialog != null) {
                    mConfirmDialog.dismiss();
                }
            }
        }
    };
}
