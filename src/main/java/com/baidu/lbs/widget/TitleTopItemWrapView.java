/*
 * Builds a horizontal row of equal-width titles from a string array, tracks which one is selected
 * and reports changes to an optional listener. setTitle rebuilds the row through buildPagerTitle.
 * A click reads the index stored in the title's tag and goes through setCurPage, which re-marks
 * the selected view with refreshSelectedView and then calls notifyTitleSelected. Text size and
 * bold state are kept in fields and applied both to existing views and to views built later, so
 * they may be set before or after setTitle. Each method body runs only when PatchProxy.isSupport
 * returns false; otherwise PatchProxy.accessDispatch handles the call.
 */
package com.baidu.lbs.widget;

import com.baidu.lbs.xinlingshou.widget.TitleTopItemView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class TitleTopItemWrapView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = TitleTopItemWrapView.class.getName();
    private Context mContext;
    /**
     * Title views in creation order; a view's place in this list can differ from its tag index
     * when some titles were null, so selection always compares tags, not list positions.
     */
    private List<TitleTopItemView> mTitleViews = new ArrayList();
    private LinearLayout mWrapperView;
    private TitleTopItemWrapView$OnTitleSelectedListener mTitleSelectedListener;
    private int mTextSize;
    /**
     * Index into mTitles, not into mTitleViews; starting at 0 means the first title is shown
     * selected after the first build, without any listener call.
     */
    private int mCurPage = 0;
    private String[] mTitles;
    private boolean mIsBold = false;
    /**
     * Shared by every title view; only Integer tags are acted on. Clicking the title that is
     * already selected changes nothing, because setCurPage returns early when the index is
     * unchanged.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7386, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7386, new Class[]{View.class}, Void.TYPE);
            } else {
                Object tag = v.getTag();
                if (tag instanceof Integer) {
                    int pos = (Integer)tag;
                    TitleTopItemWrapView.this.setCurPage(pos);
                }

            }
        }
    };

    public TitleTopItemWrapView(Context context) {
        super(context);
        this.mContext = context;
        this.init();
    }

    public TitleTopItemWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.init();
    }

    public void setOnTitleSelectedListener(TitleTopItemWrapView$OnTitleSelectedListener listener) {
        this.mTitleSelectedListener = listener;
    }

    public void setTitle(String[] titles) {
        if (PatchProxy.isSupport(new Object[]{titles}, this, changeQuickRedirect, false, 7387, new Class[]{String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{titles}, this, changeQuickRedirect, false, 7387, new Class[]{String[].class}, Void.TYPE);
        } else {
            this.mTitles = titles;
            this.buildPagerTitle();
        }
    }

    /**
     * Any int is accepted without a range check; an index matching no tag leaves every title
     * unselected. The views are re-marked before the listener is told, so a listener that reads
     * the views sees the new state.
     */
    public void setCurPage(int pos) {
        if (PatchProxy.isSupport(new Object[]{pos}, this, changeQuickRedirect, false, 7388, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pos}, this, changeQuickRedirect, false, 7388, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if(this.mCurPage != pos) {
            this.mCurPage = pos;
            this.refreshSelectedView();
            this.notifyTitleSelected(this.mCurPage);
        }
    }

    public int getCurPage() {
        return this.mCurPage;
    }

    public void setTextSize(int size) {
        if (PatchProxy.isSupport(new Object[]{size}, this, changeQuickRedirect, false, 7389, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{size}, this, changeQuickRedirect, false, 7389, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Stored first so titles created later by buildPagerTitle get the same size.
            this.mTextSize = size;

            for(int i = 0; i < this.mTitleViews.size(); ++i) {
                TitleTopItemView item = (TitleTopItemView)this.mTitleViews.get(i);
                if(item != null) {
                    item.setTextSize(this.mTextSize);
                }
            }

        }
    }

    public void setTextBold(boolean bold) {
        if (PatchProxy.isSupport(new Object[]{new Byte(bold ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7390, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(bold ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7390, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.mIsBold = bold;

            for(int i = 0; i < this.mTitleViews.size(); ++i) {
                TitleTopItemView item = (TitleTopItemView)this.mTitleViews.get(i);
                if(item != null) {
                    item.setTextBold(bold);
                }
            }

        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7391, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7391, new Class[0], Void.TYPE);
        } else {
            this.setBackgroundColor(this.getResources().getColor(2131558671));
            // The default size is a pixel dimension read from resources; setTextSize replaces it.
            this.mTextSize = this.mContext.getResources().getDimensionPixelSize(2131296549);
            this.mWrapperView = new LinearLayout(this.mContext);
            this.mWrapperView.setOrientation(LinearLayout.HORIZONTAL);
            android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The row is added before the divider, so the divider, as the later RelativeLayout
            // child, is drawn over it.
            this.addView(this.mWrapperView, params);
            View dividerView = new View(this.mContext);
            dividerView.setBackgroundColor(this.mContext.getResources().getColor(2131558511));
            params = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM, which keeps the one-pixel-high
            // divider along the bottom edge.
            params.addRule(12);
            this.addView(dividerView, params);
        }
    }

    private void buildPagerTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7392, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7392, new Class[0], Void.TYPE);
        } else if(this.mTitles != null && this.mTitles.length != 0) {
            LinearLayout.LayoutParams lp = null;
            // Clearing both the list and the row keeps them in step; repeated setTitle calls would
            // otherwise stack titles.
            this.mTitleViews.clear();
            this.mWrapperView.removeAllViews();

            for(int i = 0; i < this.mTitles.length; ++i) {
                // Null entries get no view, yet the array index i is still the tag, so positions
                // stay tied to the array: for {"A", null, "C"} two views are built, tagged 0 and
                // 2, and clicking C selects page 2.
                if(this.mTitles[i] != null) {
                    TitleTopItemView view = new TitleTopItemView(this.mContext);
                    view.setTextSize(this.mTextSize);
                    view.setTextBold(this.mIsBold);
                    view.setOnClickListener(this.mOnClickListener);
                    view.setText(this.mTitles[i]);
                    view.setTag(Integer.valueOf(i));
                    // Zero width with weight 1 gives every title an equal share, e.g. three titles
                    // in a 360 px row get 120 px each.
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.weight = 1.0F;
                    this.mWrapperView.addView(view, lp);
                    this.mTitleViews.add(view);
                }
            }

            // mCurPage survives a rebuild, so the title at the previous index is selected again.
            this.refreshSelectedView();
        }
    }

    private void refreshSelectedView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7393, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7393, new Class[0], Void.TYPE);
        } else {
            for(int i = 0; i < this.mTitleViews.size(); ++i) {
                TitleTopItemView view = (TitleTopItemView)this.mTitleViews.get(i);
                Object tag = view.getTag();
                if(tag instanceof Integer) {
                    int pos = ((Integer)tag).intValue();
                    // Tags are unique within one build, so at most one view ends up selected.
                    view.setSelected(this.mCurPage == pos);
                }
            }

        }
    }

    private void notifyTitleSelected(int curPage) {
        if (PatchProxy.isSupport(new Object[]{curPage}, this, changeQuickRedirect, false, 7394, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{curPage}, this, changeQuickRedirect, false, 7394, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // With no listener set, a selection change is only visual.
            if(this.mTitleSelectedListener != null) {
                this.mTitleSelectedListener.onTitleSelected(curPage);
            }

        }
    }
}
