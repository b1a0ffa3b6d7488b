package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.dishmanage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Pop-up that drops down under the category bar and lists the categories. A tap on a row goes to
 * the listener given at creation; a tap outside closes it.
 */
public class DishCategoryFilter extends PopupWindow {
    private final View mAnchor;
    private final ListView mListView;

    public DishCategoryFilter(Context context, View anchor, AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        mAnchor = anchor;
        mListView = new ListView(context);
        mListView.setOnItemClickListener(onItemClickListener);
        setContentView(mListView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setDataAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public void show() {
        showAsDropDown(mAnchor);
    }
}
