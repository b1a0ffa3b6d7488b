/*
 * Earn-skills floor that inflates a container holding a grid. The container is shown only when
 * refresh() passes a non-empty list, which is then handed to the grid. The grid shares this
 * floor's floorData, so its click tracking uses the same page name and key.
 */
package com.baidu.lbs.xinlingshou.widget.store.earnskills;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.StoreOperateMo;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicFloorData;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicPageLayout;

import java.util.List;

/**
 * 赚钱本事模块
 */

public class StoreModelEarnSkillsCategoryLayout extends DynamicPageLayout {

    private LinearLayout llStoreModelListContainer;
    private StoreModelEarnSkillsGridLayout modelGridLayout;

    public StoreModelEarnSkillsCategoryLayout(Context context, DynamicFloorData floorData) {
        super(context,floorData);
        init();
    }

    @Override
    public void init() {
        View inflate = View.inflate(context, R.layout.store_model_earn_skills_list_item, this);
        setOrientation(LinearLayout.VERTICAL);
        llStoreModelListContainer = (LinearLayout) inflate.findViewById(R.id.ll_store_model_list_container);
        // Stays hidden until refresh() supplies at least one item.
        llStoreModelListContainer.setVisibility(GONE);

        modelGridLayout = (StoreModelEarnSkillsGridLayout) inflate.findViewById(R.id.grid_layout);
        // Set here because the grid is inflated through its XML constructor, which does not assign
        // floor data.
        modelGridLayout.floorData = floorData;
    }

    @Override
    public void initData() {

    }
    @Override
    public void refresh(String pageName, List<StoreOperateMo> resList) {
        if(resList != null && resList.size()>0 ){
            llStoreModelListContainer.setVisibility(VISIBLE);
            modelGridLayout.refreshData(resList);
        }else {
            // A null or empty list hides the container but leaves the grid's previous items in
            // place.
            llStoreModelListContainer.setVisibility(GONE);
        }
    }

}
