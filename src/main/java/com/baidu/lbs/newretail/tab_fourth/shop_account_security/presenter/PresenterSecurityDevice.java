/*
 * Loads and pages through the account's login devices and lets the user force one offline, pushing
 * results to a view through the UI interface. load and refresh restart at page one, while loadMore
 * raises the shared pageNo counter and asks for the next page. The three static callback classes
 * turn each network reply into view calls. Forcing a device offline ends, on success, in
 * refresh(1), whose callback also shows a message. Every method first offers itself to PatchProxy
 * and returns early when that dispatches the call.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_account_security.presenter;

import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.http.RemoteCallback;
import com.baidu.lbs.net.type.LoginDeviceInfo;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.BasePresenter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class PresenterSecurityDevice extends BasePresenter<PresenterSecurityDevice.UI> {
    /**
     * Read at the top of each method: when PatchProxy.isSupport answers true, accessDispatch runs
     * instead and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Page last requested: refresh sets it back to 1, loadMore raises it before sending, and
     * LoadMoreCallback lowers it on failure.
     */
    private int pageNo = 1;

    public PresenterSecurityDevice(UI ui) {
        super(ui);
    }

    /**
     * Clears the view and shows loading first, then fetches page one with source 0, so no success
     * message follows the list.
     */
    public void load() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3411, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3411, new Class[0], Void.TYPE);
            return;
        }
        getView().hideView();
        getView().showLoading();
        refresh(0);
    }

    /**
     * Hands the source flag to RefreshCallback, where 1 adds a message after the list;
     * OffLineCallback calls this with 1 once a device is dropped.
     */
    final void refresh(int source) {
        if (PatchProxy.isSupport(new Object[]{new Integer(source)}, this, changeQuickRedirect, false, 3412, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(source)}, this, changeQuickRedirect, false, 3412, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        pageNo = 1;
        NetInterface.getLoginDevice(pageNo, new RefreshCallback(this, source));
    }

    public void loadMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3413, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3413, new Class[0], Void.TYPE);
            return;
        }
        // Raised before the request so the failure callback can undo it: after load and two
        // loadMore calls pageNo is 3, and a failed page 3 puts it back to 2.
        pageNo++;
        NetInterface.getLoginDevice(pageNo, new LoadMoreCallback(this));
    }

    /**
     * Dereferences item, so it must not be null; loading stays up until OffLineCallback fails or
     * the refresh it starts answers.
     */
    public void clickDeviceOffLine(LoginDeviceInfo.Detail item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 3414, new Class[]{LoginDeviceInfo.Detail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 3414, new Class[]{LoginDeviceInfo.Detail.class}, Void.TYPE);
            return;
        }
        getView().showLoading();
        NetInterface.getDeviceDropout(item.getDevice_log_id(), item.getCuid(), new OffLineCallback(this));
    }

    /**
     * load and clickDeviceOffLine show loading; every reply that ends a request, including the
     * refresh after going offline, hides it.
     */
    public interface UI {
        void showList(int totalCount, List<LoginDeviceInfo.Detail> deviceList);

        void showMoreList(int totalCount, List<LoginDeviceInfo.Detail> deviceList);

        void showLoading();

        void hideLoading();

        void hideView();

        void showMessage(String msg);

        void showErrorView(String errorMsg);
    }

    static class RefreshCallback extends RemoteCallback<LoginDeviceInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;

        final PresenterSecurityDevice presenter;
        final int source;

        RefreshCallback(PresenterSecurityDevice presenter, int source) {
            this.presenter = presenter;
            this.source = source;
        }

        @Override
        public void onSuccess(LoginDeviceInfo data) {
            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 3405, new Class[]{LoginDeviceInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 3405, new Class[]{LoginDeviceInfo.class}, Void.TYPE);
                return;
            }
            presenter.getView().hideLoading();
            // The list counts as present only if data is non-null, its device list is non-empty
            // and device_count is not 0; devices with a count of 0 still go to the error view.
            if (data != null && !CollectionUtil.isEmpty(data.getDevice()) && data.getDevice_count() != 0) {
                presenter.getView().showList(data.getDevice_count(), data.getDevice());
                // Source 1 means this refresh follows a successful offline request, so a
                // string-resource message follows the list.
                if (source == 1) {
                    presenter.getView().showMessage(ResUtil.getStringRes(2131231004));
                }
            } else {
                // show empty view.
                presenter.getView().showErrorView(ResUtil.getStringRes(2131231764));
            }

        }

        @Override
        public void onFail(String errorCode, Throwable throwable) {
            if (PatchProxy.isSupport(new Object[]{errorCode, throwable}, this, changeQuickRedirect, false, 3406, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{errorCode, throwable}, this, changeQuickRedirect, false, 3406, new Class[]{String.class, Throwable.class}, Void.TYPE);
                return;
            }
            presenter.getView().hideLoading();
            // The same errorCode text fills both the error view and the message.
            presenter.getView().showErrorView(errorCode);
            presenter.getView().showMessage(errorCode);
        }
    }

    static class LoadMoreCallback extends RemoteCallback<LoginDeviceInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;

        final PresenterSecurityDevice presenter;

        LoadMoreCallback(PresenterSecurityDevice presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(LoginDeviceInfo data) {
            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 3407, new Class[]{LoginDeviceInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 3407, new Class[]{LoginDeviceInfo.class}, Void.TYPE);
                return;
            }
            presenter.getView().hideLoading();

            // A null reply or empty page leaves the shown list unchanged; unlike RefreshCallback,
            // device_count is not checked and the error view is never shown.
            if (data != null && !CollectionUtil.isEmpty(data.getDevice())) {
                presenter.getView().showMoreList(data.getDevice_count(), data.getDevice());
            }
        }

        @Override
        public void onFail(String errorCode, Throwable throwable) {
            if (PatchProxy.isSupport(new Object[]{errorCode, throwable}, this, changeQuickRedirect, false, 3408, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{errorCode, throwable}, this, changeQuickRedirect, false, 3408, new Class[]{String.class, Throwable.class}, Void.TYPE);
                return;
            }
            presenter.getView().hideLoading();
            // A failed page keeps the list already shown, steps the counter back so the same page is
            // asked for again, and raises a message.
            presenter.pageNo--;
            presenter.getView().showMessage(errorCode);
        }
    }

    /**
     * Built on the raw RemoteCallback, so the reply arrives as Object and is not read.
     */
    static class OffLineCallback extends RemoteCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        final PresenterSecurityDevice presenter;

        OffLineCallback(PresenterSecurityDevice presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(Object data) {
            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 3409, new Class[]{Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 3409, new Class[]{Object.class}, Void.TYPE);
                return;
            }
            // Loading is not hidden here; RefreshCallback hides it when the page-one reply comes
            // back.
            presenter.refresh(1);
        }

        @Override
        public void onFail(String errorCode, Throwable throwable) {
            if (PatchProxy.isSupport(new Object[]{errorCode, throwable}, this, changeQuickRedirect, false, 3410, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{errorCode, throwable}, this, changeQuickRedirect, false, 3410, new Class[]{String.class, Throwable.class}, Void.TYPE);
                return;
            }
            presenter.getView().hideLoading();
            // The list stays as it was and a fixed string-resource message is shown instead of
            // errorCode.
            presenter.getView().showMessage(ResUtil.getStringRes(2131231003));
        }
    }

}
