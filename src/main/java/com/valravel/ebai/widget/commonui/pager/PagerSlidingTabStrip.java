package com.valravel.ebai.widget.commonui.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs above or below a ViewPager, one per page, with a line under the selected tab.
 * Tapping a tab shows its page. An adapter that is an IconTabProvider gives icons (normal and
 * selected) instead of titles. The selected tab's text takes textColorS, the others textColorN.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** Gives each page's icons, normal and selected, and the count shown beside its title. */
    public interface IconTabProvider {
        int getPageIconResIdN(int position);

        int getPageIconResIdS(int position);

        int getPageCount(int position);
    }

    protected final LinearLayout tabsContainer;
    protected ViewPager pager;
    protected int tabCount;
    protected int currentPosition;
    private float currentPositionOffset;
    private ViewPager.OnPageChangeListener delegatePageListener;

    private final Paint rectPaint = new Paint();
    private final Paint dividerPaint = new Paint();
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private final int dividerPadding;
    private boolean shouldExpand;
    private int tabPaddingLR;
    private int tabPaddingTB;
    private int textSize;
    private int textColorN = 0xFF666666;
    private int textColorS = 0xFF666666;
    private Typeface typeface;
    private int typefaceStyle = Typeface.NORMAL;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorHeight = px(3);
        underlineHeight = px(1);
        dividerPadding = px(12);
        tabPaddingLR = px(24);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(px(1));
    }

    private int px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, createTab(i, adapter));
        }
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    /** The view of a tab: the page's icon when the adapter gives icons, else its title. */
    protected View createTab(int position, PagerAdapter adapter) {
        if (adapter instanceof IconTabProvider) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(((IconTabProvider) adapter).getPageIconResIdN(position));
            return icon;
        }
        TextView tab = new TextView(getContext());
        tab.setText(adapter.getPageTitle(position));
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        return tab;
    }

    /** The text view that shows a tab's title, or null when the tab has none. */
    protected TextView titleOf(View tab) {
        return tab instanceof TextView ? (TextView) tab : null;
    }

    private void addTab(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        tab.setPadding(tabPaddingLR, tabPaddingTB, tabPaddingLR, tabPaddingTB);
        tabsContainer.addView(tab, position, shouldExpand
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Applies the paddings, text size, typeface and colours, and the selected tab's icon. */
    protected void updateTabStyles() {
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setPadding(tabPaddingLR, tabPaddingTB, tabPaddingLR, tabPaddingTB);
            TextView title = titleOf(tab);
            if (title != null) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                title.setTypeface(typeface, typefaceStyle);
                title.setTextColor(i == currentPosition ? textColorS : textColorN);
            }
            if (tab instanceof ImageView && adapter instanceof IconTabProvider) {
                IconTabProvider icons = (IconTabProvider) adapter;
                ((ImageView) tab).setImageResource(i == currentPosition ? icons.getPageIconResIdS(i) : icons.getPageIconResIdN(i));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();
        rectPaint.setColor(indicatorColor);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab != null) {
            float left = currentTab.getLeft();
            float right = currentTab.getRight();
            // Slides the line towards the next tab while the pages scroll.
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            if (currentPositionOffset > 0f && nextTab != null) {
                left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
                right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
            }
            canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);
        }
        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        dividerPaint.setColor(dividerColor);
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            currentPositionOffset = 0f;
            updateTabStyles();
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    /** Whether the tabs share the strip's width equally. */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColorN(int textColor) {
        this.textColorN = textColor;
        updateTabStyles();
    }

    public void setTextColorS(int textColor) {
        this.textColorS = textColor;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }

    public void setTabPaddingLR(int paddingPx) {
        this.tabPaddingLR = paddingPx;
        updateTabStyles();
    }

    public void setTabPaddingTB(int paddingPx) {
        this.tabPaddingTB = paddingPx;
        updateTabStyles();
    }
}
