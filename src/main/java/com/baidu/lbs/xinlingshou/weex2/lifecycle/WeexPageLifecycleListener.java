/*
 * Bridges a Weex page's engine callbacks and its container fragment's lifecycle into one base
 * class that subclasses override. The nine WeexInstanceListener callbacks pass each event on
 * unchanged to an optional external listener. That listener is stored by
 * setExternalRenderListener, so it only receives events that arrive after it has been set. The
 * fragment hooks, onDowngrade and setSelected do nothing by default, and getSplashView and
 * buildInitData return neutral values, so subclasses supply the real behaviour. Every method first
 * offers its call to the IpChange held in $ipChange, and runs its own body only when
 * AndroidInstantRuntime.support declines that method's key.
 */
package com.baidu.lbs.xinlingshou.weex2.lifecycle;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.weex2.core.ui.WeexContainerFragment;
import com.taobao.android.weex.WeexErrorType;
import com.taobao.android.weex.WeexInstance;
import com.taobao.android.weex.WeexInstanceListener;

/**
 * Declared abstract even though it has no abstract members, so a subclass can override just the
 * hooks it needs and inherit the forwarding and defaults for the rest.
 */
public abstract class WeexPageLifecycleListener implements WeexInstanceListener {

    // 热修复补丁分发入口
    private static transient IpChange $ipChange;

    /**
     * Delegate for the engine callbacks. It stays null until setExternalRenderListener runs, and
     * while it is null every callback returns without any effect.
     */
    private WeexInstanceListener listener;

    @Override
    public void onInitSuccess(final WeexInstance weexInstance, boolean isRerender) {
        // The static field is read once into a local, so the support check and the dispatch always
        // use the same object even if $ipChange is reassigned in between.
        IpChange change = $ipChange;
        // Each method passes its own distinct key string. Its argument array always starts with
        // this, followed by the method's parameters in declaration order.
        if (AndroidInstantRuntime.support(change, "645902248")) {
            change.ipc$dispatch("645902248", new Object[]{this, weexInstance, isRerender});
        } else if (listener != null) {
            listener.onInitSuccess(weexInstance, isRerender);
        }
    }

