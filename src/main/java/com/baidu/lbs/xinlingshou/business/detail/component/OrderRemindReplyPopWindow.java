/*
 * Lets the user pick one reply reason from a list and send it as the answer to an order reminder
 * through MtopService.replyRemind. Selection is held in three fields that change together:
 * currentPosition, isSelected and selectedItemView. Each reason bean also carries its own isSelect
 * flag, which drives how its row is drawn. The confirm button is enabled only while a row is
 * selected. A successful send broadcasts refresh events for the first-tab order list and the order
 * detail. setData uses views found in createContentView, so the content view must exist before it
 * is called.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class OrderRemindReplyPopWindow extends BasePopWindow {

    /**
     * setData stores the caller's list here as is, so the isSelect flags toggled on clicks change
     * the caller's beans too.
     */
    private List<OrderReplyElementItemMo.StatusAndTextDTOListBean> mReasons = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView confirmTv;
    private TextView titleTv;
    private ImageView closeIv;
    private ComRecyclerViewAdapter<OrderReplyElementItemMo.StatusAndTextDTOListBean> mAdapter;
    private String order_Id;
    private String shop_Id;
    private RecyclerView.LayoutManager mLayoutManager;
    private TextView tvGuidText;
    /**
     * True exactly when currentPosition is not -1; setButtonState reads it to enable or disable
     * confirm.
     */
    private boolean isSelected;
    /**
     * -1 means no row is selected; otherwise it is an index into mReasons.
     */
    private int currentPosition = -1;
    private ReplyRemindOrderConfirmItem selectedItemView = null;//上一个选中行的view

    public OrderRemindReplyPopWindow(Context context, View anchor) {
        super(context, anchor);
    }

    @Override
    protected View createContentView() {
        View mMainView = View.inflate(mContext, R.layout.view_popwindow_remind_order_reply, null);
        titleTv = mMainView.findViewById(R.id.tv_title);
        recyclerView = mMainView.findViewById(R.id.rv);
        confirmTv = mMainView.findViewById(R.id.tv_confirm);
        closeIv = mMainView.findViewById(R.id.iv_close);
        tvGuidText = mMainView.findViewById(R.id.tv_guid_text);
        initView();
        return mMainView;
    }

    private void initView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection the tap does nothing, on top of the button being disabled.
                if (currentPosition >= 0) {
                    OrderReplyElementItemMo.StatusAndTextDTOListBean statusAndTextDTO = mReasons.get(currentPosition);
                    // Rows with status "7001" are bound with the editable flag set. Their typed
                    // text from the remembered row view replaces the bean's text before sending.
                    if ("7001".equals(statusAndTextDTO.status)) {
                        if (selectedItemView != null) {
                            statusAndTextDTO.text = selectedItemView.getEditString();
                        }
                    }
                    // Both outcomes dismiss the popup. Only success sends the two refresh events;
                    // on error the base callback handling runs before the failure toast.
                    MtopService.replyRemind(order_Id, shop_Id, statusAndTextDTO.status, statusAndTextDTO.text, new MtopDataCallback() {
                        @Override
                        public void onRequestComplete(String api, String v, Object data) {
                            AlertMessage.show("回复催单成功");
                            GlobalEvent.sendMsgRefreshFistTabOrderList();
                            GlobalEvent.sendMsgRefreshOrderDetail();
                            dismiss();
                        }

                        @Override
                        public void onCallError(int code, MtopResponse response, String msg, Object tag) {
                            super.onCallError(code, response, msg, tag);
                            AlertMessage.show("回复催单失败");
                            dismiss();
                        }
                    });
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

    /**
     * Reuses the adapter created in initListView, swaps in the new reasons, reattaches it, and
     * resets the button to match the cleared selection.
     */
    public void setData(String order_Id, String shop_Id, String title, OrderReplyElementItemMo data) {
        this.order_Id = order_Id;
        this.shop_Id = shop_Id;
        titleTv.setText(title);
        // The guide text is only ever made visible here; data without guide text leaves its
        // visibility as it was.
        if (data.getGuideText() != null) {
            tvGuidText.setVisibility(View.VISIBLE);
            tvGuidText.setText(data.getGuideText());
        }
        List<OrderReplyElementItemMo.StatusAndTextDTOListBean> list = data.getStatusAndTextDTOList();
        initArray(list);
        mAdapter.setGroup(mReasons);
        recyclerView.setAdapter(mAdapter);
        setButtonState();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A null list keeps both the old reasons and the old selection. An empty list clears the
     * selection but keeps the previous reasons.
     */
    private void initArray(List<OrderReplyElementItemMo.StatusAndTextDTOListBean> list) {
        if (list == null) {
            return;
        }
        currentPosition = -1;
        isSelected = false;
        selectedItemView = null;
        if (list.size() > 0) {
            mReasons = list;
        }
    }

    private void initListView() {
        // Rows are ReplyRemindOrderConfirmItem views; convert binds each one's text, selected
        // state and editable flag, and attaches the click logic for its position.
        mAdapter = new ComRecyclerViewAdapter<OrderReplyElementItemMo.StatusAndTextDTOListBean>(mContext, new ReplyRemindOrderConfirmItem(mContext)) {

            @Override
            public void convert(ComViewHolder holder, final OrderReplyElementItemMo.StatusAndTextDTOListBean model, int viewType, final int position) {
                ReplyRemindOrderConfirmItem view = (ReplyRemindOrderConfirmItem) holder.getmConvertView();
                view.setContent(model.text, model.isSelect, "7001".equals(model.status));
                // Single-choice toggle. With nothing selected, tapping row 2 selects it. Tapping
                // row 2 again clears the selection. With row 2 selected, tapping row 4 unflags row
                // 2 and moves the selection to 4. In every case the tapped row's own flag flips
                // below.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (currentPosition == -1) {
                            isSelected = true;
                            currentPosition = position;
                            // The row view is remembered so confirm can read the text typed into
                            // an editable row.
                            selectedItemView = (ReplyRemindOrderConfirmItem) view;
                        } else if (currentPosition == position) {
                            isSelected = false;
                            currentPosition = -1;
                            selectedItemView = null;
                        } else {
                            isSelected = true;
                            mReasons.get(currentPosition).isSelect = !mReasons.get(currentPosition).isSelect;
                            currentPosition = position;
                            selectedItemView = (ReplyRemindOrderConfirmItem) view;
                        }
                        mReasons.get(position).isSelect = !mReasons.get(position).isSelect;
                        // A full refresh redraws the previously selected row as unselected, not
                        // only the tapped one.
                        mAdapter.notifyDataSetChanged();
                        setButtonState();
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        // Replaces the layout manager set in initView with a new vertical LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Blue and enabled while a row is selected; grey and disabled otherwise.
     */
    private void setButtonState() {
        if (isSelected) {
            confirmTv.setBackground(mContext.getResources().getDrawable(R.drawable.btn_shape_bg_blue6));
            confirmTv.setEnabled(true);
        } else {
            confirmTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_ccccc));
            confirmTv.setEnabled(false);
        }
    }
}
