package com.facebook.react.bridge;

import java.util.ArrayList;

/** Stands in for React Native's native readable array: its values are kept in a JavaOnlyArray. */
public class ReadableNativeArray extends NativeArray implements ReadableArray {
    final JavaOnlyArray mArray = new JavaOnlyArray();

    @Override
    public int size() {
        return mArray.size();
    }

    @Override
    public boolean isNull(int index) {
        return mArray.isNull(index);
    }

    @Override
    public boolean getBoolean(int index) {
        return mArray.getBoolean(index);
    }

    @Override
    public double getDouble(int index) {
        return mArray.getDouble(index);
    }

    @Override
    public int getInt(int index) {
        return mArray.getInt(index);
    }

    @Override
    public String getString(int index) {
        return mArray.getString(index);
    }

    @Override
    public ReadableNativeArray getArray(int index) {
        return (ReadableNativeArray) mArray.getArray(index);
    }

    @Override
    public ReadableNativeMap getMap(int index) {
        return (ReadableNativeMap) mArray.getMap(index);
    }

    @Override
    public ReadableType getType(int index) {
        return mArray.getType(index);
    }

    @Override
    public Dynamic getDynamic(int index) {
        return mArray.getDynamic(index);
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> arrayList = mArray.toArrayList();
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i) instanceof ReadableMap) {
                arrayList.set(i, ((ReadableMap) arrayList.get(i)).toHashMap());
            } else if (arrayList.get(i) instanceof ReadableArray) {
                arrayList.set(i, ((ReadableArray) arrayList.get(i)).toArrayList());
            }
        }
        return arrayList;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReadableNativeArray && mArray.equals(((ReadableNativeArray) other).mArray);
    }

    @Override
    public int hashCode() {
        return mArray.hashCode();
    }

    @Override
    public String toString() {
        return mArray.toString();
    }
}
