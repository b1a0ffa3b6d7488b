/*
 * Pop-up list of SingleTextView rows for DialogReplyRemind, where choosing any row, whatever its
 * position, just closes the pop-up.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs;

import android.content.Context;
import android.view.View;

import com.baidu.lbs.widget.popwindow.popwindow_list.PopWindowList;

public class DialogReplyRemindPopWindow extends PopWindowList<SingleTextView, String> {
    final DialogReplyRemind dialog;


    /**
     * Created by DialogReplyRemind with that dialog's own context and anchor view.
     */
    DialogReplyRemindPopWindow(DialogReplyRemind dialog, Context mContext, View mAnchor) {
        super(mContext, mAnchor);
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        dismiss();
    }
}
