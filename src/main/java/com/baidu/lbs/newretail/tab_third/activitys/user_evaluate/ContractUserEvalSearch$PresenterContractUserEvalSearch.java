/*
 * Presenter side of the shop search contract. setData hands it the view to report to and the shop
 * list, and search takes a keyword.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

import com.baidu.lbs.xinlingshou.model.UserEvaluateResultListMo;


import java.util.List;

public interface ContractUserEvalSearch$PresenterContractUserEvalSearch {

    void setData(ContractUserEvalSearch$ViewContractUserEvalSearch view, List<UserEvaluateResultListMo.ShopList> data);

    void search(String keyword);

}
