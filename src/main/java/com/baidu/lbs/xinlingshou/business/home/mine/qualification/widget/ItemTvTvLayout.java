/*
 * Builds a form row of a title and a read-only value, both plain TextViews, from item_tv_tv or a
 * layout named by an attribute. The constructor reads the attributes into fields, inflates the
 * layout, then applies the colors, the title state and the content state. Title and content
 * visibility are controlled separately, by state and contentState. After construction, callers
 * change the value, expiry label, star and divider through the getters.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.lbs.xinlingshou.R;

public class ItemTvTvLayout extends FrameLayout {
    private TextView    tvTitle;
    private TextView    tvStar;
    private TextView    tvContent;
    private TextView    tvExpire;
    private View        line;
    private boolean     showStar;
    private String      titleText;
    private String      contentText;
    private String      hint;
    private int         drawablePadding;
    private int         contentPadding;
    private Drawable    leftDrawable;
    private Drawable    rightDrawable;
    private Drawable    contentRightDrawable;
    private int         contentColor;
    private int         titleColor;
    /**
     * A state of 0 shows the title and shows the star according to showStar. A state of 1 removes
     * both, and 2 hides both but keeps their space. Other values leave them as inflated.
     */
    private int         state;
    private int         layoutRes;
    /**
     * The same 0/1/2 scheme as state, but applied to tvContent alone.
     */
    private int         contentState;
    private TextView    tvTip;

    public ItemTvTvLayout(Context context) {
        this(context, null);
    }

    public ItemTvTvLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemTvTvLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemTvTvLayout);
        final int count = typedArray.getIndexCount();
        // Empty defaults keep contentText and hint non-null when the XML omits them.
        contentText = "";
        hint = "";
        // 未指定布局时使用默认布局
        layoutRes = R.layout.item_tv_tv;
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case 0:
                    contentPadding = typedArray.getDimensionPixelSize(index, 0);
                    break;
                case 1:
                    contentRightDrawable = ContextCompat.getDrawable(context, (typedArray.getResourceId(index, 0)));
                    break;
                case 2:
                    hint = TextUtils.isEmpty(typedArray.getString(index)) ? "" : typedArray.getString(index);
                    break;
                case 3:
                    contentText = TextUtils.isEmpty(typedArray.getString(index)) ? "" : typedArray.getString(index);
                    break;
                case 4:
                    // Stores the resolved color value, not the resource id. The 0 test below
                    // depends on this.
                    contentColor = ContextCompat.getColor(context, (typedArray.getResourceId(index, 0)));
                    break;
                case 5:
                    contentState = typedArray.getInt(index, 0);
                    break;
                case 6:
                    // A replacement layout still needs tv_title, tv_star and tv_content, because
                    // these are used without null checks.
                    layoutRes = typedArray.getResourceId(index, R.layout.item_tv_tv);
                    break;
                case 7:
                    leftDrawable = ContextCompat.getDrawable(context, (typedArray.getResourceId(index, 0)));
                    break;
                case 8:
                    drawablePadding = typedArray.getDimensionPixelSize(index, 0);
                    break;
                case 9:
                    rightDrawable = ContextCompat.getDrawable(context, (typedArray.getResourceId(index, 0)));
                    break;
                case 10:
                    showStar = typedArray.getBoolean(index, false);
                    break;
                case 11:
                    titleText = TextUtils.isEmpty(typedArray.getString(index)) ? "" : typedArray.getString(index);
                    break;
                case 12:
                    titleColor = ContextCompat.getColor(context, (typedArray.getResourceId(index, 0)));
                    break;
                case 13:
                    state = typedArray.getInt(index, 0);
                    break;
                default:
                    break;
            }
        }
        typedArray.recycle();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(layoutRes, this, true);
        tvTitle = view.findViewById(R.id.tv_title);
        tvStar = view.findViewById(R.id.tv_star);
        tvContent = view.findViewById(R.id.tv_content);
        tvExpire = view.findViewById(R.id.item_expire);
        line = view.findViewById(R.id.line);
        // tvTip is null-checked before use below, so a replacement layout may leave out tv_tip.
        tvTip = view.findViewById(R.id.tv_tip);
        // 0 is taken as "not set", which keeps the layout's title and content colors.
        if (titleColor != 0) {
            tvTitle.setTextColor(titleColor);
        }
        if (contentColor != 0) {
            tvContent.setTextColor(contentColor);
        }
        if (state == 0) {
            tvStar.setVisibility(showStar ? VISIBLE : GONE);
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
            // 是否需要设置图片
            tvTitle.setCompoundDrawablePadding(drawablePadding);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null);
            // Only a title of exactly "店铺名称" reveals the tip, and only when the layout has one.
            if (tvTitle.getText().toString().equals("店铺名称")&&tvTip!=null) {
                tvTip.setVisibility(VISIBLE);
            }
        } else if (state == 1) {
            tvStar.setVisibility(GONE);
            tvTitle.setVisibility(GONE);
        } else if (state == 2) {
            tvStar.setVisibility(INVISIBLE);
            tvTitle.setVisibility(INVISIBLE);
        }
        // 内容是否显示
        if (contentState == 0) {
            tvContent.setVisibility(VISIBLE);
            // Text and hint are set separately. The TextView shows the hint only while its text is
            // empty, so contentText "" with hint "abc" displays "abc".
            tvContent.setText(TextUtils.isEmpty(contentText) ? "" : contentText);
            tvContent.setHint(TextUtils.isEmpty(hint) ? "" : hint);
            // 是否需要设置图片
            tvContent.setCompoundDrawablePadding(contentPadding);
            // Only a right-side drawable is placed on the value, with contentPadding as its gap
            // from the text.
            tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, contentRightDrawable, null);
        } else if (contentState == 1) {
            tvContent.setVisibility(GONE);
        } else if (contentState == 2) {
            tvContent.setVisibility(INVISIBLE);
        }
    }

    /**
     * Returns null if the inflated layout has no item_expire view.
     */
    public TextView getTvExpire() {
        return  tvExpire;
    }

    public TextView getTvContent(){
        return tvContent;
    }

    public View getLine(){
        return line;
    }

    /**
     * The star is returned as a plain View, so callers can change only its view properties, such
     * as visibility.
     */
    public View getTvStar() {
        return tvStar;
    }

}
