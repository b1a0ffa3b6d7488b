/*
 * Binds one discount group in the popup: title, optional notice, divider and a nested list of
 * detail rows. It reads its group from the outer adapter's discount_list by position on each bind.
 * Each holder owns one inner adapter that is refilled every time.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods;

import com.baidu.lbs.xinlingshou.R;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShopOtherDiscountsAdapter$ItemHolder extends RecyclerView.ViewHolder
{
    public static ChangeQuickRedirect changeQuickRedirect;
    final ShopOtherDiscountsAdapter outerAdapter;
    View line;
    TextView tv_notice;
    TextView tv_title;
    RecyclerView recyclerView;
    ShopOtherDiscountsItemAdapter adapter;

    /**
     * The inner adapter and its LinearLayoutManager are built once per holder, so a recycled
     * holder reuses them and only swaps data in bindView.
     */
    public ShopOtherDiscountsAdapter$ItemHolder(ShopOtherDiscountsAdapter outerAdapter, View itemView) {
        
        super(itemView);
        this.outerAdapter = outerAdapter;
        line = itemView.findViewById(R.id.line);
        tv_notice = (TextView) itemView.findViewById(R.id.tv_notice);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        adapter = new ShopOtherDiscountsItemAdapter(outerAdapter.context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(outerAdapter.context));
    }

    public void bindView(int pos) {
        // If PatchProxy reports a replacement registered through changeQuickRedirect, the call
        // goes there and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 2522, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 2522, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(outerAdapter.discount_list.get(pos).getDesc())) {
            Util.showView(tv_notice);
            tv_notice.setText(Utils.safe(outerAdapter.discount_list.get(pos).getDesc()));
        } else {
            Util.hideView(tv_notice);
        }
        // TextUtils.equals treats null as unequal to "1", so a missing flag gives INVISIBLE, which
        // still keeps the divider's space in the layout.
        if (TextUtils.equals(outerAdapter.discount_list.get(pos).getHasLineBelow(),"1")){
            line.setVisibility(View.VISIBLE);
        }else{
            line.setVisibility(View.INVISIBLE);
        }
        tv_title.setText(Utils.safe(outerAdapter.discount_list.get(pos).getTitle()));
        // setData only swaps the list reference, so the notify call below is what redraws the
        // nested list with this group's rows.
        adapter.setData(outerAdapter.discount_list.get(pos).getList());
        adapter.notifyDataSetChanged();
    }

}
