/*
 * Walks a view tree depth first and hands each reached view to accumulate(); the concrete visitor
 * wraps each view's accessibility delegate so that click accessibility events are logged through
 * AESAutoLogHelper.trackViewOnClick. The traversal records each child's local visibility in
 * ViewCache and descends only into children that report a visible rect, so hidden subtrees are
 * neither wrapped nor walked. Wrappers form a chain in which each one forwards to the delegate it
 * replaced, and the visitor keeps a weak view-to-wrapper map so that cleanup() can later restore
 * the inner delegate or splice its wrapper out of a longer chain. visit() installs the wrappers
 * and cleanup() removes them.
 */
package com.alibaba.aes.autolog;

import android.graphics.Rect;
import android.view.View;
import android.view.View.AccessibilityDelegate;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import com.alibaba.aes.autolog.cache.ViewCache;
import com.alibaba.aes.log.AESLog;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;

import p.r.o.x.y.PrivacyApi;

/**
 * Base class for objects that walk through a hierarchy of Views, looking for visible content and event listeners.
 */
public abstract class AESViewVisitor {

    /**
     * Dispatch hook checked at the top of the methods here; when AndroidInstantRuntime.support
     * accepts it for the key, the call goes to ipc$dispatch and the body is skipped.
     */
    private static transient IpChange $ipChange;

    private static final String TAG = "AESViewVisitor";

    protected AESViewVisitor() {
    }

