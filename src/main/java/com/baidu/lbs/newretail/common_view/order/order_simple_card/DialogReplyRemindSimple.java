/*
 * Shows a titled popup list anchored to a view, with one row for each remind-reply message held by
 * OrderOptionReasonManager. When a row is tapped, the matching item's status and text go to the
 * registered listener and the popup closes. init runs once from the constructor and builds the
 * rows a single time, but each tap reads the manager's list again. If that list changes after
 * construction, the rows shown and the item looked up on a tap can differ.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.view.View;

import com.baidu.lbs.manager.OrderOptionReasonManager;
import com.baidu.lbs.net.type.OrderOptionElementItem;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs.SingleTextView;
import com.baidu.lbs.widget.popwindow.popwindow_list.PopWindowList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class DialogReplyRemindSimple {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PopWindowList<SingleTextView, String> mPopWindow;
    private Context mContext;
    private View mAnchor;
    private String[] mReasons;

    public DialogReplyRemindSimple(Context context, View anchor) {
        this.mContext = context;
        this.mAnchor = anchor;
        init();
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2682, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2682, new Class[0], Void.TYPE);
        } else {
            // mPopWindow is always non-null here because init created it in the constructor.
            mPopWindow.show();
        }
    }

    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2683, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2683, new Class[0], Void.TYPE);
        } else {
            mPopWindow.dismiss();
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2684, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2684, new Class[0], Void.TYPE);
            return;
        }
        mReasons = mContext.getResources().getStringArray(R.array.remind_reply_array);
        mPopWindow = new PopWindowList<SingleTextView, String>(mContext, mAnchor) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2681, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2681, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                // position indexes the manager's list as it is at tap time and is read twice, once
                // for status and once for text; the listener must already be registered.
                listener.onClickCustomItem(OrderOptionReasonManager.getInstance().getRemindReplyMsgArray().get(position).status,OrderOptionReasonManager.getInstance().getRemindReplyMsgArray().get(position).text);
                // Closes the popup only after the listener has been notified.
                dismiss();
            }
        };
        mPopWindow.setTitle("回复催单");
        // parseData keeps list order, so row i on screen corresponds to item i in the manager's
        // list.
        mPopWindow.setData(parseData(OrderOptionReasonManager.getInstance().getRemindReplyMsgArray()));

    }

    /**
     * Maps each item to its text in order and returns null rather than an empty list when the
     * input is null or empty.
     */
    private List<String> parseData(List<OrderOptionElementItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 2685, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 2685, new Class[]{List.class}, List.class);
        }
        if (list != null && list.size() != 0) {
            List<String> result = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                result.add(list.get(i).text);
            }
            return result;

        } else {
            return null;
        }
    }

    OnClickItemListener listener;

    /**
     * Replaces any previously registered listener; only one is held at a time.
     */
    public void register(OnClickItemListener listener) {
        this.listener = listener;
    }

    public interface OnClickItemListener {
        void onClickCustomItem(String status, String message);
    }
}
