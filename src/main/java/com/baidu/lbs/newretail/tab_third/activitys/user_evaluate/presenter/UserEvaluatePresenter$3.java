/*
 * Merges paged results for title 0 into the presenter's mEleComments and refreshes the header,
 * list, title filters and shop name. It shares the presenter's mCurPage protocol. The request side
 * has already incremented the page, so success clears the list on page 1 and failures roll the
 * counter back. The shop list is stored as a copy made by initShopList, which is null when the
 * response has no shops.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter;

import com.baidu.lbs.xinlingshou.model.UserEvaluateResultListMo;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.EleCommentList;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

/**
 * Handles page responses for title 0. Cancel and failures reapply the current reply and
 * evaluation filters; failures also step the page back. Request failure does not call super,
 * unlike the title 1 callback.
 */
public class UserEvaluatePresenter$3 extends NetCallback<EleCommentList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final UserEvaluatePresenter presenter;

    UserEvaluatePresenter$3(final UserEvaluatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallCancel(final Call call) {
        // A registered patch takes the call instead of this body; the same check opens every
        // method here.
        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 5259, new Class[]{Call.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 5259, new Class[]{Call.class}, Void.TYPE);
            return;
        }
        super.onCallCancel(call);
        // Only the reply and evaluation filters are restored on cancel. Title and tab are not
        // touched for this title.
        this.presenter.mViewContract.refreshEleFilter(this.presenter.mCurReplyFilter, this.presenter.mCurEvalFilter);
    }

    @Override
    public void onCallFailure(final Call call, final IOException ex) {
        if (PatchProxy.isSupport(new Object[]{call, ex}, this, changeQuickRedirect, false, 5258, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, ex}, this, changeQuickRedirect, false, 5258, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        // This undoes the increment made when the request was sent, so the next load retries the
        // same page. The > 0 guard stops the counter at zero.
        if (this.presenter.mCurPage > 0) {
            this.presenter.mCurPage--;
        }
        super.onCallFailure(call, ex);
        this.presenter.mViewContract.refreshEleFilter(this.presenter.mCurReplyFilter, this.presenter.mCurEvalFilter);
    }

    @Override
    public void onRequestFailure(final int code, final String msg, final EleCommentList list) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, list}, this, changeQuickRedirect, false, 5257, new Class[]{Integer.TYPE, String.class, EleCommentList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, list}, this, changeQuickRedirect, false, 5257, new Class[]{Integer.TYPE, String.class, EleCommentList.class}, Void.TYPE);
            return;
        }
        if (this.presenter.mCurPage > 0) {
            this.presenter.mCurPage--;
        }
        // The filters are reapplied from the presenter's current values even though no data
        // arrived. The list already shown stays as it was.
        this.presenter.mViewContract.refreshEleFilter(this.presenter.mCurReplyFilter, this.presenter.mCurEvalFilter);
    }

    @Override
    public void onRequestSuccess(final int code, final String msg, final EleCommentList list) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, list}, this, changeQuickRedirect, false, 5256, new Class[]{Integer.TYPE, String.class, EleCommentList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, list}, this, changeQuickRedirect, false, 5256, new Class[]{Integer.TYPE, String.class, EleCommentList.class}, Void.TYPE);
            return;
        }
        // An answer that comes after another title was chosen would take the list back to its own title.
        if (list == null || this.presenter.mCurTitle != 0) {
            return;
        }
        // Page 1 comes from refresh, so the held items are replaced; any later page appends.
        if (this.presenter.mCurPage == 1) {//首页加载
            this.presenter.mEleComments.clear();
        }
        this.presenter.mEleComments.addAll(list.getComment_list());
        // initShopList copies a non-empty list into a new ArrayList and returns null for a null or
        // empty one. startSearch then does nothing until some response carries shops.
        this.presenter.mShopList = this.presenter.initShopList(list.getShoplist());
        // For this title the data goes in the header's first slot.
        this.presenter.mViewContract.refreshHeader(list, null, this.presenter.mIsSupplier);
        // Both lists are passed, the title-1 list included. hasMore holds until the count held
        // equals getTotal(). Example: 20 held of 35 gives true, and 35 of 35 gives false.
        this.presenter.mViewContract.loadList(this.presenter.mEleComments, this.presenter.mEleStarComments, null, list.getTotal() != this.presenter.mEleComments.size());
        this.presenter.mViewContract.refreshTitle(0);
        if (this.presenter.mIsUnEmpty) {
            // The filters are pushed only while mIsUnEmpty is set, matching the tab refresh of the
            // title-1 callback.
            this.presenter.mViewContract.refreshEleFilter(this.presenter.mCurReplyFilter, this.presenter.mCurEvalFilter);
        }
        if (!LoginManager.getInstance().isSupplier()) {
            return;
        }
        // While mIsSupplier is set, the first shop in the response names the screen. With no
        // shops, the login's shop name is used and mShopName stays as it was.
        if (this.presenter.mIsSupplier) {
            if (list.getShoplist() != null && list.getShoplist().size() > 0) {
                this.presenter.mShopName = ((UserEvaluateResultListMo.ShopList) list.getShoplist().get(0)).shop_name;
            }
            else {
                this.presenter.mViewContract.setTitle(LoginManager.getInstance().getShopName());
                return;
            }
        }
        this.presenter.mViewContract.setTitle(this.presenter.mShopName);
    }
}
