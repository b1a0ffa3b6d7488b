/*
 * Stacks a DragSortListView with empty, error and loading views in one RelativeLayout and switches
 * their visibility to show the list's state. init adds the list first and the overlays after it,
 * so the overlays draw above the list. The list itself is never hidden; showing it means hiding
 * the empty and error views. hideLoading and refresh are separate calls, so after a load both must
 * run for the loading view to go and the right overlay to appear.
 */
package com.baidu.lbs.uilib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mobeta.android.dslv.DragSortListView;

/**
 * 封装了mobeta dslv，增加了 loading、empty、error操作
 */
public class LoadingDragSortListView extends RelativeLayout {

    /**
     * Kept because the create methods and createTextView run from init during construction and
     * need a context.
     */
    protected Context mContext;
    private DragSortListView mListView;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;

    /**
     * The same attributes go to the inner DragSortListView, so its XML attributes can be set on
     * this view.
     */
    public LoadingDragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public LoadingDragSortListView(Context context) {
        super(context);
        mContext = context;
        init(null);
    }

    /**
     * The three create methods are public and are called from init while the constructor runs, so
     * an override executes before any field initializer of the subclass.
     */
    public View createLoadingView() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,371,new Class[0],View.class)){
            return (View)PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,371,new Class[0],View.class);
        } else {
            TextView loadingView = createTextView();
            loadingView.setText("loading");
            return loadingView;
        }
    }

    public View createEmptyView() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,372,new Class[0],View.class)){
            return (View)PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,372,new Class[0],View.class);
        } else {
            TextView emptyView = createTextView();
            emptyView.setText("empty");
            return emptyView;
        }
    }

    public View createErrorView() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,373,new Class[0],View.class)){
            return (View)PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,373,new Class[0],View.class);
        } else {
            TextView errorView = createTextView();
            errorView.setText("error");
            return errorView;
        }
    }

    public DragSortListView getListView() {
        return mListView;
    }

    /**
     * Also hides the empty and error views, leaving the list visible under the centered loading
     * view.
     */
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,374,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,374,new Class[0],Void.TYPE);
        } else {
            mLoadingView.setVisibility(View.VISIBLE);
            showListView();
        }
    }

    /**
     * INVISIBLE keeps the loading view's space. The empty or error view is not restored here.
     */
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,375,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,375,new Class[0],Void.TYPE);
        } else {
            mLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Decides from the current adapter. With no real rows, the error view shows if isError is true
     * and the empty view shows otherwise; with rows, both overlays are hidden. The loading view is
     * left as it is.
     */
    public void refresh(boolean isError) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isError ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,376,new Class[]{Boolean.TYPE},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Byte(isError ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,376,new Class[]{Boolean.TYPE},Void.TYPE);
        } else if (getListItemCount() == 0) {
            if (isError) {
                showErrorView();
            } else {
                showEmptyView();
            }
        } else {
            showListView();
        }
    }

    private void init(AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{attrs},this,changeQuickRedirect,false,377,new Class[]{AttributeSet.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{attrs},this,changeQuickRedirect,false,377,new Class[]{AttributeSet.class},Void.TYPE);
        } else {
            mListView = new DragSortListView(mContext,attrs);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // The order of addView sets the drawing order: the list at the bottom, then empty,
            // then error, with loading on top.
            addView(mListView, params1);

            mEmptyView = createEmptyView();
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            addView(mEmptyView, params2);

            mErrorView = createErrorView();
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            addView(mErrorView, params3);

            // Only the loading view wraps its content and sits in the center; the empty and error
            // views fill the whole area, like the list.
            mLoadingView = createLoadingView();
            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params5.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mLoadingView, params5);
            // Starts with only the list showing, since every view added above is visible by
            // default.
            showListView();
            hideLoading();
        }
    }

    private int getListItemCount() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,378,new Class[0],Integer.TYPE)){
            return ((Integer)PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,378,new Class[0],Integer.TYPE)).intValue();
        } else {
            ListAdapter adapter = mListView.getAdapter();
            if (adapter != null) {
                // When the list has header or footer views, its adapter counts them too, so they
                // are subtracted. Example: 5 entries with 2 headers and 1 footer give 2 rows. A
                // missing adapter counts as 0.
                return adapter.getCount() - mListView.getHeaderViewsCount() - mListView.getFooterViewsCount();
            }
            return 0;
        }
    }

    private void showListView() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,379,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,379,new Class[0],Void.TYPE);
        } else {
            mEmptyView.setVisibility(View.INVISIBLE);
            mErrorView.setVisibility(View.INVISIBLE);
        }
    }

    private void showEmptyView() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,380,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,380,new Class[0],Void.TYPE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mErrorView.setVisibility(View.INVISIBLE);
        }
    }

    private void showErrorView() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,381,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,381,new Class[0],Void.TYPE);
        } else {
            mEmptyView.setVisibility(View.INVISIBLE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives the three default overlays a shared look: opaque gray centered text at 54 raw pixels,
     * so the size is not scaled by screen density or font settings.
     */
    private TextView createTextView() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,382,new Class[0],TextView.class)){
            return (TextView)PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,382,new Class[0],TextView.class);
        }else {
            TextView tv = new TextView(mContext);
            tv.setTextColor(0xFF999999);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54);
            tv.setGravity(Gravity.CENTER);
            return tv;
        }

    }
    
    /**
     * Robust hook read by every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
