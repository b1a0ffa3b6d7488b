/*
 * Builds a form row of a title section and a photo component found under vpc_content, configured
 * once from XML attributes in the constructor. An attribute can swap the inflated layout. Callers
 * reach the photo component and the divider through the getters to fill and style them.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.ViewPhotoCombination;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 功能：自定义标题/图片组合布局
 */

public class ItemTvRvLayout extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Default layout. An attribute can replace it, but any replacement must contain ll_title,
     * tv_title and tv_star, because these are dereferenced right after inflation.
     */
    private int layoutId = R.layout.layout_item_tv_rv;
    private String titleText;
    private Drawable titleLeftDrawable;
    private Drawable titleRightDrawable;
    private int titleDrawablePadding;
    /**
     * Mode codes 0 visible, 1 gone, 2 invisible, defaulting to 0. They apply to the whole ll_title
     * section, and other values leave it as inflated.
     */
    private int titleVisible;
    private boolean titleMarkState;

    private LinearLayout llTitle;
    private TextView tvTitle;
    private TextView tvStar;
    private ViewPhotoCombination rvContent;
    private View line;

    public ItemTvRvLayout(Context context) {
        this(context, null);
    }

    public ItemTvRvLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemTvRvLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Case numbers are positions in the ItemTvRvLayout styleable array, and only attributes
        // set in XML are visited.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemTvRvLayout);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case 0:
                    // Read before inflation, so it decides which layout the lookups below search.
                    layoutId = typedArray.getResourceId(index, R.layout.layout_item_tv_rv);
                    break;
                case 1:
                    // The attribute must reference a drawable resource, since a non-reference
                    // value yields resource id 0 here.
                    titleLeftDrawable = ContextCompat.getDrawable(context, typedArray.getResourceId(index, 0));
                    break;
                case 2:
                    titleDrawablePadding = typedArray.getDimensionPixelSize(index, 0);
                    break;
                case 3:
                    titleRightDrawable = ContextCompat.getDrawable(context, typedArray.getResourceId(index, 0));
                    break;
                case 4:
                    titleMarkState = typedArray.getBoolean(index, false);
                    break;
                case 5:
                    titleText = TextUtils.isEmpty(typedArray.getString(index)) ? "" : typedArray.getString(index);
                    break;
                case 6:
                    titleVisible = typedArray.getInt(index, 0);
                    break;
            }
        }
        typedArray.recycle();
        View view = LayoutInflater.from(context).inflate(layoutId, this, true);
        llTitle = view.findViewById(R.id.ll_title);
        tvTitle = view.findViewById(R.id.tv_title);
        tvStar = view.findViewById(R.id.tv_star);
        rvContent = view.findViewById(R.id.vpc_content);
        line = view.findViewById(R.id.view_line);
        if (titleVisible == 0) {
            llTitle.setVisibility(View.VISIBLE);
        } else if (titleVisible == 1) {
            llTitle.setVisibility(View.GONE);
        } else if (titleVisible == 2){
            llTitle.setVisibility(View.INVISIBLE);
        }
        // Title text, drawables and star are applied whatever the title mode, unlike
        // ItemTvEdLayout, where modes 1 and 2 skip them. The star follows only titleMarkState.
        tvTitle.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
        tvTitle.setCompoundDrawablePadding(titleDrawablePadding);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(titleLeftDrawable, null, titleRightDrawable, null);
        tvStar.setVisibility(titleMarkState ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns null if the inflated layout has no vpc_content view.
     */
    public ViewPhotoCombination getRvContent() {
        return rvContent;
    }

    public View getLine() {
        return line;
    }
}
