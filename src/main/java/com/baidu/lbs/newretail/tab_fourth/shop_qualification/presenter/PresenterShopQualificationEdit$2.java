/*
 * Handles the response to a shop-category request. On success it builds the option list for the
 * category picker and preselects the shop's stored category; on failure it shows the message
 * passed to onFail. Both paths hide the loading indicator first, and the view is cast to
 * PresenterShopQualificationEdit$UI to open the picker.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import android.text.TextUtils;

import com.baidu.lbs.net.http.RemoteCallback;
import com.baidu.lbs.net.type.ShopCategory;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PresenterShopQualificationEdit$2 extends RemoteCallback<List<ShopCategory>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PresenterShopQualificationEdit this$0;

    PresenterShopQualificationEdit$2(PresenterShopQualificationEdit presenter, Type type) {
        // The generic list type goes to RemoteCallback through super(type).
        super(type);
        this.this$0 = presenter;
    }

    @Override
    public void onSuccess(List<ShopCategory> categories) {
        // If a Robust patch is active for this method, it runs instead of the body below.
        if (PatchProxy.isSupport(new Object[]{categories}, this, changeQuickRedirect, false, 3848, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{categories}, this, changeQuickRedirect, false, 3848, new Class[]{List.class}, Void.TYPE);
        } else {
            this.this$0.getView().hideLoading();
            // A null or empty list shows a fixed string resource instead of opening the picker.
            if (CollectionUtil.isEmpty(categories)) {
                this.this$0.getView().showMessage(ResUtil.getStringRes(2131231055));
            } else {
                List<ShopCategory> options = new ArrayList<>();
                // A prompt entry with id "-1" is placed first, so the picker holds one more option
                // than the response had. For example, 5 categories give 6 options.
                options.add(new ShopCategory("-1", "请选择品类"));
                options.addAll(categories);
                String categoryId = this.this$0.entity.getShopEntity().getCategoryId();
                String categoryName = this.this$0.entity.getShopEntity().getCategoryName();
                ShopCategory selected = null;
                // An empty id, or the prompt id "-1", means nothing is preselected, and
                // gotoCategoryView receives null.
                if (!TextUtils.isEmpty(categoryId) && !"-1".equals(categoryId)) {
                    // The selection is a new object built from the stored id and name, not one of
                    // the entries in options.
                    selected = new ShopCategory(categoryId, categoryName);
                }

                ((PresenterShopQualificationEdit$UI) this.this$0.getView()).gotoCategoryView(options, selected);
            }

        }
    }

    @Override
    public void onFail(String message, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{message, throwable}, this, changeQuickRedirect, false, 3849, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, throwable}, this, changeQuickRedirect, false, 3849, new Class[]{String.class, Throwable.class}, Void.TYPE);
        } else {
            this.this$0.getView().hideLoading();
            // The message comes from RemoteCallback; the picker is not opened.
            this.this$0.getView().showMessage(message);
        }
    }
}
