/*
 * Receives the Baidu evaluation-list response requested by PresenterUserEvaluate's refresh and
 * load. On success it merges the page into the presenter's mBaiduComments, stores the shop list,
 * and pushes the header, list, title, tab and page title to the view. On cancel, transport failure
 * or request failure, it first lets NetCallback handle the outcome and then re-selects the
 * presenter's current title and tab, so the view matches the selection the presenter holds.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.model.UserEvaluateDataListMo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class RefreshBaiduCallback extends NetCallback<UserEvaluateDataListMo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PresenterUserEvaluate presenter;

    RefreshBaiduCallback(PresenterUserEvaluate presenter) {
        this.presenter = presenter;
    }

    @Override // com.baidu.lbs.net.http.NetCallback
    public void onCallCancel(Call call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 3357, new Class[]{Call.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 3357, new Class[]{Call.class}, Void.TYPE);
            return;
        }
        super.onCallCancel(call);
        this.presenter.mViewContract.refreshTitle(this.presenter.mCurTitle);
        this.presenter.mViewContract.refreshTab(this.presenter.mCurTab);
    }

    @Override // com.baidu.lbs.net.http.NetCallback
    public void onCallFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 3358, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 3358, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        super.onCallFailure(call, e);
        this.presenter.mViewContract.refreshTitle(this.presenter.mCurTitle);
        this.presenter.mViewContract.refreshTab(this.presenter.mCurTab);
    }

    @Override // com.baidu.lbs.net.http.NetCallback
    public void onRequestFailure(int code, String msg, UserEvaluateDataListMo response) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, response}, this, changeQuickRedirect, false, 3356, new Class[]{Integer.TYPE, String.class, UserEvaluateDataListMo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, response}, this, changeQuickRedirect, false, 3356, new Class[]{Integer.TYPE, String.class, UserEvaluateDataListMo.class}, Void.TYPE);
            return;
        }
        super.onRequestFailure(code, msg, response);
        this.presenter.mViewContract.refreshTitle(this.presenter.mCurTitle);
        this.presenter.mViewContract.refreshTab(this.presenter.mCurTab);
    }

    @Override // com.baidu.lbs.net.http.NetCallback
    public void onRequestSuccess(int code, String msg, UserEvaluateDataListMo response) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, response}, this, changeQuickRedirect, false, 3355, new Class[]{Integer.TYPE, String.class, UserEvaluateDataListMo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, response}, this, changeQuickRedirect, false, 3355, new Class[]{Integer.TYPE, String.class, UserEvaluateDataListMo.class}, Void.TYPE);
        } else if (response != null) {
            // Page 1 replaces the list; later pages requested by load are appended to it.
            if (this.presenter.mCurPage == 1) {
                this.presenter.mBaiduComments.clear();
            }
            this.presenter.mBaiduComments.addAll(response.comment_list);
            // The response's own list is stored without copying, unlike in RefreshEleCallback. It
            // may be null, and then startSearch does nothing.
            this.presenter.mShopList = response.shoplist;
            // null fills the Ele slot of the header, and the Baidu response goes in the second
            // slot.
            this.presenter.mViewContract.refreshHeader(null, response, this.presenter.mIsSupplier);
            boolean hasMore = false;
            // More pages exist while the server total differs from the gathered count. For
            // example, with total "25" and 20 comments after page 1 this gives true; after page 2
            // adds 5, 25 equals 25 and it gives false. A null total gives false, and a non-numeric
            // one makes parseInt throw NumberFormatException.
            if (!(response == null || response.total == null || Integer.parseInt(response.total) == this.presenter.mBaiduComments.size())) {
                hasMore = true;
            }
            this.presenter.mViewContract.loadList(null, this.presenter.mBaiduComments, hasMore);
            // The title is fixed at 1 because this callback serves only the Baidu source.
            this.presenter.mViewContract.refreshTitle(1);
            // The tab is re-highlighted only while the non-empty filter is on.
            if (this.presenter.mIsUnEmpty) {
                this.presenter.mViewContract.refreshTab(this.presenter.mCurTab);
            }
            // Titles are set only for supplier logins. In supplier mode, the first returned shop's
            // name is stored and shown, or the login's shop name when the list is null or empty.
            // After handleResult has left supplier mode, the stored mShopName is shown instead.
            if (LoginManager.getInstance().isSupplier()) {
                if (this.presenter.mIsSupplier) {
                    if (response.shoplist == null || response.shoplist.size() <= 0) {
                        this.presenter.mViewContract.setTitle(LoginManager.getInstance().getShopName());
                        return;
                    }
                    this.presenter.mShopName = response.shoplist.get(0).shop_name;
                }
                this.presenter.mViewContract.setTitle(this.presenter.mShopName);
            }
        }
    }
}
