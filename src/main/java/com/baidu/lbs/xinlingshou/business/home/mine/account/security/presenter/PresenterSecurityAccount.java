/*
 * Relays the account-security screen's two taps to its view: each public method passes straight to
 * the matching UI callback through getView(), with no state or checks of its own, unless $ipChange
 * takes the call first.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.account.security.presenter;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.BasePresenter;

public class PresenterSecurityAccount extends BasePresenter<PresenterSecurityAccount.UI> {
    private static transient IpChange $ipChange;

    public PresenterSecurityAccount(UI view) {
        super(view);
    }

    public void clickDevice() {
        IpChange change = $ipChange;
        // If AndroidInstantRuntime supports this key, the call and its arguments go to $ipChange
        // instead, and the view is not told.
        if (AndroidInstantRuntime.support(change, "1251033495")) {
            change.ipc$dispatch("1251033495", new Object[]{this});
        } else {
            getView().gotoDevice();
        }
    }

    public void gotoEditPhoneNum(String phoneNum) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1787504090")) {
            change.ipc$dispatch("1787504090", new Object[]{this, phoneNum});
        } else {
            getView().gotoEditPhoneNum(phoneNum);
        }
    }

    public interface UI {
        void gotoDevice();

        void gotoEditPhoneNum(String phoneNum);
    }
}
