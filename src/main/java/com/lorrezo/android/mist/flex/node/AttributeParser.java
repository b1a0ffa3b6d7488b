/*
 * Contract for writing an evaluated attribute value for a key onto a node;
 * SKIPPED_ATTRIBUTE_PARSER is one shared instance that ignores every call.
 */
package com.lorrezo.android.mist.flex.node;

/**
 * 属性解析器，将属性值解析到目标节点上。
 */
public interface AttributeParser<T> {

    void parse(String key, Object attributeValue, T node);


    /**
     * 跳过属性解析的解析器，不做任何处理
     */
    AttributeParser SKIPPED_ATTRIBUTE_PARSER = new SkippedAttributeParser();

    class SkippedAttributeParser implements AttributeParser<DisplayNode> {

        @Override
        public void parse(String key, Object attributeValue, DisplayNode node) {

        }
    }
}
