/*
 * Fetches the front-category list for a store id and hands it to registered listeners.
 * getCategoryInfo passes the id and a shared callback to NetInterface. On success the callback
 * fills categoryInfos, marks the first entry selected and calls insertCategoryAll, which prepends
 * a "全部" child to each category. It then calls onCategoryInfoListDone, which gives each listener a
 * copy of the list. Every method first checks PatchProxy, and if a patch applies it forwards the
 * call there instead of running its own body.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.CommodityFrontCat;
import com.baidu.lbs.net.type.CommodityFrontCatList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class CategoryByWidSuply {
    /**
     * Package-visible so CategoryInfoCallback can clear and refill it directly; insertCategoryAll
     * and onCategoryInfoListDone read it afterwards.
     */
    List<CommodityFrontCat> categoryInfos = new ArrayList<>();
    /**
     * Listeners are notified in registration order, and addListener keeps out duplicates.
     */
    private List<CategoryInfoListener> listeners = new ArrayList<>();
    /**
     * One callback instance serves every request, so all responses write into the same
     * categoryInfos.
     */
    private NetCallback<CommodityFrontCatList> categoryInfoCallback
        = new CategoryInfoCallback(this);
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface CategoryInfoListener {
        void onCategoryInfoListDone(int what, String note, List<CommodityFrontCat> list);
    }

    public void addListener(CategoryInfoListener listener) {
        // When a patch is installed for this method the call is forwarded to it and the body is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 8013, new Class[]{CategoryInfoListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 8013, new Class[]{CategoryInfoListener.class}, Void.TYPE);
        } else if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CategoryInfoListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 8014, new Class[]{CategoryInfoListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 8014, new Class[]{CategoryInfoListener.class}, Void.TYPE);
        } else if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * The result is not returned; it comes back through categoryInfoCallback, which updates
     * categoryInfos and then notifies listeners.
     */
    public void getCategoryInfo(String ePoiId) {
        if (PatchProxy.isSupport(new Object[]{ePoiId}, this, changeQuickRedirect, false, 8015, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ePoiId}, this, changeQuickRedirect, false, 8015, new Class[]{String.class}, Void.TYPE);
        } else {
            NetInterface.getCommodityFrontCatListByWid(ePoiId, categoryInfoCallback);
        }
    }

    /**
     * The callback calls this on success, on server failure, and on network failure with what -1
     * and an empty note.
     */
    final void onCategoryInfoListDone(int what, String note) {
        if (PatchProxy.isSupport(new Object[]{new Integer(what), note}, this, changeQuickRedirect, false, 8017, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(what), note}, this, changeQuickRedirect, false, 8017, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // All listeners of one notification share this single copy, so changes to the list do not
        // reach categoryInfos, though the category objects inside are shared.
        List<CommodityFrontCat> cats = new ArrayList<>();
        cats.addAll(categoryInfos);
        // The loop walks the live listener list, so listeners should not register or unregister
        // from inside this callback.
        for (CategoryInfoListener listener : listeners) {
            listener.onCategoryInfoListDone(what, note, cats);
        }
    }

    // 在每个分类的子分类最前面插入"全部"
    final void insertCategoryAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8016, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8016, new Class[0], Void.TYPE);
            return;
        }
        // Example: a category with id 5 and children [A, B] becomes [全部(5), A, B], and one with
        // null detail becomes [全部]; running this twice on the same objects would add a second 全部.
        for (CommodityFrontCat cat : categoryInfos) {
            if (cat != null) {
                if (cat.detail == null) {
                    cat.detail = new ArrayList<>();
                }
                CommodityFrontCat categoryAll = new CommodityFrontCat();
                categoryAll.category_name = "全部";
                // The 全部 entry reuses the parent's id rather than having one of its own.
                categoryAll.category_id = cat.category_id;
                cat.detail.add(0, categoryAll);
            }
        }
    }
}
