/*
 * Implements the MistRender callbacks on Android. The engine creates, updates and links render
 * nodes by integer ref, and each node is kept in the CoreMistItem registry. The node placed under
 * parent ref 0 becomes the root. When the engine calls invalidateRender, the tree under that root
 * is turned into views inside a MistRootView on the main thread, posting through uiHandler when
 * called from another thread. renderTarget, rootRenderNode and displayMetrics are shared between
 * the engine-facing calls and that UI step, and the target must be bound to this render through
 * bindHostRender for invalidation to draw into it.
 */
package me.ele.dynamic.mistx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.Performance;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.dynamic.mistx.FlatValue;
import com.lorrezo.dynamic.mistx.PlatformInterface;
import com.lorrezo.dynamic.mistx.render.MistRender;
import com.lorrezo.dynamic.mistx.render.RenderCompleteCallbackHolder;
import com.lorrezo.dynamic.mistx.render.RenderObject;

import java.util.List;

import me.ele.dynamic.mistx.render.MistRootView;
import me.ele.dynamic.mistx.render.RenderNode;
import me.ele.dynamic.mistx.render.RenderPerformer;
import me.ele.dynamic.mistx.render.RendererNodeFactory;

/**
 * Android Mist Render
 */
public class AndroidMistRender implements MistRender {
    /**
     * Hot-patch hook checked at the top of each method except the constructor: when
     * AndroidInstantRuntime reports support for the method's key, the call is forwarded through
     * this object with the same arguments and the local body is skipped.
     */
    private static transient IpChange $ipChange;

    private CoreMistItem mistItem;
    /**
     * Root of the node tree, set by addRenderChild or insertRenderChild when the parent ref is 0;
     * while it is null, getRenderTarget returns null and nothing is drawn.
     */
    private RenderNode rootRenderNode;
    /**
     * View that receives the rendered content; invalidateRender only draws into it while
     * checkHostRender reports this render as its bound host.
     */
    private MistRootView renderTarget;
    /**
     * Taken from the item's MistContext at construction; if it is null, it is filled from the
     * target's resources before the next render.
     */
    private DisplayMetrics displayMetrics;