    @Override
    public void onInitFailed(final WeexInstance weexInstance, boolean s, WeexErrorType weexErrorType, String s1) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1584962539")) {
            change.ipc$dispatch("1584962539", new Object[]{this, weexInstance, s, weexErrorType, s1});
        } else if (listener != null) {
            listener.onInitFailed(weexInstance, s, weexErrorType, s1);
        }
    }

    @Override
    public void onRenderSuccess(final WeexInstance weexInstance, boolean s) {
        // The same pattern as the init callbacks: dispatcher first, otherwise forward to the
        // delegate, with no work of its own on either path.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1194849566")) {
            change.ipc$dispatch("-1194849566", new Object[]{this, weexInstance, s});
        } else if (listener != null) {
            listener.onRenderSuccess(weexInstance, s);
        }
    }

    @Override
    public void onRenderFailed(final WeexInstance weexInstance, boolean s, WeexErrorType weexErrorType, String s1) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1686240987")) {
            change.ipc$dispatch("-1686240987", new Object[]{this, weexInstance, s, weexErrorType, s1});
        } else if (listener != null) {
            listener.onRenderFailed(weexInstance, s, weexErrorType, s1);
        }
    }

    @Override
    public void onExecuteSuccess(final WeexInstance weexInstance) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1321697017")) {
            change.ipc$dispatch("1321697017", new Object[]{this, weexInstance});
        } else if (listener != null) {
            listener.onExecuteSuccess(weexInstance);
        }
    }

    @Override
    public void onExecuteFailed(final WeexInstance weexInstance, WeexErrorType weexErrorType, String s) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "744487640")) {
            change.ipc$dispatch("744487640", new Object[]{this, weexInstance, weexErrorType, s});
        } else if (listener != null) {
            listener.onExecuteFailed(weexInstance, weexErrorType, s);
        }
    }

    @Override
    public void onScriptException(final WeexInstance weexInstance, WeexErrorType weexErrorType, String s) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1930660106")) {
            change.ipc$dispatch("1930660106", new Object[]{this, weexInstance, weexErrorType, s});
        } else if (listener != null) {
            listener.onScriptException(weexInstance, weexErrorType, s);
        }
    }

    @Override
    public void onEngineException(final WeexInstance weexInstance, WeexErrorType weexErrorType, String s) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "151057203")) {
            change.ipc$dispatch("151057203", new Object[]{this, weexInstance, weexErrorType, s});
        } else if (listener != null) {
            listener.onEngineException(weexInstance, weexErrorType, s);
        }
    }

    @Override
    public void onDestroyed(final WeexInstance weexInstance) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1140642522")) {
            change.ipc$dispatch("-1140642522", new Object[]{this, weexInstance});
        } else if (listener != null) {
            listener.onDestroyed(weexInstance);
        }
    }

    /**
     * 获取启动页视图
     */
    public Pair<View, Boolean> getSplashView(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "121073394")) {
            return (Pair<View, Boolean>) change.ipc$dispatch("121073394", new Object[]{this, context});
        }
        // The default splash has no view and false as its second element. Callers must cope with a
        // null first value unless a subclass returns a real view.
        return new Pair<>(null, false);
    }

    /**
     * The base body has nothing beyond the dispatcher check. An override therefore replaces it
     * entirely and gains nothing by calling super; the same holds for each fragment hook below.
     */
    public void onCreate(WeexContainerFragment fragment) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2050451074")) {
            change.ipc$dispatch("2050451074", new Object[]{this, fragment});
        }
    }

    public void onCreateView(WeexContainerFragment fragment) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "942599175")) {
            change.ipc$dispatch("942599175", new Object[]{this, fragment});
        }
    }

    public void onVisible(WeexContainerFragment fragment) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1371878560")) {
            change.ipc$dispatch("-1371878560", new Object[]{this, fragment});
        }
    }

    /**
     * Paired with onVisible. The base class keeps no visibility state, so subclasses that need to
     * know the current state must track it themselves.
     */
    public void onInVisible(WeexContainerFragment fragment) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-202718533")) {
            change.ipc$dispatch("-202718533", new Object[]{this, fragment});
        }
    }

    public void onResume(WeexContainerFragment fragment) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1124236659")) {
            change.ipc$dispatch("1124236659", new Object[]{this, fragment});
        }
    }

    public void onPause(WeexContainerFragment fragment) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-943944476")) {
            change.ipc$dispatch("-943944476", new Object[]{this, fragment});
        }
    }

    public void onStop(WeexContainerFragment fragment) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-693217528")) {
            change.ipc$dispatch("-693217528", new Object[]{this, fragment});
        }
    }

    public void onStart(WeexContainerFragment fragment) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "326099024")) {
            change.ipc$dispatch("326099024", new Object[]{this, fragment});
        }
    }

    public void onDestroyView(WeexContainerFragment fragment) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "52058989")) {
            change.ipc$dispatch("52058989", new Object[]{this, fragment});
        }
    }

    public void onDestroy(WeexContainerFragment fragment) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "761166056")) {
            change.ipc$dispatch("761166056", new Object[]{this, fragment});
        }
    }

    /**
     * Replaces any earlier delegate rather than adding another, so only the last listener set is
     * notified. Passing null stops forwarding.
     */
    public void setExternalRenderListener(WeexInstanceListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2139891819")) {
            change.ipc$dispatch("-2139891819", new Object[]{this, listener});
        } else {
            this.listener = listener;
        }
    }

    /**
     * Empty downgrade hook; unless a subclass overrides it, only the dispatcher can give it an
     * effect.
     */
    public void onDowngrade() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "799245356")) {
            change.ipc$dispatch("799245356", new Object[]{this});
        }
    }

    /**
     * The selection flag is not stored by the base class, so a subclass that needs it later must
     * keep its own copy.
     */
    public void setSelected(boolean selected) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1810734191")) {
            change.ipc$dispatch("1810734191", new Object[]{this, selected});
        }
    }

    public JSONObject buildInitData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2014705990")) {
            return (JSONObject) change.ipc$dispatch("-2014705990", new Object[]{this});
        }
        // Null is the default, so callers get no initial data unless a subclass builds a
        // JSONObject.
        return null;
    }
}
