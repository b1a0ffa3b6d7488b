/*
 * Wraps one node of a native flex layout engine: the Java object holds the style (direction, wrap,
 * alignment, grow and shrink weights, size limits and edge dimensions), a list of child nodes, and
 * a handle to a native node created in the constructor. Styles are set through the setters or the
 * fillMultiValue helpers, and children are added in Java and then handed to the native node as an
 * array of handles by updateChildrenNativeNode. A layout call on a node runs the native layout,
 * and getLayoutResult then reads and caches the computed values. The measure and baseline methods
 * forward to an optional IMeasure callback or fall back to fixed defaults. The native node is
 * freed once, by destroy or finalize, under a lock on the node.
 */
package com.lorrezo.android.mist.flex.node;

import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.bytecode.Length;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.ArrayList;
import java.util.List;

public class DisplayFlexNode implements Cloneable {

    /**
     * Every method below reads this first; when AndroidInstantRuntime.support accepts it for that
     * method's id string, the call is forwarded through ipc$dispatch with the arguments packed
     * into an Object array, and that result is returned instead of running the rest of the body.
     */
    private static transient IpChange $ipChange;

    /**
     * Compared against the device's reported ABI names in isArmeabiV7aSupported.
     */
    private static final String ARMEABI_V7A = "armeabi-v7a";
    public static final boolean JNI_OK = true;

    static {
        // Runs once when the class initializes, before any constructor, so every native method
        // below can be called; if the library cannot be loaded, class initialization fails.
        System.loadLibrary("flexlayout");
    }

    /**
     * measure callback
     */
    public interface IMeasure {
        /**
         * Its return value is passed back unchanged by baseline; with no callback installed,
         * baseline returns 0.
         */
        float onBaseline(float width, float height);

        /**
         * Its array is passed back unchanged by measure; the default it replaces is the pair
         * {width, height} that measure received.
         */
        float[] onMeasure(float width, float height);
    }

    /**
     * Values for wrap.
     */
    public static final int FLEX_NO_WRAP = 0;
    public static final int FLEX_WRAP = 1;
    public static final int FLEX_WRAP_REVERSE = 2;

    /**
     * Values for direction; the reverse variants follow the two base directions.
     */
    public static final int DIRECTION_HORIZONTAL = 0;
    public static final int DIRECTION_VERTICAL = 1;
    public static final int DIRECTION_HORIZONTAL_REVERSE = 2;
    public static final int DIRECTION_VERTICAL_REVERSE = 3;

    /**
     * One value set shared by alignItems, alignSelf, alignContent and justifyContent;
     * ALIGN_INHERIT is the default for alignSelf only.
     */
    public static final int ALIGN_INHERIT = 0;
    public static final int ALIGN_STRETCH = 1;
    public static final int ALIGN_START = 2;
    public static final int ALIGN_CENTER = 3;
    public static final int ALIGN_END = 4;
    public static final int ALIGN_SPACE_BETWEEN = 5;
    public static final int ALIGN_SPACE_AROUND = 6;
    public static final int ALIGN_BASELINE = 7;

    /**
     * WIDTH and HEIGHT index the two-entry size, minSize and maxSize arrays.
     */
    public static final int WIDTH = 0;
    public static final int HEIGHT = 1;
    /**
     * LEFT, TOP, RIGHT and BOTTOM index the margin, padding and border arrays in the order left,
     * top, right, bottom; TOP and HEIGHT share the value 1 because they index different arrays.
     */
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;
    public static final int LEFT = 0;




    /**
     * Handle of the native node; 0 means it was freed by destroy or finalize, and the guarded free
     * paths never free a handle of 0.
     */
    long nativeFlexNode;


    public boolean fixed = false;

    /**
     * 是否折行
     */
    public int wrap = FLEX_NO_WRAP;

    /**
     * 主轴方向(flex direction)
     */
    public int direction = DIRECTION_HORIZONTAL;

    /**
     * cross轴方向(align item)
     */
    public int alignItems = ALIGN_STRETCH;

    /**
     * cross轴方向,类似alignItems,但是仅对单独结点生效
     */
    public int alignSelf = ALIGN_INHERIT;

    /**
     * cross轴方向对齐方式
     */
    public int alignContent = ALIGN_STRETCH;

    /**
     * 主轴方向对齐方式
     */
    public int justifyContent = ALIGN_START;

