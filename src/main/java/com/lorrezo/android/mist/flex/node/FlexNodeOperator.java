/*
 * Packs a DisplayFlexNode's layout settings into two flat arrays and hands them to native code in
 * one call. post takes a pooled pair of arrays or makes a new one, then fills 27 int slots with
 * dimension type codes, flags and enum values. It fills 19 float slots with dimension values and
 * flex factors, calls nativeSetupFlexNodeOpt, and returns the pair to the pool. Both arrays share
 * slot indexes, so for a dimension the int slot holds its type and the float slot at the same
 * index holds its value, and the native side reads them in that layout.
 */
package com.lorrezo.android.mist.flex.node;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FlexNodeOperator {

    /**
     * Created once through double-checked locking on LOCK; volatile keeps other threads from
     * seeing a half-built instance.
     */
    private static volatile FlexNodeOperator instance = null;

    static FlexNodeOperator getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new FlexNodeOperator();
                }
            }
        }
        return instance;
    }

    /**
     * Reuses array pairs across post calls; a new pair is made whenever a post finds the pool
     * empty, for example when posts overlap.
     */
    private List<FlexNodeProps> propsPool = Collections.synchronizedList(new LinkedList<FlexNodeProps>());

    FlexNodeOperator() {
    }

    /**
     * Guards singleton creation and the size check plus remove on the pool, which the synchronized
     * list alone would not make one atomic step.
     */
    private static final Object LOCK = new Object();

    /**
     * 以下为两组不同node属性集,注意同步修改
     */
    /**
     * 数组数量
     */
    private static final int INT_COUNT = 27;

    /**
     * int型属性集
     */
    private static final int FLEX_BASIS = 0;

    private static final int SIZE_WIDTH = 1;
    private static final int SIZE_HEIGHT = 2;
    private static final int MIN_WIDTH = 3;
    private static final int MIN_HEIGHT = 4;
    private static final int MAX_WIDTH = 5;
    private static final int MAX_HEIGHT = 6;
    private static final int MARGIN_LEFT = 7;
    private static final int MARGIN_TOP = 8;
    private static final int MARGIN_RIGHT = 9;
    private static final int MARGIN_BOTTOM = 10;
    private static final int PADDING_LEFT = 11;
    private static final int PADDING_TOP = 12;
    private static final int PADDING_RIGHT = 13;
    private static final int PADDING_BOTTOM = 14;
    private static final int SPACING = 15;
    private static final int LINE_SPACING = 16;
    /**
     * From index 17 on, int slots hold flags and enum values rather than dimension types.
     */
    private static final int FIXED_FLAG = 17;
    private static final int WRAP_FLAG = 18;
    private static final int DIRECTION_FLAG = 19;
    private static final int ALIGN_ITEMS = 20;
    private static final int ALIGN_SELF = 21;
    private static final int ALIGN_CONTENT = 22;
    private static final int JUSTIFY_CONTENT = 23;
    private static final int LINES = 24;
    private static final int ITEMS_PER_LINE = 25;

    /**
     * 子节点数量
     */
    private static final int CHILD_COUNT = 26;

    /**
     * float型属性集
     */
    private static final int FL_COUNT = 19;

    /**
     * These reuse indexes 17 and 18, which mean FIXED_FLAG and WRAP_FLAG in the int array; the
     * meaning depends on which array is being filled.
     */
    private static final int FLEX_GROW = 17;
    private static final int FLEX_SHRINK = 18;

    public void post(final DisplayFlexNode node) {
        FlexNodeProps props = null;
        synchronized (LOCK) {
            if (propsPool.size() > 0) {
                props = propsPool.remove(0);
            }
        }

        if (props == null) {
            props = new FlexNodeProps();
        }

        int i;
        for (i = 0; i < INT_COUNT; i++) {
            props.int_arr[i] = getIntProp(i, node);
        }
        for (i = 0; i < FL_COUNT; i++) {
            props.float_arr[i] = getFloatProp(i, node);
        }

        // The pair goes back to the pool only after the native call, so a concurrent post cannot
        // take and overwrite these arrays during it.
        DisplayFlexNode.nativeSetupFlexNodeOpt(node.nativeFlexNode, props.int_arr, props.float_arr);
        propsPool.add(props);
    }

    private static class FlexNodeProps {
        //int型属性集
        final int[] int_arr = new int[INT_COUNT];

        //float型属性集
        final float[] float_arr = new float[FL_COUNT];
    }

    /**
     * Maps an int slot index to a value read from node. Paired slots use index arithmetic into the
     * node's arrays: MARGIN_TOP (8) reads margin[8 - 7] = margin[1]. A null dimension falls back
     * to a type code: AUTO for size, DEFAULT for min, margin, padding and spacing, UNDEFINED for
     * max.
     */
    private int getIntProp(int type, DisplayFlexNode node) {
        switch (type) {
            case CHILD_COUNT:
                return node.getChildCount();
            case FLEX_BASIS:
                // No null check here, so flexBasis must be non-null or this throws
                // NullPointerException.
                return node.flexBasis.type;
            case SIZE_WIDTH:
            case SIZE_HEIGHT:
                FlexDimension sizeTypeDimension = node.size[type - 1];
                return sizeTypeDimension != null ? sizeTypeDimension.type : FlexDimension.TYPE_AUTO;
            case MIN_WIDTH:
            case MIN_HEIGHT:
                FlexDimension minTypeDimension = node.minSize[type - 3];
                return minTypeDimension != null ? minTypeDimension.type : FlexDimension.TYPE_DEFAULT;
            case MAX_WIDTH:
            case MAX_HEIGHT:
                FlexDimension maxTypeDimension = node.maxSize[type - 5];
                return maxTypeDimension != null ? maxTypeDimension.type : FlexDimension.TYPE_UNDEFINED;
            case MARGIN_LEFT:
            case MARGIN_TOP:
            case MARGIN_RIGHT:
            case MARGIN_BOTTOM:
                FlexDimension marginTypeDimension = node.margin[type - 7];
                return marginTypeDimension != null ? marginTypeDimension.type : FlexDimension.TYPE_DEFAULT;
            case PADDING_LEFT:
            case PADDING_TOP:
            case PADDING_RIGHT:
            case PADDING_BOTTOM:
                FlexDimension paddingTypeDimension = node.padding[type - 11];
                return paddingTypeDimension != null ? paddingTypeDimension.type : FlexDimension.TYPE_DEFAULT;
            case SPACING:
                return node.spacing != null ? node.spacing.type : FlexDimension.TYPE_DEFAULT;
            case LINE_SPACING:
                return node.lineSpacing != null ? node.lineSpacing.type : FlexDimension.TYPE_DEFAULT;
            case FIXED_FLAG:
                // Booleans cross as 1 or 0.
                return node.fixed ? 1 : 0;
            case WRAP_FLAG:
                return node.wrap;
            case DIRECTION_FLAG:
                return node.direction;
            case ALIGN_ITEMS:
                return node.alignItems;
            case ALIGN_SELF:
                return node.alignSelf;
            case ALIGN_CONTENT:
                return node.alignContent;
            case JUSTIFY_CONTENT:
                return node.justifyContent;
            case LINES:
                return node.lines;
            case ITEMS_PER_LINE:
                return node.itemsPerLine;
            default:
                return 0;
        }
    }

    /**
     * Float counterpart of getIntProp with the same index arithmetic; a missing size or max value
     * becomes NaN, and a missing min, margin, padding or spacing becomes 0. Indexes 19 to 26 never
     * reach here because post loops only to FL_COUNT.
     */
    private float getFloatProp(int type, DisplayFlexNode node) {
        switch (type) {
            case FLEX_BASIS:
                return node.flexBasis.value;
            case SIZE_WIDTH:
            case SIZE_HEIGHT:
                FlexDimension sizeDimension = node.size[type - 1];
                return sizeDimension != null ? sizeDimension.value : Float.NaN;
            case MIN_WIDTH:
            case MIN_HEIGHT:
                FlexDimension minSizeDimension = node.minSize[type - 3];
                return minSizeDimension != null ? minSizeDimension.value : 0;
            case MAX_WIDTH:
            case MAX_HEIGHT:
                FlexDimension maxSizeDimension = node.maxSize[type - 5];
                return maxSizeDimension != null ? maxSizeDimension.value : Float.NaN;
            case MARGIN_LEFT:
            case MARGIN_TOP:
            case MARGIN_RIGHT:
            case MARGIN_BOTTOM:
                FlexDimension marginDimension = node.margin[type - 7];
                return marginDimension != null ? marginDimension.value : 0;
            case PADDING_LEFT:
            case PADDING_TOP:
            case PADDING_RIGHT:
            case PADDING_BOTTOM:
                FlexDimension paddingDimension = node.padding[type - 11];
                return paddingDimension != null ? paddingDimension.value : 0;
            case SPACING:
                return node.spacing != null ? node.spacing.value : 0;
            case LINE_SPACING:
                return node.lineSpacing != null ? node.lineSpacing.value : 0;
            case FLEX_GROW:
                return node.flexGrow;
            case FLEX_SHRINK:
                return node.flexShrink;
            default:
                return 0f;
        }
    }
}
