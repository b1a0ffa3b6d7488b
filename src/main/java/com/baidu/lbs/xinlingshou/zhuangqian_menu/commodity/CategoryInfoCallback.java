/*
 * Turns the outcomes of the category request into updates on its owning CategoryByWidSuply. On
 * success it replaces the owner's list, marks the first category selected, adds the 全部 children
 * and notifies listeners. On a server failure it runs the base handling, then notifies with the
 * server's code and note. On a transport failure it may show an alert, then notifies with -1. Only
 * the success path writes to the owner's list.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.CommodityFrontCatList;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Call;

public class CategoryInfoCallback extends NetCallback<CommodityFrontCatList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The owner's categoryInfos is written directly, not through a setter.
     */
    final CategoryByWidSuply owner;

    CategoryInfoCallback(CategoryByWidSuply owner) {
        this.owner = owner;
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 8010, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 8010, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        // Connection failures show no alert here; other IO errors show the reason from
        // Util.netExceptionReason. Listeners are notified in both cases.
        if (!(e instanceof ConnectException)) {
            AlertMessage.show(Util.netExceptionReason(e));
        }
        // Listeners get -1 and an empty note, together with whatever categoryInfos held before,
        // because the list is not cleared on this path.
        owner.onCategoryInfoListDone(-1, "");
    }

    @Override
    public void onRequestSuccess(int what, String note, CommodityFrontCatList result) {
        if (PatchProxy.isSupport(new Object[]{new Integer(what), note, result}, this, changeQuickRedirect, false, 8011, new Class[]{Integer.TYPE, String.class, CommodityFrontCatList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(what), note, result}, this, changeQuickRedirect, false, 8011, new Class[]{Integer.TYPE, String.class, CommodityFrontCatList.class}, Void.TYPE);
            return;
        }
        // Cleared first, so a response with a null result or null category list leaves the owner's
        // list empty.
        owner.categoryInfos.clear();
        if (result != null) {
            if (result.category != null) {
                owner.categoryInfos.addAll(result.category);
                // Guards index 0 when the server returns an empty category array.
                if (owner.categoryInfos.size() > 0) {
                    owner.categoryInfos.get(0).isSelected = true;
                }
                // Insertion runs before notification, so the copies that listeners receive already
                // contain the 全部 entries.
                owner.insertCategoryAll();
                owner.onCategoryInfoListDone(what, note);
            }
        }
    }

    @Override
    public void onRequestFailure(int what, String note, CommodityFrontCatList result) {
        if (PatchProxy.isSupport(new Object[]{new Integer(what), note, result}, this, changeQuickRedirect, false, 8012, new Class[]{Integer.TYPE, String.class, CommodityFrontCatList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(what), note, result}, this, changeQuickRedirect, false, 8012, new Class[]{Integer.TYPE, String.class, CommodityFrontCatList.class}, Void.TYPE);
            return;
        }
        // The base class handles the failure first; listeners then receive the server's what and
        // note, and categoryInfos unchanged from before.
        super.onRequestFailure(what, note, result);
        owner.onCategoryInfoListDone(what, note);
    }
}
