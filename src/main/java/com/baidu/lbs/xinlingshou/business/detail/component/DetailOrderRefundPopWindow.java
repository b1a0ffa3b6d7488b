/*
 * Shows a popup in which the merchant picks one reason from a server-supplied list to refuse a
 * user's refund or return request, then confirms the refusal in a dialog before the refuse request
 * is sent. setData stores the request kind (from), the order and the reason list, and resets the
 * selection. Item clicks update currentPosition, selectedItemView and each bean's isSelect flag,
 * and setButtonState then enables the confirm button and records the chosen status. The confirm
 * button builds msg from the reason text plus any typed contents, and the dialog's OK handler
 * picks one of three MtopService calls by from.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.confirm.ReplyRemindOrderConfirmItem;
import com.baidu.lbs.xinlingshou.model.OrderReplyElementItemMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.widget.popwindow.BasePopWindow;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComViewHolder;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class DetailOrderRefundPopWindow extends BasePopWindow {

    private static final String SPACE = " ";
    /**
     * -1 means no reason is selected; otherwise it is an index into mReasons, kept in step with
     * isSelected and selectedItemView by the item click handler and initArray.
     */
    private int currentPosition = -1;
    private TextView titleTv;
    private RecyclerView recyclerView;
    private TextView confirmTv;
    private TextView tvGuidText;
    private ImageView closeIv;
    private RecyclerView.LayoutManager mLayoutManager;
    private ComRecyclerViewAdapter<OrderReplyElementItemMo.StatusAndTextDTOListBean> mAdapter;
    private List<OrderReplyElementItemMo.StatusAndTextDTOListBean> mReasons = new ArrayList<>();//数据
    private boolean isSelected;//是否选中
    private ReplyRemindOrderConfirmItem selectedItemView = null;//选中条目

    public DetailOrderRefundPopWindow(Context context, View rootView) {
        super(context, rootView);
    }

    @Override
    protected View createContentView() {
        // Inflated without a parent; setData later writes into titleTv, tvGuidText and mAdapter,
        // so it can only be used once this method and initView have run.
        View view = View.inflate(mContext, R.layout.view_popwindow_remind_order_reply, null);
        titleTv = view.findViewById(R.id.tv_title);
        recyclerView = view.findViewById(R.id.rv);
        confirmTv = view.findViewById(R.id.tv_confirm);
        closeIv = view.findViewById(R.id.iv_close);
        tvGuidText = view.findViewById(R.id.tv_guid_text);

        initView();
        return view;
    }

    private void initArray(List<OrderReplyElementItemMo.StatusAndTextDTOListBean> statusAndTextDTOList) {
        if (statusAndTextDTOList == null) {
            return;
        }

        // The selection is cleared on every new data set so a stale index cannot point into a
        // different list. A non-empty list replaces mReasons, an empty one leaves the previous
        // list in place, and null returns before this reset.
        currentPosition = -1;
        isSelected = false;
        selectedItemView = null;
        if (statusAndTextDTOList.size() > 0) {
            this.mReasons = statusAndTextDTOList;
        }
    }

    private void initView() {

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a reason is chosen. msg is kept in a field because the
                // dialog's OK handler reads it later.
                if (currentPosition >= 0) {
                    // 得到选中的原因
                    OrderReplyElementItemMo.StatusAndTextDTOListBean bean = mReasons.get(currentPosition);
                    // 拼接输入框信息
                    if (selectedItemView.contents != null && selectedItemView.contents.length() > 0) {
                        // Example: reason text "A" with typed contents "B" gives "A B"; empty or
                        // null contents give just "A".
                        msg = bean.text + SPACE + selectedItemView.contents;
                    } else {
                        msg = bean.text;
                    }

                    showConfirmDialog(msg);
                }
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initListView();
    }

    private void showConfirmDialog(String msg) {

        // The dialog and its text are built only on the first call, so the wording is fixed by the
        // from value at that time; later calls only show it again.
        if (dialog == null) {

            DialogSimpleContentView contentView = new DialogSimpleContentView(mContext);
            // from 1, 4 and 7 get the partial refund text, 0, 2 and 3 the full-order refund text,
            // 5 the full return text and 6 the partial return text; any other value leaves the
            // content text unset.
            if (from == 1 || from == 4 || from == 7) {
                contentView.setData("", "您拒绝了用户的部分退款申请，订单将正常进行");
            } else if (from == 2 || from == 0 || from == 3) {
                contentView.setData("", "您拒绝了用户的全单退款申请，订单将正常进行");
            } else if (from == 5) {
                contentView.setData("", "您拒绝了用户的全单退货申请，订单将正常进行");
            } else if (from == 6) {
                contentView.setData("", "您拒绝了用户的部分退货申请，订单将正常进行");
            }

            ViewHolder viewHolder = new ViewHolder(contentView);

            NiceDialogBuilder niceDialogBuilder = NiceDialog.newDialog(mContext);
            niceDialogBuilder.setContentHolder(viewHolder)
                    .setCancelable(true)
                    .setOnOkClickListener("确认", R.color.blue_0088FF, new OnOkClickListener() {
                        @Override
                        public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
                            dialog.dismiss();
                            // The callback is also created once and reused for later
                            // confirmations; it reads from and mContext from the popup when it
                            // fires.
                            if (mtopDataCallback == null) {
                                mtopDataCallback = new MtopDataCallback() {
                                    @Override
                                    public void onRequestComplete(String requestTag, String apiName, Object result) {
                                        // from 5 or 6 gets the return wording, any other value the
                                        // refund wording. On success the popup closes and both the
                                        // first-tab order list and the order detail are told to
                                        // refresh.
                                        if (from == 5 || from == 6) {
                                            AlertMessage.showLong(mContext, "已拒绝退货");
                                        } else {
                                            AlertMessage.showLong(mContext, "已拒绝退款");
                                        }
                                        dismiss();
                                        GlobalEvent.sendMsgRefreshFistTabOrderList();
                                        GlobalEvent.sendMsgRefreshOrderDetail();
                                    }

                                    @Override
                                    public void onCallError(int requestTag, MtopResponse mtopResponse, String apiName, Object result) {
                                        super.onCallError(requestTag, mtopResponse, apiName, result);
                                        // On this error path the popup stays open so the merchant
                                        // can retry, and only the first-tab list refresh is sent,
                                        // not the detail refresh.
                                        AlertMessage.showLong(mContext, "操作失败，请重试");
                                        GlobalEvent.sendMsgRefreshFistTabOrderList();
                                    }

                                    @Override
                                    public void onRequestBizFailed(int tag, MtopResponse response, String apiName, String errMsg) {
                                        // Shows the server's business error text unchanged and
                                        // also leaves the popup open.
                                        AlertMessage.showLong(mContext, errMsg);
                                        GlobalEvent.sendMsgRefreshFistTabOrderList();
                                    }
                                };
                            }
                            // 对话框只创建一次，取当前选中的原因
                            String currentMsg = DetailOrderRefundPopWindow.this.msg;
                            // The same from groups as the dialog text choose the API. status is
                            // the selected bean's status, copied in by setButtonState; a from
                            // outside these groups sends no request.
                            if (from == 1 || from == 4 || from == 7) { // 部分退款
                                MtopService.userPartRefundRefuse(orderBasic, currentMsg, status, mtopDataCallback);
                            } else if (from == 2 || from == 3 || from == 0) { // 全单退款
                                MtopService.orderRefundRefuse(orderBasic, currentMsg, status, mtopDataCallback);
                            } else if (from == 5 || from == 6) { // 退货
                                MtopService.userReturnGoodsRefuse(orderBasic, currentMsg, status, mtopDataCallback);
                            }

                            dialog.dismiss();
                        }
                    }).setOnCancelClickListener("取消", new OnCancelClickListener() {
                @Override
                public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View view) {

                }
            }).setGravity(Gravity.CENTER);

            dialog = niceDialogBuilder.create();
        }
        dialog.show();

    }

    private MtopDataCallback mtopDataCallback;
    private NiceDialog dialog;

    private void initListView() {

        mAdapter = new ComRecyclerViewAdapter<OrderReplyElementItemMo.StatusAndTextDTOListBean>(mContext,
                new ReplyRemindOrderConfirmItem(mContext)) {

            @Override
            public void convert(final ComViewHolder mHolder, final OrderReplyElementItemMo.StatusAndTextDTOListBean mData, int type, final int position) {
                // Every row's view is a ReplyRemindOrderConfirmItem; the last setContent argument
                // is true only when the bean's status equals the literal "7001".
                ReplyRemindOrderConfirmItem itemView = (ReplyRemindOrderConfirmItem) mHolder.getmConvertView();
                itemView.setContent(mData.text, mData.isSelect, "7001".equals(mData.status));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Three cases: with nothing selected, this row becomes selected; clicking
                        // the selected row clears the selection; clicking another row first flips
                        // the old row's isSelect off, then moves the selection here.
                        if (currentPosition == -1) {
                            isSelected = true;
                            currentPosition = position;
                            selectedItemView = (ReplyRemindOrderConfirmItem) v;
                        } else if (currentPosition == position) {
                            isSelected = false;
                            currentPosition = -1;
                            selectedItemView = null;
                        } else {
                            isSelected = true;
                            mReasons.get(currentPosition).isSelect = !mReasons.get(currentPosition).isSelect;
                            currentPosition = position;
                            selectedItemView = (ReplyRemindOrderConfirmItem) v;
                        }

                        // Runs in every case, turning this row on when it was just selected or off
                        // when it was just deselected. Example: row 0 is selected and row 2 is
                        // clicked; row 0 becomes false in the branch above, row 2 becomes true
                        // here, and currentPosition becomes 2.
                        mReasons.get(position).isSelect = !mReasons.get(position).isSelect;
                        // A full refresh redraws both the old and the new row.
                        mAdapter.notifyDataSetChanged();
                        setButtonState();
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Reads currentPosition, so it must run after any change to the selection; when a reason is
     * selected it also copies that bean's status into the field the refuse request sends.
     */
    private void setButtonState() {
        if (isSelected) {
            status = mReasons.get(currentPosition).status;
            confirmTv.setBackground(mContext.getResources().getDrawable(R.drawable.btn_shape_bg_blue6));
            confirmTv.setEnabled(true);
        } else {
            confirmTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_ccccc));//灰色背景
            confirmTv.setEnabled(false);
        }

        // The label depends on the selected bean's setStockZero flag: true shows "下一步", otherwise
        // "确定"; with no selection the label is always "确定".
        if (currentPosition >= 0 && mReasons.get(currentPosition).setStockZero) {
            confirmTv.setText("下一步");
        } else {
            confirmTv.setText("确定");
        }
    }


    private String msg;
    private int from;
    private OrderInfo.OrderBasic orderBasic;
    private String status;

    /**
     * Needs the content view to exist, since it touches titleTv, tvGuidText and mAdapter. The
     * guide text view is only ever made visible here, so a null guide text leaves its current
     * visibility unchanged.
     */
    public void setData(int from, OrderInfo.OrderBasic orderBasic, String title, OrderReplyElementItemMo reply) {
        this.from = from;
        this.orderBasic = orderBasic;
        titleTv.setText(title);
        if (reply.getGuideText() != null) {
            tvGuidText.setVisibility(View.VISIBLE);
            tvGuidText.setText(reply.getGuideText());
        }
        // Resetting the selection before setButtonState leaves the confirm button grey and
        // disabled for the new list.
        initArray(reply.getStatusAndTextDTOList());
        mAdapter.setGroup(mReasons);
        recyclerView.setAdapter(mAdapter);
        setButtonState();
        mAdapter.notifyDataSetChanged();
    }

}
