/*
 * Geometry for drawing linear gradients. getEndPoint works in a box centred on the origin with y
 * pointing up: it projects the corner in the angle's quadrant onto a unit direction to find where
 * the gradient line ends. getStartPoint mirrors that point through the centre, and convertCoord
 * moves a centred point into view coordinates with the origin top-left and y pointing down.
 * getColorStopPercents turns colour-stop dimensions into 0..1 positions along the gradient and
 * fills in missing ones. setEndPointByOrientation writes view-coordinate endpoints straight from a
 * GradientDrawable orientation.
 */
package com.lorrezo.android.mist.util;

import android.graphics.drawable.GradientDrawable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.node.FlexDimension;

public class LinearGradientUtil {
    private static transient IpChange $ipChange;

    /**
     * Mutable pair of doubles. The constructor is package-private, and setEndPointByOrientation
     * writes into instances passed to it.
     */
    public static class Point {
        double x;
        double y;

        Point(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }

    private static double dot(Point p1, Point p2) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1018303976")) {
            return (p1.x * p2.x) + (p1.y * p2.y);
        }
        return ((Double) ipChange.ipc$dispatch("1018303976", new Object[]{p1, p2})).doubleValue();
    }

    private static Point scale(Point p, double rate) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "866448589")) {
            return new Point(p.x * rate, p.y * rate);
        }
        return (Point) ipChange.ipc$dispatch("866448589", new Object[]{p, Double.valueOf(rate)});
    }

    private static double length(Point p) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1352332617")) {
            return Math.sqrt((p.x * p.x) + (p.y * p.y));
        }
        return ((Double) ipChange.ipc$dispatch("-1352332617", new Object[]{p})).doubleValue();
    }

    /**
     * Euclidean distance, e.g. (0,0) to (3,4) gives 5.
     */
    public static double len(Point p1, Point p2) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1217280668")) {
            return Math.sqrt(Math.pow(p1.x - p2.x, 2.0d) + Math.pow(p1.y - p2.y, 2.0d));
        }
        return ((Double) ipChange.ipc$dispatch("1217280668", new Object[]{p1, p2})).doubleValue();
    }

    /**
     * angle is in degrees, counter-clockwise from +x with y up. Below 90 uses the corner (w/2,
     * h/2); below 180 uses (-w/2, h/2); below 270 uses (-w/2, -h/2); anything else uses (w/2,
     * -h/2).
     */
    public static Point getEndPoint(double width, double height, double angle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-993869747")) {
            return (Point) ipChange.ipc$dispatch("-993869747", new Object[]{Double.valueOf(width), Double.valueOf(height), Double.valueOf(angle)});
        }
        Point leftUpCornerPoint = null;
        if (angle < 90.0d) {
            leftUpCornerPoint = new Point(width / 2.0d, height / 2.0d);
        } else if (angle < 180.0d) {
            leftUpCornerPoint = new Point((-width) / 2.0d, height / 2.0d);
        } else if (angle < 270.0d) {
            leftUpCornerPoint = new Point((-width) / 2.0d, (-height) / 2.0d);
        } else {
            leftUpCornerPoint = new Point(width / 2.0d, (-height) / 2.0d);
        }
        double radian = Math.toRadians(angle);
        Point end = new Point(Math.cos(radian), Math.sin(radian));
        // end has length 1, so rate equals dot(corner, end)/|corner|. Scaling by |corner|*rate
        // therefore multiplies end by dot(corner, end), the projection of the corner onto the
        // direction. For a 200x100 box at 45 degrees, the corner is (100,50) and the dot product
        // is about 106.07, giving about (75,75). At 0 degrees the result is (100,0).
        double rate = (dot(leftUpCornerPoint, end) / length(leftUpCornerPoint)) * length(end);
        return scale(end, length(leftUpCornerPoint) * rate);
    }

    /**
     * Shifts by half the size and flips y. In a 200x100 box, (100,0) becomes (200,50), the middle
     * of the right edge.
     */
    public static Point convertCoord(double width, double height, Point p) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1115505817")) {
            return new Point(p.x + (width / 2.0d), (-p.y) + (height / 2.0d));
        }
        return (Point) ipChange.ipc$dispatch("1115505817", new Object[]{Double.valueOf(width), Double.valueOf(height), p});
    }

    /**
     * Reflects p through the centre; width and height are not read.
     */
    public static Point getStartPoint(double width, double height, Point p) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1421662337")) {
            return new Point(-p.x, -p.y);
        }
        return (Point) ipChange.ipc$dispatch("-1421662337", new Object[]{Double.valueOf(width), Double.valueOf(height), p});
    }

    /**
     * Returns null when no entry is a non-null stop of default or percent type. Otherwise it
     * returns an array the same length as colorStops, with unset slots filled: a missing first
     * slot becomes 0, a missing last slot becomes 1, and interior gaps are spread evenly between
     * their known neighbours.
     */
    public static float[] getColorStopPercents(FlexDimension[] colorStops, double len) {
        float[] colorPositions;
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "584661993")) {
            float[] colorPositions2 = null;
            for (int i = 0; i < colorStops.length; i++) {
                // Null stops and other dimension types leave their slot at the -1 placeholder for
                // the filling pass.
                if (colorStops[i] != null && (colorStops[i].type == FlexDimension.TYPE_DEFAULT || colorStops[i].type == FlexDimension.TYPE_PERCENT)) {
                    if (colorPositions2 == null) {
                        // The array is created on the first usable stop and pre-filled with -1 to
                        // mean unset.
                        float[] colorPositions3 = new float[colorStops.length];
                        for (int j = 0; j < colorPositions3.length; j++) {
                            colorPositions3[j] = -1.0f;
                        }
                        colorPositions = colorPositions3;
                    } else {
                        colorPositions = colorPositions2;
                    }
                    if (colorStops[i].type == FlexDimension.TYPE_DEFAULT) {
                        // A default-type stop is a length: it is converted to pixels with
                        // FlexParseUtil's density and divided by the gradient length. With len 0
                        // this double division yields Infinity or NaN.
                        colorPositions[i] = (float) (colorStops[i].getValuePx(FlexParseUtil.getDensity()) / len);
                    } else if (colorStops[i].type == FlexDimension.TYPE_PERCENT) {
                        // Percent values map directly, so 50 becomes 0.5.
                        colorPositions[i] = colorStops[i].value / 100.0f;
                    }
                    colorPositions2 = colorPositions;
                }
            }
            if (colorPositions2 != null) {
                int startIndex0 = 0;
                for (int i2 = 0; i2 < colorPositions2.length; i2++) {
                    // startIndex0 tracks the last known slot. With [-1, 0.2, -1, -1, 0.8, -1],
                    // slot 0 becomes 0. At slot 4 the gap from slot 1 is 3, so slots 2 and 3
                    // become 0.4 and 0.6. Slot 5 becomes 1. The result is [0, 0.2, 0.4, 0.6, 0.8,
                    // 1].
                    if (i2 == 0 && Float.compare(colorPositions2[i2], -1.0f) == 0) {
                        colorPositions2[i2] = 0.0f;
                    } else if (Float.compare(colorPositions2[i2], -1.0f) != 0 || i2 == colorPositions2.length - 1) {
                        if (i2 == colorPositions2.length - 1 && Float.compare(colorPositions2[i2], -1.0f) == 0) {
                            colorPositions2[i2] = 1.0f;
                        }
                        if (i2 - startIndex0 > 1) {
                            interpolate(colorPositions2, startIndex0, i2);
                        }
                        startIndex0 = i2;
                    }
                }
            }
            return colorPositions2;
        }
        return (float[]) ipChange.ipc$dispatch("584661993", new Object[]{colorStops, Double.valueOf(len)});
    }

    /**
     * Needs index1 - index0 > 1 and known values at both ends. Each slot is the previous slot plus
     * a fixed step: 0.2 to 0.8 over three steps adds 0.2 each time.
     */
    private static void interpolate(float[] colorPositions, int index0, int index1) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1038000685")) {
            float diff = (colorPositions[index1] - colorPositions[index0]) / (index1 - index0);
            for (int i = index0 + 1; i < index1; i++) {
                colorPositions[i] = colorPositions[i - 1] + diff;
            }
            return;
        }
        ipChange.ipc$dispatch("1038000685", new Object[]{colorPositions, Integer.valueOf(index0), Integer.valueOf(index1)});
    }

    /**
     * Overwrites start and end in view coordinates, with the origin top-left and y down; TL_BR
     * gives (0,0) to (width,height). width / 2 and height / 2 are integer divisions, so a width of
     * 101 puts the centre line at 50.
     */
    public static void setEndPointByOrientation(Point start, Point end, GradientDrawable.Orientation orientation, int width, int height) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-328705619")) {
            switch (orientation) {
                case BOTTOM_TOP:
                    start.x = width / 2;
                    start.y = height;
                    end.x = width / 2;
                    end.y = 0.0d;
                    return;
                case BL_TR:
                    start.x = 0.0d;
                    start.y = height;
                    end.x = width;
                    end.y = 0.0d;
                    return;
                case LEFT_RIGHT:
                    start.x = 0.0d;
                    start.y = height / 2;
                    end.x = width;
                    end.y = height / 2;
                    return;
                case TL_BR:
                    start.x = 0.0d;
                    start.y = 0.0d;
                    end.x = width;
                    end.y = height;
                    return;
                case TOP_BOTTOM:
                    start.x = width / 2;
                    start.y = 0.0d;
                    end.x = width / 2;
                    end.y = height;
                    return;
                case TR_BL:
                    start.x = width;
                    start.y = 0.0d;
                    end.x = 0.0d;
                    end.y = height;
                    return;
                case RIGHT_LEFT:
                    start.x = width;
                    start.y = height / 2;
                    end.x = 0.0d;
                    end.y = height / 2;
                    return;
                case BR_TL:
                    start.x = width;
                    start.y = height;
                    end.x = 0.0d;
                    end.y = 0.0d;
                    return;
                default:
                    return;
            }
        } else {
            ipChange.ipc$dispatch("-328705619", new Object[]{start, end, orientation, Integer.valueOf(width), Integer.valueOf(height)});
        }
    }
}
