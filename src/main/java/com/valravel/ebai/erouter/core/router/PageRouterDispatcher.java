/*
 * Maps page names to IPageRouter handlers and forwards each route request to the handler named by
 * its pageName URL parameter. One process-wide instance is created lazily, and its constructor
 * fills the table with the built-in pages. Names and aliases share a single case-insensitive
 * table, lower-cased with Locale.ROOT. Routers can be added, removed or cleared at runtime.
 * Lookups then see whatever the table holds at that moment.
 */
package com.valravel.ebai.erouter.core.router;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.erouter.core.router.page.AccountAndSecurityRouter;
import com.valravel.ebai.erouter.core.router.page.ApiAuthorizationInformationRouter;
import com.valravel.ebai.erouter.core.router.page.AppNotificationChannelSettingRouter;
import com.valravel.ebai.erouter.core.router.page.AppNotificationSettingRouter;
import com.valravel.ebai.erouter.core.router.page.ApplyOfflineRouter;
import com.valravel.ebai.erouter.core.router.page.AptitudeExpireRouter;
import com.valravel.ebai.erouter.core.router.page.BindingPhoneRouter;
import com.valravel.ebai.erouter.core.router.page.BossRecommendRouter;
import com.valravel.ebai.erouter.core.router.page.BuildOrderRouter;
import com.valravel.ebai.erouter.core.router.page.ClaimCenterRouter;
import com.valravel.ebai.erouter.core.router.page.ConnectPrinterRouter;
import com.valravel.ebai.erouter.core.router.page.DebugToolsRouter;
import com.valravel.ebai.erouter.core.router.page.DeliverySettingRouter;
import com.valravel.ebai.erouter.core.router.page.HomePageRouter;
import com.valravel.ebai.erouter.core.router.page.IMSettingRouter;
import com.valravel.ebai.erouter.core.router.page.IMSmartReplyRouter;
import com.valravel.ebai.erouter.core.router.page.IMTabRouter;
import com.valravel.ebai.erouter.core.router.page.LoginDeviceRouter;
import com.valravel.ebai.erouter.core.router.page.LoginRouter;
import com.valravel.ebai.erouter.core.router.page.MakeCallRouter;
import com.valravel.ebai.erouter.core.router.page.MakePhoneCallRouter;
import com.valravel.ebai.erouter.core.router.page.MerchantManagementRouter;
import com.valravel.ebai.erouter.core.router.page.ModifyLoginPasswordRouter;
import com.valravel.ebai.erouter.core.router.page.MyPageRouter;
import com.valravel.ebai.erouter.core.router.page.OneKeyDetectionRouter;
import com.valravel.ebai.erouter.core.router.page.OpenIMChatRouter;
import com.valravel.ebai.erouter.core.router.page.OperatingStatusRouter;
import com.valravel.ebai.erouter.core.router.page.OrderConverseDetailInfoRouter;
import com.valravel.ebai.erouter.core.router.page.OrderDetailInfoRouter;
import com.valravel.ebai.erouter.core.router.page.OrderDiagnosisSettingRouter;
import com.valravel.ebai.erouter.core.router.page.OrderMapRouter;
import com.valravel.ebai.erouter.core.router.page.OrderOpenIMChatRouter;
import com.valravel.ebai.erouter.core.router.page.OrderRemindSettingsRouter;
import com.valravel.ebai.erouter.core.router.page.OrderSettingRouter;
import com.valravel.ebai.erouter.core.router.page.PickGoodsSettingPageRouter;
import com.valravel.ebai.erouter.core.router.page.PlatformImSettingPageRouter;
import com.valravel.ebai.erouter.core.router.page.PrinterSettingRouter;
import com.valravel.ebai.erouter.core.router.page.ReceiptSetRouter;
import com.valravel.ebai.erouter.core.router.page.RecordOrderRouter;
import com.valravel.ebai.erouter.core.router.page.RemindOrderRouter;
import com.valravel.ebai.erouter.core.router.page.ReserveOrderRouter;
import com.valravel.ebai.erouter.core.router.page.ReturnGoodsAddressRouter;
import com.valravel.ebai.erouter.core.router.page.RnContainerRouter;
import com.valravel.ebai.erouter.core.router.page.RnShowModalViewRouter;
import com.valravel.ebai.erouter.core.router.page.ScanCustomerPickupRouter;
import com.valravel.ebai.erouter.core.router.page.SearchRouter;
import com.valravel.ebai.erouter.core.router.page.SendTextRouter;
import com.valravel.ebai.erouter.core.router.page.SetOpenTimeRouter;
import com.valravel.ebai.erouter.core.router.page.ShopDetailInfoRouter;
import com.valravel.ebai.erouter.core.router.page.ShopInfoRouter;
import com.valravel.ebai.erouter.core.router.page.ShopOfflineRouter;
import com.valravel.ebai.erouter.core.router.page.ShopOperateAppealRouter;
import com.valravel.ebai.erouter.core.router.page.ShopUnopenRouter;
import com.valravel.ebai.erouter.core.router.page.SoundSettingRouter;
import com.valravel.ebai.erouter.core.router.page.SunshinePickGoodsRouter;
import com.valravel.ebai.erouter.core.router.page.SwitchBindRouter;
import com.valravel.ebai.erouter.core.router.page.UserCommentRouter;
import com.valravel.ebai.erouter.core.router.page.UtdidRouter;
import com.valravel.ebai.erouter.core.router.page.ZhuanqianTabRouter;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

