/*
 * Builds a bottom popup list whose rows come from a data list. The constructor inflates
 * popwindow_list (title, list wrapper, cancel button) into a PopupWindow. setData stores the data,
 * and createListView builds one row per element by reflectively creating the first type argument V
 * with a Context constructor and calling its createView, with 1-pixel dividers around the rows. A
 * row click goes first to the abstract onItemClick, then to each registered
 * OnListItemClickListener with the cached row view. show dims the host activity window to alpha
 * 0.5, and the dismiss listener sets it back to 1.
 */
package com.baidu.lbs.xinlingshou.widget.popwindow.poplist;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 支持设置ItemView的PopupWindow列表窗口
 *
 * Item View实体类需要实现{@link ItemPopListViewContract} 用于实例化item View
 * 第一个参数填item view, 第二个参数填该item绑定的数据
 * 如 SingleTextView implements ItemPopListViewContract<String>
 **/
public abstract class PopWindowList<V extends ItemPopListViewContract<M>, M> {
    private static transient IpChange $ipChange;

    /**
     * Filled by addOnItemClickListener and read on every row click; created only in
     * initPopWindowView, so it stays null after the no-argument constructor.
     */
    private List<OnListItemClickListener> mListeners;
    private PopupWindow mPopWindow;
    private Context mContext;
    /**
     * Default anchor used by show(); the other show overload takes its own anchor.
     */
    private View mAnchor;

    protected View mContentView;
    protected TextView mTvTitle;
    protected LinearLayout mLlListWrapper;
    protected TextView mTvCancel;

    /**
     * Row views in data order, so the index equals the data position; replaced by setData and read
     * by getView(int).
     */
    protected List<View> mViewList;
    /**
     * The list given to setData, held by reference; getData returns the same object.
     */
    protected List<M> mDataList;

    /**
     * Leaves the window, views and listener list unset; show and dismiss then return early because
     * mPopWindow is null.
     */
    protected PopWindowList() {

    }

    /**
     * 构造函数
     * 使用此构造函数，子类不需要重写{@link #getView()}
     *
     * @param context
     * @param anchor
     */
    public PopWindowList(Context context, View anchor) {
        // The context is also used to dim its window and to build dividers, so it must be an
        // Activity (see backGroundAlpha).
        mContext = context;
        mAnchor = anchor;
        initPopWindowView();
    }

