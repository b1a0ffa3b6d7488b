/*
 * Holds the product list and window mode for the shop window configuration screen, and turns user
 * actions into list edits and a save request. The list normally ends with an empty add placeholder
 * entry, so size checks and indexes here count one more than the real products. initRecyclerView
 * must run first to create the list. initProducts then fills it from loaded data, saveListCopy and
 * checkListCopy guard drag moves, and save builds the request whose reply comes back through
 * PresentShopWindowConfigure$1.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import android.text.TextUtils;

import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.BeanShopWindowOnlineProduct;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.BasePresenter;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PresentShopWindowConfigure extends BasePresenter<PresentShopWindowConfigure$UI> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Whether the screen may offer AI mode; it is set by showAiMode and passed to reSetMode.
     */
    private boolean canShowAiMode;
    /**
     * Snapshot taken by saveListCopy and restored by checkListCopy; it stays null until the first
     * snapshot.
     */
    private List<BeanShopWindowOnlineProduct.SkuList> productsLastList;
    private List<BeanShopWindowOnlineProduct.SkuList> productsList;
    /**
     * Window mode code: "2" goes with AI mode and "1" with the other mode, as showAiMode and
     * setWindow_type map them. Only "1" sends a product list on save.
     */
    private String window_type = "2";
    private String windowname;

    public PresentShopWindowConfigure(PresentShopWindowConfigure$UI ui) {
        super(ui);
    }

    public void initRecyclerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5157, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5157, new Class[0], Void.TYPE);
            return;
        }
        // The list handed to the view here is the one later methods edit in place, so the adapter
        // sees those edits after a notify.
        this.productsList = new ArrayList<>();
        ((PresentShopWindowConfigure$UI) getView()).initRecyclerView(this.productsList);
    }

    public void showAiMode(boolean aiMode) {
        // Also resets the mode code, so a later initProducts with data replaces it with the loaded
        // code.
        this.canShowAiMode = aiMode;
        if (this.canShowAiMode) {
            this.window_type = "2";
        } else {
            this.window_type = "1";
        }
    }

    public void initProducts(BeanShopWindowOnlineProduct bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 5158, new Class[]{BeanShopWindowOnlineProduct.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, 5158, new Class[]{BeanShopWindowOnlineProduct.class}, Void.TYPE);
            return;
        }
        // Needs initRecyclerView to have created productsList, since clear runs on it in both
        // branches.
        if (bean != null) {
            this.productsList.clear();
            // The list object is replaced by the bean's own list, so the view gets the new object
            // through reSetTitle below.
            this.productsList = bean.getSku_list();
            this.window_type = bean.getWindow_type();
            // An empty or null loaded name falls back to a default name.
            this.windowname = TextUtils.isEmpty(bean.getWindow_name()) ? "商家推荐" : bean.getWindow_name();
            this.productsList.add(new BeanShopWindowOnlineProduct.SkuList());
            ((PresentShopWindowConfigure$UI) getView()).reSetTitle(Utils.safe(this.windowname), this.productsList);
        } else {
            this.productsList.clear();
            this.windowname = "商家推荐";
            this.productsList.add(new BeanShopWindowOnlineProduct.SkuList());
            ((PresentShopWindowConfigure$UI) getView()).reSetTitle(Utils.safe(this.windowname), this.productsList);
        }
        ((PresentShopWindowConfigure$UI) getView()).reSetMode(this.canShowAiMode, "2".equals(this.window_type));
    }

    /**
     * Uses the same mapping as showAiMode, but leaves canShowAiMode unchanged.
     */
    public void setWindow_type(boolean aiMode) {
        if (aiMode) {
            this.window_type = "2";
        } else {
            this.window_type = "1";
        }
    }

    public void addProduct() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5159, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5159, new Class[0], Void.TYPE);
            return;
        }
        List<BeanShopWindowOnlineProduct.SkuList> bean = new ArrayList<>();
        bean.addAll(this.productsList);
        // Drops the trailing placeholder before the list goes to the view. For example, [A, B,
        // placeholder] becomes [A, B], and a list of one entry or none becomes empty.
        if (bean.size() > 1) {
            bean.remove(bean.size() - 1);
        } else {
            bean.clear();
        }
        ((PresentShopWindowConfigure$UI) getView()).addProduct(bean);
    }

    public void saveListCopy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5160, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5160, new Class[0], Void.TYPE);
            return;
        }
        // Reuses one snapshot list across drags and refills it from the current list each time.
        if (this.productsLastList == null) {
            this.productsLastList = new ArrayList<>();
        } else {
            this.productsLastList.clear();
        }
        this.productsLastList.addAll(this.productsList);
    }

    public void checkListCopy(int targetPosition, AdapterShopWindowConfigure adapter) {
        if (PatchProxy.isSupport(new Object[]{new Integer(targetPosition), adapter}, this, changeQuickRedirect, false, 5161, new Class[]{Integer.TYPE, AdapterShopWindowConfigure.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(targetPosition), adapter}, this, changeQuickRedirect, false, 5161, new Class[]{Integer.TYPE, AdapterShopWindowConfigure.class}, Void.TYPE);
        } else if (this.productsList.size() - 1 == targetPosition) {
            AlertMessage.show("请不要将商品移动至添加按钮位置之后");
            this.productsList.clear();
            this.productsList.addAll(this.productsLastList);
            adapter.notifyDataSetChanged();
        }
    }

    public void deletedProduct(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5162, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5162, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The position comes from the delete listener and must be a valid index.
        this.productsList.remove(position);
        if (this.productsList.size() == 0) {
            // If the list is left empty, a placeholder is put back so the add entry still shows.
            this.productsList.add(new BeanShopWindowOnlineProduct.SkuList());
        }
        getView().deletedProduct();
    }

    public void save(String windowId, String mWindowName) {
        if (PatchProxy.isSupport(new Object[]{windowId, mWindowName}, this, changeQuickRedirect, false, 5163, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{windowId, mWindowName}, this, changeQuickRedirect, false, 5163, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (TextUtils.isEmpty(mWindowName)) {
            AlertMessage.show("请输入橱窗名称");
        } else if (this.productsList.size() < 4 && "1".equals(this.window_type)) {
            AlertMessage.show("最少添加3个商品");
        } else {
            String sku_list = "";
            if (this.productsList.size() > 0) {
                for (int i = 0; i < this.productsList.size(); i++) {
                    // Entries with a null sku id are skipped.
                    if (this.productsList.get(i).getSku_id() != null) {
                        String bean = "\"" + this.productsList.get(i).getSku_id() + "\" :\"" + this.productsList.get(i).getUpc_name() + "\"";
                        // the last list entry is the "add" placeholder, so no separator after the one before it
                        if (i != this.productsList.size() - 2) {
                            sku_list = sku_list + bean + ",";
                        } else {
                            sku_list = sku_list + bean;
                        }
                    }
                }
            }
            // Mode "2" sends null instead of a product list, and the reply lands in
            // PresentShopWindowConfigure$1.
            NetInterface.editShopWindow(windowId, "1".equals(this.window_type) ? "{" + sku_list + "}" : null, mWindowName, this.window_type, new PresentShopWindowConfigure$1(this));
        }
    }

    public void resultProducts(List<BeanShopWindowOnlineProduct.SkuList> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 5164, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 5164, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // A null or empty result leaves the current list untouched, but the view is still told to
        // refresh.
        if (data != null && data.size() > 0) {
            this.productsList.clear();
            this.productsList.addAll(data);
            // The placeholder is appended again after the chosen products.
            this.productsList.add(new BeanShopWindowOnlineProduct.SkuList());
        }
        getView().resultProducts();
    }
}