//页面路由调度器
public class PageRouterDispatcher {
    private static transient IpChange $ipChange;
    /**
     * volatile makes the double-checked locking in getInstance work: a thread that reads a
     * non-null instance also sees the fully built dispatcher and its filled router table.
     */
    private static volatile PageRouterDispatcher instance;
    /**
     * Keys are lower-cased names or aliases, and one router can sit under several keys.
     * ConcurrentHashMap lets routes be added and looked up from different threads, but it rejects
     * null keys and values, which is why addPageRouter screens out nulls.
     */
    private final Map<String, IPageRouter> routers = new ConcurrentHashMap<>();

    /**
     * Registration runs inside the constructor, so the first getInstance call returns a dispatcher
     * that is already populated.
     */
    private PageRouterDispatcher() {
        registerDefaultRouters();
    }

    public static PageRouterDispatcher getInstance() {
        IpChange change = $ipChange;
        // When AndroidInstantRuntime.support accepts the $ipChange hook for this method id, the
        // call goes through ipc$dispatch and its result is returned in place of the body. Every
        // other method here that reads $ipChange uses the same guard.
        if (AndroidInstantRuntime.support(change, "-6470996")) {
            return (PageRouterDispatcher) change.ipc$dispatch("-6470996", new Object[0]);
        } else if (instance == null) {
            synchronized (PageRouterDispatcher.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two dispatchers.
                if (instance == null) {
                    instance = new PageRouterDispatcher();
                }
            }
        }

        return instance;
    }

