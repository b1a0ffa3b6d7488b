/*
 * Wraps the security SDK's unified security component to produce signature factors for outgoing
 * requests. initUnifiedSecurity has to succeed before getSecurityFactorsImpl can return anything,
 * since that method returns null while the component is missing. The singleton holds the component
 * as its one piece of shared state.
 */
package com.baidu.lbs.xinlingshou.manager;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.middletier.IUnifiedSecurityComponent;
import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.valravel.ebai.util.AppUtils;
import com.taobao.wireless.security.sdk.SecurityGuardManager;

import java.util.HashMap;

public class SecurityManager {
    private String logTag = SecurityManager.class.getSimpleName();
    private static volatile SecurityManager instance;
    /**
     * Stays null until an init call completes, and doubles as the initialised flag.
     */
    private IUnifiedSecurityComponent securityComponent = null;

    public static SecurityManager getInstance() {
        if (instance == null) {
            synchronized (SecurityManager.class) {
                if (instance == null) instance = new SecurityManager();
            }
        }
        return instance;
    }

    /**
     * Synchronized, so concurrent callers cannot initialise the component twice. Every exception
     * is printed and swallowed, so a failure shows up to callers only as null results later on.
     */
    public synchronized void initUnifiedSecurity() {
        try {
            // The component is assigned to the field only after init returns, so a failed init
            // leaves the field null and is retried on a later call.
            if (securityComponent != null) {
                return;
            }
            IUnifiedSecurityComponent component = (IUnifiedSecurityComponent) SecurityGuardManager.getInstance(AppUtils.getApplicationContext()).
                    getInterface(IUnifiedSecurityComponent.class);
            HashMap<String, Object> staticDataStoreComp = new HashMap<String, Object>();
            staticDataStoreComp.put("authCode", "");
            component.init(staticDataStoreComp);
            securityComponent = component;
        } catch (SecException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the request data and API name, along with the push manager's environment and app key,
     * to the component; bWua asks it to also produce a wua factor. The result is null when the
     * component is uninitialised, when it returns null or an empty map, or when it throws
     * SecException. Other exceptions propagate to the caller.
     */
    public HashMap<String, String> getSecurityFactorsImpl(boolean bWua, String data, String api, HashMap<String, String> extendParas) {
        HashMap<String, String> signatureInfo = null;
        try {
            if (securityComponent == null) {
                return null;
            }
            HashMap<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("data", data);
            parameters.put("env", PushManager.ENV);
            parameters.put("appkey", PushManager.APP_KEY);
            parameters.put("api", api);
            parameters.put("extendParas", extendParas);
            parameters.put("useWua", bWua);
            parameters.put("bizId", 11);
            signatureInfo = securityComponent.getSecurityFactors(parameters);
            if (signatureInfo == null || signatureInfo.isEmpty()) {
                return null;
            }
            String tips = String.format("x-sign=%s, x-mini-wua=%s, x-umt=%s, x-sgext=%s, wua=%s"
                    , signatureInfo.get("x-sign")
                    , signatureInfo.get("x-mini-wua")
                    , signatureInfo.get("x-umt")
                    , signatureInfo.get("x-sgext")
                    , bWua ? signatureInfo.get("wua") : "");
        } catch (SecException e) {
            e.printStackTrace();
        }
        // Returns the component's own map, with keys such as "x-sign" and "x-umt".
        return signatureInfo;
    }

}
