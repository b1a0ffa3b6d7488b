/*
 * Settings screen with two rows that open the order-receive and booking-order settings pages, plus
 * an editable shop phone number. createContentView inflates the layout, binds etPhone and
 * ivDeleteTel, and calls setIvrPhone. setIvrPhone loads the stored number into phoneNumberInit and
 * the field, then wires the listener classes that read and change those shared fields. Leaving the
 * page through finish is where the number is saved. For non-supplier logins, a changed number is
 * sent with updateShopBusinessIvrPhone, and the page closes only when the callback reports
 * success.
 */
package com.baidu.lbs.newretail.tab_fourth.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityOrderSettingList extends BaseTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getMidText() {
        // Each overridden method first checks for a Robust patch and returns the patched result
        // when one is loaded.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3139, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3139, new Class[0], String.class);
        }
        return getResources().getString(R.string.order_receive_setting);
    }


    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3137, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3137, new Class[0], View.class);
        }

        View view = View.inflate(this, R.layout.activity_receive_setting_list, null);
        printerName = (TextView) view.findViewById(R.id.tv_printer_name);
        etPhone = (EditText) view.findViewById(R.id.et_phone);
        ivDeleteTel = (ImageView) view.findViewById(R.id.iv_delete_tel);

        view.findViewById(R.id.linear_order_receive)
                .setOnClickListener(new ActivityOrderSettingList$1(this));

        view.findViewById(R.id.linear_booking_order)
                .setOnClickListener(new ActivityOrderSettingList$2(this));

        // This must run after etPhone and ivDeleteTel are bound above, because setIvrPhone uses
        // both of them.
        setIvrPhone();
        return view;
    }

    /**
     * These are package-private so that the listener classes in this package can read and change
     * them.
     */
    EditText etPhone;
    ImageView ivDeleteTel;
    /**
     * Holds the number the page started with, or the last number saved. finish compares the
     * trimmed field against it to decide whether a save request is needed.
     */
    String phoneNumberInit;

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3138, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3138, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
    }

    private TextView printerName;

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3140, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3140, new Class[0], Void.TYPE);
            return;
        }
        // Supplier logins close immediately, and an edited number is not saved.
        if (LoginManager.getInstance().isSupplier()) {
            super.finish();

        } else {
            // A changed number is saved first; the callback finishes the page on success
            if (!phoneNumberInit.equals(etPhone.getText().toString().trim())) {
                // Clearing a loaded number counts as a change, so the cleared field's value is
                // sent. The page stays open while the request runs.
                NetInterface.updateShopBusinessIvrPhone(etPhone.getText().toString().trim(), mUpdateIvrPhoneCallback);

            } else {
                super.finish();
            }
        }
    }

    private void setIvrPhone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3141, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3141, new Class[0], Void.TYPE);
            return;
        }
        // getIvrBeforeModify never returns null, so the equals call in finish cannot fail on this
        // value.
        phoneNumberInit = getIvrBeforeModify();
        etPhone.setText(phoneNumberInit);
        etPhone.setCursorVisible(false);
        etPhone.setOnClickListener(new ActivityOrderSettingList$3(this));
        // The watcher is added after setText, so filling the field here does not trigger it.
        etPhone.addTextChangedListener(new ActivityOrderSettingList$4(this));
        ivDeleteTel.setOnClickListener(new ActivityOrderSettingList$5(this));
    }

    /**
     * Reads the number from the cached shop detail. If the detail, its shopTrade or its ivr_phone
     * is missing, the method returns an empty value instead of null.
     */
    private String getIvrBeforeModify() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3142, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3142, new Class[0], String.class);
        }
        String ivrPhone = "";
        ShopInfoDetail shopInfoDetail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
        if (shopInfoDetail != null) {
            if (shopInfoDetail.shopTrade != null && shopInfoDetail.shopTrade.ivr_phone != null) {
                ivrPhone = shopInfoDetail.shopTrade.ivr_phone;
            }
        }
        return ivrPhone;
    }

    /**
     * Created once with the activity and reused by every save request that finish sends.
     */
    private NetCallback<Void> mUpdateIvrPhoneCallback = new ActivityOrderSettingList$6(this);
}
