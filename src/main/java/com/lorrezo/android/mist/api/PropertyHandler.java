package com.lorrezo.android.mist.api;

/**
 * An env's own handling of a template property, tried before the built-in parsers.
 */
public interface PropertyHandler {
    /** True when the handler wants the raw template value rather than the computed one. */
    boolean isPostCompute(String name);

    /** True when the property was handled and nothing else should parse it. */
    boolean handle(PropertyHost host, String name, Object value);
}
