/*
 * Abstract view binding for the activity_main layout: it exposes the layout's clickable TextView
 * and a bindable content string, and offers static inflate and bind factories. Each overload
 * without a component fills in DataBindingUtil's default component and delegates to the overload
 * that takes one, which calls into ViewDataBinding with R.layout.activity_main and casts the
 * result. Each factory and getContent first asks AndroidInstantRuntime whether $ipChange supports
 * its key string and, if so, returns what ipc$dispatch gives back instead of running its own body.
 * setContent is implemented in ActivityMainBindingImpl.
 */
package com.baidu.lbs.xinlingshou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * Consulted at the top of each factory and getContent; when AndroidInstantRuntime.support
     * accepts the method's key, that method's own code is skipped in favour of
     * change.ipc$dispatch.
     */
    private static transient IpChange $ipChange;
    /**
     * Backing value for the bindable content property; getContent reads it and the subclass setter
     * writes it before scheduling a rebind.
     */
    @Bindable
    protected String mContent;
    @NonNull
    public final TextView clickableTextView;
    /**
     * _localFieldCount goes straight to ViewDataBinding; the TextView reference is fixed here
     * once, since the field is final.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView clickableTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickableTextView = clickableTextView;
    }
    public abstract void setContent(@Nullable String content);
    @Nullable
    public String getContent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1181511928")) {
            return (String) change.ipc$dispatch("1181511928", new Object[]{this});
        }
        return mContent;
    }

    /**
     * Convenience overload: it adds the default component and delegates, so both paths end in the
     * same inflateInternal call.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1593541352")) {
            return (ActivityMainBinding) change.ipc$dispatch("1593541352", new Object[]{inflater, root, attachToRoot});
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1559016700")) {
            return (ActivityMainBinding) change.ipc$dispatch("-1559016700",
                    new Object[]{inflater, root, attachToRoot, bindingComponent});
        }
        // Inflates R.layout.activity_main under root; attachToRoot decides whether the new view is
        // added to root.
        return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-721414201")) {
            return (ActivityMainBinding) change.ipc$dispatch("-721414201", new Object[]{inflater});
        }
        // Same defaulting as the three-argument form, but for inflation with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-939129309")) {
            return (ActivityMainBinding) change.ipc$dispatch("-939129309", new Object[]{inflater, bindingComponent});
        }
        // Passes a null parent and attachToRoot false, so the returned binding's root view is left
        // detached for the caller to add.
        return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "193509569")) {
            return (ActivityMainBinding) change.ipc$dispatch("193509569", new Object[]{view});
        }
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1039524707")) {
            return (ActivityMainBinding) change.ipc$dispatch("-1039524707", new Object[]{view, bindingComponent});
        }
        // Looks up the binding for R.layout.activity_main on view and casts it to this type.
        return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
    }

}
