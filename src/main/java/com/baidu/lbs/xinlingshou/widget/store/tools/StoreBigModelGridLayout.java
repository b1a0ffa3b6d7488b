/*
 * Renders a list of store entries as a single horizontal row of equally weighted StoreModelItem
 * cells, one cell per entry, inside a vertical LinearLayout. refreshData is the entry point. It
 * sets the column count to the list size, then either rebinds the existing cells when the count
 * matches or rebuilds the row through addDynamicLay. Each cell's DynamicListener shows a toast or
 * routes to the entry's url, records a click point, and clears a red corner badge by rebinding
 * every cell from listMo.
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

public class StoreBigModelGridLayout extends DynamicPageLayout {
    /**
     * When a dispatcher is set here and supports a method's key, each method forwards its call and
     * arguments to it and skips its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * The list last passed to refreshData with entries; the badge-clearing click rebinds every
     * cell from it.
     */
    private List<StoreOperateMo> listMo;

    /**
     * Columns per row; refreshData replaces this with the list size before any row is built.
     */
    private int rowItemNum = 4;

    /**
     * Spacing used for cell margins; at 0 every margin set in addDynamicLay is zero.
     */
    private int dividerPx = 0;
    /**
     * Cells bound to real entries, in list order; padding cells are not kept here.
     */
    private List<StoreModelItem> mGridItems = new ArrayList<StoreModelItem>();


    public StoreBigModelGridLayout(Context context) {
        super(context);
        init();

    }

    public StoreBigModelGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StoreBigModelGridLayout(Context context, DynamicFloorData data) {
        super(context, data);
        init();
    }


    @Override
    public void init() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1932811251")) {
            change.ipc$dispatch("1932811251", new Object[]{this});
            return;
        }
        setOrientation(VERTICAL);
    }


    public void refreshData(List<StoreOperateMo> list) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "722356691")) {
            change.ipc$dispatch("722356691", new Object[]{this, list});
            return;
        }
        try {
            // Null or empty input clears the grid but leaves listMo pointing at the previous list.
            if (list == null
                    || list.isEmpty()
                    || list.size() == 0) {
                removeAllViews();
                // the removed items can no longer be reused
                mGridItems.clear();
                return;
            }
            this.listMo = list;

            // All entries share one row, so 3 entries give rowItemNum 3 and one row of three
            // cells.
            rowItemNum = list.size();
            // An equal count means the existing cells fit exactly, so they are rebound instead of
            // recreated.
            if (list.size() == mGridItems.size()) {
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
        if (AndroidInstantRuntime.support(change, "-1198339126")) {
            change.ipc$dispatch("-1198339126", new Object[]{this, list});
            return;
        }
        // Expects list to be no longer than mGridItems; refreshData calls this only when the sizes
        // are equal, and the click path passes listMo, the list those cells were built from.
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
        if (AndroidInstantRuntime.support(change, "-1626974094")) {
            change.ipc$dispatch("-1626974094", new Object[]{this, list});
            return;
        }
        removeAllViews();
        mGridItems = new ArrayList<StoreModelItem>();
        int showMax = list.size();
        // Rounds up to a full last row, e.g. 7 entries at 4 per row give 8 cells; here rowItemNum
        // equals the list size, so length equals showMax.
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
            // Every cell except the last in its row gets a right margin.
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
                // A padding cell with no data or listener keeps the column widths equal in a short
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
        if (AndroidInstantRuntime.support(change, "976005515")) {
            change.ipc$dispatch("976005515", new Object[]{this, item, module});
            return;
        }
        item.setClickable(true);
        // setOnClickListener replaces the previous listener, so rebinding a cell never stacks
        // handlers.
        item.setOnClickListener(new DynamicListener(module));
    }

    @Override
    public void initData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-209683223")) {
            change.ipc$dispatch("-209683223", new Object[]{this});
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
            if (AndroidInstantRuntime.support(change, "-1365720763")) {
                change.ipc$dispatch("-1365720763", new Object[]{this, v});
                return;
            }
            // A disallowed entry that has a toast only shows the toast; any other entry, including
            // a disallowed one with an empty toast, opens its url and logs the route.
            if ((!storeModle.is_allow) && (!TextUtils.isEmpty(storeModle.toast))) {
                AlertMessage.show(storeModle.toast);
            } else {
                ERouter.route(context, storeModle.url);
                EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, storeModle.url, StoreBigModelGridLayout.class.getSimpleName());
            }

            //tab点击打点
            burySpm(storeModle.spmKey);
            // The red badge is cleared once: BadgeManager records the click by id, the flag is
            // reset, and all cells are rebound so they pick up the reset flag.
            if (storeModle.hasConnerIcon && TabMenuMo.CONNER_RED.equals(storeModle.newiconText)) {
                BadgeManager.setClicked(storeModle.id, true);
                storeModle.hasConnerIcon = false;
                refreshItem(listMo);
            }
        }
    }
}
