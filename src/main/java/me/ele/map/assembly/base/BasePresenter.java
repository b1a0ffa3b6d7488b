/*
 * Presenter base class that keeps the hosting FragmentActivity and extends BaseObservable, so
 * subclasses can notify data-binding listeners when their properties change. Its save and restore
 * methods do nothing unless the IpChange handler takes the call.
 */
package me.ele.map.assembly.base;

import android.os.Bundle;

import androidx.databinding.BaseObservable;
import androidx.fragment.app.FragmentActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class BasePresenter extends BaseObservable {
    /**
     * Static handler checked by both state methods; when AndroidInstantRuntime supports a method's
     * key, the call goes to the handler.
     */
    private static transient IpChange $ipChange;
    /**
     * Set only in the constructor and never cleared here; subclasses read it directly.
     */
    protected FragmentActivity activity;
    public BasePresenter(FragmentActivity activity) {
        this.activity = activity;
    }
    // Hook for subclasses; does nothing by default.
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-104706329")) {
            change.ipc$dispatch("-104706329", new Object[]{this, savedInstanceState});
        }
    }
    // Hook for subclasses; does nothing by default.
    public void onSaveInstanceState(Bundle outState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "85091748")) {
            change.ipc$dispatch("85091748", new Object[]{this, outState});
        }
    }
}
