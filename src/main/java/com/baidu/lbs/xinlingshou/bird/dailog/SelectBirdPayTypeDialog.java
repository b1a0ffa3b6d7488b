/*
 * Shows a bottom-anchored NiceDialog that lists the payment methods of a PreCallCallBackModel,
 * marks the tapped entry as the only selected one and reports it to the caller. showBirdPayType
 * closes any dialog this instance still shows, stores the context, model and listener, inflates
 * the layout and binds its views, then wires the list and cancel row in setupContent before
 * building and showing the dialog. The click handlers and the dismiss listener share the dialog
 * and callBackModel fields. The dismiss listener clears those fields only when the dialog being
 * dismissed is still the current one.
 */
package com.baidu.lbs.xinlingshou.bird.dailog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.bird.PreCallCallBackModel;
import com.baidu.lbs.xinlingshou.widget.ListViewWithScrollView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.DisplayUtils;

/**
 * 支付方式选择弹窗
 *
 */
public class SelectBirdPayTypeDialog {
    /**
     * Read at the start of every method here: when AndroidInstantRuntime.support accepts it for
     * that method's key, the call goes to ipc$dispatch with the receiver and arguments, and the
     * method body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Filled by ButterKnife.bind; setupContent gives it a click listener that only closes the
     * dialog.
     */
    @BindView(R.id.ll_bird_pay_cancel)
    LinearLayout llBirdPayCancel;
    /**
     * Shows one row per entry of callBackModel.paymentMethods through the adapter built in
     * setupContent.
     */
    @BindView(R.id.lvsv_bird_pay_type_list)
    ListViewWithScrollView lvsvBirdPayTypeList;

    /**
     * May be null; the item click checks it before calling onSelectPayType.
     */
    private OnSelectPayTypeListener listener;
    private Context context;
    /**
     * The dialog currently shown by this instance, or null once its own dismiss listener has run.
     */
    private NiceDialog dialog;
    /**
     * Set on each show and cleared to null when the current dialog is dismissed, so clicks after
     * that skip the selection loop.
     */
    private PreCallCallBackModel callBackModel;

    private BirdPayTypeAdapter adapter;

