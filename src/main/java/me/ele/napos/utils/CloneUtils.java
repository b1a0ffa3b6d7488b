/*
 * Copies field values from src into dest by reflection, but only when one object's class is
 * assignable from the other's. Only fields that ReflectUtil.getAllField lists for both classes are
 * copied.
 */
package me.ele.napos.utils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 克隆工具类<br>
 */
public class CloneUtils {

    /**
     * 将对象src 的属性拷贝到 dest中
     * <pre>
     *  两个对象的类须有继承关系，否则抛出异常
     *  只拷贝两个类共有的属性
     *</pre>
     */
    public static  void clone(Object dest, Object src) {
        Class destClazz = src.getClass();
        Class srcClazz = dest.getClass();
        // destClazz holds src's class and srcClazz holds dest's class, so subclassing in either
        // direction passes this check.
        if (!destClazz.isAssignableFrom(srcClazz) && !srcClazz.isAssignableFrom(destClazz)) {
            Preconditions.throwException(destClazz + "  "
                    + srcClazz + "  is no relationship ");
            return;
        }

        List<Field> destList = ReflectUtil.getAllField(srcClazz);
        for (Field item : ReflectUtil.getAllField(destClazz)) {
            // Field equality includes the declaring class, so only fields declared in a class
            // shared by both hierarchies match.
            if (destList.contains(item)) {
                item.setAccessible(true);
                try {
                    item.set(dest, item.get(src));
                } catch (IllegalAccessException e) {
                    // A failed copy is printed and the loop goes on with the remaining fields.
                    e.printStackTrace();
                }
            }
        }
    }
}
