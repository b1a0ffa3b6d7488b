/*
 * Bridges three React Native calls to native account and order code. clearCookie sends a named
 * cookie to one of two RoleSwitchManager setters, or to NetInterface for any other name, always
 * with an empty value. bindPayShopAccount sends an MTOP switch-entity request and copies the
 * SWITCH_SHOP and OUTER_AUTH_LOGIN cookies from the reply into RoleSwitchManager before settling
 * the JS promise. startOrderPollManager starts order polling only when pollStatus is "1". The
 * module keeps no state of its own.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.model.SwitchShopCookieListMo;
import com.baidu.lbs.xinlingshou.model.SwitchShopCookieMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.valravel.ebai.mtop.entity.MtopRequestConfig;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import mtopsdk.mtop.domain.MtopResponse;

public class SunManager  extends ReactContextBaseJavaModule {
    public SunManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Does nothing when config is null, lacks cookieName, or the name is empty. For example,
     * cookieName "SESSION" ends up as NetInterface.addCookie("SESSION", "").
     */
    @ReactMethod
    public void clearCookie(ReadableMap config){
        if(config!=null ){
            if(config.hasKey("cookieName")) {
                String cookieName=config.getString("cookieName");
                if(!TextUtils.isEmpty(cookieName)){
                    if("SWITCH_SHOP".equals(cookieName)){
                        RoleSwitchManager.getInstance().setSwitchShopCookie("");
                    }else if("OUTER_AUTH_LOGIN".equals(cookieName)){
                        RoleSwitchManager.getInstance().setOuterCookie("");
                    }else{
                        NetInterface.addCookie(cookieName,"");
                    }
                }
            }
        }
    }

    /**
     * The promise always settles. It is rejected with ERROR_INVALID_ARGS when config or payWid is
     * missing, rejected with the MTOP return code and message on a call error, and otherwise
     * resolved with true.
     */
    @ReactMethod
    public void bindPayShopAccount(ReadableMap config, final Promise promise){
        if(config!=null){
            if(config.hasKey("payWid")){
                String payWid =config.getString("payWid");
                MtopRequestConfig request = MtopRequestConfig.newBuilder().withApiName("mtop.ele.newretail.ebai.account.login.switchEntity").withApiVersion("1.0").withParam("entityId",payWid ).withParam("entityType","4").build();
                MtopService.getMtopService().sendRequest(request, new MtopDataCallback<SwitchShopCookieListMo>() {
                    @Override
                    public void onRequestComplete(String apiName, String method,SwitchShopCookieListMo data) {
                        try {
                            // Cookies with other names are ignored. An empty or missing list
                            // leaves both stored cookies as they were.
                            if(data!=null&&data.getCookieList()!=null&&!data.getCookieList().isEmpty()){
                                for (SwitchShopCookieMo bean:data.getCookieList()) {
                                    if("SWITCH_SHOP".equals(bean.getName())){
                                        RoleSwitchManager.getInstance().setSwitchShopCookie(bean.getValue());
                                    }else if("OUTER_AUTH_LOGIN".equals(bean.getName())){
                                        RoleSwitchManager.getInstance().setOuterCookie(bean.getValue());
                                    }
                                }
                            }
                        }catch (Exception e){
                            // A failure while storing cookies is only printed, so the promise
                            // below is still resolved with true.
                            e.printStackTrace();
                        }
                        promise.resolve(true);
                    }

                    @Override
                    public void onCallError(int errorCode, MtopResponse response, String msg, Object data) {
                        // The superclass handler runs first, and only then is the JS side
                        // rejected.
                        super.onCallError(errorCode, response, msg, data);
                        promise.reject(response.getRetCode(),response.getRetMsg());
                    }
                });
            }else{
                promise.reject("ERROR_INVALID_ARGS", "Invalid args");
            }
        }else{
            promise.reject("ERROR_INVALID_ARGS", "Invalid args");
        }
    }

    /**
     * Only the string "1" starts polling. Any other value, or a missing key, does nothing, and
     * nothing here stops a running loop. Any exception while reading config or starting the loop
     * is printed and swallowed.
     */
    @ReactMethod
    public void startOrderPollManager(ReadableMap config){
        try{
            if(config != null&&config.hasKey("pollStatus")){
                String pollStatus = config.getString("pollStatus");
                if("1".equals(pollStatus)){
                    OrderLooperManager.getInstance().loopApi();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * JS reaches this module under the name returned here.
     */
    @Override
    public String getName() {
        return "SunManager";
    }


}
