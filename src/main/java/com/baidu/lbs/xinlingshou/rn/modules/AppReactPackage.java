/*
 * Hands React Native the app's native modules and view managers. The framework calls
 * createNativeModules and createViewManagers on this package and exposes each returned object to
 * JavaScript under the name it reports.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import com.baidu.lbs.xinlingshou.rn.modules.commodity.CommodityBridge;
import com.baidu.lbs.xinlingshou.rn.modules.pickGoods.PickGoodsBridge;
import com.baidu.lbs.xinlingshou.rn.views.ApmTagViewManager;
import com.baidu.lbs.xinlingshou.rn.views.AppStateObserverManager;
import com.baidu.lbs.xinlingshou.rn.views.LoadingManager;
import com.baidu.lbs.xinlingshou.rn.views.ModalHandleManager;
import com.baidu.lbs.xinlingshou.rn.views.SeekBarManager;
import com.baidu.lbs.xinlingshou.rn.views.TabBarItemManager;
import com.baidu.lbs.xinlingshou.rn.views.WebViewBodyManager;
import com.baidu.lbs.xinlingshou.rn.views.sliderview.SliderManager;
import com.baidu.lbs.xinlingshou.rn.views.webview.WebViewManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class AppReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a new list of new instances bound to the given context; ErrorTracker is
        // the only module here built without it.
        List<NativeModule> modules = new ArrayList<>();

        // Module names reported by these objects must differ from one another, since React Native
        // registers them by name.
        modules.add(new Route(reactContext));
        modules.add(new Mtop(reactContext));
        modules.add(new UT(reactContext));
        modules.add(new ErrorTracker());
        modules.add(new Weixin(reactContext));
        modules.add(new Permissions(reactContext));
        modules.add(new RNToast(reactContext));
        modules.add(new AEM(reactContext));
        modules.add(new Dialog(reactContext));
        modules.add(new Screen(reactContext));
        modules.add(new Extension(reactContext));
        modules.add(new Navigator(reactContext));
        // The ActionSheet module above, reachable from JS as "ActionSheet".
        modules.add(new ActionSheet(reactContext));
        modules.add(new SessionManager(reactContext));
        modules.add(new Device(reactContext));
        modules.add(new RNAnswers(reactContext));
        modules.add(new SelectPhoto(reactContext));
        modules.add(new DeliveryBridge(reactContext));
        modules.add(new IMSettingManager(reactContext));
        modules.add(new OrderBridge(reactContext));
        modules.add(new SettingManager(reactContext));
        modules.add(new Messaging(reactContext));
        modules.add(new Printer(reactContext));
        modules.add(new StaffOrder(reactContext));
        modules.add(new NetLoginInterface(reactContext));
        modules.add(new CommonRequestInterface(reactContext));
        modules.add(new IMManager(reactContext));
        modules.add(new SoundSetting(reactContext));
        modules.add(new RNOrange(reactContext));
        modules.add(new CommodityBridge(reactContext));
        modules.add(new GrowthCenterBridge(reactContext));
        modules.add(new RNTLog(reactContext));
        modules.add(new MineSettingManager(reactContext));
        modules.add(new RNApm(reactContext));
        modules.add(new PickGoodsBridge(reactContext));
        modules.add(new SunManager(reactContext));
        modules.add(new PrintBridge(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // View managers take no context here; each backs the native component that JS renders
        // under that manager's name.
        List<ViewManager> views = new ArrayList<>();
        views.add(new WebViewManager());
        views.add(new WebViewBodyManager());
        views.add(new TabBarItemManager());
        views.add(new ModalHandleManager());
        views.add(new AppStateObserverManager());
        views.add(new LoadingManager());
        views.add(new SeekBarManager());
        views.add(new ApmTagViewManager());
        views.add(new SliderManager());
        return views;
    }
}
