/*
 * Holds the state behind the window configuration screen and sends the finished window to the
 * server. That state is the ordered product list, the mode code and the window name. Once filled,
 * the product list is kept ending with an empty SkuList that stands for the add-button position,
 * so the counts and index checks below allow for one extra entry. initRecyclerView must run before
 * initProducts, since it creates the list. Results go back to the screen through the UI interface.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.configure;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.BasePresenter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.UniCodeUtils;
import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.net.callback.JsonDataCallback;
import com.valravel.ebai.util.AlertMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 配置橱窗
 */

public class PresentShopWindowConfigure extends BasePresenter<PresentShopWindowConfigure.UI> {

    /**
     * Products in display order, followed by the empty add-slot entry.
     */
    private List<ShopWindowOnlineProductMo.SkuList> productsList;
    /**
     * Snapshot taken at the start of a drag, used to undo a drop into the add slot.
     */
    private List<ShopWindowOnlineProductMo.SkuList> productsLastList;
    /**
     * "2" means smart mode and "1" means custom mode. showAiMode and the incoming window data may
     * overwrite it.
     */
    private String window_type = "2";
    private String windowname;
    private boolean canShowAiMode;

    protected PresentShopWindowConfigure(@NonNull PresentShopWindowConfigure.UI ui) {
        super(ui);
    }


    public void initRecyclerView() {
        productsList = new ArrayList<>();
        getView().initRecyclerView(productsList);
    }

    /**
     * Sets the default mode from the server answer: smart when offered, otherwise custom.
     */
    public void showAiMode(boolean showAiMode) {
        canShowAiMode = showAiMode;
        if (canShowAiMode) {
            window_type = "2";
        } else {
            window_type = "1";
        }

    }

    /**
     * Existing window data replaces the list and overrides the mode and name; an empty name
     * becomes "商家推荐". Without data the list holds only the add slot. Example: data with two SKUs
     * and type "1" gives [a, b, slot] and custom mode.
     */
    public void initProducts(ShopWindowOnlineProductMo mIntentData) {
        if (mIntentData != null) {
            productsList.clear();
            productsList = mIntentData.getSku_list();
            window_type = mIntentData.getWindow_type();
            windowname = !TextUtils.isEmpty(mIntentData.getWindow_name()) ? mIntentData.getWindow_name() : "商家推荐";

            productsList.add(new ShopWindowOnlineProductMo.SkuList());
            getView().reSetTitle(DataUtils.safe(windowname), productsList);
        } else {
            productsList.clear();
            windowname = "商家推荐";
            productsList.add(new ShopWindowOnlineProductMo.SkuList());
            getView().reSetTitle(DataUtils.safe(windowname), productsList);
        }
        getView().reSetMode(canShowAiMode, "2".equals(window_type));
    }

    public void setWindow_type(boolean window_type_arg) {
        if (window_type_arg) {
            window_type = "2";
        } else {
            window_type = "1";
        }
    }

    /**
     * Sends a copy without the add slot. For example, [a, b, slot] becomes [a, b], and [slot]
     * alone becomes an empty list.
     */
    public void addProduct() {
        List<ShopWindowOnlineProductMo.SkuList> list = new ArrayList<>();
        list.addAll(productsList);
        if(list.size()>1){
            list.remove(list.size() - 1);
        }else{
            list.clear();
        }
        getView().addProduct(list);
    }

    public void saveListCopy() {
        if (productsLastList == null) {
            productsLastList = new ArrayList<>();
        } else {
            productsLastList.clear();
        }
        productsLastList.addAll(productsList);
    }

    /**
     * Example: with [a, b, c, slot] the size is 4, so a drop at pos 3 puts a product after the add
     * button. The list is then restored from the snapshot and redrawn.
     */
    public void checkListCopy(int pos, AdapterShopWindowConfigure adapterShopWindowConfigure) {
        if(productsList.size()-1 == pos ){
            AlertMessage.show("请不要将商品移动至添加按钮位置之后");
            productsList.clear();
            productsList.addAll(productsLastList);
            adapterShopWindowConfigure.notifyDataSetChanged();
        }
    }


    /**
     * If removal empties the list, an add-slot entry is put back so the grid still offers the add
     * button.
     */
    public void deletedProduct(int position) {
        productsList.remove(position);
        if (productsList.size() == 0) {
            productsList.add(new ShopWindowOnlineProductMo.SkuList());
        }
        getView().deletedProduct();
    }

    public void save(String wid, String windowName) {

        if(TextUtils.isEmpty(windowName)){
            AlertMessage.show("请输入橱窗名称");
            return;
        }

        // In custom mode the size includes the add slot, so fewer than 4 entries means fewer than
        // 3 real products. Smart mode skips this check.
        if (productsList.size() < 4&&"1".equals(window_type)) {
            AlertMessage.show("最少添加3个商品");
            return;
        }

        String data_list = "";
        if (productsList.size() > 0) {
            // Builds "id" :"name" pairs, with names converted by UniCodeUtils and entries without
            // a sku_id skipped. The comma is left off at index size-2, the last real product. With
            // [a, b, c, slot], a and b get commas, c does not, and the slot is skipped.
            for (int i = 0; i < productsList.size(); i++) {
                if(productsList.get(i).getSku_id()!=null){
                    String s = "\"" + productsList.get(i).getSku_id() + "\" :\""+ UniCodeUtils.string2Unicode(productsList.get(i).getUpc_name()) +"\"";
                    if (i != productsList.size() - 2) {
                        data_list = data_list + s + ",";
                    } else {
                        data_list = data_list + s;
                    }
                }

            }
        }

        // Only custom mode sends the product map wrapped in braces; smart mode sends null. A
        // status of 0 or an empty message counts as success, and any other reply shows the server
        // message.
        NetInterface.editShopWindow(wid, "1".equals(window_type) ? "{" + data_list + "}" : null, windowName, window_type, new JsonDataCallback<Object>() {
            @Override
            public void onRequestComplete(int statusCode, String message, Object data) {
                if (statusCode == 0 || TextUtils.isEmpty(message)) {
                    getView().save();
                } else {
                    AlertMessage.show(message);
                }
            }

            @Override
            public void onCallCancel(Call call) {

            }

            @Override
            public void onCallFailure(Call call, IOException e) {

            }
        });
    }


    /**
     * A null or empty result keeps the current list. Otherwise the list is replaced and the add
     * slot is appended again.
     */
    public void resultProducts(List<ShopWindowOnlineProductMo.SkuList> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            productsList.clear();
            productsList.addAll(arrayList);
            productsList.add(new ShopWindowOnlineProductMo.SkuList());
        }
        getView().resultProducts();
    }

    /**
     * Callbacks the presenter uses to drive the screen.
     */
    public interface UI {

        void initRecyclerView(List<ShopWindowOnlineProductMo.SkuList> list);

        void reSetTitle(String money, List<ShopWindowOnlineProductMo.SkuList> productSkuList);

        void initProducts();

        void addProduct(List<ShopWindowOnlineProductMo.SkuList> productSkuList);

        void deletedProduct();

        void save();

        void resultProducts();

        void reSetMode(boolean showAiMode, boolean isAiMode);
    }
}
