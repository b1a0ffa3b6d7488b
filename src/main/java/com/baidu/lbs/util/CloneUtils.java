/*
 * Copies objects either wholesale through Java serialization or field by field through reflection.
 * deepClone writes the object graph to an in-memory byte stream and reads it back as new
 * instances. deepCopyProperties runs every field value through deepClone, while copyProperties
 * copies the references themselves. Every method first defers to a Robust patch in
 * changeQuickRedirect when one is installed.
 */
package com.baidu.lbs.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;

public class CloneUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 对象深度拷贝
     *
     * @param obj
     * @param <T>
     * @return
     */
    public static <T> T deepClone(T obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, null, changeQuickRedirect, true, 6266, new Class[]{Object.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{obj}, null, changeQuickRedirect, true, 6266, new Class[]{Object.class}, Object.class);
        } else {
            try {
                // 将对象写到流里
                long start = System.currentTimeMillis();
                // obj and everything it reaches must be Serializable; otherwise writeObject throws
                // NotSerializableException, which is caught as an IOException below, and the
                // method returns null. A null obj round-trips to null.
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                ObjectOutputStream oo = new ObjectOutputStream(bo);
                oo.writeObject(obj);
                // 从流里读出来
                ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
                ObjectInputStream oi = new ObjectInputStream(bi);
                // The logged time covers only writing and opening the input stream; readObject
                // runs after it, so deserialization cost is not included.
                Log.i("lk", "序列化耗时" + (System.currentTimeMillis() - start));
                // readObject builds fresh instances, so the result shares no mutable state with
                // obj; the cast to T is unchecked.
                return (T) (oi.readObject());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * 浅拷贝
     *
     * @param o1
     * @param o2
     * @param <T>
     * @return
     */
    public static <T> T copyProperties(T o1, T o2) {
        if (PatchProxy.isSupport(new Object[]{o1, o2}, null, changeQuickRedirect, true, 6267, new Class[]{Object.class, Object.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{o1, o2}, null, changeQuickRedirect, true, 6267, new Class[]{Object.class, Object.class}, Object.class);
        } else {
            // Works on the runtime classes and only on fields declared directly on them, not
            // inherited ones; static fields are part of getDeclaredFields too.
            Class retClass = o1.getClass();
            Class paramClass = o2.getClass();
            Field[] fields = retClass.getDeclaredFields();
            Field[] fields2 = paramClass.getDeclaredFields();
            // Fields are matched by position: the i-th declared field of o2's class is written
            // into the i-th of o1's, so both objects need to be of the same class.
            for (int i = 0; i < fields.length; i++) {
                try {
                    // setAccessible lets private fields be read and written.
                    fields[i].setAccessible(true);
                    fields2[i].setAccessible(true);
                    // Copies the reference, so afterwards o1 and o2 share any mutable field
                    // values.
                    fields[i].set(o1, fields2[i].get(o2));
                } catch (IllegalAccessException e) {
                    // A field that cannot be accessed is logged and skipped, and the loop goes on
                    // with the next one.
                    e.printStackTrace();
                }
            }
            // Returns the same o1 instance it has just mutated, not a new object.
            return o1;
        }
    }

    /**
     * 深度拷贝
     *
     * @param o1
     * @param o2
     * @param <T>
     * @return
     */
    public static <T> T deepCopyProperties(T o1, T o2) {
        if (PatchProxy.isSupport(new Object[]{o1, o2}, null, changeQuickRedirect, true, 6268, new Class[]{Object.class, Object.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{o1, o2}, null, changeQuickRedirect, true, 6268, new Class[]{Object.class, Object.class}, Object.class);
        } else {
            Class retClass = o1.getClass();
            Class paramClass = o2.getClass();
            Field[] fields = retClass.getDeclaredFields();
            Field[] fields2 = paramClass.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                try {
                    fields[i].setAccessible(true);
                    fields2[i].setAccessible(true);
                    // Each value is serialized and read back before being stored; a value that
                    // cannot be serialized is stored as null, and a null value stays null.
                    fields[i].set(o1, deepClone(fields2[i].get(o2)));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            return o1;
        }
    }
}
