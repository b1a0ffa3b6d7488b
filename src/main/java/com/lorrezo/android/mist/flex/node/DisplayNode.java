/*
 * Base node of a template-driven view tree. Each DisplayNode holds parsed template attributes,
 * style fields and event handlers, owns a DisplayFlexNode for flexbox layout, and turns its layout
 * result into either an Android View or, for plain rasterizable nodes, a pooled NodeDrawable.
 * Layout runs top-down through calculateLayoutInternal in the order onBeforeLayout, flex layout,
 * onAfterLayout, onPostLayout, and the stored layoutResult is then scaled by density into pixel
 * bounds for layout params, backgrounds, borders and touch areas. Views come from create or from a
 * container's ViewReusePool keyed by key(), and are bound in getView or getViewWithReuse, which
 * install clicks, accessibility, animations and touch delegates. Template events live in
 * eventObjects by name and fire through triggerTemplateEvent, while a static name-to-parser map
 * and the nested parser classes fill the node's public fields.
 */
package com.lorrezo.android.mist.flex.node;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.os.Trace;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.api.PropertyHost;
import com.lorrezo.android.mist.backingview.BackingViewManager;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.delegate.ViewDelegate;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.MistItem;
import com.lorrezo.android.mist.flex.animation.MistAnimatorBuilder;
import com.lorrezo.android.mist.flex.animation.MistAnimatorSequence;
import com.lorrezo.android.mist.flex.animation.MistAnimatorSet;
import com.lorrezo.android.mist.flex.border.BorderStyle;
import com.lorrezo.android.mist.flex.border.IBorderProvider;
import com.lorrezo.android.mist.flex.event.NodeEvent;
import com.lorrezo.android.mist.flex.event.TemplateEventObject;
import com.lorrezo.android.mist.flex.node.appearance.AppearanceDispatcher;
import com.lorrezo.android.mist.flex.node.appearance.AppearanceHandler;
import com.lorrezo.android.mist.flex.node.appearance.AppearanceListener;
import com.lorrezo.android.mist.flex.node.appearance.AppearanceNode;
import com.lorrezo.android.mist.flex.node.appearance.AppearanceRecord;
import com.lorrezo.android.mist.flex.node.appearance.AppearanceSensitive;
import com.lorrezo.android.mist.flex.node.appearance.AppearanceSource;
import com.lorrezo.android.mist.flex.node.container.BaseContainer;
import com.lorrezo.android.mist.flex.node.container.DisplayContainerNode;
import com.lorrezo.android.mist.flex.node.container.MistContainerView;
import com.lorrezo.android.mist.flex.node.pool.ComponentPools;
import com.lorrezo.android.mist.flex.node.pool.ViewComponent;
import com.lorrezo.android.mist.flex.node.pool.ViewReusePool;
import com.lorrezo.android.mist.flex.node.touch.TouchHandler;
import com.lorrezo.android.mist.flex.node.touch.TouchNode;
import com.lorrezo.android.mist.flex.template.TemplateElement;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.util.BackgroundUtil;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.TemplateExpressionUtil;
import com.lorrezo.android.mist.util.ValueUtils;
import com.lorrezo.android.mist.util.ViewTagUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import p.r.o.x.y.PrivacyApi;

/**
 * One object serves as property host, content provider for containers, appearance node and source,
 * view-pool instance creator and touch node. The protected hooks such as createView, onViewReused,
 * getExtendsAttributeParser and isAppearanceSource return defaults in this class and can be
 * overridden.
 */
