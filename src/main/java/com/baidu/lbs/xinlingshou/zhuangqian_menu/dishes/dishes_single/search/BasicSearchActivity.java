/*
 * Base screen for a search page with a suggestion list and a result list under a search title bar.
 * Typing passes each non-empty text to the subclass through doSug, and an empty text clears both
 * lists. A search click or a tapped suggestion calls showLoading and then doSearch. The subclass
 * feeds data back through showSug, showResult, appendResult, showEmpty, showError and hideLoading,
 * which switch the visible list and the result list's net state. The result row view is built by
 * reflection from the third generic argument of the concrete subclass. Each method first asks
 * PatchProxy whether a replacement is routed through changeQuickRedirect; if so, the replacement
 * runs and the body below is skipped.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.net.callback.JsonFullCallback;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.widget.net.status.BasicNetView;
import com.baidu.lbs.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.widget.recyclerview.PullableRecyclerView;
import com.baidu.lbs.widget.recyclerview.PullToRefreshRecyclerView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.data.SugInfo;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.view.SearchTitleBar;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.view.SearchTitleBar.OnSearchClick;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.view.SearchTitleBar.OnTextChangeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * A concrete subclass must extend this class directly, with class types as its type arguments,
 * because getConverView reads the third argument, V, from getGenericSuperclass. V needs a public
 * constructor taking a Context, since Class.getConstructor only finds public ones. E is the item
 * type shown in the result list.
 */
public abstract class BasicSearchActivity<D, E, V extends View> extends BaseActivity {
    /**
     * Hook read by every PatchProxy check in this class, including those in its anonymous inner
     * classes; while it routes nothing, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 错误视图
     */
    protected BasicNetView errorView;
    /**
     * 空视图
     */
    protected BasicNetView emptyView;

