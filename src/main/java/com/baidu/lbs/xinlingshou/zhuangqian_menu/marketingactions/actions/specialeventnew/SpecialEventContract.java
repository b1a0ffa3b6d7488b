/*
 * Pairs a presenter and a view for creating a special event. ISpecialEventPresenter holds the
 * commodity list, the commodity being modified, shop ids and limits, and starts the create
 * request. ISpecialEventView, implemented by SpecialEventActivity, switches fragments, shows the
 * leave-confirmation dialog and finishes after a create.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.specialeventnew;

import com.baidu.lbs.net.type.CommodityInfo;
import com.baidu.lbs.net.type.SpecialEventLimit;

import java.util.List;

public interface SpecialEventContract {

    interface ISpecialEventPresenter {
        void createSpecialEvent();

        void startSelectCommodity(CommodityInfo commodityInfo);

        void finishSelectFragment();

        void finishCreateFragment();

        void removeCommodity(int position);

        void removeAllCommodity();

        void addCommodity(CommodityInfo commodityInfo);

        void modifyCommodity(CommodityInfo commodityInfo);

        /**
         * Returns a raw List; the element type is fixed by the implementing presenter.
         */
        List getCommodityList();

        com.baidu.lbs.net.type.SpecialEventLimit getCommodityLimit();

        CommodityInfo getModifyCommodity();

        void setShopIds(String shopIds);

        String getShopIds();

        void setCommodityLimit(SpecialEventLimit commodityLimit);
    }

    interface ISpecialEventView {
        void showSelectFragment();
        void showCreateFragment();
        void onCreateSuccess();
        void showCreateBackDialog();
    }
}
