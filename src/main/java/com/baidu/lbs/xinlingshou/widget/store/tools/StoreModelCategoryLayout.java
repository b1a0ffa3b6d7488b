/*
 * Shows one category floor of store shortcuts: an optional title, a grid of big entries, a grid of
 * small entries, and an expand/collapse control. refresh splits the incoming list by
 * shortcutStyle. It sends up to five "big" entries to StoreBigModelGridLayout and the rest to
 * StoreModelGridLayout. With more than five small entries, the full list and its first five are
 * kept in oldList and newList, and refreshDataList shows one of them according to isFold, which a
 * click on the control toggles. A null or empty list hides the whole container.
 */
package com.baidu.lbs.xinlingshou.widget.store.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.StoreOperateMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicFloorData;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicPageLayout;

import java.util.ArrayList;
import java.util.List;

public class StoreModelCategoryLayout extends DynamicPageLayout {
    /**
     * When a dispatcher is set here and supports a method's key, each method forwards to it and
     * skips its own body.
     */
    private static transient IpChange $ipChange;
    private LinearLayout llStoreModelListContainer;
    private RelativeLayout v_storeModelListItem_content;
    private TextView tv_storeModelListItem_more;
    private ImageView tv_storeModelListItem_arrow;
    /**
     * Static, so the expanded state is shared by every instance and outlives refresh calls; true
     * shows the full small list.
     */
    private static boolean isFold;
    private TextView categoryTv;
    private StoreModelGridLayout modelGridLayout;
    /**
     * Every small entry, shown when expanded.
     */
    private ArrayList<StoreOperateMo> oldList;
    /**
     * The first five small entries, shown when collapsed.
     */
    private ArrayList<StoreOperateMo> newList;
    private StoreBigModelGridLayout bigModelGridLayout;


    public StoreModelCategoryLayout(Context context, DynamicFloorData data) {
        super(context, data);
        init();
    }

    @Override
    public void init() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1679378219")) {
            change.ipc$dispatch("1679378219", new Object[]{this});
            return;
        }
        View child = View.inflate(context, R.layout.store_model_list_item, this);
        setOrientation(LinearLayout.VERTICAL);
        llStoreModelListContainer = (LinearLayout) child.findViewById(R.id.ll_store_model_list_container);
        v_storeModelListItem_content = (RelativeLayout) child.findViewById(R.id.v_storeModelListItem_content);
        tv_storeModelListItem_more = (TextView) child.findViewById(R.id.tv_storeModelListItem_more);
        tv_storeModelListItem_arrow = (ImageView) child.findViewById(R.id.tv_storeModelListItem_arrow);

        // The container stays hidden until refresh receives at least one entry.
        llStoreModelListContainer.setVisibility(GONE);

        categoryTv = (TextView) child.findViewById(R.id.category_tv);
        modelGridLayout = (StoreModelGridLayout) child.findViewById(R.id.grid_layout);
        bigModelGridLayout = (StoreBigModelGridLayout) child.findViewById(R.id.big_grid_layout);
        // The grids are built from the inflated layout rather than with floor data, so this
        // floor's data is copied onto them here.
        modelGridLayout.floorData = floorData;
        bigModelGridLayout.floorData = floorData;
    }

    @Override
    public void refresh(String title, List<StoreOperateMo> list) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "353862639")) {
            change.ipc$dispatch("353862639", new Object[]{this, title, list});
            return;
        }
        if (list != null && list.size() > 0) {
            llStoreModelListContainer.setVisibility(VISIBLE);

            if (TextUtils.isEmpty(title)) {
                categoryTv.setVisibility(GONE);
            } else {
                categoryTv.setVisibility(VISIBLE);
                categoryTv.setText(title);
            }

            ArrayList<StoreOperateMo> bigModelList = new ArrayList<>();
            ArrayList<StoreOperateMo> gridModelList = new ArrayList<>();
            //区分大块、小块数据
            for (int i = 0; i < list.size(); i++) {
                StoreOperateMo module = list.get(i);
                // Entries with no shortcutStyle are dropped, and any style other than "big" goes
                // to the small grid.
                if (null == module.shortcutStyle) {
                } else if ("big".equals(module.shortcutStyle)) {
                    // Big entries past the fifth are ignored, so seven big entries yield five.
                    if (bigModelList.size() < 5) {
                        bigModelList.add(module);
                    }
                } else {
                    gridModelList.add(module);
                }
            }
            // With no big entries, the big grid is hidden.
            if (bigModelList.size() > 0) {
                bigModelGridLayout.setVisibility(VISIBLE);
                bigModelGridLayout.refreshData(bigModelList);
            } else {
                bigModelGridLayout.setVisibility(GONE);
            }
            //处理收起展开的逻辑
            if (gridModelList.size() > 5) {
                oldList = new ArrayList();
                oldList.addAll(gridModelList);
                // Removes from the end down to index 5; for example, 8 entries lose indices 7, 6
                // and 5, which leaves 5.
                for (int i = gridModelList.size() - 1; i > 4; i--) {
                    gridModelList.remove(i);
                }
                newList = new ArrayList();
                newList.addAll(gridModelList);
                v_storeModelListItem_content.setVisibility(VISIBLE);
                // Shows the list that matches the current isFold, which an earlier toggle in any
                // instance may already have set to true.
                refreshDataList(oldList, newList);
                v_storeModelListItem_content.setOnClickListener(new View.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(View v) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "158085055")) {
                            change.ipc$dispatch("158085055", new Object[]{this, v});
                            return;
                        }
                        // Flips the shared flag and redraws from the lists captured by the latest
                        // refresh.
                        isFold = !isFold;
                        refreshDataList(oldList, newList);
                    }
                });
            } else {
                v_storeModelListItem_content.setVisibility(GONE);
                // Five or fewer small entries are shown in full with no toggle; an empty list
                // clears the small grid.
                modelGridLayout.refreshData(gridModelList);
            }
        } else {
            llStoreModelListContainer.setVisibility(GONE);
        }
    }

    public void refreshDataList(ArrayList<StoreOperateMo> oldList, ArrayList<StoreOperateMo> newList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1646122476")) {
            change.ipc$dispatch("1646122476", new Object[]{this, oldList, newList});
            return;
        }
        // Every call sends an expand or collapse tracking event, including the call made from
        // refresh, not only clicks.
        if (isFold) {
            modelGridLayout.refreshData(oldList);
            tv_storeModelListItem_more.setText("收起");
            tv_storeModelListItem_arrow.setImageResource(R.drawable.icon_store_operation_top);
            UTUtil.sendControlEventInPage("Page_StoreOperateFragment", "ShortcutOpen", "a2f0g.13071657");
        } else {
            modelGridLayout.refreshData(newList);
            tv_storeModelListItem_more.setText("展开全部");
            tv_storeModelListItem_arrow.setImageResource(R.drawable.icon_store_operation_arrow);
            UTUtil.sendControlEventInPage("Page_StoreOperateFragment", "ShortcutClose", "a2f0g.13071657");
        }
    }


    @Override
    public void initData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-989000671")) {
            change.ipc$dispatch("-989000671", new Object[]{this});
            return;
        }
    }


}
