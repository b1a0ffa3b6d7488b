/*
 * Drives the merchant "mine" screen: it fills a header with a logo, a name and an API flag, and
 * builds an ordered list of setting entries from shop or supplier state. Each entry is a
 * CustomItem that carries a type number, an icon, a title, a tag payload and an action; most
 * actions send a UT click event and then ask the view to navigate. The constructor registers this
 * presenter with the shop-detail and supplier managers, and init() renders everything once. Update
 * callbacks from those managers, and the ShopInfoNewManager change hook, rebuild the screen;
 * onDestory unregisters the two manager listeners.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.model.CustomItem;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.BasePresenter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.manager.PlatformEnvManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.manager.supplier.SupplierInfoObservableManager;
import com.baidu.lbs.xinlingshou.model.DepositInfo;
import com.baidu.lbs.xinlingshou.model.ShopInfoDetail;
import com.baidu.lbs.xinlingshou.model.SupplierInfo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.util.AppUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The view is reached through getView(), and methods that render return early when it is null.
 * Supplier accounts read SupplierInfoObservableManager; other accounts read ShopInfoDetailManager
 * and ShopInfoNewManager.
 */
public class MinePresenter extends BasePresenter<MinePresenter.UI> implements ShopInfoDetailManager.ShopInfoDetailUpdateListener,
        SupplierInfoObservableManager.SupplierInfoListener, ShopInfoNewManager.OnChangeListener {

    /**
     * Version name read once at construction; only the about-us entry shows it.
     */
    private String version;
    //商家信息
    private ShopInfoDetailManager mShopDetailManager;
    private SupplierInfoObservableManager mSupplierManager;
    /**
     * Created lazily by getSp(); read only when the security entry is built.
     */
    private SharedPrefManager mSharedPrefManager;
    /**
     * Holds the URL last chosen by addShopHelper; each rebuild of the list overwrites it.
     */
    private String urlShopHelper;
    /**
     * Holds the URL last chosen by addCustomer, also overwritten on every rebuild.
     */
    private String urlCustomer;

    /**
     * View contract: the presenter only renders data and forwards navigation requests through
     * these calls; it never touches widgets itself.
     */
    public interface UI {
        void showMessage(String text);

        void gotoTicket(Context context);

        void gotoShopSetting(Context context);

        void gotoToneSetting(Context context);

        void gotoAliveSetting(Context context);

        void gotoOrderSetting(Context context);

        void gotoBlueTooth(Context context);

        void gotoDebugTools(Context context);

        void gotoDebugUi(Context context);

        void gotoShopHelper(String text);

        void gotoContractTips(Context context, String pageUrl);

        void gotoContract(String pageUrl);

        void showInfoView(String logo, String shopName, boolean isApi);

        void showSettingView(List<CustomItem> customItems);

        void showSettingView(boolean supplier);

        void gotoCommonQuestions(Context context);

        void gotoAboutUs(Context context);

        void gotoApi(Context context);

        void gotoLogout(Context context);

        void gotoPhoneCall(Context context, String phoneNum);

        void gotoRuelCenter();

        void showReplaceShopView(boolean isSup);

        void goReplaceShop(Context context);

        void gotoQuickDiagnoseAc(int diagnosePageChannel);

        void gotoSecurity(Context context,String mPhone);

        void showLoading();

        void hideLoading();
    }

    private NiceDialog mOperatorDialog;
    /**
     * Running counter that the add methods bump and stamp as each item's type; initSettingView
     * resets it to 0 at several points.
     */
    private int offset;

    /**
     * Each listener is removed before it is added, so an earlier registration of this same
     * instance is undone before the new one.
     */
    public MinePresenter(@NonNull UI view) {
        super(view);
        mShopDetailManager = ShopInfoDetailManager.getInstance();
        mSupplierManager = SupplierInfoObservableManager.getInstance();
        mShopDetailManager.removeListener(this);
        mSupplierManager.removeListener(this);
        mShopDetailManager.addListener(this);
        mSupplierManager.addListener(this);

        version = AppUtils.getVersionName();
    }

    /**
     * Renders the header, then the setting list, then the replace-shop switch. Afterwards it hooks
     * ShopInfoNewManager so that later changes there rebuild the setting list.
     */
    public void init() {
        //商家信息
        initTitleView();
        //设置项列表
        initSettingView();
        //切换商家
        initReplaceShopView();

        ShopInfoNewManager.getInstance().setOnChangeListener(this);
    }


    /**
     * Starts from empty strings and false, so a missing SupplierInfo or ShopInfoDetail still
     * renders a blank header instead of failing. Suppliers take only logo and name; shops also
     * pass isApi.
     */
    private void initTitleView() {
        if (getView() == null) {
            return;
        }
        boolean isSuplier = LoginManager.getInstance().isSupplier();
        String logo = "";
        String name = "";
        boolean isApi = false;
        if (isSuplier && mSupplierManager.getSupplierInfo() != null) {
            SupplierInfo mSupplierInfo = mSupplierManager.getSupplierInfo();
            logo = mSupplierInfo.getLogoUrl();
            name = mSupplierInfo.getSupplierName();
        }
        ShopInfoDetail mShopInfoDetail = mShopDetailManager.getShopInfoDetail();
        if (!isSuplier && mShopInfoDetail != null) {
            logo = mShopInfoDetail.logoUrl;
            name = mShopInfoDetail.name;
            isApi = mShopInfoDetail.isApi;
        }
        getView().showInfoView(logo, name, isApi);
    }

    /**
     * Items are appended in display order, and each add method may return false and skip its
     * entry. Because offset is reset, types restart at 1 in each group. For example, a shop with
     * API access, role "1" and deposit info gets types 1 to 4, then security 1 and diagnose 2,
     * then agent operator 1 and the help entries 2, 3 and so on.
     */
    private void initSettingView() {
        if (getView() == null) {
            return;
        }
        List<CustomItem> customItems = new ArrayList<>();
        offset = 0;
        //开放平台
        addApiItem(customItems, R.drawable.icon_shop_api, ResUtil.getStringRes(R.string.item_api));
        //合同查看和合作方案
        addContractItem(customItems, R.drawable.icon_shop_center_solutions_services, ResUtil.getStringRes(R.string.item_contract));
        //合作方案
        addSolutionsServicesItem(customItems, R.drawable.icon_shop_center_contract, ResUtil.getStringRes(R.string.item_contract_solutions_services));
        //保证金
        addDepositItem(customItems, R.drawable.icon_mine_deposit, ResUtil.getStringRes(R.string.item_deposit));
        //账户与安全
        offset=0;
        addSecurityItem(customItems,R.drawable.icon_shop_center_change_login,ResUtil.getStringRes(R.string.account_security));
        //一键诊断
        addQuickDiagnose(customItems, R.drawable.icon_mine_diagnose, ResUtil.getStringRes(R.string.item_quick_diagnose));
        offset = 0;
        // The agent-operator entry appears only when ShopInfoNewManager reports the flag at build
        // time.
        if (ShopInfoNewManager.getInstance().getAgentOperator()){
            //代运营
            addAgentOperator(customItems, R.drawable.icon_agent_operator, ResUtil.getStringRes(R.string.item_agent_operator));
        }
        //服务管家
        if (LoginManager.getInstance().isSupplier()) {
            addCustomer(customItems, R.drawable.icon_mine_customer, ResUtil.getStringRes(R.string.item_shop_helper));
            //意见反馈
            addShopHelper(customItems, R.drawable.icon_mine_feed_back, ResUtil.getStringRes(R.string.item_feed_back));
            //服务管家
            addIconGuarder(customItems, R.drawable.icon_shop_center_sale_manager,ResUtil.getStringRes(R.string.item_service_manager));
        } else {

            // For shops, the gray-check result decides which help entries appear. In gray, shops
            // get customer service, feedback and a conditional service manager. Out of gray, they
            // get one help entry with the customer icon plus the service manager.
            if (ShopInfoNewManager.getInstance().isCheckGray()) {
                addCustomer(customItems, R.drawable.icon_mine_customer, ResUtil.getStringRes(R.string.item_shop_helper));
                //意见反馈
                addShopHelper(customItems, R.drawable.icon_mine_feed_back, ResUtil.getStringRes(R.string.item_feed_back));
                // With a switch-shop cookie present, the service-manager entry is tried directly.
                // Without one, it is tried only when the shop's supplier id is longer than one
                // character.
                if (RoleSwitchManager.getInstance().getSwitchShopCookie() != null) {
                    addIconGuarder(customItems, R.drawable.icon_shop_center_sale_manager,ResUtil.getStringRes(R.string.item_service_manager));
                } else if(RoleSwitchManager.getInstance().getSwitchShopCookie() == null){
                    if (ShopInfoNewManager.getInstance().getShopAccountInfo().getShopInfo().getSupplierId().length()>1) {
                        addIconGuarder(customItems, R.drawable.icon_shop_center_sale_manager,ResUtil.getStringRes(R.string.item_service_manager));
                    }
                }

            } else {
                addShopHelper(customItems, R.drawable.icon_mine_customer, ResUtil.getStringRes(R.string.item_shop_helper));
                //服务管家
                addIconGuarder(customItems, R.drawable.icon_shop_center_sale_manager, ResUtil.getStringRes(R.string.item_service_manager));
            }

        }

        addAboutUsItem(customItems, R.drawable.icon_about_us, ResUtil.getStringRes(R.string.about_us));
        //退出
        addLoginOutItem(customItems);
        // Both overloads are called: first with the built list, then with the supplier flag.
        getView().showSettingView(customItems);
        getView().showSettingView(LoginManager.getInstance().isSupplier());
    }

    /**
     * The replace-shop view is shown or hidden by RoleSwitchManager's isSup flag alone.
     */
    private void initReplaceShopView() {
        boolean shouldReplaceShop = RoleSwitchManager.getInstance().isSup();
        getView().showReplaceShopView(shouldReplaceShop);
    }

    /**
     * Same building pattern as the other add methods: bump offset, stamp it as the type, then
     * attach an action that opens the debug tools.
     */
    private boolean addDebugTools(@NonNull List<CustomItem> customItems, int icon, String title) {
        CustomItem customItem = new CustomItem();
        offset ++;
        customItem.setType(offset);
        customItem.setIcon(icon);
        customItem.setTitle(title);
        customItem.setAction((context, tag, args) -> getView().gotoDebugTools(context));
        return customItems.add(customItem);
    }

    /**
     * Added only for non-supplier shops whose detail is loaded and marked isApi; otherwise nothing
     * is added and false is returned.
     */
    private boolean addApiItem(@NonNull List<CustomItem> customItems, int icon, String title) {
        boolean isSuplier = LoginManager.getInstance().isSupplier();
        ShopInfoDetail mShopInfoDetail = mShopDetailManager.getShopInfoDetail();
        if (!isSuplier && mShopInfoDetail != null && mShopInfoDetail.isApi) {
            CustomItem customItem = new CustomItem();
            offset ++;
            customItem.setType(offset);
            customItem.setIcon(icon);
            customItem.setTitle(title);
            // The tag is true when no third-party developer info exists (apiInfo null, or both
            // name and website empty). The click handler uses it to show a message instead of
            // opening the API page.
            customItem.setTag(mShopInfoDetail.apiInfo == null || (TextUtils.isEmpty(mShopInfoDetail.apiInfo.developerName) && TextUtils.isEmpty(mShopInfoDetail.apiInfo.developerWeb)));
            customItem.setAction(new CustomItem.ItemAction() {
                @Override
                public void onAction(Context context,  Object tag, Object... args) {
                    UTUtil.sendControlEventInPage("Page_ShopCenter", "API", "a2f0g.13067393");
                    // The cast holds because the tag set above is always a Boolean.
                    if ((Boolean) tag) {
                        getView().showMessage("您的第三方太懒，什么都没留下");
                    } else {
                        getView().gotoApi(context);
                    }
                }
            });
            // arg1 is a status label and arg2 its colour resource; they sit beside the title.
            customItem.arg1 = "已授权";
            customItem.arg2 = R.color.main_green;
            return customItems.add(customItem);
        }
        return false;
    }

    /**
     * Contract entry for non-supplier shops with role "1" only. Its tag is the contract URL, or ""
     * when the detail or URL is missing.
     */
    private boolean addContractItem(@NonNull List<CustomItem> customItems, int icon, String title) {
        if (LoginManager.getInstance().isSupplier()) {
            return false;
        }
        if ("1".equals(ShopInfoNewManager.getInstance().getShopRole())){
            ShopInfoDetail mShopInfoDetail = mShopDetailManager.getShopInfoDetail();
            CustomItem customItem = new CustomItem();
            offset ++;
            customItem.setType(offset);
            customItem.setIcon(icon);
            customItem.setTitle(title);
            customItem.setTag(mShopInfoDetail != null && mShopInfoDetail.contractUrl != null ? mShopInfoDetail.contractUrl : "");
            customItem.setAction(new CustomItem.ItemAction() {
                @Override
                public void onAction(Context context,  Object tag, Object... args) {
                    UTUtil.sendControlEventInPage("Page_ShopCenter", "Contract", "a2f0g.13067393");
                    getView().gotoContract((String) tag);
                }
            });
            return customItems.add(customItem);
        }else {
            return false;
        }

    }

    private boolean addSolutionsServicesItem(@NonNull List<CustomItem> customItems, int icon, String title) {
        if (LoginManager.getInstance().isSupplier()) {
            return false;
        }
        // Solutions entry for shop roles "1" and "2". Suppliers and any other role get nothing.
        if (!"1".equals(ShopInfoNewManager.getInstance().getShopRole()) && !"2".equals(ShopInfoNewManager.getInstance().getShopRole())){
            return false;
        }
        CustomItem customItem = new CustomItem();
        offset ++;
        customItem.setType(offset);
        customItem.setIcon(icon);
        customItem.setTitle(title);
        // When the stored environment type is 3, the first URL is chosen; otherwise, including
        // when the default 2 applies, the second is chosen.
        customItem.setTag(SettingsManager.getInstance().getInt("myEnvironmentType", 2) == 3? "https://ppe-menu.shop.example/menu ":"https://menu.shop.example/menu");
        customItem.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context,  Object tag, Object... args) {
                UTUtil.sendControlEventInPage("Page_ShopCenter", "Contract", "a2f0g.13067393");
                getView().gotoContract((String) tag);
            }
        });
        return customItems.add(customItem);
    }

    /**
     * Skipped entirely when ShopInfoNewManager holds no deposit info yet. A later change callback
     * rebuilds the list once that info arrives.
     */
    private boolean addDepositItem(@NonNull List<CustomItem> customItems, int icon, String title) {
        if (ShopInfoNewManager.getInstance().getDepositInfo() == null) {
            return false;
        }
        DepositInfo mDepositInfo = ShopInfoNewManager.getInstance().getDepositInfo();
        CustomItem customItem = new CustomItem();
        offset ++;
        customItem.setType(offset);
        customItem.setIcon(icon);
        customItem.setTitle(title);
        customItem.setTag(mDepositInfo != null && mDepositInfo.getDepositUrl() != null ? mDepositInfo.getDepositUrl():"");
        customItem.setAction((context,  tag, args) -> getView().gotoContract((String) tag));
        // arg1 carries the merchant's deposit status text, shown with the red colour in arg2.
        customItem.arg1 = mDepositInfo.getMerchantDepositStatusDesc()!=null?mDepositInfo.getMerchantDepositStatusDesc():null;
        customItem.arg2 = R.color.red;
        customItem.arg3 = null;
        return customItems.add(customItem);
    }

    /**
     * Returns "" when no shop account info is loaded, so the tag is never built from a missing
     * account.
     */
    private String getUserPhone(){
        String mUserPhone="";
        if (ShopInfoNewManager.getInstance().getShopAccountInfo()!=null){
            mUserPhone = ShopInfoNewManager.getInstance().getShopAccountInfo().getUserPhone();
        }
        return mUserPhone;
    }

    private boolean addSecurityItem(@NonNull List<CustomItem> customItems,int icon, String title){
        CustomItem customItem = new CustomItem();
        offset++;
        customItem.setType(offset);
        customItem.setIcon(icon);
        customItem.setTitle(title);
        // The phone is captured when the list is built.
        customItem.setTag(getUserPhone());
        customItem.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context,  Object tag, Object... args) {
                String info = (String) tag;
                // An empty tag falls back to reading the phone again on click, so a phone loaded
                // after the build is still passed on.
                String mPhone= TextUtils.isEmpty(info)?getUserPhone():info;
                getView().gotoSecurity(context,mPhone);
            }
        });
        // The bind hint shows only when no bound phone number is stored and the bind check flag is
        // false. In that case arg1 gets a hint text and arg3 an arrow drawable; otherwise both are
        // null.
        boolean isbind_phone = TextUtils.isEmpty(getSp().getString("user_binding_phone_num", "")) && !getSp().getBoolean("bind_check_status", false);
        customItem.arg1=isbind_phone?"支持绑定手机号啦": null;
        customItem.arg3 =isbind_phone?R.drawable.coupon_right_circle_arrow:null;
        return customItems.add(customItem);
    }

    /**
     * Suppliers and gray-check shops get a fixed feedback web route. Other shops get a route built
     * from PlatformEnvManager's help URL.
     */
    private boolean addShopHelper(@NonNull List<CustomItem> customItems, int icon, String title) {
        if (LoginManager.getInstance().isSupplier()){
            urlShopHelper = "shopkeeper://native?pageName=webview.com&title=意见反馈/咨询&url=http://help.shop.example/?robotId=100819";
        }else {
            if (ShopInfoNewManager.getInstance().isCheckGray()){
                urlShopHelper = "shopkeeper://native?pageName=webview.com&title=意见反馈/咨询&url=http://help.shop.example/?robotId=100819";
            }else {
                // Only the help URL is percent-encoded, because it sits inside the url query
                // value; the robotId suffix is appended after the encoding.
                urlShopHelper = "shopkeeper://native?pageName=webview.com&title=联系客服&url=" + URLEncoder.encode(PlatformEnvManager.getInstance().getHelpUrl()) + "/?robotId=100050";
            }
        }
        CustomItem customItem = new CustomItem();
        offset ++;
        customItem.setType(offset);
        customItem.setIcon(icon);
        customItem.setTitle(title);
        customItem.setTag(urlShopHelper);
        customItem.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context,  Object tag, Object... args) {
                UTUtil.sendControlEventInPage("Page_ShopCenter", "QuestionFeedBack", "a2f0g.13067393");
                getView().gotoShopHelper((String) tag);
            }
        });
        return customItems.add(customItem);
    }

    /**
     * Hidden for suppliers. The click opens diagnosis with page channel 1.
     */
    private boolean addQuickDiagnose(@NonNull List<CustomItem> customItems, int icon, String title) {
        if (LoginManager.getInstance().isSupplier()) {
            return false;
        }
        CustomItem customItem = new CustomItem();
        offset ++;
        customItem.setType(offset);
        customItem.setIcon(icon);
        customItem.setTitle(title);
        customItem.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context,  Object tag, Object... args) {
                UTUtil.sendControlEventInPage("Page_ShopCenter", "AppDetection", "a2f0g.13067393");
                getView().gotoQuickDiagnoseAc(1);
            }
        });
        return customItems.add(customItem);
    }


    /**
     * The agent URL is read at click time rather than build time. An empty URL makes the click do
     * nothing.
     */
    private boolean addAgentOperator(@NonNull List<CustomItem> customItems, int icon  ,String title) {
        CustomItem customItem = new CustomItem();
        offset++;
        customItem.setType(offset);
        customItem.setIcon(icon);
        customItem.setTitle(title);
        customItem.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context, Object tag, Object... args) {
                if (!TextUtils.isEmpty(ShopInfoNewManager.getInstance().getAgentUrl())){
                    // The URL is encoded so that its own query characters do not break the outer
                    // route's url parameter.
                    ERouter.route(context, "shopkeeper://native?pageName=webview&url=" + URLEncoder.encode(ShopInfoNewManager.getInstance().getAgentUrl()));
                }
            }
        });
        return customItems.add(customItem);
    }

    /**
     * Reads the contact's name and phone from the supplier info for suppliers, or from the shop
     * detail otherwise; missing info yields "" for both.
     */
    private boolean addIconGuarder(@NonNull List<CustomItem> customItems, int icon, String title) {
        boolean isSupplier = LoginManager.getInstance().isSupplier();
        String phoneNumString;
        String bdName;
        if (isSupplier) {
            SupplierInfo supplierInfo = mSupplierManager.getSupplierInfo();
            bdName = supplierInfo == null ? "" : supplierInfo.getBdName();
            phoneNumString = supplierInfo != null ? supplierInfo.getBdPhone() : "";
        } else {
            ShopInfoDetail info = mShopDetailManager.getShopInfoDetail();
            bdName = info == null ? "" : info.bdName;
            phoneNumString = info != null ? info.bdPhone : "";
        }

        // No entry is added when both name and phone are empty.
        if (TextUtils.isEmpty(bdName) && TextUtils.isEmpty(phoneNumString)) {
            return false;
        }

        // A phone value of "0" is treated as no phone: it is blanked, so the click handler returns
        // without dialling.
        if ("0".equals(phoneNumString)) {
            phoneNumString = "";
        }

        CustomItem customItem = new CustomItem();
        offset ++;
        customItem.setType(offset);
        customItem.setIcon(icon);
        customItem.setTitle(title);
        customItem.setTag(phoneNumString);
        customItem.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context,  Object tag, Object... args) {
                UTUtil.sendControlEventInPage("Page_ShopCenter", "SaleManager", "a2f0g.13067393");
                if (TextUtils.isEmpty((String) tag)) {
                    return;
                }
                getView().gotoPhoneCall(context, (String) tag);
            }
        });
        // Example: name "A" and phone "123" give "（A）123"; an empty name gives just "123".
        customItem.arg1 = (((!"".equals(bdName)) ? "（" + bdName + "）" : "") + phoneNumString);
        customItem.arg3 = 0;
        return customItems.add(customItem);
    }

    /**
     * The fixed customer-service route differs only in robotId between supplier and shop accounts.
     */
    private boolean addCustomer(@NonNull List<CustomItem> customItems, int icon, String title) {
        if (LoginManager.getInstance().isSupplier()){
            urlCustomer = "shopkeeper://native?pageName=webview.com&title=联系客服&url=http://help.shop.example/?robotId=100050";
        } else {
            urlCustomer = "shopkeeper://native?pageName=webview.com&title=联系客服&url=http://help.shop.example/?robotId=100835";
        }
        CustomItem customItem = new CustomItem();
        offset ++;
        customItem.setType(offset);
        customItem.setIcon(icon);
        customItem.setTitle(title);
        customItem.setTag(urlCustomer);
        customItem.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context,  Object tag, Object... args) {
                UTUtil.sendControlEventInPage("Page_ShopCenter", "ProblemFeedback", "a2f0g.13067393");
                getView().gotoShopHelper((String) tag);
            }
        });
        return customItems.add(customItem);
    }

    private boolean addAboutUsItem(List<CustomItem> customItems, int icon, String title) {
        CustomItem customItem = new CustomItem();
        offset ++;
        customItem.setType(offset);
        customItem.setIcon(icon);
        customItem.setTitle(title);
        customItem.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context,  Object tag, Object... args) {
                getView().gotoAboutUs(context);
            }
        });
        // Example: version "5.2.0" gives the label "V5.2.0".
        customItem.arg1 = String.format(Locale.getDefault(), "V%s", version);
        customItem.arg3 = null;
        return customItems.add(customItem);
    }

    /**
     * The logout entry has no icon or title and uses the fixed type 32 instead of the offset
     * counter.
     */
    private boolean addLoginOutItem(List<CustomItem> customItems) {
        String version = "";
        try {
            PackageInfo info = AppUtils.getApplicationContext().getPackageManager().getPackageInfo(AppUtils.getApplicationContext().getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
        }

        CustomItem customItem = new CustomItem();
        customItem.setType(32);
        customItem.setAction(new CustomItem.ItemAction() {
            @Override
            public void onAction(Context context,  Object tag, Object... args) {
                UTUtil.sendControlEventInPage("Page_ShopCenter", "exit", "a2f0g.13067393");
                getView().gotoLogout(context);
            }
        });
        return customItems.add(customItem);
    }

    /**
     * These public loaders only trigger ShopInfoNewManager requests and return nothing. Any
     * resulting rebuild comes through OnChangeListener.
     */
    public void loadShopAccountInfo() {
        ShopInfoNewManager.getInstance().refreshShopAccountInfo();
    }

    public void getMerchantDeposit() {
        ShopInfoNewManager.getInstance().getMerchantDeposit();
    }

    public void checkGrayCity() {
        ShopInfoNewManager.getInstance().checkGrayCity();
    }

    public void operatedMerchant() {
        ShopInfoNewManager.getInstance().operatedMerchant();
        ShopInfoNewManager.getInstance().getAgentOperator();
    }

    /**
     * Requests fresh detail for the current role: supplier info for suppliers, shop detail
     * otherwise. This class implements the update listeners of both managers.
     */
    private void loadShopDetail() {
        if (LoginManager.getInstance().isSupplier()) {
            mSupplierManager.getSupplierInfoNet();
        } else {
            mShopDetailManager.getShopInfoDetailNet();
        }
    }

    /**
     * Rebuilds the header and the setting list, but not the replace-shop switch.
     */
    @Override
    public void onShopInfoDetailUpdate() {
        //商家信息
        initTitleView();
        //设置项列表
        initSettingView();
    }

    /**
     * Failures leave the current screen unchanged.
     */
    @Override
    public void onShopInfoFail(int retCode) {

    }

    @Override
    public void onSupplierInfoUpdate() {
        //商家信息
        initTitleView();
        //设置项列表
        initSettingView();
    }

    @Override
    public void onSupplierInfoFail(int retCode) {

    }

    /**
     * Unregisters from the two managers joined in the constructor, so they stop calling back into
     * a destroyed view.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        mShopDetailManager.removeListener(this);
        mSupplierManager.removeListener(this);
    }

    /**
     * Created on first use with the application context, then reused.
     */
    private SharedPrefManager getSp() {
        if (mSharedPrefManager == null) {
            mSharedPrefManager = new SharedPrefManager(AppUtils.getApplicationContext());
        }
        return mSharedPrefManager;
    }

    /**
     * A ShopInfoNewManager change affects only the setting list, so the header is left as it is.
     */
    @Override
    public void OnChangeListener() {
        initSettingView();
    }

}
