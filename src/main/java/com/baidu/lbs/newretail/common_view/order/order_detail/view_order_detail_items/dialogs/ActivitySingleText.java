/*
 * Shows a full-screen list of option items, lets the user pick one, reports the pick through a
 * callback and then closes. Callers go through startSingleTextActivity, which stores the title,
 * items, order type and callback in static fields before launching, and init reads them once the
 * activity is created, so those fields must be set before creation. Tapping a row reports its
 * status and text through onChoose, but for cancelOrder a confirmation dialog comes first. The
 * title's left button and the back key both report onCancel instead.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderOptionElementItem;
import com.baidu.lbs.services.offstat.simplestat.StatUtils;
import com.baidu.lbs.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.widget.recyclerview.PullToRefreshRecyclerView;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCancelClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnDismissListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;

import java.util.List;

public class ActivitySingleText extends BaseTitleActivity {
    // Set by startSingleTextActivity and read once the activity is created.
    static OrderType mOrderType;
    private static String mTitleText;
    private static List<OrderOptionElementItem> mReasons;
    static OnChooseCallback mCallback;
    private PullToRefreshRecyclerView mListView;

    /**
     * Each call overwrites the static fields, so the screen shows the items and uses the callback
     * from the most recent call.
     */
    public static void startSingleTextActivity(Context context, String titleText,
                                               List<OrderOptionElementItem> reasons, OrderType type, OnChooseCallback callback) {
        mTitleText = titleText;
        mReasons = reasons;
        mCallback = callback;
        mOrderType = type;
        context.startActivity(new Intent(context, ActivitySingleText.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init uses mTitle and mListView, so both must already be set when it runs.
        init();
    }

    @Override
    public View createContentView() {
        View rootView = View.inflate(this, 2130903204, null);
        mListView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.rec_list);
        return rootView;
    }

    @Override
    public String getMidText() {
        // The middle title comes from mTitleText in init rather than from this method.
        return null;
    }

    private void init() {
        mTitle.setMidText(mTitleText);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the title's left button counts as cancelling, just like the back
                // key.
                mCallback.onCancel();
                finish();
            }
        });
        initListView();
    }

    private void initListView() {
        // Load-more and pull-to-refresh are both off because the list is fixed to the given items.
        mListView.setAllowLoad(false);
        mListView.setAllowRefresh(false);
        // Every row is a DefaultTextView, so convert can cast the holder's view back to that type.
        ComRecyclerViewAdapter<OrderOptionElementItem> adapter = new ComRecyclerViewAdapter<OrderOptionElementItem>(this, new DefaultTextView(this)) {
            @Override
            public void convert(ComViewHolder holder, final OrderOptionElementItem item, int position, int viewType) {
                final DefaultTextView textView = (DefaultTextView) holder.getmConvertView();
                textView.setText(item.text);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatUtils.sendOfflineStatistic("click",
                                "user_cancel_order_from_single_click");
                        // The tapped row is recoloured to mark it, and for cancelOrder the
                        // dialog's cancel and dismiss listeners restore the same default colour
                        // that DefaultTextView.init sets.
                        textView.setTextColor(2131558582);
                        // default is written first, but a switch matches by value regardless of
                        // order, so refuseOrder and refuseRefund report immediately while
                        // cancelOrder waits for confirmation.
                        switch (mOrderType) {
                            default:
                                mCallback.onChoose(item.status, item.text);
                                finish();
                                break;
                            case cancelOrder:
                                // Cancelling an order asks for confirmation first
                                final View mEmptyView = View.inflate(ActivitySingleText.this,
                                        2130903290, null);
                                final TextView idEditText = (TextView) mEmptyView.findViewById(R.id.checkout_id_edit_text);
                                idEditText.setText("确认取消订单吗？");
                                CustomDialog2.newBuilder(ActivitySingleText.this)
                                        .setContentHolder(new DialogContentView(mEmptyView))
                                        .setCancelable(true)
                                        .setGravity(Gravity.CENTER)
                                        .setOkButton("确认", 2131558419, new OnOkClickListener() {
                                            @Override
                                            public void onOkClick(CustomDialog2 dialog, View v) {
                                                // On confirmation the chosen item's status and text
                                                // are passed on and the activity closes.
                                                dialog.dismiss();
                                                mCallback.onChoose(item.status, item.text);
                                                finish();
                                            }
                                        }).setCancelButton("取消", new OnCancelClickListener() {
                                    @Override
                                    public void onCancelClick(CustomDialog2 dialog, View v) {
                                        // Declining only restores the row colour; the activity
                                        // stays open so another item can be picked.
                                        textView.setTextColor(2131558554);
                                    }
                                }).setOnDismissListener(new OnDismissListener() {
                                    @Override
                                    public void onDismiss(CustomDialog2 dialog) {
                                        textView.setTextColor(2131558554);
                                    }
                                }).build().show();
                                break;
                        }
                    }
                });
            }
        };
        mListView.setAdapter(adapter);
        // Rows appear in the order of mReasons.
        adapter.setGroup(mReasons);
    }

    @Override
    public void onBackPressed() {
        // Back counts as cancelling; the callback is only called when one has been set.
        if (mCallback != null) {
            mCallback.onCancel();
        }
        super.onBackPressed();
    }

    /**
     * Only cancelOrder changes what a tap does; the other two values report the choice directly.
     */
    public enum OrderType {
        refuseOrder, refuseRefund, cancelOrder;
    }

    /**
     * onChoose receives the picked item's status and text, and onCancel fires when the user leaves
     * without picking.
     */
    public interface OnChooseCallback {
        void onChoose(String status, String reason);

        void onCancel();
    }
}
