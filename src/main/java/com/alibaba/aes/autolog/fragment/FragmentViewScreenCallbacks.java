/*
 * Hooks into fragment lifecycle callbacks for tracking. When a fragment's view is created, the
 * fragment's class name is stamped on that view and its descendants, the tag on the window's root
 * view is cleared, and the fragment is cached under that name. The resume, pause, hidden-change
 * and user-visible-hint callbacks maintain a shared set of fragments currently counted as visible.
 * Every add goes through shouldTrack, so a fragment enters the set only when it is absent and
 * AESFragmentUtils reports it as visible. onCreate, onStart and onStop do nothing beyond the
 * dispatch check, and most callbacks print and swallow exceptions so that a tracking failure does
 * not propagate into the host's lifecycle.
 */
package com.alibaba.aes.autolog.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.alibaba.aes.autolog.AESFragmentLifecycleCallbacks;
import com.alibaba.aes.autolog.util.AESFragmentUtils;
import com.alibaba.aes.autolog.util.AESUtil;
import com.alibaba.aes.autolog.util.FragmentCacheUtil;
import com.alibaba.aes.autolog.util.WeakSet;
import com.alibaba.aes.log.AESLog;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.Set;

public class FragmentViewScreenCallbacks implements AESFragmentLifecycleCallbacks {
    /**
     * Shared by all the visibility callbacks. Entries are added only after shouldTrack approves
     * them, and removed on pause, on hide or on a false visibility hint.
     */
    private final Set<Object> visibleFragments = new WeakSet<Object>();
    private static final String logTag = "FragmentViewScreenCallbacks";
    /**
     * When AndroidInstantRuntime.support accepts this slot for a method's key, that method hands
     * its arguments to ipc$dispatch instead of running its body. For shouldTrack, the dispatch
     * result is unboxed and returned.
     */
    private static transient IpChange $ipChange;

