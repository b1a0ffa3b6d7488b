/*
 * Reads the yellow_prompt of the current supplier info from SupplierInfoManager on every call, so
 * results follow the most recently loaded info. Each getter dereferences the info and its prompt
 * without checks, relying on ServerPackNonNullHandler to check them first.
 */
package com.baidu.lbs.newretail.common_function.serverpack;

import com.baidu.lbs.manager.supplierinfo.SupplierInfoManager;

public class ServerPackSupplier implements IServerpack {

    /**
     * The manager instance is fetched once at construction, while the supplier info is fetched
     * again on each call.
     */
    SupplierInfoManager shopInfoDetailManager = SupplierInfoManager.getInstance();

    @Override
    public String isDisplay() {
        // The boolean is turned into "1" or "0", the strings ServerPackManager compares against.
        return shopInfoDetailManager.getSupplierInfo().yellow_prompt.isDisplay()?"1":"0";
    }

    @Override
    public String getMessage() {
        return shopInfoDetailManager.getSupplierInfo().yellow_prompt.getMsg();
    }

    @Override
    public String getUrl() {
        return shopInfoDetailManager.getSupplierInfo().yellow_prompt.getUrl();
    }

    @Override
    public String getType() {
        return shopInfoDetailManager.getSupplierInfo().yellow_prompt.getType();
    }

    @Override
    public String getOnline() {
        return shopInfoDetailManager.getSupplierInfo().yellow_prompt.getOnline();
    }

    @Override
    public String getCapacity() {
        return shopInfoDetailManager.getSupplierInfo().yellow_prompt.getCapacity();
    }
}
