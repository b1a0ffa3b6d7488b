/*
 * Wraps a KingkongGridLayout and a category title inside a container that stays hidden until there
 * is something to show. init inflates kingkong_icon_list_item into this view and gives the grid
 * this layout's floorData. refresh then shows or hides the container, passes the list to the grid,
 * and shows the title only when it is non-empty.
 */
package com.baidu.lbs.xinlingshou.im.kingkong.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.StoreOperateMo;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicFloorData;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicPageLayout;

import java.util.List;

public class KingkongIconsLayout extends DynamicPageLayout {

    private transient static IpChange $ipChange;
    private LinearLayout containerLayout;
    private KingkongGridLayout gridLayout;
    private TextView categoryText;

    public KingkongIconsLayout(Context context, DynamicFloorData floorData) {
        super(context, floorData);
        init();
    }

    @Override
    public void init() {
        IpChange ipChange$$1 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$$1, "-523214516")) {
            ipChange$$1.ipc$dispatch("-523214516", new Object[]{this});
            return;
        }
        View view = View.inflate(context, R.layout.kingkong_icon_list_item, this);
        setOrientation(LinearLayout.VERTICAL);
        this.containerLayout = (LinearLayout) view.findViewById(R.id.ll_store_model_list_container);
        // Hidden until refresh receives a non-empty list.
        this.containerLayout.setVisibility(View.GONE);
        this.gridLayout = (KingkongGridLayout) view.findViewById(R.id.grid_layout);
        // The grid is created from XML through its constructor that takes no floorData, so it
        // receives this layout's floorData here.
        this.gridLayout.floorData = this.floorData;
        this.categoryText = (TextView) view.findViewById(R.id.category_tv);
    }

    @Override
    public void initData() {
        IpChange ipChange$$1 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$$1, "2121805250")) {
            ipChange$$1.ipc$dispatch("2121805250", new Object[]{this});
        }
    }

    @Override
    public void refresh(String title, List<StoreOperateMo> list) {
        IpChange ipChange$$1 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$$1, "-28386706")) {
            ipChange$$1.ipc$dispatch("-28386706", new Object[]{this, title, list});
        } else if (list == null || list.size() <= 0) {
            this.containerLayout.setVisibility(View.GONE);
        } else {
            this.containerLayout.setVisibility(View.VISIBLE);
            this.gridLayout.refreshData(list);
            // An empty title hides the label while the grid stays visible.
            if (TextUtils.isEmpty(title)) {
                this.categoryText.setVisibility(View.GONE);
                return;
            }
            this.categoryText.setVisibility(View.VISIBLE);
            this.categoryText.setText(title);
        }
    }
}
