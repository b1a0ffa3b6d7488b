/*
 * List adapter for the left column. Each row is a single TextView showing a category name, and
 * rows are recycled through a ViewHolder stored in the row's tag. Rows whose CommodityFrontCat has
 * isSelected set get the highlighted text and background colors; all others get the normal pair.
 * This is how a selection moved by CategoryOneItemClickListener appears once the list redraws.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.net.type.CommodityFrontCat;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommodityCategoryOneAdapter extends
        BaseGroupAdapter<CommodityFrontCat> {

    public CommodityCategoryOneAdapter(Context context) {
        super(context);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(
                new Object[] { new Integer(position), convertView, parent },
                this, changeQuickRedirect, false, 8046,
                new Class[] { Integer.TYPE, View.class, ViewGroup.class },
                View.class)) {
            return (View) PatchProxy.accessDispatch(
                    new Object[] { new Integer(position), convertView,
                            parent }, this, changeQuickRedirect, false,
                    8046,
                    new Class[] { Integer.TYPE, View.class, ViewGroup.class },
                    View.class);
        } else {
            ViewHolder vh = null;
            // New rows are inflated with no parent, and the holder saved in the tag spares
            // findViewById on reused rows.
            if (convertView == null) {
                convertView = View.inflate(mContext,
                        R.layout.yy_commodity_category_one_item, null);
                vh = new ViewHolder();
                vh.view = (TextView) convertView
                        .findViewById(R.id.yy_category_one_item_tv);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            CommodityFrontCat categoryInfo = getItem(position);
            // A null item leaves a recycled row showing whatever it displayed last.
            if (categoryInfo != null) {
                // Both branches set both colors, so a reused row never carries over the previous
                // row's highlight.
                if (categoryInfo.isSelected) {
                    vh.view.setTextColor(mContext.getResources().getColor(
                            R.color.yy_currency_c1));
                    vh.view.setBackgroundColor(mContext.getResources()
                            .getColor(R.color.yy_currency_c9));

                } else {
                    vh.view.setTextColor(mContext.getResources().getColor(
                            R.color.yy_currency_c2));
                    vh.view.setBackgroundColor(mContext.getResources()
                            .getColor(R.color.yy_currency_c5));
                }
                vh.view.setText(categoryInfo.category_name);
            }
            return convertView;
        }
    }

    /**
     * Caches the row's TextView between getView calls.
     */
    static class ViewHolder {
        TextView view;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