    /**
     * callBackModel must be non-null, because setupContent reads its paymentMethods to build the
     * adapter.
     */
    public void showBirdPayType(Context context, PreCallCallBackModel callBackModel, OnSelectPayTypeListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1203408915")) {
            change.ipc$dispatch("1203408915", new Object[]{this, context, callBackModel, listener});
            return;
        }
        // Runs before the new model and listener are stored. If the old dialog's dismiss handling
        // runs right away, it cannot wipe the values set below; if it runs later, the identity
        // check in onDismiss stops it.
        dismissDialog();
        this.context = context;
        this.callBackModel = callBackModel;
        this.listener = listener;
        View view = View.inflate(this.context, R.layout.dialog_bird_pay_type, null);
        // Must precede setupContent, which uses the list and cancel views that this call fills in.
        ButterKnife.bind(this, view);
        setupContent(view);
        ViewHolder holder = new ViewHolder(view);
        // Cancelable and with no padding, so a back press or outside touch also ends in onDismiss.
        dialog = NiceDialog.newDialog(this.context).setContentHolder(holder).setCancelable(true)
                .setContentBackgroundResource(2131100582).setOnDismissListener(new OnDismissListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onDismiss(NiceDialog niceDialog) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-690717804")) {
                    change.ipc$dispatch("-690717804", new Object[]{this, niceDialog});
                    return;
                }
                // A late dismissal of an older dialog must not clear the state of the one that
                // replaced it.
                if (niceDialog != SelectBirdPayTypeDialog.this.dialog) {
                    return;
                }
                SelectBirdPayTypeDialog.this.callBackModel = null;
                // Calls dismiss again only if the dialog still reports that it is showing.
                if (SelectBirdPayTypeDialog.this.dialog != null && SelectBirdPayTypeDialog.this.dialog.isShowing()) {
                    SelectBirdPayTypeDialog.this.dialog.dismiss();
                }
                SelectBirdPayTypeDialog.this.dialog = null;
            }
        }).setPadding(0, 0, 0, 0).setGravity(Gravity.BOTTOM).create();
        dialog.show();
    }

    private void setupContent(View dialog) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "93649577")) {
            change.ipc$dispatch("93649577", new Object[]{this, dialog});
            return;
        }
        // The adapter gets the model's list itself, so the selected flags set in the click handler
        // are the values it reads.
        adapter = new BirdPayTypeAdapter(context, callBackModel.paymentMethods);
        lvsvBirdPayTypeList.setAdapter(adapter);
        lvsvBirdPayTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1989465300")) {
                    change.ipc$dispatch("-1989465300", new Object[]{this, parent, view, position, id});
                    return;
                }
                // 仅选中点击的那一项，并通知回调
                if (SelectBirdPayTypeDialog.this.callBackModel != null
                        && SelectBirdPayTypeDialog.this.callBackModel.paymentMethods != null
                        && SelectBirdPayTypeDialog.this.callBackModel.paymentMethods.size() > 0) {
                    // Example with three methods and position 1: index 0 is set false, index 1 is
                    // set true and the listener is called once, then index 2 is set false. Because
                    // the listener runs inside the loop, entries after the clicked one still hold
                    // their old flags at that moment.
                    for (int index = 0; index < SelectBirdPayTypeDialog.this.callBackModel.paymentMethods.size(); index++) {
                        if (index == position) {
                            SelectBirdPayTypeDialog.this.callBackModel.paymentMethods.get(index).selected = true;
                            if (SelectBirdPayTypeDialog.this.listener != null) {
                                SelectBirdPayTypeDialog.this.listener.onSelectPayType(SelectBirdPayTypeDialog.this.callBackModel,
                                        SelectBirdPayTypeDialog.this.callBackModel.paymentMethods.get(index));
                            }
                        } else {
                            SelectBirdPayTypeDialog.this.callBackModel.paymentMethods.get(index).selected = false;
                        }
                    }
                }
                // Closes the dialog on every click, even when the model was null or empty and
                // nothing was selected.
                SelectBirdPayTypeDialog.this.dismissDialog();
            }
        });
        // Cancel only closes the dialog, without calling the listener or changing any selected
        // flag.
        llBirdPayCancel.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1025995453")) {
                    change.ipc$dispatch("-1025995453", new Object[]{this, view});
                    return;
                }
                SelectBirdPayTypeDialog.this.dismissDialog();
            }
        });
        // 内容高度不超过屏幕高度的 86.2%
        int showHeight = (int) (DisplayUtils.getDisplayHeight() * 0.862);
        // Posted so that it runs after the root view has been measured. Example: with a display
        // height of 2000 the limit is 1724, so content measuring 1800 gets a fixed height of 1724,
        // while content measuring 1200 wraps its content.
        dialog.post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "-1407003442")) {
                    change1.ipc$dispatch("-1407003442", new Object[]{this});
                    return;
                }
                if (dialog.getMeasuredHeight() < showHeight) {
                    dialog.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    // -1 is MATCH_PARENT, so the width matches the wrap-content branch and only
                    // the height is capped.
                    dialog.setLayoutParams(new FrameLayout.LayoutParams(-1, showHeight));
                }
            }
        });
    }

    /**
     * Does nothing when there is no dialog or it is not showing. The field is not cleared here;
     * the dismiss listener does that.
     */
    private void dismissDialog() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "315474441")) {
            change.ipc$dispatch("315474441", new Object[]{this});
            return;
        }
        NiceDialog dialog = this.dialog;
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    /**
     * Called once per item click, with the whole model and the entry that was tapped.
     */
    public interface OnSelectPayTypeListener {
        public void onSelectPayType(PreCallCallBackModel callBackModel, PreCallCallBackModel.PaymentMethodsBean payType);
    }
}
