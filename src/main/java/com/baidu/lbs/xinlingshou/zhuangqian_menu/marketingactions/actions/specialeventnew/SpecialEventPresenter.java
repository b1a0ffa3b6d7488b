/*
 * Presenter for building a special event from a list of commodities; it also holds the commodity
 * being edited, its list position, a limit and shop ids, and tells the view which screen or dialog
 * to show. Editing runs in order: setPosition picks the slot, startSelectCommodity stores the
 * commodity and opens the select screen, and modifyCommodity writes it back and returns to the
 * create screen. addCommodity appends instead of replacing. Nothing here calls a network or
 * validates against the limit or shop ids; they are only stored for callers.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.specialeventnew;

import com.baidu.lbs.net.type.CommodityInfo;
import com.baidu.lbs.net.type.SpecialEventLimit;
import com.baidu.lbs.util.CloneUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class SpecialEventPresenter implements SpecialEventContract.ISpecialEventPresenter{

    /**
     * Passed to every PatchProxy.isSupport guard below; when a guard reports support, the method
     * dispatches through PatchProxy and returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Live list shared with callers through getCommodityList, so changes made outside also affect
     * the event's contents.
     */
    List<CommodityInfo> commodityInfos = new ArrayList<>();
    /**
     * Set only by startSelectCommodity; modifyCommodity later fills it and stores it back into the
     * list.
     */
    CommodityInfo modifyCommodity = null;
    SpecialEventContract.ISpecialEventView iSpecialEventView;
    SpecialEventLimit limit = null;
    /**
     * -1 means no slot is chosen; modifyCommodity then skips the list update but still returns to
     * the create screen.
     */
    int position = -1;

    String shopIds;

    public SpecialEventPresenter(SpecialEventContract.ISpecialEventView iSpecialEventView){
        this.iSpecialEventView = iSpecialEventView;
    }

    @Override
    public void addCommodity(CommodityInfo commodityInfo) {
        if (PatchProxy.isSupport(new Object[]{commodityInfo}, this, changeQuickRedirect, false,
            9485, new Class[]{CommodityInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commodityInfo}, this, changeQuickRedirect, false,
                9485, new Class[]{CommodityInfo.class}, Void.TYPE);
            return;
        }
        // Stores the result of CloneUtils.deepClone, not the argument itself, so the caller's
        // object is not the one kept in the list.
        commodityInfos.add(CloneUtils.deepClone(commodityInfo));
        iSpecialEventView.showCreateFragment();
    }

    @Override
    public void removeCommodity(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false,
            9486, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false,
                9486, new Class[]{int.class}, Void.TYPE);
            return;
        }
        // An out-of-range index throws from List.remove; it is caught and printed, so a bad index
        // leaves the list unchanged rather than failing the caller.
        try{
            commodityInfos.remove(index);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void removeAllCommodity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
            9487, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                9487, new Class[0], Void.TYPE);
            return;
        }
        commodityInfos.clear();
    }

    @Override
    public void modifyCommodity(CommodityInfo commodityInfo) {
        if (PatchProxy.isSupport(new Object[]{commodityInfo}, this, changeQuickRedirect, false,
            9488, new Class[]{CommodityInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commodityInfo}, this, changeQuickRedirect, false,
                9488, new Class[]{CommodityInfo.class}, Void.TYPE);
            return;
        }
        // Copies properties between the held commodity and the incoming one, then puts that held
        // instance back into the list. Example: after setPosition(2), the element at index 2
        // becomes modifyCommodity.
        CloneUtils.copyProperties(modifyCommodity, commodityInfo);
        if (position != -1) {
            commodityInfos.set(position, modifyCommodity);
        }
        iSpecialEventView.showCreateFragment();
    }

    @Override
    public void finishSelectFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
            9489, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                9489, new Class[0], Void.TYPE);
            return;
        }
        iSpecialEventView.showCreateFragment();
    }

    @Override
    public void finishCreateFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
            9490, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                9490, new Class[0], Void.TYPE);
            return;
        }
        iSpecialEventView.showCreateBackDialog();
    }

    @Override
    public void startSelectCommodity(CommodityInfo commodityInfo) {
        if (PatchProxy.isSupport(new Object[]{commodityInfo}, this, changeQuickRedirect, false,
            9491, new Class[]{CommodityInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commodityInfo}, this, changeQuickRedirect, false,
                9491, new Class[]{CommodityInfo.class}, Void.TYPE);
            return;
        }
        // Keeps the caller's reference, not a clone, so edits to that object are visible through
        // getModifyCommodity.
        modifyCommodity = commodityInfo;
        iSpecialEventView.showSelectFragment();
    }

    @Override
    public void createSpecialEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
            9492, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                9492, new Class[0], Void.TYPE);
            return;
        }
        // Reports success right away; there is no remote call or check on the list, limit or shop
        // ids first.
        iSpecialEventView.onCreateSuccess();
    }

    @Override
    public CommodityInfo getModifyCommodity() {
        return modifyCommodity;
    }

    @Override
    public List getCommodityList() {
        return commodityInfos;
    }

    @Override
    public void setCommodityLimit(SpecialEventLimit specialEventLimit) {
        this.limit = specialEventLimit;
    }

    @Override
    public SpecialEventLimit getCommodityLimit() {
        return limit;
    }

    @Override
    public String getShopIds() {
        return shopIds;
    }

    @Override
    public void setShopIds(String value) {
        shopIds = value;
    }

    /**
     * Not part of the contract interface; callers must hold the concrete class to read or set the
     * edit slot.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
