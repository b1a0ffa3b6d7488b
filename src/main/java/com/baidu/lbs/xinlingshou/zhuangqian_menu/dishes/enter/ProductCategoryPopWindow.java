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

import com.baidu.lbs.net.type.DishCategoryInfo;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom pop-up that picks the dish's categories (at most setMaxCount of them) from the shop's
 * categories, the selected ones ticked. Ok hands the chosen ones, isSelected set, to the listener.
 */
public class ProductCategoryPopWindow {
    private final View mAnchor;
    private final PopupWindow mPopupWindow;
    private final ListView mListView;
    private final List<DishCategoryInfo> mCategories = new ArrayList<>();
    private int mMaxCount = Integer.MAX_VALUE;
    private OnOkClickListener mListener;

    public ProductCategoryPopWindow(Context context, View anchor) {
        mAnchor = anchor;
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
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            if (mListView.isItemChecked(position) && mListView.getCheckedItemCount() > mMaxCount) {
                mListView.setItemChecked(position, false);
                AlertMessage.show("最多选择" + mMaxCount + "个分类");
            }
        });
        root.addView(ok);
        root.addView(mListView);
        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x7F000000));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    public void setOnOkClickListener(OnOkClickListener listener) {
        mListener = listener;
    }

    public void setCategoryInfos(List<DishCategoryInfo> categories) {
        mCategories.clear();
        if (categories != null) {
            mCategories.addAll(categories);
        }
        List<String> names = new ArrayList<>();
        for (DishCategoryInfo info : mCategories) {
            names.add(info.name);
        }
        mListView.setAdapter(new ArrayAdapter<>(mListView.getContext(), android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < mCategories.size(); i++) {
            mListView.setItemChecked(i, mCategories.get(i).isSelected);
        }
    }

    private void confirm() {
        List<DishCategoryInfo> selected = new ArrayList<>();
        for (int i = 0; i < mCategories.size(); i++) {
            DishCategoryInfo info = mCategories.get(i);
            info.isSelected = mListView.isItemChecked(i);
            if (info.isSelected) {
                selected.add(info);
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
        void onOkClicked(List<DishCategoryInfo> selectedCategories);
    }
}
