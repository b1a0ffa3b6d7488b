/*
 * A Map from arbitrary keys to classes that stores only each class's fully qualified name and
 * loads the class again on every get or remove. RegistryCentral fills it by name through
 * putClassName, while put records the name of a given class. A name whose class cannot be found
 * prints a stack trace and reads back as null, just like an absent key.
 */
package me.ele.rc;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ClassMap implements Map<Object, Class> {
    /**
     * Holds names rather than Class objects, so a class is resolved only when its entry is read.
     */
    private Map<Object, String> classNames = new HashMap<Object, String>();

    @Override
    public int size() {
        return classNames.size();
    }

    @Override
    public boolean isEmpty() {
        return classNames.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return classNames.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return false;
    }

    @Override
    public Class get(Object key) {
        String className = classNames.get(key);
        // Each call loads the class again; a stored name that no longer resolves gives null, the
        // same as a missing key.
        return className != null ? loadClassByName(className) : null;
    }

    @Override
    public Class put(Object key, Class value) {
        // Stores value.getName(), so a null value throws NullPointerException before anything is
        // stored.
        classNames.put(key, value.getName());
        return null;
    }

    /**
     * Stores a raw name without checking that it resolves, and returns the name previously held
     * for the key, or null.
     */
    public String putClassName(Object key, String value) {
        return classNames.put(key, value);
    }

    @Override
    public Class remove(Object key) {
        String className = classNames.remove(key);
        return className != null ? loadClassByName(className) : null;
    }

    @Override
    public void putAll(Map<?, ? extends Class> m) {

    }

    @Override
    public void clear() {
        classNames.clear();
    }

    @Override
    public Set<Object> keySet() {
        return classNames.keySet();
    }

    @Override
    public Collection<Class> values() {
        return null;
    }

    @Override
    public Set<Entry<Object, Class>> entrySet() {
        return null;
    }

    /**
     * Uses the loader that loaded ClassMap, e.g. "java.lang.String" yields String.class;
     * ClassNotFoundException is printed and null returned.
     */
    private static Class loadClassByName(String className) {
        Class clz = null;
        try {
            clz = ClassMap.class.getClassLoader().loadClass(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return clz;
    }
}
