/*
 * Shows tab models as rows in a dialog list and forwards row clicks to a listener. The row whose
 * tabType equals the current tab type is drawn selected and bold, and every other row is drawn
 * unselected and normal. Callers move the highlight with refreshTabType, which rebinds every row.
 */
package com.baidu.lbs.xinlingshou.business.home.rnorder.deal.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.rnorder.TabEnumUtils;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.niceuilib.bq_adapter.BaseViewHolder;

public class OrderDealDialogAdapter extends BaseQuickAdapter<TabEnumUtils.TabModel, BaseViewHolder> {

    /**
     * Overwritten on every convert call, so this and textView only hold the views of the row bound
     * most recently.
     */
    RelativeLayout rvRoot;

    TextView textView;

    private String currentTabType;

    public OrderDealDialogAdapter(String currentTabType) {
        super(R.layout.item_order_deal_dialog);

        this.currentTabType = currentTabType;
    }

    public void refreshTabType(String tabType) {
        this.currentTabType = tabType;

        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final TabEnumUtils.TabModel item) {
        rvRoot = helper.getView(R.id.tl_item_container);
        textView = helper.getView(R.id.tv_item_title);
        textView.setText(item.tabName);

        // currentTabType must be non-null or this throws; item.tabType may be null and then simply
        // fails to match.
        if (currentTabType.equals(item.tabType)) {
            rvRoot.setSelected(true);
            textView.setSelected(true);
            textView.setTypeface(null, Typeface.BOLD);
        } else {
            rvRoot.setSelected(false);
            textView.setSelected(false);
            textView.setTypeface(null, Typeface.NORMAL);
        }

        rvRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click does nothing until setOnItemClickListener is called; the selected state
                // of rows changes only after refreshTabType.
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(item);
                    ((TextView) helper.getView(R.id.tv_item_title)).setTypeface(null, Typeface.BOLD);
                }
            }
        });

    }

    public interface onItemClickListener {
        void onItemClick(TabEnumUtils.TabModel item);
    }

    public onItemClickListener onItemClickListener;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
