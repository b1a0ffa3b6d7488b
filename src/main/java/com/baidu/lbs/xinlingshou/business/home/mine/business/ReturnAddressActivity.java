/*
 * Lets a user edit a shop's return address: a province, city and district picked from a wheel, a
 * typed detail address, and a contact name and phone, all sent to the server through
 * MtopService.modifyShopAttribute. The model arrives in the intent under "addressModel", from
 * startForResult or fromReactNative. initData splits it into returnAddress and contractInfo, which
 * the text watcher, the region wheel and gotoSave then fill in place. The detail address is also
 * held by a PresenterReturnAddressEdit; the activity serves as its UI, passing it text changes and
 * save and back clicks, and the presenter reaches back through showView, gotoSave and gotoBack.
 * The region list comes from the server, with a local address.json as cache and fallback.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.PresenterReturnAddressEdit;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.JsonUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.model.QualificationCityMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.baidu.lbs.xinlingshou.mtop.model.setting.AttributeMo;
import com.baidu.lbs.xinlingshou.rn.modules.Screen;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

public class ReturnAddressActivity extends BaseTitleActivity implements TextWatcher, View.OnClickListener, PresenterReturnAddressEdit.UI, OnCancelClickListener, OnOkClickListener {

    /**
     * Each method first asks AndroidInstantRuntime.support whether a replacement is registered
     * here for its key; if so, it forwards its arguments through ipc$dispatch and skips its own
     * body.
     */
    private static transient IpChange $ipChange;

    private EditText addressEdit;
    private Button saveButton;

    private static final int requestCode = 0x64;

    /**
     * The caller's requestCode is the one passed to startActivityForResult. The model travels as a
     * Serializable extra under "addressModel", which initData reads back.
     */
    public static void startForResult(int requestCode, Activity activity, AttributeMo addressModel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1421011339")) {
            change.ipc$dispatch("1421011339", new Object[]{requestCode, activity, addressModel});
            return;
        }

        Intent intent = new Intent(activity, ReturnAddressActivity.class);
        intent.putExtra("addressModel",  addressModel);
        activity.startActivityForResult(intent, requestCode);
    }
    
    /**
     * The model exactly as received. initData takes returnAddress and contractInfo from it or
     * creates them empty, and later steps edit them in place.
     */
    private AttributeMo addressModel;
    private AttributeMo.ShopGroupAttributeList.ReturnAddress returnAddress;
    private AttributeMo.ShopGroupAttributeList.ReturnAddressContractInfo contractInfo;
    private TextView areaDetailText;
    private EditText contractNameEdit;
    private EditText contractPhoneEdit;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "295085625")) {
            change.ipc$dispatch("295085625", new Object[]{this, savedInstanceState});
            return;
        }

        super.onCreate(savedInstanceState);

        // initData writes into the views found in createContentView, so they must already be set.
        // It also has to run before initPresenter, which reads returnAddress.
        initData();
        initPresenter(savedInstanceState);
    }

    private void initData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "950261930")) {
            change.ipc$dispatch("950261930", new Object[]{this});
            return;
        }

        // Both contractInfo and returnAddress stay null when the intent carries no model.
        if (getIntent() != null) {
            // The extra is cast straight to AttributeMo, which matches what startForResult and
            // fromReactNative put in.
            addressModel = (AttributeMo)getIntent().getSerializableExtra("addressModel");
            if (addressModel != null) {
                AttributeMo.ShopGroupAttributeList shopGroupAttributeList = addressModel.getShopGroupAttributeList();
                if (shopGroupAttributeList != null && shopGroupAttributeList.getReturnAddress() != null) {
                    returnAddress = shopGroupAttributeList.getReturnAddress();

                    String returnAddressProvinceName = returnAddress.getReturnAddressProvinceName();
                    String returnAddressCityName = returnAddress.getReturnAddressCityName();
                    String returnAddressDistrictName = shopGroupAttributeList.getReturnAddress().getReturnAddressDistrictName();
                    // The label joins the three names with no separator, so names A, B and C show
                    // as "ABC". The darker colour is applied only when a saved region exists.
                    areaDetailText.setText(returnAddressProvinceName+returnAddressCityName+returnAddressDistrictName);
                    areaDetailText.setTextColor(Color.parseColor("#333333"));
                } else {
                    // An empty address is created so typing, back and save have an object to fill.
                    returnAddress = new AttributeMo.ShopGroupAttributeList.ReturnAddress();
                }
                // Contact details are checked separately from the address, so a model can carry
                // one without the other.
                if (shopGroupAttributeList != null && shopGroupAttributeList.getReturnAddressContractInfo() != null) {
                    contractInfo = shopGroupAttributeList.getReturnAddressContractInfo();

                    contractNameEdit.setText(contractInfo.returnAddressContractPeople);
                    contractPhoneEdit.setText(contractInfo.returnAddressContractPhone);
                } else {
                    // An empty contact object is created so gotoSave has somewhere to copy the
                    // name and phone.
                    contractInfo = new AttributeMo.ShopGroupAttributeList.ReturnAddressContractInfo();
                }
            }
        }
    }

    private PresenterReturnAddressEdit presenter;

    private void initPresenter(Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1201681709")) {
            change.ipc$dispatch("-1201681709", new Object[]{this, savedInstanceState});
            return;
        }

        // The activity is passed in as the presenter's UI, which is why it implements showView,
        // gotoSave and gotoBack.
        presenter = new PresenterReturnAddressEdit(this);
        if(savedInstanceState != null){
            // After recreation, the saved text takes precedence over the intent. The key is the
            // same one onSaveInstanceState writes under QUALIFICATION_ADDRESS_NEW.
            presenter.init(savedInstanceState.getString("QualificationAddressNew"));
        } else {
            // Without a return address the presenter starts from an empty detail address.
            presenter.init(returnAddress != null ? returnAddress.getReturnAddressDetailAddress() : "");
        }
    }

    public static final String RETURN_ADDRESS = "ReturnAddress";

    public static final String QUALIFICATION_ADDRESS_NEW = "QualificationAddressNew";

    @Override
    protected View createContentView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "348963860")) {
            return (View) change.ipc$dispatch("348963860", new Object[]{this});
        }

        View view = View.inflate(this, R.layout.activity_return_address, null);
        addressEdit = (EditText)view.findViewById(R.id.ed_content);
        saveButton = (Button)view.findViewById(R.id.bn_save);
        areaDetailText = (TextView) view.findViewById(R.id.areaDetail);
        contractNameEdit = (EditText) view.findViewById(R.id.ed_contract);
        contractPhoneEdit = (EditText) view.findViewById(R.id.ed_contract_phone);

        // Only the save button gets a click listener here. afterTextChanged later removes it or
        // restores it, depending on whether the address field is empty.
        saveButton.setOnClickListener(this);
        return view;
    }

    @Override
    protected String getMidText() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "962166057")) {
            return (String) change.ipc$dispatch("962166057", new Object[]{this});
        }

        return ResUtil.getStringRes(R.string.tv_address);
    }

    @Override
    public void onClick(View v) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1128626169")) {
            change.ipc$dispatch("-1128626169", new Object[]{this, v});
            return;
        }

        switch (v.getId()){
            case R.id.area:
                clickAddressRegion();
                break;
            case R.id.bn_save:
                // The detail address is taken from the field, so this is the text currently shown.
                returnAddress.setReturnAddressDetailAddress(addressEdit.getText().toString());
                // The presenter gets the same string that was just stored, so its copy and
                // returnAddress agree when the save starts.
                presenter.clickSave(returnAddress.getReturnAddressDetailAddress());
                break;
        }
    }

    public void clickAddressRegion() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1980875850")) {
            change.ipc$dispatch("-1980875850", new Object[]{this});
            return;
        }

        // Loading stays visible until the request ends. Both the success callback and the error
        // callback call hideLoading.
        showLoading();
        String jsonOffline = JsonUtil.readJson(AppUtils.getApplicationContext(), "address.json");
        // If the local address.json is missing or empty, the request gets an empty string.
        // Otherwise it gets the value cached under "QualificationAddress", which is also an empty
        // string when nothing is cached.
        MtopService.getAddressRegion(  (TextUtils.isEmpty(jsonOffline) ? ""
                : getSharedPref().getString("QualificationAddress", "")), new MtopDataListCallback<QualificationCityMo>() {
            @Override
            public void onRequestComplete(String retCode, String retMsg, List<QualificationCityMo> qualificationCityMoList, int total) {
                hideLoading();

                final List<QualificationCityMo> data;
                // A null or empty server list falls back to the list parsed from the local
                // address.json.
                if (qualificationCityMoList == null || CollectionUtil.isEmpty(qualificationCityMoList)) {
                    Gson gson = new Gson();
                    data = gson.fromJson(JsonUtil.readJson(AppUtils.getApplicationContext(), "address.json"),
                            new TypeToken<List<QualificationCityMo>>() {
                            }.getType());
                } else {
                    // The list is copied, and that copy is both written to disk and shown in the
                    // wheel.
                    data = new ArrayList<>(qualificationCityMoList);
                    // 存储地址信息
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The file is written off the callback's thread. It is the same file
                            // read above, both for the request argument and for the fallback.
                            Gson gson = new Gson();
                            String json = gson.toJson(data);
                            JsonUtil.writeJson(AppUtils.getApplicationContext(),json,"address.json");
                        }
                    }).start();
                }
                QualificationCityMo provinceMo;
                QualificationCityMo cityMo;
                QualificationCityMo districtMo;
                // A region counts as present when the province id is non-empty; the city and
                // district ids are then parsed alongside it with Integer.valueOf. For ids "11",
                // "1101" and "110101", the province seed gets 11 in its first two slots, the city
                // seed gets 1101 only in its second slot, and the district seed gets 110101 only
                // in its third slot.
                if (returnAddress!=null && !TextUtils.isEmpty(returnAddress.getReturnAddressProvinceId())) {
                    int provinceId = Integer.valueOf(returnAddress.getReturnAddressProvinceId());
                    int cityId = Integer.valueOf(returnAddress.getReturnAddressCityId());
                    int countyId = Integer.valueOf(returnAddress.getReturnAddressDistrictId());
                    provinceMo = new QualificationCityMo(provinceId,provinceId,0,returnAddress.getReturnAddressProvinceName());
                    cityMo = new QualificationCityMo(0,cityId,0,returnAddress.getReturnAddressCityName());
                    districtMo = new QualificationCityMo(0,0,countyId,returnAddress.getReturnAddressDistrictName());
                } else {
                    // With no return address or no region in it, the wheel starts at the first
                    // region in data. All three seeds take that entry's name.
                    QualificationCityMo tempProvinceMo = data.get(0);
                    provinceMo = new QualificationCityMo(tempProvinceMo.getProvinceId(), tempProvinceMo.getProvinceId(), 0, tempProvinceMo.getName());
                    cityMo = new QualificationCityMo(0, tempProvinceMo.getCityId(), 0, tempProvinceMo.getName());
                    districtMo = new QualificationCityMo(0, 0, tempProvinceMo.getCountyId(), tempProvinceMo.getName());
                }
                gotoAddressRegionView(data, provinceMo, cityMo, districtMo);
            }

            @Override
            public void onCallError(int errorCode, MtopResponse response, String errorMsg, Object errorData) {
                // On failure the loading indicator is hidden and no wheel is shown.
                super.onCallError(errorCode, response, errorMsg, errorData);
                hideLoading();
            }
        });
    }

    private SharedPrefManager sharedPref;

    /**
     * Created on first use with the application context and reused afterwards.
     */
    private SharedPrefManager getSharedPref() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "360899239")) {
            return (SharedPrefManager) change.ipc$dispatch("360899239", new Object[]{this});
        }

        if (sharedPref == null) {
            sharedPref = new SharedPrefManager(AppUtils.getApplicationContext());
        }
        return sharedPref;
    }

    public void gotoAddressRegionView(final List<QualificationCityMo> dataList, QualificationCityMo provinceMo, QualificationCityMo cityMo, QualificationCityMo districtMo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "945729637")) {
            change.ipc$dispatch("945729637", new Object[]{this, dataList, provinceMo, cityMo, districtMo});
            return;
        }

        DialogUtil.showAddressWheel(
                this,
                dataList,
                provinceMo,
                cityMo,
                districtMo,
                ResUtil.getStringRes(2131821131),
                new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog dialog, Object... args) {
                        dialog.dismiss();

                        // 更新退货地址
                        if (returnAddress!=null) {
                            // args holds the chosen province, city and district, in that order.
                            // Each level's id comes from its own getter (getProvinceId, getCityId,
                            // getCountyId) and is stored as a string, so a choice of 32, 3201 and
                            // 320102 leaves "32", "3201" and "320102".
                            returnAddress.setReturnAddressProvinceName(((QualificationCityMo) args[0]).getName());
                            returnAddress.setReturnAddressProvinceId(String.valueOf(((QualificationCityMo) args[0]).getProvinceId()));
                            returnAddress.setReturnAddressCityName(((QualificationCityMo) args[1]).getName());
                            returnAddress.setReturnAddressCityId(String.valueOf(((QualificationCityMo) args[1]).getCityId()));
                            returnAddress.setReturnAddressDistrictName(((QualificationCityMo) args[2]).getName());
                            returnAddress.setReturnAddressDistrictId(String.valueOf(((QualificationCityMo) args[2]).getCountyId()));
                            // The label is rebuilt the same way as in initData. Its colour is not
                            // changed here.
                            areaDetailText.setText(returnAddress.getReturnAddressProvinceName()+returnAddress.getReturnAddressCityName()+returnAddress.getReturnAddressDistrictName());
                        }
                    }
                },
                ResUtil.getStringRes(R.string.cancel),
                new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog dialog, Object... args) {
                        dialog.dismiss();
                    }
                }
        );
    }

    @Override
    protected void onLeftClick() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1669555950")) {
            change.ipc$dispatch("-1669555950", new Object[]{this});
            return;
        }

        // Leaving goes through the presenter with the current detail address; gotoBack is the step
        // that actually closes the screen.
        presenter.clickBack(returnAddress.getReturnAddressDetailAddress());
    }

    @Override
    public void onBackPressed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "825641944")) {
            change.ipc$dispatch("825641944", new Object[]{this});
            return;
        }

        // The hardware back key follows the same path as the title bar's back button instead of
        // finishing directly.
        onLeftClick();
    }

    @Override
    public void onCancelClick(NiceDialog dialog, View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1338600420")) {
            change.ipc$dispatch("1338600420", new Object[]{this, dialog, view});
            return;
        }

        // Cancel on a NiceDialog closes the whole screen, and unsaved edits are dropped.
        finish();
    }

    @Override
    public void onOkClick(NiceDialog dialog, View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "528800450")) {
            change.ipc$dispatch("528800450", new Object[]{this, dialog, view});
            return;
        }

        // OK only closes the dialog, so the user stays on the screen.
        dialog.dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-333439725")) {
            change.ipc$dispatch("-333439725", new Object[]{this, s, start, count, after});
            return;
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "544297779")) {
            change.ipc$dispatch("544297779", new Object[]{this, s, start, count, after});
            return;
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "122707248")) {
            change.ipc$dispatch("122707248", new Object[]{this, s});
            return;
        }

        String notEmpty = TextUtils.isEmpty(s.toString()) ? "" : s.toString();
        // Empty text marks the button selected and removes its listener, so taps do nothing. For
        // example, deleting the last character yields "", which sets selected to true and the
        // listener to null. Typing again restores both.
        saveButton.setSelected(TextUtils.isEmpty(s.toString()));
        saveButton.setOnClickListener(TextUtils.isEmpty(s.toString()) ? null : this);
        // The presenter and returnAddress are updated from the same value, so save and back see
        // the latest text.
        presenter.updateAddress(notEmpty);
        returnAddress.setReturnAddressDetailAddress(notEmpty);
    }

    @Override
    public void showView(String address) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1981785758")) {
            change.ipc$dispatch("1981785758", new Object[]{this, address});
            return;
        }

        // The text is set before the watcher is added. As a result, this first fill does not run
        // afterTextChanged, and the save button keeps its layout state until the first edit.
        addressEdit.setText(address);
        addressEdit.addTextChangedListener(this);
    }

    @Override
    public void gotoSave(String address) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "925470496")) {
            change.ipc$dispatch("925470496", new Object[]{this, address});
            return;
        }

        // The name is checked first, then the phone. A blank field shows a short prompt and
        // returns before any loading or request; only emptiness is tested.
        if (TextUtils.isEmpty(contractNameEdit.getText().toString())) {
            AlertMessage.showShort("请填写联系姓名");
            return;
        }
        if (TextUtils.isEmpty(contractPhoneEdit.getText().toString())) {
            AlertMessage.showShort("请填写联系电话");
            return;
        }

        showLoading();
        // The contact fields are copied into contractInfo only after both checks pass.
        contractInfo.returnAddressContractPeople = contractNameEdit.getText().toString();
        contractInfo.returnAddressContractPhone = contractPhoneEdit.getText().toString();

        MtopService.modifyShopAttribute(contractInfo, returnAddress, new MtopDataCallback<AttributeMo>() {
            @Override
            public void onRequestComplete(String retCode, String retMsg, AttributeMo attributeMo) {
                hideLoading();
                Intent data = new Intent();
                // The result carries addressModel from the intent, not the attributeMo returned by
                // the server.
                data.putExtra("addressModel", addressModel);
                setResult(RESULT_OK,data);
                // The keyboard is hidden before finish, while the address field's window is still
                // available.
                hideKeyboard();
                finish();
            }

            @Override
            public void onCallError(int errorCode, MtopResponse response, String errorMsg, Object errorData) {
                super.onCallError(errorCode, response, errorMsg, errorData);
                // On failure the screen stays open with everything entered so far.
                hideLoading();
            }
        });
    }

    private void hideKeyboard() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-169398507")) {
            change.ipc$dispatch("-169398507", new Object[]{this});
            return;
        }

        // Uses the address field's window token; if no input manager is returned, nothing is done.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(addressEdit.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void gotoBack(boolean warning) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-556475096")) {
            change.ipc$dispatch("-556475096", new Object[]{this, warning});
            return;
        }

        // The warning flag is not read; the screen closes either way.
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-666054976")) {
            change.ipc$dispatch("-666054976", new Object[]{this, outState});
            return;
        }

        super.onSaveInstanceState(outState);
        // Only the presenter's detail address is saved. On recreation, the region and contact
        // fields are rebuilt from the intent in initData.
        outState.putString(QUALIFICATION_ADDRESS_NEW, presenter.getAddress());
    }

    @Override
    protected void onDestroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-667882567")) {
            change.ipc$dispatch("-667882567", new Object[]{this});
            return;
        }

        super.onDestroy();
        // The presenter is released and the field cleared after the base teardown.
        presenter.onDestory();
        presenter = null;
    }

    @Screen.IntentBuilder
    public static Intent fromReactNative(Context context, Map<String, Object> params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1951971026")) {
            return (Intent) change.ipc$dispatch("-1951971026", new Object[]{context, params});
        }

        Intent intent = new Intent(context, ReturnAddressActivity.class);
        // Expects the "shopAttribute" parameter to hold a JSON string. If it is absent, Gson
        // returns null and the intent carries no model for initData to read.
        String shopAttribute = (String) params.get("shopAttribute");
        AttributeMo attributeMo = new Gson().fromJson(shopAttribute, AttributeMo.class);
        intent.putExtra("addressModel", (AttributeMo)attributeMo);
        return intent;
    }
}
