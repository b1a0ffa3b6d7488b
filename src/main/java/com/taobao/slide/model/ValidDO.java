package com.taobao.slide.model;

/**
 * A pushed data object that can tell whether it holds what it needs.
 */
public interface ValidDO {
    boolean isValid();
}
