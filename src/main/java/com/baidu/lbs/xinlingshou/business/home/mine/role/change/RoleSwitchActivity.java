/*
 * Lists the shops of the logged-in supplier, lets the user filter them by name and either returns
 * the picked shop to the caller or switches the session to it on the server. The list comes from
 * one of two MtopService calls, chosen by showBusinessStatus, and always gets a synthetic "全部门店"
 * row at index 0 that carries the supplier id. A server switch stores the returned cookies through
 * RoleSwitchManager, removes the push alias and then calls LoginManager.checkLogin. The login
 * listener then refreshes order, message and shop-status data and either navigates home or
 * finishes. Opened from "Login", the back key does not leave but forces a switch to the first row.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.role.change;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.sale.status.ShopStatusObservableManager;
import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMDataUtils;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.manager.PlatformEnvManager;
import com.baidu.lbs.xinlingshou.model.ShopMo;
import com.baidu.lbs.xinlingshou.model.ShopMoListMo;
import com.baidu.lbs.xinlingshou.model.SwitchShopCookieListMo;
import com.baidu.lbs.xinlingshou.model.SwitchShopCookieMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * 切换角色界面
 */
public class RoleSwitchActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {
    /**
     * Chosen through the SWITCH_SHOP_STRATEGY extra, with STRATEGY_BACK as the default.
     * STRATEGY_BACK only returns the tapped shop as a result. The two global strategies switch on
     * the server; after login succeeds, GLOBAL_BACK finishes with an empty result and GLOBAL_HOME
     * opens HomeActivity.
     */
    public static final int STRATEGY_GLOBAL_HOME = 0;
    public static final int STRATEGY_GLOBAL_BACK = 1;
    public static final int STRATEGY_BACK = 2;
    public static final String SWITCH_SHOP_STRATEGY = "switch_shop_strategy";
    public static final String SHOW_SHOP_BUSINESS_STATUS = "show_shop_business_status";
    public static final String FROM = "from";
    public static final String PrePageB = "prePageB";

    /**
     * Extra keys of the result Intent built by setResultAndFinish.
     */
    public static final String RESULT_SHOP_WID = "result_shop_wid";
    public static final String RESULT_SHOP_ELE_ID = "result_shop_ele_id";
    public static final String RESULT_SHOP_NAME = "result_shop_name";
    public static final String RESULT_IS_SUPPLIER = "result_is_supplier";
    private int strategy;
    private boolean showBusinessStatus;
    private String from;
    private String prePage;
    private ShopStatusAdapter shopAdapter;
    private View contentView;
    /**
     * Copies made by the search watcher, in the same order as the rows shown while the keyword is
     * non-empty; allShops keeps the full list with the synthetic row first.
     */
    private List<ShopMo> filteredShops = new ArrayList<ShopMo>();
    private List<ShopMo> allShops = new ArrayList<ShopMo>();
    private EditText searchEditText;
    private View emptyView;
    private ListView shopListView;
    /**
     * Supplier id read when the list loads. It becomes the wid of the fallback row and, in
     * switchToShop, marks the all-stores choice.
     */
    private String supplierWid;
    /**
     * Registered only for the two server-switching strategies. It runs after the checkLogin call
     * made in switchToShop; any other strategy value passes both branches and does nothing.
     */
    private LoginManager.LoginListener loginListener = new LoginManager.LoginListener() {
        @Override
        public void onLoginSuccess(int loginCode, String errMsg) {
            EbaiIMDataUtils.clearAllTypeMsgList();
            OrderLooperManager.getInstance().loopApi();
            ShopStatusObservableManager.getInstance().refreshStatus();
            if (strategy == STRATEGY_GLOBAL_BACK) {
                setResultAndFinish(false, "", "", "");
            } else if (strategy == STRATEGY_GLOBAL_HOME) {
                returnToHome();
            }
        }

        @Override
        public void onLoginFailed(int loginCode, String errMsg) {
        }
    };

    @Override
    protected View createContentView() {
        contentView = View.inflate(this, R.layout.activity_switch_to_shop, null);
        return contentView;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntentExtras must run first, because initViews reads showBusinessStatus and
        // setListeners reads strategy.
        readIntentExtras();
        initViews();
        setListeners();
        loadShopList();
    }

