/*
 * Exposes the server-sent prompt fields of the logged-in store or supplier, and turns them into
 * permission checks and toasts that show once. The singleton is created lazily and runs init on
 * creation. init wraps a shop-backed reader and a supplier-backed reader each in a dynamic proxy
 * guarded by ServerPackNonNullHandler, and keeps the one that matches the login role at that
 * moment. Every interface method then forwards to that proxy. showToast stores a flag in shared
 * preferences, so each toast key fires only once.
 */
package com.baidu.lbs.newretail.common_function.serverpack;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.login.LoginManager;

import java.lang.reflect.Proxy;

public class ServerPackManager implements IServerpack {

    /**
     * Built on the first getServerPackManager call; the role is chosen then, so a later role
     * change keeps the earlier delegate unless init runs again.
     */
    public static ServerPackManager serverPackManager;

    /**
     * This is the proxy picked in init, and every IServerpack method here forwards to it.
     */
    private IServerpack serverpack;

    /**
     * These are the shared-preference flags recording that the online toast or the capacity toast
     * was already shown.
     */
    public static final String SERVER_PACK_TOAST_KEY = "server_pack_online_toast";
    public static final String SERVER_PACK_TOAST_YUNLI_KEY = "server_pack_yunli_toast";


    private ServerPackManager() {

    }

    public static ServerPackManager getServerPackManager() {
        if (serverPackManager == null) {
            serverPackManager = new ServerPackManager();
            serverPackManager.init();
        }
        return serverPackManager;
    }

    private IServerpack getServerpack() {
        return serverpack;
    }

    private void setServerpack(IServerpack serverpack) {
        this.serverpack = serverpack;
    }


    @Override
    public String isDisplay() {
       return serverpack.isDisplay();
    }

    @Override
    public String getMessage() {
        return serverpack.getMessage();
    }

    @Override
    public String getUrl() {
        return serverpack.getUrl();
    }

    @Override
    public String getType() {
        return serverpack.getType();
    }

    @Override
    public String getOnline() {
        return serverpack.getOnline();
    }

    @Override
    public String getCapacity() {
        return serverpack.getCapacity();
    }

    public boolean isforBiddenShopStatus(){

        // A null online value, which the proxy returns when the info is missing, counts as not
        // forbidden.
        if ("0".equals(getServerPackManager().getOnline())) {
            return true;
        }
        return false;
    }

    public boolean isforbiddenBaiduPeiSong(){

        // The values "0" and "1" block delivery; "2", "3" or null all return false.
        if ("0".equals(getServerPackManager().getOnline())||"1".equals(getServerPackManager().getOnline())) {
            return true;
        }
        return false;
    }
    public void showOnlineToast() {
        // Once this flag is stored, no online toast appears again.
        if(SharedPrefManager.getBoolean(SERVER_PACK_TOAST_KEY,false)){
            return;
        }

        if (LoginManager.getInstance().isSupplier()) { // 供应商
            // Suppliers get the generic toast for any value other than "0", including null,
            // because equals on a literal never throws.
            if("0".equals(getOnline())){
                return;
            } else {
                showToast("贵店已在饿了么上线！恭喜发财，订单多多~", SERVER_PACK_TOAST_KEY);
            }
        } else { // 商家

            // Shop values "1", "2" and "3" choose the platform wording. Any other value shows
            // nothing and leaves the flag unset, so a later call can still show a toast.
            if("1".equals(getOnline())){
                showToast("贵店已在饿了么上线！恭喜发财，订单多多~", SERVER_PACK_TOAST_KEY);
            }
            if("2".equals(getOnline())){
                showToast("贵店已在饿了么星选上线！恭喜发财，订单多多~", SERVER_PACK_TOAST_KEY);
            }
            if("3".equals(getOnline())){
                showToast("贵店已在饿了么,饿了么星选上线！恭喜发财，订单多多~", SERVER_PACK_TOAST_KEY);
            }
        }

    }

    /**
     * 满足条件时弹出服务端下发的提示文案，只弹一次
     */
    public void showYunLiToast() {
        if(SharedPrefManager.getBoolean(SERVER_PACK_TOAST_YUNLI_KEY,false)){
            return;
        }

        // All three conditions must hold: type "2", display "1" and capacity "0". A null from the
        // proxy fails the check and leaves the flag unset.
        if ("2".equals(getType()) && "1".equals(isDisplay()) && "0".equals(getCapacity())) {
            showToast(getMessage(), SERVER_PACK_TOAST_YUNLI_KEY);
        }

    }

    private void showToast(final String message,String key ) {
        // Posting to the main looper lets any thread call this. The flag below is saved at once,
        // before the toast appears.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DuApp.getAppContext(), message, Toast.LENGTH_LONG).show();
            }
        });
        SharedPrefManager.saveBoolean(key,true);
    }

    public void init() {
        final ServerPackShop serverPackShop = new ServerPackShop();
        final ServerPackSupplier serverPackSupplier = new ServerPackSupplier();
        final ServerPackNonNullHandler shopHandler = new ServerPackNonNullHandler(serverPackShop);
        final ServerPackNonNullHandler supplierHandler = new ServerPackNonNullHandler(serverPackSupplier);

        // The proxy implements the interfaces ServerPackShop declares directly, which is only
        // IServerpack, so the cast holds; every call passes through shopHandler first.
        IServerpack handlerServerpackShop =
                (IServerpack) Proxy.newProxyInstance(serverPackShop.getClass().getClassLoader(),
                        serverPackShop.getClass().getInterfaces(),
                        shopHandler);


        IServerpack handlerServerpackSupplier =
                (IServerpack) Proxy.newProxyInstance(serverPackSupplier.getClass().getClassLoader(),
                        serverPackSupplier.getClass().getInterfaces(),
                        supplierHandler);


        // The role is read only here, and the proxy that isn't chosen is dropped.
        if (LoginManager.getInstance().isSupplier()) {
            setServerpack(
                    handlerServerpackSupplier);
        } else {
            setServerpack(
                    handlerServerpackShop);
        }
    }

}
