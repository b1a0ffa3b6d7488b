/*
 * Lays out StoreOperateMo items as a vertical stack of horizontal rows, with two equally weighted
 * items per row and 10dp spacer views between items and between rows. refreshData() rebinds the
 * existing item views when the item count is unchanged; otherwise it rebuilds every row. Each
 * item's click shows a toast or routes to its URL, reports a tracking event, and clears a red
 * corner badge.
 */
package com.baidu.lbs.xinlingshou.widget.store.earnskills;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.lbs.xinlingshou.manager.BadgeManager;
import com.baidu.lbs.xinlingshou.model.StoreOperateMo;
import com.baidu.lbs.xinlingshou.model.dynamic.TabMenuMo;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicFloorData;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicPageLayout;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 赚钱本事网格布局
 */

public class StoreModelEarnSkillsGridLayout extends DynamicPageLayout {

    /**
     * Items per row; all the row arithmetic in addDynamicLay depends on it.
     */
    private int rowItemNum = 2;

    private int dividerPx = 0;

    /**
     * Holds only real item views, in list order, so its size matches the list from the last
     * rebuild and index i binds to listMo.get(i).
     */
    private List<StoreModelEarnSkillsItem> mGridItems = new ArrayList<>();
    private List<StoreOperateMo> listMo;

    public StoreModelEarnSkillsGridLayout(Context context) {
        super(context);
        dividerPx = DisplayUtils.dip2px(10);
        init();
    }

    public StoreModelEarnSkillsGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerPx = DisplayUtils.dip2px(10);
        init();
    }

    public StoreModelEarnSkillsGridLayout(Context context, DynamicFloorData floorData) {
        super(context, floorData);
        dividerPx = DisplayUtils.dip2px(10);
        init();
    }

    @Override
    public void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void initData() {

    }

    public void refreshData(List<StoreOperateMo> listMo) {
        try {
            // A null or empty list clears the rows and cached items, so the next non-empty list is
            // always rebuilt.
            if (listMo == null || listMo.isEmpty() || listMo.size() == 0){
                removeAllViews();
                mGridItems.clear();
                return;
            }

            this.listMo = listMo;
            // An unchanged count means the row structure still fits: 4 items after 4 are rebound
            // in place, while 3 after 4 cause a rebuild.
            if (listMo.size() == mGridItems.size()){
                refreshItem(listMo);
            }else {
                addDynamicLay(listMo);
            }

        }catch (Exception e){
            // Exceptions are printed and not passed on to the caller.
            e.printStackTrace();
        }
    }

    private void refreshItem(List<StoreOperateMo> listMo)  {
        if (mGridItems!=null && mGridItems.size()>0){
            for (int i=0;i<listMo.size();i++){
                StoreModelEarnSkillsItem gridItem = mGridItems.get(i);
                gridItem.setData(listMo.get(i));
                setDynamicListener(gridItem,listMo.get(i));
            }
        }
    }

    private void addDynamicLay(List<StoreOperateMo> listMo) {

        removeAllViews();

        mGridItems = new ArrayList<>();


        int childNumTrue = listMo.size();
        int rowNum;
        int childNum = 0;
        // Rounds the slot count up to whole rows: 5 items give 5 % 2 = 1, so rowNum = 3 and
        // childNum = 6, leaving one padding slot.
        if (listMo.size() % rowItemNum == 0) {
            rowNum = listMo.size() / rowItemNum;
            childNum = listMo.size();
        } else {
            rowNum = listMo.size() / rowItemNum + 1;
            childNum = rowNum * rowItemNum;
        }

        LinearLayout lay = null;
        for (int i = 0; i < childNum; i++) {

            // A new row starts at every slot index divisible by rowItemNum.
            if (i % rowItemNum == 0) {
                lay = new LinearLayout(context);
                lay.setOrientation(LinearLayout.HORIZONTAL);
                lay.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            LinearLayout.LayoutParams layItemParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layItemParams.weight = 1f;
            // Padding slots add no view; they exist so the row-closing check below still fires for
            // a short last row.
            if (i < childNumTrue) {
                StoreModelEarnSkillsItem gridItem = new StoreModelEarnSkillsItem(context);
                gridItem.setData(listMo.get(i));
                setDynamicListener(gridItem,listMo.get(i));
                mGridItems.add(gridItem);
                // A vertical spacer goes before every item that is not first in its row.
                if (i % rowItemNum != 0) {
                    addDividerV(lay);
                }

                // When the items do not fill the last row, the final item, for example index 4 of
                // 5, has its description repositioned.
                if (childNumTrue % rowItemNum != 0 && i == childNumTrue - 1){
                    gridItem.setDescLocation();
                }

                lay.addView(gridItem, layItemParams);
            }

            // A row is attached when its last slot is reached, and rows after the first get a
            // horizontal spacer above them; for example, slot 3 closes row 2.
            if ((i + 1) % rowItemNum == 0) {
                int lenNum = (i + 1) / rowItemNum;
                if (lenNum != 1) {
                    addDividerH();
                }

                addView(lay);

            }

        }

    }

    private void addDividerV(LinearLayout lay) {
        View viewFlag = new View(context);
        LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(dividerPx, ViewGroup.LayoutParams.MATCH_PARENT);
        viewFlag.setLayoutParams(layParams);
        lay.addView(viewFlag);
    }

    private void addDividerH() {
        View viewFlag = new View(context);
        LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerPx);
        viewFlag.setLayoutParams(layParams);
        addView(viewFlag);
    }


    /**
     * 设置动态模版条目监听
     *
     * @param item      必选：动态模版布局
     * @param modelMeta 必选：动态模版数据
     */
    private void setDynamicListener(StoreModelEarnSkillsItem item, StoreOperateMo modelMeta) {
        item.setClickable(true); /// 可点击
        item.setOnClickListener(new DynamicListener(modelMeta));
    }

    public class DynamicListener implements OnClickListener {
        StoreOperateMo storeModle;

        public DynamicListener(StoreOperateMo modle) {
            this.storeModle = modle;
        }

        @Override
        public void onClick(View v) {
            // The toast replaces navigation only when the item is disallowed and has a message; a
            // disallowed item with an empty toast still routes.
            if (!storeModle.is_allow && !TextUtils.isEmpty(storeModle.toast)) {
                //提示框
                AlertMessage.show(storeModle.toast);
            }else {
                ERouter.route(context, storeModle.url);
            }
            // Reported whether the click routed or showed a toast.
            burySpm(storeModle.spmKey);
            // Records the click for this badge id, clears the flag and rebinds all items so the
            // badge disappears.
            if (storeModle.hasConnerIcon && TabMenuMo.CONNER_RED.equals(storeModle.newiconText)){
                BadgeManager.setClicked(storeModle.id, true);
                storeModle.hasConnerIcon = false;
                refreshItem(listMo);
            }

        }

    }


}
