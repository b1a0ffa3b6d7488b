package com.baidu.lbs.waimai.woodylibrary.utils;

import android.util.Pair;

import java.lang.reflect.Array;

/** Arrays as log text: their depth, and one- and two-dimensional arrays with their sizes. */
public class ArrayUtil {

    /** 0 for a non-array, 1 for int[], 2 for int[][] and so on. */
    public static int getArrayDimension(Object object) {
        int dimension = 0;
        Class<?> type = object == null ? null : object.getClass();
        while (type != null && type.isArray()) {
            dimension++;
            type = type.getComponentType();
        }
        return dimension;
    }

    /** The length and the elements, separated by commas. */
    public static Pair<Integer, String> arrayToString(Object array) {
        int length = Array.getLength(array);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                text.append(",");
            }
            text.append(SystemUtil.objectToString(Array.get(array, i)));
        }
        return new Pair<>(length, text.toString());
    }

    /** The row count and the longest row's length, and one line per row. */
    public static Pair<Pair<Integer, Integer>, String> arrayToObject(Object array) {
        int rows = Array.getLength(array);
        int columns = 0;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            Object row = Array.get(array, i);
            Pair<Integer, String> line = row == null ? new Pair<>(0, "null") : arrayToString(row);
            columns = Math.max(columns, line.first);
            if (i > 0) {
                text.append(",\n");
            }
            text.append("{").append(line.second).append("}");
        }
        return new Pair<>(new Pair<>(rows, columns), text.toString());
    }
}
