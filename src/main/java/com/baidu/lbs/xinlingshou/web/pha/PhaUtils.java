/*
 * Helpers for PHA urls. One builds the query string that passes the logged-in shop or supplier
 * identity to a PHA page. The other strips named parameters back out before falling back to a
 * normal route.
 */
package com.baidu.lbs.xinlingshou.web.pha;

import android.net.Uri;

import java.util.regex.Pattern;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.gloable.DuConstant;
import com.baidu.lbs.xinlingshou.model.ShopUserInfoMo;
import com.baidu.lbs.xinlingshou.web.utils.GsonUtils;
import com.valravel.ebai.data.SettingsManager;
import com.huawei.secure.android.common.util.LogsUtil;

public class PhaUtils {

    /**
     * Reads the stored shop user info JSON and appends it as "pha_*" query parameters along with
     * "wh_ttid=native". When the info parses to null, only "wh_ttid=native" is appended.
     * Uri.Builder encodes each value.
     */
    public static Uri appendQueryParameter(String url){
        SettingsManager settingsManager = SettingsManager.getInstance();
        String shopUserInfoStr = settingsManager.getString(DuConstant.KEY_SHOP_USER_INFO);
        ShopUserInfoMo userInfo = GsonUtils.getInstance().getGson().fromJson(shopUserInfoStr, ShopUserInfoMo.class);
        Uri uri;
        if (userInfo!=null){
            String sellerId = "";
            // For a supplier login the seller id comes from the supplier info, otherwise from the
            // shop info. A missing info object or seller id leaves it as "".
            if(LoginManager.getInstance().isSupplier()){
                if(userInfo.getSupplierInfo()!=null){
                    sellerId = userInfo.getSupplierInfo().getSellerId()!=null?userInfo.getSupplierInfo().getSellerId():"";
                }
            }else {
                if(userInfo.getShopInfo()!=null){
                    sellerId = userInfo.getShopInfo().getSellerId()!=null?userInfo.getShopInfo().getSellerId():"";
                }
            }

            // Store, supplier id and supplier name fall back to "" when their info object or value
            // is missing. Role, category id and merchant id are passed as they are.
            uri = Uri.parse(url).buildUpon().appendQueryParameter("wh_ttid","native")
                    .appendQueryParameter("pha_authToken", RoleSwitchManager.getInstance().getOuterCookie())
                    //供商家id
                    .appendQueryParameter("pha_sellerId",sellerId)
                    .appendQueryParameter("pha_storeId",userInfo.getShopInfo()==null||userInfo.getShopInfo().getStoreId()==null?"":userInfo.getShopInfo().getStoreId())
                    .appendQueryParameter("pha_supplierId",userInfo.getSupplierInfo()==null||userInfo.getSupplierInfo().getSupplierId()==null?"":userInfo.getSupplierInfo().getSupplierId())
                    .appendQueryParameter("pha_supplierName",userInfo.getSupplierInfo()==null||userInfo.getSupplierInfo().getSupplierName()==null?"":userInfo.getSupplierInfo().getSupplierName())
                    //角色名
                    .appendQueryParameter("pha_role",userInfo.getShopRole())
                    //品类id
                    .appendQueryParameter("pha_categoryId", userInfo.getCategoryId())
                    //商户id
                    .appendQueryParameter("pha_merchantId", userInfo.getMerchantId())
                    //是否是供
                    .appendQueryParameter("pha_isSupplier",LoginManager.getInstance().isSupplier()+"")
                    .build();

            LogsUtil.e("lsw",shopUserInfoStr.toString());
        }else {
            uri = Uri.parse(url).buildUpon().appendQueryParameter("wh_ttid","native").build();
        }
        return uri;
    }

    /**
     * Removes every "name=value" pair for each given name, applying the names one after another.
     */
    public static String removeParam(String url, String... params) {
        String temp = url;
        for (String p : params) {
            // The lookbehind requires the name to follow "?", "&" or the string start, and "="
            // must follow the name directly, so "pha" does not match "pha_authToken". Example:
            // with "pha", "u?pha=1&k=2" becomes "u?&k=2"; with "k", "u?a=1&k=2" becomes "u?a=1".
            temp = temp.replaceAll("&?(?<![^?&])" + Pattern.quote(p) + "=[^&]*", "");
        }
        return temp;
    }
}
