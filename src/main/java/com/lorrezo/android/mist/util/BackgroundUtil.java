/*
 * Builds Android drawables and color lists for view backgrounds. It makes per-state backgrounds
 * from colors or from drawables clipped to rounded corners, color state lists, and rectangle
 * drawables with a linear gradient. parseOrientation and parseAngle turn strings like "to right"
 * or "45deg" into a GradientDrawable orientation or an angle in [0,360).
 * createLinearGradientDrawable takes either one and builds the shader each time the drawable is
 * resized. STATE_IDS_MAP turns state names into the Android state sets that StateInfo takes, and
 * all sizes are in pixels.
 */
package com.lorrezo.android.mist.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.util.SparseArray;

import com.lorrezo.android.mist.flex.node.FlexDimension;

import java.util.HashMap;
import java.util.List;

public final class BackgroundUtil {
    /**
     * value type: Drawable, Integer (color)
     *     for ColorStateList only Integer (color) is allowed
     */
    public static final class StateInfo {
        /**
         * Android state attribute ids, where a negated id means that state must be absent.
         */
        int[] stateSet;

        Object value;

        public StateInfo(int[] stateSet, Object value) {
            this.stateSet = stateSet;
            this.value = value;
        }
    }

    /**
     * value类型为Integer(color) or Drawable, 大小为PX单位, corner要和当前drawable保持一致
     */
    public static Drawable createStateListDrawable(Context context, int[] size, List<StateInfo> stateInfos, float[] corner) {
        // StateListDrawable uses the first entry whose set matches the view's states, so callers
        // must list the more specific sets before the broader ones.
        StateListDrawable stateListDrawable = new StateListDrawable();
        int size1 = stateInfos.size();
        for (int i = 0; i < size1; i++) {
            StateInfo stateInfo = stateInfos.get(i);
            Drawable drawable = null;
            if (stateInfo.value instanceof Integer) {
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.RECTANGLE);
                bg.setColor(((Integer) stateInfo.value).intValue());
                // Both this call and Path.addRoundRect take eight radii, an x and y pair for each
                // corner, so corner must have that length.
                bg.setCornerRadii(corner);
                drawable = bg;
            } else if (stateInfo.value instanceof Drawable) {
                // Drawables are drawn into a clipped bitmap so their corners match those of plain
                // color entries; any other value type adds a null drawable for that state.
                drawable = createRoundedDrawable(context, size, stateInfo.value, corner);
            }
            stateListDrawable.addState(stateInfo.stateSet, drawable);
        }
        return stateListDrawable;
    }

    /**
     * origin type: Drawable, Integer (color)
     */
    public static Drawable createRoundedDrawable(Context context, int[] size, Object origin, float[] corner) {
        if (origin instanceof Drawable) {
            Drawable originDrawable = (Drawable) origin;
            // The bounds are set on the caller's drawable itself, so draw fills the whole bitmap.
            originDrawable.setBounds(0, 0, size[0], size[1]);

            RectF rect = new RectF(0, 0, size[0], size[1]);
            Path path = new Path();
            path.addRoundRect(rect, corner, Path.Direction.CW);
            // Both sizes must be positive, because Bitmap.createBitmap throws on a zero width or
            // height.
            Bitmap output = Bitmap.createBitmap(size[0], size[1],
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // The clip is set before drawing, so pixels outside the rounded rectangle stay
            // transparent in the ARGB_8888 bitmap.
            canvas.clipPath(path);

            originDrawable.draw(canvas);
            return new BitmapDrawable(context.getResources(), output);
        }
        else if (origin instanceof Integer) {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            bg.setColor(((Integer) origin).intValue());
            bg.setCornerRadii(corner);
            return bg;
        }
        // Null and any other type end up here and give null.
        KbdLog.w("unknown type of origin object[" + origin + "].");
        return null;
    }

    public static ColorStateList createColorStateList(List<StateInfo> stateInfos) {
        int size = stateInfos.size();
        // The two arrays are parallel, so the state set at index i pairs with the color at index
        // i.
        int[][] stateSetArray = new int[size][];
        int[] colorArray = new int[size];

        for (int i = 0; i < stateInfos.size(); i++) {
            StateInfo stateInfo = stateInfos.get(i);
            stateSetArray[i] = stateInfo.stateSet;
            // A Drawable value throws ClassCastException here and a null value throws
            // NullPointerException, so every value must be an Integer color.
            colorArray[i] = (Integer) stateInfo.value;
        }

        return new ColorStateList(stateSetArray, colorArray);
    }

    /**
     * This array runs parallel to STATE_SETS; "active" and "highlighted" map to the same enabled
     * and pressed set.
     */
    static String[] STATES  = new String[]{"normal",      "active",                     "disable",                     "highlighted"};

    static int[][] STATE_SETS =
                              new int[][]{
                                {android.R.attr.state_enabled, -android.R.attr.state_pressed},
                                {android.R.attr.state_enabled, android.R.attr.state_pressed},
                                {-android.R.attr.state_enabled},
                                {android.R.attr.state_enabled, android.R.attr.state_pressed}};

    /**
     * Static fields are set up in source order, so STATES and STATE_SETS must stay above this
     * initializer or the loop reads null.
     */
    public static final HashMap<String, int[]> STATE_IDS_MAP = new HashMap<String, int[]>() {{

                              int size = STATES.length;
                              for (int i = 0; i < size; i++)
                              {
                                  put(STATES[i], STATE_SETS[i]);
                              }
                          }};

    /**
     * Each direction is one bit, so a list of names ORs into a single key for orientationsByFlags.
     */
    private static int DIRECTION_RIGHT  = 1 << 3;
    private static int DIRECTION_BOTTOM = 1 << 2;
    private static int DIRECTION_LEFT   = 1 << 1;
    private static int DIRECTION_TOP    = 1;

    private static HashMap<String, Integer> directionFlagsByName = new HashMap<String, Integer>() {{
        put("right", DIRECTION_RIGHT);
        put("bottom", DIRECTION_BOTTOM);
        put("left", DIRECTION_LEFT);
        put("top", DIRECTION_TOP);
    }};

    /**
     * Holds only the four single directions and the four adjacent pairs, so a key such as
     * left|right (10) or 0 finds nothing.
     */
    private static SparseArray<GradientDrawable.Orientation> orientationsByFlags = new SparseArray<GradientDrawable.Orientation>(8) {{
        put(DIRECTION_RIGHT, GradientDrawable.Orientation.LEFT_RIGHT);
        put(DIRECTION_BOTTOM, GradientDrawable.Orientation.TOP_BOTTOM);
        put(DIRECTION_LEFT, GradientDrawable.Orientation.RIGHT_LEFT);
        put(DIRECTION_TOP, GradientDrawable.Orientation.BOTTOM_TOP);

        put(DIRECTION_RIGHT | DIRECTION_BOTTOM, GradientDrawable.Orientation.TL_BR);
        put(DIRECTION_BOTTOM | DIRECTION_LEFT, GradientDrawable.Orientation.TR_BL);
        put(DIRECTION_LEFT | DIRECTION_TOP, GradientDrawable.Orientation.BR_TL);
        put(DIRECTION_TOP | DIRECTION_RIGHT, GradientDrawable.Orientation.BL_TR);
    }};

    public static GradientDrawable.Orientation parseOrientation(String direction) {
        String directionString = direction.trim();

        // "top" passes the prefix test, leaves "p" after the substring, matches no name and gives
        // null.
        if (TextUtils.isEmpty(directionString) || !directionString.startsWith("to")) {
            return null;
        }

        // For "to bottom right" this gives [bottom, right], so the flag is 4|8 = 12 and the result
        // is TL_BR.
        String[] names = directionString.substring(2, directionString.length()).trim().split("\\s+");

        int flag = 0;
        for (String name : names) {
            // Unknown names are skipped, and a repeated name sets the same bit, so "to left left"
            // acts like "to left".
            if (directionFlagsByName.get(name) != null) {
                flag |= directionFlagsByName.get(name);
            }
        }

        return orientationsByFlags.get(flag);
    }

    /**
     * 将deg格式的计算角度转换成[0,360)
     */
    public static double parseAngle(String angleString) {
        String deg = angleString.trim();

        // At least one character must come before a "deg" suffix, which may be in any case;
        // anything else gives NaN.
        if (TextUtils.isEmpty(deg) || deg.length() <= 3 || !"deg".equalsIgnoreCase(deg.substring(deg.length() - 3, deg.length())) ) {
            return Double.NaN;
        }

        String number = deg.substring(0, deg.length() - 3);
        int symbol = 1;
        double degreeValue = 0;
        try {
            degreeValue = Double.parseDouble(number);
            symbol = degreeValue >= 0d ? 1 : -1;
        } catch (NumberFormatException e) {
            return Double.NaN;
        }

        // Keeps the fraction of the magnitude, adds its integer part mod 360, then puts the sign
        // back. For "-450.5deg": 450.5 has fraction 0.5 and 450 % 360 = 90, so the angle is -90.5,
        // which becomes 269.5 below.
        double angle =  symbol * ((degreeValue = Math.abs(degreeValue)) - Math.floor(degreeValue) + Math.floor(degreeValue)%360);

        // A negative angle lies in (-360, 0), so a single addition brings it into [0,360).
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }

    /**
     * A non-null orientation wins, and angle is read only when orientation is null. ShapeDrawable
     * calls resize when the bounds change, so the gradient points follow the drawable's current
     * size.
     */
    public static Drawable createLinearGradientDrawable(final GradientDrawable.Orientation orientation, final double angle, final int[] colors, final FlexDimension[] colorStop) {
        ShapeDrawable.ShaderFactory f = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                LinearGradientUtil.Point startPoint;
                LinearGradientUtil.Point endPoint;
                if (orientation != null) {
                    startPoint = new LinearGradientUtil.Point(0, 0);
                    endPoint = new LinearGradientUtil.Point(0, 0);

                    LinearGradientUtil.setEndPointByOrientation(startPoint, endPoint, orientation, width, height);
                }
                else {
                    // The value 450 - angle is brought below 360, so 0 gives 90, 90 gives 0 and
                    // 180 gives 270. A NaN angle passes through and is caught by the NaN check
                    // below.
                    double reverseDegree = (450 - angle);
                    while (reverseDegree >= 360) {
                        reverseDegree -= 360;
                    }

                    LinearGradientUtil.Point endPointDegree = LinearGradientUtil.getEndPoint(width, height, reverseDegree);
                    endPoint = LinearGradientUtil.convertCoord(width, height, endPointDegree);

                    startPoint = LinearGradientUtil.getStartPoint(width, height, endPointDegree);
                    // Both points go through convertCoord, so LinearGradient gets them in the same
                    // frame.
                    startPoint = LinearGradientUtil.convertCoord(width, height, startPoint);
                }

                float[] positions = null;

                // The line length turns colorStop dimensions into fractions. LinearGradient needs
                // positions to match colors in length, and null positions spread the colors
                // evenly.
                double length = LinearGradientUtil.len(startPoint, endPoint);
                if (colorStop != null && colorStop.length > 0) {
                    positions = LinearGradientUtil.getColorStopPercents(colorStop, length);
                }

                if (Double.isNaN(startPoint.x) || Double.isNaN(startPoint.y) || Double.isNaN(endPoint.x) || Double.isNaN(endPoint.y) ) {
                    KbdLog.w("createLinearGradientDrawable startPoint or endPoint is NaN");
                    return null;
                }

                return new LinearGradient(
                        (float)startPoint.x, (float)startPoint.y, (float)endPoint.x, (float)endPoint.y,
                        colors, positions, Shader.TileMode.CLAMP);
            }
        };

        // The RectShape fills the drawable's bounds, and the shader factory paints the gradient
        // into it.
        PaintDrawable paintDrawable = new PaintDrawable();

        RectShape rectShape = new RectShape();

        paintDrawable.setShape(rectShape);
        paintDrawable.setShaderFactory(f);

        return paintDrawable;
    }
}
