/*
 * Converts fastjson JSON trees into TemplateObject and TemplateObjectArray trees, and turns string
 * leaves into expression nodes along the way. parse checks the root and delegates to
 * parseTemplateElement. That method recurses through arrays and objects, so each container's add
 * or put sets containsExpressions as expression nodes arrive. Each string goes through
 * parseExpression, which returns the string unchanged, one parsed expression, or a
 * HybridExpressionStringNode that mixes text and expressions. The static PRE_CHECK flag and the
 * per-instance noRegexExp flag control how much of that scanning happens.
 */
package com.lorrezo.android.mist.flex.template;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.ExpressionParser;
import com.lorrezo.android.mist.core.expression.HybridExpressionStringNode;
import com.lorrezo.android.mist.core.expression.regex.ExpressionRegex;

import java.util.Map;
import java.util.Set;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;

public class TemplateParser {
    private static transient IpChange $ipChange;

    /**
     * Shared by all parsers. When true, any string with no '$' is returned before the regex runs.
     */
    public static boolean PRE_CHECK;
    private static final boolean legacyMode = false;

    public static long staticCost = 0;

    public void setNoRegexExp(boolean noRegexExp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1108088055")) {
            ipChange.ipc$dispatch("-1108088055", new Object[]{this, noRegexExp});
            return;
        }
        this.noRegexExp = noRegexExp;
    }

    /**
     * When true, only strings with the "$:" prefix are parsed, and all other strings stay plain.
     */
    private boolean noRegexExp = false;

    public TemplateObject parse(JSONObject jsonObject, TemplateElement parent, boolean isSection) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1858167800")) {
            return (TemplateObject)ipChange.ipc$dispatch("1858167800", new Object[]{this, jsonObject, parent, isSection});
        }
        return parse(jsonObject, parent, isSection, true);
    }

    /**
     * When s is false, strings are kept as raw text and no expression parsing happens anywhere in
     * the tree.
     */
    public TemplateObject parse(JSONObject jsonObject, TemplateElement parent, boolean isSection, boolean s) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-196076382")) {
            return (TemplateObject)ipChange.ipc$dispatch("-196076382", new Object[]{this, jsonObject, parent, isSection, s});
        }
        // A null or empty root yields null rather than an empty TemplateObject.
        if (jsonObject == null || (jsonObject.isEmpty())) {
            return null;
        }
        return (TemplateObject) parseTemplateElement(jsonObject, s);
    }

    public Object parseTemplateElement(Object json) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-572851521")) {
            return ipChange.ipc$dispatch("-572851521", new Object[]{this, json});
        }
        return parseTemplateElement(json, true);
    }

    public Object parseTemplateElement(Object json, boolean s) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-208112399")) {
            return ipChange.ipc$dispatch("-208112399", new Object[]{this, json, s});
        }
        if (json instanceof String) {
            return s ? parseExpression((String) json, noRegexExp) : json;
        }
        if (json instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) json;
            TemplateObjectArray array = new TemplateObjectArray();
            for (Object o : jsonArray) {
                array.add(parseTemplateElement(o, s));
            }
            return array;
        }
        if (json instanceof JSONObject) {
            Set<Map.Entry<String, Object>> set = ((JSONObject) json).entrySet();
            TemplateObject object = new TemplateObject();
            for (Map.Entry<String, Object> entry : set) {
                object.put(entry.getKey(), parseTemplateElement(entry.getValue(), s));
            }
            return object;
        }
        // Numbers, booleans, null and any other types pass through unchanged.
        return json;
    }


    public static Object parseExpression(String statement) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1424832079")) {
            return ipChange.ipc$dispatch("1424832079", new Object[]{statement});
        }
        return parseExpression(statement, false);
    }


    public static Object parseExpression(String statement, boolean noRegexExp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1590537057")) {
            return ipChange.ipc$dispatch("1590537057", new Object[]{statement, noRegexExp});
        }
        // A "$:" prefix makes the rest of the string one expression with no regex scan. The string
        // "$:" on its own has length 2 and falls through to the checks below.
        if (statement.startsWith("$:") && statement.length() > 2) {
            return ExpressionParser.parse(statement.substring(2));
        }
        if (noRegexExp) {//直接当字符串处理
            return statement;
        }
        if (PRE_CHECK && !statement.contains("$")) {
            return statement;
        }
        Matcher m = ExpressionRegex.getInstance().regex.matcher(statement);
        if (m.find()) {
            // The match covers the whole string, so the result is a single expression node. Its
            // first two characters and its last character are stripped, so for a 10-character
            // string the characters at index 2 through 8 are parsed.
            if (m.start() == 0 && m.end() == statement.length()) {
                String expressionSection = statement.substring(2, statement.length() - 1);
                return ExpressionParser.parse(expressionSection);
            }
            // Otherwise the text is split into alternating sections. Text before each match
            // becomes a string section, and each match, minus its first two characters and its
            // last character, becomes a parsed expression.
            HybridExpressionStringNode hybridNode = new HybridExpressionStringNode();

            int start = 0;
            int end = 0;
            // end of the previous match; plain text between matches starts here
            int last = 0;
            do {
                MatchResult r = m.toMatchResult();
                start = r.start();
                end = r.end();
                // Two matches that touch leave no gap between them, so no empty string section is
                // appended.
                if (start > last) {
                    hybridNode.appendStringSection(statement.substring(last, start));
                }

                String expressionSection = statement.substring(start + 2, end - 1);

                hybridNode.appendExpresionNode(ExpressionParser.parse(expressionSection));
                last = end;
            } while (m.find());
            // Any text after the final match is appended as a closing string section. For example,
            // with a 20-character statement and one match at 3 to 9, the sections are text 0 to 3,
            // the expression, and then text 9 to 20.
            if (end < statement.length()) {
                hybridNode.appendStringSection(statement.substring(end));
            }
            return hybridNode;
        }

        // Reached only when the regex finds no match, so the string stays plain text.
        return statement;
    }

}
