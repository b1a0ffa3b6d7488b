/*
 * Turns a node's style attributes into view state and applies it. A FlatValue object goes through
 * handle, which passes each entry to an Env property handler or to handlePropItem. That method
 * fills the background, alpha, border and corner-radius fields, leaves node-level keys on the
 * RenderNode, and stores unknown keys under a "style" map. apply, setBackground and setBorders
 * later read those fields onto a View, and applyBorders and applyCornerRadius read them onto
 * NodeDrawable instances. create picks a subclass by node type, and the template methods keep
 * attributes in templateNode, some of them resolved through ancestors.
 */
package me.ele.dynamic.mistx.render;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Trace;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.PropertyHandler;
import com.lorrezo.android.mist.api.PropertyHost;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.border.BorderStyle;
import com.lorrezo.android.mist.flex.border.IBorderProvider;
import com.lorrezo.android.mist.flex.node.FlexDimension;
import com.lorrezo.android.mist.flex.node.NodeDrawable;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.util.BackgroundUtil;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.TemplateExpressionUtil;
import com.lorrezo.android.mist.util.ValueUtils;
import com.lorrezo.dynamic.mistx.Const;
import com.lorrezo.dynamic.mistx.FlatValue;
import com.lorrezo.dynamic.mistx.util.FlatValueHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.ele.dynamic.mistx.render.addon.AddonProperties;
import me.ele.dynamic.mistx.render.addon.AddonRenderNode;
import me.ele.dynamic.mistx.render.addon.DisplayNodeProperties;
import me.ele.dynamic.mistx.render.addon.DisplayNodeRenderNode;
import me.ele.dynamic.mistx.render.button.ButtonProperties;
import me.ele.dynamic.mistx.render.edit.TextInputProperties;
import me.ele.dynamic.mistx.render.gradient.LinearGradientProperties;
import me.ele.dynamic.mistx.render.image.ImageProperties;
import me.ele.dynamic.mistx.render.line.LineProperties;
import me.ele.dynamic.mistx.render.paging.PagingControlProperties;
import me.ele.dynamic.mistx.render.paging.PagingProperties;
import me.ele.dynamic.mistx.render.progress.ProgressProperties;
import me.ele.dynamic.mistx.render.scroll.ScrollProperties;
import me.ele.dynamic.mistx.render.stack.StackProperties;
import me.ele.dynamic.mistx.render.text.TextProperties;

public class NodeProperties implements PropertyHost {

    /**
     * When AndroidInstantRuntime reports support for a method's id, each method forwards its
     * arguments to this object through ipc$dispatch and returns that result, skipping its own
     * body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Eight zeros, two per corner. createRadius returns this shared array when no radius was set,
     * so callers must not write into the result.
     */
    private static final float[] ZERO_RADII = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
    private static final int PADDING_SLOTS = 4;
    private static final int CORNER_RADIUS_SLOTS = 8;
    private static final Map<String, Integer> PADDING_INDEX_MAP = new HashMap<>();
    private static final Map<String, Integer> MARGIN_INDEX_MAP = new HashMap<>();
    /**
     * Border width and color keys map to slots 0 to 3 in left, top, right, bottom order. The value
     * 6 marks the shorthand key that sets all four sides at once.
     */
    private static final Map<String, Integer> BORDER_WIDTH_INDEX_MAP = new HashMap<>();
    private static final Map<String, Integer> BORDER_COLOR_INDEX_MAP = new HashMap<>();
    /**
     * Corner keys map to the first index of a two-entry pair in the eight-entry radius array. The
     * value 8 marks the shorthand that fills every entry.
     */
    private static final Map<String, Integer> CORNER_RADIUS_INDEX_MAP = new HashMap<>();

    static {
        PADDING_INDEX_MAP.put("padding-left", 0);
        PADDING_INDEX_MAP.put("padding-top", 1);
        PADDING_INDEX_MAP.put("padding-right", 2);
        PADDING_INDEX_MAP.put("padding-bottom", 3);
        PADDING_INDEX_MAP.put("padding", 6);

        MARGIN_INDEX_MAP.put("margin-left", 0);
        MARGIN_INDEX_MAP.put("margin-top", 1);
        MARGIN_INDEX_MAP.put("margin-right", 2);
        MARGIN_INDEX_MAP.put("margin-bottom", 3);
        MARGIN_INDEX_MAP.put("margin", 6);

        BORDER_WIDTH_INDEX_MAP.put("border-left-width", 0);
        BORDER_WIDTH_INDEX_MAP.put("border-top-width", 1);
        BORDER_WIDTH_INDEX_MAP.put("border-right-width", 2);
        BORDER_WIDTH_INDEX_MAP.put("border-bottom-width", 3);
        BORDER_WIDTH_INDEX_MAP.put("border-width", 6);

        BORDER_COLOR_INDEX_MAP.put("border-left-color", 0);
        BORDER_COLOR_INDEX_MAP.put("border-top-color", 1);
        BORDER_COLOR_INDEX_MAP.put("border-right-color", 2);
        BORDER_COLOR_INDEX_MAP.put("border-bottom-color", 3);
        BORDER_COLOR_INDEX_MAP.put("border-color", 6);

        // Even indices 0, 2, 4 and 6 start the pairs for top-left, top-right, bottom-right and
        // bottom-left. handleCornerRadius writes both entries of the chosen pair.
        CORNER_RADIUS_INDEX_MAP.put("corner-radius-top-left", 0);
        CORNER_RADIUS_INDEX_MAP.put("corner-radius-top-right", 2);
        CORNER_RADIUS_INDEX_MAP.put("corner-radius-bottom-right", 4);
        CORNER_RADIUS_INDEX_MAP.put("corner-radius-bottom-left", 6);
        CORNER_RADIUS_INDEX_MAP.put("corner-radius", 8);
    }

