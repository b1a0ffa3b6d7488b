/*
 * Visibility tracking for nested fragments that folds resume/pause, ViewPager hints and show/hide
 * into bit flags, then calls fragmentVisible or fragmentInVisible 50 ms later. lifeCircle holds
 * lifecycle flags. state holds this fragment's own request in bits 0–1 and its parent's visibility
 * in bits 2–3. performVisible updates both, acts only while resumed, and pushes changes to child
 * BaseLazyFragmentYp instances through dispatchVisible. state survives recreation through the
 * saved instance state.
 */
package com.valravel.ebai.baselib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valravel.ebai.baselib.BaseActivity;

import java.util.List;

/**
 * 懒加载 Fragment，支持嵌套，可见性变化通过 fragmentVisible / fragmentInVisible 回调
 */
public class BaseLazyFragmentYp extends BaseFragment {
    private static final String TAG = BaseLazyFragmentYp.class.getSimpleName();

    protected Context context;

    //region:便签标记
    private static final int FLAG_CREATED = 1; //onCreate标记
    private static final int FLAG_VIEW_CREATED = 1 << 1; //createView标记
    private static final int FLAG_RESUMED = 1 << 2; //resume标记
    private static final int FLAG_PAUSED = 1 << 3; //pause标记

    private static final String FSAVE_STATE = "FSAVED_INSTANCE_STATE";
    //endregion

    private int lifeCircle; //生命周期标记
    private int state; //保存当前fragment状态

    /**
     * Set when a show is delivered and cleared on hide, so a hide is reported only after a show.
     */
    private boolean isLoad;// 保证切换时的回调一致
    private Handler handler = new Handler();

    /*切换到显示状态*/
    private Runnable visibleRunnable = new Runnable() {
        @Override
        public void run() {
            fragmentVisible();
        }
    };

