/*
 * Holds configuration attributes as a list of name/value entries, with expressions in string
 * values parsed ahead of time into ExpressionNode objects. The constructors flatten one map, or
 * each map in a list, through parse, which recurses into nested maps and hands string values to
 * parseValue. compute evaluates the entries against an ExpressionContext and pushes each result
 * under its name, so later entries can use earlier ones. It pops all those names before returning
 * the plain result map.
 */
package com.lorrezo.android.mist.core.bind.cfgattr;

import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.ExpressionParser;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.core.expression.regex.ExpressionRegex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;

/**
 * indicate config attribute set
 */
public class AttributeSet extends ArrayList<Map.Entry<String, Object>> {
    public AttributeSet() {}

    /**
     * Entries follow the iteration order of the HashMap that parse builds, not the order of the
     * source map.
     */
    public AttributeSet(Map map) {
        for (Map.Entry tmp : parse(map, null).entrySet())
            add(tmp);
    }

    /**
     * Non-map elements are skipped and maps are appended in list order, so the same name in two
     * maps gives two entries.
     */
    public AttributeSet(List attributes) {
        for (Object obj : attributes) {
            if (obj instanceof Map)
                appendMap((Map) obj);
        }
    }

    private void appendMap(Map map) {
        for (Map.Entry tmp : parse(map, null).entrySet())
            add(tmp);
    }

    /**
     * Keys must be Strings; the cast throws otherwise. Nested maps become new HashMaps
     * recursively, strings go through parseValue, and other values are kept as they are. Every
     * call here passes a null result.
     */
    private Map<String, Object> parse(Map map, Map result) {
        if (result == null)
            result = new HashMap<>();

        for (Object en : map.entrySet()) {
            Map.Entry tmp = (Map.Entry) en;
            if (tmp.getValue() instanceof java.util.Map) {
                result.put((String) tmp.getKey(), parse((Map) tmp.getValue(), null));
            } else if (tmp.getValue() instanceof String)
                result.put((String) tmp.getKey(), parseValue((String) tmp.getValue()));
            else
                result.put((String) tmp.getKey(), tmp.getValue());
        }
        return result;
    }

    /**
     * 计算expression各项值
     */
    public Map<String, Object> compute(final ExpressionContext context) {
        return compute(context, this);
    }

    /**
     * Each value is pushed as soon as it is computed, so a later expression in the same list sees
     * it. A nested map is computed recursively, pushing and popping its own keys, before the map
     * itself is pushed. When a name appears twice, the later value wins in the result.
     */
    private Map<String, Object> compute(final ExpressionContext context, final List<Map.Entry<String, Object>> entries) {
        Map<String, Object> result = new HashMap<>();

        for (Map.Entry<String, Object> entry : entries) {
            // A list with no ExpressionNode falls through to the last branch unchanged. Mixed
            // lists are joined: strings as they are, node results by Value.value, and a null Value
            // adds nothing.
            if (entry.getValue() instanceof List && hasExpressionNode((List) entry.getValue())) {
                StringBuilder sb = new StringBuilder();
                List tmp = (List) entry.getValue();
                for (Object o : tmp) {
                    if (o instanceof String) {
                        sb.append(o);
                    } else if (o instanceof ExpressionNode) {
                        Value value = ((ExpressionNode) o).compute(context);
                        sb.append(value != null ? value.value : "");
                    }
                }
                result.put(entry.getKey(), sb.toString());
                context.pushVariableWithKey(entry.getKey(), sb.toString());
            } else if (entry.getValue() instanceof Map) {
                final Map<String, Object> map = compute(context, new ArrayList<>(((Map) entry.getValue()).entrySet()));
                result.put(entry.getKey(), map);
                context.pushVariableWithKey(entry.getKey(), map);
            } else if (entry.getValue() instanceof ExpressionNode) {
                Value value = ((ExpressionNode) entry.getValue()).compute(context);
                Object computed = "";
                // A missing Value or value gives "". Primitive and boxed number, char and boolean
                // types keep their object; any other type becomes its String.valueOf text.
                if (value != null && value.value != null) {
                    if (value.type == int.class || value.type == long.class ||
                            value.type == short.class || value.type == byte.class ||
                            value.type == char.class || value.type == double.class ||
                            value.type == float.class || value.type == boolean.class) {
                        computed = value.value;
                    } else if (value.type == Integer.class || value.type == Long.class ||
                            value.type == Short.class || value.type == Byte.class ||
                            value.type == Character.class || value.type == Double.class ||
                            value.type == Float.class || value.type == Boolean.class) {
                        computed = value.value;
                    } else {
                        computed = String.valueOf(value.value);
                    }
                }

                result.put(entry.getKey(), computed);
                context.pushVariableWithKey(entry.getKey(), computed);
            } else {
                result.put(entry.getKey(), entry.getValue());
                context.pushVariableWithKey(entry.getKey(), entry.getValue());
            }
        }

        // One pop per entry matches one push per entry, duplicates included, so these names are
        // visible only during this call.
        for (Map.Entry<String, Object> entry : entries) {
            context.popVariableWithKey(entry.getKey());
        }

        return result;
    }

    private static boolean hasExpressionNode(List list) {
        for (Object o : list) {
            if (o instanceof ExpressionNode)
                return true;
        }
        return false;
    }

    /**
     * 返回字面量或者表达式. 注: 字面量返回原始字符串, 整体为表达式时返回表达式节点, 混合内容返回列表
     */
    private Object parseValue(String value) {
        // A match covering the whole string becomes a single node parsed from the match without
        // its first two and last characters. Otherwise the result is a list of literal text and
        // nodes in order, so text, a match, then text gives [text, node, text]. A string with no
        // match is returned unchanged.
        final Matcher matcher = ExpressionRegex.getInstance().regex.matcher(value);
        if (matcher.find()) {
            if (matcher.start() == 0 && matcher.end() == value.length()) {
                return ExpressionParser.parse(value.substring(2, value.length() - 1));
            }

            int index = 0;
            List result = new ArrayList();
            do {
                MatchResult match = matcher.toMatchResult();
                int start = match.start();
                int end = match.end();


                if (start > index) {
                    result.add(value.substring(index, start));
                }

                result.add(ExpressionParser.parse(value.substring(start + 2, end - 1)));
                index = end;
            } while (matcher.find());

            if (index < value.length()) {
                result.add(value.substring(index));
            }

            return result;
        } else {
            return value;
        }
    }

}
