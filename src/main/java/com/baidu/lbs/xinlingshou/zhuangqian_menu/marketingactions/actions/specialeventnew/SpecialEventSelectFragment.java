package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.specialeventnew;

import android.app.Fragment;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.CommodityInfo;
import com.valravel.ebai.util.AlertMessage;

/**
 * The special-event screen's goods step: the goods (by id, fixed when one from the list is being
 * changed), its special price and its daily stock. Ok hands it to the presenter, which adds it, or
 * changes the one picked from the list, and goes back to the create step.
 */
public class SpecialEventSelectFragment extends Fragment {
    private SpecialEventPresenter specialEventPresenter;
    private EditText mDishId;
    private EditText mPrice;
    private EditText mStock;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        specialEventPresenter = ((SpecialEventActivity) getActivity()).getPresenter();
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        mDishId = addField(root, "商品ID", InputType.TYPE_CLASS_TEXT);
        mPrice = addField(root, "特价(元)", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mStock = addField(root, "每日库存", InputType.TYPE_CLASS_NUMBER);
        Button ok = new Button(getActivity());
        ok.setText("确定");
        ok.setOnClickListener(v -> confirm());
        root.addView(ok);
        return root;
    }

    private EditText addField(LinearLayout root, String label, int inputType) {
        TextView labelView = new TextView(getActivity());
        labelView.setText(label);
        root.addView(labelView);
        EditText edit = new EditText(getActivity());
        edit.setInputType(inputType);
        root.addView(edit);
        return edit;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mDishId != null) {
            CommodityInfo modify = specialEventPresenter.getModifyCommodity();
            mDishId.setText(modify == null ? "" : modify.dish_id);
            mDishId.setEnabled(modify == null);
            mPrice.setText(modify == null ? "" : modify.rule_price);
            mStock.setText(modify == null ? "" : modify.day_stock);
        }
    }

    private void confirm() {
        String dishId = mDishId.getText().toString().trim();
        String price = mPrice.getText().toString().trim();
        if (TextUtils.isEmpty(dishId) || TextUtils.isEmpty(price)) {
            AlertMessage.show("请填写商品和特价");
            return;
        }
        CommodityInfo info = new CommodityInfo();
        CommodityInfo modify = specialEventPresenter.getModifyCommodity();
        if (modify != null) {
            info.dish_name = modify.dish_name;
            info.orig_price = modify.orig_price;
        }
        info.dish_id = dishId;
        info.rule_price = price;
        info.day_stock = mStock.getText().toString().trim();
        info.is_chosen = true;
        if (modify != null) {
            specialEventPresenter.modifyCommodity(info);
        } else {
            specialEventPresenter.addCommodity(info);
        }
    }
}
