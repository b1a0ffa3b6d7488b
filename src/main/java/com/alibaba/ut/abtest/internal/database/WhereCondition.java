/*
 * Holds a SQL where-clause fragment together with its bind arguments. A query builder can append
 * the text to its SQL and collect the arguments in matching order.
 */
package com.alibaba.ut.abtest.internal.database;

import java.util.Collections;
import java.util.List;

/**
 * SQL where表达式
 */
public class WhereCondition {

    private final String text;

    private final Object[] values;

    public WhereCondition(String text, Object... values) {
        this.text = text;
        this.values = values;
    }

    void appendTo(StringBuilder builder) {
        builder.append(text);
    }

    void appendValuesTo(List<Object> values) {
        if (this.values != null) {
            Collections.addAll(values, this.values);
        }
    }

    public String getText() {
        return text;
    }

    /**
     * Returns null, not an empty array, when there are no arguments. Otherwise each argument is
     * turned into its string form with toString.
     */
    public String[] getValues() {
        String[] array = null;
        if (values != null && values.length > 0) {
            array = new String[values.length];
            for (int i = 0; i < values.length; i++) {
                array[i] = values[i].toString();
            }
        }
        return array;
    }

}
