package com.lorrezo.android.mist.flex.node;

/**
 * Gives the parser for a template attribute by its name, or null when it has none.
 */
public interface AttributeParserProvider {
    AttributeParser getAttributeParser(String key);
}
