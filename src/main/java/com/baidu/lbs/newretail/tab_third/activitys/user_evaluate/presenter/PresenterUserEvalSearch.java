/*
 * Filters a local list of shops by name prefix for the review search screen. setData stores the
 * view and the full list and puts the view in its empty state. search must come after setData,
 * since it reads both fields. Each search builds a fresh result list and leaves the stored list
 * untouched.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter;

import com.baidu.lbs.xinlingshou.model.UserEvaluateResultListMo;

import android.text.TextUtils;

import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvalSearch$PresenterContractUserEvalSearch;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvalSearch$ViewContractUserEvalSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PresenterUserEvalSearch implements ContractUserEvalSearch$PresenterContractUserEvalSearch {
  public static ChangeQuickRedirect changeQuickRedirect;
  private ContractUserEvalSearch$ViewContractUserEvalSearch mViewContract;
  /**
   * Held by reference, not copied, so changes the caller makes to the list show up in later
   * searches.
   */
  private List<UserEvaluateResultListMo.ShopList> mList;

  @Override
  public void setData(ContractUserEvalSearch$ViewContractUserEvalSearch object, List<UserEvaluateResultListMo.ShopList> listData) {
    if (PatchProxy.isSupport(new Object[]{object, listData}, this, changeQuickRedirect, false, 5249, new Class[]{ContractUserEvalSearch$ViewContractUserEvalSearch.class, List.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{object, listData}, this, changeQuickRedirect, false, 5249, new Class[]{ContractUserEvalSearch$ViewContractUserEvalSearch.class, List.class}, Void.TYPE);
    } else {
      this.mViewContract = object;
      this.mList = listData;
      mViewContract.showEmpty();
    }
  }

  @Override
  public void search(String shopName) {
    if (PatchProxy.isSupport(new Object[]{shopName}, this, changeQuickRedirect, false, 5250, new Class[]{String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{shopName}, this, changeQuickRedirect, false, 5250, new Class[]{String.class}, Void.TYPE);
    } else {
      // A null or empty query shows the empty state instead of every shop.
      if (TextUtils.isEmpty(shopName)) {
        mViewContract.showEmpty();
        return;
      }
      List<UserEvaluateResultListMo.ShopList> mSearchList = new ArrayList<UserEvaluateResultListMo.ShopList>();
      for (int i = 0; i < mList.size(); i++) {
        // Case-sensitive prefix match: query "Ab" keeps "Abc" but not "abc" or "xAb"; a null
        // shop_name would throw NullPointerException.
        if (mList.get(i).shop_name.startsWith(shopName)) {
          mSearchList.add(mList.get(i));
        }
      }
      // The query is passed along with the matches; an empty result still goes to showData, not
      // showEmpty.
      mViewContract.showData(mSearchList, shopName);

    }
  }
}
