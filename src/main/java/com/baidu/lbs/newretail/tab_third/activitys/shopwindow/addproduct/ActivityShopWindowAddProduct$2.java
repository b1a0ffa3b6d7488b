/*
 * Tap handler for the search entry: it serialises the current selection and opens the search
 * screen for a result.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.addproduct;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.newretail.tab_third.activitys.shopwindow.search.ActivityShopWindowSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityShopWindowAddProduct$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActivityShopWindowAddProduct this$0;

    ActivityShopWindowAddProduct$2(ActivityShopWindowAddProduct this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5085, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5085, new Class[]{View.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        // The selection goes as a JSON string under the same extra key that the activity reads at
        // start-up and returns on save, so the search screen sees what is already chosen.
        intent.putExtra("keyshopwindow_products", JSON.toJSONString(this.this$0.finalDataList));
        intent.setClass(this.this$0, ActivityShopWindowSearch.class);
        // 1492 equals RESULTFORSEARCH; onActivityResult reads the reply but tests only resultCode,
        // not this request code.
        this.this$0.startActivityForResult(intent, 1492);
    }
}
