/*
 * Lays out a horizontal row of equally weighted tabs built from a TitleItemMo array, one per item
 * not marked hidden. Each tab is tagged with its index in titles, and that index also keys
 * tabDrawables, while tabViews holds only the visible tabs in display order, so the two indexings
 * differ once any item is hidden. A click moves curPage to the tag's index, then updateTabStates
 * re-applies icon URLs and selection colours to every tab before the listener is told. setTitle
 * must run before refreshTabBar or hideTabBar, which look up tabViews.
 */
package com.baidu.lbs.xinlingshou.business.common.pager;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class PagerTitleView extends LinearLayout {

    public static final String TAG = PagerTitleView.class.getName();
    private TitleItemMo[] titles;
    private OnTitleSelectedListener listener;
    private Context context;

    private ComposedDrawable[] tabDrawables;
    private List<TabBarView> tabViews = new ArrayList<>();

    public interface OnTitleSelectedListener{
        void onTitleSelected(int position);
    }

    public PagerTitleView(Context context){
        super(context);
        this.context = context;
        initView();
    }

    public PagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    protected void setOnTitleSelectedListener(OnTitleSelectedListener listener){
        this.listener = listener;
    }

    protected void setTitle(TitleItemMo[] titles){
        this.titles = titles;
        populateTabs();
    }

    public TitleItemMo getTitleForPosition(int position){
        // Returns null for an index outside titles rather than throwing.
        if(position>=0&&position<titles.length){
            return titles[position];
        }
        return null;
    }

    private int curPage = 0;
    protected void setCurPage(int position){
        this.curPage = position;
        updateTabStates();
    }

    /**
     * 刷新某个索引position的tab图标和文字
     * @param titleItemMos
     * @param tabPosition
     */
    protected void refreshTabBar(TitleItemMo[] titleItemMos, int tabPosition){
        if (tabViews != null){
            // tabPosition indexes tabViews by display order, and the tag check lets the update
            // through only when that view also holds title index tabPosition. With title 1 hidden,
            // tabViews carries tags 0, 2, 3, so tabPosition 2 finds tag 3 and nothing changes.
            TabBarView tabBarView = tabViews.get(tabPosition);
            if (tabBarView != null){
                Object tag = tabBarView.getTag();
                if (tag instanceof Integer && tabPosition == (int) tag){
                    TitleItemMo titleItemMo = titleItemMos[tabPosition];
                    Log.e("PagerView", "refreshTabBar: "+ titleItemMo.toString());
                    tabBarView.setText(titleItemMos[tabPosition].title);
                    // Only items with these two exact titles and a non-null count show a red
                    // count; count must parse as an int.
                    if (titleItemMo.title.equals("消息") && titleItemMo.count != null){
                        tabBarView.setRedCount(Integer.parseInt(titleItemMo.count));
                    }
                    if (titleItemMo.title.equals("任务") && titleItemMo.count != null){
                        tabBarView.setRedCount(Integer.parseInt(titleItemMo.count));
                    }
                    // Icons change only when both URLs are present; pressed and selected share
                    // selectedUrl.
                    if (TextUtils.isEmpty(titleItemMo.selectedUrl) || TextUtils.isEmpty(titleItemMo.normalUrl)){
                        return;
                    }
                    ComposedDrawable composedDrawable = (ComposedDrawable) tabBarView.getTabIcon().getDrawable();
                    composedDrawable.setUrlForState(android.R.attr.state_pressed,titleItemMo.selectedUrl);
                    composedDrawable.setUrlForState(android.R.attr.state_selected,titleItemMo.selectedUrl);
                    composedDrawable.setUrlForState(ComposedDrawable.STATE_EMPTY,titleItemMo.normalUrl);
                }
            }
        }
    }

    /**
     * 隐藏或显示指定位置的tab
     * @param isHide
     * @param tabPosition
     */
    protected void hideTabBar(boolean isHide, int tabPosition) {
        if (tabViews != null){
            TabBarView tabBarView = tabViews.get(tabPosition);
            if (tabBarView != null){
                Object tag = tabBarView.getTag();
                if (tag instanceof Integer && tabPosition == (int) tag){
                    if (isHide){
                        // INVISIBLE keeps the tab's weighted slot, so the other tabs neither move
                        // nor resize.
                        tabBarView.setVisibility(INVISIBLE);
                    }else {
                        tabBarView.setVisibility(VISIBLE);
                    }
                }
            }
        }
    }

    private void initView(){
        setOrientation(HORIZONTAL);
    }

    private void populateTabs(){
        // A null or empty array leaves the existing tabs untouched.
        if(titles == null || titles.length ==0){
            return;
        }
        // Sized to all titles and indexed by title position; hidden items and failed drawable
        // creation leave null entries, which updateTabStates checks for.
        tabDrawables=new ComposedDrawable[titles.length];
        tabViews.clear();
        removeAllViews();

        for(int i=0;i<titles.length;i++){
            if (!titles[i].isHide){
                TabBarView view=createTabView();
                view.setText(titles[i].title);
                if (titles[i].title.equals("消息") && titles[i].count != null){
                    view.setRedCount(Integer.parseInt(titles[i].count));
                }
                if (titles[i].title.equals("任务") && titles[i].count != null){
                    view.setRedCount(Integer.parseInt(titles[i].count));
                }
                try {
                    // If the drawable cannot be built, the exception is logged and the tab still
                    // gets added with text but no ComposedDrawable.
                    ComposedDrawable d = new ComposedDrawable(context, titles[i].iconResid);
                    d.setBounds(0, 0, DisplayUtils.dip2px(24), DisplayUtils.dip2px(24));
                    tabDrawables[i] = d;
                    view.getTabIcon().setImageDrawable(d);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The tag carries the title index used by clicks, updateTabStates, refreshTabBar
                // and hideTabBar.
                view.setTag(i);
                // Zero width with weight 1 splits the row evenly among visible tabs, with 4dp
                // margins on each side.
                LayoutParams layoutParams=new LayoutParams(0, LayoutParams.MATCH_PARENT);
                layoutParams.leftMargin = DisplayUtils.dip2px(4);
                layoutParams.rightMargin = DisplayUtils.dip2px(4);
                layoutParams.weight=1;
                addView(view, layoutParams);
                tabViews.add(view);
            }
        }
        updateTabStates();
    }

    private void updateTabStates() {
        for (int i = 0; i < tabViews.size(); i++) {
            TabBarView view = tabViews.get(i);
            Object tag = view.getTag();
            if(tag instanceof Integer) {
                int position = (int) tag;
                // URLs are pushed on every call; setUrlForState skips unchanged ones, so only new
                // URLs start a load.
                if (tabDrawables[position] != null) {
                    tabDrawables[position].setUrlForState(android.R.attr.state_pressed,titles[position].selectedUrl);
                    tabDrawables[position].setUrlForState(android.R.attr.state_selected,titles[position].selectedUrl);
                    tabDrawables[position].setUrlForState(ComposedDrawable.STATE_EMPTY,titles[position].normalUrl);
                }
                // curPage is compared with the title index from the tag, not the tab's display
                // position.
                if(curPage == position){
                    view.setSelected(true);
                    view.getTabText().setTextColor(context.getResources().getColor(R.color.COLOR_FF6200));
                } else {
                    view.setSelected(false);
                    view.getTabText().setTextColor(context.getResources().getColor(R.color.COLOR_222222));
                }

            }
        }
    }

    private void notifyTitleSelected(int position){
        if(listener!=null){
            listener.onTitleSelected(position);
        }
    }

    private OnClickListener tabClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if(tag instanceof Integer) {
                int p = (int) tag;
                // Clicking the already-current tab does nothing; otherwise state is updated before
                // the listener runs, so it sees the new selection.
                if(curPage!=p){
                    setCurPage(p);
                    notifyTitleSelected(p);
                }
            }
        }
    };

    private TabBarView createTabView(){
        TabBarView barView = new TabBarView(context);
        barView.getTabText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        barView.setOnClickListener(tabClickListener);
        return barView;
    }

    /**
     * position is a display-order index into the visible tabs, not a title index; out of range
     * returns null.
     */
    public TabBarView getCurrentTab(int position) {
        if (position >= 0 && position < tabViews.size()) {
            return tabViews.get(position);
        } else {
            return null;
        }
    }
}