    /**
     * The node these properties belong to. It is the source of the MistContext, display density,
     * node type and parent chain, and it receives node-level keys such as "key", "id" and "clip".
     */
    protected RenderNode mRenderNode;

    /**
     * Holds values stored by holdAttribute and read by readAttribute and
     * getParentTemplateNodeInfo.
     */
    TemplateObject templateNode = new TemplateObject();

    /**
     * Taken from the MistContext at construction. It selects the AppX parsing mode, which also
     * changes the default color for unparsable border-color strings (black instead of
     * transparent).
     */
    protected boolean isAppx;

    /**
     * Set only by the deprecated map-based handle and returned by getRaw.
     */
    private Map<String, String> rawAttributes;

    /**
     * The last FlatValue passed to handle, kept as given.
     */
    private FlatValue rawFlatValue;

    public long[] paddings;
    /**
     * Border widths in whole pixels, already scaled by display density, in left, top, right,
     * bottom order.
     */
    protected int[] borderWidth = new int[]{0, 0, 0, 0};
    /**
     * Border colors as ARGB ints in the same side order as borderWidth.
     */
    protected int[] borderColor = new int[]{0, 0, 0, 0};
    /**
     * Becomes true once any border-color key is handled. It is passed along with the colors so
     * receivers can tell unset colors from an explicit value.
     */
    protected boolean hasBorderColor = false;
    /**
     * Tracks whether any border width is positive. setBackground reads it, through
     * hasAnyBorderSizeNotZero, to choose between a plain color and a rounded drawable.
     */
    protected boolean borderNotZero = false;
    /**
     * Packed FlexDimension values, two per corner. This stays null until a corner-radius key
     * arrives, and null means no rounding anywhere below.
     */
    public long[] cornerRadius;
    /**
     * Set by a linear-gradient background string. When backgroundColor is also set, setBackground
     * applies this drawable last, so it is what the view ends up showing.
     */
    public Drawable backgroundDrawable = null;
    public List<BackgroundUtil.StateInfo> stateInfoList = null;
    /**
     * Null means no background color was given, which differs from 0 (transparent). setBackground
     * and hasVisibleAttribute both test for null.
     */
    public Integer backgroundColor = null;
    public float alpha = 1f;
    public boolean animateLayoutChange = false;
    protected BorderStyle borderStyle;

    /**
     * Created on the first unknown key. Its only entry, "style", points to extraStyleObject, which
     * collects every key that no handler claimed.
     */
    protected Map<String, Object> extraAttributes = null;
    protected Map<String, Object> extraStyleObject = null;

    /**
     * Reads isAppX once here, so the renderNode must already have a MistContext.
     */
    public NodeProperties(RenderNode renderNode) {
        mRenderNode = renderNode;
        this.isAppx = renderNode.getMistContext().isAppX();
    }

    /**
     * Chooses the properties subclass from the node's type string, with "stack", "div" and "view"
     * sharing one class. Any type not matched falls back to this base class.
     */
    public static NodeProperties create(RenderNode renderNode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-279236586")) {
            return (NodeProperties) ipChange.ipc$dispatch("-279236586", new Object[]{renderNode});
        }

        String nodeType = renderNode.getType();
        if ("scroll".equals(nodeType)) {
            return new ScrollProperties(renderNode);
        } else if ("stack".equals(nodeType) || "div".equals(nodeType) || "view".equals(nodeType)) {
            return new StackProperties(renderNode);
        } else if ("text".equals(nodeType)) {
            return new TextProperties(renderNode);
        } else if ("button".equals(nodeType)) {
            return new ButtonProperties(renderNode);
        } else if ("image".equals(nodeType)) {
            return new ImageProperties(renderNode);
        } else if ("paging".equals(nodeType)) {
            return new PagingProperties(renderNode);
        } else if ("paging-control".equals(nodeType)) {
            return new PagingControlProperties(renderNode);
        } else if ("linear-gradient".equals(nodeType)) {
            return new LinearGradientProperties(renderNode);
        } else if ("line".equals(nodeType)) {
            return new LineProperties(renderNode);
        } else if (renderNode instanceof AddonRenderNode) {
            return new AddonProperties(renderNode);
        } else if (renderNode instanceof DisplayNodeRenderNode) {
            return new DisplayNodeProperties(renderNode);
        } else if ("progress".equals(nodeType)) {
            return new ProgressProperties(renderNode);
        } else if ("text-input".equals(nodeType)) {
            return new TextInputProperties(renderNode);
        }

