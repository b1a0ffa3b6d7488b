/*
 * Abstract data binding for the kiwi_action_list_sheet layout. It holds a description row, its
 * text, a list container and a cancel button as public final fields, and its static factories
 * create a concrete binding either by inflating that layout or by wrapping an existing view.
 * Overloads without a component parameter fill in DataBindingUtil.getDefaultComponent() and
 * forward to the component-taking versions. Those call the ViewDataBinding helpers with
 * R.layout.kiwi_action_list_sheet, and the helpers decide which subclass gets built. Every static
 * factory goes through the shared $ipChange hook first when the runtime supports its key.
 */
package me.ele.kiwimobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public abstract class KiwiActionListSheetBinding extends ViewDataBinding {
    private static transient IpChange $ipChange;
    /**
     * The field names keep the spelling of the view ids they are bound to, so renaming them means
     * renaming those ids too.
     */
    public final TextView actionSheetDescrition;
    public final LinearLayout actionSheetDescritionLl;
    public final Button btnCancel;
    public final LinearLayout containerList;

    /**
     * Only the generated subclass calls this constructor, passing views it has already located in
     * the inflated hierarchy. The local field count is passed straight to ViewDataBinding.
     */
    protected KiwiActionListSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionSheetDescrition, LinearLayout actionSheetDescritionLl, Button btnCancel, LinearLayout containerList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionSheetDescrition = actionSheetDescrition;
        this.actionSheetDescritionLl = actionSheetDescritionLl;
        this.btnCancel = btnCancel;
        this.containerList = containerList;
    }

    /**
     * With attachToRoot true, the new hierarchy is added to root; with false, root only supplies
     * layout parameters.
     */
    public static KiwiActionListSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1897922701")) {
            return (KiwiActionListSheetBinding) change.ipc$dispatch("1897922701", new Object[]{inflater, root, attachToRoot});
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KiwiActionListSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1408882545")) {
            return (KiwiActionListSheetBinding) change.ipc$dispatch("1408882545", new Object[]{inflater, root, attachToRoot, component});
        }
        // The cast holds only if the binding registered for this layout is a
        // KiwiActionListSheetBinding subclass.
        return (KiwiActionListSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.kiwi_action_list_sheet, root, attachToRoot, component);
    }

    public static KiwiActionListSheetBinding inflate(LayoutInflater inflater) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2103204542")) {
            return (KiwiActionListSheetBinding) change.ipc$dispatch("-2103204542", new Object[]{inflater});
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KiwiActionListSheetBinding inflate(LayoutInflater inflater, Object component) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1160537882")) {
            return (KiwiActionListSheetBinding) change.ipc$dispatch("-1160537882", new Object[]{inflater, component});
        }
        // This inflates with no parent and no attachment, so the caller must add the returned root
        // view to a hierarchy itself.
        return (KiwiActionListSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.kiwi_action_list_sheet, (ViewGroup) null, false, component);
    }

    /**
     * Wraps a view that is already inflated, without inflating anything new; the view must come
     * from the kiwi_action_list_sheet layout for the bind lookup to match.
     */
    public static KiwiActionListSheetBinding bind(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1569347564")) {
            return (KiwiActionListSheetBinding) change.ipc$dispatch("-1569347564", new Object[]{view});
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KiwiActionListSheetBinding bind(View view, Object component) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1420643128")) {
            return (KiwiActionListSheetBinding) change.ipc$dispatch("1420643128", new Object[]{view, component});
        }
        // This calls the inherited ViewDataBinding.bind with the layout id, which creates the
        // concrete binding for that view.
        return (KiwiActionListSheetBinding) bind(component, view, R.layout.kiwi_action_list_sheet);
    }
}
