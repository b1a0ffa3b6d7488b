package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.lbs.model.Week;
import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom pop-up that picks the days of the week a dish is sold on: the seven days (ids "0" to "6")
 * ticked as given, ok hands the ticked ones to the listener.
 */
public class WeekPopWindow {
    private final View mAnchor;
    private final PopupWindow mPopupWindow;
    private final ListView mListView;
    private final String[] mDayNames;
    private OnOkClickListener mListener;

    public WeekPopWindow(Context context, View anchor) {
        mAnchor = anchor;
        mDayNames = context.getResources().getStringArray(R.array.dish_sale_week_days);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView ok = new TextView(context);
        ok.setText("确定");
        ok.setGravity(Gravity.END);
        ok.setPadding(32, 24, 32, 24);
        ok.setOnClickListener(v -> confirm());
        mListView = new ListView(context);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, mDayNames));
        root.addView(ok);
        root.addView(mListView);
        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x7F000000));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
    }

    public void setOnOkClickListener(OnOkClickListener listener) {
        mListener = listener;
    }

    /** Ticks the days whose id is among these weeks (null ticks none). */
    public void setSelectedWeeks(List<Week> weeks) {
        for (int i = 0; i < mDayNames.length; i++) {
            boolean selected = false;
            if (weeks != null) {
                for (Week week : weeks) {
                    if (week != null && String.valueOf(i).equals(week.name)) {
                        selected = true;
                    }
                }
            }
            mListView.setItemChecked(i, selected);
        }
    }

    private void confirm() {
        List<Week> selected = new ArrayList<>();
        for (int i = 0; i < mDayNames.length; i++) {
            if (mListView.isItemChecked(i)) {
                Week week = new Week();
                week.name = String.valueOf(i);
                week.displayName = mDayNames[i];
                selected.add(week);
            }
        }
        if (mListener != null) {
            mListener.onOkClicked(selected);
        }
        dismiss();
    }

    public void show() {
        try {
            mPopupWindow.showAtLocation(mAnchor, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            mPopupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnOkClickListener {
        void onOkClicked(List<Week> selectedWeeks);
    }
}
