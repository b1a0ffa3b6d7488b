/*
 * One handler shared by the search box and the scan icon. It tells the two apart by comparing the
 * clicked view with the fragment's fields.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击搜索框进入搜索页，点击扫码图标进入扫描页
 * 
 */
class SearchClickListener implements View.OnClickListener {
    final CommodityCategoryFragment fragment;

    SearchClickListener(CommodityCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[] { v }, this,
                changeQuickRedirect, false, 8028,
                new Class[] { View.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { v }, this,
                    changeQuickRedirect, false, 8028,
                    new Class[] { View.class }, Void.TYPE);
        } else if (v == fragment.mCommoditySearch) {
            // Tapping the box opens search with an empty code, whereas a scan passes its scanned
            // text.
            fragment.startSearchActivity("");
        } else if (v == fragment.mCommoditySplash) {
            // The scan result returns through the fragment's onActivityResult. Clicks from views
            // other than these two are ignored.
            fragment.startZbarScannerActivity();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
