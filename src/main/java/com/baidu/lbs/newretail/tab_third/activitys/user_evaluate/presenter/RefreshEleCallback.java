/*
 * Receives the Ele evaluation-list response from PresenterUserEvaluate's refresh and load,
 * mirroring RefreshBaiduCallback for the other source. Success merges the page into mEleComments,
 * replaces the shop list with a copy, and updates the header, list, title, tab and page title.
 * Each of the three failure paths ends by re-selecting the presenter's current title and tab.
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

public class RefreshEleCallback extends NetCallback<EleCommentList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PresenterUserEvaluate presenter;

    RefreshEleCallback(PresenterUserEvaluate presenter) {
        this.presenter = presenter;
    }

    @Override // com.baidu.lbs.net.http.NetCallback
    public void onCallCancel(Call call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 3362, new Class[]{Call.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 3362, new Class[]{Call.class}, Void.TYPE);
            return;
        }
        super.onCallCancel(call);
        this.presenter.mViewContract.refreshTitle(this.presenter.mCurTitle);
        this.presenter.mViewContract.refreshTab(this.presenter.mCurTab);
    }

    @Override // com.baidu.lbs.net.http.NetCallback
    public void onCallFailure(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 3361, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 3361, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        super.onCallFailure(call, e);
        this.presenter.mViewContract.refreshTitle(this.presenter.mCurTitle);
        this.presenter.mViewContract.refreshTab(this.presenter.mCurTab);
    }

    @Override // com.baidu.lbs.net.http.NetCallback
    public void onRequestFailure(int code, String msg, EleCommentList response) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, response}, this, changeQuickRedirect, false, 3360, new Class[]{Integer.TYPE, String.class, EleCommentList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, response}, this, changeQuickRedirect, false, 3360, new Class[]{Integer.TYPE, String.class, EleCommentList.class}, Void.TYPE);
            return;
        }
        this.presenter.mViewContract.refreshTitle(this.presenter.mCurTitle);
        this.presenter.mViewContract.refreshTab(this.presenter.mCurTab);
    }

    @Override // com.baidu.lbs.net.http.NetCallback
    public void onRequestSuccess(int code, String msg, EleCommentList response) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, response}, this, changeQuickRedirect, false, 3359, new Class[]{Integer.TYPE, String.class, EleCommentList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, response}, this, changeQuickRedirect, false, 3359, new Class[]{Integer.TYPE, String.class, EleCommentList.class}, Void.TYPE);
        } else if (response != null) {
            // Page 1 clears the old Ele comments, and later pages append to them.
            if (this.presenter.mCurPage == 1) {
                this.presenter.mEleComments.clear();
            }
            this.presenter.mEleComments.addAll(response.getComment_list());
            // initShopList copies the shops, or returns null when none came back, in which case
            // startSearch does nothing.
            this.presenter.mShopList = this.presenter.initShopList(response.getShoplist());
            // The Ele response goes in the first header slot, and the Baidu slot is null.
            this.presenter.mViewContract.refreshHeader(response, null, this.presenter.mIsSupplier);
            // Both lists are passed, and mBaiduComments keeps whatever the last Baidu load left in
            // it. hasMore compares the int total with the gathered count: a total of 25 with 20
            // loaded gives true, and with 25 loaded gives false.
            this.presenter.mViewContract.loadList(this.presenter.mEleComments, this.presenter.mBaiduComments, response.getTotal() != this.presenter.mEleComments.size());
            // The title is fixed at 0, the Ele source.
            this.presenter.mViewContract.refreshTitle(0);
            if (this.presenter.mIsUnEmpty) {
                this.presenter.mViewContract.refreshTab(this.presenter.mCurTab);
            }
            // Same title rule as RefreshBaiduCallback: in supplier mode, the first returned shop's
            // name or else the login's shop name is shown; otherwise the name chosen through
            // handleResult is shown.
            if (LoginManager.getInstance().isSupplier()) {
                if (this.presenter.mIsSupplier) {
                    if (response.getShoplist() == null || response.getShoplist().size() <= 0) {
                        this.presenter.mViewContract.setTitle(LoginManager.getInstance().getShopName());
                        return;
                    }
                    this.presenter.mShopName = ((UserEvaluateResultListMo.ShopList) response.getShoplist().get(0)).shop_name;
                }
                this.presenter.mViewContract.setTitle(this.presenter.mShopName);
            }
        }
    }
}
