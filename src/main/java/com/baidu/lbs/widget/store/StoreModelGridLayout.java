/*
 * Lays store modules out as a grid: horizontal rows of rowItemNum equal-width StoreModelItem
 * cells, stacked vertically. refreshData picks the path: an empty list clears everything, a list
 * the same length as the cells already built only rebinds them through refreshItem, and any other
 * length rebuilds every row through addDynamicLay. Both paths give each cell a DynamicListener
 * that, on click, logs a statistic, opens the module's url and updates disclaimer and badge state.
 * mGridItems holds only the real cells, never the blank padding, which keeps the length comparison
 * valid.
 */
package com.baidu.lbs.widget.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.lbs.R;
import com.baidu.lbs.manager.BadgeManager;
import com.baidu.lbs.manager.DisclaimerManager;
import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.net.type.StoreOperateModel;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.baidu.lbs.services.offstat.simplestat.StatUtils;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * grid布局
 */
public class StoreModelGridLayout extends LinearLayout {
    private SharedPreferences mSystemSharedPref;
    /**
     * Cells per row; both the padding count and the row breaks in addDynamicLay depend on it.
     */
    private int rowItemNum = 4;
    /**
     * Spacing in px used as cell margins; at 0 the cells touch.
     */
    private int dividerPx = 0;
    /**
     * Cells bound to real models, in list order, so index i here matches index i of the model list
     * in refreshItem.
     */
    private List<StoreModelItem> mGridItems = new ArrayList<StoreModelItem>();
    private Context context;
    public static ChangeQuickRedirect changeQuickRedirect;

    public StoreModelGridLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public StoreModelGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7292, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7292, new Class[0], Void.TYPE);
            return;
        }
        this.setOrientation(LinearLayout.VERTICAL);
        mSystemSharedPref = SharedPrefManager.getSystemSharedPref(context);
    }

    public void refreshData(List<StoreOperateModel> modelList) {
        if (PatchProxy.isSupport(new Object[]{modelList}, this, changeQuickRedirect, false, 7293, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{modelList}, this, changeQuickRedirect, false, 7293, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Any exception while building or binding is printed and swallowed, leaving the grid as
        // far as it got.
        try {
            // A null or empty list removes every row and clears mGridItems.
            if (modelList == null || modelList.isEmpty() || modelList.size() == 0) {
                removeAllViews();
                mGridItems.clear();
                return;
            }
            // Equal counts reuse the existing cells: 6 models after 6 only rebinds, while 7 after
            // 6 rebuilds every row.
            if (modelList.size() == mGridItems.size()) {
                refreshItem(modelList);
            } else {
                addDynamicLay(modelList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 模式没有变化的时候刷新数据
     */
    private void refreshItem(List<StoreOperateModel> modelList) {
        if (PatchProxy.isSupport(new Object[]{modelList}, this, changeQuickRedirect, false, 7294, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{modelList}, this, changeQuickRedirect, false, 7294, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (mGridItems == null || mGridItems.size() <= 0) {
            return;
        }
        for (int i = 0; i < modelList.size(); i++) {
            StoreModelItem modelItem = mGridItems.get(i);
            // The listener is replaced as well, since the old one holds the previous model.
            modelItem.setData(modelList.get(i));
            setDynamicListener(modelItem, modelList.get(i));
        }
    }

    private void addDynamicLay(List<StoreOperateModel> modelList) {
        if (PatchProxy.isSupport(new Object[]{modelList}, this, changeQuickRedirect, false, 7295, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{modelList}, this, changeQuickRedirect, false, 7295, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Old rows are dropped and a new list is made, so no cell from the previous layout
        // survives a rebuild.
        removeAllViews();
        mGridItems = new ArrayList<StoreModelItem>();
        int size = modelList.size();
        int loopTimes = size;
        // Rounds the count up to a full multiple of rowItemNum so the last row can be padded; for
        // example 6 models at 4 per row gives (6/4+1)*4 = 8 cells, two of them blank.
        if (loopTimes % rowItemNum != 0) {
            loopTimes = (loopTimes / rowItemNum + 1) * rowItemNum;
        }
        // 先创建一行，装item
        LinearLayout linearLayout = null;
        for (int i = 0; i < loopTimes; i++) {
            if (i % rowItemNum == 0) {
                // 动态创建linearlayout
                linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            StoreModelItem modelItem = null;
            // A width of 0 with weight 1 splits each row evenly among its cells.
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemParams.weight = 1;
            // Every cell except the last in its row gets a right margin, every cell a bottom
            // margin, and only the first row a top margin, so spacing sits between cells and along
            // the top and bottom edges.
            if ((i + 1) % rowItemNum != 0) {
                itemParams.rightMargin = dividerPx;
            }

            itemParams.bottomMargin = dividerPx;

            if (i < rowItemNum) {
                itemParams.topMargin = dividerPx;
            }
            if (i < size) {
                modelItem = new StoreModelItem(context);
                modelItem.setBackgroundResource(R.drawable.bg);
                modelItem.setData(modelList.get(i));
                setDynamicListener(modelItem, modelList.get(i));
                mGridItems.add(modelItem);
            } else {
                // 空白占位，补满最后一行
                modelItem = new StoreModelItem(context);
                // Blank cells get no data and no listener and are not added to mGridItems.
                modelItem.setBackgroundDrawable(getResources().getDrawable(R.drawable.blank_bg_t));
            }
            linearLayout.addView(modelItem, itemParams);
            // A row is attached once it holds rowItemNum cells; because of the padding every row
            // fills, so none is left unattached.
            if ((i + 1) % rowItemNum == 0) {
                this.addView(linearLayout);
            }
        }
    }

    /**
     * 设置点击监听
     */
    private void setDynamicListener(StoreModelItem modelItem, StoreOperateModel modle) {
        if (PatchProxy.isSupport(new Object[]{modelItem, modle}, this, changeQuickRedirect, false, 7296, new Class[]{StoreModelItem.class, StoreOperateModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{modelItem, modle}, this, changeQuickRedirect, false, 7296, new Class[]{StoreModelItem.class, StoreOperateModel.class}, Void.TYPE);
        } else {
            modelItem.setClickable(true);
            // Each bind creates a new listener that captures the current model.
            modelItem.setOnClickListener(new DynamicListener(this, modle));
        }
    }

    /**
     * 动态模块点击监听类
     */
    public static class DynamicListener implements View.OnClickListener {
        StoreOperateModel storeModle;

        final StoreModelGridLayout gridLayout;
        public static ChangeQuickRedirect changeQuickRedirect;

        public DynamicListener(StoreModelGridLayout mmGridLayout, StoreOperateModel storeModle) {

            this.gridLayout = mmGridLayout;
            this.storeModle = storeModle;

        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 7291, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 7291, new Class[]{View.class}, Void.TYPE);
                return;
            }
            JsonObject jsonObject = new JsonObject();
            // The module id goes into a JSON string as menu_id and is sent with the click
            // statistic.
            jsonObject.addProperty("menu_id", storeModle.id);
            StatUtils.sendOfflineStatistic("click", "zhuanqian.cell.clientevaluate", jsonObject.toString());
            JumpByUrlManager.jumpByUrl(storeModle.url);
            // Only modules flagged isTpUrl pass their id and tpDeclare to DisclaimerManager, and
            // only modules flagged isNewIcon mark their badge as clicked.
            if (storeModle.isTpUrl) {
                DisclaimerManager.disclaimer(storeModle.id, storeModle.tpDeclare);
            }
            if (storeModle.isNewIcon) {
                BadgeManager.setClicked(storeModle.id, true);
            }
        }
    }
}
