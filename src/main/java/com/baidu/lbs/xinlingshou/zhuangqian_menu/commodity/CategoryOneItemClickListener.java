/*
 * Handles taps in the left category list. It moves the isSelected flag from the previously tapped
 * row to the tapped one, makes the tapped category the only entry in mSubCategoryInfoList, and
 * redraws. The fragment's mPreSelectedPosition remembers the last tap between calls.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.lbs.net.type.CommodityFrontCat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

class CategoryOneItemClickListener implements
        AdapterView.OnItemClickListener {
    final CommodityCategoryFragment fragment;

    CategoryOneItemClickListener(CommodityCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        if (PatchProxy.isSupport(new Object[] { parent, view,
                new Integer(position), new Long(id) }, this,
                changeQuickRedirect, false, 8030,
                new Class[] { AdapterView.class, View.class, Integer.TYPE,
                        Long.TYPE }, Void.TYPE)) {
            PatchProxy
                    .accessDispatch(new Object[] { parent, view,
                            new Integer(position), new Long(id) }, this,
                            changeQuickRedirect, false, 8030,
                            new Class[] { AdapterView.class, View.class,
                                    Integer.TYPE, Long.TYPE }, Void.TYPE);
        } else {
            // The old row is cleared before the new one is set. Tapping the same row twice, for
            // example position 2 then 2 again, therefore leaves it selected.
            CommodityFrontCat categoryInfo = fragment.mCategoryInfoList
                    .get(fragment.mPreSelectedPosition);
            categoryInfo.isSelected = false;
            categoryInfo = fragment.mCategoryInfoList.get(position);
            categoryInfo.isSelected = true;
            fragment.mSubCategoryInfoList.clear();
            fragment.mSubCategoryInfoList.add(categoryInfo);
            fragment.refreshUI();
            // This is updated last so the next tap clears this row. refreshData puts it back to 0
            // on every reload.
            fragment.mPreSelectedPosition = position;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
