/*
 * Filters the shop list each time the search text changes. An empty keyword restores the full
 * list. Otherwise each shop whose name contains the keyword is copied into mSearchList with the
 * match's start and end offsets, and either that list or the no-result container is shown.
 * onItemClick uses the same empty-keyword test to decide which list a tapped position refers to.
 */
package com.baidu.lbs.newretail.tab_fourth.sup_to_single;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.lbs.net.type.SupplierShopListBean;

public class SupToSingleActivity$3 implements TextWatcher {

    final SupToSingleActivity activity;

    SupToSingleActivity$3(SupToSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cleared first so matches from the previous keystroke never pile up.
        activity.mSearchList.clear();
        String keyword = activity.tv_search.getText().toString();
        if(keyword.length() == 0){
            activity.listView.setVisibility(View.VISIBLE);
            activity.ll_container.setVisibility(View.GONE);
            activity.adapter.setGroup(activity.mList);
        }else{
            // The match is a plain case-sensitive substring test on every entry, including the
            // 全部门店 entry at the head of mList.
            for (int i = 0; i < activity.mList.size(); i++) {
                if(activity.mList.get(i).name.contains(keyword)){
                    // A new bean is built so that setting the offsets leaves the entries in mList
                    // unchanged.
                    SupplierShopListBean.ShopBean bean = new SupplierShopListBean.ShopBean();
                    bean.name = activity.mList.get(i).name;
                    bean.wid = activity.mList.get(i).wid;
                    bean.business_state = activity.mList.get(i).business_state;
                    // Offsets mark the first occurrence, with the end exclusive: for the name 门店A
                    // and the keyword 店 this gives startIndex 1 and endtIndex 2.
                    bean.startIndex = String.valueOf(activity.mList.get(i).name.indexOf(keyword));
                    bean.endtIndex = String.valueOf(activity.mList.get(i).name.indexOf(keyword) + activity.tv_search.getText().toString().length());

                    activity.mSearchList.add(bean);
                }
            }
            if(activity.mSearchList.size() == 0){
                activity.listView.setVisibility(View.GONE);
                activity.ll_container.setVisibility(View.VISIBLE);
            }else {
                activity.listView.setVisibility(View.VISIBLE);
                activity.ll_container.setVisibility(View.GONE);
                activity.adapter.setGroup(activity.mSearchList);
            }
        }
        // Runs on every path, including no matches, where the list is hidden and the adapter keeps
        // its previous group.
        activity.adapter.notifyDataSetChanged();

    }
}
