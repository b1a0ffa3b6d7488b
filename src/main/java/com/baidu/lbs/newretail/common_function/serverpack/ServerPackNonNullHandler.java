/*
 * Sits in front of a shop or supplier prompt reader and returns null when the info that reader
 * would dereference is missing. Calls whose return type Util.isBasicType accepts go straight to
 * the target. For all other calls, it first checks that the info object for the current login role
 * and its yellow_prompt both exist.
 */
package com.baidu.lbs.newretail.common_function.serverpack;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.manager.supplierinfo.SupplierInfoManager;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.login.LoginManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ServerPackNonNullHandler implements InvocationHandler {

    private Object target;

    public ServerPackNonNullHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        try {
            if (Util.isBasicType(method.getReturnType())) {
                return method.invoke(target, args);
            } else {
                // 店铺或供应商信息及其 yellow_prompt 为空时直接返回 null，避免空指针
                if (LoginManager.getInstance().isSupplier()) {
                    // The role is read on every call, not when the proxy is created, so it can
                    // differ from the role ServerPackManager.init used to pick this target.
                    if(SupplierInfoManager.getInstance().getSupplierInfo()==null){
                        return null;
                    }else if(SupplierInfoManager.getInstance().getSupplierInfo().yellow_prompt==null){
                        return null;
                    }
                }else {

                    if(ShopInfoDetailManager.getInstance().getShopInfoDetail()==null){
                        return null;
                    }else if(ShopInfoDetailManager.getInstance().getShopInfoDetail().yellow_prompt==null){
                        return null;
                    }
                }
                return method.invoke(target, args);
            }

        } catch (Exception e) {
            // Any failure is printed and turned into null, including an exception thrown inside
            // the target and wrapped by reflection.
            e.printStackTrace();
            return null;
        }
    }
}