    /*切换到隐藏状态*/
    private Runnable inVisibleRunnable = new Runnable() {
        @Override
        public void run() {
            // The callback runs 50 ms later, when the view may already be gone, so it passes
            // whether the view still exists.
            fragmentInVisible((lifeCircle & FLAG_VIEW_CREATED) != 0);//解决view还没生成就用的问题
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifeCircle = FLAG_CREATED;

        if (savedInstanceState != null) {
            // Restores only while state is still 0, so an instance that kept its fields keeps its
            // own state.
            state = state == 0 ? savedInstanceState.getInt(FSAVE_STATE) : state;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag is set here, so subclasses that override onCreateView must call super.
        lifeCircle |= FLAG_VIEW_CREATED;

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        lifeCircle |= FLAG_RESUMED;
        // First resume: state 0 gives visible 2, state becomes 2; with no parent, getParentVisible
        // adds 8, giving 10; isVisible(8,2) holds, so the show is posted.
        performVisible(false, state == 0 ? VISIBLE_LOAD : (state & VISIBLE_ANY)); // 如果是第一次可见，那么强制调用可见状态
        // During a resume that follows a pause, FLAG_PAUSED is still set, so children are not sent
        // LOAD from here; it is cleared afterwards.
        lifeCircle &= ~FLAG_PAUSED;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        performVisible(false, isVisibleToUser ? VISIBLE_LOAD : VISIBLE_IN_VISIBLE); // 同viewpager一起使用时调用
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        performVisible(false, hidden ? VISIBLE_IN_VISIBLE : VISIBLE_LOAD);
    }

    @Override
    public void onPause() {
        super.onPause();

        lifeCircle |= FLAG_PAUSED;
        // With paused true, the stored request bits are kept for the next onResume, while the
        // IN_VISIBLE argument still triggers a hide if a show was delivered.
        performVisible(true, VISIBLE_IN_VISIBLE);// 释放资源
        // After this, hint and hidden changes are only recorded until the next resume.
        lifeCircle &= ~FLAG_RESUMED;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        lifeCircle &= ~(FLAG_VIEW_CREATED | FLAG_RESUMED | FLAG_PAUSED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resetting both makes the next onResume behave like a first showing.
        lifeCircle = 0;
        state = 0;
    }

    public void fragmentInVisible(boolean alsoView) {
    }

    public void fragmentVisible() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(FSAVE_STATE, state);
    }

    @Override
    public void showLoading() {
        // Loading is delegated to the host BaseActivity instead of BaseFragment's window; with any
        // other host nothing is shown.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideLoading();
        }
    }

    private void performVisible(boolean paused, int visible) {
        // & binds before |, so the parent bits are kept and the own bits are replaced by visible,
        // or kept as they are when paused.
        state = state & VISIBLE_PARENT_ANY | (!paused ? visible : (state & VISIBLE_ANY));
        // Before resume the request is only recorded; onResume replays it.
        if ((lifeCircle & FLAG_RESUMED) == 0) {//未处于resume状态
            return;
        }
        // Refreshes the parent bits from the current parent on each call.
        state = state & VISIBLE_ANY | getParentVisible();

        //当前隐藏
        if ((visible & 1) != 0 && isLoad) {
            isLoad = false;
            postInVisible();

            dispatchVisible(VISIBLE_IN_VISIBLE);
        } else if ((visible & 2) != 0 && isVisible(state & VISIBLE_PARENT_ANY, state & VISIBLE_ANY)) {
            isLoad = true;

            postVisible();

            if ((lifeCircle & FLAG_PAUSED) == 0) {
                dispatchVisible(VISIBLE_LOAD);
            }
        }
    }

    /**
     * 如果子类是fragment，那么子view完成当前操作
     */
    private void dispatchVisible(int flag) {
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (fragmentList == null || fragmentList.isEmpty() || fragmentList.size() == 0) {
            return;
        }

        for (Fragment fragment : fragmentList) {
            // Children get paused=true, so their own requests stay and only flag decides whether
            // to show or hide.
            if (fragment instanceof BaseLazyFragmentYp) { //加强限定
                ((BaseLazyFragmentYp) fragment).performVisible(true, flag);
            }
        }
    }

    /**
     * 获取父的显示状态
     */
    private int getParentVisible() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BaseLazyFragmentYp) {
            BaseLazyFragmentYp fragmentYp = (BaseLazyFragmentYp) parentFragment;
            int parentState;
            // A visible parent maps to 8 (parent LOAD); otherwise 4 (parent IN_VISIBLE).
            parentState = ((fragmentYp.isVisible(fragmentYp.state & VISIBLE_PARENT_ANY, fragmentYp.state & VISIBLE_ANY)) ? VISIBLE_LOAD : VISIBLE_IN_VISIBLE) << 2;
            return parentState;
        }
        // At the top level the own bits are mirrored, so the parent counts as visible exactly when
        // this fragment is.
        return (state & VISIBLE_ANY) << 2;
    }

    /**
     * 完成切换UI动作
     */
    private void postVisible() {
        // Cancelling both pending runnables means only the last switch within 50 ms is delivered.
        handler.removeCallbacks(visibleRunnable);
        handler.removeCallbacks(inVisibleRunnable);
        handler.postDelayed(visibleRunnable, 50);
    }

    private void postInVisible() {
        handler.removeCallbacks(visibleRunnable);
        handler.removeCallbacks(inVisibleRunnable);
        handler.postDelayed(inVisibleRunnable, 50);
    }

    /**
     * 需要当前和父容器是否可见
     */
    private boolean isVisible(int visibleParent, int visibleChild) {
        // Example: parent 8 shifts to 2, and 2 & own 2 = 2 gives true; parent 12 shifts to 3, and
        // 3 & own 3 = 3 gives false.
        return (visibleParent >> 2 & visibleChild) == 2;
    }

    //region可见性标记
    private static final int VISIBLE_IN_VISIBLE = 1;
    private static final int VISIBLE_LOAD = 1 << 1;
    private static final int VISIBLE_ANY = VISIBLE_IN_VISIBLE | VISIBLE_LOAD; // 3
    private static final int VISIBLE_PARENT_IN_VISIBLE = VISIBLE_IN_VISIBLE << 2; //4
    private static final int VISIBLE_PARENT_LOAD = VISIBLE_LOAD << 2; //8
    private static final int VISIBLE_PARENT_ANY = VISIBLE_PARENT_IN_VISIBLE | VISIBLE_PARENT_LOAD;//12
    //endregion

    protected enum Load {
        VISIBLE_LOADX; // 无用
    }
}
