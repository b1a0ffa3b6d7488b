/*
 * Hosts the same reason list in a popup window: rows are built from a map, one row is chosen by
 * tapping, confirm reports the chosen entry, and close reports a cancel. createContentView
 * inflates the layout, finds the views and, through setupListeners and setupAdapter, wires the
 * buttons and creates the adapter. setData then stores the callback, sets the title, refills items
 * and refreshes the list and button, so it depends on createContentView having run first. The row
 * click handler, both buttons and updateConfirmButton share items, selectedIndex and hasSelection.
 */
package com.baidu.lbs.xinlingshou.business.card.claim.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.confirm.CancelOrRefuseOnChooseCallback;
import com.baidu.lbs.xinlingshou.business.detail.confirm.ReplyRemindOrderConfirmItem;
import com.baidu.lbs.xinlingshou.model.OrderReplyElementItemMo;
import com.baidu.lbs.xinlingshou.widget.popwindow.BasePopWindow;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Popup version of the same reason picker, shown through BasePopWindow. Its callback gets
 * the chosen status and text, or a cancel.
 */
public class OrderClaimPopWindow extends BasePopWindow {
    /**
     * Checked at the start of each method here. When the runtime supports the method id,
     * ipc$dispatch receives the call and the local body is skipped, with createContentView
     * returning the dispatched result as its view.
     */
    private static transient  /* synthetic */ IpChange $ipChange;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Read by updateConfirmButton, where true enables confirm. Only row clicks set it true;
     * populateItems resets it to false.
     */
    private boolean hasSelection;
    private ComRecyclerViewAdapter<OrderReplyElementItemMo.StatusAndTextDTOListBean> adapter;
    private RecyclerView recyclerView;
    private TextView confirmButton;
    private ImageView closeButton;
    private TextView titleView;
    /**
     * Beans rebuilt by each setData: status is the map key, text is the value, and isSelect is the
     * row's drawn state.
     */
    private List<OrderReplyElementItemMo.StatusAndTextDTOListBean> items = new ArrayList<>();
    /**
     * -1 means no choice; otherwise it is the items index that confirm reports.
     */
    private int selectedIndex = -1;
    /**
     * This field belongs to each popup. The last setData call on a popup decides which
     * callback it reports to.
     */
    private CancelOrRefuseOnChooseCallback callback;
    /**
     * Row view of the last clicked choice, set and cleared together with selectedIndex.
     */
    private ReplyRemindOrderConfirmItem selectedItem = null;

    public OrderClaimPopWindow(Context mContext, View parent) {
        super(mContext, parent);
    }

