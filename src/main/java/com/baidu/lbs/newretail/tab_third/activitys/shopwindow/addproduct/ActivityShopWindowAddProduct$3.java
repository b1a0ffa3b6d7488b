/*
 * Save-button handler that hands the chosen products back to the caller and closes the screen.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.addproduct;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityShopWindowAddProduct$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActivityShopWindowAddProduct this$0;

    ActivityShopWindowAddProduct$3(ActivityShopWindowAddProduct this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5086, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5086, new Class[]{View.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        // The selection is serialised under the key the caller used for the starting selection, so
        // the caller can parse it the same way; an empty selection gives an empty JSON array.
        intent.putExtra("keyshopwindow_products", JSON.toJSONString(this.this$0.finalDataList));
        // The result is set before finish so the caller receives this intent.
        this.this$0.setResult(Activity.RESULT_OK, intent);
        this.this$0.finish();
    }
}
