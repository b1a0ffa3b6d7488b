/*
 * Wraps one category of store modules: a title text, a StoreModelGridLayout holding the module
 * cells, and a divider, all inflated from store_model_category_layout and stacked vertically.
 * Callers fill it through refresh, which passes the module list to the grid and writes the
 * category name into the title, and can hide the divider with hideDivider.
 */
package com.baidu.lbs.widget.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.R;
import com.baidu.lbs.net.type.StoreOperateModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 每种类型模块的包装布局
 */
public class StoreModelCategoryLayout extends LinearLayout {
    /**
     * These view fields are looked up in the inflated layout during init and are used by every
     * later method, so init must run first; both constructors call it.
     */
    private StoreModelGridLayout modelGridLayout;
    private TextView categoryTv;
    private View divider;
    private Context context;
    public static ChangeQuickRedirect changeQuickRedirect;

    public StoreModelCategoryLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public StoreModelCategoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // When PatchProxy reports a replacement registered through changeQuickRedirect for this
        // method, that replacement runs and the body below is skipped; the same guard opens each
        // method in these files.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7285, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7285, new Class[0], Void.TYPE);
            return;
        }
        View rootView = inflate(context, R.layout.store_model_category_layout, this);
        setOrientation(VERTICAL);
        modelGridLayout = (StoreModelGridLayout) rootView.findViewById(R.id.models);
        categoryTv = (TextView) rootView.findViewById(R.id.category_tv);
        divider = rootView.findViewById(R.id.divide);
    }

    /**
     * 刷新页面
     */
    public void refresh(String category, List<StoreOperateModel> modelNaList) {
        if (PatchProxy.isSupport(new Object[]{category, modelNaList}, this, changeQuickRedirect, false, 7286, new Class[]{String.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{category, modelNaList}, this, changeQuickRedirect, false, 7286, new Class[]{String.class, List.class}, Void.TYPE);
            return;
        }
        modelGridLayout.refreshData(modelNaList);
        // A null or empty name sets an empty title, so the title text from an earlier refresh does
        // not remain.
        categoryTv.setText(TextUtils.isEmpty(category) ? "" : category);
    }

    public void hideDivider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7287, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7287, new Class[0], Void.TYPE);
        } else {
            // INVISIBLE keeps the divider's space in the layout, where GONE would collapse it and
            // shift the content below.
            divider.setVisibility(View.INVISIBLE);
        }
    }
}
