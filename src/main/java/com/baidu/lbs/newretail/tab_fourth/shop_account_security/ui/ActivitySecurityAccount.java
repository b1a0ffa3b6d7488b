/*
 * Shows the account security screen with three rows: login password, login devices and bound phone
 * number. Row clicks go to PresenterSecurityAccount, which is given this activity as its UI. The
 * UI callbacks start ModifyPasswordActivity, ActivitySecurityDevice or BindPhoneActivity. The
 * phone number comes in as an Intent extra and is shown masked. It is replaced from
 * SharedPrefManager when the bind screen returns RESULT_OK. A hint dot is hidden once a number is
 * stored or the bind screen has been opened, which the bind_check_status preference records.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_account_security.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.presenter.PresenterSecurityAccount;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.ModifyPasswordActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivitySecurityAccount extends BaseTitleActivity implements View.OnClickListener, PresenterSecurityAccount.UI {

    /**
     * Passed to every PatchProxy check in this class. Whenever PatchProxy.isSupport returns true,
     * the call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PresenterSecurityAccount presenter;
    private ItemTvTvLayout loginPasswordLayout;
    private ItemTvTvLayout loginDeviceLayout;
    private ItemTvTvLayout binding_phone;
    /**
     * Intent extra key under which the caller passes the bound phone number; it is read once, in
     * initVariable.
     */
    private static final String PHONE_NUM = "phone_num";

    private TextView tv_circle;
    /**
     * Unmasked phone number; only a masked form reaches the screen. It is replaced in
     * onActivityResult and handed to BindPhoneActivity.
     */
    private String phoneNum;

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3419, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3419, new Class[0], View.class);
        }
        // Every view field is assigned only here, so initVariable, which writes to binding_phone
        // and tv_circle, depends on this method having run first.
        View view = View.inflate(this, R.layout.activity_security_account_earlier, null);
        this.loginPasswordLayout = (ItemTvTvLayout) view.findViewById(R.id.login_password_layout);
        this.loginDeviceLayout = (ItemTvTvLayout) view.findViewById(R.id.login_device_layout);
        this.binding_phone = (ItemTvTvLayout) view.findViewById(R.id.binding_phone);
        this.tv_circle = (TextView) view.findViewById(R.id.tv_circle);
        // All three rows share this activity as their listener, and onClick tells them apart by
        // view id.
        this.loginPasswordLayout.setOnClickListener(this);
        this.loginDeviceLayout.setOnClickListener(this);
        this.binding_phone.setOnClickListener(this);
        return view;
    }

    @Override
    public String getMidText() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3420, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3420, new Class[0], String.class) : ResUtil.getStringRes(R.string.activity_security_account_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3421, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3421, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Order matters: the number is read and shown before initView creates the presenter that
        // onClick relies on.
        super.onCreate(savedInstanceState);
        initVariable();
        initView(savedInstanceState);
        loadData();
    }

    private void initVariable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3422, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3422, new Class[0], Void.TYPE);
            return;
        }
        this.phoneNum = getIntent().getStringExtra(PHONE_NUM);
        if (!TextUtils.isEmpty(this.phoneNum)) {
            // Keeps characters 0 to 2 and everything from index 7, with four stars between, so
            // 12345678901 shows as 123****8901. The number needs at least seven characters for
            // substring.
            binding_phone.getTvContent().setText(this.phoneNum.substring(0, 3) + "****" + this.phoneNum.substring(7, this.phoneNum.length()));
        }

        // gotoEditPhoneNum sets bind_check_status to true, so once the bind screen has been opened
        // the dot stays hidden on every later visit, even with no stored number.
        if (!TextUtils.isEmpty(SharedPrefManager.getString("user_binding_phone_num", ""))
                || SharedPrefManager.getBoolean("bind_check_status", false))
            // 已绑定手机号或已进入过绑定页面时隐藏提示圆点
            tv_circle.setVisibility(View.GONE);
    }

    private void initView(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3423, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3423, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // The presenter gets this activity as its UI and is the only receiver of row clicks.
            this.presenter = new PresenterSecurityAccount(this);
        }
    }

    private void loadData() {
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3424, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3424, new Class[]{View.class}, Void.TYPE);
            return;
        }
        switch (v.getId()) {
            case R.id.login_password_layout:
                presenter.clickPassword();
                return;
            case R.id.login_device_layout:
                presenter.clickDevice();
                return;
            case R.id.binding_phone:
                // Passes the current unmasked number. It is null when no extra was given and no
                // bind has returned a number yet.
                presenter.gotoEditPhoneNum(this.phoneNum);
                break;
        }
    }

    @Override
    public void gotoAccountPassword() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3425, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3425, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(this, ModifyPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    public void gotoDevice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3426, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3426, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(this, ActivitySecurityDevice.class);
        startActivity(intent);
    }

    @Override
    public void gotoEditPhoneNum(String phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false, 3427, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phone}, this, changeQuickRedirect, false, 3427, new Class[]{String.class}, Void.TYPE);
        } else {
            // Records the bind screen as visited before hiding the dot, so the check in
            // initVariable keeps the dot hidden the next time this screen is created.
            BindPhoneActivity.startBindPhoneActivity(this, this.phoneNum, 1);
            SharedPrefManager.saveBoolean("bind_check_status", true);
            tv_circle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 3428, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 3428, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. The new number is read from the preference store, not from
        // data, and an empty stored value leaves the old number and the dot as they were.
        if (resultCode == RESULT_OK) {
            String phone = SharedPrefManager.getString("user_binding_phone_num", "");
            if (!TextUtils.isEmpty(phone)) {
                this.phoneNum = phone;
                // Same masking as in initVariable, with the same need for at least seven
                // characters.
                binding_phone.getTvContent().setText(this.phoneNum.substring(0, 3) + "****" + this.phoneNum.substring(7, this.phoneNum.length()));
                tv_circle.setVisibility(View.GONE);
            }
        }

    }
}
