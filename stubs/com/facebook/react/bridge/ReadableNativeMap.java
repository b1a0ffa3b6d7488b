package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Stands in for React Native's native readable map: its values are kept in a JavaOnlyMap. */
public class ReadableNativeMap extends NativeMap implements ReadableMap {
    final JavaOnlyMap mMap = new JavaOnlyMap();

    @Override
    public boolean hasKey(String name) {
        return mMap.hasKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return mMap.isNull(name);
    }

    @Override
    public boolean getBoolean(String name) {
        return mMap.getBoolean(name);
    }

    @Override
    public double getDouble(String name) {
        return mMap.getDouble(name);
    }

    @Override
    public int getInt(String name) {
        return mMap.getInt(name);
    }

    @Override
    public String getString(String name) {
        return mMap.getString(name);
    }

    @Override
    public ReadableArray getArray(String name) {
        return mMap.getArray(name);
    }

    @Override
    public ReadableNativeMap getMap(String name) {
        return (ReadableNativeMap) mMap.getMap(name);
    }

    @Override
    public ReadableType getType(String name) {
        return mMap.getType(name);
    }

    @Override
    public Dynamic getDynamic(String name) {
        return mMap.getDynamic(name);
    }

    @Override
    public Iterator<Map.Entry<String, Object>> getEntryIterator() {
        return mMap.getEntryIterator();
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        return mMap.keySetIterator();
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> hashMap = mMap.toHashMap();
        for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
            if (entry.getValue() instanceof ReadableMap) {
                entry.setValue(((ReadableMap) entry.getValue()).toHashMap());
            } else if (entry.getValue() instanceof ReadableArray) {
                entry.setValue(((ReadableArray) entry.getValue()).toArrayList());
            }
        }
        return hashMap;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReadableNativeMap && mMap.equals(((ReadableNativeMap) other).mMap);
    }

    @Override
    public int hashCode() {
        return mMap.hashCode();
    }

    @Override
    public String toString() {
        return mMap.toString();
    }
}
