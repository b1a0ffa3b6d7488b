/*
 * Holds the address being edited and tells the view whether the text handed in on back or save
 * differs from it. init and updateAddress store their argument, turning null or empty into "", and
 * only init also shows it. clickBack and clickSave compare their argument with the stored value,
 * so one of the first two must run before them: until then newAddress is null and the equals call
 * throws.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class PresenterQualificationAddressEdit extends BasePresenter<PresenterQualificationAddressEdit.UI> {

    private String newAddress;

    public interface UI {
        void showView(String address);

        void gotoBack(boolean hasChanged);

        void gotoSave(boolean hasChanged, String newAddress);
    }

    public PresenterQualificationAddressEdit(@NonNull UI ui) {
        super(ui);
    }

    public void init(String address){
        newAddress = TextUtils.isEmpty(address) ? "" : address;
        getView().showView(newAddress);
    }

    public void clickBack(String address){
        boolean changed = !newAddress.equals(address);
        getView().gotoBack(changed);

    }

    public void clickSave(String address){
        boolean changed = !newAddress.equals(address);
        // The stored address goes to the view, not the argument, so the caller must have pushed
        // edits through updateAddress first.
        getView().gotoSave(changed, newAddress);
    }

    public void updateAddress(String address){
        newAddress = TextUtils.isEmpty(address) ? "" : address;
    }

    public String getAddress(){
        return newAddress;
    }
}
