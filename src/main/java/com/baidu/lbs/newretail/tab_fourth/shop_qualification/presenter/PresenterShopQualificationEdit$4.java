/*
 * Handles the response to a business-type request, with the same flow as the category callback but
 * for ShopBiz. Success hides loading, puts a prompt entry ahead of the returned entries,
 * preselects the shop's stored business and calls gotoBizView. An empty list or a failure shows a
 * message instead.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import android.text.TextUtils;

import com.baidu.lbs.net.http.RemoteCallback;
import com.baidu.lbs.net.type.ShopBiz;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PresenterShopQualificationEdit$4 extends RemoteCallback<List<ShopBiz>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PresenterShopQualificationEdit this$0;

    PresenterShopQualificationEdit$4(PresenterShopQualificationEdit presenter, Type type) {
        // RemoteCallback receives the generic list type through this super call.
        super(type);
        this.this$0 = presenter;
    }

    @Override
    public void onSuccess(List<ShopBiz> businesses) {
        // When a Robust patch exists for this method, the patched version handles the call.
        if (PatchProxy.isSupport(new Object[]{businesses}, this, changeQuickRedirect, false, 3850, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{businesses}, this, changeQuickRedirect, false, 3850, new Class[]{List.class}, Void.TYPE);
        } else {
            this.this$0.getView().hideLoading();
            // Null or empty data shows a fixed string resource, and the picker stays closed.
            if (CollectionUtil.isEmpty(businesses)) {
                this.this$0.getView().showMessage(ResUtil.getStringRes(2131231055));
            } else {
                List<ShopBiz> options = new ArrayList<>();
                // The prompt entry uses id "-1", the same id that is treated below as "nothing
                // chosen".
                options.add(new ShopBiz("-1", "请选择业态"));
                options.addAll(businesses);
                String businessId = this.this$0.entity.getShopEntity().getBusinessId();
                String businessName = this.this$0.entity.getShopEntity().getBusinessName();
                ShopBiz selected = null;
                // Only a non-empty id other than "-1" yields a preselection; otherwise selected is
                // null. A stored id of "7" with its name gives a new ShopBiz("7", name).
                if (!TextUtils.isEmpty(businessId) && !"-1".equals(businessId)) {
                    selected = new ShopBiz(businessId, businessName);
                }

                ((PresenterShopQualificationEdit$UI) this.this$0.getView()).gotoBizView(options, selected);
            }

        }
    }

    @Override
    public void onFail(String message, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{message, throwable}, this, changeQuickRedirect, false, 3851, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, throwable}, this, changeQuickRedirect, false, 3851, new Class[]{String.class, Throwable.class}, Void.TYPE);
        } else {
            this.this$0.getView().hideLoading();
            // On failure only the message is shown, and the business picker is not opened.
            this.this$0.getView().showMessage(message);
        }
    }
}
