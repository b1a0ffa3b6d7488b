package com.baidu.lbs.xinlingshou.business.detail.component.goodlist;

import android.content.Context;

import com.baidu.lbs.xinlingshou.business.detail.goods.GoodsSkuItemView;
import com.valravel.ebai.baselib.model.OrderInfo;

public interface GoodListContract {

    /**
     * Calls arrive in bind order: tips and old rows are cleared first, then rows are added top to
     * bottom in display order. getContext is what the presenter uses to construct each row view.
     */
    public interface GoodListViewContract {

        /**
         * controller used, to hide title part of the goods info
         */
        void hideTitle();

        /**
         * clear all data display on view
         */
        void removeAllGoods();

        /**
         * hide this view
         */
        void hide();

        /**
         * set tips display on top
         */
        void setTips(String tip);

        /**
         * set title string of the goods name
         */
        void setTitle(String title);

        /**
         * add a good view item
         */
        void addGood(GoodsSkuItemView view);

        /**
         * @return get context used
         */
        Context getContext();
    }

    /**
     * setFromDialog only takes effect on the next bindData. It does not change rows already shown.
     */
    public interface GoodListPresenterContract {
        /**
         * @function method used for data binding, call this method via
         * {@link DetailGoodListView#setData(OrderInfo, GoodsSkuItemView.OnWeightClick)}
         */
        void bindData(OrderInfo data, GoodsSkuItemView.OnWeightClick click);

        /**
         * marks where the list is shown; set before goods data refresh
         */
        void setFromDialog(int fromDialog);
    }
}
