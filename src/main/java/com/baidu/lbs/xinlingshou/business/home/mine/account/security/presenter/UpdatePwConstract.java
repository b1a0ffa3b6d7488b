/*
 * Pairs the password-change screen with its presenter: BasePresent lists the requests the screen
 * can make, changing the password by old password or by phone and SMS code, and View lists what
 * the presenter calls back.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.account.security.presenter;

import android.content.Context;

public interface UpdatePwConstract {

    public interface BasePresent {
        void getShopInfo(Context context);

        void getSmsCode(Context context, String phone);

        void updatePwByPh(Context context, String phone, String vcode, String passwordNew);

        void updatePwByPw(Context context, String passwordOld, String passwordNew);
    }

    public interface View {
        void finishActivity();

        void setPhoneData(String phoneNum, String userName);
    }
}
