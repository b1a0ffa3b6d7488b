package com.baidu.lbs.xinlingshou.business.home.mine.account.security.presenter;

import android.content.Context;

/**
 * Contract between the password-change screen and its presenter, with one interface for each side.
 */
public interface UpdatePwConstract {

    public interface BasePresent {
        void getShopInfo(Context context);

        void getSmsCode(Context context, String str);

        void updatePwByPh(Context context, String str, String str2, String str3);

        void updatePwByPw(Context context, String str, String str2);
    }

    public interface View {
        void finishActivity();

        void setPhoneData(String str, String str2);
    }
}
