/*
 * View side of the shop search contract. showData gets the shop list together with its keyword,
 * and showEmpty covers the no-result case.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

import com.baidu.lbs.xinlingshou.model.UserEvaluateResultListMo;


import java.util.List;

public interface ContractUserEvalSearch$ViewContractUserEvalSearch {

    void showData(List<UserEvaluateResultListMo.ShopList> mData, String keyword);

    void showEmpty();

}
