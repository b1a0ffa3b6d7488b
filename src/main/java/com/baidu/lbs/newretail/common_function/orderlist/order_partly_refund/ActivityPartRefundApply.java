/*
 * Runs a screen where the user picks how many units of each remaining product in an order to
 * refund, previews the refund, and then submits it or cancels the whole order. A preview request
 * goes out on start and after every quantity change. Its callback fills mDataList from the
 * remaining products on the first answer; after that it copies per-product refund prices and
 * counts from each answer onto the entries and refreshes the list, totals and submit button. Each
 * quantity change rebuilds refundProductList, which both the preview and the final submit send.
 * While a preview is in flight, itemCanClick keeps rows from taking taps; each preview callback
 * turns it back on, and a fully selected order brings up a dialog offering to cancel the order
 * instead.
 */
package com.baidu.lbs.newretail.common_function.orderlist.order_partly_refund;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.PartRefundApplyNew;
import com.baidu.lbs.xinlingshou.model.PartRefundApplyNewMo.RefundProductsBean;
import com.baidu.lbs.xinlingshou.model.PartRefundApplyNewMo.RemainProductsBean;
import com.baidu.lbs.net.type.PartRefundProductNew;
import com.baidu.lbs.net.type.PartRefundToDisPlay;
import com.baidu.lbs.net.type.PartRefundProduct$PropertyLabel;
import com.baidu.lbs.newretail.common_view.order.order_detail.ViewPartRefundItem;
import com.baidu.lbs.newretail.common_view.order.order_detail.ViewPartRefundItem$OnNumChangeListener;
import com.baidu.lbs.services.offstat.simplestat.StatUtils;
import com.baidu.lbs.uilib.dialog.CustomDialog;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.widget.recyclerview.HeaderFooterRecyclerViewAdapter;
import com.baidu.lbs.widget.recyclerview.PullToRefreshRecyclerView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityPartRefundApply extends BaseTitleActivity {
    /**
     * When a redirect that supports a given method is installed here, PatchProxy.isSupport returns
     * true. Each guarded method below then hands its arguments to PatchProxy.accessDispatch,
     * returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    PullToRefreshRecyclerView mRecyclerView;
    CustomDialog customDialog;
    private ComRecyclerViewAdapter<PartRefundToDisPlay> mInnerAdapter;
    private HeaderFooterRecyclerViewAdapter mHeaderFooterAdapter;
    LinearLayout bottomContainer;
    private TextView tvTotal;
    private TextView ortherTotal;
    private Button buttonCommit;
    private TextView mItemName;
    private TextView mItemSex;
    private TextView mItemTips;
    private ImageView mItemPhone;
    private String mOrderId;
    private String mReleaseId;
    private String mName;
    private String mSex;
    String mPhone;
    /**
     * False until the first preview answer arrives. While false, updateRecyclerView sends the
     * preview with no product list, and the next success rebuilds mDataList from the answer's
     * remaining products. The retry listener sets it back to false.
     */
    boolean hadInitedData = false;
    /**
     * Remaining products from the first successful preview answer. setmDataList builds mDataList
     * from this list, so it must be set before that call.
     */
    List<RemainProductsBean> remainProductsBeanList;
    /**
     * Holds one display entry per remaining product, in the order of remainProductsBeanList.
     * Positions passed to convert index it directly, and its cached quantities hold the user's
     * current choice.
     */
    List<PartRefundToDisPlay> mDataList = new ArrayList<>();
    /**
     * Holds the products with a nonzero cached quantity and is rebuilt from mDataList after each
     * change. Both the preview and the submit request send it as the selection.
     */
    List<PartRefundProductNew> refundProductList = new ArrayList<>();
    /**
     * Row position of the change that found every product fully selected. The dialog's cancel
     * button reads it later to step that row back.
     */
    int lastClickPosition;
    /**
     * Set by checkDataAllSelected and read by showCancelOrderDialog to decide whether the cancel
     * dialog appears.
     */
    private boolean allProductSelected = false;
    private static final int INIT_SELECT_PRODUCT = 0;
    /**
     * Mirrors the submit button's enabled state. It is true only when some entry has a nonzero
     * cached quantity.
     */
    private boolean canCommitData = false;
    /**
     * Cleared when a quantity change starts a preview request, so rows ignore further taps until
     * an answer or failure comes back. Rows bound later by convert take its current value.
     */
    boolean itemCanClick = true;
    /**
     * Latest preview answer; updateView and its helpers read its refund products and refund info.
     */
    PartRefundApplyNew mPartRefundApplyNew;

    /**
     * Shared callback for every preview request: both the first load with no products and each
     * later one carrying the current selection.
     */
    private NetCallback<PartRefundApplyNew> mOrderInfoCallback = new NetCallback<PartRefundApplyNew>() {
        @Override
        public void onRequestSuccess(int code, String message, PartRefundApplyNew partRefundApplyNew) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), message, partRefundApplyNew}, this,
                    changeQuickRedirect, false, 1873, new Class[]{int.class, String.class,
                            PartRefundApplyNew.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), message, partRefundApplyNew}, this,
                        changeQuickRedirect, false, 1873, new Class[]{int.class, String.class,
                                PartRefundApplyNew.class}, Void.TYPE);
                return;
            }
            mPartRefundApplyNew = null;
            // Kept so that updateView and its helpers read this answer's refund products and
            // totals.
            mPartRefundApplyNew = partRefundApplyNew;
            // Re-enables the row taps that a quantity change disabled.
            itemCanClick = true;
            if (partRefundApplyNew != null) {
                bottomContainer.setVisibility(View.VISIBLE);
                // Only the first answer supplies the remaining products. Later answers keep the
                // list and only refresh prices and counts on it.
                if (!hadInitedData) {
                    remainProductsBeanList = partRefundApplyNew.getRemain_products();
                    hadInitedData = true;
                    setmDataList();
                }
                // With refund products in the answer, the entries keep their cached choices and
                // take prices and counts from it. With none, mDataList is rebuilt from
                // remainProductsBeanList, which drops earlier choices, and then the same refresh
                // runs.
                if (mPartRefundApplyNew.getRefund_products() != null
                        && mPartRefundApplyNew.getRefund_products().size() > 0) {
                    updateView(); //mPartRefundApplyNew 对应的数据不为空
                } else {
                    setmDataList(); //mPartRefundApplyNew 对应的数据为空
                    updateView();
                }
            } else {
                // A null answer only rebinds the list. The bottom bar, totals and button are left
                // as they were.
                mHeaderFooterAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 1874, new
                    Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 1874, new
                        Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            // A ConnectException shows no toast; other I/O errors show the reason that
            // Util.netExceptionReason gives.
            if (!(e instanceof ConnectException)) {
                AlertMessage.show(Util.netExceptionReason(e));
            }
            // Passes net state 2 to the list and hides the bottom bar, so nothing can be
            // submitted, and lets rows take taps again.
            mRecyclerView.getPullableRecyclerView().notifyNetState(2);
            bottomContainer.setVisibility(View.GONE);
            itemCanClick = true;
        }

        @Override
        public void onRequestFailure(int code, String message, PartRefundApplyNew partRefundApplyNew) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), message, partRefundApplyNew}, this,
                    changeQuickRedirect, false, 1875, new Class[]{int.class, String.class,
                            PartRefundApplyNew.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), message, partRefundApplyNew}, this,
                        changeQuickRedirect, false, 1875, new Class[]{int.class, String.class,
                                PartRefundApplyNew.class}, Void.TYPE);
                return;
            }
            // Runs the base handling first, then shows a generic network-error toast and resets
            // the view the same way onCallFailure does.
            super.onRequestFailure(code, message, partRefundApplyNew);
            AlertMessage.show("网络错误，请稍候重试");
            mRecyclerView.getPullableRecyclerView().notifyNetState(2);
            bottomContainer.setVisibility(View.GONE);
            itemCanClick = true;
        }
    };

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1887, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1887, new
                    Class[0], View.class);
        }
        // Builds the view tree: the list with a header, the bottom bar with totals and submit, and
        // the listeners for quantity changes, submit and retry. Later methods use the views looked
        // up here, so this must run before initHeaderView or updateView touches them.
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.layout_part_refund_product_list, null);
        mRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.pull_recycler_view);
        bottomContainer = (LinearLayout) view.findViewById(R.id.part_refund_product_bottom);
        // Hidden until a preview answer arrives, so the total and the submit button stay out of
        // sight while loading.
        bottomContainer.setVisibility(View.GONE);
        tvTotal = (TextView) view.findViewById(R.id.tv_total_price);
        ortherTotal = (TextView) view.findViewById(R.id.tv_other_cost);
        buttonCommit = (Button) view.findViewById(R.id.btn_pa_refund_product_commit);
        // Pull-to-refresh and load-more are off, so reloads come only from quantity changes and
        // the retry listener.
        mRecyclerView.setAllowRefresh(false);
        mRecyclerView.setAllowLoad(false);

        // Binds one row per mDataList entry. Each bind attaches a fresh quantity listener that
        // captures that row's position.
        mInnerAdapter = new ComRecyclerViewAdapter<PartRefundToDisPlay>(this, R.layout.recycler_item_pa_refund_product) {
            @Override
            public void convert(final ComViewHolder holder, PartRefundToDisPlay data, final int position, final
            int dataIndex) {
                if (PatchProxy.isSupport(new Object[]{holder, data, new Integer(position), new Integer(dataIndex)},
                        this, changeQuickRedirect, false, 1872, new Class[]{ComViewHolder.class,
                                PartRefundToDisPlay.class, int.class, int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{holder, data, new Integer(position), new Integer
                            (dataIndex)}, this, changeQuickRedirect, false, 1872, new Class[]
                            {ComViewHolder.class, PartRefundToDisPlay.class, int.class, int.class}, Void.TYPE);
                    return;
                }
                final ViewPartRefundItem item = (ViewPartRefundItem) holder.getView(R.id
                        .top_part_recycler_view_part_refund);
                // The item shows the entry's data and takes the current itemCanClick, so rows
                // bound while a request is in flight stay locked.
                item.setData(data);
                item.setCanClick(itemCanClick); //设置非第一次进入，点击button按钮添加或者减少后重新获取netdata数据，这个时候的点击无效
                // On a quantity change, the listener locks every row, records the new count on the
                // entry and rebuilds refundProductList. It then either shows the cancel dialog or
                // sends a preview with the new selection.
                item.register(new ViewPartRefundItem$OnNumChangeListener() {
                    @Override
                    public void onNumChangeItem(int newNum) {
                        if (!PatchProxy.isSupport(new Object[]{new Integer(newNum)}, this, changeQuickRedirect,
                                false, 1871, new Class[]{int.class}, Void.TYPE)) {
                            if (refundProductList == null) {
                                refundProductList = new ArrayList<>();
                            }
                            // Cleared first because addSelectedProducts only appends; without
                            // this, products from earlier changes would be sent again.
                            refundProductList.clear();
                            itemCanClick = false;
                            item.setCanClick(itemCanClick);
                            // Only rows now attached to the RecyclerView are locked here; the
                            // others are locked when convert binds them while itemCanClick is
                            // false. Children whose lookup finds no item view, such as the header,
                            // are skipped.
                            for (int i = 0; i < mRecyclerView.getPullableRecyclerView().getRecyclerView().getChildCount(); i++) {
                                View row = mRecyclerView.getPullableRecyclerView().getRecyclerView().getChildAt(i)
                                        .findViewById(R.id.top_part_recycler_view_part_refund);
                                if (row instanceof ViewPartRefundItem) {
                                    ((ViewPartRefundItem) row).setCanClick(itemCanClick);
                                }
                            }
                            // position indexes mDataList (the header sits in the wrapping
                            // adapter); the last argument is the row's view type.
                            PartRefundToDisPlay itemInfo = mDataList.get(position);
                            // Example: a row going from 1 to 2 stores 2 as its cached quantity,
                            // and addSelectedProducts then puts it in refundProductList with
                            // number 2.
                            itemInfo.setProduct_quantity_cache(newNum);
                            addSelectedProducts();
                            // the cancel dialog is showing, so no preview request is made
                            if (checkDataAllSelected(position)) {
                                return;
                            }
                            // Sends refundProductList once hadInitedData is true. Rows stay locked
                            // until mOrderInfoCallback answers.
                            updateRecyclerView();
                        } else {
                            PatchProxy.accessDispatch(new Object[]{new Integer(newNum)}, this, changeQuickRedirect,
                                    false, 1871, new Class[]{int.class}, Void.TYPE);
                        }
                    }
                });
            }
        };
        buttonCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1876, new
                        Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 1876, new
                            Class[]{View.class}, Void.TYPE);
                    return;
                }
                commitOrder();
            }
        });
        // Wraps the inner adapter so the user header sits above the product rows.
        mHeaderFooterAdapter = new HeaderFooterRecyclerViewAdapter(this, mInnerAdapter);
        View headerView = layoutInflater.inflate(R.layout.recycler_header_refund_product, null);
        mItemName = (TextView) headerView.findViewById(R.id.tv_pa_refund_user_name);
        mItemSex = (TextView) headerView.findViewById(R.id.tv_pa_refund_user_sex);
        mItemTips = (TextView) headerView.findViewById(R.id.tv_item_order_tips);
        mItemPhone = (ImageView) headerView.findViewById(R.id.ic_pa_refund_user_phone);
        mHeaderFooterAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(mHeaderFooterAdapter);
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // State -1 is set before the first request; updateView later sets 1, and the failure paths
        // set 2.
        mRecyclerView.getPullableRecyclerView().notifyNetState(-1);
        mRecyclerView.getPullableRecyclerView().setDefaultRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1877, new
                        Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 1877, new
                            Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Retry starts over: with hadInitedData false, the request carries no products and
                // the next answer rebuilds mDataList.
                hadInitedData = false;
                updateRecyclerView();
            }
        });
        return view;
    }

    /**
     * Appends to refundProductList one entry for every item of mDataList with a nonzero cached
     * quantity.
     */
    private void addSelectedProducts() {
        for (PartRefundToDisPlay item : mDataList) {
            // Entries with a cached quantity of 0 are left out, so an empty result means nothing
            // is selected.
            if (item.getProduct_quantity_cache() != 0) {
                refundProductList.add(new PartRefundProductNew(item.getCart_id(), item
                        .getProduct_index(), item.getProduct_quantity_cache(), item
                        .getProduct_name(), item.getProperty_lable()));
            }
        }
    }

    /**
     * Returns true when the cancel dialog was shown, which tells the quantity listener to skip the
     * preview request.
     */
    final boolean checkDataAllSelected(int position) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1888, new
                Class[]{Integer.TYPE}, Boolean.TYPE)) {
            // Stops at the first entry that is not fully selected. Only when every entry is fully
            // selected does the flag end true, with the position stored. Example: with A fully
            // selected and B not, A sets true, then B sets false and breaks. An empty mDataList
            // leaves the flag as it was.
            for (PartRefundToDisPlay selectEntity : mDataList) {
                if (!selectEntity.isAllSelected()) {
                    allProductSelected = false;
                    break;
                }
                allProductSelected = true;
                lastClickPosition = position;
            }
            return showCancelOrderDialog();
        } else {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                    false, 1888, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
    }

    /**
     * Shows the cancel dialog and returns true when allProductSelected is set; otherwise it
     * returns false and shows nothing.
     */
    private boolean showCancelOrderDialog() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1889, new Class[0], Boolean.TYPE)) {
            if (allProductSelected) {
                // Built once and reused, so the listeners below read lastClickPosition at click
                // time, not when they are created.
                if (customDialog == null) {
                    customDialog = new CustomDialog(this);
                    customDialog.setContent(new ViewPartRefundApplyDialog(this));
                    customDialog.getOkView().setText("取消订单");
                    customDialog.getOkView().setTextColor(getResources().getColor(R.color.RedCommonButton));
                    customDialog.getCancelView().setText("再想想");
                    customDialog.setCancelClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect,
                                    false, 1878, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this,
                                        changeQuickRedirect, false, 1878, new Class[]{DialogInterface.class,
                                                Integer.TYPE}, Void.TYPE);
                                return;
                            }
                            // Backing out steps the last-changed row to one below its total, so
                            // not every product is selected, and then reloads the preview with the
                            // rebuilt selection. Example: a total of 3 gives a cached quantity of
                            // 2.
                            dialog.dismiss();
                            itemCanClick = true;
                            mDataList.get(lastClickPosition).setProduct_quantity_cache(mDataList.get
                                    (lastClickPosition).getProduct_quantity_total() - 1);
                            // Rebinds the rows so the changed count shows and every row picks up
                            // itemCanClick as true.
                            mRecyclerView.getPullableRecyclerView().getAdapter().notifyDataSetChanged();
                            // Cleared before addSelectedProducts appends, as in the quantity
                            // listener.
                            refundProductList.clear();
                            addSelectedProducts();
                            updateRecyclerView();
                        }
                    });
                    customDialog.setOkClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect,
                                    false, 1879, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this,
                                        changeQuickRedirect, false, 1879, new Class[]{DialogInterface.class,
                                                Integer.TYPE}, Void.TYPE);
                                return;
                            }
                            // Confirming sends the whole-order cancel and a cancel log. The dialog
                            // is dismissed only when the cancel succeeds.
                            itemCanClick = true;
                            // Records the click event before either network call goes out.
                            StatUtils.sendOfflineStatistic("click", "user_cancel_order_from_not_single_click");
                            cancelOrder();
                            cancelOrderLog();
                        }
                    });
                }
                customDialog.show();
                return true;
            }
            return false;
        } else {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1889, new
                    Class[0], Boolean.TYPE)).booleanValue();
        }
    }

    /**
     * Sends a cancel log for this order with the label partRefundCancel; the answer is ignored.
     */
    final void cancelOrderLog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1890, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1890, new Class[0], Void.TYPE);
            return;
        }
        NetInterface.cancelOrderLog(mOrderId, "partRefundCancel", new NetCallback() {
            @Override
            public void onRequestSuccess(int code, String message, Object data) {

            }
        });
    }

    /**
     * Cancels the whole order with the sold-out reason text, an empty string and "3". On success
     * it dismisses the dialog, sets RESULT_OK and closes the screen; on cancel or I/O failure it
     * only shows a network-error toast, and the dialog stays open.
     */
    final void cancelOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1891, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1891, new Class[0], Void.TYPE);
            return;
        }
        NetInterface.cancelOrder(mOrderId, mReleaseId, "商品已售完", "", "3", new
                NetCallback() {
                    @Override
                    public void onRequestSuccess(int code, String message, Object data) {
                        if (PatchProxy.isSupport(new Object[]{new Integer(code), message, data}, this, changeQuickRedirect,
                                false, 1880, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{new Integer(code), message, data}, this,
                                    changeQuickRedirect, false, 1880, new Class[]{Integer.TYPE, String.class,
                                            Object.class}, Void.TYPE);
                            return;
                        }
                        // customDialog is set here because in this class cancelOrder is called
                        // only from the dialog's confirm button.
                        customDialog.dismiss();
                        AlertMessage.show("取消订单成功");
                        setResult(RESULT_OK); //订单取消了，返回

                        finish();
                    }

                    @Override
                    public void onCallCancel(Call call) {
                        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 1881, new
                                Class[]{Call.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 1881,
                                    new Class[]{Call.class}, Void.TYPE);
                            return;
                        }
                        AlertMessage.show("网络错误，请稍候重试");
                    }

                    @Override
                    public void onCallFailure(Call call, IOException e) {
                        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 1882,
                                new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 1882,
                                    new Class[]{Call.class, IOException.class}, Void.TYPE);
                            return;
                        }
                        AlertMessage.show("网络错误，请稍候重试");
                    }
                });
    }

    /**
     * Submits the current refundProductList. On success it sets RESULT_OK and closes the screen;
     * on cancel or I/O failure it shows a toast and the screen stays open.
     */
    final void commitOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1892, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1892, new Class[0], Void.TYPE);
            return;
        }
        NetInterface.partRefundSubmit(mOrderId, mReleaseId, refundProductList, new NetCallback() {
            @Override
            public void onCallCancel(Call call) {
                if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 1883, new
                        Class[]{Call.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 1883, new
                            Class[]{Call.class}, Void.TYPE);
                    return;
                }
                AlertMessage.show("网络错误，请稍候重试");
            }

            @Override
            public void onRequestSuccess(int code, String message, Object data) {
                if (PatchProxy.isSupport(new Object[]{new Integer(code), message, data}, this, changeQuickRedirect,
                        false, 1884, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(code), message, data}, this, changeQuickRedirect,
                            false, 1884, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                    return;
                }
                AlertMessage.show("部分退款申请成功");
                setResult(RESULT_OK); //部分退款申请提交成功
                finish();
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 1885, new
                        Class[]{Call.class, IOException.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 1885, new
                            Class[]{Call.class, IOException.class}, Void.TYPE);
                    return;
                }
                AlertMessage.show("网络错误，请稍候重试");
            }

        });
    }

    @Override
    public void initReceivedData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1893, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1893, new Class[0], Void.TYPE);
            return;
        }
        super.initReceivedData();
        Intent intent = getIntent();
        // Reads the order id, user name, sex, phone and release id from the launching Intent. Each
        // is null when its extra is missing.
        mOrderId = intent.getStringExtra("key_order_id");
        mName = intent.getStringExtra("key_user_name");
        mSex = intent.getStringExtra("key_user_sex");
        mPhone = intent.getStringExtra("key_user_phone");
        mReleaseId = intent.getStringExtra("key_waimai_release_id");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1894, new
                Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1894, new
                    Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // After the base setup, initView fills the header and sends the first preview request.
        // This relies on the views from createContentView and the extras from initReceivedData
        // already being in place.
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1895, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1895, new Class[0], Void.TYPE);
            return;
        }
        // Header first, then the first preview request, which carries no products because
        // hadInitedData is still false.
        initHeaderView();
        updateRecyclerView();
    }

    private void initHeaderView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1896, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1896, new Class[0], Void.TYPE);
            return;
        }
        mItemName.setText(Utils.safe(mName));
        mItemSex.setText(Utils.safe(mSex));
        mItemPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1886, new
                        Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 1886, new
                            Class[]{View.class}, Void.TYPE);
                } else if (!TextUtils.isEmpty(mPhone)) {
                    // Places a call to the phone number from the Intent; nothing happens when that
                    // number is null or empty.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhone));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        // Starts disabled, since canCommitData stays false until updateView finds a selected
        // product.
        buttonCommit.setEnabled(canCommitData);
    }

    /**
     * Sends the preview request. While hadInitedData is false the products argument is null;
     * otherwise it is refundProductList. Both paths answer through mOrderInfoCallback.
     */
    final void updateRecyclerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1897, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1897, new Class[0], Void.TYPE);
        } else if (hadInitedData) {
            NetInterface.partRefundPreview(mOrderId, mReleaseId, refundProductList, mOrderInfoCallback);
        } else {
            NetInterface.partRefundPreview(mOrderId, mReleaseId, null, mOrderInfoCallback);
        }
    }

    @Override
    public String getMidText() {
        return "部分退款";
    }

    /**
     * Refreshes the screen from mPartRefundApplyNew. It copies prices and counts onto the entries,
     * rebinds the list, shows the bottom bar and totals, and recomputes whether submit is allowed.
     */
    final void updateView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1898, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1898, new Class[0], Void.TYPE);
            return;
        }
        // Prices are set before counts. Both helpers match entries to refund products by uniq id
        // and leave the list unchanged when the answer has no refund products.
        setRemainAndRefundDataToDisplayList();
        setProductQuantityToDisplayNum();
        bottomContainer.setVisibility(View.VISIBLE);
        // The adapter gets mDataList, then the wrapper is notified so the header and all rows
        // rebind.
        mInnerAdapter.setGroup(mDataList);
        mHeaderFooterAdapter.notifyDataSetChanged();
        mRecyclerView.refreshFinish(5);
        mRecyclerView.getPullableRecyclerView().notifyNetState(1);
        // Totals change only when the answer has refund info; otherwise the previous text stays.
        // The refund price gets a yuan-sign prefix, and the discount goes into a fixed sentence in
        // yuan.
        if (mPartRefundApplyNew != null && mPartRefundApplyNew.getRefund_info() != null) {
            tvTotal.setText("￥" + mPartRefundApplyNew.getRefund_info().getRefund_price());
            ortherTotal.setText("已扣除商户其他优惠" + mPartRefundApplyNew.getRefund_info().getRefund_discount_price() +"元");
        }
        // Recomputed after the counts are copied, so the button follows the current cached
        // choices.
        canCommitData = canCommitDataJust();
        buttonCommit.setEnabled(canCommitData);
    }

    /**
     * Returns true as soon as one entry has a nonzero cached quantity, and false for an empty
     * list.
     */
    private boolean canCommitDataJust() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1899, new Class[0], Boolean.TYPE)) {
            for (PartRefundToDisPlay refundToDisPlay : mDataList) {
                if (refundToDisPlay.getProduct_quantity_cache() != 0) {
                    return true;
                }
            }
            return false;
        } else {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1899, new
                    Class[0], Boolean.TYPE)).booleanValue();
        }
    }

    /**
     * Copies each refund product's number onto the entry with the matching uniq id. An entry whose
     * cached quantity is 0 is set back to 0 on each inner pass, before the match check runs. An
     * entry with a null uniq id or a null product index is never matched.
     */
    private void setProductQuantityToDisplayNum() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1900, new Class[0], Void.TYPE)) {
            if (mPartRefundApplyNew != null && mPartRefundApplyNew.getRefund_products() != null && mPartRefundApplyNew
                    .getRefund_products().size() > 0) {
                if (mDataList != null && mDataList.size() > 0) {
                    for (PartRefundToDisPlay mData : mDataList) {
                        for (RefundProductsBean refundProductsBean : mPartRefundApplyNew.getRefund_products()) {
                            if (mData.getProduct_quantity_cache() == 0) {
                                mData.setProduct_quantity(0);
                            }
                            if (mData.getProduct_uniq_id() != null && refundProductsBean.getProduct_uniq_id() != null
                                    && mData.getProduct_index() != null && refundProductsBean.getProduct_uniq_id()
                                    .equals(mData.getProduct_uniq_id())) {
                                mData.setProduct_quantity(refundProductsBean.getNumber());
                            }
                        }
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1900, new Class[0], Void
                    .TYPE);
        }
    }

    private void setRemainAndRefundDataToDisplayList() { //获取自定义的item view 对应的数据列表
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1901, new Class[0], Void.TYPE)) {
            if (mPartRefundApplyNew != null && mPartRefundApplyNew.getRefund_products() != null && mPartRefundApplyNew
                    .getRefund_products().size() > 0) {
                if (mDataList != null && mDataList.size() > 0) {
                    for (PartRefundToDisPlay mData : mDataList) {
                        for (RefundProductsBean refundProductsBean : mPartRefundApplyNew.getRefund_products()) {
                            if (mData.getProduct_quantity_cache() == 0) {
                                mData.setDisplay_price("");
                            }
                            // Uses the same matching as setProductQuantityToDisplayNum but writes
                            // the refund product's total price. An entry whose cached quantity is
                            // 0 gets an empty price on each pass, before the match check.
                            if (mData.getProduct_uniq_id() != null && refundProductsBean.getProduct_uniq_id() != null
                                    && mData.getProduct_index() != null && mData.getProduct_uniq_id().equals
                                    (refundProductsBean.getProduct_uniq_id())) {
                                mData.setDisplay_price(refundProductsBean.getTotal_price());
                            }
                        }
                    }
                }

            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1901, new Class[0], Void
                    .TYPE);
        }
    }

    /**
     * Rebuilds mDataList in place from remainProductsBeanList, one entry per remaining product in
     * the same order, which drops any cached choices held on the old entries. The list is cleared
     * rather than replaced.
     */
    final void setmDataList() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1902, new Class[0], Void.TYPE)) {
            if (mDataList == null) {
                mDataList = new ArrayList<>();
            } else {
                mDataList.clear();
            }
            // Requires remainProductsBeanList to be set, as it is once the first successful answer
            // has arrived.
            for (RemainProductsBean remainProductsBean : remainProductsBeanList) {
                // The answer's labels are the base library's; the display entry keeps its own kind.
                List<PartRefundProduct$PropertyLabel> labels = null;
                // A null label list in the answer stays null on the entry; otherwise each label's
                // name and detail are copied into a new label object.
                if (remainProductsBean.getProperty_label() != null) {
                    labels = new ArrayList<>();
                    for (com.valravel.ebai.baselib.model.PartRefundProduct.PropertyLabel label : remainProductsBean.getProperty_label()) {
                        PartRefundProduct$PropertyLabel copy = new PartRefundProduct$PropertyLabel(null);
                        copy.name = label.name;
                        copy.detail = label.detail;
                        labels.add(copy);
                    }
                }
                // Every entry gets the same fixed "1", 0 and empty-string arguments. Only the id,
                // index, number, name and labels come from the remaining product.
                mDataList.add(new PartRefundToDisPlay("1", remainProductsBean.getProduct_uniq_id(),
                        remainProductsBean.getProduct_index(), 0, remainProductsBean.getNumber(),
                        remainProductsBean.getName(), "", labels));
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1902, new Class[0], Void.TYPE);
        }
    }
}
