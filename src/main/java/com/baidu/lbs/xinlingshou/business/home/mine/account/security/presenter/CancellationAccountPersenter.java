/*
 * Drives the account-cancellation screen. It loads the account's name and phone, fetches a table
 * that maps server error codes to detailed explanations, runs a pre-check that opens the password
 * or SMS-code dialog, and finally submits the cancellation. loadData starts both loads at once,
 * but only the account-info response stops loading and decides whether the screen offers
 * account-only or account-and-phone cancellation. checkUnRegistry and unRegistryUser re-trigger a
 * load when its result is still missing. The agree and done flags are held here for the view to
 * read back.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.account.security.presenter;

import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.BasePresenter;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.manager.supplier.SupplierInfoObservableManager;
import com.baidu.lbs.xinlingshou.model.ShopInfoMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback;
import com.baidu.lbs.xinlingshou.mtop.model.cancellation.AccountInfoMo;
import com.baidu.lbs.xinlingshou.mtop.model.cancellation.CancellationErrorDetailMo;
import com.baidu.lbs.xinlingshou.mtop.model.cancellation.CancellationErrorMapMo;
import com.valravel.ebai.util.AlertMessage;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 注销账户交互逻辑
 */
public class CancellationAccountPersenter extends BasePresenter<CancellationAccountPersenter.UI> {

    /**
     * phoneNum and account are filled from the account-info response. If that request fails, only
     * phoneNum is refilled from cached shop data, so account stays empty and checkUnRegistry asks
     * again.
     */
    private String phoneNum;
    private String account;
    private boolean agree = false;
    private boolean done = false;
    /**
     * Null until the error-table request succeeds. A failed request leaves it null, and
     * checkUnRegistry then retries.
     */
    private CancellationErrorMapMo errorMap;

    public CancellationAccountPersenter(UI view) {
        super(view);
    }

    //加载数据
    public void loadData() {
        getView().startLoding();
        getAccountInfo();
        getCancellationErrorMapData();
    }

    public void getAccountInfo() {
        MtopService.getAccountInfo(new MtopDataCallback<AccountInfoMo>() {
            @Override
            public void onRequestComplete(String apiName, String version, AccountInfoMo mo) {
                // A null body initialises no layout, but loading is still stopped below.
                if (mo != null) {
                    account = mo.getUserName();
                    phoneNum = mo.getUserPhone();
                    // An empty phone means only account verification is offered, passing the shop
                    // name from the response. Otherwise the masked number is shown, e.g.
                    // 13812345678 becomes 138****5678.
                    if (TextUtils.isEmpty(phoneNum)) {
                        getView().cancellationByAccountInit(mo.getShopName());
                    } else {
                        getView().cancellationByBothInit(getPrivacyPhoneNum());
                    }
                }
                getView().stopLoading();
                // 数据初始化出来后告诉界面停止 loading
            }

            @Override
            public void onCallError(int callType, MtopResponse response, String message, Object err) {
                super.onCallError(callType, response, message, err);
                // Falls back to the phone from cached shop account info, which is "" when nothing
                // is cached. That leads to the account-only layout named after the supplier or
                // shop.
                phoneNum = getShopAccountPhone();
                if (TextUtils.isEmpty(phoneNum)) {
                    getView().cancellationByAccountInit(getSupplierOrShopName());
                } else {
                    getView().cancellationByBothInit(getPrivacyPhoneNum());
                }
                getView().stopLoading();
            }
        });
    }

    private String getShopAccountPhone(){
        ShopInfoNewManager shopInfoNewManager = ShopInfoNewManager.getInstance();
        ShopInfoMo shopInfoMo = shopInfoNewManager.getShopAccountInfo();
        return shopInfoMo != null ? shopInfoMo.getUserPhone() : "";
    }

    private String getSupplierOrShopName() {
        boolean isSupplier = LoginManager.getInstance().isSupplier();
        SupplierInfoObservableManager infoManager = SupplierInfoObservableManager.getInstance();
        ShopInfoDetailManager shopInfoDetailManager = ShopInfoDetailManager.getInstance();
        String name = "";
        // The two checks are exclusive by role. With no cached info for the current role, the name
        // stays an empty string.
        if (isSupplier && infoManager.getSupplierInfo() != null) {
            name = infoManager.getSupplierInfo().getSupplierName();
        }
        if (!isSupplier && shopInfoDetailManager.getShopInfoDetail() != null) {
            name = shopInfoDetailManager.getShopInfoDetail().name;
        }
        return name;
    }

    public void getCancellationErrorMapData() {
        MtopService.getCancellationErrorList(new MtopDataCallback<CancellationErrorMapMo>() {
            @Override
            public void onRequestComplete(String apiName, String version, CancellationErrorMapMo mo) {
                if (mo != null) {
                    errorMap = mo;
                }
            }
        });
    }

