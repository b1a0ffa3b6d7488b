package com.facebook.react.bridge;

/** Stands in for React Native's native array base (its C++ side can't load here): Java-side arrays. */
public abstract class NativeArray implements NativeArrayInterface {
}