    @Override
    protected void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // A caller marked "Login" must end with a switched shop, so back switches to the first row
        // with failFoceToHome set.
        if ("Login".equals(from)) {
            switchToFirstShop();
        } else {
            super.onBackPressed();
        }
    }

    private void switchToFirstShop() {
        final ShopMo shopInfo;
        // Before the list loads, or after it fails, allShops is empty. A matching all-stores row
        // is then built, with an empty wid if the supplier id is not known yet.
        if (allShops != null && allShops.size() > 0) {
            shopInfo = allShops.get(0);
        } else {
            shopInfo = new ShopMo();
            shopInfo.setName("全部门店");
            shopInfo.setWid(TextUtils.isEmpty(supplierWid) ? "" : supplierWid);
            shopInfo.setCbusinessState("-1");
        }
        switchToShop(shopInfo, true);
    }

    @Override
    protected void onDestroy() {
        // Same condition as the registration in setListeners, so each added listener is removed
        // exactly once.
        if (strategy != STRATEGY_BACK) {
            LoginManager.getInstance().removeListener(loginListener);
        }
        super.onDestroy();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves BACK strategy, status hidden, and null for from and prePage.
            strategy = intent.getIntExtra(SWITCH_SHOP_STRATEGY, STRATEGY_BACK);
            showBusinessStatus = intent.getBooleanExtra(SHOW_SHOP_BUSINESS_STATUS, false);
            from = intent.getStringExtra(FROM);
            prePage = intent.getStringExtra(PrePageB);
        }
    }

    private void initViews() {
        emptyView = contentView.findViewById(R.id.ll_container);
        searchEditText = (EditText) contentView.findViewById(R.id.tv_search);
        shopListView = (ListView) contentView.findViewById(R.id.lv_shop);
        shopAdapter = new ShopStatusAdapter(this);
        shopAdapter.setShowBusinessStatus(showBusinessStatus);
        shopListView.setAdapter(shopAdapter);
    }

    private void setListeners() {
        shopListView.setOnItemClickListener(this);
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilt on every edit. An empty keyword restores the full list. Otherwise each
                // non-null shop whose name contains the keyword (case-sensitive) is copied
                // together with the match range. For example, name "Central Shop" and keyword
                // "Shop" give start 8 and end 12.
                filteredShops.clear();
                String keyWord = searchEditText.getText().toString();
                if (TextUtils.isEmpty(keyWord)) {
                    shopListView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);

                    shopAdapter.setGroup(allShops);

                } else {
                    for (int i = 0; i < allShops.size(); i++) {
                        ShopMo shop = allShops.get(i);
                        if (shop == null) {
                            continue;
                        }
                        if (shop != null && shop.getName().contains(keyWord)) {
                            // A new object is used so the highlight indices never land on the
                            // shared entries in allShops.
                            ShopMo newShop = new ShopMo();
                            String name = shop.getName();
                            newShop.setName(shop.getName());
                            newShop.setWid(shop.getWid());
                            newShop.setEleId(shop.getEleId());
                            newShop.setCbusinessState(shop.getCbusinessState());
                            // range of the matched keyword in the name, used for highlighting
                            int startIndex = name.indexOf(keyWord);
                            if (startIndex >= 0) {
                                newShop.setStartIndex(startIndex);
                                newShop.setEndtIndex(startIndex + keyWord.length());
                            }

                            filteredShops.add(newShop);
                        }
                    }

                    // With no match, the empty view replaces the list.
                    if (filteredShops.size() == 0) {
                        shopListView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        shopListView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);

                        shopAdapter.setGroup(filteredShops);
                    }
                }
                // Runs in every branch so the list redraws after each edit.
                shopAdapter.notifyDataSetChanged();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // STRATEGY_BACK never talks to the server, so it needs no login callback.
        if (strategy != STRATEGY_BACK) {
            LoginManager.getInstance().addListener(loginListener);
        }
    }

    private void loadShopList() {
        // Cleared before the request, so the list stays empty until a response arrives.
        allShops.clear();
        showLoading();
        if (showBusinessStatus) {
            MtopService.getShopListV2(true, new MtopDataCallback<ShopMoListMo>() {

                @Override
                public void onRequestComplete(String statecode, String extra, ShopMoListMo result) {
                    hideLoading();
                    // A null result leaves the list empty and only hides the loading view.
                    // Otherwise the synthetic row with state "-1" goes first and the server's
                    // shops follow it.
                    if (result != null) {
                        String supplierid = LoginManager.getInstance().getSupplierId();
                        ShopMo shop = new ShopMo();
                        shop.setName("全部门店");
                        shop.setWid(supplierid);
                        shop.setCbusinessState("-1");
                        supplierWid = supplierid;
                        allShops.add(shop);
                        allShops.addAll(result.getShopList());

                        shopAdapter.setGroup(allShops);
                        shopListView.setAdapter(shopAdapter);

                    }
                }

                @Override
                public void onCallError(int errorCode, MtopResponse response, String paramString, Object paramObject) {
                    super.onCallError(errorCode, response, paramString, paramObject);
                    // On error only the loading view is hidden, and allShops stays empty.
                    hideLoading();
                }
            });
        } else {
            // Handled the same way as getShopListV2 above; only the request differs.
            MtopService.getSupplierOffLineShopList("-1", 1, 200, new MtopDataCallback<ShopMoListMo>() {
                @Override
                public void onRequestComplete(String statecode, String extra, ShopMoListMo result) {
                    hideLoading();
                    if (result != null) {
                        String supplierid = LoginManager.getInstance().getSupplierId();
                        ShopMo shop = new ShopMo();
                        shop.setName("全部门店");
                        shop.setWid(supplierid);
                        shop.setCbusinessState("-1");
                        supplierWid = supplierid;
                        allShops.add(shop);
                        allShops.addAll(result.getShopList());

                        shopAdapter.setGroup(allShops);
                        shopListView.setAdapter(shopAdapter);

                    }
                }

                @Override
                public void onCallError(int errorCode, MtopResponse response, String paramString, Object paramObject) {
                    super.onCallError(errorCode, response, paramString, paramObject);
                    super.onCallError(errorCode, response, paramString, paramObject);
                    hideLoading();
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (searchEditText != null) {
            DeviceUtils.hideInputMethod(searchEditText);
        }
        // Indexes the same list the adapter is showing: allShops with an empty search box,
        // filteredShops otherwise.
        ShopMo shop = searchEditText.getText().toString().length() == 0 ? allShops.get(position) : filteredShops.get(position);
        if (strategy == STRATEGY_BACK) {
            // isSupplier is true only for row 0 whose name contains "全部", which is the synthetic
            // all-stores row in the unfiltered list.
            setResultAndFinish(position == 0 && shop.getName().contains("全部"), shop.getWid(), shop.getEleId(), shop.getName());
        } else {
            chooseShop(shop);
        }

    }

    private void chooseShop(ShopMo shop) {
        switchToShop(shop, false);
    }

    /**
     * Switches the session on the server. On any completion, cookies are stored and the push alias
     * is removed, and both outcomes of the unbind call checkLogin, which lets loginListener
     * continue. failFoceToHome only changes what happens on error.
     */
    private void switchToShop(final ShopMo shop, final boolean failFoceToHome) {
        showLoading();
        MtopService.SupplierSwichShop(shop.getWid(), shop.getName(), new MtopDataCallback<SwitchShopCookieListMo>() {
            @Override
            public void onRequestComplete(String statecode, String extra, SwitchShopCookieListMo result) {
                hideLoading();
                if (result != null) {
                    List<SwitchShopCookieMo> cookieList = result.getCookieList();
                    if (cookieList != null && cookieList.size() > 0) {
                        String pizzaDomain = PlatformEnvManager.getInstance().getPizzaUrl();
                        for (SwitchShopCookieMo cookieItem : cookieList) {
                            String domain = cookieItem.getDomain();
                            // The cookie's domain only has to be a substring of the pizza URL.
                            // Only SWITCH_SHOP and OUTER_AUTH_LOGIN are kept; other names are
                            // ignored.
                            if (pizzaDomain.contains(domain)) {
                                String name = cookieItem.getName();
                                if ("SWITCH_SHOP".equals(name)) {
                                    RoleSwitchManager.getInstance().setSwitchShopCookie(cookieItem.getValue());
                                } else if ("OUTER_AUTH_LOGIN".equals(name)) {
                                    RoleSwitchManager.getInstance().setOuterCookie(cookieItem.getValue());
                                }
                            }
                        }
                    }
                }
                PushManager.getInstance().removeAlias(new PushManager.UnbindListener() {

                    @Override
                    public void unbindSucc() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("prePageB", prePage);
                        params.put("currentPageHash", "b49562238");
                        params.put("currentPageB", "b49562238");
                        UTUtil.spmClick("Page_Role_Switch", "SelectShop_Click", "a2f0g.b49562238.c1712649699782",
                                params);
                        LoginManager.getInstance().checkLogin();
                    }

                    @Override
                    public void unbindFail() {
                        LoginManager.getInstance().checkLogin();
                    }
                }, false);
                // Goes home at once only when the picked wid equals supplierWid and the strategy
                // is not GLOBAL_BACK. Every other case waits for loginListener.
                if (supplierWid == null || !supplierWid.equals(shop.getWid()) || strategy == STRATEGY_GLOBAL_BACK) {
                    return;
                }
                returnToHome();
            }

            @Override
            public void onCallError(int errorCode, MtopResponse response, String paramString, Object paramObject) {
                super.onCallError(errorCode, response, paramString, paramObject);
                hideLoading();
                // Only the forced switch from switchToFirstShop opens HomeActivity on failure,
                // using page index 4; a normal pick just stays here.
                if (failFoceToHome) {
                    openHomeActivity(4);
                }
            }
        });
    }

    /**
     * Called with the tapped shop's data under STRATEGY_BACK, or with false and empty strings from
     * loginListener under GLOBAL_BACK.
     */
    private void setResultAndFinish(boolean isSupplier, String wid, String eleId, String shopName) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_SHOP_WID, wid);
        intent.putExtra(RESULT_SHOP_ELE_ID, eleId);
        intent.putExtra(RESULT_SHOP_NAME, shopName);
        intent.putExtra(RESULT_IS_SUPPLIER, isSupplier);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void returnToHome() {
        openHomeActivity(0);
    }

    /**
     * The page index travels as "key_page_no". Finishing afterwards takes this screen off the back
     * stack.
     */
    private void openHomeActivity(int index) {
        Intent intent = new Intent(mContext, HomeActivity.class);
        intent.putExtra("key_page_no", index);
        startActivity(intent);
        finish();
    }

    /**
     * Page identifiers used for UT tracking; getUTSpm matches the spm prefix logged in
     * switchToShop.
     */
    @Override
    protected String getUTSpm() {
        return "a2f0g.b49562238";
    }

    @Override
    protected String getMidText() {
        return "切换店铺";
    }

    @Override
    protected String getUTPageName() {
        return "Page_Role_Switch";
    }


}