    public void onCreate(Object fragment) {
        IpChange $ipChange = FragmentViewScreenCallbacks.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1139414209")) {
            $ipChange.ipc$dispatch("-1139414209", new Object[]{this, fragment});
        }
    }

    public void onViewCreated(Object fragment, View view, Bundle savedInstanceState) {
        IpChange $ipChange = FragmentViewScreenCallbacks.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-44970298")) {
            $ipChange.ipc$dispatch("-44970298", new Object[]{this, fragment, view, savedInstanceState});
        } else {
            try {
                String fragmentName = fragment.getClass().getName();
                // The class name tags the fragment's root view here and, through tagChildViews,
                // its descendants, so any tagged view can be traced back to the fragment class
                // that created it.
                view.setTag(R.id.aes_tag_view_fragment_name, fragmentName);
                if (view instanceof ViewGroup) {
                    tagChildViews(fragmentName, (ViewGroup) view);
                }

                // The window's root view carries no fragment name
                Activity activity = AESUtil.getActivityFromContext(view.getContext(), view);
                // If the view's context does not lead to an Activity, or the activity has no
                // window, the root tag is left as it was.
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.getDecorView().getRootView().setTag(R.id.aes_tag_view_fragment_name, "");
                    }
                }

                // The cache key is the class name, the same string stamped on the views, so a
                // view's tag can be used to look up the fragment.
                FragmentCacheUtil.setFragmentToCache(fragmentName, fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void onStart(Object fragment) {
        IpChange $ipChange = FragmentViewScreenCallbacks.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "2059323653")) {
            $ipChange.ipc$dispatch("2059323653", new Object[]{this, fragment});
        }
    }

    public void onResume(Object fragment) {
        IpChange $ipChange = FragmentViewScreenCallbacks.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-483074898")) {
            $ipChange.ipc$dispatch("-483074898", new Object[]{this, fragment});
        } else {
            try {
                // Resume adds the fragment only if shouldTrack approves, so a fragment already in
                // the set is not added again.
                if (this.shouldTrack(fragment)) {
                    this.visibleFragments.add(fragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void onPause(Object fragment) {
        IpChange $ipChange = FragmentViewScreenCallbacks.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1105728527")) {
            $ipChange.ipc$dispatch("-1105728527", new Object[]{this, fragment});
        } else {
            // Pause drops the fragment whatever its visibility; a null fragment is skipped before
            // the set is touched.
            if (fragment != null) {
                this.visibleFragments.remove(fragment);
            }

        }
    }

    public void onStop(Object fragment) {
        IpChange $ipChange = FragmentViewScreenCallbacks.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "230286969")) {
            $ipChange.ipc$dispatch("230286969", new Object[]{this, fragment});
        }
    }

    public void onHiddenChanged(Object fragment, boolean hidden) {
        IpChange $ipChange = FragmentViewScreenCallbacks.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "495443895")) {
            $ipChange.ipc$dispatch("495443895", new Object[]{this, fragment, Boolean.valueOf(hidden)});
        } else {
            try {
                if (fragment == null) {
                    AESLog.d(logTag, "fragment is null,return");
                    return;
                }

                // Hiding removes the fragment at once. Showing it again re-runs shouldTrack, so a
                // hide followed by a show leaves the fragment in the set only if AESFragmentUtils
                // then reports it visible.
                if (hidden) {
                    this.visibleFragments.remove(fragment);
                    AESLog.d(logTag, "fragment hidden is true,return");
                    return;
                }

                if (this.shouldTrack(fragment)) {
                    this.visibleFragments.add(fragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void setUserVisibleHint(Object fragment, boolean hint) {
        IpChange $ipChange = FragmentViewScreenCallbacks.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1438828742")) {
            $ipChange.ipc$dispatch("1438828742", new Object[]{this, fragment, Boolean.valueOf(hint)});
        } else {
            try {
                if (fragment == null) {
                    AESLog.d(logTag, "object is null");
                    return;
                }

                // A false hint removes the fragment, mirroring a hide. A true hint re-adds it only
                // through shouldTrack.
                if (!hint) {
                    this.visibleFragments.remove(fragment);
                    AESLog.d(logTag, "fragment isVisibleToUser is false,return");
                    return;
                }

                if (this.shouldTrack(fragment)) {
                    this.visibleFragments.add(fragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns true only for a non-null fragment that is not yet in visibleFragments and that
     * AESFragmentUtils.isFragmentVisible reports as visible. Membership is checked first, which
     * prevents repeat adds and skips the visibility check for fragments already counted.
     */
    private boolean shouldTrack(Object fragment) {
        IpChange $ipChange = FragmentViewScreenCallbacks.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "167858858")) {
            return ((Boolean) $ipChange.ipc$dispatch("167858858", new Object[]{this, fragment})).booleanValue();
        } else if (fragment == null) {
            AESLog.d(logTag, "fragment is null,return");
            return false;
        } else if (this.visibleFragments.contains(fragment)) {
            AESLog.d(logTag, "pageFragment contains,return");
            return false;
        } else if (!AESFragmentUtils.isFragmentVisible(fragment)) {
            AESLog.d(logTag, "fragment is not visible,return");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Tags each direct child with the fragment name and recurses into nested groups. An empty name
     * or a null group tags nothing, and any exception stops the walk and is printed.
     */
    private static void tagChildViews(String fragmentName, ViewGroup viewGroup) {
        IpChange $ipChange = FragmentViewScreenCallbacks.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-654265360")) {
            $ipChange.ipc$dispatch("-654265360", new Object[]{fragmentName, viewGroup});
        } else {
            try {
                if (!TextUtils.isEmpty(fragmentName) && viewGroup != null) {
                    int childCount = viewGroup.getChildCount();

                    for (int i = 0; i < childCount; ++i) {
                        View childView = viewGroup.getChildAt(i);
                        childView.setTag(R.id.aes_tag_view_fragment_name, fragmentName);
                        // ListView, GridView, Spinner and RadioGroup containers are tagged
                        // themselves, but their children are not visited.
                        if (childView instanceof ViewGroup && !(childView instanceof ListView) && !(childView instanceof GridView) && !(childView instanceof Spinner) && !(childView instanceof RadioGroup)) {
                            tagChildViews(fragmentName, (ViewGroup) childView);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