    /**
     * Each entry is stored under its lower-cased name, so "OrderSetting" and "BuildOrder" are
     * reached as "ordersetting" and "buildorder". When two keys collide, the registration that
     * runs later replaces the earlier one. That includes aliases a router declares.
     */
    private void registerDefaultRouters() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2022198812")) {
            change.ipc$dispatch("2022198812", new Object[]{this});
            return;
        }

        // "makecall" and "makePhoneCall" stay separate entries because their lower-cased keys
        // differ ("makecall" versus "makephonecall").
        addPageRouter("makecall", new MakeCallRouter());
        addPageRouter("makePhoneCall", new MakePhoneCallRouter());
        addPageRouter("sendTextMessage", new SendTextRouter());
        addPageRouter("login", new LoginRouter());
        addPageRouter("setOpenTime", new SetOpenTimeRouter());
        addPageRouter("userComment", new UserCommentRouter());
        addPageRouter("bossRecommend", new BossRecommendRouter());
        addPageRouter("IMSetting", new IMSettingRouter());
        addPageRouter("im", new IMTabRouter());
        addPageRouter("zhuanqianTab", new ZhuanqianTabRouter());

        addPageRouter("merchantManagement", new MerchantManagementRouter());
        addPageRouter("homePage", new HomePageRouter());
        addPageRouter("remindOrder", new RemindOrderRouter());
        addPageRouter("recordOrder", new RecordOrderRouter());
        addPageRouter("reserveOrder", new ReserveOrderRouter());

        addPageRouter("claimCenter", new ClaimCenterRouter());
        addPageRouter("shopInfo", new ShopInfoRouter());
        addPageRouter("operatingStatus", new OperatingStatusRouter());
        addPageRouter("OrderSetting", new OrderSettingRouter());
        addPageRouter("shopDetailInfo", new ShopDetailInfoRouter());

        addPageRouter("aptitudeExpire", new AptitudeExpireRouter());
        addPageRouter("shopUnopen", new ShopUnopenRouter());
        addPageRouter("shopOffline", new ShopOfflineRouter());

        addPageRouter("myPage", new MyPageRouter());

        addPageRouter("soundSetting", new SoundSettingRouter());
        addPageRouter("orderDiagnosisSetting", new OrderDiagnosisSettingRouter());
        addPageRouter("printerSetting", new PrinterSettingRouter());
        addPageRouter("receiptSet", new ReceiptSetRouter());
        addPageRouter("apiAuthorizationInformation", new ApiAuthorizationInformationRouter());

        addPageRouter("oneKeyDetection", new OneKeyDetectionRouter());
        addPageRouter("modifyLoginPassword", new ModifyLoginPasswordRouter());
        addPageRouter("bindingPhone", new BindingPhoneRouter());
        addPageRouter("loginDevice", new LoginDeviceRouter());
        addPageRouter("IMSmartReply", new IMSmartReplyRouter());
        addPageRouter("BuildOrder", new BuildOrderRouter());
        addPageRouter("openIMChat", new OpenIMChatRouter());
        addPageRouter("orderOpenIMChat", new OrderOpenIMChatRouter());
        addPageRouter("search", new SearchRouter());

        // 订单详情相关
        addPageRouter("scanCustomerPickup", new ScanCustomerPickupRouter());
        addPageRouter("orderDetailInfo", new OrderDetailInfoRouter());
        addPageRouter("orderMap", new OrderMapRouter());
        addPageRouter("orderConverseDetailInfo", new OrderConverseDetailInfoRouter());
        addPageRouter("orderRemindSettings", new OrderRemindSettingsRouter());
        addPageRouter("pickGoodsSettingPage", new PickGoodsSettingPageRouter());

        addPageRouter("deliverySetting", new DeliverySettingRouter());

        // 商家申诉
        addPageRouter("shopOperateAppeal", new ShopOperateAppealRouter());
        // 平台IM设置页
        addPageRouter("platformImSettingPage", new PlatformImSettingPageRouter());
        // App消息提醒
        addPageRouter("appNotificationSetting", new AppNotificationSettingRouter());
        addPageRouter("appNotificationChannelSetting", new AppNotificationChannelSettingRouter());

        addPageRouter("utdid", new UtdidRouter());
        addPageRouter("sunshinePickGoods", new SunshinePickGoodsRouter());
        addPageRouter("switchBind", new SwitchBindRouter());
        addPageRouter("accountAndSecurity", new AccountAndSecurityRouter());
        addPageRouter("debugTool", new DebugToolsRouter());
        //退货地址
        addPageRouter("returnGoodsAddress", new ReturnGoodsAddressRouter());

        addPageRouter("applyOffline", new ApplyOfflineRouter());

        addPageRouter("connectPrinter", new ConnectPrinterRouter());

        //RN 弹窗
        addPageRouter("rnShowModalView", new RnShowModalViewRouter());

        //RN 容器
        addPageRouter("rnContainer", new RnContainerRouter());

    }


    /**
     * 添加页面路由器
     * @param routeName 路由名称
     * @param router 页面路由器
     */
    public void addPageRouter(String routeName, IPageRouter router) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1545152264")) {
            change.ipc$dispatch("1545152264", new Object[]{this, routeName, router});
            return;
        }

        // A null name or null router is ignored silently. Lower-casing uses Locale.ROOT,
        // and lookups and removals use the same call, so stored and searched keys are formed
        // alike.
        if (routeName != null && router != null) {
            // Registering a name that is already present replaces its router silently. The
            // previous router is not returned.
            routers.put(routeName.toLowerCase(Locale.ROOT), router);
            // 注册别名
            if (router.getRouterAlias() != null) {
                for (String alias : router.getRouterAlias()) {
                    routers.put(alias.toLowerCase(Locale.ROOT), router);
                }
            }
        }
    }


    /**
     * 移除页面路由器
     * @param routeName 路由名称
     * @return 被移除的路由器
     */
    public IPageRouter removePageRouter(String routeName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2053855947")) {
            return (IPageRouter) change.ipc$dispatch("-2053855947", new Object[]{this, routeName});
        } else {
            // Only the given key is removed. Aliases that point to the same router stay
            // registered, so the router can still be reached through them. A null name returns
            // null without touching the table.
            return routeName != null ? (IPageRouter) this.routers.remove(routeName.toLowerCase(Locale.ROOT)) : null;
        }
    }


    private IPageRouter findPageRouter(String pageName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "953650491")) {
            return (IPageRouter) change.ipc$dispatch("953650491", new Object[]{this, pageName});
        } else {
            // pageName must be non-null here because toLowerCase is called on it. dispatchRoute
            // checks for null before calling this.
            return this.routers.get(pageName.toLowerCase(Locale.ROOT));
        }
    }


    /**
     * Resolves the handler and runs its route synchronously on the caller's thread. A missing
     * parameter map, a missing pageName or an unknown page throws IllegalArgumentException and
     * routes nothing. Exceptions thrown by the router itself reach the caller.
     */
    public void dispatchRoute(RouteRequest request) throws IllegalArgumentException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1030425345")) {
            change.ipc$dispatch("1030425345", new Object[]{this, request});
            return;
        }

        // getUrlParams returns a copy, so reading from it cannot change the request.
        Map<String, String> params = request.getUrlParams();
        if (params == null) {
            throw new IllegalArgumentException("params is null");
        }
        String pageName = params.get("pageName");
        if (pageName == null) {
            throw new IllegalArgumentException("pageName is null");
        }

        // The match ignores case. A request with pageName=OrderDetailInfo finds the router
        // registered as "orderDetailInfo".
        IPageRouter router = findPageRouter(pageName);
        if (router == null) {
            throw new IllegalArgumentException("target page router not found !!!!");
        }

        router.route(request);
    }


    public int getRouterCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "293350662")) {
            return (Integer) change.ipc$dispatch("293350662", new Object[]{this});
        } else {
            // Counts table keys, not distinct routers. A router registered under one name with two
            // aliases adds 3.
            return this.routers.size();
        }

    }


    public void clearAllRouters() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1912995889")) {
            change.ipc$dispatch("1912995889", new Object[]{this});
        } else {
            // The built-in routes are not restored afterwards. registerDefaultRouters runs only
            // from the constructor, and the single instance is never rebuilt, so later dispatches
            // fail until routers are added again.
            this.routers.clear();
        }
    }

}
