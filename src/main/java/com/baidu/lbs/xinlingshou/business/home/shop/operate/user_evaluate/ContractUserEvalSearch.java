/*
 * Search contract: the presenter takes a keyword and passes shop lists to a view, which shows the
 * results together with that keyword, or an empty state.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate;

import com.baidu.lbs.xinlingshou.model.UserEvaluateResultListMo;

import java.util.List;

public interface ContractUserEvalSearch {

    public interface PresenterContractUserEvalSearch {

        void search(String keyword);

        void setData(ViewContractUserEvalSearch iv, List<UserEvaluateResultListMo.ShopList> list);
    }

    public interface ViewContractUserEvalSearch {

        void showData(List<UserEvaluateResultListMo.ShopList> list, String keyword);

        void showEmpty();
    }
}
