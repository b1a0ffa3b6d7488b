/*
 * Draws a horizontal row of equal-width tabs, one DotTextView per TitleItem, and highlights the
 * tab whose position equals mCurPage. setTitle rebuilds the row and tags each tab with its index,
 * and setCurPage moves the highlight. A tap goes through PagerTitle$1, which moves the highlight
 * and then passes the position to the OnTitleSelectedListener. mCurPage is shared with that
 * listener, and a tab's index in mTitleViews equals its tag. Each method except the plain setter
 * asks PatchProxy first whether a replacement is registered, and if so runs that instead of its
 * own body.
 */
package com.baidu.lbs.xinlingshou.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.baidu.lbs.manager.SkinStyleManager;
import com.baidu.lbs.uilib.widget.DotTextView;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PagerTitle extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = PagerTitle.class.getName();
    /**
     * Tabs in display order; rebuilt by buildPagerTitle and read by refreshSelectedView and
     * getCurrentTab.
     */
    private List<DotTextView> mTitleViews = new ArrayList<>();
    /**
     * Package-visible so PagerTitle$1 can compare a tapped position with it; it is not reset when
     * the titles are rebuilt.
     */
    int mCurPage = 0;
    private TitleItem[] mTitles;

    private Context mContext;

    private PagerTitle$OnTitleSelectedListener mTitleSelectedListener;

    public PagerTitle(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PagerTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public void setOnTitleSelectedListener(PagerTitle$OnTitleSelectedListener listener) {
        mTitleSelectedListener = listener;
    }

    /**
     * Replaces the titles and rebuilds the row; a null or empty array leaves the existing tabs as
     * they are.
     */
    public void setTitle(TitleItem[] titles) {
        if (PatchProxy.isSupport(new Object[]{titles}, this, changeQuickRedirect, false, 7958, new Class[]{TitleItem[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{titles}, this, changeQuickRedirect, false, 7958, new Class[]{TitleItem[].class}, Void.TYPE);
        } else {
            mTitles = titles;
            buildPagerTitle();
        }
    }

    /**
     * Only moves the highlight and never calls the listener, so calls coming back from PagerView
     * do not loop.
     */
    public void setCurPage(int curPage) {
        if (PatchProxy.isSupport(new Object[]{new Integer(curPage)}, this, changeQuickRedirect, false, 7959, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(curPage)}, this, changeQuickRedirect, false, 7959, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            mCurPage = curPage;
            refreshSelectedView();
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7960, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7960, new Class[0], Void.TYPE);
        } else {
            // Horizontal orientation, together with the weights set in buildPagerTitle, lays the
            // tabs side by side.
            this.setOrientation(HORIZONTAL);
        }
    }

    private void buildPagerTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7961, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7961, new Class[0], Void.TYPE);
        } else if (mTitles != null && mTitles.length != 0) {
            // Both the list and the child views are cleared, so list index, child index and tag
            // stay equal.
            mTitleViews.clear();
            this.removeAllViews();

            for (int i = 0; i < mTitles.length; i++) {
                DotTextView title = createDotTextView();
                title.setText(mTitles[i].title);
                title.setCount(mTitles[i].count);
                // A missing or invalid icon resource is logged, and the tab is still added without
                // a top drawable.
                try {
                    title.setTextDrawableTop(mContext.getResources().getDrawable(mTitles[i].iconResid));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This tag is the position read by the click listener and by refreshSelectedView.
                title.setTag(i);
                // Width 0 with weight 1 gives each tab an equal share: with 4 titles, each takes a
                // quarter of the row.
                LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
                params.weight = 1;
                addView(title, params);
                mTitleViews.add(title);
            }
            // Reapplies the highlight for the unchanged mCurPage. For example, if mCurPage is 3
            // and only 2 titles are set, no tab is highlighted.
            refreshSelectedView();
        }
    }

    private void refreshSelectedView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7962, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7962, new Class[0], Void.TYPE);
            return;
        }
        for (int i = 0; i < mTitleViews.size(); i++) {
            DotTextView title = mTitleViews.get(i);
            Object tag = title.getTag();

            // The selected tab gets the main text color that SkinStyleManager picks from the two
            // given; every other tab gets the secondary color.
            if (tag instanceof Integer) {
                int index = ((Integer) tag).intValue();
                if (mCurPage == index) {
                    title.setSelected(true);
                    title.getmTextView().setTextColor(mContext.getResources().getColor(SkinStyleManager.getSkinResource(
                            R.color.main_text_color,R.color.main_text_color_shopping)));
                } else {
                    title.setSelected(false);
                    title.getmTextView().setTextColor(mContext.getResources().getColor(R.color.secondary_text_color));
                }
            }
        }
    }

    /**
     * Called by PagerTitle$1 after a tap; does nothing when no listener is set.
     */
    final void notifyTitleSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7963, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7963, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (mTitleSelectedListener != null) {
            mTitleSelectedListener.onTitleSelected(position);
        }
    }

    /**
     * 事件监听，点击某个标签item执行操作
     */
    private OnClickListener mOnClickListener = new PagerTitle$1(this);

    /**
     * Creates a tab with 12dp text and the shared click listener. That listener is a field
     * initializer, so it is set during construction, before setTitle can reach this method.
     */
    private DotTextView createDotTextView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7964, new Class[0], DotTextView.class)) {
            return (DotTextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7964, new Class[0], DotTextView.class);
        }
        DotTextView dotTextView = new DotTextView(mContext);
        dotTextView.getmTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        dotTextView.setOnClickListener(mOnClickListener);
        return dotTextView;
    }

    /**
     * Returns the tab at position, or null when position is outside the built tabs, which includes
     * any call before setTitle.
     */
    public DotTextView getCurrentTab(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7965, new Class[]{Integer.TYPE}, DotTextView.class)) {
            return (DotTextView) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7965, new Class[]{Integer.TYPE}, DotTextView.class);
        }
        if (position >= 0 && position < mTitleViews.size()) {
            return mTitleViews.get(position);
        } else {
            return null;
        }
    }
}
