/*
 * Shows a bottom-anchored dialog that lists orders matched by a scan and lets the user choose
 * exactly one. On confirm, it passes that order's id to a listener supplied by the caller.
 * showDialog stores the keyword and list, inflates the layout, binds views and builds the adapter,
 * then creates and shows the NiceDialog. The order of these steps matters because binding reads
 * orderList to choose between a plain list and a pull-to-load list, switching at 20 items.
 * Selection lives in hasSelection and selectedPosition plus each OrderModel's isSelect flag, kept
 * in step by the row click handler and read by the confirm button.
 */
package com.baidu.lbs.xinlingshou.business.common.scan;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.scan.adapter.ScanOrderListItem;
import com.baidu.lbs.xinlingshou.business.common.widget.MaxHeightPullToRefreshRecyclerView;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.model.OrderListModelNew;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.PullToRefreshLayout;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComViewHolder;
import com.valravel.ebai.baselib.model.OrderModel;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class ScanOrderListDialog {

    private MaxHeightPullToRefreshRecyclerView pullRefreshRecyclerView;
    private RecyclerView recyclerView;

    private TextView title;
    private TextView confirmButton;
    private ImageView closeButton;

    private NiceDialog dialog;
    private Context context;

    private ComRecyclerViewAdapter<OrderModel> adapter;

    /**
     * True while an order is chosen; updateConfirmButton uses it to enable or disable the confirm
     * button.
     */
    private boolean hasSelection;

    /**
     * Index into orderList of the chosen row, or -1 when nothing is chosen; the confirm handler
     * reads the order at this index.
     */
    private int selectedPosition = -1;

    private ScanOrderListItem selectedItem = null;

    private String keyword;

    /**
     * setOrderList assigns the caller's list directly, so isSelect changes and pages appended by
     * loadMoreOrders also land in that list.
     */
    private List<OrderModel> orderList = new ArrayList<>();

    //分页查询使用
    private int pageNum = 1;

    /**
     * Receives the chosen order's id once the user confirms.
     */
    public interface onSelectScanOrder {
        void onChoose(String orderId);
    }

    private onSelectScanOrder selectListener;

    /**
     * The title text comes from the tile argument, and the listener is stored before the dialog is
     * shown.
     */
    public void showDialog(Context context, String keyword, String tile, onSelectScanOrder listener, List<OrderModel> mOrdersList) {
        this.context = context;
        this.keyword = keyword;
        // Must run before setupContentView, because binding the views and building the adapter
        // both read orderList's size.
        setOrderList(mOrdersList);

        final View view = View.inflate(context, R.layout.view_popwindow_scan_order_list, null);
        setupContentView(view);

        ViewHolder viewHolder = new ViewHolder(view);
        // 创建一个 NiceDialog 对象
        dialog = NiceDialog.newDialog(context)
                .setContentHolder(viewHolder)
                .setCancelable(true)
                .setContentBackgroundResource(2131100582)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(NiceDialog dialog) {
                        // Closes the dialog only if it is still showing, then drops the reference
                        // so later dismissDialog calls return early.
                        if (ScanOrderListDialog.this.dialog != null && ScanOrderListDialog.this.dialog.isShowing()) {
                            ScanOrderListDialog.this.dialog.dismiss();
                        }
                        ScanOrderListDialog.this.dialog = null;
                    }
                })
                .setPadding(0, 0, 0, 0)
                .setGravity(Gravity.BOTTOM)
                .create();
        dismissDialog();
        this.selectListener = listener;

        // title and confirmButton were assigned by bindViews during setupContentView above.
        title.setText(tile);
        // Shows the confirm button enabled when setOrderList preselected a single order, and
        // disabled otherwise.
        updateConfirmButton();
        dialog.show();

        String utPageName = "a2f0g.b71495601.c1668738760808";
        String utPageSpm = "a2f0g.b71495601.c1668738760808.d1668738760808";

        UTUtil.sendViewComPageProperties(view, utPageName, utPageSpm);
    }

    /**
     * A list of exactly one order is preselected so the user can confirm at once: item 0 gets
     * isSelect, hasSelection becomes true and selectedPosition becomes 0. Longer lists start with
     * nothing selected.
     */
    private void setOrderList(List<OrderModel> mOrdersList) {
        this.orderList = mOrdersList;
        if (orderList != null && orderList.size() == 1) {
            orderList.get(0).isSelect = true;
            hasSelection = true;
            selectedPosition = 0;
        }
    }

    /**
     * A blue, enabled button when a selection exists and a grey, disabled one otherwise, so
     * confirm cannot fire with nothing chosen.
     */
    private void updateConfirmButton() {
        if (hasSelection) {
            confirmButton.setBackground(context.getResources().getDrawable(R.drawable.btn_shape_bg_blue6));
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_ccccc));
            confirmButton.setEnabled(false);
        }
        confirmButton.setText("确定");
    }

    private void setupContentView(final View contentView) {
        // Caps the content at 86.2% of the display height. post defers the check until the view
        // has been measured. For example, on a 2000px display showHeight is 1724, so content
        // measuring 1900 is clamped to 1724, while content measuring 900 keeps wrap_content.
        final int showHeight = (int) (DisplayUtils.getDisplayHeight() * 0.862);
        contentView.post(new Runnable() {
            @Override
            public void run() {
                if (contentView.getMeasuredHeight() < showHeight) {
                    contentView.setLayoutParams(new FrameLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    contentView.setLayoutParams(new FrameLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            showHeight));
                }
            }
        });
        bindViews(contentView);
    }

    private void bindViews(View view) {

        title = view.findViewById(R.id.title);

        confirmButton = view.findViewById(R.id.tv_confirm);

        closeButton = view.findViewById(R.id.ib_close);

        // Lists of 20 or more inflate the pull-to-refresh stub so more pages can be loaded;
        // shorter lists inflate a plain RecyclerView. Only one of pullRefreshRecyclerView and
        // recyclerView gets set, and initRecyclerView tests the same threshold to pick which one
        // to use.
        if (orderList.size() >= 20) {
            ViewStub vs = view.findViewById(R.id.vs_pull_to_refresh_recycleView);
            vs.inflate();
            pullRefreshRecyclerView = view.findViewById(R.id.ptr_rv);
        } else {
            ViewStub vs = view.findViewById(R.id.vs_recycleview);
            vs.inflate();
            recyclerView = view.findViewById(R.id.rv);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click with no selection does nothing. Otherwise the dialog closes before the
                // listener runs, and the click is then logged with the order id.
                if (selectedPosition >= 0){
                    OrderModel orderselectModel = orderList.get(selectedPosition);
                    dismissDialog();
                    selectListener.onChoose(orderselectModel.orderDetailBizDTO.orderId);

                    HashMap<String, String> map = new HashMap<>();
                    String utClickName = "Pick_Order_Pop_Click";
                    String utPageName = "a2f0g.b71495601";
                    String utPageSpm = "Page_Scan_Order";
                    map.put("orderId", orderselectModel.orderDetailBizDTO.orderId);
                    UTUtil.sendControlEventInPage(utPageSpm, utClickName, utPageName, map);
                }

            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //按钮，关闭弹窗
                dismissDialog();
            }
        });

        initRecyclerView();
    }

    /**
     * Requests page pageNum of results for the stored keyword. An empty page turns further loading
     * off. A non-empty page is appended to both the adapter and orderList, so orderList indices
     * keep matching adapter positions.
     */
    private void loadMoreOrders() {
        MtopService.getScanOrderSearchList(pageNum, keyword, "5", new MtopDataCallback<OrderListModelNew>() {
            @Override
            public void onRequestComplete(String msgCode, String msgInfo, OrderListModelNew data) {
                // A null payload returns with no message and leaves pageNum at the already
                // advanced value.
                if (data == null) {
                    return;
                }
                List<OrderModel> orderMainDTOList = data.orderMainDTOList;

                if (CollectionUtil.isEmpty(orderMainDTOList)) {
                    AlertMessage.show("没有更多订单");
                    pullRefreshRecyclerView.setAllowLoad(false);
                } else {
                    AlertMessage.show("加载成功");
                    pullRefreshRecyclerView.setAllowLoad(true);
                    adapter.appendGroup(orderMainDTOList);
                    orderList.addAll(orderMainDTOList);
                }

            }

            @Override
            public void onCallError(int code, MtopResponse response, String msgInfo, Object errBody) {
                super.onCallError(code, response, msgInfo, errBody);
                // Undoes the increment made in onLoadMore, so the next pull-up asks for the same
                // page again.
                pageNum = pageNum - 1;
                AlertMessage.show(response.getRetMsg());
            }
        });
    }

    /**
     * Each row is a ScanOrderListItem. convert draws it from the model's isSelect flag and
     * attaches a click handler that updates the selection fields and redraws the list.
     */
    private void initRecyclerView() {
        adapter = new ComRecyclerViewAdapter<OrderModel>(context, new ScanOrderListItem(context)) {
            @Override
            public void convert(ComViewHolder mComViewHolder, OrderModel
                    orderModel, int index, final int position) {
                ScanOrderListItem view = (ScanOrderListItem) mComViewHolder.getmConvertView();
                view.setContent(orderModel, orderModel.isSelect);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //单选：再次点击已选中的Item则取消选中，点击其他Item则切换选中
                        if (selectedPosition == -1) {
                            // Nothing was selected, so the tapped row becomes the selection.
                            hasSelection = true;
                            selectedPosition = position;
                            selectedItem = (ScanOrderListItem) v;
                        } else {
                            // Tapping the selected row again clears the selection; the shared
                            // toggle below then turns its isSelect off.
                            if (selectedPosition == position) {
                                hasSelection = false;
                                selectedPosition = -1;
                                selectedItem = null;
                            } else {
                                hasSelection = true;
                                // Switching rows clears the previous row's flag here, and the
                                // shared toggle below sets the new one. For example, with row 2
                                // selected, tapping row 5 sets item 2's isSelect to false and
                                // selectedPosition to 5, then sets item 5's isSelect to true.
                                orderList.get(selectedPosition).isSelect = !orderList.get(selectedPosition).isSelect;

                                selectedPosition = position;
                                selectedItem = (ScanOrderListItem) v;
                            }
                        }

                        // Every branch ends by flipping the tapped row's flag, which in each case
                        // leaves it matching the new selection.
                        orderList.get(position).isSelect = !orderList.get(position).isSelect;

                        // A full refresh redraws both the previously selected row and the newly
                        // tapped one.
                        adapter.notifyDataSetChanged();

                        updateConfirmButton();
                    }
                });
            }
        };

        // Uses the same threshold as bindViews, so pullRefreshRecyclerView is non-null on this
        // branch.
        if (orderList.size() >= 20) {
            // Pull-down refresh is turned off; only pull-up loading of further pages is allowed.
            pullRefreshRecyclerView.setAllowRefresh(false);
            pullRefreshRecyclerView.setAllowLoad(true);
            pullRefreshRecyclerView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    // Increments pageNum before the request so loadMoreOrders fetches the next
                    // page; onCallError steps it back on failure.
                    pageNum = pageNum + 1;
                    loadMoreOrders();
                    pullRefreshRecyclerView.refreshFinish(5);
                }
            });
            adapter.setGroup(orderList);
            pullRefreshRecyclerView.setAdapter(adapter);

            adapter.notifyDataSetChanged();
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            //动画
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            adapter.setGroup(orderList);
        }

    }

    /**
     * Returns early if the dialog was never created or was cleared by the dismiss listener, and
     * calls dismiss only while the dialog is showing.
     */
    private void dismissDialog() {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
