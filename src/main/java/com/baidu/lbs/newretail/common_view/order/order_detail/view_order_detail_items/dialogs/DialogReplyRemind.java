/*
 * Shows an anchored pop-up list for replying to a reminder, filled with the reply texts held by
 * OrderOptionReasonManager. init runs once in the constructor, so the list reflects the manager's
 * data at construction time, and later changes need a new instance. Picking a row is handled by
 * DialogReplyRemindPopWindow, which only closes the pop-up.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs;

import android.content.Context;
import android.view.View;

import com.baidu.lbs.manager.OrderOptionReasonManager;
import com.baidu.lbs.net.type.OrderOptionElementItem;
import com.baidu.lbs.newretail.common_view.order.order_detail.PresenterOrderDetail;
import com.baidu.lbs.widget.popwindow.popwindow_list.PopWindowList;
import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;

public class DialogReplyRemind {
    private PresenterOrderDetail mPresneter;
    private Context mContext;
    private View mAnchor;
    private PopWindowList<SingleTextView, String> mPopWindow;
    private String[] mReasons;

    public DialogReplyRemind(Context context, View anchor, PresenterOrderDetail presenterOrderDetail) {
        mContext = context;
        mAnchor = anchor;
        mPresneter = presenterOrderDetail;
        init();
    }

    public void show() {
        mPopWindow.show();
    }

    public void dismiss() {
        mPopWindow.dismiss();
    }


    private void init() {
        mReasons = mContext.getResources().getStringArray(R.array.reply_remind);
        mPopWindow = new DialogReplyRemindPopWindow(this, mContext, mAnchor);
        mPopWindow.setTitle("回复催单");
        // The option list is read from the singleton manager at this moment and is not refreshed
        // by show.
        mPopWindow.setData(parseData(OrderOptionReasonManager.getInstance().getRemindReplyMsgArray()));
    }

    private List<String> parseData(List<OrderOptionElementItem> remindReplyMsgArray) {
        // Null or empty input yields null rather than an empty list, so the pop-up receives null
        // when no reply texts are loaded.
        if (remindReplyMsgArray == null || remindReplyMsgArray.size() == 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < remindReplyMsgArray.size(); i++) {
            // Keeps only each element's text, in the same order, so positions in the pop-up match
            // indexes in the manager's array.
            list.add(remindReplyMsgArray.get(i).text);
        }

        return list;
    }
}
