/*
 * Drives the account-and-security screen, whose rows lead to password change, login devices, phone
 * binding, account cancellation and a privacy web page. Device and phone taps go to
 * PresenterSecurityAccount, and this class implements its UI callbacks gotoDevice and
 * gotoEditPhoneNum, which start the next screens. The bound phone number comes from the launching
 * intent or the shop account info and is shown masked. It is reloaded from shared preferences when
 * a started screen returns RESULT_OK. The circle tip is hidden once a bound number is stored or
 * the phone row has been opened.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.presenter.PresenterSecurityAccount;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.manager.H5UrlManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.rn.modules.Screen;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.erouter.ERouter;
import com.ut.mini.UTAnalytics;

import java.net.URLEncoder;
import java.util.Map;

public class ActivitySecurityAccount extends BaseTitleActivity implements View.OnClickListener, PresenterSecurityAccount.UI {
    /**
     * Intent extra key written by fromReactNative and read by initPhoneInfo.
     */
    private static final String phoneNumKey = "phone_num";
    private PresenterSecurityAccount presenter;
    private String phoneNum;
    private TextView circleTip;
    private TextView userNameText;
    private TextView passwordText;
    private SharedPrefManager sharedPrefManager;
    private ItemTvTvLayout shopNameItem;
    private ItemTvTvLayout passwordItem;
    private ItemTvTvLayout deviceItem;
    private ItemTvTvLayout bindPhoneItem;
    private ItemTvTvLayout cancellationItem;
    private ItemTvTvLayout privacyItem;

    @Override
    protected View createContentView() {
        // Tells the UT tracker to skip automatic page tracking for this activity.
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
        View view = View.inflate(this, R.layout.activity_security_account, null);
        shopNameItem = view.findViewById(R.id.real_shop_name);
        passwordItem = view.findViewById(R.id.login_password);
        deviceItem = view.findViewById(R.id.login_device);
        bindPhoneItem = view.findViewById(R.id.binding_phone);
        circleTip = view.findViewById(R.id.tv_circle);
        cancellationItem = view.findViewById(R.id.cancellation_account);
        privacyItem = view.findViewById(R.id.privacy_group);
        // The rows' content text views are kept so initPhoneInfo can fill them.
        userNameText = shopNameItem.getTvContent();
        passwordText = passwordItem.getTvContent();
        shopNameItem.setOnClickListener(this);
        passwordItem.setOnClickListener(this);
        deviceItem.setOnClickListener(this);
        bindPhoneItem.setOnClickListener(this);
        cancellationItem.setOnClickListener(this);
        privacyItem.setOnClickListener(this);

        // The cancellation row is hidden whenever RoleSwitchManager holds a non-empty switch-shop
        // cookie, and shown otherwise.
        if (!TextUtils.isEmpty(RoleSwitchManager.getInstance().getSwitchShopCookie())) {
            cancellationItem.setVisibility(View.GONE);
        } else {
            cancellationItem.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.account_security);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initPhoneInfo, which reads it; initPhoneInfo also needs the row views
        // assigned in createContentView.
        sharedPrefManager = new SharedPrefManager(this);
        initPhoneInfo();
        initPresenter(savedInstanceState);
        initData();
    }

    /**
     * The phone comes from the intent extra, else from the shop account info, else empty. Masking
     * keeps the first three characters and everything from index 7, so 13800001234 shows as
     * 138****1234.
     */
    private void initPhoneInfo() {
        phoneNum = getIntent().getStringExtra(phoneNumKey);
        if (!TextUtils.isEmpty(phoneNum)) {
            bindPhoneItem.getTvContent().setText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length()));
        } else {
            phoneNum = (ShopInfoNewManager.getInstance().getShopAccountInfo() != null ? ShopInfoNewManager.getInstance().getShopAccountInfo().getUserPhone() : "");
            if (!TextUtils.isEmpty(phoneNum)) {
                bindPhoneItem.getTvContent().setText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length()));
            }
        }
        // The tip stays visible only while no bound number is stored and bind_check_status, set by
        // gotoEditPhoneNum, is still false.
        if (!TextUtils.isEmpty(sharedPrefManager.getString("user_binding_phone_num", "")) ||
                sharedPrefManager.getBoolean("bind_check_status", false)) {
            circleTip.setVisibility(View.GONE);
        }
        userNameText.setText(LoginManager.getInstance().getUserName());
        passwordText.setText(mContext.getResources().getString(R.string.change_password));
    }

    private void initPresenter(Bundle savedInstanceState) {
        presenter = new PresenterSecurityAccount(this);
    }

    @Override
    public void onClick(View v) {
        // Password, device and phone taps first log a UT control event with this page's name and
        // spm; cancellation and privacy taps do not.
        switch (v.getId()) {
            case R.id.login_password:
                UTUtil.sendControlEventInPage("Page_AccountAndSafe", "ChangePassword", "a2f0g.13071298");
                UpdatePwActivity.startUpdatePwActivity(ActivitySecurityAccount.this);
                break;
            case R.id.login_device:
                UTUtil.sendControlEventInPage("Page_AccountAndSafe", "LoginDevice", "a2f0g.13071298");
                presenter.clickDevice();
                break;
            case R.id.binding_phone:
                UTUtil.sendControlEventInPage("Page_AccountAndSafe", "BindingPhone", "a2f0g.13071298");
                presenter.gotoEditPhoneNum(phoneNum);
                break;
            case R.id.cancellation_account:
                startActivity(new Intent(this, CancellationAccountActivity.class));
                break;
            case R.id.privacy_group:
                // The privacy URL is URL-encoded so its own query string survives as the single
                // url parameter of the route.
                ERouter.route(this, "shopkeeper://native" + "?pageName=webview.com&title="
                        + "隐私" + "&url=" + URLEncoder.encode(H5UrlManager.getInstance().getPrivacyCenterUrl()));
                break;
            default:
                break;
        }
    }

    @Override
    public void gotoDevice() {
        startActivity(new Intent(this, ActivitySecurityDevice.class));
    }

    @Override
    public void gotoEditPhoneNum(String phoneNum) {
        // Uses the field phoneNum rather than the argument, with request code 1, then stores
        // bind_check_status so the tip stays hidden on later visits.
        BindPhoneActivity.startBindPhoneActivity(this, this.phoneNum, 1);
        sharedPrefManager.putBoolean("bind_check_status", true);
        circleTip.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the number from user_binding_phone_num and masks it again; an
        // empty stored value leaves the shown number as it is.
        if (resultCode == RESULT_OK) {
            String realPhoneNum = sharedPrefManager.getString("user_binding_phone_num", "");
            if (!TextUtils.isEmpty(realPhoneNum)) {
                phoneNum = realPhoneNum;
                bindPhoneItem.getTvContent().setText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length()));
                circleTip.setVisibility(View.GONE);
            }
            // For request code 17 the screen also closes, but only when its own launch intent
            // carried pw_update equal to 1.
            if (requestCode == 17) {
                if (null != getIntent() && getIntent().getIntExtra("pw_update", -1) == 1) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected String getUTPageName() {
        return "Page_AccountAndSafe";
    }

    @Override
    protected String getUTSpm() {
        return "a2f0g.13071298";
    }

    @Screen.IntentBuilder
    public static Intent fromReactNative(Context context, Map<String, Object> data) {
        Intent intent = new Intent(context, ActivitySecurityAccount.class);
        // A missing key puts a null extra, which initPhoneInfo treats as empty; a non-String value
        // throws ClassCastException.
        intent.putExtra(phoneNumKey, (String) data.get(phoneNumKey));
        return intent;
    }

    private void initData() {

    }
}
