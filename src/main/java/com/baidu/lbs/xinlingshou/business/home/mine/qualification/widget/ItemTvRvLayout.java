/*
 * Builds a form row with a title, which can carry a star, drawables and a tip, next to a
 * ViewPhotoCombination photo area. The layout is item_tv_rv unless an attribute names another one.
 * The constructor reads the attributes into fields, inflates the layout, then applies them to the
 * found views. Callers reach the photo area, title and divider through the getters. The state
 * attribute shows, removes or hides the whole container at once.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.niceuilib.photo.ViewPhotoCombination;

public class ItemTvRvLayout extends FrameLayout {
    private TextView    tvTitle;
    private TextView    tvTip;
    private TextView    tvStar;
    private ViewPhotoCombination rvContent;
    private View        line;
    private LinearLayout container;
    private boolean     showStar;
    private int         drawablePadding;
    private Drawable    leftDrawable;
    private Drawable    rightDrawable;
    /**
     * The state is applied to the container: 0 makes it VISIBLE, 1 GONE and 2 INVISIBLE. Other
     * values keep the layout's own visibility.
     */
    private int         state;
    private int         layoutRes;
    private String      titleText;


    public ItemTvRvLayout(Context context) {
        this(context, null);
    }

    public ItemTvRvLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemTvRvLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemTvRvLayout);
        final int count = typedArray.getIndexCount();
        // 未指定布局时使用默认布局
        layoutRes = R.layout.item_tv_rv;
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case 0:
                    // A replacement layout is used in place of item_tv_rv. It must still hold
                    // container, tv_title and tv_star, because those are used without null checks.
                    layoutRes = typedArray.getResourceId(index, R.layout.item_tv_rv);
                    break;
                case 6:
                    state = typedArray.getInt(index, 0);
                    break;
                case 5:
                    titleText = TextUtils.isEmpty(typedArray.getString(index)) ? "" : typedArray.getString(index);
                    break;
                case 1:
                    leftDrawable = ContextCompat.getDrawable(context, (typedArray.getResourceId(index, 0)));
                    break;
                case 3:
                    rightDrawable = ContextCompat.getDrawable(context, (typedArray.getResourceId(index, 0)));
                    break;
                case 4:
                    showStar = typedArray.getBoolean(index, false);
                    break;
                case 2:
                    drawablePadding = typedArray.getDimensionPixelSize(index, 0);
                    break;
                default:
                    break;
            }
        }
        typedArray.recycle();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The views are looked up only after the attribute loop, since the loop decides which
        // layout to inflate.
        View view = layoutInflater.inflate(layoutRes, this, true);
        container=view.findViewById(R.id.container);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTip = view.findViewById(R.id.tv_tip);
        tvStar = view.findViewById(R.id.tv_star);
        rvContent = view.findViewById(R.id.rv_content);
        line = view.findViewById(R.id.line);
        if (state == 0) {
            container.setVisibility(VISIBLE);
        } else if (state == 1) {
            container.setVisibility(GONE);
        } else if (state == 2) {
            container.setVisibility(INVISIBLE);
        }
        // Title, drawables and star are applied whatever the state, so they are already in place
        // if the container is shown later.
        tvTitle.setText(!TextUtils.isEmpty(titleText) ? titleText : "");
        tvTitle.setCompoundDrawablePadding(drawablePadding);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null);
        tvStar.setVisibility(showStar ? VISIBLE : GONE);
        // Only a title of exactly "店铺照片" reveals tvTip. Other titles leave it as inflated.
        if (tvTitle.getText().toString().equals("店铺照片")) {
            tvTip.setVisibility(VISIBLE);
        }
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * The photo area is not configured here, so callers set it up through this getter.
     */
    public ViewPhotoCombination getRvContent() {
        return rvContent;
    }

    public View getLine() {
        return line;
    }

}
