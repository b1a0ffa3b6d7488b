package com.lorrezo.android.mist.flex.bytecode;

/**
 * A length read from a binary template: its unit code (under 100 a size follows) and size; obj
 * caches what a parser converted it into.
 */
public class Length {
    public int unit;
    public double size;
    public Object obj;
}