    /**
     * 初始化大小
     */
    public FlexDimension flexBasis = FlexDimension.AUTO();


    /**
     * grow的权重
     */
    public float flexGrow = 0f;


    /**
     * shrink的权重
     */
    public float flexShrink = 1f;


    /**
     * 尺寸
     */
    public FlexDimension[] size = new FlexDimension[2];

    /**
     * 最小尺寸限制
     */
    public FlexDimension[] minSize = new FlexDimension[2];

    /**
     * 最大尺寸限制
     */
    public FlexDimension[] maxSize = new FlexDimension[2];

    /**
     * 外边距left top right bottom
     */
    public FlexDimension[] margin = new FlexDimension[4];

    /**
     * 内边距left top right bottom
     */
    public FlexDimension[] padding = new FlexDimension[4];

    /**
     * Starts as four null entries like margin and padding; setBorder writes into these entries, so
     * they must be non-null first, for example after initBorder.
     */
    public FlexDimension[] border = new FlexDimension[4];

    /**
     * 主轴方向元素间距
     */
    public FlexDimension spacing = null;
    /**
     * 行距,cross轴方向
     */
    public FlexDimension lineSpacing = null;

    /**
     * 行数
     */
    public int lines = 0;

    /**
     * 每行元素数
     */
    public int itemsPerLine = 0;



    /**
     * left top right bottom
     */
    float[] resolvedMargin = new float[4];

    FlexDimension calculatedFlexBasis;
    int calculatedAlignSelf = ALIGN_STRETCH;
    float flexBaseSize;
    float ascender;

    /**
     * Created lazily by addChild; null means no children, and every reader below checks for null
     * before use.
     */
    private List<DisplayFlexNode> children;

    /**
     * Set only by the one-argument addChild; the indexed addChild leaves it untouched.
     */
    DisplayFlexNode parentNode;

    /**
     * Consulted by measure and baseline; cleared by destroy and finalize.
     */
    private IMeasure measureCallback;



    /**
     * Kept so clone and the clone fallback can create their native nodes with the same flag as
     * this one.
     */
    boolean shouldMeasure = false;


    /**
     * The native node is created before the flag is stored, and nativeCreateFlexNode receives this
     * object together with the flag; the returned handle becomes nativeFlexNode.
     */
    public DisplayFlexNode(boolean shouldMeasure){
        nativeFlexNode = nativeCreateFlexNode(this, shouldMeasure);
        this.shouldMeasure = shouldMeasure;
    }

