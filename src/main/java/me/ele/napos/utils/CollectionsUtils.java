package me.ele.napos.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 集合是否为空判断工具类
 */
public class CollectionsUtils {


    /**
     * Holds static helpers only and is not instantiated.
     */
    private CollectionsUtils() {
    }

    /**
     * <p>判断集合是否为空</p>
     *
     * @param collection 集合
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 获得新的 list，避免对源列表造成影响
     *
     * @param list         原始的 list
     * @return 新的 list
     */
    public static <T> List<T> getNewList(List<T> list) {
        // Copies references only, so items stay shared with the source. A null list gives an empty
        // one.
        List<T> newList = new ArrayList<T>();

        if (size(list) > 0) {
            for (T item : list) {
                newList.add(item);
            }
        }

        return newList;
    }


    /**
     * 清空 list
     */
    public static void clearList(List<Object> list) {
        // A null or empty list is left untouched, so null never throws here.
        if (size(list) > 0) {
            list.clear();
        }
    }

    /**
     * 使用Collections将几个item添加到list
     */
    public static <T> ArrayList<T> getArrayList(T[] items) {
        ArrayList<T> list = new ArrayList<T>();
        // A null or empty array gives a new empty list, never null.
        if (items != null && items.length > 0) {
            Collections.addAll(list, items);
        }
        return list;
    }

    /**
     * <p>判断Map是否为空<p/>
     *
     * @param map Map
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * <p>判断集合是否不为空</p>
     *
     * @param collection 集合
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * <p>判断Map是否不为空<p/>
     *
     * @param map Map
     */
    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    /**
     * <p>返回集合大小<p/>
     *
     * @return 如果为 null 返回 0, 否则返回 集合大小
     */
    public static int size(Collection<?> collection) {
        // Null counts as size 0, so callers can compare sizes without a null check.
        if (isEmpty(collection)) {
            return 0;
        } else {
            return collection.size();
        }
    }

    /**
     * <p>返回Map大小<p/>
     *
     * @return 如果为 null 返回 0, 否则返回 Map 大小
     */
    public static int size(Map<?, ?> map) {
        if (isEmpty(map)) {
            return 0;
        } else {
            return map.size();
        }
    }

    /**
     * <p>清空当前集合<p/>
     *
     * @param collection {@code Collection}
     */
    public static void clear(Collection<?> collection) {
        // A null collection is ignored. Otherwise it is cleared in place.
        if (isEmpty(collection)) {
            return;
        }
        collection.clear();
    }

    /**
     * <p>清空 {@link Map}<p/>
     *
     * @param map Map
     */
    public static void clear(Map<?, ?> map) {
        if (isEmpty(map)) {
            return;
        }
        map.clear();
    }

}
