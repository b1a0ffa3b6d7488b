/*
 * Shows a bottom-anchored NiceDialog that lists reason options built from a map, lets the user
 * choose one row by tapping, and reports the choice or a cancel to a callback. showDialog drives
 * the flow: it stores the context, inflates the layout, and lets initViews find the views and
 * chain into setupListeners and setupAdapter. It then builds the dialog, fills items from the map
 * and shows it. The rows, the confirm button and the close icon share items, selectedIndex and
 * hasSelection, and each row click rewrites those fields and refreshes both the list and the
 * button. Confirm passes the chosen entry's key and value to onNext, close calls onCancel, and
 * both then dismiss the dialog.
 */
package com.baidu.lbs.xinlingshou.business.card.claim.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComViewHolder;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplyClaimReasonDialog {
    /**
     * Checked at the top of every method here. When the runtime reports support for the method's
     * id string, the call goes to ipc$dispatch with the receiver and arguments, and the body below
     * is skipped.
     */
    private static transient  /* synthetic */ IpChange $ipChange;
    /**
     * Each instance keeps its own callback. The callback passed to this instance's showDialog
     * receives onNext and onCancel from this dialog.
     */
    private CancelOrRefuseOnChooseCallback callback;
    private RecyclerView.LayoutManager layoutManager;
    private Context context;
    /**
     * Read by updateConfirmButton, where true enables confirm. populateItems sets it when the
     * preselected text matches a value. Row clicks keep it true exactly while selectedIndex is not
     * -1.
     */
    private boolean hasSelection;
    private ComRecyclerViewAdapter<OrderReplyElementItemMo.StatusAndTextDTOListBean> adapter;
    private NiceDialog dialog;
    private RecyclerView recyclerView;
    private TextView confirmButton;
    private ImageView closeButton;
    private TextView titleView;
    /**
     * Holds one bean per map entry, in the map's iteration order. status is the key, text is the
     * value, and isSelect is whether the row is drawn as chosen. Each showDialog clears and
     * refills it.
     */
    private List<OrderReplyElementItemMo.StatusAndTextDTOListBean> items = new ArrayList<>();
    /**
     * Index into items of the chosen row, or -1 for none. Confirm does nothing while it is -1.
     */
    private int selectedIndex = -1;
    /**
     * Row view of the last clicked choice, set and cleared together with selectedIndex by the row
     * click handler.
     */
    private ReplyRemindOrderConfirmItem selectedItem = null;

    public void showDialog(Context context, String title, CancelOrRefuseOnChooseCallback onChooseCallback, String contentsStr, Map<String, String> contents) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1980107467")) {
            ipChange.ipc$dispatch("1980107467", new Object[]{this, context, title, onChooseCallback, contentsStr, contents});
            return;
        }
        // Stored before initViews because setupListeners and setupAdapter build the layout manager
        // and adapter from this context, and updateConfirmButton later reads its resources.
        this.context = context;
        View viewContent = View.inflate(context, R.layout.view_popwindow_remind_order_reply, null);
        initViews(viewContent);
        // The dialog is cancelable, has zero padding and bottom gravity, and its dismiss listener
        // clears the dialog field.
        dialog = NiceDialog.newDialog(context)
                .setContentHolder(new ViewHolder(viewContent))
                .setCancelable(true)
                .setContentBackgroundResource(2131100582)
                .setOnDismissListener(new OnDismissListener() {
                    private static transient  /* synthetic */ IpChange $ipChange;

                    @Override
                    public void onDismiss(NiceDialog dialog) {
                        IpChange ipChange1 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange1, "-2020665378")) {
                            ipChange1.ipc$dispatch("-2020665378", new Object[]{this, dialog});
                            return;
                        }
                        // Dismisses the stored dialog if it still reports showing, then clears the
                        // field so that later dismissDialog calls see null and return at once.
                        if (ApplyClaimReasonDialog.this.dialog != null && ApplyClaimReasonDialog.this.dialog.isShowing()) {
                            ApplyClaimReasonDialog.this.dialog.dismiss();
                        }
                        ApplyClaimReasonDialog.this.dialog = null;
                    }
                })
                .setPadding(0, 0, 0, 0)
                .setGravity(Gravity.BOTTOM)
                .create();
        // At this point the dialog field holds the instance just built and not yet shown, so this
        // only dismisses it if it already reports showing.
        dismissDialog();
        callback = onChooseCallback;
        this.titleView.setText(title);

        // Order matters here. populateItems resets the selection and rebuilds items, setGroup
        // hands that list to the adapter, and updateConfirmButton reads the hasSelection that
        // populateItems just set, all before show.
        populateItems(contentsStr, contents);
        adapter.setGroup(items);
        recyclerView.setAdapter(adapter);
        updateConfirmButton();
        adapter.notifyDataSetChanged();
        dialog.show();
    }

    /**
     * Styles confirm from hasSelection: a blue drawable and enabled when a row is chosen, a grey
     * drawable and disabled otherwise. The label is set to the same fixed text either way. It runs
     * after each fill and after each row click.
     */
    private void updateConfirmButton() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1743504922")) {
            ipChange.ipc$dispatch("1743504922", new Object[]{this});
            return;
        } else if (hasSelection) {
            confirmButton.setBackground(context.getResources().getDrawable(R.drawable.btn_shape_bg_blue6));
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_ccccc));
            confirmButton.setEnabled(false);
        }
        confirmButton.setText("\u786e\u5b9a");
    }

    private void populateItems(String contentsStr, Map<String, String> contents) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "93737425")) {
            ipChange.ipc$dispatch("93737425", new Object[]{this, contentsStr, contents});
            return;
        }
        // Clears the previous choice first, so a reused instance never keeps an index into the old
        // list.
        selectedIndex = -1;
        hasSelection = false;
        selectedItem = null;
        items.clear();
        // A null map leaves an empty list with nothing chosen, so confirm stays disabled.
        if (contents == null) {
            return;
        }
        int index = 0;

        // set select item
        for (String key : contents.keySet()) {
            OrderReplyElementItemMo.StatusAndTextDTOListBean mo = new OrderReplyElementItemMo.StatusAndTextDTOListBean();
            mo.status = key;
            mo.text = contents.get(key);
            // contentsStr is compared with the value, not the key, and must not be null since
            // equals is called on it. Example: contents {A=late, B=damaged}, iterated in that
            // order, with contentsStr "damaged" gives items [A/late, B/damaged], selectedIndex 1
            // and hasSelection true. If several values match, each is flagged but selectedIndex
            // keeps the last.
            if (contentsStr.equals(mo.text)) {
                selectedIndex = index;
                hasSelection = true;
                mo.isSelect = true;
            }
            index++;
            items.add(mo);
        }
    }

    /**
     * Caps the content view's height, finds the title, list, confirm and close views, and then
     * wires their listeners through setupListeners.
     */
    private void initViews(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-79211277")) {
            ipChange.ipc$dispatch("-79211277", new Object[]{this, view});
            return;
        }
        // The cap is 86.2% of the display height. Example: a display height of 2000 gives 1724.
        int showHeight = (int) (DisplayUtils.getDisplayHeight() * 0.862);
        //\u9650\u9AD8  \u540E\u70B9\u51FB\u7684\u4E0D\u4F1A\u635F\u5931\u5927\u90E8\u5206\u5BBD\u9AD8\u5C31\u662FMeasuredHeight
        view.post(new Runnable() {
            private static transient  /* synthetic */ IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "136187670")) {
                    ipChange1.ipc$dispatch("136187670", new Object[]{this});
                    return;
                }
                if (view.getMeasuredHeight() < showHeight) {
                    view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, showHeight));
                }
            }
        });
        titleView = view.findViewById(R.id.title_view);
        recyclerView = view.findViewById(R.id.rv);
        confirmButton = view.findViewById(R.id.confirm_button);
        closeButton = view.findViewById(R.id.close_icon);
        // setupListeners also creates the adapter, so it exists before showDialog fills and binds
        // items.
        setupListeners();
    }

    private void setupListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-223009918")) {
            ipChange.ipc$dispatch("-223009918", new Object[]{this});
            return;
        }
        // The list is vertical and not reversed.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        confirmButton.setOnClickListener(new View.OnClickListener() {
            private static transient  /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "1739375033")) {
                    ipChange1.ipc$dispatch("1739375033", new Object[]{this, v});
                } else if (selectedIndex >= 0) {
                    OrderReplyElementItemMo.StatusAndTextDTOListBean item = items.get(selectedIndex);
                    dismissDialog();
                    callback.onNext(item.status, item.text);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            private static transient  /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "-270728808")) {
                    ipChange1.ipc$dispatch("-270728808", new Object[]{this, v});
                    return;
                }
                // onCancel is called first and fires whatever the current selection is; the dialog
                // is dismissed after it.
                callback.onCancel();
                dismissDialog();
            }
        });
        setupAdapter();
    }

    private void setupAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2023881724")) {
            ipChange.ipc$dispatch("-2023881724", new Object[]{this});
            return;
        }
        // Every row uses a ReplyRemindOrderConfirmItem view. convert draws the bean's text and
        // isSelect flag and attaches a click handler that captures that row's position.
        adapter = new ComRecyclerViewAdapter<OrderReplyElementItemMo.StatusAndTextDTOListBean>(context, new ReplyRemindOrderConfirmItem(context)) {
            private static transient  /* synthetic */ IpChange $ipChange;

            @Override
            public void convert(ComViewHolder helper, OrderReplyElementItemMo.StatusAndTextDTOListBean data, int viewTypeId, final int position) {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "1964399581")) {
                    ipChange1.ipc$dispatch("1964399581", new Object[]{this, helper, data, Integer.valueOf(viewTypeId), Integer.valueOf(position)});
                    return;
                }
                ReplyRemindOrderConfirmItem item = (ReplyRemindOrderConfirmItem) helper.getmConvertView();
                ((ReplyRemindOrderConfirmItem) item).setContent(data.text, data.isSelect, false);
                item.setOnClickListener(new View.OnClickListener() {
                    private static transient  /* synthetic */ IpChange $ipChange;

                    @Override
                    public void onClick(View v) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-1565234486")) {
                            ipChange2.ipc$dispatch("-1565234486", new Object[]{this, v});
                            return;
                        }
                        // Tapping toggles the choice. Example: with no choice, tapping row 2 sets
                        // selectedIndex 2 and flags row 2. Tapping row 2 again returns
                        // selectedIndex to -1 and unflags it. Tapping row 0 while row 2 is chosen
                        // unflags row 2, sets selectedIndex 0 and flags row 0.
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
                            // Unflags the previous row so it is no longer drawn as chosen once the
                            // new row is flagged below.
                            items.get(selectedIndex).isSelect = !items.get(selectedIndex).isSelect;
                            selectedIndex = position;
                            selectedItem = (ReplyRemindOrderConfirmItem) v;
                        }
                        // Runs in all three branches. It flags a newly chosen row or unflags a row
                        // tapped a second time; the full refresh then redraws both changed rows,
                        // and the button follows hasSelection.
                        items.get(position).isSelect = !items.get(position).isSelect;
                        adapter.notifyDataSetChanged();
                        updateConfirmButton();
                    }
                });
            }
        };
        // Replaces the vertical layout manager from setupListeners with a default
        // LinearLayoutManager, which is also vertical. showDialog sets this adapter again after
        // filling it.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Sizes the first character of text at firstSize and the rest at restSize, both in dip because
     * the spans get true. text needs at least one character, since the first span covers index 0
     * to 1.
     */
    private void setSpannedText(TextView tv, String text, int firstSize, int restSize) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1839529438")) {
            ipChange.ipc$dispatch("1839529438", new Object[]{this, tv, text, Integer.valueOf(firstSize), Integer.valueOf(restSize)});
            return;
        }
        SpannableString styledText = new SpannableString(text);
        styledText.setSpan(new AbsoluteSizeSpan(firstSize, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new AbsoluteSizeSpan(restSize, true), 1, styledText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(styledText);
    }

    /**
     * Returns when no dialog is held, and dismisses the held dialog only if it is showing.
     */
    private void dismissDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "74250963")) {
            ipChange.ipc$dispatch("74250963", new Object[]{this});
            return;
        }
        if (dialog == null) {
            return;
        }

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
