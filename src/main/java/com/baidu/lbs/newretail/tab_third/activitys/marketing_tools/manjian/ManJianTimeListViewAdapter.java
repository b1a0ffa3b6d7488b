/*
 * Binds ShopBusinessTime items from the base adapter into item_manjian_time rows, each showing a
 * start text, an end text and a delete icon. A recycled row keeps its ViewHolder in the view tag,
 * so its child lookups happen only once. Each bind attaches an OnViewClick built from this
 * adapter, the row position and the item. When the adapter holds exactly one item, that row's
 * delete icon is hidden.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.manjian;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.model.ShopBusinessTime;
import com.baidu.lbs.widget.list.AutoFeedListViewAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ManJianTimeListViewAdapter extends AutoFeedListViewAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ManJianTimeListViewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Robust hot-patch hook: a loaded patch replaces this method body
        if (PatchProxy.isSupport(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 3290,
                new Class[]{int.class, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), view, viewGroup}, this,
                    changeQuickRedirect, false, 3290, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        }

        // A null view means there is no recycled row, so a new one is inflated and its holder is
        // filled; otherwise the holder is read back from the tag.
        AutoFeedListViewAdapter.ViewHolder holder;
        if (view == null) {
            holder = new AutoFeedListViewAdapter.ViewHolder();
            view = View.inflate(mContext, R.layout.item_manjian_time, null);
            holder.textViewStart = (TextView) view.findViewById(R.id.textViewStart);
            holder.textViewEnd = (TextView) view.findViewById(R.id.textViewEnd);
            holder.imageViewDelete = (ImageView) view.findViewById(R.id.imageViewDelete);
            view.setTag(holder);
        } else {
            holder = (AutoFeedListViewAdapter.ViewHolder) view.getTag();
        }

        ShopBusinessTime dic = getItem(position);
        // For a null item nothing is rebound, so a recycled row keeps its earlier texts, listener
        // and icon state.
        if (dic != null) {
            holder.textViewStart.setEnabled(true);
            holder.textViewEnd.setEnabled(true);
            holder.textViewStart.setText(dic.start);
            holder.textViewEnd.setText(dic.end);
            // A fresh listener on each bind replaces any listener from the row's earlier position.
            holder.imageViewDelete.setOnClickListener(new OnViewClick(this, position, dic));
            // The count is checked only at bind time. For example, when two items drop to one, the
            // remaining row hides its icon only once it is bound again.
            if (getCount() == 1) {
                holder.imageViewDelete.setVisibility(View.GONE);
            } else {
                holder.imageViewDelete.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }
}
