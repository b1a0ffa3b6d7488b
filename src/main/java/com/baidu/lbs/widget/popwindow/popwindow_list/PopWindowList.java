/*
 * Shows a full-width popup at the bottom of an activity, holding a title, a vertical list of rows
 * built from a data list, and a cancel button, and dims the activity window while it is open.
 * setData stores the items and rebuilds the list. For each item, a new instance of the row-builder
 * type V creates the row view; V is found by reflection from the subclass's type arguments. Each
 * row view gets a click handler and is cached by position. A row click goes first to the abstract
 * onItemClick and then to each registered OnListItemClickListener, which also receives the cached
 * view. The two-argument constructor must run before setData, show or listener registration,
 * because it creates the views, the popup and the listener list.
 */
package com.baidu.lbs.widget.popwindow.popwindow_list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must extend this class directly with concrete type arguments, as in OrderList extends
 * PopWindowList<OrderRow, Order>, because getView() reads V from the generic superclass at
 * runtime.
 */
public abstract class PopWindowList<V extends ItemPopListViewContract<M>, M> {

    /**
     * Shared by the PatchProxy guards of this class's own methods: when PatchProxy.isSupport
     * returns true, the call goes to PatchProxy.accessDispatch and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnListItemClickListener {

        /**
         * Receives the clicked position and the cached row view for it, taken from
         * getView(position).
         */
        void onItemClick(int position, View view);
    }

    /**
     * Called for a row click before any registered OnListItemClickListener.
     */
    public abstract void onItemClick(int position);

    /**
     * getItem attaches one of these to each row. The owner and position are fixed when the row is
     * built, so a click reports the index the row had at creation.
     */
    public static class OnItemClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int position;
        final PopWindowList owner;

        public OnItemClickListener(PopWindowList popWindowList, int itemPos) {
            owner = popWindowList;
            position = itemPos;
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 7133, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 7133, new Class[]{View.class}, Void.TYPE);
                return;
            }
            owner.onItemClick(position);
            // mListeners is null after the no-argument constructor, so the loop is skipped in that
            // case.
            if (owner.mListeners != null && owner.mListeners.size() > 0) {
                // owner is a raw PopWindowList, so the elements come back as Object and must be
                // cast.
                for (Object listener : owner.mListeners) {
                    ((OnListItemClickListener) listener).onItemClick(position, owner.getView(position));
                }
            }
        }
    }

    Context mContext;
    /**
     * Used only by the no-argument show(); the other overload takes its own anchor.
     */
    private View mAnchor;
    protected TextView mTvTitle, mTvCancel;
    protected View mContentView;
    protected LinearLayout mLlListWrapper;
    private PopupWindow mPopWindow;
    protected List<M> mDataList;
    /**
     * createListView fills this in data order, so index i holds the view for item i of mDataList.
     */
    protected List<View> mViewList;
    List<OnListItemClickListener> mListeners;

    /**
     * Leaves the context, views, popup and listener list null; show and dismiss then do nothing,
     * because they check mPopWindow.
     */
    public PopWindowList() {

    }

    public PopWindowList(Context context, View anchor) {
        mContext = context;
        mAnchor = anchor;
        initPopWindowView();
    }

    @SuppressLint("InflateParams")
    private void initPopWindowView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7134, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7134, new Class[0], Void.TYPE);
        } else {
            // Inflates the layout by resource id with no parent and looks up the three children
            // kept in mTvTitle, mLlListWrapper and mTvCancel.
            mContentView = View.inflate(mContext, 2130903535, null);
            mTvTitle = (TextView) mContentView.findViewById(2131691283);
            mLlListWrapper = (LinearLayout) mContentView.findViewById(2131691284);
            mTvCancel = (TextView) mContentView.findViewById(2131691285);
            // Full screen width, with the height fitted to the content.
            mPopWindow = new PopupWindow(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            mPopWindow.setContentView(mContentView);
            mPopWindow.setBackgroundDrawable(new ColorDrawable(0x7f000000));
            // Being focusable and outside-touchable, with a background set, lets a touch outside
            // the window or the back key dismiss it.
            mPopWindow.setFocusable(true);
            mPopWindow.setOutsideTouchable(true);
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7131, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7131, new Class[]{View.class}, Void.TYPE);
                    } else {
                        dismiss();
                    }
                }
            });

            mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7132, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7132, new Class[0], Void.TYPE);
                    } else {
                        // Every dismissal, whether by the cancel button, an outside touch or
                        // dismiss(), sets the activity window alpha back to 1.
                        backGroundAlpha(mContext, 1);
                    }
                }
            });
            mListeners = new ArrayList<>();
        }
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7135, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7135, new Class[0], Void.TYPE);
        } else {
            if (mPopWindow != null) {
                // Closing a window already on screen first lets its dismiss listener reset the
                // alpha to 1, so the 0.5 dim set next is not undone.
                dismiss();
                backGroundAlpha(mContext, 0.5f);
                // Placed at the bottom edge, centered horizontally, with no offset; the anchor
                // view supplies the window token.
                mPopWindow.showAtLocation(mAnchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * Same steps as show(), but with an anchor and placement chosen by the caller; mAnchor is left
     * unchanged.
     */
    public void show(View anchor, int gravity, int xoff, int yoff) {
        if (PatchProxy.isSupport(new Object[]{anchor, new Integer(gravity), new Integer(xoff), new Integer(yoff)}, this, changeQuickRedirect, false, 7136, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{anchor, new Integer(gravity), new Integer(xoff), new Integer(yoff)}, this, changeQuickRedirect, false, 7136, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            if (mPopWindow != null) {
                dismiss();
                backGroundAlpha(mContext, 0.5f);
                mPopWindow.showAtLocation(anchor, gravity, xoff, yoff);
            }
        }
    }

    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7137, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7137, new Class[0], Void.TYPE);
        } else {
            if (mPopWindow != null) {
                mPopWindow.dismiss();
            }
        }
    }

    public void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 7138, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 7138, new Class[]{String.class}, Void.TYPE);
        } else {
            mTvTitle.setText(title);
        }
    }

    public void setData(List<M> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 7139, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 7139, new Class[]{List.class}, Void.TYPE);
        } else {
            // Keeps the caller's list itself and starts a fresh view cache before rebuilding, so
            // views built from earlier data are dropped.
            mDataList = data;
            mViewList = new ArrayList<>();
            createListView();
        }
    }

    public List<M> getData() {
        return mDataList;
    }

    public void addOnItemClickListener(PopWindowList.OnListItemClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 7140, new Class[]{PopWindowList.OnListItemClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 7140, new Class[]{PopWindowList.OnListItemClickListener.class}, Void.TYPE);
        } else {
            // Listeners are called in the order they were added, and duplicates are not filtered,
            // so a listener added twice runs twice per click.
            mListeners.add(listener);
        }
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public TextView getCancelView() {
        return mTvCancel;
    }

    @SuppressLint("InflateParams")
    public void createListView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7141, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7141, new Class[0], Void.TYPE);
        } else {
            // With null or empty data the wrapper and the view cache are cleared, and the method
            // returns.
            if (mDataList == null || mDataList.size() == 0) {
                if (mLlListWrapper != null) {
                    mLlListWrapper.removeAllViews();
                }
                if (mViewList != null) {
                    mViewList.clear();
                }
                return;
            }
            // Past the empty check, mLlListWrapper and mViewList must exist, which holds after the
            // two-argument constructor and setData.
            mLlListWrapper.removeAllViews();
            mViewList.clear();
            for (int pos = 0; pos < mDataList.size(); pos++) {
                // A separator goes above the first row and one after every row, so 3 items give 4
                // separators: separator, row, separator, row, separator, row, separator.
                if (pos == 0) {
                    addSeparate();
                }
                View view = getItem(pos);
                // getItem returns null only for positions out of range, which this loop never
                // passes, so every row is added.
                if (view != null) {
                    mLlListWrapper.addView(view);
                }
                addSeparate();
            }
        }
    }

    /**
     * Builds a fresh row on each call, using a new V from getView(), so one V instance is made per
     * row.
     */
    public View getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7142, new Class[]{Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7142, new Class[]{Integer.TYPE}, View.class);
        } else if (position < 0 || position >= mDataList.size()) {
            return null;
        } else {
            View convertView = getView().createView(mDataList.get(position));
            convertView.setOnClickListener(new OnItemClickListener(this, position));
            // This append is what fills the cache, so calls made outside createListView make
            // mViewList longer than the data.
            mViewList.add(convertView);
            return convertView;
        }
    }

    /**
     * Returns the cached view without building a new one, or null when the position is outside the
     * cache.
     */
    public View getView(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7143, new Class[]{Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7143, new Class[]{Integer.TYPE}, View.class);
        } else if (position < 0 || position >= mViewList.size()) {
            return null;
        } else {
            return mViewList.get(position);
        }
    }

    public void addSeparate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7144, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7144, new Class[0], Void.TYPE);
        } else {
            View separate = new View(mContext);
            // Full width and 1 pixel high, since LayoutParams sizes are in pixels.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
            separate.setLayoutParams(lp);
            separate.setBackgroundColor(mContext.getResources().getColor(2131558511));
            mLlListWrapper.addView(separate);
        }
    }

    /**
     * context must be an Activity, since it is cast to one. show passes 0.5 and the dismiss
     * listener passes 1.
     */
    public void backGroundAlpha(Context context, float bgAlpha) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(bgAlpha)}, this, changeQuickRedirect, false, 7145, new Class[]{Context.class, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Float(bgAlpha)}, this, changeQuickRedirect, false, 7145, new Class[]{Context.class, Float.TYPE}, Void.TYPE);
        } else {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = bgAlpha;
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Class getGenericClass(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 7146, new Class[]{Integer.TYPE}, Class.class)) {
            return (Class) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 7146, new Class[]{Integer.TYPE}, Class.class);
        } else {
            Class clazz = null;
            try {
                // On any failure the stack trace is printed and null is returned. Failures include
                // a superclass without type arguments or an argument that is not a plain Class.
                clazz = (Class) ((ParameterizedType) getClass().getGenericSuperclass())
                    .getActualTypeArguments()[index];
            } catch (Exception e) {
                e.printStackTrace();
            }
            return clazz;
        }
    }

    @SuppressWarnings("unchecked")
    public V getView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7147, new Class[0], ItemPopListViewContract.class)) {
            return (V) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7147, new Class[0], ItemPopListViewContract.class);
        } else {
            V v = null;
            Class clazz = getGenericClass(0);
            try {
                v = (V) clazz.getConstructor(Context.class).newInstance(mContext);
            } catch (Exception e) {
                // On a reflection failure the stack trace is printed and null is returned.
                e.printStackTrace();
            }
            return v;
        }
    }

}
