/*
 * Loads dish categories over the network and drives the view through loading, content, empty and
 * error states, and handles delete, place-top and reorder requests. mDishCategoryInfos is the
 * shared state: the load callback replaces it on each non-empty result, placeTop reorders it in
 * place, and getCategorySortJson turns its current order into ranks for the sort request. Deletion
 * checks menu_count and shows either a hint dialog that sends nothing or a confirm dialog whose OK
 * button sends the delete. After each successful delete, place-top or sort, refreshData reloads
 * the list so the screen shows the server's order.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.categorymanage;

import android.content.Context;
import android.content.DialogInterface;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.DishCategoryInfo;
import com.baidu.lbs.net.type.DishCategoryListInfo;
import com.baidu.lbs.net.type.DishCategorySortParams;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.TypeUtil;
import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CategoryManagePresenter implements CategoryManageContract.ContractPresenter {
    /**
     * Robust patch hook; when PatchProxy.isSupport finds a patch for a method, accessDispatch runs
     * it and that method's body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    ComDialog mDelConfirmDialog;
    /**
     * Null until the first non-empty load; an empty or failed load leaves the previous list in
     * place, and placeTop needs it set.
     */
    List<DishCategoryInfo> mDishCategoryInfos;
    ComDialog mDishDelHintDialog;
    /**
     * Only success is overridden, so a failed delete goes through NetCallback's inherited handling
     * and no reload happens.
     */
    NetCallback<Void> mDishDelInfoCallBack = new NetCallback<Void>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onRequestSuccess(int reqID, String message, Void object) {
            if (PatchProxy.isSupport(new Object[]{new Integer(reqID), message, object}, this, changeQuickRedirect, false, 8449, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(reqID), message, object}, this, changeQuickRedirect, false, 8449, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
                return;
            }
            AlertMessage.show(2131230997);
            // Reloads so the deleted category drops out and the view's list matches the server.
            CategoryManagePresenter.this.refreshData();
        }
    };
    private Context mContext;
    private NetCallback<DishCategoryListInfo> mDishCategoryCallback = new NetCallback<DishCategoryListInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onRequestSuccess(int reqID, String message, DishCategoryListInfo object) {
            if (PatchProxy.isSupport(new Object[]{new Integer(reqID), message, object}, this, changeQuickRedirect, false, 8446, new Class[]{Integer.TYPE, String.class, DishCategoryListInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(reqID), message, object}, this, changeQuickRedirect, false, 8446, new Class[]{Integer.TYPE, String.class, DishCategoryListInfo.class}, Void.TYPE);
            } else if (object == null || object.category_list == null || object.category_list.size() <= 0) {
                CategoryManagePresenter.this.mView.showEmpty();
            } else {
                // The same list object is stored and handed to the view, and later placeTop and
                // rank building work on it.
                CategoryManagePresenter.this.mDishCategoryInfos = object.category_list;
                CategoryManagePresenter.this.mView.showContent(CategoryManagePresenter.this.mDishCategoryInfos);
            }
        }

        public void onRequestFailure(int reqID, String message, DishCategoryListInfo object) {
            if (PatchProxy.isSupport(new Object[]{new Integer(reqID), message, object}, this, changeQuickRedirect, false, 8447, new Class[]{Integer.TYPE, String.class, DishCategoryListInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(reqID), message, object}, this, changeQuickRedirect, false, 8447, new Class[]{Integer.TYPE, String.class, DishCategoryListInfo.class}, Void.TYPE);
                return;
            }
            // Inherited handling runs first, then the error state; reqID -409 also reports
            // onCookieExpired to the view.
            super.onRequestFailure(reqID, message, object);
            CategoryManagePresenter.this.mView.showError();
            if (reqID == -409) {
                CategoryManagePresenter.this.mView.onCookieExpired(reqID);
            }
        }

        // Reached when the call fails with an IOException rather than a server reply; it shows the
        // error state with no cookie check.
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 8448, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 8448, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            super.onCallFailure(call, e);
            CategoryManagePresenter.this.mView.showError();
        }
    };
    /**
     * Reloads after a successful pin; on failure the locally reordered mDishCategoryInfos stays as
     * placeTop left it.
     */
    private NetCallback<Void> mPlacetopCallback = new NetCallback<Void>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onRequestSuccess(int reqID, String message, Void object) {
            if (PatchProxy.isSupport(new Object[]{new Integer(reqID), message, object}, this, changeQuickRedirect, false, 8451, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(reqID), message, object}, this, changeQuickRedirect, false, 8451, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
            } else {
                CategoryManagePresenter.this.refreshData();
            }
        }
    };
    /**
     * Same reload on success as mPlacetopCallback, for orders sent by updateSort.
     */
    private NetCallback<Void> mSortCallback = new NetCallback<Void>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onRequestSuccess(int reqID, String message, Void object) {
            if (PatchProxy.isSupport(new Object[]{new Integer(reqID), message, object}, this, changeQuickRedirect, false, 8450, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(reqID), message, object}, this, changeQuickRedirect, false, 8450, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
            } else {
                CategoryManagePresenter.this.refreshData();
            }
        }
    };
    CategoryManageContract.ContractView mView;

    public CategoryManagePresenter(Context context, CategoryManageContract.ContractView view) {
        this.mContext = context;
        this.mView = view;
    }

    public void refreshData() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8452, new Class[0], Void.TYPE)) {
            // The request goes out first, and the loading state is shown only when no list is
            // cached, so a refresh over existing rows does not switch the view to loading.
            NetInterface.getDishCategory(this.mDishCategoryCallback);
            if (this.mDishCategoryInfos == null || this.mDishCategoryInfos.size() == 0) {
                this.mView.showLoadings();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8452, new Class[0], Void.TYPE);
    }

    public void delCategory(DishCategoryInfo dishCategoryInfo) {
        if (!PatchProxy.isSupport(new Object[]{dishCategoryInfo}, this, changeQuickRedirect, false, 8453, new Class[]{DishCategoryInfo.class}, Void.TYPE)) {
            if (dishCategoryInfo != null) {
                // Example: menu_count "3" parses above 0 and opens the hint dialog with no
                // request; "0" opens the delete confirmation.
                if (TypeUtil.parseInt(dishCategoryInfo.menu_count) > 0) {
                    showDelHintDialog(dishCategoryInfo);
                } else {
                    showDelConfirmDialog(dishCategoryInfo);
                }
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{dishCategoryInfo}, this, changeQuickRedirect, false, 8453, new Class[]{DishCategoryInfo.class}, Void.TYPE);
    }

    public void placeTop(DishCategoryInfo info) {
        if (!PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 8454, new Class[]{DishCategoryInfo.class}, Void.TYPE)) {
            // Needs a prior non-empty load; remove matches by equals, and inserting at index 0
            // before the ranks are built gives this category the highest rank.
            this.mDishCategoryInfos.remove(info);
            this.mDishCategoryInfos.add(0, info);
            NetInterface.sortDishCategory(getCategorySortJson(), this.mPlacetopCallback);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 8454, new Class[]{DishCategoryInfo.class}, Void.TYPE);
    }

    public void updateSort() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8455, new Class[0], Void.TYPE)) {
            // Sends whatever order mDishCategoryInfos holds now; nothing here reorders it first.
            NetInterface.sortDishCategory(getCategorySortJson(), this.mSortCallback);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8455, new Class[0], Void.TYPE);
    }

    private void showDelConfirmDialog(DishCategoryInfo dishCategoryInfo) {
        if (!PatchProxy.isSupport(new Object[]{dishCategoryInfo}, this, changeQuickRedirect, false, 8456, new Class[]{DishCategoryInfo.class}, Void.TYPE)) {
            if (dishCategoryInfo != null) {
                // One dialog is created lazily and reused; its text and OK listener are replaced
                // on each call, so OK deletes the category now shown.
                if (this.mDelConfirmDialog == null) {
                    this.mDelConfirmDialog = new ComDialog(this.mContext);
                }
                this.mDelConfirmDialog.getContentView().setText("确认要删除" + dishCategoryInfo.name + "吗");
                // The listener captures this category; OK sends its id and dish_category_id,
                // dismisses, and the result arrives in mDishDelInfoCallBack.
                final DishCategoryInfo dishCategoryInfo2 = dishCategoryInfo;
                this.mDelConfirmDialog.setOkClickListener(new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 8444, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 8444, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                            return;
                        }
                        NetInterface.delDishCategory(dishCategoryInfo2.id, dishCategoryInfo2.dish_category_id, CategoryManagePresenter.this.mDishDelInfoCallBack);
                        CategoryManagePresenter.this.mDelConfirmDialog.dismiss();
                    }
                });
                this.mDelConfirmDialog.show();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{dishCategoryInfo}, this, changeQuickRedirect, false, 8456, new Class[]{DishCategoryInfo.class}, Void.TYPE);
    }

    private void showDelHintDialog(DishCategoryInfo dishCategoryInfo) {
        if (PatchProxy.isSupport(new Object[]{dishCategoryInfo}, this, changeQuickRedirect, false, 8457, new Class[]{DishCategoryInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishCategoryInfo}, this, changeQuickRedirect, false, 8457, new Class[]{DishCategoryInfo.class}, Void.TYPE);
            return;
        }
        // Reused like the confirm dialog; there is no null check because delCategory only calls
        // this with a non-null category.
        if (this.mDishDelHintDialog == null) {
            this.mDishDelHintDialog = new ComDialog(this.mContext);
        }
        this.mDishDelHintDialog.getContentView().setText(dishCategoryInfo.name + "分类有菜品，请删除分类下菜品后，再进行分类删除操作");
        this.mDishDelHintDialog.setOkClickListener(new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 8445, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 8445, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                } else {
                    // OK only closes the hint; no request is sent.
                    CategoryManagePresenter.this.mDishDelHintDialog.dismiss();
                }
            }
        });
        this.mDishDelHintDialog.show();
    }

    private String getCategorySortJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8458, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8458, new Class[0], String.class);
        }
        List<DishCategorySortParams> list = new ArrayList<>();
        // With a null or empty list the loop is skipped and an empty list is serialized.
        if (!(this.mDishCategoryInfos == null || this.mDishCategoryInfos.size() <= 0)) {
            for (int i = 0; i < this.mDishCategoryInfos.size(); i++) {
                DishCategoryInfo dishCategoryInfo = this.mDishCategoryInfos.get(i);
                // Null entries are skipped but still counted in size, so ranks keep a gap: [A,
                // null, C] gives A "3" and C "1".
                if (dishCategoryInfo != null) {
                    DishCategorySortParams stu = new DishCategorySortParams();
                    stu.dish_category_id = dishCategoryInfo.dish_category_id;
                    // Earlier entries in the list get a higher rank
                    stu.rank = this.mDishCategoryInfos.size() - i + "";
                    list.add(stu);
                }
            }
        }
        return Util.obj2json(list);
    }
}
