/*
 * Shows a popup with a vertical list of claim log entries under a fixed title. createContentView()
 * inflates the layout, binds the title, list and close views, and wires a linear adapter before
 * returning the root as popup content. setData() then hands a non-empty list to that adapter, and
 * tapping the close text dismisses the popup.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.component.adapter.ClaimLogPopAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.widget.popwindow.BasePopWindow;
import com.valravel.ebai.baselib.model.OrderInfo;

import java.util.List;

public class DetailClaimLogPopWindow extends BasePopWindow {

    private TextView titleTv;
    private RecyclerView recyclerView;
    private TextView closeTv;
    private ClaimLogPopAdapter adapter;
    private RecyclerView.LayoutManager mLayoutManager;

    public DetailClaimLogPopWindow(Context context, View parent) {
        super(context, parent);
    }

    @Override
    protected View createContentView() {
        // Inflated without a parent, so the root is returned unattached for the popup to host.
        View view = View.inflate(mContext, R.layout.view_popwindow_recycleview, null);
        titleTv = (TextView) view.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        closeTv = (TextView) view.findViewById(R.id.tv_close);
        initView();
        return view;
    }

    private void initView() {
        adapter = new ClaimLogPopAdapter(mContext);
        // Vertical, not reversed, so the first entry of the list is drawn at the top.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        titleTv.setText("索赔日志");
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A null or empty list is ignored, so the adapter keeps whatever rows it already had.
     */
    public void setData(List<OrderInfo.OrderBasic.CompensationFeed.FeedList> datas) {
        if (!CollectionUtil.isEmpty(datas)) {
            adapter.setData(datas);
        }
    }

}
