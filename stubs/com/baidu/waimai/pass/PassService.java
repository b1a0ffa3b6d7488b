// Stands in for the WM pass sign-in service: keeps the accounts registered on this device and signs them in and out; no SMS is sent.
package com.baidu.waimai.pass;

import android.text.TextUtils;

import com.baidu.waimai.pass.http.LoginCallback;
import com.baidu.waimai.pass.http.RegisterCallback;
import com.baidu.waimai.pass.http.RetrievePwdCallback;
import com.baidu.waimai.pass.http.SmsCodeCallback;
import com.baidu.waimai.pass.http.ValidateRegisterSmsCallback;
import com.baidu.waimai.pass.model.PassAccount;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PassService {
    public static final int ERROR_PARAM = 1;
    public static final int ERROR_ACCOUNT_EXISTS = 2;
    public static final int ERROR_TOKEN = 3;
    public static final int ERROR_NOT_LOGIN = 4;
    /** Seconds before another code may be asked for. */
    private static final int SMS_COUNTDOWN = 60;

    private final PassManager manager;
    /** Phone to password of the accounts registered here. */
    private final Map<String, String> accounts = new HashMap<>();
    /** Reset token to the phone whose password it may reset. */
    private final Map<String, String> resetTokens = new HashMap<>();
    private String signedInPhone;

    PassService(PassManager manager) {
        this.manager = manager;
    }

    public void getRegisterSms(String phone, SmsCodeCallback callback) {
        if (TextUtils.isEmpty(phone)) {
            callback.onFail(ERROR_PARAM, "phone is empty");
            return;
        }
        callback.onCountdown(SMS_COUNTDOWN);
    }

    public void validateRegisterSms(String phone, String smsCode, ValidateRegisterSmsCallback callback) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(smsCode)) {
            callback.onFail(ERROR_PARAM, "phone or code is empty");
            return;
        }
        callback.onValidateSuccess();
    }

    /** Registers the phone with the password and signs it in. */
    public synchronized void register(String phone, String password, String smsCode, RegisterCallback callback) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) || TextUtils.isEmpty(smsCode)) {
            callback.onFail(ERROR_PARAM, "phone, password or code is empty");
            return;
        }
        if (accounts.containsKey(phone)) {
            callback.onFail(ERROR_ACCOUNT_EXISTS, "account exists");
            return;
        }
        accounts.put(phone, password);
        callback.onRegister(signIn(phone));
    }

    public synchronized void login(String phone, String password, LoginCallback callback) {
        String saved = accounts.get(phone);
        if (saved == null || !saved.equals(password)) {
            callback.onFail(ERROR_PARAM, "wrong account or password");
            return;
        }
        callback.onLogin(signIn(phone));
    }

    /** Signs in a registered phone with a code; no SMS is sent here, so any code is taken. */
    public synchronized void loginBySms(String phone, String smsCode, LoginCallback callback) {
        if (!accounts.containsKey(phone) || TextUtils.isEmpty(smsCode)) {
            callback.onFail(ERROR_PARAM, "wrong account or code");
            return;
        }
        callback.onLogin(signIn(phone));
    }

    public synchronized boolean isRegistered(String phone) {
        return phone != null && accounts.containsKey(phone);
    }

    /** Sets a new password for the signed-in phone; false when no one is signed in. */
    public synchronized boolean modifyPwd(String newPassword) {
        String phone = signedInPhone;
        if (phone == null || TextUtils.isEmpty(newPassword) || manager.getWMUss() == null) {
            return false;
        }
        accounts.put(phone, newPassword);
        return true;
    }

    /** A token that lets the phone's password be reset once. */
    public synchronized String requestResetToken(String phone) {
        if (!accounts.containsKey(phone)) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        resetTokens.put(token, phone);
        return token;
    }

    public synchronized void resetPwd(String token, String newPassword, RetrievePwdCallback callback) {
        String phone = token == null ? null : resetTokens.remove(token);
        if (phone == null) {
            callback.onFail(ERROR_TOKEN, "token is invalid");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            callback.onFail(ERROR_PARAM, "password is empty");
            return;
        }
        accounts.put(phone, newPassword);
        callback.onRetrieveSuccess();
    }

    /** Ends the session whose WMUSS is given. */
    public synchronized void logout(String wmUss, LoginCallback callback) {
        if (wmUss == null || !wmUss.equals(manager.getWMUss())) {
            callback.onFail(ERROR_NOT_LOGIN, "not signed in");
            return;
        }
        manager.clearCache();
    }

    private PassAccount signIn(String phone) {
        signedInPhone = phone;
        String wmUss = UUID.randomUUID().toString().replace("-", "");
        manager.setSession(wmUss, UUID.randomUUID().toString().replace("-", ""));
        manager.setSToken("recrm", UUID.randomUUID().toString().replace("-", ""));
        return new PassAccount(phone, phone, wmUss);
    }
}