    /**
     * 提交校验
     *
     * @param cancellationWay 注销方式 0 验证账户密码  1 验证短信验证码
     */
    public void checkUnRegistry(final int cancellationWay) {
        getView().startLoding();
        // These refreshes run alongside the check below, so their results may arrive after its
        // callbacks.
        if (TextUtils.isEmpty(account)) {
            getAccountInfo();
        }
        if (errorMap == null) {
            getCancellationErrorMapData();
        }
        MtopService.checkUnRegistry(new MtopJsonCallback() {
            @Override
            public void onCallSuccess(int callType, MtopResponse response, BaseOutDo baseOutDo, String apiName, Object data) {
                // Way 0 opens the password dialog, and any other value opens the SMS-code dialog.
                if (cancellationWay == 0) {
                    getView().showCancellationByPwdDialog();
                } else {
                    getView().showCancellationByVerificationCodeDialog();
                }
                getView().stopLoading();
            }

            @Override
            public void onRequestBizFailed(int callType, MtopResponse response, String retType, String retMsg) {
                if (errorMap != null) {
                    // retType is used as a key into the error table. A known code gets its detail
                    // dialog, and an unknown one shows retMsg or, if that is empty, the generic
                    // cancellation error.
                    CancellationErrorDetailMo errorDetailMo = errorMap.getErrCodeList().get(retType);
                    if (errorDetailMo != null) {
                        getView().showCancellationFailDialog(errorDetailMo);
                    } else {
                        if (TextUtils.isEmpty(retMsg)) {
                            AlertMessage.show(getView().getStrById(R.string.cancellation_error));
                        } else {
                            AlertMessage.show(retMsg);
                        }
                    }
                } else {
                    // Without a table no detail can be shown, so the table is requested again for
                    // the next attempt and the generic error is shown now.
                    getCancellationErrorMapData();
                    AlertMessage.show(getView().getStrById(R.string.cancellation_error));
                }
                getView().stopLoading();
            }

            @Override
            public void onRequestOtherFailed(int errorCode, MtopResponse response, String retType, String retMsg) {
                String errMsg = getView().getStrById(R.string.cancellation_error);
                AlertMessage.show(TextUtils.isEmpty(retMsg) ? errMsg : retMsg);
                getView().stopLoading();
            }

            @Override
            public void onCallCached(MtopCacheEvent cacheEvent, BaseOutDo baseOutDo, Object data) {

            }
        });
    }

    /**
     * 注销用户
     *
     * @param type      0 密码验证 1 验证码验证 2 联合验证
     * @param pwd       密码 ,type为2时为必传
     * @param vcode     短信验证码
     * @param accountId accountId
     * @param from      来源
     */
    public void unRegistryUser(int type, final String pwd, final String vcode, String accountId, String from) {
        getView().startLoding();
        // Type 2 needs the password. Without one, account info is reloaded, the generic error is
        // shown and no request is sent. The reload stops loading again when it returns.
        if (type == 2 && TextUtils.isEmpty(pwd)) {
            getAccountInfo();
            AlertMessage.show(getView().getStrById(R.string.cancellation_error));
            getView().stopLoading();
            return;
        }
        MtopService.unRegistryUser(type, pwd, vcode, accountId, from, new MtopJsonCallback() {
            @Override
            public void onCallSuccess(int callType, MtopResponse response, BaseOutDo baseOutDo, String apiName, Object data) {
                // Recorded so that isDone reports success after this callback.
                done = true;
                getView().done();
                getView().stopLoading();
            }

            @Override
            public void onRequestBizFailed(int callType, MtopResponse response, String retType, String retMsg) {
                // Business failures are handled by the base callback; only the loading indicator
                // is stopped here.
                super.onRequestBizFailed(callType, response, retType, retMsg);
                getView().stopLoading();
            }

            @Override
            public void onRequestOtherFailed(int errorcode, MtopResponse response, String retType, String retMsg) {
                String errMsg = getView().getStrById(R.string.cancellation_error);
                AlertMessage.show(TextUtils.isEmpty(retMsg) ? errMsg : retMsg);
                // Type 1 closes the SMS-code dialog; any other type, including 0 and 2, closes the
                // password dialog.
                if (type == 1) {
                    getView().closeVerificationCodeDialog();
                } else {
                    getView().closePwdInputDialog();
                }
                getView().stopLoading();
            }

            @Override
            public void onCallCached(MtopCacheEvent cacheEvent, BaseOutDo baseOutDo, Object data) {

            }
        });
    }

    /**
     * Implemented by the screen. startLoding is called at the start of loadData, checkUnRegistry
     * and unRegistryUser, and their response callbacks, apart from the cached ones, call
     * stopLoading.
     */
    public interface UI {
        void showCancellationByPwdDialog();

        void showCancellationByVerificationCodeDialog();

        void closePwdInputDialog();

        void closeVerificationCodeDialog();

        void cancellationByAccountInit(String account);

        void cancellationByBothInit(String phoneNum);

        void showCancellationFailDialog(CancellationErrorDetailMo errorDetailMo);

        void done();

        void stopLoading();

        void startLoding();
        //暴露获取资源的能力，方便presenter获取res
        String getStrById(int i);
    }

    /**
     * 保存是否已经阅读并同意协议
     */
    public void setAgree(boolean agree) {
        // Only stored here; the screen reads it back through isAgree.
        this.agree = agree;
    }

    public boolean isAgree() {
        return agree;
    }

    public boolean isDone() {
        return done;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getAccount() {
        return account;
    }

    /**
     * 处理隐私手机号
     */
    public String getPrivacyPhoneNum() {
        // Keeps the first three characters and everything from index 7 on, replacing indices 3 to
        // 6 with four asterisks. phoneNum must be non-null and at least 7 characters long, or
        // substring throws.
        String phonePre = phoneNum.substring(0, 3);
        String phoneSuffix = phoneNum.substring(7, phoneNum.length());
        String phoneMid = "****";
        return phonePre + phoneMid + phoneSuffix;
    }
}
