/*
 * Lays out store operation entries as a grid of equal-width icon cells: a vertical stack of
 * horizontal rows, each holding rowItemNum cells. refreshData is the entry point. On empty input
 * it clears the grid. When the entry count matches the cells already built, it rebinds those cells
 * in place; otherwise it rebuilds every row. Each filled cell gets a DynamicListener that either
 * shows the entry's toast or routes to its url. iconItems holds only the filled cells, in list
 * order, and the in-place path indexes into it.
 */
package com.baidu.lbs.xinlingshou.im.kingkong.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.model.StoreOperateMo;
import com.baidu.lbs.xinlingshou.router.EBRouterUtil;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicFloorData;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicPageLayout;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.List;

public class KingkongGridLayout extends DynamicPageLayout {

    private transient static IpChange $ipChange;

    /**
     * Cells per row. rebuildGrid divides by it and uses it as a modulus, so it must be positive.
     * refreshData sets it to 5 before each build, so the 4 here lasts only until the first
     * non-empty refresh.
     */
    private int rowItemNum = 4;
    private int itemMargin = 0;
    /**
     * Filled cells only: index i matches entry i of the last list. Padding cells are never added,
     * so its size equals the entry count.
     */
    private List<KingkongIconItem> iconItems = new ArrayList<>();
    private List<StoreOperateMo> storeList;

    public KingkongGridLayout(Context context) {
        super(context);
        init();
    }

    public KingkongGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KingkongGridLayout(Context context, DynamicFloorData floorData) {
        super(context, floorData);
        init();
    }

    public void setRowItemNum(int rowItemNum) {
        // When AndroidInstantRuntime.support reports a handler for this key, the call goes to
        // $ipChange and the body is skipped; the same guard heads each later method in this file.
        IpChange ipChange$$1 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$$1, "-50669908")) {
            ipChange$$1.ipc$dispatch("-50669908", new Object[]{this, rowItemNum});
            return;
        }
        this.rowItemNum = rowItemNum;
    }

    @Override
    public void init() {
        IpChange ipChange$$1 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$$1, "1852330984")) {
            ipChange$$1.ipc$dispatch("1852330984", new Object[]{this});
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void initData() {
        IpChange ipChange$$1 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$$1, "-1017286050")) {
            ipChange$$1.ipc$dispatch("-1017286050", new Object[]{this});
        }
    }

    public void refreshData(List<StoreOperateMo> t) {
        IpChange ipChange$$1 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$$1, "-187552194")) {
            ipChange$$1.ipc$dispatch("-187552194", new Object[]{this, t});
            return;
        }
        try {
            // After this clear, iconItems is empty, so the next non-empty list always takes the
            // rebuildGrid path.
            if (t == null || t.isEmpty() || t.size() == 0) {
                removeAllViews();
                iconItems.clear();
            } else {
                this.storeList = t;
                // Set before a path is chosen, so it overrides any earlier setRowItemNum call.
                setRowItemNum(5);
                // Equal counts rebind the existing cells without new views. For example, 7 cells
                // built earlier and 7 new entries reuse them, while 8 entries rebuild the grid.
                if (t.size() == iconItems.size()) {
                    updateItems(t);
                } else {
                    rebuildGrid(t);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateItems(List<StoreOperateMo> list) {
        IpChange ipChange$$1 = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange$$1, "-2108248011")) {
            // Reached only when list.size() equals iconItems.size(), so get(i) stays in range.
            if (iconItems != null && iconItems.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    KingkongIconItem iconItem = iconItems.get(i);
                    iconItem.setData(list.get(i));
                    bindItemClick(iconItem, list.get(i));
                }
            }
        } else {
            ipChange$$1.ipc$dispatch("-2108248011", new Object[]{this, list});
        }
    }

    private void rebuildGrid(List<StoreOperateMo> list) {
        IpChange ipChange$$1 = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange$$1, "123915805")) {
            removeAllViews();
            iconItems = new ArrayList<>();
            int realShowNum = list.size();
            int totalNum = realShowNum;
            // pad the last row with empty items
            if (totalNum % rowItemNum != 0) {
                // Rounds up to whole rows so the final row gets attached at the end of the loop.
                // For example, 7 entries at 5 per row gives 5 * (1 + 1) = 10 cells: two rows, with
                // the last three blank.
                totalNum = rowItemNum * ((totalNum / rowItemNum) + 1);
            }
            LinearLayout horizontalLayout = null;
            for (int i = 0; i < totalNum; i++) {
                // A row starts at each multiple of rowItemNum. Since i = 0 always starts one,
                // horizontalLayout is set before its first use.
                if (i % rowItemNum == 0) {
                    horizontalLayout = new LinearLayout(context);
                    horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                    horizontalLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                // Width 0 with weight 1 shares the row equally.
                LinearLayout.LayoutParams itemLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                itemLP.weight = 1.0f;
                itemLP.gravity = Gravity.CENTER_HORIZONTAL;
                // The right margin goes on all but the last column, the bottom margin on all
                // cells, and the top margin on the first row only, so adjacent cells share a
                // single gap.
                if ((i + 1) % rowItemNum != 0) {
                    itemLP.rightMargin = itemMargin;
                }
                itemLP.bottomMargin = itemMargin;
                if (i < rowItemNum) {
                    itemLP.topMargin = itemMargin;
                }
                KingkongIconItem iconItem;
                // Positions past the entry count get a blank cell with no data or listener, kept
                // out of iconItems, so a padded row keeps equal column widths.
                if (i < realShowNum) {
                    iconItem = new KingkongIconItem(context);
                    iconItem.setData(list.get(i));
                    bindItemClick(iconItem, list.get(i));
                    iconItems.add(iconItem);
                } else {
                    iconItem = new KingkongIconItem(context);
                }
                horizontalLayout.addView(iconItem, itemLP);
                // A row is attached only after its last cell is added; the padding above ensures
                // the final row completes.
                if ((i + 1) % rowItemNum == 0) {
                    addView(horizontalLayout);
                }
            }
            return;
        }
        ipChange$$1.ipc$dispatch("123915805", new Object[]{this, list});
    }

    private void bindItemClick(KingkongIconItem iconItem, StoreOperateMo storeModle) {
        IpChange ipChange$$1 = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange$$1, "-238494044")) {
            iconItem.setClickable(true);
            iconItem.setOnClickListener(new DynamicListener(storeModle));
            return;
        }
        ipChange$$1.ipc$dispatch("-238494044", new Object[]{this, iconItem, storeModle});
    }

    public class DynamicListener implements View.OnClickListener {

        private transient static IpChange $ipChange;
        StoreOperateMo storeModle;

        public DynamicListener(StoreOperateMo storeModle) {
            this.storeModle = storeModle;
        }

        @Override
        public void onClick(View v) {
            IpChange ipChange$$1 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange$$1, "-133686918")) {
                ipChange$$1.ipc$dispatch("-133686918", new Object[]{this, v});
                return;
            }
            // The toast shows only for a disallowed entry that has toast text; a disallowed entry
            // with empty text still routes to its url.
            if (!storeModle.is_allow && !TextUtils.isEmpty(storeModle.toast)) {
                AlertMessage.show(storeModle.toast);
            } else {
                ERouter.route(context, storeModle.url);
                EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, storeModle.url, KingkongGridLayout.class.getSimpleName());
            }
            // Runs after both branches, so blocked clicks are reported too.
            burySpm(storeModle.spmKey);
        }
    }
}
