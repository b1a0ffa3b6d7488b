/*
 * Loading placeholder for the store screen: on creation it sets full-size LinearLayout params on
 * itself, inflates store_loading_layout and keeps the loading_iv image. It has no methods beyond
 * its constructors and init.
 */
package com.baidu.lbs.widget.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.lbs.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 商店加载layout
 */
public class StoreModelLoadingLayout extends RelativeLayout {

    private Context context;
    private ImageView iv;
    public static ChangeQuickRedirect changeQuickRedirect;

    public StoreModelLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each constructor stores context before init, because init inflates with it.
        this.context = context;
        init();
    }

    public StoreModelLoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public StoreModelLoadingLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7302, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7302, new Class[0], Void.TYPE);
            return;
        }
        // These params fill the parent when the view is added without params of its own; params
        // passed to addView replace them.
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        View rootView = inflate(context, R.layout.store_loading_layout, this);
        iv = (ImageView) rootView.findViewById(R.id.loading_iv);
    }
}