    /**
     * Suggestion response handler. It hands the name field of the SugInfo to showSug, and a null
     * SugInfo is passed on as a null list.
     */
    protected NetCallback<SugInfo> sugCallBack = new NetCallback<SugInfo>() {

        @Override
        public void onRequestSuccess(int resultCode, String message, SugInfo data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(resultCode), message, data}, this, changeQuickRedirect, false, 8644, new Class[]{Integer.TYPE, String.class, SugInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(resultCode), message, data}, this, changeQuickRedirect, false, 8644, new Class[]{Integer.TYPE, String.class, SugInfo.class}, Void.TYPE);
                return;
            }
            showSug(data != null ? data.name : null);
        }
    };
    /**
     * 搜索头部搜索栏
     */
    protected SearchTitleBar searchTitleBar;
    /**
     * 联想词列表
     */
    protected RecyclerView sugRecyclerView;
    /**
     * 搜索结果列表
     */
    public PullToRefreshRecyclerView resultRecyclerView;
    /**
     * 联想词列表adapter
     */
    protected ComRecyclerViewAdapter<String> sugAdapter;
    /**
     * 搜索结果列表adapter
     */
    protected ComRecyclerViewAdapter<E> resultAdatper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8645, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8645, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up the title bar and both lists
        // by id in it.
        setContentView(R.layout.basic_search_layout);
        init();
    }

    /**
     * Looks up the views first, because the three setup calls that follow use those fields; the
     * result adapter is created in initResultRecycler, so no display method may run before
     * onCreate.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8646, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8646, new Class[0], Void.TYPE);
            return;
        }
        searchTitleBar = (SearchTitleBar) findViewById(R.id.title_bar_layout);
        sugRecyclerView = (RecyclerView) findViewById(R.id.sug_recyclerview);
        resultRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.result_recyclerview);
        initSearchTitleBar();
        initSugRecycler();
        initResultRecycler();
    }

    /**
     * Called with the chosen key after showLoading, from a search click, a tapped suggestion,
     * reSearch or reSearchNotClearCache. The display methods that answer it are showResult,
     * appendResult, showEmpty and showError.
     */
    public abstract void doSearch(String keyWord);

    /**
     * Called on every text change whose text is not empty, with no loading state shown; the answer
     * is shown through showSug.
     */
    public abstract void doSug(String keyWord);

    /**
     * Shows the suggestion list and hides the results first. An empty list then hides the
     * suggestions as well, so neither list is visible and the old suggestion rows stay in the
     * adapter.
     */
    public void showSug(List<String> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8647, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8647, new Class[]{List.class}, Void.TYPE);
            return;
        }
        Util.showView(sugRecyclerView);
        Util.hideView(resultRecyclerView);
        if (Utils.isListEmpty(data)) {
            Util.hideView(sugRecyclerView);
        } else {
            sugAdapter.setGroup(data);
        }
    }

    /**
     * Replaces the rows and switches the net state to content, which removes the loading view.
     * Empty input is sent to showEmpty, which also clears the old rows.
     */
    public void showResult(List<E> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8648, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8648, new Class[]{List.class}, Void.TYPE);
            return;
        }
        Util.showView(resultRecyclerView);
        Util.hideView(sugRecyclerView);
        if (Utils.isListEmpty(data)) {
            showEmpty();
        } else {
            resultAdatper.setGroup(data);
            resultRecyclerView.getPullableRecyclerView().notifyNetState(PullableRecyclerView.NET_STATE_CONTENT);
        }
    }

    /**
     * Adds rows after the current ones without touching the net state. Empty input changes no rows
     * and leaves a loading or error state in place.
     */
    public void appendResult(List<E> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 8649, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 8649, new Class[]{List.class}, Void.TYPE);
            return;
        }
        Util.showView(resultRecyclerView);
        Util.hideView(sugRecyclerView);
        if (!Utils.isListEmpty(data)) {
            resultAdatper.appendGroup(data);
        }
    }

    /**
     * Same as showLoading(true): old result rows are dropped before the loading state is shown.
     */
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8650, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8650, new Class[0], Void.TYPE);
        } else {
            showLoading(true);
        }
    }

    /**
     * With true the adapter is emptied first, so stale rows never show under the loading view;
     * with false, as used by reSearchNotClearCache, the current rows are kept.
     */
    public void showLoading(boolean showLoading) {
        if (PatchProxy.isSupport(new Object[]{new Byte(showLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8651, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(showLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8651, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (showLoading) {
            resultAdatper.setGroup(new ArrayList());
        }
        Util.showView(resultRecyclerView);
        Util.hideView(sugRecyclerView);
        resultRecyclerView.getPullableRecyclerView().notifyNetState(PullableRecyclerView.NET_STATE_LOADING);
    }

    /**
     * Only switches the net state back to content; visibility and rows stay as they are.
     */
    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8652, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8652, new Class[0], Void.TYPE);
        } else {
            resultRecyclerView.getPullableRecyclerView().notifyNetState(PullableRecyclerView.NET_STATE_CONTENT);
        }
    }

    /**
     * Does not hide the suggestion list or clear rows. The retry button of the error view calls
     * reSearch, wired in initResultRecycler.
     */
    public void showError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8653, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8653, new Class[0], Void.TYPE);
            return;
        }
        Util.showView(resultRecyclerView);
        resultRecyclerView.getPullableRecyclerView().notifyNetState(PullableRecyclerView.NET_STATE_ERROR);
    }

    /**
     * Clears the rows before switching to the empty state, so the empty view is not drawn over an
     * earlier result. Like showError, it leaves the suggestion list's visibility alone.
     */
    public void showEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8654, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8654, new Class[0], Void.TYPE);
            return;
        }
        Util.showView(resultRecyclerView);
        resultAdatper.setGroup(new ArrayList());
        resultRecyclerView.getPullableRecyclerView().notifyNetState(PullableRecyclerView.NET_STATE_EMPTY);
    }

    /**
     * Runs when the search text becomes empty: both lists are hidden and both adapters emptied, so
     * the next search starts from nothing.
     */
    public void clearSearch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8655, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8655, new Class[0], Void.TYPE);
            return;
        }
        Util.hideView(resultRecyclerView);
        Util.hideView(sugRecyclerView);
        sugAdapter.setGroup(new ArrayList());
        resultAdatper.setGroup(new ArrayList());
    }

    /**
     * Repeats the search with the key now in the title bar, dropping the current rows first; the
     * error view's retry button uses this.
     */
    public void reSearch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8656, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8656, new Class[0], Void.TYPE);
            return;
        }
        showLoading();
        doSearch(searchTitleBar.getSearchKey());
    }

    /**
     * Same as reSearch but keeps the shown rows while loading, through showLoading(false).
     */
    public void reSearchNotClearCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8657, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8657, new Class[0], Void.TYPE);
            return;
        }
        showLoading(false);
        doSearch(searchTitleBar.getSearchKey());
    }

    private void initSugRecycler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8658, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8658, new Class[0], Void.TYPE);
            return;
        }
        sugAdapter = new ComRecyclerViewAdapter<String>(this, R.layout.sug_item) {
            @Override
            public void convert(ComViewHolder holder, final String s, int position, int realPosition) {
                if (PatchProxy.isSupport(new Object[]{holder, s, new Integer(position), new Integer(realPosition)}, this, changeQuickRedirect, false, 8638, new Class[]{ComViewHolder.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{holder, s, new Integer(position), new Integer(realPosition)}, this, changeQuickRedirect, false, 8638, new Class[]{ComViewHolder.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                TextView textView = (TextView) holder.getView(R.id.sug_textview);
                // Draws the suggestion with the part that matches the current search key in a
                // second colour, read from the title bar each time a row is bound.
                Utils.setHightLightText(mContext, textView, s, searchTitleBar.getSearchKey(), R.color.c_ff372c37, R.color.c_ff4ad059);
                holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8637, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8637, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        // The bar is set to the tapped word before searching, so the bar text and
                        // a later reSearch use the same key as this search.
                        searchTitleBar.setSelectSearchKey(s);
                        showLoading();
                        doSearch(s);
                    }
                });
            }
        };
        sugRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        sugRecyclerView.setAdapter(sugAdapter);
    }

    private void initResultRecycler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8659, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8659, new Class[0], Void.TYPE);
            return;
        }
        // Pull-to-refresh and load-more are both turned off, so new results only arrive through
        // the display methods.
        resultRecyclerView.setAllowRefresh(false);
        resultRecyclerView.setAllowLoad(false);
        resultRecyclerView.customizeEmptyView(getEmptyView());
        resultRecyclerView.customizeErrorView(getErrorView());
        // getErrorView caches its view, so this listener goes on the same instance installed as
        // the error view just above.
        getErrorView().setRetryOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8639, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8639, new Class[]{View.class}, Void.TYPE);
                } else {
                    reSearch();
                }
            }
        });
        // Rows are built from the view made by getConverView. A row view that implements
        // ISetViewData receives its item; any other view is left as created.
        resultAdatper = new ComRecyclerViewAdapter<E>(this, getConverView()) {
            @Override
            public void convert(ComViewHolder holder, E e, int position, int realPosition) {
                if (PatchProxy.isSupport(new Object[]{holder, e, new Integer(position), new Integer(realPosition)}, this, changeQuickRedirect, false, 8640, new Class[]{ComViewHolder.class, Object.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{holder, e, new Integer(position), new Integer(realPosition)}, this, changeQuickRedirect, false, 8640, new Class[]{ComViewHolder.class, Object.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                } else if (holder.getmConvertView() instanceof ISetViewData) {
                    ((ISetViewData) holder.getmConvertView()).setData(e);
                }
            }
        };
        resultRecyclerView.setAdapter(resultAdatper);
    }

    private void initSearchTitleBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8660, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8660, new Class[0], Void.TYPE);
            return;
        }
        searchTitleBar.setOnSearchClick(new OnSearchClick() {
            @Override
            public void onSearchClick(String searchKey) {
                if (PatchProxy.isSupport(new Object[]{searchKey}, this, changeQuickRedirect, false, 8641, new Class[]{String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{searchKey}, this, changeQuickRedirect, false, 8641, new Class[]{String.class}, Void.TYPE);
                } else if (!TextUtils.isEmpty(searchKey)) {
                    showLoading();
                    doSearch(searchKey);
                }
            }
        });
        searchTitleBar.setTextChangeListener(new OnTextChangeListener() {
            @Override
            public void onTextChange(String searchKey) {
                if (PatchProxy.isSupport(new Object[]{searchKey}, this, changeQuickRedirect, false, 8642, new Class[]{String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{searchKey}, this, changeQuickRedirect, false, 8642, new Class[]{String.class}, Void.TYPE);
                } else if (!TextUtils.isEmpty(searchKey)) {
                    doSug(searchKey);
                } else {
                    clearSearch();
                }
            }
        });
        searchTitleBar.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8643, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8643, new Class[]{View.class}, Void.TYPE);
                } else {
                    // The cancel text closes the whole screen.
                    finish();
                }
            }
        });
    }

    /**
     * Resolves the generic type argument at the given index from the concrete subclass.
     */
    private Class getConverViewClass(int index) {
        // Example: for a subclass declared as extending BasicSearchActivity<A, B, RowView>, index
        // 2 yields RowView. If the direct superclass is not parameterized, for instance for a
        // subclass of a subclass, or if the argument is itself a generic type, the cast throws,
        // the trace is printed and null is returned.
        Class c = null;
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 8661, new Class[]{Integer.TYPE}, Class.class)) {
            return (Class) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 8661, new Class[]{Integer.TYPE}, Class.class);
        }
        try {
            c = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[index];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * Creates a V through its public Context constructor, passing this activity. Any failure,
     * including a null class from getConverViewClass, is caught inside the try, printed, and leads
     * to null being returned.
     */
    private V getConverView() {
        V v = null;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8662, new Class[0], View.class)) {
            return (V) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8662, new Class[0], View.class);
        }
        Class converViewClass = getConverViewClass(2);
        try {
            v = (V) converViewClass.getConstructor(Context.class).newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    public abstract NetCallback getSearchCallBack();

    public void initCallBack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8663, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8663, new Class[0], Void.TYPE);
        } else {
            new JsonFullCallback() {
                @Override
                public void onCallFailure(Call call, IOException e) {
                }

                @Override
                public void onCallCancel(Call call) {
                }

                @Override
                public void onRequestComplete(Object resultData) {
                }
            };
        }
    }

    /**
     * Built once on first call and cached in errorView, with a tip text, an image and a retry
     * button text, and set to fill its parent.
     */
    public BasicNetView getErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8664, new Class[0], BasicNetView.class)) {
            return (BasicNetView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8664, new Class[0], BasicNetView.class);
        }
        if (errorView == null) {
            errorView = new BasicNetView.Builder().setTipText("网络不给力，请点击按钮重新加载").setDrawable(ContextCompat.getDrawable(this, R.drawable.t_shopping_bag_empty)).setButtonText("重新加载").build(this);
            errorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return errorView;
    }

    /**
     * Built once and cached like the error view, but with no button, so the empty state offers no
     * retry.
     */
    public BasicNetView getEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8665, new Class[0], BasicNetView.class)) {
            return (BasicNetView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8665, new Class[0], BasicNetView.class);
        }
        if (emptyView == null) {
            emptyView = new BasicNetView.Builder().setTipText("抱歉，无此菜品").setDrawable(ContextCompat.getDrawable(this, R.drawable.t_shopping_bag_empty)).build(this);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return emptyView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 8666, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 8666, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // A press anywhere outside the title bar hides the keyboard. The event is still passed
        // on, so the touched view reacts as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !Utils.isViewTouched(searchTitleBar, ev)) {
            searchTitleBar.dismissInputMethod();
        }
        return super.dispatchTouchEvent(ev);
    }
}
