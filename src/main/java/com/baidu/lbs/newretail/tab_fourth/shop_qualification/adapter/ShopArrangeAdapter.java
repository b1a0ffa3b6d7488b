/*
 * Shows a list of ShopArrange.Detail entries, one row each, using a single layout and a single
 * holder class, so the tag is ignored when picking either. Each row's title is built from a string
 * resource, and the first row uses a different format from the later, numbered ones.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.net.type.ShopArrange;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ShopArrangeAdapter extends BaseRvAdapter<ShopArrange.Detail> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShopArrangeAdapter(Context context) {
        super(context);
    }

    /**
     * Every row uses the same layout, whatever the tag.
     */
    @Override
    public int getRvLayoutId(int tag) {return 2130903423;}

    @Override
    public RecyclerView.ViewHolder createRvViewHolder(ViewGroup parent, View itemView, int tag) {
        if (PatchProxy.isSupport(new Object[]{parent, itemView, new Integer(tag)}, this, changeQuickRedirect, false, 3690, new Class[]{ViewGroup.class, View.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, itemView, new Integer(tag)}, this, changeQuickRedirect, false, 3690, new Class[]{ViewGroup.class, View.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }return new ViewHolder(this, itemView);
    }

    @Override
    public void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 3691, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 3691, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE);
            return;
        }
        ViewHolder vh = (ViewHolder) holder;
        // Items are read at the raw adapter position, so this adapter places no header row before
        // the data.
        ShopArrange.Detail t = getItems().get(position);
        // the first row has its own title format, later rows are numbered by position
        if (position == 0){
            vh.tvTitle.setText(ResUtil.getStringRes(2131231680,t.getName()));
        }else{
            // Later rows pass their own position as the number: the row at position 2 gets 2 with
            // its name, so numbering starts at 1 on the second row.
            vh.tvTitle.setText(ResUtil.getStringRes(2131231681,position,t.getName()));
        }
    }

    /**
     * Keeps the adapter reference and the row's views, looked up once per inflated view.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        final ShopArrangeAdapter adapter;
        View line;
        TextView tvTitle;

        public ViewHolder(ShopArrangeAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            tvTitle = (TextView) itemView.findViewById(2131689802);
            line = itemView.findViewById(2131689595);
            // The status view is hidden once at creation and never touched by bind, so it stays
            // hidden when the holder is reused.
            TextView tvStatus = (TextView) itemView.findViewById(2131690416);
            tvStatus.setVisibility(View.GONE);
        }
    }

}
