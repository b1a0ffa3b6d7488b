/*
 * Draws a horizontal row of rank icons followed by an "LV" text badge for a numeric level.
 * Construction only loads pixel sizes and the text color from resources into fields. Nothing is
 * drawn until setLevel stores the level and calls refresh, which drops the current children and
 * rebuilds the row from those fields. Levels 1 to 12 fall into four bands of three, each band with
 * its own icon picture, and the position inside the band gives the number of icons.
 */
package com.baidu.lbs.widget.manage;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShopRateView extends LinearLayout {
    /**
     * Robust hot-patch hook: while it holds a patch for a method, PatchProxy runs the patched code
     * instead of that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private int mLevel;

    /**
     * Left margin in pixels put before every icon after the first one in the row.
     */
    private int mIntervalIv;
    /**
     * Left margin in pixels between the last icon (or the row start) and the LV badge.
     */
    private int mIntervalTv;
    private int mTextSize;
    private int mTextColor;
    private int mTextTopPadding;
    private int mTextLeftPadding;

    public ShopRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mContext has to be set before init, because init reads resources through it; swapping
        // these two lines would throw a NullPointerException.
        this.mContext = context;
        init();
    }

    public ShopRateView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    /**
     * Any int is accepted; values outside 1 to 12 still rebuild the row, showing only the badge,
     * so 0 gives no icons and the text LV0.
     */
    public void setLevel(int level) {
        if (PatchProxy.isSupport(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 6989, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 6989, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            mLevel = level;
            refresh();
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6990, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6990, new Class[0], Void.TYPE);
            return;
        }
        // Horizontal so the icons and then the badge line up left to right in the order refresh
        // adds them.
        setOrientation(LinearLayout.HORIZONTAL);
        Resources resources = mContext.getResources();
        mIntervalIv = resources.getDimensionPixelSize(R.dimen.ls_padding_5);
        mIntervalTv = resources.getDimensionPixelSize(R.dimen.ls_padding_10);
        mTextSize = resources.getDimensionPixelSize(R.dimen.activity_goods_delivery_tip_text_size);
        mTextColor = resources.getColor(R.color.white);
        mTextTopPadding = resources.getDimensionPixelSize(R.dimen.dip1);
        mTextLeftPadding = resources.getDimensionPixelSize(R.dimen.ls_padding_8);
    }

    private void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6991, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6991, new Class[0], Void.TYPE);
            return;
        }
        // 清空之前添加的view，等级有更新
        removeAllViews();

        // The first icon gets no left margin so the row starts flush; each later icon uses
        // otherParams with the mIntervalIv gap.
        LinearLayout.LayoutParams firstParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams otherParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        otherParams.leftMargin = mIntervalIv;

        int level;
        // The icon count is the level minus the band's start offset; for example level 8 falls in
        // 7..9, so level becomes 8 - 6 = 2 and two level_three icons are added, the second one
        // with the mIntervalIv margin.
        if (mLevel > 0 && mLevel <= 3) {
            // 第一等级
            level = mLevel;
            for (int i = 0; i < level; i++) {
                ImageView iv = new ImageView(mContext);
                iv.setImageResource(R.drawable.level_one);
                if (i == 0) {
                    this.addView(iv, firstParams);
                }
                else {
                    this.addView(iv, otherParams);
                }
            }
        } else if (mLevel >= 4 && mLevel <= 6) {
            // 第二等级
            level = mLevel - 3;
            for (int i = 0; i < level; i++) {
                ImageView iv = new ImageView(mContext);
                iv.setImageResource(R.drawable.level_two);
                if (i == 0) {
                    this.addView(iv, firstParams);
                }
                else {
                    this.addView(iv, otherParams);
                }
            }
        }
        else if(mLevel >= 7 && mLevel <= 9)
        {
            // 第三等级
            level = mLevel - 6;
            for (int i = 0; i < level; i++) {
                ImageView iv = new ImageView(mContext);
                iv.setImageResource(R.drawable.level_three);
                if (i == 0) {
                    this.addView(iv, firstParams);
                }
                else {
                    this.addView(iv, otherParams);
                }
            }
        }
        else if (mLevel >= 10 && mLevel <= 12)
        {
            // 第四等级
            level = mLevel - 9;
            for (int i = 0; i < level; i++) {
                ImageView iv = new ImageView(mContext);
                iv.setImageResource(R.drawable.level_four);
                if (i == 0) {
                    this.addView(iv, firstParams);
                }
                else {
                    this.addView(iv, otherParams);
                }
            }
        }

        // Reached for every level, including ones outside the bands; the badge shows the raw
        // mLevel, not the in-band count, so level 8 reads LV8 next to two icons.
        LinearLayout.LayoutParams levelTag = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        levelTag.leftMargin = mIntervalTv;

        TextView tv = new TextView(mContext);
        tv.setBackgroundResource(R.drawable.shop_rate_tag_bg);
        tv.setPadding(mTextLeftPadding, mTextTopPadding, mTextLeftPadding, mTextTopPadding);
        // mTextSize was read as a pixel size, so the unit must be PX here; the one-argument
        // setTextSize would treat it as sp and scale it again.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        tv.setTextColor(mTextColor);
        tv.setText("LV" + mLevel);

        this.addView(tv, levelTag);
    }
}
