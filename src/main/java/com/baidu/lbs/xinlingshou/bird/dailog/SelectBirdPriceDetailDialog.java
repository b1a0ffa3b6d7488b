/*
 * Shows a bottom-anchored NiceDialog listing the delivery fee parts of one
 * PreCallCallBackModel.ProductsBean, titled from the product name. showBirdPriceDetail stores the
 * context and product, inflates and binds the layout, and fills the title and list in
 * setupContent. Only then does it close any earlier dialog and build and show a new one. The
 * dismiss listener clears product and dialog only when the dialog being dismissed is the current
 * one; the acknowledge row just closes the dialog.
 */
package com.baidu.lbs.xinlingshou.bird.dailog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * 费用明细
 *
 */
public class SelectBirdPriceDetailDialog {
    private static transient IpChange $ipChange;
    /**
     * Title text: the product's basicProductName, then a hyphen and a fixed suffix.
     */
    @BindView(R.id.tv_bird_price_dialog_title)
    TextView tvBirdPriceDialogTitle;
    /**
     * Lists product.subDeliveryFees through the adapter built in setupContent.
     */
    @BindView(R.id.lvsv_bird_run_price_list)
    ListViewWithScrollView lvsvBirdRunPriceList;
    @BindView(R.id.tv_call_bird)
    TextView tvCallBird;
    /**
     * Its click listener only closes the dialog.
     */
    @BindView(R.id.ll_bird_price_i_known)
    LinearLayout llBirdPriceIKnown;

    /**
     * Read in setupContent and set back to null when the current dialog is dismissed.
     */
    private PreCallCallBackModel.ProductsBean product;

    /**
     * The dialog currently shown by this instance, or null after its own dismiss listener has run.
     */
    private NiceDialog dialog;
    private Context context;
    private BirdPriceDetailAdapter adapter;

    /**
     * product must be non-null, because setupContent reads its name and fee list.
     */
    public void showBirdPriceDetail(Context context, PreCallCallBackModel.ProductsBean product) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1390021088")) {
            change.ipc$dispatch("-1390021088", new Object[]{this, context, product});
            return;
        }
        this.context = context;
        this.product = product;
        View view = View.inflate(this.context, R.layout.dialog_bird_price_detail, null);
        // Must run before setupContent, which writes to the bound title, list and acknowledge row.
        ButterKnife.bind(this, view);
        setupContent(view);
        ViewHolder holder = new ViewHolder(view);
        // Closes any earlier dialog only after the new content is set up, so setupContent has
        // already read product by this point.
        dismissDialog();
        dialog = NiceDialog.newDialog(this.context).setContentHolder(holder).setCancelable(true)
                .setContentBackgroundResource(2131100582).setOnDismissListener(new OnDismissListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onDismiss(NiceDialog niceDialog) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-145595892")) {
                    change.ipc$dispatch("-145595892", new Object[]{this, niceDialog});
                    return;
                }
                // Dismissals of a dialog that has since been replaced are ignored, so the newer
                // dialog's state is kept.
                if (SelectBirdPriceDetailDialog.this.dialog != niceDialog) {
                    return;
                }
                SelectBirdPriceDetailDialog.this.product = null;
                // Calls dismiss again only if the dialog still reports that it is showing.
                if (SelectBirdPriceDetailDialog.this.dialog != null && SelectBirdPriceDetailDialog.this.dialog.isShowing()) {
                    SelectBirdPriceDetailDialog.this.dialog.dismiss();
                }
                SelectBirdPriceDetailDialog.this.dialog = null;
            }
        }).setPadding(0, 0, 0, 0).setGravity(Gravity.BOTTOM).create();
        dialog.show();
    }

    private void setupContent(View dialog) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "175687969")) {
            change.ipc$dispatch("175687969", new Object[]{this, dialog});
            return;
        }
        // A null basicProductName still produces a title, because string concatenation turns null
        // into text.
        tvBirdPriceDialogTitle.setText(product.basicProductName + "-\u8d39\u7528\u660e\u7ec6");
        // The adapter gets the product's fee list itself; a null or empty list just gives an empty
        // list view.
        adapter = new BirdPriceDetailAdapter(context, product.subDeliveryFees);
        lvsvBirdRunPriceList.setAdapter(adapter);
        llBirdPriceIKnown.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1263849452")) {
                    change.ipc$dispatch("1263849452", new Object[]{this, view});
                    return;
                }
                SelectBirdPriceDetailDialog.this.dismissDialog();
            }
        });
        // 内容高度不超过屏幕高度的 86.2%
        int showHeight = (int) (DisplayUtils.getDisplayHeight() * 0.862);
        // Posted so that the measured height is known when it runs. Example: with a display height
        // of 1000 the cap is 862, so content measuring 900 gets a fixed height of 862, while
        // content measuring 500 wraps its content.
        dialog.post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "39853125")) {
                    change1.ipc$dispatch("39853125", new Object[]{this});
                    return;
                }
                if (dialog.getMeasuredHeight() < showHeight) {
                    dialog.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    // -1 is MATCH_PARENT, so the width is the same in both branches and only the
                    // height changes.
                    dialog.setLayoutParams(new FrameLayout.LayoutParams(-1, showHeight));
                }
            }
        });
    }

    /**
     * Does nothing when there is no dialog or it is not showing. The dismiss listener clears the
     * field afterwards.
     */
    private void dismissDialog() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-761610623")) {
            change.ipc$dispatch("-761610623", new Object[]{this});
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
}