    public void initMargin() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1746070982")) {
            change.ipc$dispatch("1746070982", new Object[]{this});
            return;
        }
        // Replaces the four-entry array with six entries: the four edges start at ZERO and the two
        // extra slots at UNDEFINED, and fillMultiValue with a Length writes all six.
        margin = new FlexDimension[]{FlexDimension.ZERO(), FlexDimension.ZERO(), FlexDimension.ZERO(),
            FlexDimension.ZERO(), FlexDimension.UNDEFINED(), FlexDimension.UNDEFINED()};
    }

    public void initPadding() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "708874981")) {
            change.ipc$dispatch("708874981", new Object[]{this});
            return;
        }
        // Same six-entry layout as initMargin: four ZERO edges followed by two UNDEFINED entries.
        padding = new FlexDimension[]{FlexDimension.ZERO(), FlexDimension.ZERO(), FlexDimension.ZERO(),
            FlexDimension.ZERO(), FlexDimension.UNDEFINED(), FlexDimension.UNDEFINED()};
    }

    public void initBorder() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1306687864")) {
            change.ipc$dispatch("-1306687864", new Object[]{this});
            return;
        }
        // Same six-entry layout as initMargin; this gives setBorder non-null entries for its four
        // edges.
        border = new FlexDimension[]{FlexDimension.ZERO(), FlexDimension.ZERO(), FlexDimension.ZERO(),
            FlexDimension.ZERO(), FlexDimension.UNDEFINED(), FlexDimension.UNDEFINED()};
    }

    /**
     * 获取padding值
     */
    public int paddingPx(int dim, float rpx) {
        // Index dim is one of LEFT, TOP, RIGHT or BOTTOM; an index past the array length throws.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1407451357")) {
            return (Integer) change.ipc$dispatch("1407451357", new Object[]{this, dim, rpx});
        }
        // A null entry counts as 0; otherwise getValuePx converts the stored dimension using rpx,
        // so the result depends on the dimension's type rather than its raw value.
        return padding[dim] == null ? 0 : padding[dim].getValuePx(rpx);
    }

    public float padding(int dim) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1480012638")) {
            return (Float) change.ipc$dispatch("1480012638", new Object[]{this, dim});
        }
        // Returns the raw stored number without looking at its type or converting it, and 0 for a
        // null entry.
        return padding[dim] == null ? 0 : padding[dim].value;
    }

    /**
     * 获取margin值
     */
    public int marginPx(int dim, float rpx) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "589218462")) {
            return (Integer) change.ipc$dispatch("589218462", new Object[]{this, dim, rpx});
        }
        // Same rules as paddingPx: 0 for a null entry, otherwise the value converted by getValuePx
        // with rpx.
        return margin[dim] == null ? 0 : margin[dim].getValuePx(rpx);
    }

    public float margin(int dim) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "957657405")) {
            return (Float) change.ipc$dispatch("957657405", new Object[]{this, dim});
        }
        // Raw value with no conversion; 0 when the edge was never set.
        return margin[dim] == null ? 0 : margin[dim].value;
    }

    public int borderPx(int dim, float rpx) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1060427168")) {
            return (Integer) change.ipc$dispatch("-1060427168", new Object[]{this, dim, rpx});
        }
        // Same pattern as paddingPx, applied to the border array.
        return border[dim] == null ? 0 : border[dim].getValuePx(rpx);
    }

    public float border(int dim) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "811413691")) {
            return (Float) change.ipc$dispatch("811413691", new Object[]{this, dim});
        }
        // Raw border value; 0 for a null entry.
        return border[dim] == null ? 0 : border[dim].value;
    }

    public void setMeasureImpl(IMeasure callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-400259138")) {
            change.ipc$dispatch("-400259138", new Object[]{this, callback});
            return;
        }
        // Replacing the callback changes what later measure and baseline calls return; null
        // restores their defaults.
        measureCallback = callback;
    }

    public void destroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "447851948")) {
            change.ipc$dispatch("447851948", new Object[]{this});
            return;
        }
        measureCallback = null;
        // Checking and zeroing the handle under the same lock that finalize uses means the native
        // node is freed once, even if destroy runs twice or races with finalize.
        synchronized (this) {
            if (nativeFlexNode != 0) {
                nativeFreeFlexNode(nativeFlexNode);
                nativeFlexNode = 0;
            }
        }
    }

    public void updateNativeNode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1052028546")) {
            change.ipc$dispatch("1052028546", new Object[]{this});
            return;
        }
        // Hands this node to the FlexNodeOperator singleton instead of calling a native setter
        // directly here, so when the native node receives the Java style depends on that operator.
        FlexNodeOperator.getInstance().post(this);
    }

    public void updateChildrenNativeNode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1649455299")) {
            change.ipc$dispatch("1649455299", new Object[]{this});
            return;
        }
        // With no children the native call is skipped, so whatever child list the native node
        // already had stays as it is.
        if (children != null && children.size() > 0) {
            // Handles are gathered in list order, so the native children match the Java indices; a
            // child already destroyed contributes a handle of 0.
            long[] childPointers = new long[children.size()];
            for (int i = 0; i < children.size(); i++) {
                childPointers[i] = children.get(i).nativeFlexNode;
            }
            nativeSetupFlexNodeChildren(nativeFlexNode, childPointers);
        }
    }

    public void layout(float width, float height, float rpx) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1426609146")) {
            change.ipc$dispatch("-1426609146", new Object[]{this, width, height, rpx});
            return;
        }
        // Runs the native layout from this node with the given available width, height and rpx
        // scale, then releases the native side's reference to the Java node right after, so
        // measure and baseline callbacks are only meant for the duration of this call.
        nativeLayoutFlexNode(nativeFlexNode, width, height, rpx);
        //layout之后释放Java引用
        nativeReleaseJavaNodeRef(nativeFlexNode);
    }

    public void releaseJavaNodeRef() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "810350908")) {
            change.ipc$dispatch("810350908", new Object[]{this});
            return;
        }
        // Same release as the second step of layout, for callers that want to drop the reference
        // without laying out.
        nativeReleaseJavaNodeRef(nativeFlexNode);
    }


    /**
     * Cache filled on the first getLayoutResult call; clone clears it on the copy.
     */
    LayoutResult result = null;
    /**
     * Two-value offset handed to each new LayoutResult; clone gives the copy its own array.
     */
    public float[] layoutResultOffset = {0, 0};
    public LayoutResult getLayoutResult() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1388579800")) {
            return (LayoutResult) change.ipc$dispatch("1388579800", new Object[]{this});
        }
        // Only the first call reads from the native node; later calls return the same object, even
        // after another layout, because this method never clears result.
        if (result == null) {
            final float[] floatArray = nativeGetLayoutResult(nativeFlexNode);
            result = new LayoutResult(floatArray, layoutResultOffset);
        }
        return result;
    }

    public DisplayFlexNode childAt(int childIndex) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "823114461")) {
            return (DisplayFlexNode) change.ipc$dispatch("823114461", new Object[]{this, childIndex});
        }
        // Any index that is negative or not below the child count yields null; for a negative
        // index, the size check passes and children.get throws instead.
        return children != null && children.size() > childIndex ? children.get(childIndex) : null;
    }

    // callback
    public float[] measure(float width, float height) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "887412249")) {
            return (float[]) change.ipc$dispatch("887412249", new Object[]{this, width, height});
        }
        // Installed callback wins; without one, the node reports exactly the width and height it
        // was given, for example (100, 40) returns {100, 40}.
        if (measureCallback != null) {
            return measureCallback.onMeasure(width, height);
        }
        return new float[]{width, height};
    }
    public float baseline(float width, float height) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1472477423")) {
            return (Float) change.ipc$dispatch("1472477423", new Object[]{this, width, height});
        }
        // Without a callback the baseline is 0.
        if (measureCallback != null) {
            return measureCallback.onBaseline(width, height);
        }
        return 0;
    }
    public long nativeChildAt(int childIndex) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "494580457")) {
            return (Long) change.ipc$dispatch("494580457", new Object[]{this, childIndex});
        }
        // Reuses childAt's bounds check, so an index at or past the child count maps to handle 0
        // rather than failing.
        DisplayFlexNode child = childAt(childIndex);
        return child != null ? child.nativeFlexNode : 0;
    }


    public void addChild(DisplayFlexNode node) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2116672248")) {
            change.ipc$dispatch("2116672248", new Object[]{this, node});
            return;
        }
        // Links the parent before appending; index -1 always falls into the append branch of the
        // indexed overload.
        node.parentNode = this;
        addChild(-1, node);
    }

    public void addChild(int index, DisplayFlexNode node) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1399141433")) {
            change.ipc$dispatch("-1399141433", new Object[]{this, index, node});
            return;
        }
        // Only the Java list changes here; the native node receives the new order when
        // updateChildrenNativeNode passes the handles.
        if (children == null) {
            children = new ArrayList<DisplayFlexNode>();
        }
        // An index inside the list inserts before the current entry; anything else, including
        // negative values and the current size, appends. With three children, index 1 puts the
        // node second and index 3 puts it last.
        if (index >= 0 && index < children.size()) {
            children.add(index, node);
        } else {
            children.add(node);
        }
    }

    public int getChildCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1519236816")) {
            return (Integer) change.ipc$dispatch("-1519236816", new Object[]{this});
        }
        return children == null ? 0 : children.size();
    }

    public void removeChild(int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1401387861")) {
            change.ipc$dispatch("1401387861", new Object[]{this, index});
            return;
        }
        // Out-of-range indices are ignored without touching either list.
        if (children != null && index >= 0 && index <= children.size() - 1) {
            children.remove(index);
            // Removes from the native node by the same index right after the Java removal, keeping
            // both child lists aligned without a full updateChildrenNativeNode pass.
            nativeRemoveChildByIndex(nativeFlexNode, index);
        }
    }

    /**
     * Shorthand that always overrides existing values and does not check units.
     */
    void fillMultiValue(Object value, FlexDimension[] dims) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1472295103")) {
            change.ipc$dispatch("-1472295103", new Object[]{this, value, dims});
            return;
        }
        fillMultiValue(value, dims, true);
    }

    /**
     * Fills with the override flag given and checkUnit false.
     */
    static void fillMultiValue(Object value, FlexDimension[] dims, boolean override) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1603537843")) {
            change.ipc$dispatch("1603537843", new Object[]{value, dims, override});
            return;
        }
        fillMultiValue(value, dims, override, false);
    }

    /**
     * Accepts a Length, a Number or a whitespace-separated String and spreads it over the edges of
     * dims in left, top, right, bottom order; any other value type leaves dims unchanged.
     */
    static void fillMultiValue(Object value, FlexDimension[] dims, boolean override, boolean checkUnit) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1829888639")) {
            change.ipc$dispatch("-1829888639", new Object[]{value, dims, override, checkUnit});
            return;
        }
        if (value instanceof Length) {
            Length length = (Length)value;
            // A Length caches its parsed FlexDimension in length.obj, so only the first call
            // parses it and later calls reuse that instance. Every slot of dims, including slots 4
            // and 5 of six-entry arrays, gets its own copy, so changing one side in place changes
            // neither the other sides nor the cached instance.
            FlexDimension dim = length.obj != null ? (FlexDimension)length.obj :
                (FlexDimension)(length.obj = FlexParseUtil.fromLength(length, checkUnit));
            for (int i = 0; i < dims.length; i++) {
                dims[i] = new FlexDimension(dim);
            }
        } else if (value instanceof Number) {
            //fill in all part
            for (int i = 0; i < 4; i++) {
                // Only slots 0 to 3 are written, so the two extra slots of six-entry arrays keep
                // their values; a null slot is always created, whatever override says.
                if (dims[i] == null) {
                    dims[i] = new FlexDimension(((Number)value).floatValue(), FlexDimension.TYPE_DEFAULT);
                } else {
                    boolean isZero = dims[i].isZero();
                    // With override false, only entries whose isZero reports true take the number.
                    // For example, filling 8 into edges where only left and right report zero
                    // changes just those two.
                    if (override || isZero) {
                        dims[i].type = FlexDimension.TYPE_DEFAULT;
                        dims[i].value = ((Number)value).floatValue();
                    }
                }
            }
        } else if (value instanceof String) {
            final String str = (String)value;
            // Splitting on runs of whitespace means leading whitespace yields an empty first
            // token, and the token count decides which branch runs.
            String[] comp = str.split("\\s+");
            // One token: dims[0] keeps the parsed instance and the other three edges get separate
            // copies of it.
            if (comp.length == 1) {
                FlexDimension dim = FlexParseUtil.parseDimension(str, null, checkUnit);
                dims[0] = dim;
                dims[1] = new FlexDimension(dim);
                dims[2] = new FlexDimension(dim);
                dims[3] = new FlexDimension(dim);
            } else if (comp.length == 2) {
                FlexDimension dim2 = FlexParseUtil.parseDimension(comp[1], null, checkUnit);
                FlexDimension dim1 = FlexParseUtil.parseDimension(comp[0], null, checkUnit);
                dims[0] = dim2;
                dims[1] = dim1;
                dims[2] = new FlexDimension(dim2);
                dims[3] = new FlexDimension(dim1);
            } else if (comp.length == 3) {
                dims[0] = FlexParseUtil.parseDimension(comp[1], dims[0], checkUnit);
                dims[1] = FlexParseUtil.parseDimension(comp[0], dims[1], checkUnit);
                dims[2] = FlexParseUtil.parseDimension(comp[1], dims[2], checkUnit);
                dims[3] = FlexParseUtil.parseDimension(comp[2], dims[3], checkUnit);
            } else if (comp.length == 4) {
                dims[0] = FlexParseUtil.parseDimension(comp[3], dims[0], checkUnit);
                dims[1] = FlexParseUtil.parseDimension(comp[0], dims[1], checkUnit);
                dims[2] = FlexParseUtil.parseDimension(comp[1], dims[2], checkUnit);
                dims[3] = FlexParseUtil.parseDimension(comp[2], dims[3], checkUnit);
            }
        }
    }

    /**
     * Sets one axis pair: offset 0 writes slots 0 and 2 (left and right), and offset 1 writes
     * slots 1 and 3 (top and bottom).
     */
    static void fillSingleDirectionValue(Object value, FlexDimension[] dims, int offset) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "414776516")) {
            change.ipc$dispatch("414776516", new Object[]{value, dims, offset});
            return;
        }
        // Any other offset is ignored so the 2 * i + offset indices stay within the four edges.
        if (offset != 0 && offset != 1) {
            return;
        }
        // Unlike fillMultiValue there is no override flag: an existing entry always gets the new
        // number and TYPE_DEFAULT.
        if (value instanceof Number) {
            for (int i = 0; i < 2; i++) {
                if (dims[2 * i + offset] == null) {
                    dims[2 * i + offset] = new FlexDimension(((Number)value).floatValue(), FlexDimension.TYPE_DEFAULT);
                } else {
                    dims[2 * i + offset].type = FlexDimension.TYPE_DEFAULT;
                    dims[2 * i + offset].value = ((Number)value).floatValue();
                }
            }
        } else if (value instanceof String) {
            final String str = (String)value;
            String[] comp = str.split("\\s+");
            // Only the first token is parsed and later ones are ignored, so "4 9" sets both edges
            // of the axis from 4.
            if (comp.length >= 1) {
                FlexDimension dim = FlexParseUtil.parseDimension(comp[0], null);
                for (int i = 0; i < 2; i++) {
                    if (dims[2 * i + offset] == null) {
                        // When both slots are null they receive the same parsed instance, so a
                        // later in-place change to one edge shows on the other; existing entries
                        // instead take the type and value copied in.
                        dims[2 * i + offset] = dim;
                    } else {
                        dims[2 * i + offset].type = dim.type;
                        dims[2 * i + offset].value = dim.value;
                    }
                }
            }
        }
    }


    public void setFixed(boolean fixed) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "247257442")) {
            change.ipc$dispatch("247257442", new Object[]{this, fixed});
            return;
        }
        this.fixed = fixed;
    }

    public void setWrap(int wrap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1404395095")) {
            change.ipc$dispatch("-1404395095", new Object[]{this, wrap});
            return;
        }
        this.wrap = wrap;
    }

    public void setDirection(int direction) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1030345572")) {
            change.ipc$dispatch("-1030345572", new Object[]{this, direction});
            return;
        }
        this.direction = direction;
    }

    public void setAlignItems(int alignItems) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1705049126")) {
            change.ipc$dispatch("-1705049126", new Object[]{this, alignItems});
            return;
        }
        this.alignItems = alignItems;
    }

    public void setAlignSelf(int alignSelf) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-596874226")) {
            change.ipc$dispatch("-596874226", new Object[]{this, alignSelf});
            return;
        }
        this.alignSelf = alignSelf;
    }

    public void setAlignContent(int alignContent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-559185645")) {
            change.ipc$dispatch("-559185645", new Object[]{this, alignContent});
            return;
        }
        this.alignContent = alignContent;
    }

    public void setJustifyContent(int justifyContent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1100050328")) {
            change.ipc$dispatch("-1100050328", new Object[]{this, justifyContent});
            return;
        }
        this.justifyContent = justifyContent;
    }

    public void setFlexBasis(FlexDimension flexBasis) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-721071280")) {
            change.ipc$dispatch("-721071280", new Object[]{this, flexBasis});
            return;
        }
        this.flexBasis = flexBasis;
    }

    public void setFlexGrow(float flexGrow) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1459363912")) {
            change.ipc$dispatch("1459363912", new Object[]{this, flexGrow});
            return;
        }
        this.flexGrow = flexGrow;
    }

    public void setFlexShrink(float flexShrink) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-37591874")) {
            change.ipc$dispatch("-37591874", new Object[]{this, flexShrink});
            return;
        }
        this.flexShrink = flexShrink;
    }

    /**
     * Array setters store the caller's array itself, not a copy, so later changes the caller makes
     * to it show up in this node.
     */
    public void setSize(FlexDimension[] size) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-446435521")) {
            change.ipc$dispatch("-446435521", new Object[]{this, size});
            return;
        }
        this.size = size;
    }

    public void setMinSize(FlexDimension[] minSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-966394161")) {
            change.ipc$dispatch("-966394161", new Object[]{this, minSize});
            return;
        }
        this.minSize = minSize;
    }

    public void setMaxSize(FlexDimension[] maxSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1040547843")) {
            change.ipc$dispatch("-1040547843", new Object[]{this, maxSize});
            return;
        }
        this.maxSize = maxSize;
    }

    public void setMargin(FlexDimension[] margin) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1311489010")) {
            change.ipc$dispatch("1311489010", new Object[]{this, margin});
            return;
        }
        this.margin = margin;
    }

    public void setPadding(FlexDimension[] padding) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1801999631")) {
            change.ipc$dispatch("-1801999631", new Object[]{this, padding});
            return;
        }
        this.padding = padding;
    }

    public void setBorder(FlexDimension border) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-950390855")) {
            change.ipc$dispatch("-950390855", new Object[]{this, border});
            return;
        }
        // Copies the type and value into each of the four existing edge entries rather than
        // keeping the passed object, so the entries must already exist; slots 4 and 5 are left as
        // they were.
        for (int i = 0; i < 4; i++) {
            this.border[i].type = border.type;
            this.border[i].value = border.value;
        }
    }

    public void setSpacing(FlexDimension spacing) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "267381902")) {
            change.ipc$dispatch("267381902", new Object[]{this, spacing});
            return;
        }
        this.spacing = spacing;
    }

    public void setLineSpacing(FlexDimension lineSpacing) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1320709242")) {
            change.ipc$dispatch("1320709242", new Object[]{this, lineSpacing});
            return;
        }
        this.lineSpacing = lineSpacing;
    }

    public void setLines(int lines) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2016166812")) {
            change.ipc$dispatch("2016166812", new Object[]{this, lines});
            return;
        }
        this.lines = lines;
    }

    public void setItemsPerLine(int itemsPerLine) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-577770576")) {
            change.ipc$dispatch("-577770576", new Object[]{this, itemsPerLine});
            return;
        }
        this.itemsPerLine = itemsPerLine;
    }


    /**
     * 读取属性与赋值
     */
    public void copy(DisplayFlexNode flexNode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-645627278")) {
            change.ipc$dispatch("-645627278", new Object[]{this, flexNode});
            return;
        }
        // Copies style only: the native handle, children, parentNode, callback, cached result and
        // calculated fields of this node stay as they were.
        this.fixed = flexNode.fixed;
        this.wrap = flexNode.wrap;
        this.direction = flexNode.direction;
        this.alignItems = flexNode.alignItems;
        this.alignSelf = flexNode.alignSelf;
        this.alignContent = flexNode.alignContent;
        this.justifyContent = flexNode.justifyContent;
        this.flexGrow = flexNode.flexGrow;
        this.flexShrink = flexNode.flexShrink;
        // Dimension arrays are cloned through FlexDimension.cloneArray so the two nodes do not
        // share entries.
        this.size = FlexDimension.cloneArray(flexNode.size);
        this.minSize = FlexDimension.cloneArray(flexNode.minSize);
        this.maxSize = FlexDimension.cloneArray(flexNode.maxSize);
        this.margin = FlexDimension.cloneArray(flexNode.margin);
        this.padding = FlexDimension.cloneArray(flexNode.padding);
        this.border = FlexDimension.cloneArray(flexNode.border);
        this.lines = flexNode.lines;
        this.itemsPerLine = flexNode.itemsPerLine;


        // flexBasis is cloned first in this block, so if that clone throws, spacing and
        // lineSpacing keep this node's previous values and the error is only logged.
        try {
            this.flexBasis = (FlexDimension) flexNode.flexBasis.clone();

            this.spacing = flexNode.spacing != null ? flexNode.spacing.clone() : null;
            this.lineSpacing = flexNode.lineSpacing != null ? flexNode.lineSpacing.clone() : null;
        } catch (CloneNotSupportedException e) {
            KbdLog.e("error occur while copy FlexNode", e);
        }
    }


    @Override
    protected void finalize() throws Throwable {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1408107590")) {
            change.ipc$dispatch("1408107590", new Object[]{this});
            return;
        }
        // Drops the callback before freeing, matching destroy.
        measureCallback = null;
        try {
            long nativeFlexNodeHandle = 0;
            // The handle is taken and zeroed under the same lock as destroy, and the native free
            // runs outside the lock; a handle already zeroed by destroy is skipped.
            synchronized (this) {
                if (nativeFlexNode != 0) {
                    nativeFlexNodeHandle = nativeFlexNode;
                    nativeFlexNode = 0;
                }
            }
            if (nativeFlexNodeHandle != 0) {
                nativeFreeFlexNode(nativeFlexNodeHandle);
            }
        } finally {
            // Runs the superclass finalizer even if the native free throws.
            super.finalize();
        }
    }

    @Override
    public DisplayFlexNode clone() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1481251718")) {
            return (DisplayFlexNode) change.ipc$dispatch("-1481251718", new Object[]{this});
        }
        try {
            // super.clone copies fields shallowly, so the copy needs its own native node;
            // otherwise both objects would free the same handle. The dimension arrays are replaced
            // for the same reason. parentNode and measureCallback are not reset and stay shared
            // with the source; the cached result is cleared and the offset array is copied.
            DisplayFlexNode flexNode = (DisplayFlexNode) super.clone();
            // The copy is created with this node's shouldMeasure flag and receives its own object
            // as the Java side of the new native node.
            flexNode.nativeFlexNode = nativeCreateFlexNode(flexNode, shouldMeasure);
            flexNode.result = null;
            flexNode.layoutResultOffset = this.layoutResultOffset.clone();

            // flexBasis is cloned without a null check, so this node's flexBasis must be non-null.
            flexNode.flexBasis = this.flexBasis.clone();
            flexNode.size = FlexDimension.cloneArray(this.size);
            flexNode.minSize = FlexDimension.cloneArray(this.minSize);
            flexNode.maxSize = FlexDimension.cloneArray(this.maxSize);
            flexNode.margin = FlexDimension.cloneArray(this.margin);
            flexNode.padding = FlexDimension.cloneArray(this.padding);
            flexNode.border = FlexDimension.cloneArray(this.border);
            flexNode.spacing = this.spacing != null ? this.spacing.clone() : null;
            flexNode.lines = this.lines;
            flexNode.itemsPerLine = this.itemsPerLine;
            flexNode.lineSpacing = this.lineSpacing != null ? this.lineSpacing.clone() : null;

            // Children are not carried over; the copy starts as a leaf with parentNode still
            // pointing at the source's parent.
            flexNode.children = null; //default is null
            return flexNode;
        } catch (CloneNotSupportedException e) {
            KbdLog.e("error occur while clone DisplayFlexNode.", e);
            // On failure the caller still gets a node with a fresh native handle, but with default
            // styles rather than this node's.
            DisplayFlexNode flexNode = new DisplayFlexNode(shouldMeasure);
            return flexNode;

        }
    }

    private static boolean isArmeabiV7aSupported() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1306572097")) {
            return (Boolean) change.ipc$dispatch("-1306572097", new Object[0]);
        }
        boolean supported = false;
        // From Lollipop, every listed ABI is scanned and the loop stops at the first match; on
        // older releases only the primary and secondary CPU_ABI values are compared.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
            String[] cpuAbis = Build.SUPPORTED_ABIS;
            for(String abi : cpuAbis){
                supported = ARMEABI_V7A.equals(abi);
                if(supported)
                    break;
            }
        }else {
            supported = ARMEABI_V7A.equals(Build.CPU_ABI) || ARMEABI_V7A.equals(Build.CPU_ABI2);
        }
        return supported;
    }


    /**
     * Returns the handle stored in nativeFlexNode; every other native method takes such a handle
     * as self.
     */
    public static native long nativeCreateFlexNode(DisplayFlexNode flexNode, boolean shouldMeasure);

    /**
     * Replaces the native node's children with the handles in childPtrs, in array order.
     */
    public static native void nativeSetupFlexNodeChildren(long self, long[] childPtrs);

    /**
     * Takes style values as parallel int and float arrays.
     */
    public static native void nativeSetupFlexNodeOpt(long self, int[] ints, float[] floats);

    /**
     * Computes layout for the subtree under self using the available width and height and the rpx
     * scale.
     */
    public static native void nativeLayoutFlexNode(long self, float width, float height, float rpx);

    /**
     * Called only with a non-zero handle by destroy and finalize, which zero the field first so
     * the handle is not freed twice.
     */
    public static native void nativeFreeFlexNode(long self);

    public static native void nativeAddChild(long self, long child, int index);

    public static native void nativeRemoveChild(long self, long child);

    /**
     * Used by removeChild with the same index it removed from the Java list.
     */
    public static native void nativeRemoveChildByIndex(long self, int index);

    /**
     * Supplies the float array that getLayoutResult wraps into its cached LayoutResult.
     */
    public static native float[] nativeGetLayoutResult(long self);

    /**
     * Called by layout right after the native layout and by releaseJavaNodeRef.
     */
    public static native void nativeReleaseJavaNodeRef(long self);
}
