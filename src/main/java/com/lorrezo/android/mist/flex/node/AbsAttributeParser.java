package com.lorrezo.android.mist.flex.node;

/**
 * Base of the attribute parsers that node types share through their parser tables.
 */
public abstract class AbsAttributeParser<T> implements AttributeParser<T> {

    @Override
    public abstract void parse(String key, Object attributeValue, T node);
}
