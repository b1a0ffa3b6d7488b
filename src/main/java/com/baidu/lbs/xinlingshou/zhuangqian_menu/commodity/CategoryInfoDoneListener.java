/*
 * Receives the category list that CategoryByWidSuply loaded and copies it into the fragment's
 * shared lists. It then records whether the load failed, picks the first top-level category as the
 * source for the right column, and asks the fragment to redraw. A -409 result also starts a
 * relogin.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.util.Log;

import com.baidu.lbs.net.type.CommodityFrontCat;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

class CategoryInfoDoneListener
        implements CategoryByWidSuply.CategoryInfoListener {
    final CommodityCategoryFragment fragment;

    CategoryInfoDoneListener(CommodityCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategoryInfoListDone(int code, String errorMessage,
            List<CommodityFrontCat> categoryInfoList) {
        if (PatchProxy.isSupport(new Object[] { new Integer(code),
                errorMessage, categoryInfoList }, this, changeQuickRedirect,
                false, 8029,
                new Class[] { Integer.TYPE, String.class, List.class },
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { new Integer(code),
                    errorMessage, categoryInfoList }, this,
                    changeQuickRedirect, false, 8029, new Class[] {
                            Integer.TYPE, String.class, List.class },
                    Void.TYPE);
        } else {
            // The list is replaced, not merged, so a retry never duplicates entries. addAll throws
            // if categoryInfoList is null.
            fragment.mCategoryInfoList.clear();
            fragment.mCategoryInfoList.addAll(categoryInfoList);

            // Any nonzero code counts as an error. With code 0 and an empty list, refreshUI shows
            // the empty view instead.
            fragment.mIsError = code != 0;
            // 默认显示首个分类的子分类
            if (!fragment.mIsError && fragment.mCategoryInfoList.size() > 0) {
                // Only a reference to the first category is stored. refreshUI reads its name and
                // detail to fill the right column.
                CommodityFrontCat indexCategoryInfo = fragment.mCategoryInfoList
                        .get(0);
                fragment.mSubCategoryInfoList.clear();
                fragment.mSubCategoryInfoList.add(indexCategoryInfo);
            }

            // This runs before the relogin check, so the error view is already showing when an
            // expired cookie forces a relogin.
            fragment.refreshUI();

            // cookie 过期，重新登录
            if (code == -409) {
                Log.e("cookieExpiredRelogin", "categoryInfoListener");
                LoginManager.getInstance().cookieExpiredRelogin(
                        fragment.mActivity);
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
