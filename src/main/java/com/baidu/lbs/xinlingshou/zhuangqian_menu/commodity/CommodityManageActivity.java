package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 商品管理界面. Hosts CommodityCategoryFragment, which brings its own title (back, add commodity),
 * search, scan and the two category columns.
 */
public class CommodityManageActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a restore the fragment manager brings the fragment back itself, so a fresh one is
        // added only on the first start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new CommodityCategoryFragment())
                    .commit();
        }
    }
}
