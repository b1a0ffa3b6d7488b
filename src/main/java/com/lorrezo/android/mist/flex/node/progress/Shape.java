package com.lorrezo.android.mist.flex.node.progress;

/**
 * The form a progress bar is drawn in.
 */
public enum Shape {
    Rectangle, Round
}