    /**
     * Inflates the list layout, keeps the title, list, confirm and close views, and runs
     * setupListeners before returning, so the listeners and adapter exist before any setData call.
     */
    @Override
    protected View createContentView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-611887738")) {
            return (View) ipChange.ipc$dispatch("-611887738", new Object[]{this});
        }
        View viewContent = View.inflate(mContext, R.layout.view_popwindow_remind_order_reply, null);
        titleView = viewContent.findViewById(R.id.title_view);
        recyclerView = viewContent.findViewById(R.id.rv);
        confirmButton = viewContent.findViewById(R.id.confirm_button);
        closeButton = viewContent.findViewById(R.id.close_icon);
        setupListeners();
        return viewContent;
    }

    private void populateItems(String contentsStr, Map<String, String> contents) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "698864958")) {
            ipChange.ipc$dispatch("698864958", new Object[]{this, contentsStr, contents});
            return;
        }
        // Resets the choice and the list first, so each setData starts from the new map only. A
        // null map leaves an empty list.
        selectedIndex = -1;
        hasSelection = false;
        selectedItem = null;
        items.clear();
        if (contents == null) return;

        // set select item
        for (String key : contents.keySet()) {
            OrderReplyElementItemMo.StatusAndTextDTOListBean mo = new OrderReplyElementItemMo.StatusAndTextDTOListBean();
            mo.status = key;
            mo.text = contents.get(key);
            // An item is flagged when contentsStr equals the map value, and it becomes the
            // selected index. hasSelection stays at its reset value here, so confirm starts
            // disabled even if a row shows as selected.
            if (contentsStr != null && contentsStr.equals(mo.text)) {
                mo.isSelect = true;
                // items.size() taken before the add equals this bean's position, so a match on the
                // third map entry sets 2. If several values match, the last one wins.
                selectedIndex = items.size();
            }
            items.add(mo);
        }
    }

    /**
     * Sets a vertical, non-reversed layout manager, wires confirm and close, then creates the
     * adapter.
     */
    private void setupListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1331129809")) {
            ipChange.ipc$dispatch("-1331129809", new Object[]{this});
            return;
        }
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        confirmButton.setOnClickListener(new View.OnClickListener() {
            private static transient  /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "-627402712")) {
                    ipChange1.ipc$dispatch("-627402712", new Object[]{this, v});
                } else if (selectedIndex >= 0) {
                    OrderReplyElementItemMo.StatusAndTextDTOListBean item = items.get(selectedIndex);
                    dismiss();
                    callback.onNext(item.status, item.text);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            private static transient  /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "1657460743")) {
                    ipChange1.ipc$dispatch("1657460743", new Object[]{this, v});
                    return;
                }
                // onCancel runs before the popup is dismissed, whatever the current selection is.
                callback.onCancel();
                dismiss();
            }
        });
        setupAdapter();
    }

    private void setupAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "728781873")) {
            ipChange.ipc$dispatch("728781873", new Object[]{this});
            return;
        }
        // Every row uses a ReplyRemindOrderConfirmItem view. convert draws the bean's text and
        // isSelect flag and attaches a click handler bound to that row's position.
        adapter = new ComRecyclerViewAdapter<OrderReplyElementItemMo.StatusAndTextDTOListBean>(mContext, new ReplyRemindOrderConfirmItem(mContext)) {
            private static transient  /* synthetic */ IpChange $ipChange;

            @Override
            public void convert(ComViewHolder helper, OrderReplyElementItemMo.StatusAndTextDTOListBean data, int viewTypeId, final int position) {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "-1396502004")) {
                    ipChange1.ipc$dispatch("-1396502004", new Object[]{this, helper, data, Integer.valueOf(viewTypeId), Integer.valueOf(position)});
                    return;
                }
                ReplyRemindOrderConfirmItem item = (ReplyRemindOrderConfirmItem) helper.getmConvertView();
                ((ReplyRemindOrderConfirmItem) item).setContent(data.text, data.isSelect, false);

                item.setOnClickListener(new View.OnClickListener() {
                    private static transient  /* synthetic */ IpChange $ipChange;

                    @Override
                    public void onClick(View v) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "294019449")) {
                            ipChange2.ipc$dispatch("294019449", new Object[]{this, v});
                            return;
                        }
                        // A preselected row from populateItems counts here as well. Example: with
                        // row 1 preselected, tapping row 1 takes the second branch, so
                        // selectedIndex becomes -1 and row 1 is unflagged. Tapping row 3 instead
                        // unflags row 1, flags row 3 and sets hasSelection true.
                        if (selectedIndex == -1) {
                            hasSelection = true;
                            selectedIndex = position;
                            selectedItem = (ReplyRemindOrderConfirmItem) v;
                        } else if (selectedIndex == position) {
                            hasSelection = false;
                            selectedIndex = -1;
                            selectedItem = null;
                        } else {
                            hasSelection = true;
                            items.get(selectedIndex).isSelect = !items.get(selectedIndex).isSelect;
                            selectedIndex = position;
                            selectedItem = (ReplyRemindOrderConfirmItem) v;
                        }
                        // Runs in every branch, flagging the newly chosen row or unflagging a row
                        // tapped twice. The full refresh and updateConfirmButton then follow the
                        // new state.
                        items.get(position).isSelect = !items.get(position).isSelect;
                        adapter.notifyDataSetChanged();
                        updateConfirmButton();
                    }
                });
            }
        };
        // Replaces the layout manager from setupListeners with a default vertical
        // LinearLayoutManager. setData sets the adapter again after refilling items.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Binds a new choice set: stores the callback, sets the title, rebuilds items, hands them to
     * the adapter and refreshes the list and button. titleView and adapter are assigned in
     * createContentView, which must already have run.
     */
    public void setData(String title, CancelOrRefuseOnChooseCallback onChooseCallback, String contentsStr, Map<String, String> contents) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1639809767")) {
            ipChange.ipc$dispatch("1639809767", new Object[]{this, title, onChooseCallback, contentsStr, contents});
            return;
        }
        callback = onChooseCallback;
        titleView.setText(title);

        populateItems(contentsStr, contents);
        adapter.setGroup(items);
        recyclerView.setAdapter(adapter);
        updateConfirmButton();
        adapter.notifyDataSetChanged();
    }

    /**
     * Styles confirm from hasSelection: a blue drawable and enabled when true, a grey drawable and
     * disabled otherwise. The label is reset to the same fixed text each time.
     */
    private void updateConfirmButton() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1353367303")) {
            ipChange.ipc$dispatch("1353367303", new Object[]{this});
            return;
        } else if (hasSelection) {
            confirmButton.setBackground(mContext.getResources().getDrawable(R.drawable.btn_shape_bg_blue6));
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_ccccc));
            confirmButton.setEnabled(false);
        }
        confirmButton.setText("\u786e\u5b9a");
    }
}
