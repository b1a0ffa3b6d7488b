/*
 * Merges paged results for title 1 into the presenter's mEleStarComments and pushes them to the
 * view, along with the header, title, tab and shop name. It reads and writes the presenter's
 * fields directly. The presenter raises mCurPage before each request, so success treats page 1 as
 * a fresh list and failure undoes that increment. refresh and load both pass this one shared
 * instance, so every title-1 page request ends here, whichever call sent it.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.model.UserEvaluateDataListMo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

/**
 * Handles page responses for title 1. Cancel and network failure hand the view the current title
 * and tab again; failures also step the page back. A request failure also passes no lists with
 * hasMore false.
 */
public class UserEvaluatePresenter$2 extends NetCallback<UserEvaluateDataListMo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final UserEvaluatePresenter presenter;

    UserEvaluatePresenter$2(final UserEvaluatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallCancel(final Call call) {
        // A registered patch takes the call instead of this body; the same check opens every
        // method in this class.
        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 5254, new Class[]{Call.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 5254, new Class[]{Call.class}, Void.TYPE);
            return;
        }
        // Cancel leaves mCurPage as it is. A later load therefore asks for the page after the
        // cancelled one.
        super.onCallCancel(call);
        this.presenter.mViewContract.refreshTitle(this.presenter.mCurTitle);
        this.presenter.mViewContract.refreshTab(this.presenter.mCurTab);
    }

    @Override
    public void onCallFailure(final Call call, final IOException ex) {
        if (PatchProxy.isSupport(new Object[]{call, ex}, this, changeQuickRedirect, false, 5255, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, ex}, this, changeQuickRedirect, false, 5255, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        // This undoes the ++mCurPage done when the request was sent, so the next load asks for the
        // same page again. The > 0 guard keeps the counter from going negative. Example: load
        // moves the page from 2 to 3, the call fails, and the page returns to 2.
        if (this.presenter.mCurPage > 0) {
            this.presenter.mCurPage--;
        }
        super.onCallFailure(call, ex);
        this.presenter.mViewContract.refreshTitle(this.presenter.mCurTitle);
        this.presenter.mViewContract.refreshTab(this.presenter.mCurTab);
    }

    @Override
    public void onRequestFailure(final int code, final String msg, final UserEvaluateDataListMo list) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, list}, this, changeQuickRedirect, false, 5253, new Class[]{Integer.TYPE, String.class, UserEvaluateDataListMo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, list}, this, changeQuickRedirect, false, 5253, new Class[]{Integer.TYPE, String.class, UserEvaluateDataListMo.class}, Void.TYPE);
            return;
        }
        // This is the same rollback as for a network failure. It runs before super so the counter
        // is already restored when the inherited handling runs.
        if (this.presenter.mCurPage > 0) {
            this.presenter.mCurPage--;
        }
        super.onRequestFailure(code, msg, list);
        this.presenter.mViewContract.loadList(null, null, null, false);
        this.presenter.mViewContract.refreshTitle(this.presenter.mCurTitle);
        this.presenter.mViewContract.refreshTab(this.presenter.mCurTab);
    }

    @Override
    public void onRequestSuccess(final int code, final String msg, final UserEvaluateDataListMo list) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, list}, this, changeQuickRedirect, false, 5252, new Class[]{Integer.TYPE, String.class, UserEvaluateDataListMo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, list}, this, changeQuickRedirect, false, 5252, new Class[]{Integer.TYPE, String.class, UserEvaluateDataListMo.class}, Void.TYPE);
            return;
        }
        // An answer that comes after another title was chosen would take the list back to its own title.
        if (list == null || this.presenter.mCurTitle != 1) {
            return;
        }
        // Page 1 means refresh has just reset the counter, so the old items are dropped before
        // appending. Any later page adds to the items already held.
        if (this.presenter.mCurPage == 1) {//首页加载
            this.presenter.mEleStarComments.clear();
        }
        this.presenter.mEleStarComments.addAll(list.comment_list);
        // The stored shop list is what startSearch later checks and passes to the search screen.
        this.presenter.mShopList = list.shoplist;
        // For this title the data goes in the header's second slot, and the first slot is null.
        this.presenter.mViewContract.refreshHeader(null, list, this.presenter.mIsSupplier);
        boolean hasMore;
        // hasMore compares the server's total with the items held after merging. Example: total
        // "45" with 40 held gives true, so paging continues. With 45 held it gives false. A null
        // total also gives false.
        if (list != null && list.total != null) {
            hasMore = (Integer.parseInt(list.total) != this.presenter.mEleStarComments.size());
        }
        else {
            hasMore = false;
        }
        this.presenter.mViewContract.loadList(null, this.presenter.mEleStarComments, null, hasMore);
        // The title index is fixed at 1 here rather than read from mCurTitle, which the guard
        // above has already checked.
        this.presenter.mViewContract.refreshTitle(1);
        // The current tab is pushed back to the view only while mIsUnEmpty is set.
        if (this.presenter.mIsUnEmpty) {
            this.presenter.mViewContract.refreshTab(this.presenter.mCurTab);
        }
        // The shop name title is set only for supplier logins; every other login stops here.
        if (!LoginManager.getInstance().isSupplier()) {
            return;
        }
        // While mIsSupplier is set, the first shop in the response names the screen and is stored
        // as mShopName. With no shops, the login's shop name is shown and mShopName is left
        // unchanged. When mIsSupplier is cleared, as handleResult can do, the stored mShopName is
        // shown as it is.
        if (this.presenter.mIsSupplier) {
            if (list.shoplist != null && list.shoplist.size() > 0) {
                this.presenter.mShopName = list.shoplist.get(0).shop_name;
            }
            else {
                this.presenter.mViewContract.setTitle(LoginManager.getInstance().getShopName());
                return;
            }
        }
        this.presenter.mViewContract.setTitle(this.presenter.mShopName);
    }
}