    /**
     * 初始化PopWindow View
     */
    private void initPopWindowView() {
        if (AndroidInstantRuntime.support($ipChange, "-1282843510")) {
            $ipChange.ipc$dispatch("-1282843510", new Object[]{this});
            return;
        }
        mContentView = View.inflate(mContext, R.layout.popwindow_list, null);
        mTvTitle = mContentView.findViewById(R.id.tv_pop_title);
        mLlListWrapper = mContentView.findViewById(R.id.ll_list_wrapper);
        mTvCancel = mContentView.findViewById(R.id.tv_btn_cancel);

        // Full width, with height wrapping the inflated content.
        mPopWindow = new PopupWindow(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setContentView(mContentView);

        // ARGB background with alpha 0x7F over black; together with focusable and
        // outside-touchable it lets a touch outside close the window.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x7F000000));
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                if (AndroidInstantRuntime.support($ipChange, "-1025169266")) {
                    $ipChange.ipc$dispatch("-1025169266", new Object[]{this, view});
                    return;
                }
                dismiss();
            }
        });
        // Runs on each dismissal, whether it comes from the cancel button, an outside touch or
        // dismiss(), and restores full window alpha.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onDismiss() {
                if (AndroidInstantRuntime.support($ipChange, "-470123005")) {
                    $ipChange.ipc$dispatch("-470123005", new Object[]{this});
                    return;
                }
                backGroundAlpha(mContext, 1f);
            }
        });

        mListeners = new ArrayList<>();
    }

    /**
     * 显示PopWindow
     */
    public void show() {
        if (AndroidInstantRuntime.support($ipChange, "908731373")) {
            $ipChange.ipc$dispatch("908731373", new Object[]{this});
            return;
        }
        if (mPopWindow == null) {
            return;
        }

        // Dismiss first: if the window was already open, its dismiss listener resets alpha to 1,
        // so dimming to 0.5 must come after it.
        dismiss();
        backGroundAlpha(mContext, 0.5f);
        // Placed at the bottom centre of the anchor's window with no offset.
        mPopWindow.showAtLocation(mAnchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 显示PopWindow
     *
     * @param anchor
     * @param gravity
     * @param x
     * @param y
     */
    public void show(View anchor, int gravity, int x, int y) {
        if (AndroidInstantRuntime.support($ipChange, "2110562494")) {
            $ipChange.ipc$dispatch("2110562494", new Object[]{this, anchor, gravity, x, y});
            return;
        }
        if (mPopWindow == null) {
            return;
        }

        dismiss();
        backGroundAlpha(mContext, 0.5f);
        mPopWindow.showAtLocation(anchor, gravity, x, y);
    }

    /**
     * 隐藏窗口
     */
    public void dismiss() {
        if (AndroidInstantRuntime.support($ipChange, "2004058102")) {
            $ipChange.ipc$dispatch("2004058102", new Object[]{this});
            return;
        }
        if (mPopWindow == null) {
            return;
        }
        mPopWindow.dismiss();
    }


    /**
     * 点击item回调
     */
    public abstract void onItemClick(int position);

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        if (AndroidInstantRuntime.support($ipChange, "-528053378")) {
            $ipChange.ipc$dispatch("-528053378", new Object[]{this, title});
            return;
        }
        mTvTitle.setText(title);
    }

    /**
     * 初始化列表Item数据
     *
     * @param dataList
     */
    public void setData(List<M> dataList) {
        if (AndroidInstantRuntime.support($ipChange, "1490296069")) {
            $ipChange.ipc$dispatch("1490296069", new Object[]{this, dataList});
            return;
        }
        // Each call starts a new view cache, then createListView clears the wrapper and rebuilds
        // every row.
        mDataList = dataList;
        mViewList = new ArrayList<>();
        createListView();
    }


    public List<M> getData() {
        return AndroidInstantRuntime.support($ipChange, "471880615")
                ? (List<M>) $ipChange.ipc$dispatch("471880615", new Object[]{this})
                : mDataList;
    }

    /**
     * 设置item点击事件
     *
     * @param listener
     */
    public void addOnItemClickListener(OnListItemClickListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "876322573")) {
            $ipChange.ipc$dispatch("876322573", new Object[]{this, listener});
            return;
        }
        // No duplicate check: a listener added twice is called twice per click.
        mListeners.add(listener);
    }

    public TextView getTitleView() {
        return AndroidInstantRuntime.support($ipChange, "-124689737")
                ? (TextView) $ipChange.ipc$dispatch("-124689737", new Object[]{this})
                : mTvTitle;
    }

    public TextView getCancelView() {
        return AndroidInstantRuntime.support($ipChange, "1500494239")
                ? (TextView) $ipChange.ipc$dispatch("1500494239", new Object[]{this})
                : mTvCancel;
    }

    /**
     * 创建列表
     */
    protected void createListView() {
        if (AndroidInstantRuntime.support($ipChange, "672217067")) {
            $ipChange.ipc$dispatch("672217067", new Object[]{this});
            return;
        }
        // With null or empty data the wrapper and the view cache are cleared, and nothing is added.
        if (mDataList == null || mDataList.size() == 0) {
            if (mLlListWrapper != null) {
                mLlListWrapper.removeAllViews();
            }
            if (mViewList != null) {
                mViewList.clear();
            }
            return;
        }
        mLlListWrapper.removeAllViews();
        mViewList.clear();
        // A divider goes before the first row and after every row, so n items give n+1 dividers.
        // Example with 3 items: divider, row 0, divider, row 1, divider, row 2, divider, which is
        // 7 children.
        for (int i = 0; i < mDataList.size(); i++) {
            if (i == 0) {
                addSeparate();
            }
            View itemView = getItem(i);
            // A null row adds nothing, but its trailing divider is still added.
            if (itemView != null) {
                mLlListWrapper.addView(itemView);
            }
            addSeparate();
        }
    }

    /**
     * 获取item View
     *
     * @param position
     * @return
     */
    protected View getItem(int position) {
        if (AndroidInstantRuntime.support($ipChange, "-936220530")) {
            return (View) $ipChange.ipc$dispatch("-936220530", new Object[]{this, position});
        }
        // Out-of-range positions add nothing to mViewList and return null.
        if (position < 0 || position >= mDataList.size()) {
            return null;
        }
        // Each call creates a new V through getView() and a fresh view whose click listener
        // captures this position. The view is appended to mViewList, so cache index and position
        // line up when rows are built in order by createListView.
        View view = getView().createView(mDataList.get(position));
        view.setOnClickListener(new OnItemClickListener(position));
        mViewList.add(view);
        return view;
    }

    public View getView(int pos) {
        if (AndroidInstantRuntime.support($ipChange, "404246176")) {
            return (View) $ipChange.ipc$dispatch("404246176", new Object[]{this, pos});
        }
        // Reads the cache only; returns null for a position with no built view.
        if (pos < 0 || pos >= mViewList.size()) {
            return null;
        }

        return mViewList.get(pos);
    }

    /**
     * 创建分割线
     */
    protected void addSeparate() {
        if (AndroidInstantRuntime.support($ipChange, "-2138779684")) {
            $ipChange.ipc$dispatch("-2138779684", new Object[]{this});
            return;
        }
        View view = new View(mContext);
        // LayoutParams sizes are in pixels, so the divider is one pixel thick at any density.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(lp);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.common_item_divider));
        mLlListWrapper.addView(view);
    }

    /**
     * 背景透明度设置
     *
     * @param context
     * @param alpha
     */
    protected void backGroundAlpha(Context context, float alpha) {
        if (AndroidInstantRuntime.support($ipChange, "4275720")) {
            $ipChange.ipc$dispatch("4275720", new Object[]{this, context, alpha});
            return;
        }
        // The cast needs an Activity; any other Context throws ClassCastException.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha applies to the whole activity window: 0.5 while the popup shows, 1 after
        // dismissal.
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 泛型获取反射class
     *
     * @param i
     * @return
     */
    private Class getGenericClass(int i) {
        if (AndroidInstantRuntime.support($ipChange, "380410055")) {
            return (Class) $ipChange.ipc$dispatch("380410055", new Object[]{this, i});
        }
        try {
            // Reads the type arguments of the runtime class's direct superclass. Example: new
            // PopWindowList<SingleTextView, String>(ctx, anchor) {...} gives [SingleTextView,
            // String], and index 0 is SingleTextView. A superclass without type arguments, or a
            // type-variable argument, throws; the exception is printed and null is returned.
            Type t = getClass().getGenericSuperclass();
            ParameterizedType parameterizedType = (ParameterizedType) t;
            Type[] args = parameterizedType.getActualTypeArguments();
            return (Class) args[i];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取item view
     *
     * @return
     */
    protected V getView() {
        if (AndroidInstantRuntime.support($ipChange, "-684008271")) {
            return (V) $ipChange.ipc$dispatch("-684008271", new Object[]{this});
        }
        Class genericClass = getGenericClass(0);
        Constructor constructor = null;
        V result = null;
        try {
            // V needs a public constructor taking a Context; if the class is null or has no such
            // constructor, the exception is printed and null is returned.
            constructor = genericClass.getConstructor(Context.class);
            result = (V) constructor.newInstance(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public class OnItemClickListener implements View.OnClickListener {
        private static transient IpChange $ipChange;

        /**
         * Fixed when the row is built, so the listener reports that row's index from
         * createListView.
         */
        private int position;

        public OnItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (AndroidInstantRuntime.support($ipChange, "-1305992875")) {
                $ipChange.ipc$dispatch("-1305992875", new Object[]{this, view});
                return;
            }
            // The subclass callback runs before any registered listener.
            PopWindowList.this.onItemClick(position);
            if (mListeners != null && mListeners.size() > 0) {
                for (OnListItemClickListener listener : mListeners) {
                    // Listeners run in the order they were added and receive the cached row view
                    // for this position, or null if the cache has no entry there.
                    listener.onItemClick(position, getView(position));
                }
            }
        }
    }

    /**
     * Row click callback; view is the row taken from the cache.
     */
    public interface OnListItemClickListener {
        /**
         * 点击回调
         *
         * @param position
         */
        void onItemClick(int position, View view);
    }

}
