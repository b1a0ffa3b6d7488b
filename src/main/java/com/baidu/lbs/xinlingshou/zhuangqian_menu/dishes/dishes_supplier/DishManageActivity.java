/*
 * Hosts the dish management screen: unless a Robust patch takes over onCreate, it runs the
 * FragmentActivity setup and inflates R.layout.dish_manage_a, which supplies all of the screen's
 * content. The activity keeps no state of its own.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_supplier;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 菜品管理界面.
 *
 */
public class DishManageActivity extends FragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8802,
                new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8802,
                    new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dish_manage_a);
    }

}
