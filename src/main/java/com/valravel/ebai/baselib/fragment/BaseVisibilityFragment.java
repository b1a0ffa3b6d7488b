/*
 * Turns the fragment lifecycle (view creation, resume, pause, view destruction) and the
 * user-visible hint into one stream of onVisible and onInVisible events, which it forwards to
 * registered FragmentVisibilityLifeCycle listeners. isCreated and isVisible record the view and
 * hint state, and isFragmentVisible records which event was sent last. Each entry point sends an
 * event only when the combined state differs from what was last reported. Listeners are kept in
 * registration order and are dropped when the view is destroyed. Every method except the
 * constructor first offers its call to the static $ipChange through AndroidInstantRuntime, and
 * runs its own body only when that is not taken.
 */
package com.valravel.ebai.baselib.fragment;

import android.os.Bundle;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseVisibilityFragment extends BaseFragment {
    /**
     * Shared by all instances. When AndroidInstantRuntime.support accepts it for a method's key,
     * that method passes its receiver and arguments to ipc$dispatch and returns without running
     * its own body.
     */
    private static transient IpChange $ipChange;
    private final String tag = "VisibilityFragment";
    /**
     * True from onViewCreated until onDestroyView. While it is false, onResume, onPause and
     * setUserVisibleHint send no event.
     */
    private boolean isCreated = false;
    /**
     * Last value given to setUserVisibleHint; onDestroyView resets it to false.
     */
    private boolean isVisible = false;

    /**
     * Set when the hint really changes and cleared by every dispatch. It lets onResume deliver a
     * hide that arrived while the fragment was not resumed, if it is still reported visible.
     */
    private boolean mHasUserVisibleChanged = false;
    /**
     * True after onVisible and false after onInVisible. The lifecycle methods compare it with the
     * wanted state, so the same event is not sent twice in a row.
     */
    private boolean isFragmentVisible = false;
    /**
     * Listeners in registration order. Duplicates and nulls are stored as given, and a null entry
     * makes the next dispatch throw NullPointerException.
     */
    private List<FragmentVisibilityLifeCycle> mFragmentVisibilityCallbacks = new ArrayList<>();

    public BaseVisibilityFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1187292751")) {
            ipChange.ipc$dispatch("1187292751", new Object[]{this, view, savedInstanceState});
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.isCreated = true;
        // A hint that turned true before the view existed could not dispatch then, because
        // isCreated was false. It is sent here if the fragment is already resumed.
        if (this.isVisible && this.isResumed() && !this.isFragmentVisible) {
            this.onVisible();
            return;
        }
    }

    public void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "574508557")) {
            ipChange.ipc$dispatch("574508557", new Object[]{this});
            return;
        }
        super.onResume();
        // Covers coming back to the foreground. A hide made while paused is sent only if onPause
        // has not already reported the fragment hidden.
        if (this.isCreated && this.isVisible && !this.isFragmentVisible) {
            this.onVisible();
        } else if (this.isCreated && !this.isVisible && this.mHasUserVisibleChanged && this.isFragmentVisible) {
            this.onInVisible();
        }
    }

    public void onPause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-865905862")) {
            ipChange.ipc$dispatch("-865905862", new Object[]{this});
            return;
        }
        super.onPause();
        // Only a fragment reported visible under a visible hint gets onInVisible. isVisible stays
        // true, so the first branch of onResume sends onVisible again on return.
        if (this.isCreated && this.isVisible && this.isFragmentVisible) {
            this.onInVisible();
        }
    }

    public void onDestroyView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1229918575")) {
            ipChange.ipc$dispatch("-1229918575", new Object[]{this});
            return;
        }
        super.onDestroyView();
        // Listeners belong to the current view, so anything registered must be added again after a
        // new onViewCreated to keep receiving events.
        this.mFragmentVisibilityCallbacks.clear();
        this.isCreated = false;
        // With the hint reset, a recreated view sends nothing until setUserVisibleHint(true) is
        // called again, which then counts as a change.
        this.isVisible = false;
    }

    public void setUserVisibleHint(boolean isVisible) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-248598265")) {
            ipChange.ipc$dispatch("-248598265", new Object[]{this, isVisible});
            return;
        }
        super.setUserVisibleHint(isVisible);
        // Only a real change sets mHasUserVisibleChanged; repeating the current value leaves it as
        // it was.
        if (this.isVisible != isVisible) {
            this.isVisible = isVisible;
            this.mHasUserVisibleChanged = true;
        }

        // Dispatches only while there is a view and the fragment is resumed; otherwise the new
        // hint waits for onViewCreated or onResume. Example: created, resumed, hint true,
        // isFragmentVisible false gives onVisible. A second call with true finds isFragmentVisible
        // true and sends nothing.
        if (this.isCreated && this.isResumed()) {
            if (this.isVisible && !this.isFragmentVisible) {
                this.onVisible();
            } else if (!this.isVisible && this.isFragmentVisible) {
                this.onInVisible();
            }
        }
    }

    /**
     * Sets the state before notifying listeners, so a listener that reads isFragmentVisible() sees
     * true. An override that skips super leaves isFragmentVisible false, and the lifecycle guards
     * then send onVisible again.
     */
    protected void onVisible() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1162791810")) {
            ipChange.ipc$dispatch("-1162791810", new Object[]{this});
            return;
        }

        this.isFragmentVisible = true;
        this.mHasUserVisibleChanged = false;

        // Adding or removing a listener from inside a callback changes the ArrayList during
        // iteration and can make the iterator throw ConcurrentModificationException.
        Iterator<FragmentVisibilityLifeCycle> iterator = this.mFragmentVisibilityCallbacks.iterator();
        while (iterator.hasNext()) {
            FragmentVisibilityLifeCycle callback = iterator.next();
            callback.onVisible();
        }

    }

    /**
     * Mirror of onVisible: clears the state first, then calls each listener's onInvisible in
     * registration order.
     */
    protected void onInVisible() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-246288189")) {
            ipChange.ipc$dispatch("-246288189", new Object[]{this});
            return;
        }

        this.isFragmentVisible = false;
        this.mHasUserVisibleChanged = false;
        Iterator<FragmentVisibilityLifeCycle> iterator = this.mFragmentVisibilityCallbacks.iterator();

        while (iterator.hasNext()) {
            FragmentVisibilityLifeCycle callback = iterator.next();
            callback.onInvisible();
        }

    }

    /**
     * Reports what was last dispatched, not the hint. After onPause it is false even though the
     * hint is still true.
     */
    public boolean isFragmentVisible() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1856289155")) {
            return (Boolean) ipChange.ipc$dispatch("-1856289155", new Object[]{this});
        }
        return this.isFragmentVisible;
    }

    /**
     * Returns the runtime class's simple name, so a subclass named HomeFragment gives
     * "HomeFragment" unless it overrides this method.
     */
    protected String getPageName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1846044671")) {
            return (String) ipChange.ipc$dispatch("1846044671", new Object[]{this});
        }
        return getClass().getSimpleName();
    }

    /**
     * Adding the same listener twice makes it receive every event twice.
     */
    public void addFragmentVisibilityCallback(FragmentVisibilityLifeCycle callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1540565687")) {
            ipChange.ipc$dispatch("-1540565687", new Object[]{this, callback});
            return;
        }
        this.mFragmentVisibilityCallbacks.add(callback);
    }

    /**
     * ArrayList.remove drops only the first equal entry and does nothing when the listener is not
     * present.
     */
    public void removeFragmentVisibilityCallback(FragmentVisibilityLifeCycle callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "136115108")) {
            ipChange.ipc$dispatch("136115108", new Object[]{this, callback});
            return;
        }
        this.mFragmentVisibilityCallbacks.remove(callback);
    }

}
