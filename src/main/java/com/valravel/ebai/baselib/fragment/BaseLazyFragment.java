/*
 * Abstract fragment that turns resume, show/hide and user-visible-hint changes into a single
 * onVisibilityChangedToUser callback for subclasses, and reads a lazy-load switch from its
 * arguments. mFirstLoaded starts true and onResume sets it true only around its own report. While
 * it is true, hint changes are passed to super but not reported, so the first real report comes
 * from onResume with the current hint. Subclasses build their view in createView, with mContext
 * already set.
 */
package com.valravel.ebai.baselib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public abstract class BaseLazyFragment extends BaseVisibilityFragment {

    public static final String KEY_LAZY_LOAD = "lazyLoad";
    public Context mContext;
    public boolean mFirstLoaded = true;
    public boolean mLazy = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mLazy stays false when the arguments lack the key, and also when there are no
            // arguments at all.
            mLazy = getArguments().getBoolean(KEY_LAZY_LOAD, false);
            dumpLazyState();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before createView so implementations can use mContext while inflating.
        mContext = getContext();
        return createView(inflater, container, savedInstanceState);
    }

    public abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract void onVisibilityChangedToUser(boolean isVisible);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any loading window so it does not outlive the page.
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        mFirstLoaded = true;
        onVisibilityChangedToUser(getUserVisibleHint());
        mFirstLoaded = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding clears mFirstLoaded, so even a hide that arrives before the first resume is
        // reported through setUserVisibleHint(false).
        if (hidden) {
            mFirstLoaded = false;
        }
        if (!mFirstLoaded) {
            setUserVisibleHint(!hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!mFirstLoaded) {
            onVisibilityChangedToUser(getUserVisibleHint());
        }
    }

    protected String getPageId() {
        if (getArguments() != null) {
            String pageName = getArguments().getString("pageName");
            String extra = null;
            Bundle args = getArguments().getBundle("args");
            if (args != null) {
                extra = args.getString("orderListType");
            }
            // Example: pageName "orders" with args orderListType "new" gives
            // "APM_PAGE_orders_new"; without that extra it gives "APM_PAGE_orders".
            return "APM_PAGE_" + pageName + (extra != null ? "_" + extra : "");
        } else {
            return getClass().getSimpleName();
        }
    }

    private void dumpLazyState() {
    }
}
