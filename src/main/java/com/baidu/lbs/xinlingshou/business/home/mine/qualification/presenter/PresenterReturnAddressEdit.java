/*
 * Holds the return address being edited and tells the view what to show, whether leaving would
 * lose changes, and what to save.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter;

import android.text.TextUtils;

public class PresenterReturnAddressEdit extends BasePresenter<PresenterReturnAddressEdit.UI> {

    private String address;

    public PresenterReturnAddressEdit(PresenterReturnAddressEdit.UI view) {
        super(view);
    }

    public void init(String address) {
        // Null and empty both become "", so clickBack can compare without a null check; init or
        // updateAddress must run before clickBack.
        this.address = TextUtils.isEmpty(address) ? "" : address;
        this.getView().showView(this.address);
    }

    public void clickBack(String address) {
        // True when the text differs: for example, a stored "" and an argument "abc" give
        // gotoBack(true).
        this.getView().gotoBack(!this.address.equals(address));
    }

    public void clickSave(String address) {
        this.getView().gotoSave(this.address);
    }

    public void updateAddress(String address) {
        this.address = TextUtils.isEmpty(address) ? "" : address;
    }

    public String getAddress() {
        return this.address;
    }

    public interface UI {

        void showView(String address);

        void gotoBack(boolean flag);

        void gotoSave(String address);
    }
}
