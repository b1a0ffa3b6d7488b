/*
 * Builds a read-only form row of a title, a star marker and a content text view, all configured
 * once from XML attributes in the constructor. It has no editing or listeners: the content view
 * holds its text and uses TextView's own hint. After construction, callers change the content
 * through getTvContent. Attributes can also replace the inflated layout and supply a content
 * color, a right drawable and padding.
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
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 功能：自定义TextView布局
 */

public class ItemTvTvLayout extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Default layout. A replacement must contain tv_title, tv_star and tv_content, because these
     * are dereferenced right after inflation.
     */
    private int layoutId = R.layout.layout_item_tv_tv;
    private String contentText = "";
    private String contentHint = "";
    private String titleText;
    private Drawable titleLeftDrawable;
    private Drawable titleRightDrawable;
    private int titleDrawablePadding;
    private int titleVisible;
    private boolean titleMarkState;
    /**
     * Used only when the attribute at index 2 was set; otherwise it stays 0 and is ignored.
     */
    private int contentTextColor;
    /**
     * Mode codes 0 visible, 1 gone, 2 invisible, defaulting to 0; other values leave the view as
     * inflated.
     */
    private int contentVisible;
    private Drawable contentRightDrawable;
    private int contentDrawablePadding;

    private TextView tvTitle;
    private TextView tvStar;
    private TextView tvContent;
    private View line;

    public ItemTvTvLayout(Context context) {
        this(context, null);
    }

    public ItemTvTvLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemTvTvLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Case numbers are positions in the ItemTvTvLayout styleable array, and only attributes
        // set in XML are visited.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemTvTvLayout);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case 0:
                    contentHint = TextUtils.isEmpty(typedArray.getString(index)) ? "" : typedArray.getString(index);
                    break;
                case 1:
                    contentText = TextUtils.isEmpty(typedArray.getString(index)) ? "" : typedArray.getString(index);
                    break;
                case 2:
                    // Resolved at once, so the attribute must reference a color resource.
                    contentTextColor = ContextCompat.getColor(context, typedArray.getResourceId(index, 0));
                    break;
                case 3:
                    contentVisible = typedArray.getInt(index, 0);
                    break;
                case 4:
                    // Read before inflation, so it decides which layout the lookups below search.
                    layoutId = typedArray.getResourceId(index, R.layout.layout_item_tv_tv);
                    break;
                case 5:
                    titleLeftDrawable = ContextCompat.getDrawable(context, typedArray.getResourceId(index, 0));
                    break;
                case 6:
                    titleDrawablePadding = typedArray.getDimensionPixelSize(index, 0);
                    break;
                case 7:
                    titleRightDrawable = ContextCompat.getDrawable(context, typedArray.getResourceId(index, 0));
                    break;
                case 8:
                    titleMarkState = typedArray.getBoolean(index, false);
                    break;
                case 9:
                    titleText = TextUtils.isEmpty(typedArray.getString(index)) ? "" : typedArray.getString(index);
                    break;
                case 10:
                    titleVisible = typedArray.getInt(index, 0);
                    break;
                case 11:
                    contentRightDrawable = ContextCompat.getDrawable(context, typedArray.getResourceId(index, 0));
                    break;
                case 12:
                    contentDrawablePadding = typedArray.getDimensionPixelSize(index, 0);
                    break;
            }
        }
        // hasValue must run before recycle, because the array can't be read afterwards. It tells a
        // set color apart from the field default of 0, which as a color int would make the text
        // fully transparent.
        boolean hasContentTextColor = typedArray.hasValue(2);
        typedArray.recycle();
        View view = LayoutInflater.from(context).inflate(layoutId, this, true);
        tvTitle = view.findViewById(R.id.tv_title);
        tvStar = view.findViewById(R.id.tv_star);
        tvContent = view.findViewById(R.id.tv_content);
        line = view.findViewById(R.id.view_line);
        // Without the attribute, the content keeps the color from the inflated layout.
        if (hasContentTextColor) {
            tvContent.setTextColor(contentTextColor);
        }
        // Same title modes as ItemTvEdLayout: mode 0 applies the text, drawables and star, while
        // modes 1 and 2 only hide the title and star.
        if (titleVisible == 0) {
            tvStar.setVisibility(titleMarkState ? View.VISIBLE : View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
            tvTitle.setCompoundDrawablePadding(titleDrawablePadding);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(titleLeftDrawable, null, titleRightDrawable, null);
        } else if (titleVisible == 1) {
            tvStar.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        } else if (titleVisible == 2) {
            tvStar.setVisibility(View.INVISIBLE);
            tvTitle.setVisibility(View.INVISIBLE);
        }
        // Mode 0 sets the text, the hint and a right drawable with its padding, so an empty
        // contentText lets the hint show. Modes 1 and 2 set none of these.
        if (contentVisible == 0) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(TextUtils.isEmpty(contentText) ? "" : contentText);
            tvContent.setHint(TextUtils.isEmpty(contentHint) ? "" : contentHint);
            tvContent.setCompoundDrawablePadding(contentDrawablePadding);
            // A null contentRightDrawable clears any compound drawable that the inflated layout
            // gave this view.
            tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, contentRightDrawable, null);
        } else if (contentVisible == 1) {
            tvContent.setVisibility(View.GONE);
        } else if (contentVisible == 2) {
            tvContent.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Exposes the content view so its text, hint or color can be changed after construction.
     */
    public TextView getTvContent() {
        return tvContent;
    }

    public View getLine() {
        return line;
    }
}
