package com.lorrezo.dynamic.mistx.render;

/**
 * The view that holds an item's rendered tree; render() hands one back and takes it again as the
 * convert view.
 */
public interface IRootView {
}
