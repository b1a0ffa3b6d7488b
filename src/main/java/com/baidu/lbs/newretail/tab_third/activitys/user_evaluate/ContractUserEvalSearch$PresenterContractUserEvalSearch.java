package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

import com.baidu.lbs.net.type.UserEvaluateResultList$ShopList;

import java.util.List;

/**
 * Presenter side of search; setData hands over the view and shop list.
 */
public interface ContractUserEvalSearch$PresenterContractUserEvalSearch {

    void setData(ContractUserEvalSearch$ViewContractUserEvalSearch view, List<UserEvaluateResultList$ShopList> data);

    void search(String keyword);

}
