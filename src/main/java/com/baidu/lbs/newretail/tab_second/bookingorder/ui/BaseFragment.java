/*
 * Tracks fragment lifecycle and visibility hints in two bit sets and turns them into onVisible and
 * onInvisible callbacks for subclasses. The lifecycle callbacks, setUserVisibleHint and
 * onHiddenChanged all feed lazyVisible. They pass it a two-bit state: 3 for visible, 1 for hidden.
 * lazyVisible drops repeats of the state it last applied and only fires callbacks once a view
 * exists. The applied state, kept in value, is written to the saved Bundle and read back in
 * onCreate, so visibility survives recreation.
 */
package com.baidu.lbs.newretail.tab_second.bookingorder.ui;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseFragment extends Fragment {
    private static final String TAG = "BaseFragment";
    /**
     * Shared by every PatchProxy call in this class; each method runs its own body only when
     * PatchProxy.isSupport returns false, otherwise accessDispatch handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 页面生命周期的标志位
     */
    private static final int FLAG_CREATED = 0x1; // onCreate()
    /**
     * Set in onCreate when a saved Bundle exists, and cleared again by lazyVisible once a view is
     * present.
     */
    private static final int FLAG_RESTORED = 0x2; // Savedbundle != null
    private static final int FLAG_VIEW_CREATED = 0x4; // onCreateView()
    private static final int FLAG_PAUSED = 0x8; // OnPuase
    private static final int FLAG_RESERVED = 0x10; // RESERVED

    /**
     * 页面可见模式
     */
    public enum Mode {
        /**
         * In the shown code only Lazy changes behaviour; Hard and Mean both let onVisible fire on
         * every change to visible.
         */
        @Deprecated
        Hard, Mean, Lazy;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Lifecycle bits for this instance; only FLAG_VIEW_CREATED and FLAG_PAUSED are read back, to
     * decide whether callbacks may fire and how onResume restores state.
     */
    private int lifeCircle;
    /**
     * Last applied visibility. Bits 0x1 and 0x2 hold the last "what" (3 means visible, 1 hidden).
     * FLAG_VIEW_CREATED means that state was applied to a view. FLAG_PAUSED means it was visible
     * when applied with apply=true. Zero means nothing has been applied yet.
     */
    private int value;
    /**
     * In Lazy mode, stops onVisible from firing more than once per view; it is reset whenever a
     * view is created or destroyed.
     */
    private boolean hasVisible;

    protected Context context;

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 4604, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 4604, new Class[]{Context.class}, Void.TYPE);
        } else {
            super.onAttach(context);
            this.context = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4605, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4605, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            lifeCircle = FLAG_CREATED;
            // 获取数据
            if (savedInstanceState != null) {
                lifeCircle |= FLAG_RESTORED;
                // An instance that already has a value keeps it. Otherwise the saved value is used
                // with FLAG_VIEW_CREATED cleared, so the first lazyVisible call on the new view is
                // not skipped as a repeat.
                value = value != 0 ? value : (savedInstanceState.getInt("FRAGMENT_VALUE") & ~FLAG_VIEW_CREATED);
            }
            hasVisible = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 4606, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 4606, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Only this flag lets lazyVisible fire callbacks; hasVisible is cleared so Lazy mode
        // reports the new view once.
        lifeCircle |= FLAG_VIEW_CREATED;
        hasVisible = false; // 视图创建，重置标志位
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4607, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4607, new Class[0], Void.TYPE);
        } else {
            super.onResume();
            // First run, or the fragment was visible when paused. Example: visible gives value 15;
            // onPause makes it 13 and sets PAUSED in lifeCircle; resume sees both PAUSED bits and
            // passes 3. If the fragment was hidden with apply, value is 5 and resume passes 1, so
            // it stays invisible.
            boolean isFirst = value == 0 || ((lifeCircle & FLAG_PAUSED) != 0 && (value & FLAG_PAUSED) != 0);
            lifeCircle &= ~FLAG_PAUSED;
            lazyVisible((lifeCircle & FLAG_VIEW_CREATED) != 0, true, (isFirst ? 3 : value & 3));
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4608, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4608, new Class[0], Void.TYPE);
        } else {
            super.onPause();
            lifeCircle |= FLAG_PAUSED;
            // apply is false, so the PAUSED bit in value survives and onResume can tell the
            // fragment was visible before the pause.
            lazyVisible((lifeCircle & FLAG_VIEW_CREATED) != 0, false, 1);
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4609, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4609, new Class[0], Void.TYPE);
        } else {
            super.onDestroyView();
            // Later calls still record state in value but fire no callbacks until a new view
            // exists.
            lifeCircle &= ~FLAG_VIEW_CREATED;
            hasVisible = false; // 视图被销毁，重置标志位
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4610, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4610, new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
            // Full reset: the next onResume sees value 0 and treats itself as the first show.
            lifeCircle = 0;
            value = 0;
            hasVisible = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{isVisibleToUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 4611, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{isVisibleToUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 4611, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            super.setUserVisibleHint(isVisibleToUser);
            // Visible hint maps to 3 and a hidden hint to 1; apply=true lets the state update the
            // PAUSED bit in value.
            lazyVisible((lifeCircle & FLAG_VIEW_CREATED) != 0, true, (isVisibleToUser ? 3 : 1));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.isSupport(new Object[]{hidden ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 4612, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hidden ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 4612, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            super.onHiddenChanged(hidden);
            // The meaning is inverted compared to setUserVisibleHint: hidden=true maps to 1
            // (invisible), and false maps to 3.
            lazyVisible((lifeCircle & FLAG_VIEW_CREATED) != 0, true, (hidden ? 1 : 3));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 4613, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 4613, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onSaveInstanceState(outState);
            // Read back in onCreate, which strips FLAG_VIEW_CREATED from it.
            outState.putInt("FRAGMENT_VALUE", value);
        }
    }

    /**
     * visible (isResumed && isViewCreated && isVisibleToUser)
     *
     * @param isViewCreated lifeCircle |= FLAG_VIEW_CREATED;
     * @param apply         将状态应用到value，作用于Save/Restore时候使用
     * @param what          表示只有 2 * 2 种状态，[0, 1, 2, 3] partn = 2(两两为一种分支)
     */
    private void lazyVisible(boolean isViewCreated, boolean apply, int what) {
        // Even "what" values are ignored. A state equal to the last one applied to a view is a
        // no-op; for example, value 7 followed by what 3 changes nothing. Without a view, the
        // state is recorded without FLAG_VIEW_CREATED, so the next call made with a view goes
        // through.
        if (PatchProxy.isSupport(new Object[]{isViewCreated ? (byte) 1 : (byte) 0, apply ? (byte) 1 : (byte) 0, what}, this, changeQuickRedirect, false, 4614, new Class[]{Boolean.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{isViewCreated ? (byte) 1 : (byte) 0, apply ? (byte) 1 : (byte) 0, what}, this, changeQuickRedirect, false, 4614, new Class[]{Boolean.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE);
        } else if ((what & 1) != 0 && ((value & FLAG_VIEW_CREATED) == 0 || (value & 3) != what)) {
            // 备份一下之前的状态，前一波的状态没有保存下来还是需要保存的
            value = (value & FLAG_PAUSED) | what;
            // Callbacks fire only with a view; without one, value keeps the state but not the
            // FLAG_VIEW_CREATED bit.
            if (isViewCreated) {
                // View 已创建
                value |= FLAG_VIEW_CREATED;
                // Once a view has received a state, the restore marker in lifeCircle is dropped.
                lifeCircle &= ~FLAG_RESTORED;
                // Bit 0x2 here comes from "what", not from restoring: 1 takes the invisible branch
                // and 3 takes the visible branch.
                if ((value & FLAG_RESTORED) == 0) {
                    // 不可见
                    if (apply) {
                        // resume 的时候需要去掉pause标志
                        value &= ~FLAG_PAUSED;
                    }
                    onInvisible();
                } else {
                    // 可见
                    if (apply) {
                        // Marks this visible state so that the next onResume after a pause brings
                        // it back as visible.
                        value |= FLAG_PAUSED;
                    }
                    // In Lazy mode the callback fires only for the first visible state per view;
                    // other modes fire it on each change to visible.
                    if (!hasVisible || fragmentMode() != Mode.Lazy) {
                        hasVisible = true;
                        onVisible();
                    }
                }
            }
        }
    }

    /**
     * fragment分发 Mode 默认实现
     */
    public Mode fragmentMode() {
        // Subclasses override this to pick the dispatch mode; it is read on each visible
        // transition, not cached.
        return Mode.Mean;
    }

    /**
     * on visible
     */
    public void onVisible() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4615, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4615, new Class[0], Void.TYPE);
        } else {
            // The default callbacks only log; subclasses override them to react.
            Log.i(TAG, "-----------------onVisible--------------" + this);
        }
    }

    /**
     * on invisible
     */
    public void onInvisible() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4616, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4616, new Class[0], Void.TYPE);
        } else {
            Log.i(TAG, "-----------------onInvisible--------------" + this);
        }
    }
}