        return new NodeProperties(renderNode);
    }

    /**
     * Delegates to the owning RenderNode, so it reflects whatever context that node holds at call
     * time.
     */
    public MistContext getMistContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1121180544")) {
            return (MistContext) ipChange.ipc$dispatch("1121180544", new Object[]{this});
        }

        return mRenderNode.getMistContext();
    }

    /**
     * Returns the map given to the deprecated handle overload. It is null if only the FlatValue
     * overload was used.
     */
    @Deprecated
    public Map<String, String> getRaw() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1552619486")) {
            return (Map<String, String>) ipChange.ipc$dispatch("-1552619486", new Object[]{this});
        }

        return rawAttributes;
    }

    /**
     * Returns the FlatValue last given to handle, or null before the first call.
     */
    public FlatValue getRawFlatValue() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-995847336")) {
            return (FlatValue) ipChange.ipc$dispatch("-995847336", new Object[]{this});
        }

        return rawFlatValue;
    }

    /**
     * Map-based entry point. It keeps the map and reads only "background-color" from it, so no
     * other key has any effect here.
     */
    @Deprecated
    public void handle(Map<String, String> attrs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-809687314")) {
            ipChange.ipc$dispatch("-809687314", new Object[]{this, attrs});
            return;
        }

        rawAttributes = attrs;
        if (attrs.containsKey("background-color")) {
            parseBackgroundColor(attrs.get("background-color"));
        }
    }

    /**
     * Walks the entries of an Object-typed FlatValue and routes each keyed entry. Any other
     * top-level type, and any entry without a key, is ignored.
     */
    public void handle(FlatValue attrs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "590908222")) {
            ipChange.ipc$dispatch("590908222", new Object[]{this, attrs});
            return;
        }

        rawFlatValue = attrs;
        // Object values store their entries as a vector of keyed FlatValues, read here by index.
        if (rawFlatValue.type() == Const.Type.Object.ordinal()) {
            int len = rawFlatValue.arrayValLength();
            FlatValue.Vector vector = rawFlatValue.arrayValVector();
            for (int idx = 0; idx < len; ++idx) {
                FlatValue fv = vector.get(idx);
                String key = fv.keyVal();
                if (key != null) {
                    Const.Type type = Const.Type.fromInt(fv.type());

                    RenderNode renderNode = mRenderNode;
                    Env env = renderNode.getMistContext().env;

                    // An extra property handler registered in Env for this key takes precedence
                    // over handlePropItem. It is only offered Object-typed values.
                    if (null != env) {
                        PropertyHandler propertyHandler = env.getExtraPropertyHandler(key);
                        if (null != propertyHandler) {
                            boolean extraResult = false;
                            if (type == Const.Type.Object) {
                                extraResult = propertyHandler.handle(this, key, FlatValueHelper.createObject(fv));
                            }
                            // When the extra handler accepts the value, the entry is not processed
                            // further. A "stack" node is also flagged certainUseful, presumably so
                            // it is not treated as a plain container.
                            if (extraResult) {
                                if ("stack".equals(renderNode.getType())) {
                                    renderNode.certainUseful = true;
                                }
                                continue;
                            }
                        }
                    }

                    // Converts the FlatValue into a Java object matching its type. Booleans arrive
                    // as Boolean true or false, and Number arrives as numVal. Types without a case
                    // are dropped.
                    switch (type) {
                        case String:
                            handlePropItem(key, type, fv.strVal());
                            break;
                        case True:
                        case False:
                            handlePropItem(key, type, type == Const.Type.True);
                            break;
                        case Number:
                            handlePropItem(key, type, fv.numVal());
                            break;
                        case Array:
                            handlePropItem(key, type, FlatValueHelper.createArray(fv));
                            break;
                        case Object:
                            handlePropItem(key, type, FlatValueHelper.createObject(fv));
                            break;
                        // Enum and Color values carry a long from lnumVal. Color is later narrowed
                        // to an int ARGB value.
                        case Enum:
                            handlePropItem(key, type, fv.lnumVal());
                            break;
                        case Color:
                            handlePropItem(key, type, fv.lnumVal());
                            break;
                    }
                }
            }
        }
    }

    /**
     * Dispatches one property by key. Node-level keys go to mRenderNode, and visual keys fill this
     * object's fields. The border-width, corner-radius and border-color handlers return true when
     * the key is theirs, which ends the chain. Anything left goes to onHandlePropItem, and keys
     * still unclaimed land in extraStyleObject.
     */
    protected void handlePropItem(String key, Const.Type pType, Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "919144647")) {
            ipChange.ipc$dispatch("919144647", new Object[]{this, key, pType, value});
            return;
        }

        // A null value clears the reuse key, while any other value is stored as its string form.
        if ("key".equals(key)) {
            mRenderNode.nodeReuseKey = value != null ? String.valueOf(value) : null;
        } else if ("_node_event_key_".equals(key)) {
            mRenderNode.nodeEventKey = String.valueOf(value);
        } else if ("id".equals(key)) {
            // A null id is ignored, so an earlier id stays in place.
            if (value != null) {
                mRenderNode.setNodeId(String.valueOf(value));
            }
        } else if ("backing-view".equals(key)) {
            // Loads the named class as the node's view class. A failure is logged and leaves
            // viewClass unchanged.
            String className = String.valueOf(value);
            if (!TextUtils.isEmpty(className)) {
                try {
                    mRenderNode.viewClass = Class.forName(className);
                } catch (Throwable e) {
                    KbdLog.e("error occur while load backing-view class '" + className + "'.", e);
                }
            }
        } else if ("clip".equals(key)) {
            mRenderNode.setClip(pType == Const.Type.True);
        } else if ("background-color".equals(key)) {
            // Numeric and color values are narrowed from long to int ARGB. For example, 4278190080
            // (0xFF000000) becomes -16777216, which is opaque black.
            if (pType == Const.Type.Number) {
                backgroundColor = (int) ((Number) value).longValue();
            } else if (pType == Const.Type.Color) {
                backgroundColor = (int) ((Number) value).longValue();
            } else if (pType == Const.Type.String) {
                parseBackgroundColor((String) value);
            }
        } else if ("background".equals(key) || "background-image".equals(key)) {
            if (pType == Const.Type.Number) {
                backgroundColor = (int) ((Number) value).longValue();
            } else if (pType == Const.Type.Color) {
                backgroundColor = (int) ((Number) value).longValue();
            } else if (pType == Const.Type.String) {
                parseBackgroundValue((String) value);
            }
        } else if ("alpha".equals(key)) {
            // A string that cannot be parsed gives 1, which is fully opaque.
            if (pType == Const.Type.Number) {
                alpha = ((Number) value).floatValue();
            } else if (pType == Const.Type.String) {
                alpha = ValueUtils.parseFloat((String) value, 1f);
            }
        } else if (handleBorderWidth(key, pType, value)) {
        } else if (handleCornerRadius(key, pType, value)) {
        } else if (handleBorderColor(key, pType, value)) {
        } else if ("animate-layout-change".equals(key)) {
            if (pType == Const.Type.True) {
                animateLayoutChange = true;
            } else if (pType == Const.Type.False) {
                animateLayoutChange = false;
            } else if (pType == Const.Type.String) {
                animateLayoutChange = "true".equals(value);
            }
        } else if (!onHandlePropItem(key, pType, value)) {
            // Both maps are created on first use, and the style map is registered under "style"
            // only once, so later keys add to the same map.
            if (extraAttributes == null) {
                extraAttributes = new HashMap<>();
            }

            if (extraStyleObject == null) {
                extraStyleObject = new HashMap<>();
                extraAttributes.put("style", extraStyleObject);
            }

            extraStyleObject.put(key, value);
        }
    }

    /**
     * Writes both entries of one corner's pair, or fills all eight entries for "corner-radius".
     * For example, "corner-radius-top-right" maps to slot 2 and writes entries 2 and 3. It returns
     * false for keys it does not own, so handlePropItem can keep looking.
     */
    private boolean handleCornerRadius(String key, Const.Type pType, Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-693864037")) {
            return (boolean) ipChange.ipc$dispatch("-693864037", new Object[]{this, key, pType, value});
        }

        Integer slot = CORNER_RADIUS_INDEX_MAP.get(key);
        if (slot == null) {
            return false;
        }
        // True for slots 0, 2, 4 and 6, because the pair's second entry still fits in the array.
        if ((slot + 1) < CORNER_RADIUS_SLOTS) {
            ensureCornerRadius();
            cornerRadius[slot] = parseDimensionValue(pType, value);
            cornerRadius[slot + 1] = parseDimensionValue(pType, value);
        } else if (slot == CORNER_RADIUS_SLOTS) {
            ensureCornerRadius();
            Arrays.fill(cornerRadius, parseDimensionValue(pType, value));
        } else {
            return false;
        }
        return true;
    }

    private void handlePadding(String key, Const.Type pType, Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1948169017")) {
            ipChange.ipc$dispatch("-1948169017", new Object[]{this, key, pType, value});
            return;
        }

        Integer slot = PADDING_INDEX_MAP.get(key);
        if (slot == null) {
            return;
        }
        if (slot < PADDING_SLOTS) {
            ensurePaddings();
            paddings[slot] = parseDimensionValue(pType, value);
        } else if (slot == 6) {
            ensurePaddings();
            Arrays.fill(paddings, parseDimensionValue(pType, value));
        }
    }

    private void ensurePaddings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1026507373")) {
            ipChange.ipc$dispatch("1026507373", new Object[]{this});
            return;
        }

        if (paddings != null) {
            return;
        }
        paddings = new long[PADDING_SLOTS];
        for (int i = 0; i < PADDING_SLOTS; i++) {
            paddings[i] = FlexDimension.ZERO();
        }
    }

    /**
     * A Number is packed as a FlexDimension with unit type 1, which createRadius converts using
     * display density. A string goes to FlexParseUtil with zero as the fallback, so any value that
     * is neither Number nor String must not reach here.
     */
    private long parseDimensionValue(Const.Type type, Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1516165978")) {
            return (long) ipChange.ipc$dispatch("1516165978", new Object[]{this, type, value});
        }

        return type == Const.Type.Number ? FlexDimension.create(((Number) value).floatValue(), 1) :
                FlexParseUtil.parseDimension((String) value, FlexDimension.ZERO(), isAppx);
    }

    private void ensureCornerRadius() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1291046264")) {
            ipChange.ipc$dispatch("-1291046264", new Object[]{this});
            return;
        }

        if (cornerRadius != null) {
            return;
        }

        cornerRadius = new long[CORNER_RADIUS_SLOTS];
        for (int idx = 0; idx < CORNER_RADIUS_SLOTS; idx++) {
            cornerRadius[idx] = FlexDimension.ZERO();
        }
    }

    /**
     * Converts a width to pixels and stores it for one side or all sides. Only Number values
     * count; any other type stores 0. For example, 1.5 at density 2.0 rounds to 3 px.
     */
    private boolean handleBorderWidth(String key, Const.Type pType, Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1273048756")) {
            return (boolean) ipChange.ipc$dispatch("1273048756", new Object[]{this, key, pType, value});
        }

        Integer slot = BORDER_WIDTH_INDEX_MAP.get(key);
        if (slot == null) {
            return false;
        }

        int px = 0;
        if (Const.Type.Number == pType) {
            px = Math.round(((Number) value).floatValue() * mRenderNode.getDisplayMetrics().density);
        }
        // A single side can only set borderNotZero. Once any side was positive, the flag stays
        // true even if that side is later set to 0.
        if (slot < 4) {
            borderWidth[slot] = px;
            borderNotZero = px > 0 || borderNotZero;
        } else if (slot == 6) {
            Arrays.fill(borderWidth, px);
            borderNotZero =  px > 0;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Stores a color for one side or all four sides and marks hasBorderColor. Unowned keys return
     * false.
     */
    private boolean handleBorderColor(String key, Const.Type pType, Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1167309615")) {
            return (boolean) ipChange.ipc$dispatch("-1167309615", new Object[]{this, key, pType, value});
        }

        Integer slot = BORDER_COLOR_INDEX_MAP.get(key);
        if (slot == null) {
            return false;
        }

        if (slot < 4) {
            borderColor[slot] = parseColorValue(pType, value);
            hasBorderColor = true;
        } else if (slot == 6) {
            Arrays.fill(borderColor, parseColorValue(pType, value));
            hasBorderColor = true;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Numbers and colors are narrowed to int ARGB. Strings go through the HTML color parser with a
     * default that depends on isAppx, and any other type yields 0.
     */
    private int parseColorValue(Const.Type pType, Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1086365418")) {
            return (int) ipChange.ipc$dispatch("-1086365418", new Object[]{this, pType, value});
        }

        if (pType == Const.Type.Number || pType == Const.Type.Color) {
            return (int) ((Number) value).longValue();
        } else if (pType == Const.Type.String) {
            return FlexParseUtil.getHtmlColor((String) value, isAppx ? Color.BLACK : Color.TRANSPARENT, isAppx);
        }
        return 0;
    }

    /**
     * Applies the background first, then alpha, then borders. setBackground returns early without
     * a positive layout size, so the target must have layout params before this call.
     */
    public void apply(View targetView, ViewGroup parentView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "425123412")) {
            ipChange.ipc$dispatch("425123412", new Object[]{this, targetView, parentView});
            return;
        }

        setBackground(mRenderNode, targetView);
        targetView.setAlpha(alpha);
        setBorders(targetView);
    }

    /**
     * Parses a background color string into backgroundColor. A decimal such as "4278190080" is
     * narrowed to an int (opaque black), while "#..." and other text use the HTML parser with
     * transparent as fallback.
     */
    private void parseBackgroundColor(String colorValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "169828103")) {
            ipChange.ipc$dispatch("169828103", new Object[]{this, colorValue});
            return;
        }

        // An empty or null string leaves backgroundColor as it was.
        if (TextUtils.isEmpty(colorValue)) {
            return;
        }

        // A value without "#" is read as a decimal integer when possible; otherwise it goes
        // through the HTML color parser.
        if (colorValue.startsWith("#")) {
            this.backgroundColor = FlexParseUtil.getHtmlColor(colorValue, Color.TRANSPARENT, false);
        } else {
            try {
                backgroundColor = (int) (Long.parseLong(colorValue));
            } catch (NumberFormatException e) {
                backgroundColor = FlexParseUtil.getHtmlColor(colorValue, Color.TRANSPARENT, false);
            }
        }
    }

    /**
     * 解析background-image
     */
    private void parseBackgroundValue(String backgroundValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "581346996")) {
            ipChange.ipc$dispatch("581346996", new Object[]{this, backgroundValue});
            return;
        }

        // A "linear-gradient(...)" string becomes a gradient drawable. Any other non-empty string
        // becomes a color, and null clears both background fields.
        if (!TextUtils.isEmpty(backgroundValue) && backgroundValue.startsWith("linear-gradient")) {
            // Drops the 16-character "linear-gradient(" prefix and the final character, which is
            // taken to be the closing parenthesis.
            String colorStopsArgsStr = backgroundValue.substring(16, backgroundValue.length() - 1);
            String[] colorStopsStr = parseTopLevelArguments(colorStopsArgsStr, ",\\s*");
            final int colorStopsStrCount = colorStopsStr.length;
            if (colorStopsStrCount > 0) {
                // colorStopsStr: Array<"#colors #posX"> || Array<"angle">
                final int[] colors = new int[colorStopsStrCount - 1];
                // The first argument is the direction or angle, so there is one fewer color stop
                // than arguments. Stops that are empty or have no position keep 0 in both arrays.
                final long[] positions = new long[colorStopsStrCount - 1];
                // Each stop is split on whitespace into a color and an optional position. For
                // example, "#fff 50%" gives a color from "#fff" and a position parsed from "50%",
                // with AUTO as the fallback.
                for (int idx = 1; idx < colorStopsStrCount; idx++) {
                    if (TextUtils.isEmpty(colorStopsStr[idx])) {
                        continue;
                    }
                    final String[] colorAndPos = parseTopLevelArguments(colorStopsStr[idx], "\\s+");
                    if (colorAndPos.length > 0) {
                        colors[idx - 1] = FlexParseUtil.getHtmlColor(colorAndPos[0], isAppx);
                    }
                    if (colorAndPos.length > 1) {
                        if (!TextUtils.isEmpty(colorAndPos[1])) {
                            positions[idx - 1] = FlexParseUtil.parseDimension(colorAndPos[1], FlexDimension.AUTO(), isAppx);
                        }
                    }
                }

                // A named orientation such as a direction keyword wins. Otherwise the first
                // argument is read as an angle, and a NaN angle leaves backgroundDrawable
                // unchanged.
                GradientDrawable.Orientation orientation = BackgroundUtil.parseOrientation(colorStopsStr[0]);
                if (orientation != null) {
                    backgroundDrawable = BackgroundUtil.createLinearGradientDrawable(orientation,
                            0.0, colors, positions);
                } else {
                    double angle = BackgroundUtil.parseAngle(colorStopsStr[0]);
                    if (!Double.isNaN(angle)) {
                        backgroundDrawable = BackgroundUtil.createLinearGradientDrawable(null,
                                angle, colors, positions);
                    }
                }
            }
        } else if (!TextUtils.isEmpty(backgroundValue)) {
            // Non-gradient text is treated as a plain color.
            backgroundColor = FlexParseUtil.getHtmlColor(backgroundValue, isAppx);
        } else if (backgroundValue == null) {
            // Only a null string resets the background. An empty string falls through all branches
            // and changes nothing.
            backgroundColor = 0;
            backgroundDrawable = null;
        }
    }


    /**
     * Splits text on a regex delimiter while ignoring delimiters inside parentheses. The contents
     * of each parenthesis are removed first, the text is split, and then the contents are put back
     * in order. For example, "to right, rgba(0,0,0,1) 0%" with ",\\s*" gives "to right" and
     * "rgba(0,0,0,1) 0%", not five pieces.
     */
    protected String[] parseTopLevelArguments(String textValue, String delimiter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1171276914")) {
            return (String[]) ipChange.ipc$dispatch("-1171276914", new Object[]{this, textValue, delimiter});
        }

        String[] parsedValues = null;
        // The lookbehind captures the text after each "(" up to the next ")" but not the
        // parentheses themselves, so the replacement below leaves "(...)" in the text.
        final Pattern inBracePattern = Pattern.compile("(?<=\\()[^\\)]+");
        final Matcher inBraceMatcher = inBracePattern.matcher(textValue);
        Queue<String> inBraces = new LinkedList<>();
        while (inBraceMatcher.find()) {
            inBraces.offer(inBraceMatcher.group());
        }
        String textValueWithoutBrace = textValue;
        // Only text that had at least one parenthesized group needs masking. Plain text is split
        // directly.
        if (inBraces.peek() != null) {
            textValueWithoutBrace = inBraceMatcher.replaceAll("...");
            parsedValues = textValueWithoutBrace.split(delimiter);
            // Elements are scanned left to right, and each one holding "(...)" takes the next
            // captured group from the queue. This keeps groups matched to their original
            // positions.
            for (int idx = 0, parsedValuesLen = parsedValues.length; parsedValuesLen > 0 && idx < parsedValuesLen; idx++) {
                if (parsedValues[idx] != null && parsedValues[idx].contains("(...)")) {
                    parsedValues[idx] = parsedValues[idx].replace("(...)", "(" + inBraces.poll() + ")");
                }
            }
        } else {
            parsedValues = textValueWithoutBrace.split(delimiter);
        }
        return parsedValues;
    }

    /**
     * Sets the view background from backgroundColor and backgroundDrawable. A plain color or
     * drawable is used when there is no corner radius and no positive border; otherwise a rounded
     * drawable is built for the layout size.
     */
    protected void setBackground(RenderNode node, View target) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-124679347")) {
            ipChange.ipc$dispatch("-124679347", new Object[]{this, node, target});
            return;
        }

        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        // Requires an explicit positive width and height. MATCH_PARENT and WRAP_CONTENT are
        // negative constants, so such views keep their current background. Missing layout params
        // would fail here.
        if (layoutParams.width <= 0 || layoutParams.height <= 0) {
            return;
        }

        Trace.beginSection("DisplayNode#setBackground");
        if (backgroundColor != null) {
            if (cornerRadius == null && !hasAnyBorderSizeNotZero()) {
                target.setBackgroundColor(backgroundColor);
            } else {
                target.setBackground(BackgroundUtil.createRoundedDrawable(target.getContext(),
                        new int[] {layoutParams.width, layoutParams.height},
                        backgroundColor,
                        createRadius(cornerRadius, layoutParams.width, layoutParams.height)));
            }
        }

        // Runs after the color branch, so when both fields are set the drawable replaces the color
        // background.
        if (backgroundDrawable != null) {
            if (cornerRadius == null && !hasAnyBorderSizeNotZero()) {
                target.setBackground(backgroundDrawable);
            } else {
                target.setBackground(BackgroundUtil.createRoundedDrawable(target.getContext(),
                        new int[] {layoutParams.width, layoutParams.height},
                        backgroundDrawable,
                        createRadius(cornerRadius, layoutParams.width, layoutParams.height)));
            }
        }

        // With neither field set, the view is cleared to transparent, which removes a background
        // left from a reused view.
        if (backgroundColor == null && backgroundDrawable == null) {
            target.setBackgroundColor(Color.TRANSPARENT);
        }
        Trace.endSection();
    }

    /**
     * Returns the flag kept by handleBorderWidth rather than scanning borderWidth.
     */
    public boolean hasAnyBorderSizeNotZero() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1895924333")) {
            return (boolean) ipChange.ipc$dispatch("-1895924333", new Object[]{this});
        }
        return borderNotZero;
    }

    /**
     * True if the node clips or has a positive border, a corner radius or any background. The
     * values are read through mRenderNode.getProps() rather than through this object's fields.
     */
    public boolean hasVisibleAttribute() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1202534603")) {
            return (boolean) ipChange.ipc$dispatch("1202534603", new Object[]{this});
        }
        return mRenderNode.isClip() || hasAnyBorderSizeNotZero() || mRenderNode.getProps().cornerRadius != null ||
                mRenderNode.getProps().backgroundColor != null || mRenderNode.getProps().backgroundDrawable != null;
    }

    /**
     * Converts packed corner values into pixel radii. Percentages use the larger side: 50% on a
     * 200×100 box gives 0.5 × 200 = 100 px. Unit type 1 is scaled by density, and undefined or
     * other types give 0. A null input returns the shared ZERO_RADII.
     */
    protected float[] createRadius(long[] cornerRadius, float width, float height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1067312543")) {
            return (float[]) ipChange.ipc$dispatch("-1067312543", new Object[]{this, cornerRadius, width, height});
        }

        if (cornerRadius == null) {
            return ZERO_RADII;
        }

        // Both percentage axes share this length, so a percent radius stays the same on each axis
        // of a corner.
        float measureLength = Math.max(width, height);

        int length = cornerRadius.length;
        float[] radius = new float[length];
        long cornerValue;
        for (int i = 0; i < length; i++) {
            cornerValue  = cornerRadius[i];
            int type = FlexDimension.type(cornerValue);
            if (FlexDimension.isUndefinedL(cornerValue)) {
                radius[i] = 0;
            } else if (type == 2) {
                // percentage of the larger side
                radius[i] = (float) FlexDimension.num(cornerValue) / 100f * measureLength;
            } else if (type == 1) {
                radius[i] = FlexDimension.getPixelValue(cornerValue, mRenderNode.getDisplayMetrics().density);
            } else {
                radius[i] = 0;
            }
        }

        return radius;
    }

    /**
     * Only views implementing IBorderProvider receive borders. Passing a null radius there clears
     * any earlier rounding.
     */
    protected void setBorders(View target) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1542358488")) {
            ipChange.ipc$dispatch("1542358488", new Object[]{this, target});
            return;
        }

        if (target instanceof IBorderProvider) {
            IBorderProvider borderProvider = (IBorderProvider) target;
            borderProvider.setBorder(borderWidth,
                    borderColor, hasBorderColor, borderStyle, false);
            if (cornerRadius != null) {
                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();

                borderProvider.setRoundedRadius(createRadius(cornerRadius,
                        layoutParams.width, layoutParams.height));
            } else {
                borderProvider.setRoundedRadius(null);
            }
        }
    }

    /**
     * Clears background, alpha and the two border flags. Border widths, colors and corner radii
     * keep their values.
     */
    public void reset() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-161259748")) {
            ipChange.ipc$dispatch("-161259748", new Object[]{this});
            return;
        }

        backgroundDrawable = null;
        backgroundColor = null;
        alpha = 1f;
        hasBorderColor = false;
        borderNotZero = false;
    }

    public void apply(Drawable targetDrawable, View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1167941105")) {
            ipChange.ipc$dispatch("1167941105", new Object[]{this, targetDrawable, view});
            return;
        }

    }

    /**
     * Hook for subclasses to claim keys that the base chain did not handle. Returning false sends
     * the key into extraStyleObject.
     */
    protected boolean onHandlePropItem(String key, Const.Type pType, Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1246000266")) {
            return (boolean) ipChange.ipc$dispatch("1246000266", new Object[]{this, key, pType, value});
        }

        return false;
    }

    /**
     * Passes border data to a node drawable. A RestoreClipDrawable gets the border without radii
     * plus the AppX flag, while any other NodeDrawable also gets radii computed for width and
     * height.
     */
    public void applyBorders(Drawable realDrawable, int width, int height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "303714378")) {
            ipChange.ipc$dispatch("303714378", new Object[]{this, realDrawable, Integer.valueOf(width), Integer.valueOf(height)});
            return;
        }

        // The RestoreClipDrawable test comes first, so a drawable matching both types takes this
        // branch.
        if (realDrawable instanceof NodeDrawable.RestoreClipDrawable) {
            ((NodeDrawable.RestoreClipDrawable)realDrawable).setBorder(borderWidth, borderColor, hasBorderColor, borderStyle, getMistContext().isAppX());
        } else if (realDrawable instanceof NodeDrawable) {
            ((NodeDrawable)realDrawable).setBorderInfo(borderWidth, borderColor, hasBorderColor, borderStyle, createRadius(cornerRadius, width, height),
                    false);
        }
    }

    /**
     * Only a RestoreClipDrawable receives radii, and only when a corner radius was set. Otherwise
     * nothing changes.
     */
    public void applyCornerRadius(Drawable realDrawable, int width, int height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-444975654")) {
            ipChange.ipc$dispatch("-444975654", new Object[]{this, realDrawable, Integer.valueOf(width), Integer.valueOf(height)});
            return;
        }

        if (cornerRadius != null && realDrawable instanceof NodeDrawable.RestoreClipDrawable) {
            ((NodeDrawable.RestoreClipDrawable)realDrawable).setRoundedRadius(createRadius(cornerRadius, width, height));
        }
    }

    /**
     * True only for an exact NodeProperties instance; every subclass returns false.
     */
    public boolean isRasterizeSupport() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1643752001")) {
            return (boolean) ipChange.ipc$dispatch("1643752001", new Object[]{this});
        }

        return this.getClass() == NodeProperties.class;
    }

    /**
     * Recreates templateNode if something set it to null, so holdAttribute can always write to it.
     */
    public void ensureTemplateNode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1489838245")) {
            ipChange.ipc$dispatch("1489838245", new Object[]{this});
            return;
        }

        if (templateNode == null) {
            templateNode = new TemplateObject();
        }
    }

    /**
     * Stores an attribute in templateNode. A "traceLessConfig" map also produces "traceLessPath",
     * which is the nearest existing path joined to its traceLessKey by "_". For example, inherited
     * "a" with key "b" gives "a_b", and with no inherited path it is just "b".
     */
    @Override
    public void holdAttribute(String name, Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1681926964")) {
            ipChange.ipc$dispatch("1681926964", new Object[]{this, name, value});
            return;
        }

        ensureTemplateNode();
        templateNode.put(name, value);

        if("traceLessConfig".equals(name) && value instanceof Map) {
            String traceLessKey = (String) ((Map)value).get("traceLessKey");
            // 获取&&拼接引用模版traceLessPath
            String addonPath = getParentTemplateNodeInfo("traceLessPath");
            if(!TextUtils.isEmpty(addonPath)) {
                addonPath = addonPath + "_" + traceLessKey;
            } else {
                addonPath = traceLessKey;
            }
            templateNode.put("traceLessPath", addonPath);
        }
    }

    /**
     * 获取当前节点的父模版节点信息
     */
    String getParentTemplateNodeInfo(String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1431106283")) {
            return (String) ipChange.ipc$dispatch("-1431106283", new Object[]{this, key});
        }

        String addonPath = "";
        // Despite the name, this node's own templateNode is checked first, and only then is the
        // parent chain searched recursively. If no node holds the key, it returns an empty string.
        if(templateNode.containsKey(key)) {
            addonPath = (String) templateNode.getValueAt(key);
            return addonPath;
        }
        if(mRenderNode.getParent() != null)  {
            return mRenderNode.getParent().getProps().getParentTemplateNodeInfo(key);
        }

        return addonPath;
    }

    /**
     * Returns the stored value, or null when absent. With needCompute set, it evaluates the value
     * against the current MistItem's expression context, so the context must have a MistItem.
     */
    @Override
    public Object readAttribute(String name, boolean needCompute) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2110202611")) {
            return (Object) ipChange.ipc$dispatch("-2110202611", new Object[]{this, name, Boolean.valueOf(needCompute)});
        }

        Object res = templateNode.getValueAt(name);
        if(res == null) {
            return null;
        }

        if(needCompute) {
            res = TemplateExpressionUtil.computeExpression(res, getMistContext().getMistItem().getExpressionContext());
        }

        return res;
    }

}
