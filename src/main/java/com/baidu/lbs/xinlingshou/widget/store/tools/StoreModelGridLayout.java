/*
 * Lays store entries out as a grid of StoreModelItem cells, with horizontal rows stacked
 * vertically and a column count derived from the entry count. refreshData chooses the column count
 * through setRowItemNum, whose rule depends on rowType, so setRowType must be called before
 * refreshData to take effect. When both the entry count and the column count match the last
 * layout, the cells are rebound in place. Otherwise addDynamicLay rebuilds every row and pads the
 * last one with empty cells. Each bound cell gets a DynamicListener that shows a toast or routes,
 * records a click point and clears a red corner badge.
 */
package com.baidu.lbs.xinlingshou.widget.store.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.manager.BadgeManager;
import com.baidu.lbs.xinlingshou.model.StoreOperateMo;
import com.baidu.lbs.xinlingshou.model.dynamic.TabMenuMo;
import com.baidu.lbs.xinlingshou.router.EBRouterUtil;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicFloorData;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicPageLayout;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.List;

public class StoreModelGridLayout extends DynamicPageLayout {
    /**
     * When a dispatcher is set here and supports a method's key, each method forwards its call to
     * it and skips its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * The last non-empty list shown; the badge-clearing click rebinds every cell from it.
     */
    private List<StoreOperateMo> listMo;

    /**
     * Columns per row, always between 3 and 5 once refreshData has run.
     */
    private int rowItemNum = 4;

    private int dividerPx = 0;
    /**
     * Selects the column rule: 2 uses setRowItemNum2, any other value uses setRowItemNumByDefault.
     */
    private int rowType = 0;
    /**
     * Cells bound to real entries, in list order; padding cells are not kept here.
     */
    private List<StoreModelItem> mGridItems = new ArrayList<StoreModelItem>();


    public StoreModelGridLayout(Context context) {
        super(context);
        init();

    }

    public StoreModelGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StoreModelGridLayout(Context context, DynamicFloorData data) {
        super(context, data);
        init();
    }

