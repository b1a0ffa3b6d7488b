/*
 * Shows a popup list of cancel reasons from which at most one can be chosen, then hands the choice
 * back through a callback. createContentView inflates the layout and calls initView, which wires
 * the confirm and close buttons and builds the adapter. setData then supplies the title, callback
 * and reasons and resets the selection. The row click handler, setButtonState and the confirm
 * handler share currentPosition, isSelected and selectedItemView, which track the one chosen row.
 * Confirm either reports the reason at once through onNext or asks first in a dialog whose confirm
 * button calls onChoose.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.confirm.CancelOrRefuseOnChooseCallback;
import com.baidu.lbs.xinlingshou.business.detail.confirm.ReplyRemindOrderConfirmItem;
import com.baidu.lbs.xinlingshou.model.OrderReplyElementItemMo;
import com.baidu.lbs.xinlingshou.widget.popwindow.BasePopWindow;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComViewHolder;
import com.valravel.ebai.widget.commonui.dialog.ComDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择取消原因的pop window
 */

public class DetailOrderCancelPopWindow extends BasePopWindow {

    private TextView titleTv;
    private RecyclerView recyclerView;
    private TextView confirmTv;
    private ImageView closeIv;

    /**
     * Rows are bound from mReasons, which setData hands to the adapter with setGroup, and the row
     * handlers index into that same list by adapter position.
     */
    private ComRecyclerViewAdapter<OrderReplyElementItemMo.StatusAndTextDTOListBean> mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Each instance of this window holds its own callback, set by setData. setData must run
     * before any click, because confirm and close call it without a null check.
     */
    private CancelOrRefuseOnChooseCallback mCallback;

    /**
     * Replaced by the list given to setData, while a null list leaves the previous one in place;
     * the isSelect flags on its items are what the rows draw as chosen.
     */
    private List<OrderReplyElementItemMo.StatusAndTextDTOListBean> mReasons = new ArrayList<>();

    public DetailOrderCancelPopWindow(Context context, View view) {
        super(context, view);
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(mContext, R.layout.view_popwindow_remind_order_reply, null);
        titleTv = (TextView) view.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        confirmTv = (TextView) view.findViewById(R.id.tv_confirm);
        closeIv = view.findViewById(R.id.iv_close);

        // initView uses the views found above, so it has to run after these lookups.
        initView();

        return view;
    }

    /**
     * Index of the chosen reason in mReasons, or -1 when none is chosen; every path that changes
     * it also sets isSelected, which is true exactly when it is not -1.
     */
    private int currentPosition = -1;
    private boolean isSelected;
    private void initArray(List<OrderReplyElementItemMo.StatusAndTextDTOListBean> data) {
        // The selection is cleared before the list is swapped, so setButtonState, called next in
        // setData, never indexes the new list with an old position.
        currentPosition = -1;
        isSelected = false;
        selectedItemView = null;
        if (data == null) return;
        mReasons = data;
    }


    private void initView() {
        mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while no reason is chosen; setButtonState also disables the button
                // then.
                if (currentPosition >= 0) {
                    OrderReplyElementItemMo.StatusAndTextDTOListBean data = mReasons.get(currentPosition);
                    // A reason flagged setStockZero skips the confirmation dialog: the window
                    // closes and onNext receives its status and text, matching the 下一步 label
                    // setButtonState shows for it.
                    if(data.setStockZero) {
                        dismiss();
                        mCallback.onNext(data.status, data.text);
                        return;
                    }
                    // For the reason with status 7001, the text typed in its row replaces
                    // data.text, so the dialog and onChoose pass on what was entered; the change
                    // is written into the item held in mReasons.
                    if("7001".equals(data.status)&&selectedItemView != null) {
                        data.text = selectedItemView.getEditString();
                    }
                    showDialog(data);
                }
            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reports onCancel before the window is dismissed, and no reason is passed
                // back.
                mCallback.onCancel();
                dismiss();
            }
        });

        initListView();
    }

    /**
     * Row view of the chosen reason, kept so confirm can read its edit text; null whenever
     * currentPosition is -1.
     */
    private ReplyRemindOrderConfirmItem selectedItemView = null;
    private void initListView() {

        mAdapter = new ComRecyclerViewAdapter<OrderReplyElementItemMo.StatusAndTextDTOListBean>(mContext,
                new ReplyRemindOrderConfirmItem(mContext)) {

            @Override
            public void convert(ComViewHolder holder, final OrderReplyElementItemMo.StatusAndTextDTOListBean data, int viewType, final int position) {

                final ReplyRemindOrderConfirmItem item = (ReplyRemindOrderConfirmItem) holder.getmConvertView();
                // The third argument is true only for status 7001, the one row whose edit text the
                // confirm handler reads.
                item.setContent(
                        data.text,
                        data.isSelect,
                        "7001".equals(data.status) ? true:false
                );

                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The three branches keep at most one row selected. Example: with row 0
                        // chosen, tapping row 2 clears row 0's flag and moves currentPosition to
                        // 2, then the toggle below sets row 2's flag; tapping row 2 again takes
                        // the middle branch and the toggle clears it.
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
                        mReasons.get(position).isSelect = !mReasons.get(position).isSelect;

                        // The whole list is redrawn because two rows may have changed state.
                        mAdapter.notifyDataSetChanged();

                        setButtonState();
                    }
                });
            }
        };

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public void setData(String title, CancelOrRefuseOnChooseCallback callback, List<OrderReplyElementItemMo.StatusAndTextDTOListBean> data) {
        mCallback = callback;
        titleTv.setText(title);
        initArray(data);
        // The adapter and button are refreshed after initArray, so they show the new list with
        // nothing chosen.
        mAdapter.setGroup(mReasons);
        recyclerView.setAdapter(mAdapter);
        setButtonState();
        mAdapter.notifyDataSetChanged();
    }

    private void setButtonState() {
        if (isSelected) {
            confirmTv.setBackground(mContext.getResources().getDrawable(R.drawable.btn_shape_bg_blue6));
            confirmTv.setEnabled(true);
        } else {
            confirmTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_ccccc));
            confirmTv.setEnabled(false);
        }
        // The label follows the chosen reason: 下一步 when it is flagged setStockZero, since confirm
        // then goes straight to onNext, otherwise 确定.
        if(currentPosition >= 0 && mReasons.get(currentPosition).setStockZero) {
            confirmTv.setText("下一步");
        } else {
            confirmTv.setText("确定");
        }

    }

    private void showDialog(OrderReplyElementItemMo.StatusAndTextDTOListBean data) {
        final ComDialog comDialog = new ComDialog(mContext);
        String title = "";
        // Used when the reason has no action; with an action, both title and content come from it,
        // and an empty title leaves the dialog's title unset.
        String content = "您确认按照当前选中的原因进行取消吗？";

        if(data != null && data.action != null) {
            title = data.action.title;
            content = data.action.context;
        }
        if(!TextUtils.isEmpty(title)) {
            comDialog.setTitleText(title);
        }

        comDialog.getContentView().setText(content);
        // The OK button carries 再考虑下 and only closes the dialog, leaving the popup open with the
        // choice intact; the cancel button carries 确认 and performs the cancel.
        comDialog.getOkView().setText("再考虑下");
        comDialog.getCancelView().setText("确认");

        comDialog.setOkClickListener(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                comDialog.dismiss();
            }
        });
        comDialog.setCancelClickListener(new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // onChoose runs before the popup itself is dismissed.
                dialog.dismiss();
                mCallback.onChoose(data.status, data.text);
                dismiss();
            }
        });
        comDialog.show();
    }

}
