/*
 * Receives add and delete requests from the product grid adapter. An add request goes straight to
 * the presenter. A delete request first shows a centered, cancelable confirmation dialog. Its OK
 * button (ActivityShopWindowConfigure$7$1) carries the tapped position and performs the deletion
 * through the presenter. Its cancel button (ActivityShopWindowConfigure$7$2) does nothing.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import android.view.Gravity;
import com.baidu.lbs.xinlingshou.R;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityShopWindowConfigure$7 implements AdapterShopWindowConfigure$onOptionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActivityShopWindowConfigure this$0;

    ActivityShopWindowConfigure$7(ActivityShopWindowConfigure activityShopWindowConfigure) {
        this.this$0 = activityShopWindowConfigure;
    }

    public void onAdd() {
        // With a hot patch registered, the patch handles the add request in place of the presenter
        // call.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5130, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5130, new Class[0], Void.TYPE);
        } else {
            // Adding needs no confirmation, unlike deleting.
            this.this$0.presentShopWindowConfigure.addProduct();
        }
    }

    public void onDeleted(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5131, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5131, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The content view is built with this activity as its context.
        DialogSimpleContentView messageDialog = new DialogSimpleContentView(this.this$0);
        // The message has the title "提示" (notice) and asks whether to delete this product. The
        // dialog is given the labels "取消" and "确认" and the drawable j_ds for the OK button.
        messageDialog.setData("提示", "确认删除该商品吗？");
        // The dialog is cancelable, and closing it without OK deletes nothing.
        CustomDialog2.builder(this.this$0).setContentView(new DialogContentView(messageDialog)).setCancelable(true).setCancelButton("取消", new ActivityShopWindowConfigure$7$2(this)).setOkButton("确认", R.drawable.j_ds, new ActivityShopWindowConfigure$7$1(this, position)).setGravity(Gravity.CENTER).build().show();
    }
}
