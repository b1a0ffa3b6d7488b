/*
 * Cancel-button listener for a CustomDialog2 opened by ViewSimpleCardButton; it keeps a reference
 * to that button, but its onCancelClick is empty, so pressing cancel starts no order action.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import android.view.View;

import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCancelClickListener;
import com.meituan.robust.ChangeQuickRedirect;

public class ViewSimpleCardButton$33 implements OnCancelClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ViewSimpleCardButton this$0;

    ViewSimpleCardButton$33(ViewSimpleCardButton this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCancelClick(CustomDialog2 dialog, View v) {
    }
}
