package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import android.content.Context;
import android.view.View;

import com.baidu.lbs.manager.OrderOptionReasonManager;
import com.baidu.lbs.net.type.OrderOptionElementItem;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs.SingleTextView;
import com.baidu.lbs.widget.popwindow.popwindow_list.PopWindowList;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup list of reject-refund reasons anchored to mAnchor. A click passes the chosen reason string
 * to the registered listener and closes the popup.
 */
public class DialogRejectRefundSimple {
    private Context mContext;
    private View mAnchor;
    private PopWindowList<SingleTextView, String> mPopWindow;
    OnClickItemListener listener;

    public DialogRejectRefundSimple(Context context, View anchor) {

        mContext = context;
        mAnchor = anchor;
        init();
    }

    private void init() {
        mPopWindow = new PopWindowList<SingleTextView, String>(mContext, mAnchor) {

            @Override
            public void onItemClick(int position) {
                // The string comes from the displayed reason list at the clicked position. register must
                // be called before any click, because listener is used without a null check.
                listener.onClickCustomItem(getData().get(position));
                dismiss();
            }
        };

        mPopWindow.setData(parseData(OrderOptionReasonManager.getInstance()
                .getApplyCancelRefuseReasonArray()));
    }

    /**
     * Collects the text of each reason item in order. Null or empty input returns null, not an
     * empty list.
     */
    private List<String> parseData(List<OrderOptionElementItem> reasons) {
        List<String> contents = null;
        if (reasons == null || reasons.size() == 0) {
            return null;
        } else {
            contents = new ArrayList<String>();
            for (int i = 0; i < reasons.size(); i++) {
                contents.add(reasons.get(i).text);
            }
        }
        return contents;
    }

    public void dismiss() {
        mPopWindow.dismiss();
    }

    public void register(OnClickItemListener listener) {
        this.listener = listener;
    }

    public void show() {
        mPopWindow.show();
    }

    public interface OnClickItemListener {
        void onClickCustomItem(String result);
    }

}
