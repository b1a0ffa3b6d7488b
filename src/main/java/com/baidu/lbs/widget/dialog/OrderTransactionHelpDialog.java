/*
 * Builds a tip dialog whose OK button shows a string resource and whose content is a layout
 * inflated from a resource. All setup runs once, in the constructor, through init.
 */
package com.baidu.lbs.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.uilib.dialog.CustomTipDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Explain the income and cost in the order transaction.
 */
public class OrderTransactionHelpDialog extends CustomTipDialog {

    /**
     * Used by PatchProxy to check for a loaded replacement for init before its body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The lose customers explain.
     */
    private TextView mLoseCustomerExplain;
    /**
     * The income and cost explain.
     */
    private TextView mIncomeAndCostExplain;

    public OrderTransactionHelpDialog(Context context) {
        super(context);
        // Runs after super so that mContext and the OK view from CustomTipDialog already exist.
        init();
    }

    /**
     * Init the views.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6250, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6250, new Class[0], Void.TYPE);
        } else {
            getOkView().setText(mContext.getResources().getString(2131231484));
            // Inflated with a null parent, so the view gets its final layout parameters only when
            // setContent places it.
            View contentView = View.inflate(mContext, 2130903531, null);
            setContent(contentView);
        }
    }
}