    public void setRowType(int rowType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-68648478")) {
            change.ipc$dispatch("-68648478", new Object[]{this, rowType});
            return;
        }
        this.rowType = rowType;
    }

    public void setRowItemNum(int num) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1276851097")) {
            change.ipc$dispatch("-1276851097", new Object[]{this, num});
            return;
        }
        if (rowType == 2) {
            setRowItemNum2(num);
        } else {
            setRowItemNumByDefault(num);
        }
    }


    /**
     * Maps the entry count to columns: 2 entries give 3, 4 give 4, and 7 give 5.
     */
    public void setRowItemNumByDefault(int num) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1189608671")) {
            change.ipc$dispatch("1189608671", new Object[]{this, num});
            return;
        }
        if (num <= 3) {
            this.rowItemNum = 3;
        } else if (num == 4) {
            this.rowItemNum = 4;
        } else {
            this.rowItemNum = 5;
        }
    }


    /**
     * Keeps counts from 3 to 5 as they are, raises smaller counts to 3 and uses 4 above 5; for
     * example, 2 gives 3, 5 gives 5 and 8 gives 4.
     */
    public void setRowItemNum2(int num) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-919396793")) {
            change.ipc$dispatch("-919396793", new Object[]{this, num});
            return;
        }
        if (num < 3) {
            this.rowItemNum = 3;
        } else if (num >= 3 && num <= 5) {
            this.rowItemNum = num;
        } else {
            this.rowItemNum = 4;
        }

    }

    @Override
    public void init() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "266086243")) {
            change.ipc$dispatch("266086243", new Object[]{this});
            return;
        }
        setOrientation(VERTICAL);
    }


    public void refreshData(List<StoreOperateMo> list) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1082089373")) {
            change.ipc$dispatch("-1082089373", new Object[]{this, list});
            return;
        }
        try {
            // Null or empty input clears the grid, and listMo keeps the previous list.
            if (list == null
                    || list.isEmpty()
                    || list.size() == 0) {
                removeAllViews();
                // the removed items can no longer be reused
                mGridItems.clear();
                return;
            }
            this.listMo = list;

            // The old column count is saved because setRowItemNum overwrites it, and a change in
            // column count means the rows have to be rebuilt.
            int oldRowItemNum = rowItemNum;
            setRowItemNum(list.size());
            // For example, 6 entries shown before and 6 now with the same columns are rebound;
            // going from 4 to 6 entries rebuilds the grid.
            if (list.size() == mGridItems.size() && rowItemNum == oldRowItemNum) {
                refreshItem(list);
            } else {
                addDynamicLay(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshItem(List<StoreOperateMo> list) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1292182106")) {
            change.ipc$dispatch("1292182106", new Object[]{this, list});
            return;
        }
        // Expects list to be no longer than mGridItems; refreshData calls this only when the sizes
        // are equal, and the click path passes listMo.
        if (mGridItems == null || mGridItems.size() <= 0) {
            return;
        }
        for (int j = 0; j < list.size(); j++) {
            StoreModelItem item = mGridItems.get(j);
            item.setData(list.get(j));
            setDynamicListener(item, list.get(j));
        }
    }


    private void addDynamicLay(List<StoreOperateMo> list) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-532854014")) {
            change.ipc$dispatch("-532854014", new Object[]{this, list});
            return;
        }
        removeAllViews();
        mGridItems = new ArrayList<StoreModelItem>();
        int showMax = list.size();
        // Rounds up to a full last row; for example, 7 entries at 5 per row give 10 cells, so two
        // rows with three padding cells.
        int length = showMax % rowItemNum == 0 ? showMax : rowItemNum * (showMax / rowItemNum + 1);
        StoreModelItem item;
        LinearLayout smallLayout = null;


        for (int i = 0; i < length; i++) {
            if (i % rowItemNum == 0) {
                smallLayout = new LinearLayout(context);
                smallLayout.setOrientation(LinearLayout.HORIZONTAL);
                smallLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1f;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            // Every cell except the last in its row gets a right margin, and only the first row
            // gets a top margin.
            if ((i + 1) % rowItemNum != 0) {
                layoutParams.rightMargin = dividerPx;
            }
            layoutParams.bottomMargin = dividerPx;
            if (i < rowItemNum) {
                layoutParams.topMargin = dividerPx;
            }

            if (i < showMax) {
                item = new StoreModelItem(context);
                item.setData(list.get(i));
                setDynamicListener(item, list.get(i));
                mGridItems.add(item);
            } else {
                // A padding cell with no data or listener keeps column widths equal in the short
                // last row.
                item = new StoreModelItem(context);
            }
            smallLayout.addView(item, layoutParams);
            // A row is attached when its last column is filled; since length is a multiple of
            // rowItemNum, every row gets attached.
            if ((i + 1) % rowItemNum == 0)
                addView(smallLayout);
        }
    }


    private void setDynamicListener(StoreModelItem item, StoreOperateMo module) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1331066907")) {
            change.ipc$dispatch("1331066907", new Object[]{this, item, module});
            return;
        }
        item.setClickable(true);
        // The new listener replaces the old one, so rebinding a cell never stacks handlers.
        item.setOnClickListener(new DynamicListener(module));
    }

    @Override
    public void initData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "393547865")) {
            change.ipc$dispatch("393547865", new Object[]{this});
            return;
        }
    }

    public class DynamicListener implements View.OnClickListener {
        private static transient IpChange $ipChange;
        StoreOperateMo storeModle;

        public DynamicListener(StoreOperateMo module) {
            this.storeModle = module;
        }

        @Override
        public void onClick(View v) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1249671349")) {
                change.ipc$dispatch("1249671349", new Object[]{this, v});
                return;
            }
            // A disallowed entry that has a toast only shows the toast; any other entry, even a
            // disallowed one with an empty toast, opens its url and logs the route.
            if ((!storeModle.is_allow) && (!TextUtils.isEmpty(storeModle.toast))) {
                AlertMessage.show(storeModle.toast);
            } else {
                ERouter.route(context, storeModle.url);
                EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, storeModle.url, StoreModelGridLayout.class.getSimpleName());
            }

            //tab点击打点
            burySpm(storeModle.spmKey);

            // The red badge is cleared once: the click is recorded by id, the flag is reset, and
            // all cells are rebound from listMo.
            if (storeModle.hasConnerIcon && TabMenuMo.CONNER_RED.equals(storeModle.newiconText)) {
                BadgeManager.setClicked(storeModle.id, true);
                storeModle.hasConnerIcon = false;
                refreshItem(listMo);
            }
        }
    }
}