    /**
     * Bound to the main looper so that renders requested from other threads are posted to the UI
     * thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    AndroidMistRender(CoreMistItem mistItem) {
        this.mistItem = mistItem;
        this.displayMetrics = this.mistItem.getMistContext().getDisplayInfo().getDisplayMetrics();
    }

    /**
     * Destroys the tree under the root node; before any root has been added this does nothing.
     */
    public void clear() {
        final IpChange $ipChange = AndroidMistRender.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-521578637")) {
            $ipChange.ipc$dispatch("-521578637", new Object[]{this});
            return;
        }
        if (this.rootRenderNode != null) {
            this.rootRenderNode.destroy();
        }
    }

    public DisplayMetrics getDisplayMetrics() {
        final IpChange $ipChange = AndroidMistRender.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1235206132")) {
            return (DisplayMetrics) $ipChange.ipc$dispatch("-1235206132", new Object[]{this});
        }
        return this.displayMetrics;
    }

    /**
     * Binding the view to this render is what lets the checkHostRender test in invalidateRender
     * pass; passing null only clears the field and does not unbind the previous view.
     */
    public void setRenderTarget(final MistRootView renderTarget) {
        final IpChange $ipChange = AndroidMistRender.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1085093323")) {
            $ipChange.ipc$dispatch("-1085093323", new Object[]{this, renderTarget});
            return;
        }
        this.renderTarget = renderTarget;
        if (this.renderTarget != null) {
            this.renderTarget.bindHostRender(this);
        }
    }

    /**
     * Returns the already attached target without re-rendering; only when there is none does it
     * build one through getRenderTarget, which still returns null if no root node exists yet.
     */
    public MistRootView getRenderTargetResult(final Context context, final MistRootView mistRootView) {
        final IpChange $ipChange = AndroidMistRender.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "251958196")) {
            return (MistRootView) $ipChange.ipc$dispatch("251958196", new Object[]{this, context, mistRootView});
        }
        if (this.renderTarget != null) {
            return this.renderTarget;
        }
        return this.getRenderTarget(context, mistRootView);
    }

    /**
     * Renders the root tree into mistRootView, or into a new MistRootView bound to this render
     * when mistRootView is null. The view's current content is handed to the performer and the
     * result replaces it. The view is then stored as renderTarget, and the elapsed milliseconds
     * are reported as the "attach" stage.
     */
    public MistRootView getRenderTarget(final Context context, final MistRootView mistRootView) {
        final IpChange $ipChange = AndroidMistRender.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-237322223")) {
            return (MistRootView) $ipChange.ipc$dispatch("-237322223", new Object[]{this, context, mistRootView});
        }
        if (this.rootRenderNode == null) {
            return null;
        }
        final long currentTimeMillis = System.currentTimeMillis();
        final RenderPerformer value = RenderPerformer.get(this.rootRenderNode);
        MistRootView bindHostRender = mistRootView;
        if (mistRootView == null) {
            bindHostRender = new MistRootView(context);
            bindHostRender.bindHostRender(this);
        }
        bindHostRender.setContent(value.renderView(context, this.rootRenderNode, bindHostRender, bindHostRender.getContent()));
        this.renderTarget = bindHostRender;
        PlatformInterface.reportAppStage(this.mistItem, "attach", System.currentTimeMillis() - currentTimeMillis);
        return bindHostRender;
    }

    /**
     * Reuses the node already registered under ref n, so a repeated create for the same ref only
     * applies the new data; otherwise the factory builds one from type s and registers it. Layout,
     * props and events are each applied only when non-null, so a null argument leaves the node's
     * earlier values in place.
     */
    @Override
    public RenderNode createRenderObject(final int n, final String s, final float[] array, final FlatValue flatValue, final FlatValue flatValue2) {
        final IpChange $ipChange = AndroidMistRender.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1160889933")) {
            return (RenderNode) $ipChange.ipc$dispatch("-1160889933", new Object[]{this, n, s, array, flatValue, flatValue2});
        }
        RenderNode rendererNode;
        if (null == (rendererNode = this.mistItem.getRendererNode(n))) {
            rendererNode = RendererNodeFactory.createRendererNode(this, s, n);
            this.mistItem.registerRendererNode(n, rendererNode);
        }
        if (array != null) {
            rendererNode.updateLayout(array);
        }
        if (flatValue != null) {
            rendererNode.updateProps(flatValue);
        }
        if (flatValue2 != null) {
            rendererNode.updateEvents(flatValue2);
        }
        return rendererNode;
    }

    /**
     * Places child j under parent i directly after sibling i2. With parent ref 0 the child becomes
     * the root and nothing else happens. If i2 equals the parent ref, the child goes to the front;
     * if i2 is -1, it is appended.
     */
    @Override
    public void insertRenderChild(final int i, final int i2, final int j) {
        final IpChange $ipChange = AndroidMistRender.$ipChange;
        if (!AndroidInstantRuntime.support($ipChange, "-1226915536")) {
            final RenderNode rendererNode = this.mistItem.getRendererNode(j);
            if (i == 0) {
                this.rootRenderNode = rendererNode;
                return;
            }
            final RenderNode rendererNode2 = this.mistItem.getRendererNode(i);
            if (rendererNode2 == null) {
                return;
            }
            final List<RenderNode> children = rendererNode2.getChildren();
            // A child already listed under this parent is taken out first, so that moving it to a
            // new position does not leave two entries; the index search below then runs on the
            // shortened list.
            if (children.contains(rendererNode)) {
                children.remove(rendererNode);
                KbdLog.d("child[" + j + "] has added to parent[" + i + "] before, to insert to a new pos, should remove first.");
            }
            if (i2 == i) {
                rendererNode2.insertChildNode(0, rendererNode);
                return;
            }
            if (i2 == -1) {
                rendererNode2.insertChildNode(-1, rendererNode);
                return;
            }
            // Worked example: children with refs [5, 7, 9] and i2 = 7 give n = 2, so the child
            // lands between 7 and 9. The loop does not stop early, so if several children share
            // ref i2, the last match wins.
            int n = -1;
            for (int k = 0; k < children.size(); ++k) {
                if (children.get(k).getRef() == i2) {
                    n = k + 1;
                }
            }
            // An unknown previous sibling leaves the tree unchanged, apart from any earlier
            // removal, and is only logged.
            if (n == -1) {
                KbdLog.e("error occur while insert child[" + j + "] behind prevChild[" + i2 + "] in parent[" + i + "], prevChild not found!");
                return;
            }
            rendererNode2.insertChildNode(n, rendererNode);
        } else {
            $ipChange.ipc$dispatch("-1226915536", new Object[]{this, i, i2, j});
        }
    }

    /**
     * Appends child ref diff to parent n, or, with parent 0, flags it as root and stores it as
     * rootRenderNode. Unlike insertRenderChild, a missing child is ignored and no duplicate check
     * is made.
     */
    @Override
    public void addRenderChild(final int n, final int diff) {
        final IpChange $ipChange = AndroidMistRender.$ipChange;
        if (!AndroidInstantRuntime.support($ipChange, "-540143195")) {
            final RenderNode rendererNode = this.mistItem.getRendererNode(diff);
            if (rendererNode == null) {
                return;
            }
            if (n == 0) {
                rendererNode.setRoot(true);
                this.rootRenderNode = rendererNode;
                return;
            }
            final RenderNode rendererNode2 = this.mistItem.getRendererNode(n);
            if (rendererNode2 == null) {
                return;
            }
            rendererNode2.insertChildNode(-1, rendererNode);
        } else {
            $ipChange.ipc$dispatch("-540143195", new Object[]{this, n, diff});
        }
    }

    /**
     * Detaches node n2 through the node itself, so the parent ref n is not consulted. The ref must
     * be registered, because the lookup result is used without a null check.
     */
    @Override
    public void removeRenderChild(final int n, final int n2) {
        final IpChange $ipChange = AndroidMistRender.$ipChange;
        if (!AndroidInstantRuntime.support($ipChange, "-1933838338")) {
            this.mistItem.getRendererNode(n2).removeSelf();
        } else {
            $ipChange.ipc$dispatch("-1933838338", new Object[]{this, n, n2});
        }
    }

    /**
     * Drops the node's ref from the item's registry; the node itself is neither destroyed nor
     * detached from its parent here.
     */
    public void unregisterRenderNode(final RenderNode renderNode) {
        final IpChange $ipChange = AndroidMistRender.$ipChange;
        if (!AndroidInstantRuntime.support($ipChange, "-382822688")) {
            this.mistItem.unregisterRendererNode(renderNode.getRef());
        } else {
            $ipChange.ipc$dispatch("-382822688", new Object[]{this, renderNode});
        }
    }

    /**
     * Same partial update as createRenderObject, but it never creates a node: an unknown ref is
     * logged and ignored.
     */
    @Override
    public void updateRenderObject(final int n, final float[] array, final FlatValue flatValue, final FlatValue flatValue2) {
        final IpChange $ipChange = AndroidMistRender.$ipChange;
        if (!AndroidInstantRuntime.support($ipChange, "2085564368")) {
            final RenderNode rendererNode = this.mistItem.getRendererNode(n);
            if (rendererNode == null) {
                KbdLog.e("updateRenderNode fail! node for ref[" + n + "] not found.");
                return;
            }
            if (array != null) {
                rendererNode.updateLayout(array);
            }
            if (flatValue != null) {
                rendererNode.updateProps(flatValue);
            }
            if (flatValue2 != null) {
                rendererNode.updateEvents(flatValue2);
            }
        } else {
            $ipChange.ipc$dispatch("2085564368", new Object[]{this, n, array, flatValue, flatValue2});
        }
    }

    /**
     * Signals the item that its state manager is ready and logs the current target; no rendering
     * is done here.
     */
    @Override
    public void newRenderTransaction() {
        final IpChange $ipChange = AndroidMistRender.$ipChange;
        if (!AndroidInstantRuntime.support($ipChange, "-355845118")) {
            this.mistItem.markStateManagerReady();
            KbdLog.d("newRenderTransaction renderTarget=" + this.renderTarget);
            return;
        }
        $ipChange.ipc$dispatch("-355845118", new Object[]{this});
    }

    /**
     * Re-renders the root into the bound target and then runs the completion callback. Off the
     * main thread, both steps are posted to uiHandler and the host check is repeated there,
     * because the target may be replaced before the post runs. On the main thread both run inline.
     * If there is no target, or it is bound to another render, only the callback is invoked.
     */
    @Override
    public void invalidateRender(final RenderCompleteCallbackHolder renderCompleteCallbackHolder) {
        final IpChange $ipChange = AndroidMistRender.$ipChange;
        if (!AndroidInstantRuntime.support($ipChange, "1235204607")) {
            KbdLog.d("invalidateRender renderTarget=" + this.renderTarget);
            if (this.renderTarget != null && this.renderTarget.checkHostRender(this)) {
                KbdLog.d("invalidateRender, looper is " + ((Looper.myLooper() == Looper.getMainLooper()) ? "main." : "not main."));
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    this.uiHandler.post(new Runnable() {
                        private transient IpChange $ipChange;

                        @Override
                        public void run() {
                            final IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1866703426")) {
                                ipChange.ipc$dispatch("1866703426", new Object[]{this});
                                return;
                            }
                            if (AndroidMistRender.this.renderTarget != null && AndroidMistRender.this.renderTarget.checkHostRender(AndroidMistRender.this)) {
                                // displayMetrics can be null if the context supplied none at
                                // construction, so it is filled from the target's resources before
                                // rendering.
                                if (AndroidMistRender.this.displayMetrics == null) {
                                    AndroidMistRender.this.displayMetrics = AndroidMistRender.this.renderTarget.getResources().getDisplayMetrics();
                                }
                                AndroidMistRender.this.getRenderTarget(AndroidMistRender.this.renderTarget.getContext(), AndroidMistRender.this.renderTarget);
                            }
                            if (renderCompleteCallbackHolder != null) {
                                renderCompleteCallbackHolder.invoke();
                            }
                        }
                    });
                } else {
                    if (this.displayMetrics == null) {
                        this.displayMetrics = this.renderTarget.getResources().getDisplayMetrics();
                    }
                    this.getRenderTarget(this.renderTarget.getContext(), this.renderTarget);
                    if (renderCompleteCallbackHolder != null) {
                        renderCompleteCallbackHolder.invoke();
                    }
                }
            } else {
                KbdLog.d("host not match current host already bind, or target is null: target " + ((this.renderTarget == null) ? "is null" : "not null"));
                if (renderCompleteCallbackHolder != null) {
                    renderCompleteCallbackHolder.invoke();
                }
            }
        } else {
            $ipChange.ipc$dispatch("1235204607", new Object[]{this, renderCompleteCallbackHolder});
        }
    }

    /**
     * Copies the layout values for node ref n into the caller's vals array through the item, and
     * times the call with Performance.
     */
    @Override
    public void readLayoutInfo(final int n, final float[] vals) {
        final IpChange $ipChange = AndroidMistRender.$ipChange;
        if (!AndroidInstantRuntime.support($ipChange, "-1502009838")) {
            final double currentTime = Performance.currentTime();
            this.mistItem.getLayoutInfo(n, vals);
            Performance.timeCost(currentTime);
        } else {
            $ipChange.ipc$dispatch("-1502009838", new Object[]{this, n, vals});
        }
    }

    /**
     * Plain registry lookup by ref; the other methods treat a null result as an unknown ref.
     */
    @Override
    public RenderObject getRenderObject(final int n) {
        final IpChange $ipChange = AndroidMistRender.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-2034918663")) {
            return (RenderObject) $ipChange.ipc$dispatch("-2034918663", new Object[]{this, n});
        }
        return this.mistItem.getRendererNode(n);
    }

    /**
     * Only removes ref n from the item's registry through unregisterRenderNode; no destroy call is
     * made on the node here.
     */
    @Override
    public void destroyRenderNode(final int n) {
        final IpChange $ipChange = AndroidMistRender.$ipChange;
        if (!AndroidInstantRuntime.support($ipChange, "1631811061")) {
            this.unregisterRenderNode((RenderNode) this.getRenderObject(n));
        } else {
            $ipChange.ipc$dispatch("1631811061", new Object[]{this, n});
        }
    }

    public RenderNode getRootRenderObject() {
        final IpChange $ipChange = AndroidMistRender.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1296659309")) {
            return (RenderNode) $ipChange.ipc$dispatch("1296659309", new Object[]{this});
        }
        return this.rootRenderNode;
    }

    public MistContext getMistContext() {
        final IpChange $ipChange = AndroidMistRender.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "9168469")) {
            return (MistContext) $ipChange.ipc$dispatch("9168469", new Object[]{this});
        }
        return this.mistItem.getMistContext();
    }

    /**
     * The same main-thread handler that invalidateRender uses to post renders from other threads.
     */
    public Handler getUiHandler() {
        final IpChange $ipChange = AndroidMistRender.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-216737220")) {
            return (Handler) $ipChange.ipc$dispatch("-216737220", new Object[]{this});
        }
        return this.uiHandler;
    }
}
