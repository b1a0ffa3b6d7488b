package com.valravel.ebai.niceuilib.pulltorefresh.specialview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.valravel.ebai.niceuilib.pulltorefresh.NicePullable;

/**
 * The content of a NicePullToRefreshSpecialRecyclerView: the two lists with their data states, which
 * may be pulled down when refreshing is allowed and the main list is at its top, and pulled up when
 * loading is allowed and the main list is at its end.
 */
public class NicePullableSpecialRecyclerView extends NiceNetableSpecialRecyclerView implements NicePullable {
    private boolean allowRefresh = true;
    private boolean allowLoad = true;

    public NicePullableSpecialRecyclerView(Context context) {
        super(context);
    }

    public NicePullableSpecialRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NicePullableSpecialRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAllowRefresh(boolean allowRefresh) {
        this.allowRefresh = allowRefresh;
    }

    public void setAllowLoad(boolean allowLoad) {
        this.allowLoad = allowLoad;
    }

    private RecyclerView mainList() {
        return getContainer() == null ? null : getContainer().getMainRecyclerView();
    }

    @Override
    public boolean canPullDown() {
        RecyclerView list = mainList();
        return allowRefresh && (list == null || !list.canScrollVertically(-1));
    }

    @Override
    public boolean canPullUp() {
        RecyclerView list = mainList();
        return allowLoad && (list == null || !list.canScrollVertically(1));
    }
}
