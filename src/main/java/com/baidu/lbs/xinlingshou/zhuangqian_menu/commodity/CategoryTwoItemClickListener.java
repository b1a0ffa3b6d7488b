/*
 * Click handler that the right-column adapter attaches to its rows. It reads the CommodityFrontCat
 * stored in the clicked view's tag and opens that category's commodity list using the category's
 * id and name.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.net.type.CommodityFrontCat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

class CategoryTwoItemClickListener implements View.OnClickListener {
    final CommodityCategoryFragment fragment;

    CategoryTwoItemClickListener(CommodityCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[] { v }, this,
                changeQuickRedirect, false, 8031,
                new Class[] { View.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { v }, this,
                    changeQuickRedirect, false, 8031,
                    new Class[] { View.class }, Void.TYPE);
        } else {
            // The clicked view is cast to TextView. A tag that is not a CommodityFrontCat,
            // including null, makes the click do nothing.
            TextView textView = (TextView) v;
            Object tag = textView.getTag();
            if (tag instanceof CommodityFrontCat) {
                CommodityFrontCat cat = (CommodityFrontCat) tag;
                fragment.startCommodityListActivity(cat.category_id,
                        cat.category_name);
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
