/*
 * Keeps the text of a single address being edited in newAddress, with null or empty text stored as
 * an empty string, and on back or save tells the view whether that text differs from the address
 * passed in. init must run before the click handlers, because they call equals on newAddress. Each
 * public method first asks PatchProxy whether changeQuickRedirect redirects it, and if so it
 * dispatches there and skips its own body.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PresenterQualificationAddressEdit extends BasePresenter<PresenterQualificationAddressEdit$UI> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Current edited text; null until init runs, and never null after that.
     */
    private String newAddress;

    public PresenterQualificationAddressEdit(PresenterQualificationAddressEdit$UI view) {
        super(view);
    }

    public void init(String address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, 3792, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, 3792, new Class[]{String.class}, Void.TYPE);
            return;
        }
        newAddress = TextUtils.isEmpty(address) ? "" : address;
        getView().showView(newAddress);
    }

    public void clickBack(String oldAddress) {
        if (PatchProxy.isSupport(new Object[]{oldAddress}, this, changeQuickRedirect, false, 3793, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{oldAddress}, this, changeQuickRedirect, false, 3793, new Class[]{String.class}, Void.TYPE);
        } else {
            // Uses String.equals, so a null oldAddress always counts as edited, while two empty
            // strings do not.
            boolean edited = !newAddress.equals(oldAddress);
            getView().gotoBack(edited);
        }
    }

    public void clickSave(String oldAddress) {
        if (PatchProxy.isSupport(new Object[]{oldAddress}, this, changeQuickRedirect, false, 3794, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{oldAddress}, this, changeQuickRedirect, false, 3794, new Class[]{String.class}, Void.TYPE);
        } else {
            boolean edited = !newAddress.equals(oldAddress);
            getView().gotoSave(edited, newAddress);
        }
    }

    public void updateAddress(String address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, 3795, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, 3795, new Class[]{String.class}, Void.TYPE);
        } else {
            // Only stores the text; unlike init it does not call showView, so the view keeps what
            // the user typed.
            newAddress = TextUtils.isEmpty(address) ? "" : address;
        }
    }

    public String getAddress() {
        return newAddress;
    }
}
