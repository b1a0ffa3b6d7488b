/*
 * Loads and pages the devices logged in to the account, and takes a chosen device offline,
 * reporting every outcome to the UI view. load() clears the view, shows a spinner and calls
 * loadDevices, which fetches page 1 of 20 devices. loadMore() asks for the next page and passes it
 * to showMoreList. clickDeviceOffLine sends dropDevice and, on success, reloads page 1 with source
 * 1 so the view also gets a success message. pageNum is the only state the paths share: a reload
 * resets it, a paging request raises it and a paging call error lowers it again.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.account.security.presenter;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.BasePresenter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.model.LoginDeviceMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.baidu.lbs.xinlingshou.utils.DeviceIdUtil;
import com.valravel.ebai.util.AppUtils;

import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class PresenterSecurityDevice extends BasePresenter<PresenterSecurityDevice.UI> {
    private static transient IpChange $ipChange;
    /**
     * Last page asked for, counted from 1; after a reload and one successful loadMore it is 2.
     */
    private int pageNum = 1;

    /**
     * Screen this presenter drives; every result callback below hides the spinner before it shows
     * a list, an error or a message.
     */
    public interface UI {
        void hideLoading();

        void hideView();

        void showErrorView(String msg);

        void showList(int total, List<LoginDeviceMo> list);

        void showLoading();

        void showMessage(String message);

        void showMoreList(int total, List<LoginDeviceMo> list);
    }

    public PresenterSecurityDevice(UI view) {
        super(view);
    }

    /**
     * Full first load: hides the content, shows the spinner, then fetches page 1 with source 0, so
     * no offline success message follows.
     */
    public void load() {
        IpChange change = $ipChange;
        // When AndroidInstantRuntime supports this key, $ipChange receives the call with its
        // arguments and the body is skipped; the same guard opens each method and callback after
        // this one.
        if (AndroidInstantRuntime.support(change, "-1411066070")) {
            change.ipc$dispatch("-1411066070", new Object[]{this});
            return;
        }
        getView().hideView();
        getView().showLoading();
        loadDevices(0);
    }

    // source 1 means the reload follows a device going offline
    private void loadDevices(final int source) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1840693148")) {
            change.ipc$dispatch("-1840693148", new Object[]{this, Integer.valueOf(source)});
            return;
        }
        // Every reload restarts paging, so the next loadMore asks for page 2 however many pages
        // were loaded before.
        this.pageNum = 1;
        // Requests page pageNum with 20 rows per page, passing the ID DeviceIdUtil gives for the
        // application context.
        MtopService.getDeviceList(DeviceIdUtil.getDeviceID(AppUtils.getApplicationContext()), this.pageNum, 20, new MtopDataListCallback<LoginDeviceMo>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String code, String message, List<LoginDeviceMo> list, int total) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "917042496")) {
                    change.ipc$dispatch("917042496", new Object[]{this, code, message, list, Integer.valueOf(total)});
                    return;
                }
                // Hidden before any branch, so the spinner goes on every completed response, empty
                // or not.
                PresenterSecurityDevice.this.getView().hideLoading();
                // Success needs a non-empty list and a nonzero total. A null or empty list, or a
                // total of 0, falls through to the empty-data error view.
                if (list != null && !CollectionUtil.isEmpty(list) && total != 0) {
                    PresenterSecurityDevice.this.getView().showList(total, list);
                    // Only a reload started from a successful drop passes 1; load() passes 0, so
                    // its list appears with no message.
                    if (source == 1) {
                        PresenterSecurityDevice.this.getView().showMessage(ResUtil.getStringRes(R.string.device_offline_success));
                    }
                    return;
                }
                // The error view gets a fixed empty-data string here, not the server's message.
                PresenterSecurityDevice.this.getView().showErrorView(ResUtil.getStringRes(R.string.the_net_data_is_empty));
            }

            @Override
            public void onRequestOtherFailed(int requestType, MtopResponse mtopResponse, String errorCode, String errorMessage) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1015706166")) {
                    change.ipc$dispatch("1015706166", new Object[]{this, Integer.valueOf(requestType), mtopResponse, errorCode, errorMessage});
                    return;
                }
                // The superclass handler runs first; then the spinner goes and the server's
                // errorMessage fills the error view.
                super.onRequestOtherFailed(requestType, mtopResponse, errorCode, errorMessage);
                PresenterSecurityDevice.this.getView().hideLoading();
                PresenterSecurityDevice.this.getView().showErrorView(errorMessage);
            }

            @Override
            public void onRequestBizFailed(int requestType, MtopResponse mtopResponse, String errorCode, String errorMessage) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-912209223")) {
                    change.ipc$dispatch("-912209223", new Object[]{this, Integer.valueOf(requestType), mtopResponse, errorCode, errorMessage});
                    return;
                }
                super.onRequestBizFailed(requestType, mtopResponse, errorCode, errorMessage);
                PresenterSecurityDevice.this.getView().hideLoading();
                PresenterSecurityDevice.this.getView().showErrorView(errorMessage);
            }

            @Override
            public void onCallError(int requestType, MtopResponse mtopResponse, String errorMsg, Object reqContext) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-280483214")) {
                    change.ipc$dispatch("-280483214", new Object[]{this, Integer.valueOf(requestType), mtopResponse, errorMsg, reqContext});
                    return;
                }
                super.onCallError(requestType, mtopResponse, errorMsg, reqContext);
                PresenterSecurityDevice.this.getView().hideLoading();
                // Unlike the two failure paths above, the error text here comes from the
                // response's retMsg, not from errorMsg.
                PresenterSecurityDevice.this.getView().showErrorView(mtopResponse.getRetMsg());
            }
        });
    }

    /**
     * Fetches the next page and hands it to showMoreList; it shows no spinner of its own and never
     * shows the error view.
     */
    public void loadMore() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "274994453")) {
            change.ipc$dispatch("274994453", new Object[]{this});
            return;
        }
        // Raised before the request returns, so two quick calls ask for pages 2 and 3 even if page
        // 2 has not arrived yet.
        this.pageNum++;
        MtopService.getDeviceList(DeviceIdUtil.getDeviceID(AppUtils.getApplicationContext()), this.pageNum, 20, new MtopDataListCallback<LoginDeviceMo>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String code, String message, List<LoginDeviceMo> list, int total) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "2025857695")) {
                    change.ipc$dispatch("2025857695", new Object[]{this, code, message, list, Integer.valueOf(total)});
                    return;
                }
                PresenterSecurityDevice.this.getView().hideLoading();
                // Unlike the first load, total is not checked, and a null or empty page is
                // ignored, leaving the shown list as it is.
                if (list != null && !CollectionUtil.isEmpty(list)) {
                    PresenterSecurityDevice.this.getView().showMoreList(total, list);
                }
            }

            @Override
            public void onRequestOtherFailed(int requestType, MtopResponse mtopResponse, String errorCode, String errorMessage) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1816241719")) {
                    change.ipc$dispatch("1816241719", new Object[]{this, Integer.valueOf(requestType), mtopResponse, errorCode, errorMessage});
                    return;
                }
                // Paging failures hide the spinner, and onCallError steps the page counter back. The
                // list already shown stays, and no error view appears.
                super.onRequestOtherFailed(requestType, mtopResponse, errorCode, errorMessage);
                PresenterSecurityDevice.this.getView().hideLoading();
            }

            @Override
            public void onRequestBizFailed(int requestType, MtopResponse mtopResponse, String errorCode, String errorMessage) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-236516614")) {
                    change.ipc$dispatch("-236516614", new Object[]{this, Integer.valueOf(requestType), mtopResponse, errorCode, errorMessage});
                    return;
                }
                // As on the other failure path, only the spinner is hidden here and pageNum keeps
                // its raised value within this handler.
                super.onRequestBizFailed(requestType, mtopResponse, errorCode, errorMessage);
                PresenterSecurityDevice.this.getView().hideLoading();
            }

            @Override
            public void onCallError(int requestType, MtopResponse mtopResponse, String errorMsg, Object reqContext) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1369653585")) {
                    change.ipc$dispatch("1369653585", new Object[]{this, Integer.valueOf(requestType), mtopResponse, errorMsg, reqContext});
                    return;
                }
                super.onCallError(requestType, mtopResponse, errorMsg, reqContext);
                // The failed page is asked for again by the next loadMore.
                PresenterSecurityDevice.this.pageNum--;
                PresenterSecurityDevice.this.getView().hideLoading();
            }
        });
    }

    /**
     * Takes one listed device offline by its ID and then reloads the list; on failure the list
     * stays as it was and a fixed offline-error message appears.
     */
    public void clickDeviceOffLine(LoginDeviceMo loginDeviceMo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "560516688")) {
            change.ipc$dispatch("560516688", new Object[]{this, loginDeviceMo});
            return;
        }
        // This spinner is hidden by whichever failure callback ends the request, or by the reload
        // that follows a success.
        getView().showLoading();
        String deviceId = null;
        // The top-level device ID takes precedence, and the one in the user-agent info is the
        // fallback. If both are empty, deviceId stays null.
        if (!TextUtils.isEmpty(loginDeviceMo.getDeviceId())) {
            deviceId = loginDeviceMo.getDeviceId();
        } else if (!(loginDeviceMo.getMobileUserAgentInfo() == null || TextUtils.isEmpty(loginDeviceMo.getMobileUserAgentInfo().getDeviceId()))) {
            deviceId = loginDeviceMo.getMobileUserAgentInfo().getDeviceId();
        }
        MtopService.dropDevice(deviceId, new MtopDataCallback<Void>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String code, String message, Void data) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1127497947")) {
                    change.ipc$dispatch("1127497947", new Object[]{this, code, message, data});
                } else {
                    // A successful drop re-reads page 1 with source 1; if that list is non-empty,
                    // the view shows it with the offline success message, else the empty-data
                    // error view.
                    PresenterSecurityDevice.this.loadDevices(1);
                }
            }

            @Override
            public void onRequestBizFailed(int requestType, MtopResponse mtopResponse, String errorCode, String errorMessage) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "439175995")) {
                    change.ipc$dispatch("439175995", new Object[]{this, Integer.valueOf(requestType), mtopResponse, errorCode, errorMessage});
                    return;
                }
                // Both failure paths drop the server's error text and show the same fixed
                // offline-error message.
                PresenterSecurityDevice.this.getView().hideLoading();
                PresenterSecurityDevice.this.getView().showMessage(ResUtil.getStringRes(R.string.device_offline_error));
            }

            @Override
            public void onRequestOtherFailed(int requestType, MtopResponse mtopResponse, String errorCode, String errorMessage) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1678190024")) {
                    change.ipc$dispatch("-1678190024", new Object[]{this, Integer.valueOf(requestType), mtopResponse, errorCode, errorMessage});
                    return;
                }
                PresenterSecurityDevice.this.getView().hideLoading();
                PresenterSecurityDevice.this.getView().showMessage(ResUtil.getStringRes(R.string.device_offline_error));
            }
        });
    }
}