    /**
     * The root itself is always accumulated whatever its visibility; only its descendants are
     * filtered.
     */
    public void visit(View rootView) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1029004422")) {
            change.ipc$dispatch("1029004422", new Object[]{this, rootView});
        } else {
            visitChildren(rootView);
        }
    }

    private void visitChildren(View rootView) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1751458985")) {
            change.ipc$dispatch("-1751458985", new Object[]{this, rootView});
            return;
        }
        if (null != rootView) {
            accumulate(rootView);
            if (rootView instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) rootView;
                int count = parent.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = parent.getChildAt(i);
                    // Only the boolean from getLocalVisibleRect is used, and it is cached even for
                    // children that are then skipped.
                    Rect rect = new Rect();
                    boolean visible = view.getLocalVisibleRect(rect);
                    ViewCache.getInstance().setLocalVisibleRect(view, visible);
                    if (visible) {
                        visitChildren(view);
                    }
                }
            }
        }
    }

    /**
     * Cleanup can be called in order to remove any side effects installed by the initial visit(). Each ViewVisitor
     * subclass should override this if neccesary.
     */
    public abstract void cleanup();

    /**
     * Called during visit() to iterate through view trees. This is the method subclasses will want to override.
     */
    protected abstract void accumulate(View v);

    /**
     * Short label for the visitor; the subclass here builds it from its event name.
     */
    protected abstract String name();

    /**
     * Fixes what a triggered event does: fireEvent passes the view to
     * AESAutoLogHelper.trackViewOnClick, and getEventName returns "Click", the value willFireEvent
     * compares to detect a wrapper that is already installed.
     */
    public static abstract class EventTriggeringVisitor extends AESViewVisitor {
        private static transient IpChange $ipChange;

        public EventTriggeringVisitor() {
        }

        protected void fireEvent(View v) {
            final IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1013474157")) {
                change.ipc$dispatch("-1013474157", new Object[]{this, v});
            } else {
                AESAutoLogHelper.trackViewOnClick(v);
            }
        }

        protected String getEventName() {
            final IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-374443576")) {
                return (String) change.ipc$dispatch("-374443576", new Object[]{this});
            } else {
                return "Click";
            }
        }
    }

    public static class AddAccessibilityEventVisitor extends EventTriggeringVisitor {
        private static transient IpChange $ipChange;

        /**
         * Wrappers installed by this visitor, with views held as weak keys; only cleanup() reads
         * and clears it.
         */
        private final WeakHashMap<View, TrackingAccessibilityDelegate> delegates = new WeakHashMap<View, TrackingAccessibilityDelegate>();

        public AddAccessibilityEventVisitor() {
        }

        @Override
        public void cleanup() {
            final IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "440777942")) {
                change.ipc$dispatch("440777942", new Object[]{this});
                return;
            }
            // If this visitor's wrapper is still the outermost delegate, the delegate it wrapped
            // is put back; if another tracking wrapper sits on top, the chain is walked to unlink
            // it; any other delegate set since then is left in place.
            for (Map.Entry<View, TrackingAccessibilityDelegate> entry : delegates.entrySet()) {
                View view = entry.getKey();
                TrackingAccessibilityDelegate trackingAccessibilityDelegate = entry.getValue();
                View.AccessibilityDelegate delegateToRemove = getAccessibilityDelegate(view);

                if (delegateToRemove == trackingAccessibilityDelegate) {
                    view.setAccessibilityDelegate(trackingAccessibilityDelegate.getRealDelegate());
                } else if (delegateToRemove instanceof TrackingAccessibilityDelegate) {
                    ((TrackingAccessibilityDelegate) delegateToRemove).removeFromDelegateChain(trackingAccessibilityDelegate);
                }
            }

            delegates.clear();
        }

        @Override
        public void accumulate(View v) {
            final IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "776253412")) {
                change.ipc$dispatch("776253412", new Object[]{this, v});
                return;
            }
            // A view whose delegate chain already holds a tracking wrapper for the same event name
            // is skipped, so repeated visits do not stack wrappers; any other delegate, null
            // included, is wrapped and still receives every event.
            View.AccessibilityDelegate delegate = getAccessibilityDelegate(v);
            if (delegate instanceof TrackingAccessibilityDelegate) {
                TrackingAccessibilityDelegate current = (TrackingAccessibilityDelegate) delegate;
                if (current.willFireEvent(getEventName())) {
                    return;
                }
            }
            final TrackingAccessibilityDelegate newDelegate = new TrackingAccessibilityDelegate(delegate);
            v.setAccessibilityDelegate(newDelegate);
            // Recorded so that cleanup() can find this wrapper and unhook it.
            delegates.put(v, newDelegate);
        }

        @Override
        protected String name() {
            final IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1972423013")) {
                return (String) change.ipc$dispatch("-1972423013", new Object[]{this});
            } else {
                // Gives "Click event when (1)" with the inherited event name.
                return getEventName() + " event when (1)";
            }
        }

        /**
         * Calls the public getAccessibilityDelegate method found on the view's runtime class
         * through PrivacyApi.invoke; when the method is missing, inaccessible or throws, null is
         * returned and the view is treated as having no delegate.
         */
        private AccessibilityDelegate getAccessibilityDelegate(View v) {
            final IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "778114123")) {
                return (AccessibilityDelegate) change.ipc$dispatch("778114123", new Object[]{this, v});
            }
            try {
                Method getDelegate = v.getClass().getMethod("getAccessibilityDelegate");
                return (AccessibilityDelegate) PrivacyApi.invoke(getDelegate, v);
            } catch (final NoSuchMethodException e) {
            } catch (final IllegalAccessException e) {
            } catch (final InvocationTargetException e) {
                AESLog.i(TAG, "getAccessibilityDelegate threw an exception when called.", e);
            }

            return null;
        }

        /**
         * Delegate that logs clicks through its owning visitor and passes sendAccessibilityEvent
         * on to the delegate it replaced.
         */
        public class TrackingAccessibilityDelegate extends View.AccessibilityDelegate {
            private static transient IpChange $ipChange;

            private AccessibilityDelegate wrappedDelegate;

            public TrackingAccessibilityDelegate(final AccessibilityDelegate toWrap) {
                wrappedDelegate = toWrap;
            }

            public AccessibilityDelegate getRealDelegate() {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-668593396")) {
                    return (AccessibilityDelegate) change.ipc$dispatch("-668593396", new Object[]{this});
                } else {
                    return wrappedDelegate;
                }
            }

            /**
             * Walks the chain inward and returns true if this wrapper or any nested tracking
             * wrapper matches eventType; it stops with false at the first delegate that is not a
             * tracking wrapper, or at null.
             */
            public boolean willFireEvent(String eventType) {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-2070072274")) {
                    return ((Boolean) change.ipc$dispatch("-2070072274", new Object[]{this, eventType})).booleanValue();
                }
                if (getEventName().equals(eventType)) {
                    return true;
                }

                if (wrappedDelegate instanceof TrackingAccessibilityDelegate) {
                    return ((TrackingAccessibilityDelegate) wrappedDelegate).willFireEvent(eventType);
                } else {
                    return false;
                }
            }

            /**
             * Unlinks toRemove by pointing its outer neighbour at toRemove's own inner delegate,
             * recursing inward until it is found; a wrapper that is not in the chain leaves
             * everything unchanged, and the outermost wrapper is handled by cleanup() itself.
             */
            public void removeFromDelegateChain(TrackingAccessibilityDelegate toRemove) {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "74969173")) {
                    change.ipc$dispatch("74969173", new Object[]{this, toRemove});
                    return;
                }
                if (wrappedDelegate == toRemove) {
                    wrappedDelegate = toRemove.getRealDelegate();
                } else if (wrappedDelegate instanceof TrackingAccessibilityDelegate) {
                    ((TrackingAccessibilityDelegate) wrappedDelegate).removeFromDelegateChain(toRemove);
                }
            }

            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "2115564533")) {
                    change.ipc$dispatch("2115564533", new Object[]{this, host, Integer.valueOf(eventType)});
                    return;
                }
                // Logs first, then forwards to the wrapped delegate, or to the default dispatch
                // when there is none, so the rest of the chain still sees every event.
                if (AccessibilityEvent.TYPE_VIEW_CLICKED == eventType) {
                    AddAccessibilityEventVisitor.this.fireEvent(host);
                }

                if (null != wrappedDelegate) {
                    wrappedDelegate.sendAccessibilityEvent(host, eventType);
                } else {
                    super.sendAccessibilityEvent(host, eventType);
                }
            }

        }
    }
}