public class DisplayNode implements PropertyHost, AttributeParserProvider, IContent, AppearanceNode,
        AppearanceSensitive, AppearanceSource, ViewReusePool.InstanceCreator, TouchNode, Cloneable {

    /**
     * Hook checked at the top of most methods: when AndroidInstantRuntime.support accepts it for
     * that method's id, the call is forwarded to ipc$dispatch with the receiver and arguments
     * packed in an Object array, and the method's own body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Values for the display field; onBeforeLayout skips children whose display is DISPLAY_NONE,
     * and onAfterLayout releases their Java node reference instead of recursing into them.
     */
    public static final int DISPLAY_NONE = 0;
    public static final int DISPLAY_NORMAL = 1;

    public boolean gone = false;

    public volatile long _token_ = 0;

    public int display = 1;

    /**
     * Solid background colour; when it is null and stateInfoList is also null, setBackground
     * paints the view transparent before any backgroundDrawable is applied.
     */
    public Integer backgroundColor = null;
    /**
     * Applied after the colour step in setBackground, so when both a colour and a drawable are
     * set, the drawable replaces the colour background.
     */
    public Drawable backgroundDrawable = null;
    /**
     * State-dependent backgrounds; when non-null they take priority over backgroundColor and are
     * built into a state list drawable sized to the layout params.
     */
    public List<BackgroundUtil.StateInfo> stateInfoList;

    /**
     * Per-edge border colours, four entries, handed unchanged to IBorderProvider views in
     * setBorders and to NodeDrawable in getViewContent together with hasBorderColor.
     */
    public int[] borderColor = new int[]{0, 0, 0, 0};

    public boolean hasBorderColor = false;

    /**
     * Corner radii, eight entries when created by initCornerRadius, converted to pixels by
     * createRadius; null selects the plain-colour path in setBackground unless the flex node has a
     * non-zero border.
     */
    public FlexDimension[] cornerRadius;

    public BorderStyle borderStyle;

    /**
     * Integer tag from the view-tag attribute; only getView applies it with View.setTag, after the
     * id string, so it replaces the id as the default tag.
     */
    public Integer tag;

    public String styleClass;
    public String type;
    public String id_2;

    /**
     * Touch-area growth, indexed 0 to 3 and subtracted from the left and top or added to the right
     * and bottom of the view's rect when updateUserInteractions installs a TouchDelegate.
     */
    public FlexDimension[] enlargeSize;

    /**
     * Set together with viewClass by ViewClassParser; create uses it only when both fields are
     * non-null.
     */
    protected Constructor<? extends View> constructor;

    /**
     * When non-null, key() returns this class as the pool key, so every node with the same view
     * class shares one pool bucket regardless of nodeKey.
     */
    public Class viewClass;

    /**
     * Four position values; updateFlexNode copies the defined ones into the flex margins of fixed
     * nodes when the context is in AppX mode.
     */
    public FlexDimension[] position = new FlexDimension[4];

    /**
     * Opacity applied to the view with setAlpha or to the drawable as floor(alpha * 255);
     * setVisibility overwrites it with 0 when visibilityHidden is set.
     */
    public float alpha = 1f;
    public boolean visibilityHidden = false;


    /**
     * Read by updateAccessibilityInfo only when accessibility is enabled on the context; null
     * differs from false, since false installs the empty delegate while null clears the delegate
     * and leaves the view unfocusable.
     */
    public Boolean isAccessibilityElement = null;
    public String accessibilityLabel = null;
    public boolean disableAccessibility = false;

    /**
     * Null leaves the view's clickable state as it was; a non-null value overrides both clickable
     * and long-clickable and gates the stored click-handler flag.
     */
    public Boolean userInteractionEnabled;

    protected static final boolean DEBUG_LAYOUT = false;
    private static final String TAG = DisplayNode.class.getSimpleName();

    private static final boolean DEBUG = false;
    private static final boolean LOG_ENABLED = true;

    /**
     * Single shared parser registered in attributeParsers for every plain, -once and appear event
     * name.
     */
    public static final NodeEventParser NODE_EVENT_PARSER = new NodeEventParser();

    /**
     * Static caches of reflected generateLayoutParams and generateDefaultLayoutParams methods
     * keyed by ViewGroup class, shared by all nodes and filled on the first lookup for each class.
     */
    static final HashMap<Class, Method> sMethodMapForGenerateLayoutParams = new HashMap<>();
    static final HashMap<Class, Method> sMethodMapForGenerateDefaultLayoutParams = new HashMap<>();
    /**
     * Marker for repeatIndex; updateNodeEventKey adds the -repeatIndex suffix only when
     * repeatIndex is zero or more, so this value yields a key without it.
     */
    public static final int NOT_REPEAT = -1;

    /**
     * When a parent's tag name is component, readNodeBoundsF offsets from the grandparent's
     * coordinate point; isAppearEvent keeps appear events only for nodes tagged view.
     */
    String tagName;

    /**
     * From the key attribute; when non-empty it replaces the index segment in the node event key
     * and is appended to the pool key in key().
     */
    public String nodeKey = null;


    /**
     * Set by AnimationParser; getView and getViewWithReuse build animations only when it is true
     * and animationArray is non-null.
     */
    public boolean hasAnimator = false;
    /**
     * True after onAfterLayout obtained a non-null layout result; exposed through isHasLayout.
     */
    protected boolean hasLayout = false;
    /**
     * Forced to false by AnimationParser and by RasterizationParser on animated nodes; otherwise
     * taken from the rasterize attribute.
     */
    public boolean rasterize = true;
    private JSONArray animationArray;
    /**
     * Built by updateNodeEventKey from the parent's key and this node's index or key; used for
     * once-event bookkeeping and as the delegate path.
     */
    private String nodeEventKey;
    /**
     * Identity read from the last processed animation config in getView and stored on the new
     * MistAnimatorSequence, so a later bind with the same identity keeps the running animation.
     */
    private String animationIdentity;

    /**
     * Calls DisplayFlexNode.nativeFreeFlexNode with 0L, which also makes the JVM initialise the
     * DisplayFlexNode class at this point.
     */
    public static void init() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "107271821")) {
            change.ipc$dispatch("107271821", new Object[0]);
            return;
        }
        DisplayFlexNode.nativeFreeFlexNode(0L);
    }

    /**
     * Created in the constructor and replaced by its own clone in clone(); layout results, borders
     * and margins are all read from it through getFlexNode.
     */
    protected DisplayFlexNode mFlexNode;
    /**
     * Written only by setRootNode with a non-null node; getRootNode returns this instead whenever
     * isRoot is true.
     */
    protected DisplayNode rootNode;
    private DisplayNode parentNode;

    // logical parent; when set it is used instead of the layout parent
    private DisplayNode logicParentNode = null;
    /**
     * Weak so the node does not keep its mounted view alive; getViewReference yields null before
     * any mount or once the view is collected.
     */
    private WeakReference<View> viewReference;

    /**
     * Pixel bounds last applied by applyLayoutParams; triggerScrollAppear and
     * triggerScrollDisappear intersect it with the parent's visible rect.
     */
    protected Rect layoutRect;
    /**
     * Cleared in onBeforeLayout and set inside a synchronized block in onAfterLayout; volatile so
     * a write is visible to reads from other threads.
     */
    protected volatile LayoutResult layoutResult;
    /**
     * Created lazily by addSubNode as a CopyOnWriteArrayList, so loops in destroy and the layout
     * passes iterate a snapshot even if children are added meanwhile.
     */
    protected List<DisplayNode> mSubNodes;
    /**
     * parentIndex is this node's index in its parent and, for a parentless node, is overwritten
     * with the item index in updateNodeEventKey; getView also compares it with the container's
     * mounted items.
     */
    protected int parentIndex;
    protected int repeatIndex;
    /**
     * templateNode holds raw attribute values and is passed to listeners; templateExpressions
     * collects values that still contain expressions, kept apart by holdAttribute.
     */
    protected TemplateObject templateNode = new TemplateObject();
    protected TemplateObject templateExpressions = null;

    protected boolean isRoot = false;

    private MistContext mistContext;
    /**
     * Initialised from isAppX in the constructor and passed to NodeDrawable.setClip by
     * getViewContent.
     */
    public boolean clip;
    /**
     * Replaced wholesale by DatasetParser when the dataset attribute is a map.
     */
    protected TemplateObject dataset = new TemplateObject();

    /**
     * Event handlers keyed by event name, such as on-tap or on-tap-once; presence of a key decides
     * which listeners updateUserInteractions installs.
     */
    protected Map<String, TemplateEventObject> eventObjects = new HashMap<>();
    /**
     * Screen density from the context's display info; multiplies layout units into pixels, so 10
     * units at density 3 become 30 px.
     */
    public float density;

    /**
     * Applied with ViewCompat.setElevation only when non-zero, so a reused view keeps any
     * elevation it already had when this is 0.
     */
    protected float elevation = 0f;

    /**
     * Stays -1 until getView finds this node is not the container's mounted item at parentIndex;
     * then it holds the container's mounted count at that moment.
     */
    public int mountOffset = -1;

    public double overlayOrder = 0.0;

    /**
     * appearanceHandler is toggled by appearanceActivate and appearanceDeactivate;
     * appearanceDispatcher holds listeners and is used only when isAppearanceSource returns true.
     */
    private AppearanceHandler appearanceHandler = new AppearanceHandler(this);
    private AppearanceDispatcher appearanceDispatcher = new AppearanceDispatcher();


    /**
     * Timing counters summed by appendExpressionComputeCost and appendTextMeasureCost; nothing
     * here resets them.
     */
    public long expComputeCost = 0;
    public long textMeasureCost = 0;

    /**
     * Touch state per node; isMoving suppresses clicks during movement, activate adds touch
     * handling, and reset clears it on pooled views.
     */
    private TouchHandler touchHandler = new TouchHandler(this);

    /**
     * measureImpl is forwarded to the new DisplayFlexNode; clip and density are derived from the
     * context here, and only density is refreshed by resetMistContext.
     */
    protected DisplayNode(MistContext mistContext, boolean measureImpl) {
        mFlexNode = new DisplayFlexNode(measureImpl);
        this.mistContext = mistContext;
        clip = mistContext.isAppX();
        density = mistContext.getDisplayInfo().getDensity();
    }

    public DisplayNode(MistContext mistContext) {
        this(mistContext, false);
    }

    /**
     * Shallow copy through Object.clone, so subNodes, eventObjects, templateNode and dataset stay
     * shared with the source; only the flex node is cloned, and when this node measures itself the
     * clone's flex node is pointed back at the clone rather than at the original. Returns null if
     * cloning fails.
     */
    @Override
    public DisplayNode clone() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-21800998")) {
            return (DisplayNode) change.ipc$dispatch("-21800998", new Object[]{this});
        } else {
            try {
                DisplayNode displayNode = (DisplayNode) super.clone();
                displayNode.mFlexNode = displayNode.mFlexNode.clone();
                if (displayNode instanceof DisplayFlexNode.IMeasure && displayNode.mFlexNode.shouldMeasure) {
                    displayNode.mFlexNode.setMeasureImpl((DisplayFlexNode.IMeasure) displayNode);
                }
                return displayNode;
            } catch (CloneNotSupportedException e) {
                KbdLog.e("error occur while clone.", e);
                return null;
            }
        }
    }

    /**
     * Swaps the context and re-reads density, but leaves clip, which the constructor derived from
     * the old context, unchanged.
     */
    public void resetMistContext(MistContext mistContext) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1385703097")) {
            change.ipc$dispatch("-1385703097", new Object[]{this, mistContext});
        } else {
            this.mistContext = mistContext;
            density = mistContext.getDisplayInfo().getDensity();
        }
    }

    public Map<String, TemplateEventObject> getEventObjects() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1304422862")) {
            return (Map<String, TemplateEventObject>) change.ipc$dispatch("-1304422862", new Object[]{this});
        } else {
            return eventObjects;
        }
    }

    /**
     * Gives every event object a clone bound to one snapshot of the given expression context, so
     * later changes to that context do not reach handlers created now.
     */
    public void resetEventContext(ExpressionContext expressionContext) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1406006766")) {
            change.ipc$dispatch("1406006766", new Object[]{this, expressionContext});
        } else {
            if (eventObjects != null && !eventObjects.isEmpty()) {
                // Taken once outside the loop, so every cloned event object shares the same
                // snapshot.
                ExpressionContext containerTimeExpressionContext = expressionContext.snapshot();
                Set<Map.Entry<String, TemplateEventObject>> entrySet = eventObjects.entrySet();
                Map<String, TemplateEventObject> copyEventMap = new HashMap<>();
                for (Map.Entry<String, TemplateEventObject> entry : entrySet) {
                    String key = entry.getKey();
                    // Entries whose clone returns null are dropped from the new map.
                    TemplateEventObject value = entry.getValue().clone();
                    if (value != null) {
                        value.resetExpressContextSnapshot(containerTimeExpressionContext);
                        copyEventMap.put(key, value);
                    }
                }
                // Assigning a new map instead of editing entries means a node that shares the old
                // map through clone() keeps its own event objects.
                eventObjects = copyEventMap;
            }
        }
    }

    public MistContext getMistContext() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "927656578")) {
            return (MistContext) change.ipc$dispatch("927656578", new Object[]{this});
        } else {
            return mistContext;
        }
    }

    /**
     * Records the view weakly and, for IViewReusable views, stores this node as the mounted node;
     * getViewWithReuse compares that back-pointer to decide on the fast path.
     */
    public void mountRenderView(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-525728071")) {
            change.ipc$dispatch("-525728071", new Object[]{this, view});
        } else {
            viewReference = new WeakReference<>(view);
            if (view instanceof IViewReusable) {
                ((IViewReusable) view).setMountedNode(this);
            }
        }
    }

    public TouchHandler getTouchHandler() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-940885119")) {
            return (TouchHandler) change.ipc$dispatch("-940885119", new Object[]{this});
        } else {
            return touchHandler;
        }
    }

    /**
     * Binds this node to a view, preferring the caller's view, then one from the parent
     * container's pool, then a new one from create. If the candidate is already mounted to this
     * node with the same pixel size, it is returned after onViewReused with createNew false;
     * otherwise layout params, background, borders, alpha, id, accessibility, interactions,
     * elevation and animations are all reapplied. Unlike getView, this path never applies tag,
     * activates appearance or notifies the template action listener.
     */
    public View getViewWithReuse(Context context, ViewGroup parent, View nullableView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1879414345")) {
            return (View) change.ipc$dispatch("-1879414345", new Object[]{this, context, parent, nullableView});
        } else {
            Trace.beginSection("DisplayNode#getViewWithReuse");

            View reusedView = null;
            // isReusable is true in this class, so reuse is skipped only where a subclass returns
            // false.
            if (isReusable()) {
                reusedView = nullableView;
                if (reusedView == null && parent instanceof MistContainerView) {
                    reusedView = ((MistContainerView) parent).getViewReusePool()
                            .obtainView(context, this);
                }
            }

            final boolean mistView = reusedView instanceof IViewReusable;
            // The mounted-node check uses identity, so a view last bound to a clone of this node
            // fails it and goes through full setup.
            if (mistView && ((IViewReusable) reusedView).getMountedNode() == this) {
                // check view size.
                Rect rect = readNodeBounds(layoutResult != null ? layoutResult : getFlexNode().getLayoutResult());
                final int width = rect.width();
                final int height = rect.height();
                // reuse
                final ViewGroup.LayoutParams layoutParams = reusedView.getLayoutParams();
                // Only an exact size match counts: a view measured 300 by 120 px against a new
                // rect of 300 by 121 px drops to the full setup below.
                if (width == layoutParams.width && height == layoutParams.height) {
                    onViewReused(context, parent, reusedView, false);
                    Trace.endSection();
                    return reusedView;
                }
            }

            if (LOG_ENABLED) {
                KbdLog.d("getViewWithReuse >>> node[" + getNodeEventKey() + "] reuse fail! "
                        + "mountedNode=" + (mistView && ((IViewReusable) reusedView).getMountedNode() != null
                        ? ((IViewReusable) reusedView).getMountedNode().getNodeEventKey() : null) + "\n");
            }

            // A pooled or caller-supplied view keeps its identity here; only when none exists is a
            // new one created.
            View view = reusedView != null ? reusedView : create(context);

            // Layout params must come first, because setBackground and setBorders read width and
            // height back from view.getLayoutParams.
            applyLayoutParams(parent, view);
            setBackground(view);
            setBorders(view);
            view.setAlpha(alpha);

            // A non-empty id registers the view with the item for lookup by id and also becomes
            // the view's default tag.
            if (!TextUtils.isEmpty(id_2)) {
                mistContext.getMistItem().pushViewWithId(id_2, view);
                view.setTag(id_2);
            }

            // The accessibility result seeds hasClick, so a labelled view can get an enlarged
            // touch area even without a click handler.
            boolean hasClick = updateAccessibilityInfo(view);
            updateUserInteractions(view, parent, hasClick);

            // impl elevation by android sdk
            if (elevation != 0) {
                ViewCompat.setElevation(view, elevation);
            }

            // This variant always builds new animations; it has no identity check, so a matching
            // animation already running is cancelled and restarted.
            if (this.hasAnimator && animationArray != null) {
                List<MistAnimatorSet> mistAnimatorSetList = new ArrayList<>();
                for (int j = 0; j < animationArray.size(); j++) {
                    JSONObject animationJo = animationArray.getJSONObject(j);

                    if (animationJo != null) {
                        MistAnimatorBuilder builder = new MistAnimatorBuilder();
                        builder.setConfig(animationJo.getJSONObject("config"));
                        JSONArray animationJa = animationJo.getJSONArray("animation");
                        for (int i = 0; animationJa != null && i < animationJa.size(); i++) {
                            JSONArray action = animationJa.getJSONArray(i);
                            if (action != null && action.size() > 0) {
                                // Each action is an array whose first element is the action name
                                // and second an argument array; empty actions are skipped.
                                builder.addAction(action.getString(0), action.getJSONArray(1), view);
                            }
                        }
                        mistAnimatorSetList.add(builder.build());
                    }
                }

                if (mistAnimatorSetList.size() > 0) {
                    // The sequence stored under the view_last_animation tag is cancelled and
                    // cleared before the new one is stored, so only one sequence runs per view.
                    if (view.getTag(R.id.view_last_animation) != null
                            && view.getTag(R.id.view_last_animation) instanceof MistAnimatorSequence) {
                        ((MistAnimatorSequence) view.getTag(R.id.view_last_animation)).cancel();
                        view.setTag(R.id.view_last_animation, null);
                    }
                    MistAnimatorSequence animatorSequence = new MistAnimatorSequence();

                    view.setTag(R.id.view_last_animation, animatorSequence);
                    animatorSequence.playSequentially(mistAnimatorSetList);
                    // With a null layoutResult, readNodeBoundsF returns an empty rect, so the
                    // target size becomes 0 by 0.
                    RectF boundF = readNodeBoundsF(layoutResult);
                    animatorSequence.setTarget(view, (int) boundF.width(), (int) boundF.height());
                    animatorSequence.start();
                }
            }

            // Failures in onViewReused are logged and reported to the monitor as
            // MIST_viewReused_Failed instead of being thrown, and the view is still mounted and
            // returned.
            try {
                onViewReused(context, parent, view, true);
            } catch (Throwable e) {
                KbdLog.e("onViewReused: error occur while node has changed.", e);

                KbdLog.e("onViewReused: fail! node:" + this + " mountOffset=" + mountOffset);

                HashMap<String, String> map = new HashMap<>();
                // Only environment entries with non-null values are copied, each key and value
                // turned into a string with String.valueOf.
                for (Object object : getMistContext().env.entrySet()) {
                    if (object instanceof Map.Entry && (((Map.Entry<String, Object>) object).getValue() != null)) {
                        Map.Entry<String, Object> environmentEntry = (Map.Entry<String, Object>) object;
                        map.put(String.valueOf(environmentEntry.getKey()), String.valueOf(environmentEntry.getValue()));
                    }
                }
                MistCore.getInstance().getConfig().getMonitor().monitor("behavior", "MIST_viewReused_Failed", getMistContext() != null ? getMistContext().context : null, map);
            }

            // Mounting happens last here, after all binding, whereas getView mounts before
            // binding.
            mountRenderView(view);

            Trace.endSection();
            return view;
        }
    }

    /**
     * Main binding path: takes a view as getViewWithReuse does but always performs the full setup,
     * including tag, appearance activation and attach callbacks. Animations are rebuilt only when
     * the first config's identity differs from the sequence already on the view.
     */
    public View getView(Context context, ViewGroup parent, View nullableView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1960149695")) {
            return (View) change.ipc$dispatch("1960149695", new Object[]{this, context, parent, nullableView});
        } else {
            Trace.beginSection("DisplayNode#getView#" + this.getClass().getSimpleName());

            View reusedView = null;
            if (isReusable()) {
                reusedView = nullableView;
                if (reusedView == null && parent instanceof MistContainerView) {
                    reusedView = ((MistContainerView) parent).getViewReusePool()
                            .obtainView(context, this);
                }
            }

            View view = reusedView != null ? reusedView : create(context);

            // Mounted before binding so that code reached later in this method, such as the touch
            // handler and event callbacks, can find the view through getViewReference.
            mountRenderView(view);


            // Example: a container with 3 mounted items and a node with parentIndex 5 fails the
            // size check, so mountOffset becomes 3, the container's mounted count now.
            if (parent instanceof MistContainerView) {

                MistContainerView containerView = (MistContainerView) parent;

                int itemSize = containerView.getMountedSize();

                if (itemSize <= parentIndex || containerView.getMountedItemAt(parentIndex) != this) {

                    mountOffset = ((BaseContainer) parent).getMountedSize();
                }
            }

            applyLayoutParams(parent, view);
            setBackground(view);
            setBorders(view);
            view.setAlpha(alpha);
            if (!TextUtils.isEmpty(id_2)) {
                mistContext.item.pushViewWithId(id_2,
                        view);
                view.setTag(id_2);
            }
            // When both id_2 and tag are set, this call replaces the id string stored a few lines
            // earlier as the view's default tag.
            if (tag != null) {
                view.setTag(tag);
            }

            boolean hasClick = false;

            hasClick = updateAccessibilityInfo(view);

            updateUserInteractions(view, parent, hasClick);

            float elevation = this.elevation;
            // impl elevation by android sdk
            if (elevation != 0) {
                ViewCompat.setElevation(view, elevation);
            }

            // The sequence left on the view by an earlier bind is compared by identity below, so
            // rebinding the same animation does not restart it.
            Object lastAnimationObject = view.getTag(R.id.view_last_animation);

            MistAnimatorSequence animatorSequence = null;
            if (lastAnimationObject instanceof MistAnimatorSequence) {
                animatorSequence = (MistAnimatorSequence) lastAnimationObject;
            }

            if (this.hasAnimator && animationArray != null) {
                List<MistAnimatorSet> mistAnimatorSetList = new ArrayList<>();
                for (int j = 0; j < animationArray.size(); j++) {
                    JSONObject animationJo = animationArray.getJSONObject(j);

                    if (animationJo != null) {
                        JSONObject configJo = animationJo.getJSONObject("config");
                        // Read from every config in turn; the last value read is what gets stored
                        // on a new sequence.
                        this.animationIdentity = configJo.getString("animationIdentifyKB");
                        // Stopping here keeps the running sequence: if the first config's identity
                        // matches, the list stays empty and nothing below cancels or restarts it.
                        if (animatorSequence != null && TextUtils.equals(animationIdentity, animatorSequence.getAnimationIdentifyKB())) {
                            break;
                        }

                        MistAnimatorBuilder builder = new MistAnimatorBuilder();
                        builder.setConfig(configJo);
                        JSONArray animationJa = animationJo.getJSONArray("animation");
                        for (int i = 0; animationJa != null && i < animationJa.size(); i++) {
                            JSONArray action = animationJa.getJSONArray(i);
                            if (action != null && action.size() > 0) {
                                builder.addAction(action.getString(0), action.getJSONArray(1), view);
                            }
                        }
                        mistAnimatorSetList.add(builder.build());
                    }

                }
                // A new sequence is created only when at least one animation set was built; the
                // old one is cancelled first.
                if (mistAnimatorSetList.size() > 0) {
                    if (animatorSequence != null) {
                        animatorSequence.cancel();
                        view.setTag(R.id.view_last_animation, null);
                    }
                    animatorSequence = new MistAnimatorSequence();
                    animatorSequence.setAnimationIdentifyKB(animationIdentity);
                    view.setTag(R.id.view_last_animation, animatorSequence);
                    animatorSequence.playSequentially(mistAnimatorSetList);
                    RectF boundF = readNodeBoundsF(layoutResult);
                    animatorSequence.setTarget(view, (int) boundF.width(), (int) boundF.height());
                    animatorSequence.start();
                }
            }
            // Appearance tracking starts only after the view is fully bound.
            appearanceActivate();

            // onAttachOnce runs only when checkOnceEventTriggered reports false for the
            // tpl-act-attach key and this node's event key; onAttach runs on every bind.
            if (getMistContext().env.templateActionListener != null) {
                if (!getMistContext().item.checkOnceEventTriggered("tpl-act-attach", getNodeEventKey())) {
                    getMistContext().env.templateActionListener.onAttachOnce(getMistContext(), view, getTemplateNode(), null);
                }
                getMistContext().env.templateActionListener.onAttach(getMistContext(), view, getTemplateNode(), null);
            }

            Trace.endSection();
            return view;
        }
    }

    /**
     * Applies accessibility settings only when the context enables accessibility, and returns
     * whether the view should count as clickable for touch-area purposes. Order of precedence:
     * disableAccessibility, then a non-empty label, then isAccessibilityElement. With
     * accessibility off it returns false and leaves the view untouched.
     */
    protected boolean updateAccessibilityInfo(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1032755324")) {
            return ((Boolean) change.ipc$dispatch("1032755324", new Object[]{this, view})).booleanValue();
        }
        boolean hasClick = false;
        if (getMistContext().isAccessibilityEnable) {
            Trace.beginSection("DisplayNode#setContentDescription");
            hasClick = !TextUtils.isEmpty(accessibilityLabel);
            // Cleared first so a pooled view does not keep the description of the node it showed
            // before.
            view.setContentDescription(null);
            if (disableAccessibility) {
                view.setFocusable(false);
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            } else {
                if (!TextUtils.isEmpty(accessibilityLabel)) {
                    view.setContentDescription(accessibilityLabel);
                    hasClick = true;
                    view.setFocusable(true);
                } else {
                    // An explicit false installs the shared empty delegate; null or true clear the
                    // delegate, and only true makes the view focusable.
                    if (Boolean.FALSE.equals(isAccessibilityElement)) {
                        view.setAccessibilityDelegate(MistItem.sEmptyAccessibilityDelegate);
                        view.setFocusable(false);
                    } else {
                        view.setFocusable(Boolean.TRUE.equals(isAccessibilityElement));
                        view.setAccessibilityDelegate(null);
                    }
                }
            }
            Trace.endSection();
        }
        return hasClick;
    }

    /**
     * Installs click and long-click listeners for the tap and long-press event keys, applies
     * userInteractionEnabled, activates the touch handler, optionally enlarges the touch area on
     * the parent, notifies the attribute bind listener and fires display events. Does nothing when
     * eventObjects is null. hasClick arrives from accessibility and is widened by listeners and
     * touch handling before the touch delegate step.
     */
    protected void updateUserInteractions(final View view, ViewGroup parent, boolean hasClick) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "841100907")) {
            change.ipc$dispatch("841100907", new Object[]{this, view, parent, hasClick});
        } else {
            if (eventObjects == null) {
                return;
            }

            Trace.beginSection("DisplayNode#updateUserInteractions#" + this.getClass().getSimpleName());

            // The ViewDelegate is captured once and reused by the click callback and the bind
            // listener.
            final ViewDelegate delegate = ViewDelegate.from(view);

            // whether a click or long click listener was installed
            boolean hasClickHandler = false;

            Trace.beginSection("DisplayNode#setClick");
            // Any of the three tap keys installs a single listener that fires all three in turn.
            if (eventObjects.containsKey("on-tap") || eventObjects.containsKey("on-tap-once")
                    || eventObjects.containsKey("onTap")) {
                hasClick = true;
                hasClickHandler = true;

                View.OnClickListener clickListener = new View.OnClickListener() {
                    private transient IpChange $ipChange;

                    @Override
                    public void onClick(View v) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "-801621727")) {
                            change.ipc$dispatch("-801621727", new Object[]{this, v});
                            return;
                        }
                        // Debounce per view: the last handled time is kept in the
                        // view_click_handle_time tag, so a click 500 ms after one handled at time
                        // 10000 is ignored, while one at 10800 or later is handled.
                        Object object = v.getTag(R.id.view_click_handle_time);
                        long lastClickTime = 0;
                        if (object instanceof Long) {
                            lastClickTime = (long) object;
                        }

                        long now = SystemClock.uptimeMillis();

                        if (now - lastClickTime < 800) {
                            return;
                        }

                        // The time is stored before the moving check, so a click rejected as a
                        // move still starts a new 800 ms window.
                        v.setTag(R.id.view_click_handle_time, now);

                        if (touchHandler.isMoving(v)) {
                            return;
                        }
                        // Focus is cleared on the item before any tap event is fired.
                        getMistContext().item.clearFocus();
                        // onInvoke forwards action data to the template action listener's onClick
                        // with the template extras; onEvent reports only on-tap events to its
                        // onTap.
                        NodeEvent.NodeEventInvocationCallback callback = new NodeEvent.NodeEventInvocationCallback() {
                            private transient IpChange $ipChange;

                            @Override
                            public void onInvoke(Object target, String event, Map data) {
                                IpChange change = $ipChange;
                                if (AndroidInstantRuntime.support(change, "1039996339")) {
                                    change.ipc$dispatch("1039996339", new Object[]{this, target, event, data});
                                    return;
                                }
                                if (getMistContext().env != null && getMistContext().env.templateActionListener != null) {
                                    Map extras = null;
                                    if (mistContext != null && mistContext.item != null) {
                                        extras = mistContext.item.getTemplateModel().getExtras();
                                    }
                                    getMistContext().env.templateActionListener.onClick(delegate, data, extras);
                                }
                            }

                            @Override
                            public void onEvent(Object target, String event) {
                                IpChange change = $ipChange;
                                if (AndroidInstantRuntime.support(change, "435322482")) {
                                    change.ipc$dispatch("435322482", new Object[]{this, target, event});
                                    return;
                                }
                                if ("on-tap".equals(event)) {
                                    if (getMistContext().env != null && getMistContext().env.templateActionListener != null) {
                                        Map extras = null;
                                        if (mistContext != null && mistContext.item != null) {
                                            extras = mistContext.item.getTemplateModel().getExtras();
                                        }
                                        getMistContext().env.templateActionListener.onTap(getMistContext(), v, templateNode, extras);
                                    }
                                }
                            }
                        };
                        // Fired in this order on every click; triggerTemplateEvent ignores keys
                        // the node does not have and once events already triggered.
                        triggerTemplateEvent(v, "on-tap-once", callback);
                        triggerTemplateEvent(v, "on-tap", callback);
                        triggerTemplateEvent(v, "onTap", callback);
                    }
                };
                view.setOnClickListener(clickListener);
                // The listener is also kept in a view tag alongside the one set with
                // setOnClickListener.
                ViewTagUtils.storeOnClickListener(view, clickListener);
            }
            Trace.endSection();

            Trace.beginSection("DisplayNode#setLongClick");
            // Five long-press keys share one listener, which fires all five in the order below.
            if (eventObjects.containsKey("on-long-press")
                    || eventObjects.containsKey("on-long-press-once")
                    || eventObjects.containsKey("on-long-pressed")
                    || eventObjects.containsKey("on-long-pressed-once")
                    || eventObjects.containsKey("onLongTap")) {
                hasClick = true;
                hasClickHandler = true;
                View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
                    private transient IpChange $ipChange;

                    @Override
                    public boolean onLongClick(View view) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "-36841624")) {
                            return ((Boolean) change.ipc$dispatch("-36841624", new Object[]{this, view})).booleanValue();
                        }
                        // Returning true consumes the long press even while moving, so no click
                        // follows.
                        if (touchHandler.isMoving(view)) {
                            return true;
                        }
                        triggerTemplateEvent(view, "on-long-press-once", null);
                        triggerTemplateEvent(view, "on-long-press", null);
                        triggerTemplateEvent(view, "on-long-pressed-once", null);
                        triggerTemplateEvent(view, "on-long-pressed", null);
                        triggerTemplateEvent(view, "onLongTap", null);
                        return true;
                    }
                };
                view.setOnLongClickListener(longClickListener);
                ViewTagUtils.storeOnLongClickListener(view, longClickListener);
            }

            // An explicit value overrides clickable and long-clickable after the listeners are
            // set, since setting a listener on a View can also make it clickable; false stores no
            // click handler.
            if (userInteractionEnabled != null) {
                logDebug("---userInteractionEnabled---" + userInteractionEnabled);
                view.setClickable(userInteractionEnabled.booleanValue());
                view.setLongClickable(userInteractionEnabled.booleanValue());
                ViewTagUtils.storeHasClickHandler(view, userInteractionEnabled.booleanValue() && hasClickHandler);
            } else {
                ViewTagUtils.storeHasClickHandler(view, hasClickHandler);
            }
            // Touch handling can make the view count as clickable even without tap or long-press
            // events.
            hasClick = touchHandler.activate(view) || hasClick;
            Trace.endSection();

            Trace.beginSection("DisplayNode#setTouchDelegate");
            // Example: layout params at left 10, top 20, width 100, height 50, with each
            // enlargeSize entry giving 10 px, produce a touch rect of (0, 10, 120, 80) on the
            // parent.
            if (hasClick && enlargeSize != null) {
                final float density = getMistContext().getDisplayInfo().getDensity();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                int left = 0;
                int top = 0;
                if (layoutParams instanceof MistContainerView.LayoutParams) {
                    MistContainerView.LayoutParams containerViewParams = (MistContainerView.LayoutParams) layoutParams;
                    left = containerViewParams.left;
                    top = containerViewParams.top;
                } else if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams containerViewParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    left = containerViewParams.leftMargin;
                    top = containerViewParams.topMargin;
                }
                // Right and bottom come from the layout params size, so applyLayoutParams must
                // have run first.
                int right = left + layoutParams.width;
                int bottom = top + layoutParams.height;
                // A ViewGroup holds a single TouchDelegate, so each call replaces the one set for
                // any earlier child of the same parent.
                parent.setTouchDelegate(new TouchDelegate(
                        new Rect(
                                left - enlargeSize[0].getValuePx(density),
                                top - enlargeSize[1].getValuePx(density),
                                right + enlargeSize[2].getValuePx(density),
                                bottom + enlargeSize[3].getValuePx(density)
                        ), view));
            }
            Trace.endSection();

            Trace.beginSection("DisplayNode#onAttrBindListener.onBind");
            Env env = getMistContext().env;
            // The bind listener runs only for nodes with template attributes, and receives the
            // package name, the view delegate, the attributes and the template extras.
            if (templateNode != null && !templateNode.isEmpty()) {
                if (env.onAttrBindListener != null) {
                    Map lvCategory = null;
                    if (mistContext != null && mistContext.item != null) {
                        lvCategory = mistContext.item.getTemplateModel().getExtras();
                    }
                    env.onAttrBindListener.onBind(env.packageName, delegate, templateNode, lvCategory);
                }
            }
            Trace.endSection();

            // Display events fire at the end of every bind; the -once variant is filtered by
            // triggerTemplateEvent.
            if (eventObjects.containsKey("on-display-once")) {
                triggerTemplateEvent(view, "on-display-once", null);
            }
            if (eventObjects.containsKey("on-display")) {
                triggerTemplateEvent(view, "on-display", null);
            }

            Trace.endSection();
        }
    }

    /**
     * Records a new view's own clickable and long-clickable flags in tags so resetReusedView can
     * restore them when the view is taken back from the pool.
     */
    private void storeNewView(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1050669401")) {
            change.ipc$dispatch("1050669401", new Object[]{this, view});
        } else {
            logDebug("---storeNewView---is-invoking---");
            ViewTagUtils.storeClickable(view, view.isClickable());
            ViewTagUtils.storeLongClickable(view, view.isLongClickable());
        }
    }

    /**
     * Returns a pooled view to its stored defaults: listeners removed, original clickable flags
     * restored from tags and touch handling reset.
     */
    private void resetReusedView(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "312588873")) {
            change.ipc$dispatch("312588873", new Object[]{this, view});
        } else {
            logDebug("---resetReusedView---is-invoking---");
            view.setOnClickListener(null);
            view.setOnLongClickListener(null);
            view.setClickable(ViewTagUtils.restoreClickable(view));
            view.setLongClickable(ViewTagUtils.restoreLongClickable(view));
            this.touchHandler.reset(view);
        }
    }

    /**
     * Fires the given events when this node's last applied bounds intersect the parent's rect and
     * returns true in that case even if none of the events exist; returns false when either rect
     * is missing or they do not intersect.
     */
    public boolean triggerScrollAppear(Rect parentViewRect, String[] eventNames) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "987404189")) {
            return ((Boolean) change.ipc$dispatch("987404189", new Object[]{this, parentViewRect, eventNames})).booleanValue();
        } else {
            if (eventObjects == null) return false;
            if (parentViewRect != null && layoutRect != null
                    && Rect.intersects(parentViewRect, layoutRect)) {
                for (String eventName : eventNames) {
                    if (eventObjects.containsKey(eventName)) {
                        triggerTemplateEvent(viewReference.get(), eventName, null);
                    }
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Mirror of triggerScrollAppear: fires the events and returns true only when both rects exist
     * and do not intersect.
     */
    public boolean triggerScrollDisappear(Rect parentViewRect, String[] eventNames) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1720323191")) {
            return ((Boolean) change.ipc$dispatch("-1720323191", new Object[]{this, parentViewRect, eventNames})).booleanValue();
        } else {
            if (eventObjects == null) return false;
            if (parentViewRect != null && layoutRect != null
                    && !Rect.intersects(parentViewRect, layoutRect)) {
                for (String eventName : eventNames) {
                    if (eventObjects.containsKey(eventName)) {
                        triggerTemplateEvent(viewReference.get(), eventName, null);
                    }
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Converts the layout result into pixel bounds and writes them into the view's layout params,
     * creating params of a type matching the parent when the view has none. The rect is remembered
     * in layoutRect for the scroll appear checks.
     */
    protected void applyLayoutParams(ViewGroup parent, View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1218427612")) {
            change.ipc$dispatch("-1218427612", new Object[]{this, parent, view});
        } else {
            Trace.beginSection("DisplayNode#applyLayoutParams");
            Rect rect = readNodeBounds(layoutResult);
            int w = rect.width();
            int h = rect.height();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // With no parent a MarginLayoutParams sized to the rect is used; otherwise the
            // parent-specific default is generated.
            if (layoutParams == null) {
                if (parent == null) {
                    layoutParams = new ViewGroup.MarginLayoutParams(w, h);
                } else {
                    layoutParams = generateDefaultLayoutParams(parent);
                }

                // Example: a root with layout position (4, 6) at density 2.5 gets leftMargin 10
                // and topMargin 15 here, before the margin step below writes rect.left and
                // rect.top.
                if (isRoot && (layoutResult.position[0] > 0 || layoutResult.position[1] > 0)) {
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        marginLayoutParams.leftMargin = Math.round(layoutResult.position[0] * density);
                        marginLayoutParams.topMargin = Math.round(layoutResult.position[1] * density);
                    }
                }

            }
            // Container params take the whole rect; margin params get position and size; any other
            // params only get width and height.
            if (layoutParams instanceof MistContainerView.LayoutParams) {
                ((MistContainerView.LayoutParams) layoutParams).fillLayoutResult(rect);
            } else if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.leftMargin = rect.left;
                marginLayoutParams.topMargin = rect.top;
                marginLayoutParams.width = w;
                marginLayoutParams.height = h;
            } else {
                layoutParams.width = w;
                layoutParams.height = h;
            }
            view.setLayoutParams(layoutParams);
            layoutRect = rect;

            Trace.endSection();
        }
    }

    /**
     * Integer version of readNodeBoundsF: left and top are truncated, right and bottom rounded, so
     * RectF(30.7, 10.2, 91.5, 40.6) becomes Rect(30, 10, 92, 41).
     */
    protected Rect readNodeBounds(LayoutResult layoutResult) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-94791548")) {
            return (Rect) change.ipc$dispatch("-94791548", new Object[]{this, layoutResult});
        } else {
            RectF rectF = readNodeBoundsF(layoutResult);
            return new Rect((int) rectF.left, (int) rectF.top, Math.round(rectF.right), Math.round(rectF.bottom));
        }
    }

    /**
     * Pixel bounds of this node relative to its mounting container. Returns an empty rect and logs
     * a warning when layoutResult is null.
     */
    protected RectF readNodeBoundsF(LayoutResult layoutResult) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1726517592")) {
            return (RectF) change.ipc$dispatch("-1726517592", new Object[]{this, layoutResult});
        } else {
            if (layoutResult == null) {
                KbdLog.w("the node has been cleared!");
                return new RectF(0, 0, 0, 0);
            }

            RectF rectF = new RectF();

            // Children of a container node are offset by the container's coordinate point; a
            // component parent defers to its own parent, which is cast to DisplayContainerNode.
            if (getParentNode() instanceof DisplayContainerNode) {
                DisplayContainerNode parent = (DisplayContainerNode) getParentNode();
                rectF.left = (parent.coordinatePoint.x + layoutResult.position[0]) * density;
                rectF.top = (parent.coordinatePoint.y + layoutResult.position[1]) * density;
            } else if (getParentNode() != null && "component".equals(getParentNode().getTagName())) {
                DisplayContainerNode parent = (DisplayContainerNode) (getParentNode().getParentNode());
                rectF.left = (parent.coordinatePoint.x + layoutResult.position[0]) * density;
                rectF.top = (parent.coordinatePoint.y + layoutResult.position[1]) * density;
            } else {
                // Without a container parent, left is scaled directly and top is rounded up to a
                // whole pixel: 10.1 units at density 3 give top 31.
                rectF.left = (float) (layoutResult.position[0] * density);
                rectF.top = (int) (Math.ceil(layoutResult.position[1] * density));
            }
            // A NaN size adds -2 to the edge instead of a measured size; otherwise the size is
            // rounded after scaling, so 20.4 units at density 3 add 61.
            rectF.right = rectF.left + (Float.compare(layoutResult.size[0], Float.NaN) == 0 ? -2 : Math.round(layoutResult.size[0] * density));
            rectF.bottom = rectF.top + (Float.compare(layoutResult.size[1], Float.NaN) == 0 ? -2 : Math.round(layoutResult.size[1] * density));
            return rectF;
        }
    }

    /**
     * Returns left, top, width and height, so Rect(10, 20, 110, 70) becomes {10, 20, 100, 50}.
     */
    protected int[] createBoundsArray(Rect rect) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "692412848")) {
            return (int[]) change.ipc$dispatch("692412848", new Object[]{this, rect});
        } else {
            return new int[]{rect.left, rect.top, rect.width(), rect.height()};
        }
    }

    /**
     * Chooses the background by priority: state list, then colour (rounded when there are corner
     * radii or a non-zero border), then transparent, and finally a drawable that overrides the
     * earlier result. Nothing changes when either layout params dimension is 0 or less, so
     * applyLayoutParams must run first.
     */
    protected void setBackground(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1529494677")) {
            change.ipc$dispatch("1529494677", new Object[]{this, view});
        } else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if ((layoutParams.width > 0 && layoutParams.height > 0)) {
                Trace.beginSection("DisplayNode#setBackground");
                if (stateInfoList != null) {
                    view.setBackground(BackgroundUtil.createStateListDrawable(
                            view.getContext(),
                            new int[]{layoutParams.width, layoutParams.height},
                            stateInfoList,
                            createRadius(cornerRadius, layoutParams.width, layoutParams.height)));
                } else if (backgroundColor != null) {
                    if (cornerRadius != null || FlexDimension.anyNotZero(getFlexNode().border)) {
                        view.setBackground(BackgroundUtil.createRoundedDrawable(
                                view.getContext(),
                                new int[]{layoutParams.width, layoutParams.height},
                                backgroundColor,
                                createRadius(cornerRadius, layoutParams.width, layoutParams.height)));
                    } else {
                        view.setBackgroundColor(backgroundColor);
                    }
                } else {
                    view.setBackgroundColor(Color.TRANSPARENT);
                }

                // Runs after the colour branch, so a drawable replaces whatever background was
                // just set.
                if (backgroundDrawable != null) {
                    if (cornerRadius != null || FlexDimension.anyNotZero(getFlexNode().border)) {
                        view.setBackground(BackgroundUtil.createRoundedDrawable(
                                view.getContext(),
                                new int[]{layoutParams.width, layoutParams.height},
                                backgroundDrawable,
                                createRadius(cornerRadius, layoutParams.width, layoutParams.height)));
                    } else {
                        view.setBackground(backgroundDrawable);
                    }
                }

                Trace.endSection();
            }
        }
    }

    /**
     * Returned as-is for a null radius array and shared by every node, so callers must not modify
     * it.
     */
    static final float[] NULL_RADIUS = new float[]{0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Converts each corner entry to pixels: percent entries scale by the larger of w and h,
     * default entries go through getValuePx with density, and null or other types become 0.
     * Example: 50 percent on a 200 by 100 view gives 100 px.
     */
    protected float[] createRadius(FlexDimension[] cornerRadius, float w, float h) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1542609942")) {
            return (float[]) change.ipc$dispatch("1542609942", new Object[]{this, cornerRadius, w, h});
        } else {
            if (cornerRadius == null) {
                return NULL_RADIUS;
            }

            float size = Math.max(w, h);

            float[] radius = new float[cornerRadius.length];
            int length = radius.length;
            for (int i = 0; i < length; i++) {
                FlexDimension cornerRadiusItem = cornerRadius[i];
                if (cornerRadiusItem == null) {
                    radius[i] = 0;
                } else {
                    // type 2: percent of the larger side, type 1: point value
                    if (cornerRadiusItem.type == FlexDimension.TYPE_PERCENT) {
                        radius[i] = cornerRadiusItem.value / 100f * size;
                    } else if (cornerRadiusItem.type == FlexDimension.TYPE_DEFAULT) {
                        radius[i] = cornerRadiusItem.getValuePx(density);
                    } else {
                        radius[i] = 0;
                    }
                }
            }
            return radius;
        }
    }

    /**
     * Only views implementing IBorderProvider get border widths, colours, style and radii; radii
     * are sized from the view's layout params, and a null radius array clears rounding.
     */
    protected void setBorders(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "558977882")) {
            change.ipc$dispatch("558977882", new Object[]{this, view});
        } else {
            Trace.beginSection("DisplayNode#setBorders");
            if (view instanceof IBorderProvider) {
                IBorderProvider borderProvider = (IBorderProvider) view;
                borderProvider.setBorder(createBorderWidth(), borderColor, hasBorderColor, borderStyle, getMistContext().isAppX());
                if (cornerRadius != null) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    borderProvider.setRoundedRadius(
                            createRadius(cornerRadius, layoutParams.width, layoutParams.height)
                    );
                } else {
                    borderProvider.setRoundedRadius(null);
                }
            }
            Trace.endSection();
        }
    }

    /**
     * Convenience form without extra stack variables, wrapped in a trace section named after the
     * event key.
     */
    public void triggerTemplateEvent(View target, String eventKey, NodeEvent.NodeEventInvocationCallback callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-948617958")) {
            change.ipc$dispatch("-948617958", new Object[]{this, target, eventKey, callback});
        } else {
            Trace.beginSection("DisplayNode#triggerTemplateEvent#" + eventKey);

            triggerTemplateEvent(target, eventKey, null, callback);

            Trace.endSection();
        }
    }

    /**
     * Kept for callers using the older argument order; it forwards with callback and extStack
     * swapped into the main overload.
     */
    @Deprecated
    public void triggerTemplateEvent(View target, String eventKey, NodeEvent.NodeEventInvocationCallback callback, Map<String, Object> extStack) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1561622741")) {
            change.ipc$dispatch("-1561622741", new Object[]{this, target, eventKey, callback, extStack});
        } else {
            triggerTemplateEvent(target, eventKey, extStack, callback);
        }
    }

    /**
     * Fires one template event and returns whether it ran an action. Returns false when the node
     * has no handler for the key, or when the handler is once-only and checkOnceEventTriggered
     * reports it already fired for this node's event key. The handler's expression context takes
     * the item's current state before a NodeEvent is built and invoked.
     */
    public boolean triggerTemplateEvent(View target, String eventKey, Map<String, Object> extStack, NodeEvent.NodeEventInvocationCallback callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "868977909")) {
            return ((Boolean) change.ipc$dispatch("868977909", new Object[]{this, target, eventKey, extStack, callback})).booleanValue();
        } else {

            if (eventObjects == null) return false;
            TemplateEventObject templateEventObject = eventObjects.get(eventKey);
            if (templateEventObject == null) return false;

            if (templateEventObject.once
                    && getMistContext().item.checkOnceEventTriggered(eventKey, getNodeEventKey())) {
                return false;
            }
            // With a real target view the item's context is refreshed from the view's Context and
            // this node's mistContext is replaced with the item's, so later calls use it too.
            if (target != null) {
                MistItem mistItem = getMistContext().getMistItem();
                mistItem.invalidateContext(target.getContext());
                mistContext = mistItem.getMistContext();
            }
            MistContext mistContext = getMistContext();
            ExpressionContext expressionContext = templateEventObject.getExpressionContext();
            // State is copied into the handler's own context, so expressions see current item
            // values while keeping the handler's captured scope.
            expressionContext.copyState(mistContext.item.getExpressionContext());
            NodeEvent nodeEvent = NodeEvent.builder(mistContext)
                    .setExpressionContext(expressionContext)
                    .setNode(this)
                    .setView(target)
                    .setEventObject(templateEventObject.eventObject)
                    .setCallback(callback)
                    .create(eventKey);
            // Extra variables such as those from triggerDelegateEvent are pushed onto the event's
            // stack only when non-empty.
            if (extStack != null && !extStack.isEmpty()) {
                nodeEvent.appendStackVariables(extStack);
            }

            boolean hasAction = nodeEvent.invoke(target);
            return hasAction;
        }
    }

    /**
     * Pushes this node's flex settings to the native node. In AppX mode fixed nodes first turn
     * positions into margins: with only position[2] defined the margins become {AUTO, ZERO,
     * position[2], AUTO}.
     */
    public void updateFlexNode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-30891111")) {
            change.ipc$dispatch("-30891111", new Object[]{this});
        } else {
            if (getMistContext().isAppX() && getFlexNode().fixed) {
                getFlexNode().margin[0] = position[2] != null ? FlexDimension.AUTO() : FlexDimension.ZERO();
                getFlexNode().margin[1] = position[3] != null ? FlexDimension.AUTO() : FlexDimension.ZERO();
                getFlexNode().margin[2] = FlexDimension.AUTO();
                getFlexNode().margin[3] = FlexDimension.AUTO();
                for (int i = 0; i < 4; i++) {
                    if (position[i] != null && position[i].type != FlexDimension.TYPE_UNDEFINED) {
                        getFlexNode().margin[i] = position[i];
                    }
                }
            }
            getFlexNode().updateNativeNode();
        }
    }

    /**
     * Default view when neither a view class nor a backing view type applies.
     */
    protected View createView(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1920250446")) {
            return (View) change.ipc$dispatch("1920250446", new Object[]{this, context});
        } else {
            return new MistView(context);
        }
    }

    /**
     * Base pool key part used by key() when no view class is set.
     */
    public Object viewTypeKey() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "251946213")) {
            return change.ipc$dispatch("251946213", new Object[]{this});
        } else {
            return View.class;
        }
    }

    /**
     * Produces zero-sized layout params matching the parent: known container types directly, other
     * ViewGroups through their own generateDefaultLayoutParams found reflectively and cached per
     * class. Any reflection failure is logged and yields MarginLayoutParams(0, 0).
     */
    protected ViewGroup.LayoutParams generateDefaultLayoutParams(ViewGroup parent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1165701405")) {
            return (ViewGroup.LayoutParams) change.ipc$dispatch("1165701405", new Object[]{this, parent});
        } else {
            if (parent instanceof MistContainerView) {
                return new MistContainerView.LayoutParams(0, 0);
            } else if (parent instanceof FrameLayout) {
                return new FrameLayout.LayoutParams(0, 0);
            } else if (parent instanceof RecyclerView) {
                return new RecyclerView.LayoutParams(0, 0);
            } else {
                Method method;
                Class clazz = parent.getClass();
                method = sMethodMapForGenerateDefaultLayoutParams.get(clazz);
                try {
                    if (method == null) {
                        // getDeclaredMethod looks only at the parent's exact class, so a subclass
                        // that inherits the method without declaring it reaches the catch block.
                        method = clazz.getDeclaredMethod("generateDefaultLayoutParams");
                        method.setAccessible(true);
                        sMethodMapForGenerateDefaultLayoutParams.put(clazz, method);
                    }
                    return (ViewGroup.LayoutParams) PrivacyApi.invoke(method, parent);
                } catch (Exception e) {
                    KbdLog.e("error occur while generateLayoutParams for ViewParent:" + parent, e);
                    return new ViewGroup.MarginLayoutParams(0, 0);
                }
            }
        }
    }

    /**
     * Converts wrapParams to the parent's params type through its reflectively cached
     * generateLayoutParams; when reflection fails, known container types wrap the params directly
     * and any other parent gets WRAP_CONTENT in both directions.
     */
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup parent, ViewGroup.LayoutParams wrapParams) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1247362355")) {
            return (ViewGroup.LayoutParams) change.ipc$dispatch("1247362355", new Object[]{this, parent, wrapParams});
        } else {
            Method method;
            Class clazz = parent.getClass();
            method = sMethodMapForGenerateLayoutParams.get(clazz);
            try {
                if (method == null) {
                    method = clazz.getDeclaredMethod("generateLayoutParams", ViewGroup.LayoutParams.class);
                    method.setAccessible(true);
                    sMethodMapForGenerateLayoutParams.put(clazz, method);
                }
                return (ViewGroup.LayoutParams) PrivacyApi.invoke(method, parent, wrapParams);
            } catch (Exception e) {
                if (MistContainerView.class.isInstance(parent)) {
                    return new MistContainerView.LayoutParams(wrapParams);
                } else if (FrameLayout.class.isInstance(parent)) {
                    return new FrameLayout.LayoutParams(wrapParams);
                } else if (RecyclerView.class.isInstance(parent)) {
                    return new RecyclerView.LayoutParams(wrapParams);
                } else {
                    KbdLog.e("error occur while generateLayoutParams for ViewParent:" + parent, e);
                    return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }

    /**
     * Tears down recursively: appearance tracking stops, appearance listeners are cleared, the
     * item is told this node is going away, then every child is destroyed.
     */
    public void destroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1513507309")) {
            change.ipc$dispatch("-1513507309", new Object[]{this});
        } else {
            appearanceDeactivate();
            clearAppearanceListeners();
            getMistContext().item.onNodeDestroy(this);
            if (mSubNodes != null && !mSubNodes.isEmpty()) {
                for (DisplayNode subNode : getSubNodes()) {
                    subNode.destroy();
                }
            }
        }
    }

    /**
     * Never replaced except in clone(), so callers may hold on to the returned node for this
     * node's life.
     */
    public DisplayFlexNode getFlexNode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-958387283")) {
            return (DisplayFlexNode) change.ipc$dispatch("-958387283", new Object[]{this});
        } else {
            return mFlexNode;
        }
    }

    /**
     * Bounds in layout units, not pixels, relative to the page. Each logic parent adds its own
     * absolute origin plus the child offset from getDynamicPositionForChild; the topmost node
     * subtracts the page scroll. Example: a child at (5, 8) in a parent at (10, 20) with zero
     * offset gives left 15 and top 28. Returns an empty rect when there is no layout result.
     */
    public RectF getAbsoluteRect() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1090823765")) {
            return (RectF) change.ipc$dispatch("-1090823765", new Object[]{this});
        } else {
            RectF rect = new RectF(0, 0, 0, 0);
            if (mFlexNode == null || mFlexNode.getLayoutResult() == null) {
                return rect;
            }
            LayoutResult layoutResult = mFlexNode.getLayoutResult();
            rect.set(layoutResult.position[0], layoutResult.position[1], layoutResult.position[0] + layoutResult.size[0], layoutResult.position[1] + layoutResult.size[1]);

            DisplayNode node = getLogicParentNode();
            if (node != null) {
                RectF parentRect = node.getAbsoluteRect();
                float[] childPosition = node.getDynamicPositionForChild(this);
                rect.set(parentRect.left + childPosition[0] + rect.left,
                        parentRect.top + childPosition[1] + rect.top,
                        parentRect.left + childPosition[0] + rect.right,
                        parentRect.top + childPosition[1] + rect.bottom);
            } else {
                // Only the topmost node subtracts scroll; nested nodes inherit it through their
                // parent's rect.
                float[] scrollOffset = getPageScrollOffset();
                rect.set(rect.left - scrollOffset[0],
                        rect.top - scrollOffset[1],
                        rect.right - scrollOffset[0],
                        rect.bottom - scrollOffset[1]);
            }
            return rect;
        }
    }

    /**
     * Scroll of the nearest ScrollView above the logic root's view, in layout units: scrollY 300
     * at density 3 gives 100. Returns {0, 0} when there is no root, view or scroll ancestor.
     */
    public float[] getPageScrollOffset() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "897690905")) {
            return (float[]) change.ipc$dispatch("897690905", new Object[]{this});
        } else {
            float[] scrollOffset = new float[]{0, 0};
            DisplayNode rootNode = getLogicRootNode();
            ScrollView scrollView;
            if (rootNode == null || (scrollView = findScrollAncestor(rootNode.getViewReference())) == null) {
                return scrollOffset;
            }
            scrollOffset[0] = scrollView.getScrollX() / density;
            scrollOffset[1] = scrollView.getScrollY() / density;
            return scrollOffset;
        }
    }

    /**
     * Walks up the parent chain and stops at the first ScrollView, or returns null at a parent
     * that is not a View.
     */
    private static ScrollView findScrollAncestor(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1777213927")) {
            return (ScrollView) change.ipc$dispatch("-1777213927", new Object[]{view});
        } else if (view == null) {
            return null;
        } else {
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof ScrollView) {
                return (ScrollView) viewParent;
            } else {
                if (viewParent instanceof View) {
                    return findScrollAncestor((View) viewParent);
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Offset this node adds to a child's position in getAbsoluteRect; always {0, 0} here.
     */
    public float[] getDynamicPositionForChild(DisplayNode child) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "407333183")) {
            return (float[]) change.ipc$dispatch("407333183", new Object[]{this, child});
        } else {
            return new float[]{0, 0};
        }
    }

    /**
     * Turns hidden visibility into zero alpha before layout; alpha is not restored when
     * visibilityHidden goes back to false.
     */
    protected void setVisibility() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-882369351")) {
            change.ipc$dispatch("-882369351", new Object[]{this});
        } else {
            if (visibilityHidden) {
                alpha = 0.0f;
            }
        }
    }

    /**
     * Prepares a layout pass: applies hidden visibility, clears layoutResult and recurses into
     * children whose display is not DISPLAY_NONE.
     */
    public void onBeforeLayout(ViewPortParam viewPortParam) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "173901986")) {
            change.ipc$dispatch("173901986", new Object[]{this, viewPortParam});
        } else {
            setVisibility();
            layoutResult = null;

            if (getSubNodes() == null || getSubNodes().isEmpty()) return;

            for (DisplayNode subNode : getSubNodes()) {
                if (subNode.display == DISPLAY_NONE) {
                    continue;
                }
                subNode.onBeforeLayout(viewPortParam);
            }
        }
    }

    /**
     * Creates the child list on first use; the node's parent link is not set here.
     */
    public void addSubNode(DisplayNode node) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-551725794")) {
            change.ipc$dispatch("-551725794", new Object[]{this, node});
        } else {
            if (mSubNodes == null) {
                mSubNodes = new CopyOnWriteArrayList<>();
            }

            getSubNodes().add(node);
        }
    }

    /**
     * Returns null when the node has no children yet; an out-of-range index throws from List.get.
     */
    public DisplayNode getSubNode(int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1411374660")) {
            return (DisplayNode) change.ipc$dispatch("-1411374660", new Object[]{this, index});
        } else {
            if (mSubNodes != null) {
                return getSubNodes().get(index);
            }
            return null;
        }
    }

    public List<DisplayNode> getSubNodes() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1665757281")) {
            return (List<DisplayNode>) change.ipc$dispatch("1665757281", new Object[]{this});
        } else {
            return mSubNodes;
        }
    }

    public void calculateLayout(ViewPortParam viewPortParam) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1963835674")) {
            change.ipc$dispatch("1963835674", new Object[]{this, viewPortParam});
        } else {
            calculateLayoutInternal(viewPortParam);
        }
    }

    /**
     * Order matters: results are cleared before the native layout runs, read back right after it,
     * and onPostLayout sees every node's new result.
     */
    public void calculateLayoutInternal(ViewPortParam viewPortParam) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1987007497")) {
            change.ipc$dispatch("-1987007497", new Object[]{this, viewPortParam});
        } else {
            Trace.beginSection("onBeforeLayout");
            onBeforeLayout(viewPortParam);
            Trace.endSection();
            Trace.beginSection("getFlexNode().layout");
            getFlexNode().layout(viewPortParam.width, viewPortParam.height, viewPortParam.scale);
            Trace.endSection();
            Trace.beginSection("onAfterLayout");
            onAfterLayout(viewPortParam);
            Trace.endSection();
            Trace.beginSection("onPostLayout");
            onPostLayout();
            Trace.endSection();
        }
    }

    /**
     * Reads back the layout result for this node and its displayed children, releasing the Java
     * reference of hidden ones, then fires the after-layout events with no target view.
     */
    public void onAfterLayout(ViewPortParam viewPortParam) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-332771919")) {
            change.ipc$dispatch("-332771919", new Object[]{this, viewPortParam});
        } else {
            // The flex node's result field is cleared before getLayoutResult is called, and the
            // read and hasLayout update happen under this node's lock.
            synchronized (this) {
                getFlexNode().result = null;
                layoutResult = getFlexNode().getLayoutResult();
                hasLayout = layoutResult != null;
            }
            if (mSubNodes != null && !getSubNodes().isEmpty()) {
                for (DisplayNode subNode : getSubNodes()) {
                    if (subNode.display == DISPLAY_NONE) {
                        subNode.getFlexNode().releaseJavaNodeRef();
                    } else {
                        subNode.onAfterLayout(viewPortParam);
                    }
                }
            }
            // No view is passed, so triggerTemplateEvent keeps the current context.
            triggerTemplateEvent(null, "on-after-layout", null);
            triggerTemplateEvent(null, "on-after-layout-once", null);
        }
    }

    /**
     * Recursion hook run after every node has its layout result; it only visits children here.
     */
    public void onPostLayout() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1909246420")) {
            change.ipc$dispatch("1909246420", new Object[]{this});
        } else {
            if (mSubNodes == null || getSubNodes().isEmpty()) return;
            for (DisplayNode subNode : getSubNodes()) {
                subNode.onPostLayout();
            }
        }
    }

    /**
     * An extension parser registered for style wins over the shared static style parser.
     */
    public void parseNodeStyle(TemplateObject attributes) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1317163858")) {
            change.ipc$dispatch("1317163858", new Object[]{this, attributes});
        } else {
            AttributeParser styleAttributeParser = getExtendsAttributeParser("style");
            if (styleAttributeParser == null) {
                styleAttributeParser = sNodeStyleParser;
            }
            styleAttributeParser.parse("style", attributes, this);
        }
    }

    /**
     * Shared parser instances for inline style and style attributes.
     */
    public static final AttributeParser<DisplayNode> sInlineStyleParser = new NodeInlineStyleParser<>();
    public static final NodeStyleParser<DisplayNode> sNodeStyleParser = new NodeStyleParser<>();

    /**
     * Id-based lookup returns null in this class.
     */
    public AttributeParser getAttributeParser(int id) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1923823838")) {
            return (AttributeParser) change.ipc$dispatch("1923823838", new Object[]{this, id});
        }
        return null;
    }

    /**
     * The extension hook is asked first; otherwise the static attributeParsers map answers, and
     * null means the attribute has no parser.
     */
    @Override
    public AttributeParser getAttributeParser(String attributeName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1759402347")) {
            return (AttributeParser) change.ipc$dispatch("-1759402347", new Object[]{this, attributeName});
        } else {
            AttributeParser extendAttributeParser = getExtendsAttributeParser(attributeName);
            if (extendAttributeParser != null) {
                return extendAttributeParser;
            }
            return attributeParsers.get(attributeName);
        }
    }

    /**
     * Key-based event lookups return defaults here: no name and not once.
     */
    public String getEventNameByKey(int key) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2017049713")) {
            return (String) change.ipc$dispatch("2017049713", new Object[]{this, key});
        }
        return null;
    }

    public boolean isOnceEventByKey(int key) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1437945405")) {
            return ((Boolean) change.ipc$dispatch("-1437945405", new Object[]{this, key})).booleanValue();
        }
        return false;
    }

    /**
     * A root whose key is empty reports root; other nodes return the stored key, which may be null
     * before setNodeIndex runs.
     */
    public String getNodeEventKey() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1291036816")) {
            return (String) change.ipc$dispatch("-1291036816", new Object[]{this});
        } else {
            if (isRoot()) {
                return TextUtils.isEmpty(nodeEventKey) ? "root" : nodeEventKey;
            }
            return nodeEventKey;
        }
    }

    /**
     * Copies the parent's root into this node, or marks this node as root when parentNode is null;
     * it should run before setNodeIndex, which reads the parent's key.
     */
    public void setParentNode(DisplayNode parentNode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-976974213")) {
            change.ipc$dispatch("-976974213", new Object[]{this, parentNode});
        } else {
            this.parentNode = parentNode;
            setRootNode(parentNode != null ? parentNode.getRootNode() : null);
        }
    }

    public DisplayNode getParentNode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1881085419")) {
            return (DisplayNode) change.ipc$dispatch("-1881085419", new Object[]{this});
        } else {
            return parentNode;
        }
    }

    @Override
    public int getAppearanceSourceType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-267134991")) {
            return ((Integer) change.ipc$dispatch("-267134991", new Object[]{this})).intValue();
        } else {
            return 0;
        }
    }

    /**
     * Null only marks the node as root and leaves the previous rootNode field as it was.
     */
    public void setRootNode(DisplayNode rootNode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1212117197")) {
            change.ipc$dispatch("-1212117197", new Object[]{this, rootNode});
        } else {
            if (rootNode == null) {
                isRoot = true;
            } else {
                this.isRoot = false;
                this.rootNode = rootNode;
            }
        }
    }

    public DisplayNode getRootNode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1656380067")) {
            return (DisplayNode) change.ipc$dispatch("-1656380067", new Object[]{this});
        } else {
            if (isRoot) {
                return this;
            }
            return rootNode;
        }
    }

    /**
     * A logic parent overrides the layout parent for absolute position and logic-root lookups, not
     * for bounds or event keys.
     */
    public void setLogicParentNode(DisplayNode parentNode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "518255589")) {
            change.ipc$dispatch("518255589", new Object[]{this, parentNode});
        } else {
            this.logicParentNode = parentNode;
        }
    }

    public DisplayNode getLogicParentNode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-574251565")) {
            return (DisplayNode) change.ipc$dispatch("-574251565", new Object[]{this});
        } else {
            if (logicParentNode != null) {
                return logicParentNode;
            } else {
                return getParentNode();
            }
        }
    }

    /**
     * Climbs from the root through logic parents: if the root has a logic parent, that parent's
     * logic root is returned, repeatedly, until a root without one is reached.
     */
    public DisplayNode getLogicRootNode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "396374171")) {
            return (DisplayNode) change.ipc$dispatch("396374171", new Object[]{this});
        } else {
            DisplayNode root = getRootNode();
            if (root != null && root.getLogicParentNode() != null) {
                return root.getLogicParentNode().getLogicRootNode();
            }
            return root;
        }
    }

    public boolean isRoot() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1119989493")) {
            return ((Boolean) change.ipc$dispatch("1119989493", new Object[]{this})).booleanValue();
        } else {
            return isRoot;
        }
    }

    /**
     * Resets and rebuilds the event key from the new indices, so it must run after the parent's
     * own key is in place.
     */
    public void setNodeIndex(int parentIndex, int repeatIndex) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1555630543")) {
            change.ipc$dispatch("1555630543", new Object[]{this, parentIndex, repeatIndex});
        } else {
            this.parentIndex = parentIndex;
            this.repeatIndex = repeatIndex;
            nodeEventKey = null;
            updateNodeEventKey();
        }
    }

    /**
     * False whenever the node has no current layout result.
     */
    public boolean isLayoutVisible() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-360267085")) {
            return ((Boolean) change.ipc$dispatch("-360267085", new Object[]{this})).booleanValue();
        } else {
            return ((layoutResult != null) && (layoutResult.visible));
        }
    }

    /**
     * Builds the event key as parentKey>segment, where the segment is nodeKey,
     * parentIndex-repeatIndex, or parentIndex alone. With parent key root>0: nodeKey title gives
     * root>0>title; index 3 and repeat 2 give root>0>3-2; index 3 with NOT_REPEAT gives root>0>3.
     * A parentless node uses the item index and the provider's key or root.
     */
    protected void updateNodeEventKey() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1004387501")) {
            change.ipc$dispatch("1004387501", new Object[]{this});
        } else {
            String parentEventKey;
            if (getParentNode() != null) {
                parentEventKey = getParentNode().getNodeEventKey();
            } else {
                MistItem mistItem = getMistContext().getMistItem();
                parentIndex = mistItem.getItemIndex();
                MistItem.ParentNodeIndexProvider parentNodeIndexProvider
                        = mistItem.getParentNodeIndexProvider();
                if (parentNodeIndexProvider != null) {
                    parentEventKey = parentNodeIndexProvider.getParentNodeIndex();
                } else {
                    parentEventKey = "root";
                }
            }
            if (!TextUtils.isEmpty(nodeKey)) {
                nodeEventKey = parentEventKey + ">" + nodeKey;
            } else if (repeatIndex >= 0) {
                nodeEventKey = parentEventKey + ">" + parentIndex + "-" + repeatIndex;
            } else {
                nodeEventKey = parentEventKey + ">" + parentIndex;
            }
        }
    }

    /**
     * Stores every raw value in templateNode and always reports it as handled.
     */
    public boolean filterRawProperty(String key, Object rawValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-29922350")) {
            return ((Boolean) change.ipc$dispatch("-29922350", new Object[]{this, key, rawValue})).booleanValue();
        } else {
            if (templateNode == null) {
                templateNode = new TemplateObject();
            }
            templateNode.put(key, rawValue);
            return true;
        }
    }

    /**
     * Ignores empty keys; style attributes go into a nested style object, created when missing or
     * when the existing entry is not a TemplateObject.
     */
    public void appendExtraNodeAttribute(String key, Object value, boolean isStyleAttr) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1188885045")) {
            change.ipc$dispatch("1188885045", new Object[]{this, key, value, isStyleAttr});
        } else {
            if (TextUtils.isEmpty(key)) return;
            if (templateNode == null) {
                templateNode = new TemplateObject();
            }

            if (isStyleAttr) {
                Object existingStyle = templateNode.get("style");
                TemplateObject style = existingStyle instanceof TemplateObject ? (TemplateObject) existingStyle : null;
                if (style == null) {
                    style = new TemplateObject();
                    templateNode.put("style", style);
                }
                style.put(key, value);
            } else {
                templateNode.put(key, value);
            }
        }
    }

    public TemplateObject getTemplateNode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "700753484")) {
            return (TemplateObject) change.ipc$dispatch("700753484", new Object[]{this});
        } else {
            return templateNode;
        }
    }

    public TemplateObject getDataset() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-149854932")) {
            return (TemplateObject) change.ipc$dispatch("-149854932", new Object[]{this});
        } else {
            return dataset;
        }
    }

    public String getTagName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "973347378")) {
            return (String) change.ipc$dispatch("973347378", new Object[]{this});
        } else {
            return tagName;
        }
    }

    /**
     * Creates a view by trying, in order, the reflected view-class constructor, a default backing
     * view registered for type, then createView. A constructor failure is logged and falls through
     * to the next option.
     */
    @Override
    public View create(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1223204425")) {
            return (View) change.ipc$dispatch("1223204425", new Object[]{this, context});
        } else {
            Trace.beginSection("DisplayNode#create#" + this.getClass().getSimpleName());

            if (viewClass != null && constructor != null) {
                try {
                    Trace.beginSection("DisplayNode#create#newInstance");
                    View view = constructor.newInstance(context);
                    // Only views built here or by createView get their clickable flags recorded;
                    // backing views go without.
                    storeNewView(view);
                    Trace.endSection();
                    return view;
                } catch (Throwable e) {
                    KbdLog.e("error occur while create view from view-class:" + viewClass, e);
                } finally {
                    // On success the finally block closes the outer section before the value
                    // returns; after a failure it closes the inner one.
                    Trace.endSection();
                }
            }

            if (!TextUtils.isEmpty(type)) {
                BackingViewManager backingViewManager = BackingViewManager.getInstance();
                if (backingViewManager.hasDefaultBackingView(type)) {
                    Trace.beginSection("DisplayNode#create#createDefaultBackingViewByType");
                    View view = backingViewManager.createDefaultBackingViewByType(context, type);
                    Trace.endSection();
                    if (view != null) {
                        Trace.endSection();
                        return view;
                    }
                }
            }

            Trace.beginSection("DisplayNode#create#newView");
            final View view = createView(context);
            storeNewView(view);
            Trace.endSection();

            Trace.endSection();

            return view;
        }
    }

    /**
     * Called by the pool when a view is handed out again; restores the view's default interaction
     * state.
     */
    @Override
    public void reuse(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1915083559")) {
            change.ipc$dispatch("-1915083559", new Object[]{this, view});
        } else {
            resetReusedView(view);
        }
    }

    public boolean isReusable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1279641420")) {
            return ((Boolean) change.ipc$dispatch("1279641420", new Object[]{this})).booleanValue();
        } else {
            return true;
        }
    }

    /**
     * Pool key: the view class when set, otherwise viewTypeKey, concatenated with nodeKey when
     * present. With View.class and nodeKey title that gives the string "class
     * android.view.Viewtitle", so keyed nodes use separate buckets.
     */
    @Override
    public final Object key() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1552869532")) {
            return change.ipc$dispatch("-1552869532", new Object[]{this});
        } else {
            if (viewClass != null) {
                return viewClass;
            }
            if (!TextUtils.isEmpty(nodeKey)) {
                // append node key.
                return viewTypeKey() + nodeKey;
            } else {
                return viewTypeKey();
            }
        }
    }

    /**
     * Binding hook called by getViewWithReuse; createNew is false only on the fast path. It has no
     * body beyond the hook check here.
     */
    protected void onViewReused(Context context, ViewGroup parent, View reusedView, boolean createNew) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1731302912")) {
            change.ipc$dispatch("-1731302912", new Object[]{this, context, parent, reusedView, createNew});
        }
    }

    /**
     * Rasterized content: a NodeDrawable from the component pool, or a new one, with borders
     * cleared, then filled with border info when any border, radius or style exists, and mounted
     * with colour, bounds and drawable.
     */
    protected Object getViewContent(Context context, BaseContainer parent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-692056257")) {
            return change.ipc$dispatch("-692056257", new Object[]{this, context, parent});
        } else {
            NodeDrawable drawable = (NodeDrawable) ComponentPools.acquire(context, ViewComponent.get());
            if (drawable == null) {
                drawable = new NodeDrawable();
            }
            drawable.clearBorder();

            RectF rect = readNodeBoundsF(layoutResult);

            if (FlexDimension.anyNotZero(getFlexNode().border)
                    || cornerRadius != null || borderStyle != null) {
                drawable.setBorderInfo(createBorderWidth(), borderColor, hasBorderColor, borderStyle,
                        createRadius(cornerRadius, rect.width(), rect.height()), getMistContext().isAppX());
            }
            drawable.mount(backgroundColor, rect, backgroundDrawable);
            // Alpha 0.5 becomes floor(127.5) = 127.
            drawable.setAlpha((int) Math.floor(alpha * 255));
            drawable.setClip(clip);
            drawable.setClipChild(false);
            return drawable;
        }
    }

    /**
     * Border widths in pixels, one per edge index 0 to 3, from the flex node at this node's
     * density.
     */
    protected int[] createBorderWidth() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1663000469")) {
            return (int[]) change.ipc$dispatch("1663000469", new Object[]{this});
        } else {
            return new int[]{
                    getFlexNode().borderPx(0, density),
                    getFlexNode().borderPx(1, density),
                    getFlexNode().borderPx(2, density),
                    getFlexNode().borderPx(3, density)
            };
        }
    }

    /**
     * Only exact DisplayNode instances that RasterizeSupport accepts and that have no id become
     * drawables; subclasses and nodes with an id always get a View.
     */
    @Override
    public Object getContent(Context context, BaseContainer parent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1466398116")) {
            return change.ipc$dispatch("1466398116", new Object[]{this, context, parent});
        } else {

            if (getClass() == DisplayNode.class && RasterizeSupport.isBaseSupport(this) && TextUtils.isEmpty(id_2)) {
                return getViewContent(context, parent);
            }

            return getView(context, parent, null);
        }
    }

    /**
     * Uses the drawable path under the same conditions as getContent; otherwise a View is rebound
     * with reuse, and any other content, including null, is returned unchanged.
     */
    @Override
    public Object getContentWithViewReuse(Context context, BaseContainer parent, Object nullableContent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1677690171")) {
            return change.ipc$dispatch("1677690171", new Object[]{this, context, parent, nullableContent});
        } else {

            if (getClass() == DisplayNode.class && RasterizeSupport.isBaseSupport(this) && TextUtils.isEmpty(id_2)) {
                return getViewContent(context, parent);
            }

            if (nullableContent instanceof View) {
                return getViewWithReuse(context, parent, (View) nullableContent);
            }

            return nullableContent;
        }
    }

    public View getViewReference() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1530806319")) {
            return (View) change.ipc$dispatch("1530806319", new Object[]{this});
        } else {
            return viewReference != null ? viewReference.get() : null;
        }
    }

    public LayoutResult getLayoutResult() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1545493393")) {
            return (LayoutResult) change.ipc$dispatch("1545493393", new Object[]{this});
        } else {
            return layoutResult;
        }
    }

    public void appendExpressionComputeCost(long cost) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-293398775")) {
            change.ipc$dispatch("-293398775", new Object[]{this, cost});
        } else {
            this.expComputeCost += cost;
        }
    }

    public void appendTextMeasureCost(long cost) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1756137595")) {
            change.ipc$dispatch("1756137595", new Object[]{this, cost});
        } else {
            this.textMeasureCost += cost;
        }
    }

    /**
     * Arrays shorter than two entries are ignored; only the first two values are copied.
     */
    public void setLayoutResultOffset(float[] offsets) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1173946620")) {
            change.ipc$dispatch("1173946620", new Object[]{this, offsets});
        } else {
            if (offsets != null && offsets.length >= 2) {
                this.getFlexNode().layoutResultOffset[0] = offsets[0];
                this.getFlexNode().layoutResultOffset[1] = offsets[1];
            }
        }
    }

    /**
     * True only when an event object exists under exactly this key.
     */
    @Override
    public boolean hasDelegateEvent(String eventKey) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1291050352")) {
            return ((Boolean) change.ipc$dispatch("1291050352", new Object[]{this, eventKey})).booleanValue();
        } else {
            return eventObjects != null && eventObjects.containsKey(eventKey);
        }
    }

    @Override
    public void triggerDelegateEvent(View target, String eventKey) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-757338404")) {
            change.ipc$dispatch("-757338404", new Object[]{this, target, eventKey});
        } else {
            triggerTemplateEvent(target, eventKey, null);
        }
    }

    /**
     * A Map stack is copied into the event's extra variables; any other value is put under the
     * extra key, so a string s arrives as {extra: s}.
     */
    @Override
    public boolean triggerDelegateEvent(View target, String eventKey, Object stack) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1286365116")) {
            return ((Boolean) change.ipc$dispatch("1286365116", new Object[]{this, target, eventKey, stack})).booleanValue();
        } else {
            Map<String, Object> eventObject = new HashMap<>();

            if (stack instanceof Map) {
                eventObject.putAll((Map<String, Object>) stack);
            } else {
                eventObject.put("extra", stack);
            }

            return triggerTemplateEvent(target, eventKey, eventObject, null);
        }
    }

    @Override
    public DelegateNode getDelegateRoot() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "-119697807") ? (DelegateNode) change.ipc$dispatch("-119697807", new Object[]{this}) : getRootNode();
    }

    @Override
    public DelegateNode getDelegateParent() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "-1565433991") ? (DelegateNode) change.ipc$dispatch("-1565433991", new Object[]{this}) : getParentNode();
    }

    @Override
    public View getDelegateView() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "-402912497") ? (View) change.ipc$dispatch("-402912497", new Object[]{this}) : getViewReference();
    }

    /**
     * Reads a value from the context's environment, returning Boolean false when the context or
     * its env is null.
     */
    @Override
    public Object getDelegateConfig(String key) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2128875112")) {
            return change.ipc$dispatch("-2128875112", new Object[]{this, key});
        } else {
            logDebug("---getDelegateConfig---------------------------------------------------------------");
            MistContext context = getMistContext();
            if (context == null) {
                logWarn("---getDelegateConfig---context---is-null---");
                return false;
            }

            if (context.env == null) {
                logWarn("---getDelegateConfig---context.env---is-null---");
                return false;
            }

            return context.env.get(key);
        }
    }

    @Override
    public String getDelegateTag() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "-2096234558") ? (String) change.ipc$dispatch("-2096234558", new Object[]{this}) : tagName;
    }

    @Override
    public String getDelegateId() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "-1468160919") ? (String) change.ipc$dispatch("-1468160919", new Object[]{this}) : id_2;
    }

    @Override
    public String getDelegateKey() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "-467154425") ? (String) change.ipc$dispatch("-467154425", new Object[]{this}) : nodeKey;
    }

    @Override
    public String getDelegatePath() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "1331027379") ? (String) change.ipc$dispatch("1331027379", new Object[]{this}) : getNodeEventKey();
    }

    /**
     * The record belongs to the item, so every node of one item shares it.
     */
    @Override
    public AppearanceRecord getAppearanceRecord() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1228090032")) {
            return (AppearanceRecord) change.ipc$dispatch("1228090032", new Object[]{this});
        } else {
            return getMistContext().getMistItem().getAppearanceRecord();
        }
    }

    @Override
    public void appearanceActivate() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "211506886")) {
            change.ipc$dispatch("211506886", new Object[]{this});
        } else {
            appearanceHandler.activate();
        }
    }

    @Override
    public void appearanceDeactivate() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-450992475")) {
            change.ipc$dispatch("-450992475", new Object[]{this});
        } else {
            appearanceHandler.deactivate();
        }
    }

    /**
     * Every dispatcher operation is gated by isAppearanceSource, which is false here, so these
     * calls do nothing unless it is overridden.
     */
    @Override
    public void dispatchAppearance(boolean visible) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1904536491")) {
            change.ipc$dispatch("-1904536491", new Object[]{this, visible});
        } else {
            if (!isAppearanceSource()) return;

            appearanceDispatcher.dispatch(visible);
        }
    }

    @Override
    public void addAppearanceListener(AppearanceListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-229913177")) {
            change.ipc$dispatch("-229913177", new Object[]{this, listener});
        } else {
            if (!isAppearanceSource()) return;

            appearanceDispatcher.addListener(listener);
        }
    }

    @Override
    public void removeAppearanceListener(AppearanceListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1443723270")) {
            change.ipc$dispatch("-1443723270", new Object[]{this, listener});
        } else {
            if (!isAppearanceSource()) return;

            appearanceDispatcher.removeListener(listener);
        }
    }

    @Override
    public void clearAppearanceListeners() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "149329967")) {
            change.ipc$dispatch("149329967", new Object[]{this});
        } else {
            if (!isAppearanceSource()) return;

            appearanceDispatcher.clearListeners();
        }
    }

    @Override
    public boolean isAppearanceSource() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-166402024")) {
            return ((Boolean) change.ipc$dispatch("-166402024", new Object[]{this})).booleanValue();
        } else {
            return false;
        }
    }

    /**
     * Fires event groups programmatically with no target view: on-tap runs the three tap keys
     * after clearing focus, on-long-pressed runs the five long-press keys, and on-display runs
     * both display keys.
     */
    public void invokeEvent(String event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1315127573")) {
            change.ipc$dispatch("1315127573", new Object[]{this, event});
        } else {
            if ("on-tap".equals(event)) {
                getMistContext().item.clearFocus();
                triggerTemplateEvent(null, "on-tap-once", null);
                triggerTemplateEvent(null, "on-tap", null);
                triggerTemplateEvent(null, "onTap", null);
            }
            if ("on-long-pressed".equals(event)) {
                triggerTemplateEvent(null, "on-long-press-once", null);
                triggerTemplateEvent(null, "on-long-pressed-once", null);
                triggerTemplateEvent(null, "on-long-press", null);
                triggerTemplateEvent(null, "on-long-pressed", null);
                triggerTemplateEvent(null, "onLongTap", null);
            }
            if ("on-display".equals(event)) {
                triggerTemplateEvent(null, "on-display-once", null);
                triggerTemplateEvent(null, "on-display", null);
            }
        }
    }

    /**
     * Values containing expressions go to templateExpressions; plain values go to templateNode,
     * and a traceLessConfig map also extends the inherited traceLessPath with its traceLessKey.
     */
    @Override
    public void holdAttribute(String key, Object obj) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2031672394")) {
            change.ipc$dispatch("-2031672394", new Object[]{this, key, obj});
        } else if (obj instanceof TemplateElement
                && ((TemplateElement) obj).containsExpressions()) {
            if (templateExpressions == null) {
                templateExpressions = new TemplateObject();
            }

            templateExpressions.put(key, obj);
        } else {
            templateNode.put(key, obj);
            // Example: a parent path a and a traceLessKey b store a_b; with no inherited path the
            // key alone is stored.
            if ("traceLessConfig".equals(key) && obj instanceof Map) {
                String traceLessKey = (String) ((Map) obj).get("traceLessKey");

                String traceLessPath = getParentTemplateNodeInfo("traceLessPath");

                if (!TextUtils.isEmpty(traceLessPath)) {
                    traceLessPath += "_" + traceLessKey;
                } else {
                    traceLessPath = traceLessKey;
                }
                templateNode.put("traceLessPath", traceLessPath);
            }
        }
    }

    /**
     * Looks the key up on this node first, then up the parent chain, returning an empty string
     * when no node has it; the value is cast to String.
     */
    String getParentTemplateNodeInfo(String key) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2068377773")) {
            return (String) change.ipc$dispatch("-2068377773", new Object[]{this, key});
        } else {
            if (templateNode.containsKey(key)) {
                return (String) templateNode.getValueAt(key);
            } else {
                if (getParentNode() != null) {
                    return getParentNode().getParentTemplateNodeInfo(key);
                } else {
                    return "";
                }
            }
        }
    }

    /**
     * Returns the raw attribute, or with compute set evaluates it against the item's current
     * expression context; missing keys give null.
     */
    @Override
    public Object readAttribute(String key, boolean compute) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1528834673")) {
            return change.ipc$dispatch("-1528834673", new Object[]{this, key, compute});
        } else {
            Object obj = templateNode.getValueAt(key);
            if (obj == null) {
                return null;
            }
            return compute ? TemplateExpressionUtil.computeExpression(obj, getMistContext().getMistItem().getExpressionContext())
                    : obj;
        }
    }

    public boolean isHasLayout() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-473829961")) {
            return ((Boolean) change.ipc$dispatch("-473829961", new Object[]{this})).booleanValue();
        } else {
            return hasLayout;
        }
    }

    /**
     * Creates eight zero radii only when none exist, so existing values survive repeated calls.
     */
    public void initCornerRadius() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-597714490")) {
            change.ipc$dispatch("-597714490", new Object[]{this});
        } else {
            if (cornerRadius != null) return;
            cornerRadius = new FlexDimension[8];
            for (int i = 0; i < 8; i++) {
                cornerRadius[i] = FlexDimension.ZERO();
            }
        }
    }

    private static void logDebug(String message) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1479238489")) {
            change.ipc$dispatch("-1479238489", new Object[]{message});
        }
        // no-op
    }

    private static void logWarn(String message) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1547602316")) {
            change.ipc$dispatch("-1547602316", new Object[]{message});
        }
        // no-op
    }

    /**
     * Viewport width, height and scale passed to the flex layout by calculateLayoutInternal.
     */
    public static class ViewPortParam {
        public float width;
        public float height;
        public float scale;

        public ViewPortParam(float w, float h, float s) {
            this.width = w;
            this.height = h;
            this.scale = s;
        }
    }

    /**
     * Default view for plain nodes; holds its mounted node weakly so a pooled view does not keep a
     * detached node alive.
     */
    public static class MistView extends View implements IViewReusable {
        private static transient IpChange $ipChange;

        private WeakReference<DisplayNode> mountedNode;

        public MistView(Context context) {
            super(context);
        }

        @Override
        public void setMountedNode(DisplayNode displayNode) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1310382413")) {
                change.ipc$dispatch("1310382413", new Object[]{this, displayNode});
                return;
            }
            if (displayNode == null) {
                mountedNode = null;
            } else {
                mountedNode = new WeakReference<>(displayNode);
            }
        }

        @Override
        public DisplayNode getMountedNode() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "893388139")) {
                return (DisplayNode) change.ipc$dispatch("893388139", new Object[]{this});
            }
            return mountedNode == null ? null : mountedNode.get();
        }
    }

    /**
     * Copies a non-empty string form of the attribute into id_2; an empty string leaves the
     * previous id.
     */
    public static class ViewIdParser implements AttributeParser<DisplayNode> {
        private static transient IpChange $ipChange;

        ViewIdParser() {
        }

        @Override
        public void parse(String name, Object attr, DisplayNode container) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1470934181")) {
                change.ipc$dispatch("1470934181", new Object[]{this, name, attr, container});
                return;
            }

            String id = String.valueOf(attr);
            if (!TextUtils.isEmpty(id)) {
                container.id_2 = id;
            }
        }

    }

    /**
     * Loads the named class through the context's class loader and requires a View subclass with a
     * public Context constructor; any failure is logged and leaves both fields unchanged.
     */
    public static class ViewClassParser implements AttributeParser<DisplayNode> {
        private static transient IpChange $ipChange;

        ViewClassParser() {
        }

        @Override
        public void parse(String name, Object attr, DisplayNode container) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-752558868")) {
                change.ipc$dispatch("-752558868", new Object[]{this, name, attr, container});
                return;
            }

            if (!(attr instanceof String) || TextUtils.isEmpty((String) attr)) {
                return;
            }

            try {
                @SuppressWarnings("unchecked")
                Class<? extends View> viewClass = container.getMistContext().context
                        .getClassLoader()
                        .loadClass((String) attr)
                        .asSubclass(View.class);
                container.constructor = viewClass.getConstructor(Context.class);
                container.viewClass = viewClass;
            } catch (Throwable e) {
                KbdLog.e("error occur while find class '" + attr + "'", e);
            }
        }

    }

    /**
     * Either parse order ends with rasterize false for animated nodes, because AnimationParser
     * also clears it; otherwise booleans are taken directly and other values are parsed from their
     * string form with false as the default.
     */
    public static class RasterizationParser implements AttributeParser<DisplayNode> {
        private static transient IpChange $ipChange;

        RasterizationParser() {
        }

        @Override
        public void parse(String name, Object attr, DisplayNode container) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1960388744")) {
                change.ipc$dispatch("-1960388744", new Object[]{this, name, attr, container});
                return;
            }

            if (container.hasAnimator) {
                container.rasterize = false;
            } else {
                container.rasterize = (attr instanceof Boolean)
                        ? (Boolean) attr : ValueUtils.parseBoolean(String.valueOf(attr), false);
            }
        }
    }

    /**
     * Turns event attributes into TemplateEventObject entries; only the four-argument parse does
     * the work.
     */
    public static class NodeEventParser implements AttributeParser<DisplayNode> {
        private static transient IpChange $ipChange;

        /**
         * Each name is also registered with a -once suffix in attributeParsers, e.g. on-tap-once.
         */
        private static final String[] EVENT_NAMES = new String[]{
                "on-create", "on-display", "on-destroy",
                "on-tap", "onTap",
                "on-long-press", "on-long-pressed",
                "onLongTap",
                "on-scroll-appear", "on-scroll-disappear",
                "on-link",
                "on-after-layout",
                "on-touch-start", "on-touch-end", "on-touch-move", "on-touch-cancel"
        };

        private static final String[] APPEAR_EVENT_NAMES = new String[]{
                "onAppear", "onDisappear", "onFirstAppear",
        };

        /**
         * Appear events are handled by isAppearEvent; all others are stored under their name,
         * marked once when the name ends in -once.
         */
        public void parse(String name, Object attr, DisplayNode container, ExpressionContext executionContext) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-515129488")) {
                change.ipc$dispatch("-515129488", new Object[]{this, name, attr, container, executionContext});
                return;
            }

            if (isAppearEvent(name, attr, container, executionContext)) {

                return;
            }

            boolean once = name.endsWith("-once");

            if (container.eventObjects == null) {
                container.eventObjects = new HashMap<>();
            }
            container.eventObjects.put(name, new TemplateEventObject(
                    container.getMistContext(), executionContext, attr, once));
        }

        /**
         * Returns true for any appear event name so the caller stops, but stores a non-once
         * handler only for nodes tagged view; on other nodes the event is dropped.
         */
        private boolean isAppearEvent(String name, Object attr, DisplayNode container, ExpressionContext executionContext) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "918117975")) {
                return ((Boolean) change.ipc$dispatch("918117975", new Object[]{this, name, attr, container, executionContext})).booleanValue();
            }
            boolean isAppearEvent = false;
            for (String eventName : APPEAR_EVENT_NAMES) {
                if (eventName.equals(name)) {
                    isAppearEvent = true;
                    break;
                }
            }
            if (!isAppearEvent) {
                return false;
            }
            if (!"view".equals(container.getTagName())) {
                return true;
            }
            container.eventObjects.put(name, new TemplateEventObject(
                    container.getMistContext(), executionContext, attr, false));

            return true;
        }

        /**
         * The three-argument form does nothing beyond the hook check here.
         */
        @Deprecated
        @Override
        public void parse(String name, Object attr, DisplayNode container) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1891849497")) {
                change.ipc$dispatch("-1891849497", new Object[]{this, name, attr, container});
            }
        }
    }

    /**
     * Expands a map attribute into one non-once event per entry named name-key, e.g. on-observe
     * with key price gives on-observe-price; a non-map value is logged and ignored.
     */
    public static class ObserveParser extends NodeEventParser {
        private static transient IpChange $ipChange;

        static final String KEY = "on-observe";

        @Override
        public void parse(String name, Object attr, DisplayNode container, ExpressionContext executionContext) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-492408684")) {
                change.ipc$dispatch("-492408684", new Object[]{this, name, attr, container, executionContext});
                return;
            }

            if (!(attr instanceof Map)) {
                KbdLog.e("error occur while parse observe '" + attr);
                return;
            }

            Map templateObject = (Map) attr;

            for (Object key : templateObject.entrySet()) {
                container.eventObjects.put(
                        name + "-" + (String) ((Map.Entry) key).getKey(),
                        new TemplateEventObject(container.getMistContext(),
                                executionContext, ((Map.Entry) key).getValue(), false)
                );
            }
        }

        @Deprecated
        @Override
        public void parse(String name, Object attr, DisplayNode container) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "691007555")) {
                change.ipc$dispatch("691007555", new Object[]{this, name, attr, container});
            }
        }

    }

    /**
     * A map attribute replaces the dataset with a fresh TemplateObject holding its entries; other
     * values are ignored.
     */
    public static class DatasetParser implements AttributeParser<DisplayNode> {
        private static transient IpChange $ipChange;

        static final String KEY = "dataset";

        @SuppressWarnings("unchecked")
        @Override
        public void parse(String name, Object attr, DisplayNode container) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1017597799")) {
                change.ipc$dispatch("1017597799", new Object[]{this, name, attr, container});
                return;
            }

            if (attr instanceof Map) {
                container.dataset = new TemplateObject();
                container.dataset.putAll(((Map) attr));
            }
        }

    }

    /**
     * Numbers are truncated to int, so 3.9 becomes 3; strings are parsed, and a parse failure is
     * logged and keeps the previous tag.
     */
    public static class ViewTagParser implements AttributeParser<DisplayNode> {
        private static transient IpChange $ipChange;

        static final String KEY = "view-tag";

        static final AttributeParser<DisplayNode> INSTANCE = new ViewTagParser();

        @Override
        public void parse(String name, Object attr, DisplayNode container) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1636682762")) {
                change.ipc$dispatch("1636682762", new Object[]{this, name, attr, container});
                return;
            }
            if (attr instanceof Number) {
                container.tag = ((Number) attr).intValue();
            } else if (attr instanceof String) {
                try {
                    container.tag = Integer.parseInt(((String) attr));
                } catch (Throwable e) {
                    KbdLog.e("error occur while parse view-tag to int number. value:" + attr);
                }
            }
        }

    }

    /**
     * Static name-to-parser table shared by all nodes, consulted by getAttributeParser after the
     * extension hook.
     */
    private static Map<String, AttributeParser> attributeParsers = new HashMap<String, AttributeParser>(64) {
        {
            // Structural attributes map to the skipping parser, so nothing here copies them into
            // node fields.
            put("a:if", AttributeParser.SKIPPED_ATTRIBUTE_PARSER);
            put("a:elif", AttributeParser.SKIPPED_ATTRIBUTE_PARSER);
            put("a:else", AttributeParser.SKIPPED_ATTRIBUTE_PARSER);
            put("type", AttributeParser.SKIPPED_ATTRIBUTE_PARSER);
            put("children", AttributeParser.SKIPPED_ATTRIBUTE_PARSER);
            put("repeat", AttributeParser.SKIPPED_ATTRIBUTE_PARSER);
            put("vars", AttributeParser.SKIPPED_ATTRIBUTE_PARSER);
            put("class", AttributeParser.SKIPPED_ATTRIBUTE_PARSER);
            put("tag-name", AttributeParser.SKIPPED_ATTRIBUTE_PARSER);
            put("id", AttributeParser.SKIPPED_ATTRIBUTE_PARSER);
            put("style", AttributeParser.SKIPPED_ATTRIBUTE_PARSER);
            put("inline-style", AttributeParser.SKIPPED_ATTRIBUTE_PARSER);
            put(ViewTagParser.KEY, ViewTagParser.INSTANCE);
            put("key", new KeyParser());
            put(DatasetParser.KEY, new DatasetParser());
            put("view-class", new ViewClassParser());
            put("backing-view", new ViewClassParser());
            put("rasterize", new RasterizationParser());
            put("gone", new AttributeParser.SkippedAttributeParser());
            put("animation", new AnimationParser());
            put("overlay-order", new OverlayOrderParser());
            // events
            put(ObserveParser.KEY, new ObserveParser());
            // Every event name gets the shared event parser for both its plain and -once forms.
            for (String eventName : NodeEventParser.EVENT_NAMES) {
                // use node event parser!
                put(eventName, NODE_EVENT_PARSER);
            }

            for (String eventName : NodeEventParser.EVENT_NAMES) {
                // use node event parser!
                put(eventName + "-once", NODE_EVENT_PARSER);
            }

            for (String eventName : NodeEventParser.APPEAR_EVENT_NAMES) {
                put(eventName, NODE_EVENT_PARSER);
            }
        }
    };

    /**
     * Stores the string form of the attribute as nodeKey, which then shapes the event key and the
     * pool key.
     */
    public static class KeyParser implements AttributeParser<DisplayNode> {
        private static transient IpChange $ipChange;

        static final String KEY = "key";

        @Override
        public void parse(String name, Object attr, DisplayNode container) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "756474528")) {
                change.ipc$dispatch("756474528", new Object[]{this, name, attr, container});
                return;
            }
            container.nodeKey = String.valueOf(attr);
        }
    }

    /**
     * Any animation attribute marks the node animated and unrasterized, even when the value is not
     * an array; the array is stored only when it has at least one entry.
     */
    public static class AnimationParser implements AttributeParser<DisplayNode> {
        private static transient IpChange $ipChange;

        @Override
        public void parse(String name, Object attr, DisplayNode container) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1298071141")) {
                change.ipc$dispatch("-1298071141", new Object[]{this, name, attr, container});
                return;
            }
            container.hasAnimator = true;
            container.rasterize = false;

            if (attr instanceof JSONArray) {
                JSONArray animationArray = (JSONArray) attr;
                if (animationArray.size() > 0) {
                    container.animationArray = animationArray;
                }
            }
        }

    }

    /**
     * Numbers are used directly; other values are parsed from their string form with 0 as the
     * default.
     */
    public static class OverlayOrderParser implements AttributeParser<DisplayNode> {
        private static transient IpChange $ipChange;

        @Override
        public void parse(String name, Object attr, DisplayNode container) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1336907623")) {
                change.ipc$dispatch("1336907623", new Object[]{this, name, attr, container});
                return;
            }
            if (attr instanceof Number) {
                container.overlayOrder = ((Number) attr).doubleValue();
            } else {
                container.overlayOrder = FlexParseUtil.parseNumber(String.valueOf(attr), 0.0F);
            }
        }

    }

    /**
     * Extension hooks for attribute parsers by name or id; both return null here, so the static
     * table decides.
     */
    protected AttributeParser getExtendsAttributeParser(String name) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "754096786")) {
            return (AttributeParser) change.ipc$dispatch("754096786", new Object[]{this, name});
        }
        return null;
    }

    protected AttributeParser getExtendsAttributeParserById(int id) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-505606733")) {
            return (AttributeParser) change.ipc$dispatch("-505606733", new Object[]{this, id});
        }
        return null;
    }

    /**
     * Provider hooks for inline-style and style parsers; both return null here.
     */
    public AttributeParserProvider getInlineStyleAttributeParserProvider() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1658723493")) {
            return (AttributeParserProvider) change.ipc$dispatch("1658723493", new Object[]{this});
        }
        return null;
    }

    public AttributeParserProvider getStyleAttributeParserProvider() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-155170114")) {
            return (AttributeParserProvider) change.ipc$dispatch("-155170114", new Object[]{this});
        }
        return null;
    }

    /**
     * Event detail hook for NodeEvent; returns null in this class.
     */
    public TemplateObject createEventDetail(NodeEvent nodeEvent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-127229011")) {
            return (TemplateObject) change.ipc$dispatch("-127229011", new Object[]{this, nodeEvent});
        }
        return null;
    }
}
