/*
 * Filters a shop list held in memory by shop-name prefix and hands the matches and the key to the
 * view. setData must be called first, because it stores the view and the list that search reads,
 * and it starts the view in its empty state.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.presenter;

import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.ContractUserEvalSearch;
import com.baidu.lbs.xinlingshou.model.UserEvaluateResultListMo;

import java.util.ArrayList;
import java.util.List;

public class PresenterUserEvalSearch implements ContractUserEvalSearch.PresenterContractUserEvalSearch {

    private ContractUserEvalSearch.ViewContractUserEvalSearch view;
    private List<UserEvaluateResultListMo.ShopList> shopList;

    @Override
    public void setData(ContractUserEvalSearch.ViewContractUserEvalSearch view, List<UserEvaluateResultListMo.ShopList> shopList) {
        this.view = view;
        this.shopList = shopList;
        view.showEmpty();
    }

    @Override
    public void search(String key) {
        // A null or empty key shows the empty state rather than the whole list.
        if (TextUtils.isEmpty(key)) {
            view.showEmpty();
            return;
        }
        List<UserEvaluateResultListMo.ShopList> result = new ArrayList<>();
        // This is a case-sensitive prefix match, and results keep shopList order.
        for (int i = 0; i < shopList.size(); i++) {
            if (shopList.get(i).shop_name.startsWith(key)) {
                result.add(shopList.get(i));
            }
        }
        view.showData(result, key);
    }
}
