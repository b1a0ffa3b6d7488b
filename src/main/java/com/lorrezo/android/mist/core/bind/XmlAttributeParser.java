/*
 * Turns a compact attribute-binding string into a map from attribute names to values, resolving
 * references against a data source. parseContent cuts the text into top-level segments and keeps
 * each brace group whole; parseAttributes then turns each segment into name/value pairs or a
 * nested map. resolveValue chooses the handling by the value's prefix: '^' means concatenation or
 * an operator expression, "$!" means negation, a '$' value containing '?' is a ternary, a plain
 * '$' is a lookup, and anything else stays literal. Operator expressions are rebuilt with each
 * $-path replaced by its looked-up value and then passed to Expression.evaluate. Results collect
 * in bindAttributeMap, which the getters read after parseContent has run.
 */
package com.lorrezo.android.mist.core.bind;

import android.text.TextUtils;

import com.lorrezo.android.mist.core.internal.Expression;

import java.util.ArrayList;
import java.util.HashMap;

public class XmlAttributeParser {
    /**
     * Every $-path is looked up in this object through Expression.getValue; resolveTernary returns
     * null when it is null.
     */
    private Object dataSource = null;
    /**
     * Shared output of every parseContent call. Nothing here clears it, so a name parsed again
     * overwrites its earlier value.
     */
    private HashMap<String, Object> bindAttributeMap = new HashMap<String, Object>();


    public XmlAttributeParser(Object dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * xml 属性绑定内容解析后数据输出map
     */
    public HashMap<String, Object> getBindAttributeMap() {
        return bindAttributeMap;
    }

    /**
     * 属性绑定map是否为空
     */
    public boolean isEmpty() {
        return bindAttributeMap.isEmpty();
    }

    /**
     * 解析侦听xml属性配置
     *
     * @param content 内容 示例(自定义属性名="表达式"，自定义属性名="表达式") 或 (自定义属性名={表达式，子自定义属性名="表达式"})
     */
    public void parseContent(final String content) {
        final ArrayList<String> attribute = new ArrayList<String>();
        //根据{，前最近一个,位置做分割
        int index = 0, start = 1;
        // Each '{' first splits off the plain pairs that come before the last comma in front of
        // it, then takes the whole group up to its matching '}'. Example "(a=$x,b={c=$y})": the
        // brace at 8 and the comma at 5 give "a=$x", the closing brace at 13 gives "b={c=$y}", and
        // start moves to 15, which skips the comma expected after a group.
        while ((index = content.indexOf('{', index + 1)) > 0) {
            int tmp = content.lastIndexOf(',', index);
            if (tmp > start) {
                attribute.add(content.substring(start, tmp));
                start = tmp + 1;
            }
            // When the brace has no match, start does not move, so that text ends up in a later
            // segment.
            tmp = findClosingBrace(content, index);
            if (tmp > 0) {
                attribute.add(content.substring(start, tmp + 1));
                start = tmp + 2;
                index = tmp;
            }
        }

        // The text after the last group becomes a segment, minus the trailing closing character.
        if (start < (index = content.length() - 1))
            attribute.add(content.substring(start, index));
        for (String attr : attribute)
            parseAttributes(attr, bindAttributeMap);
    }

    /**
     * Counts nesting depth from the brace at open and returns the index of the '}' that brings
     * depth back to zero, or -1 when the braces are unbalanced; "{a{b}}" from 0 returns 5.
     */
    private static int findClosingBrace(String content, int open) {
        int depth = 0;
        for (int i = open; i < content.length(); i++) {
            char c = content.charAt(i);
            if (c == '{')
                depth++;
            else if (c == '}' && --depth == 0)
                return i;
        }
        return -1;
    }

    /**
     * 解析自定义xml属性绑定表达式
     */
    private void parseAttributes(String content, HashMap<String, Object> map) {

        // A '{' directly after '=' marks a nested group. The name before '=' maps to a HashMap
        // built recursively from the text between the outer braces, and the segment is assumed to
        // end with '}'.
        int index = content.indexOf('{');
        if (index > 0 && content.charAt(index - 1) == '=') {
            HashMap<String, Object> tmp = new HashMap<String, Object>();
            parseAttributes(content.substring(index + 1, content.length() - 1), tmp);
            map.put(content.substring(0, index - 1).trim(), tmp);
            return;
        }

        // Plain segments are split on every comma. Pieces with no '=' after their first character,
        // or with a blank value, are dropped.
        String[] valueArray = content.split(",");
        for (String t : valueArray) {
            index = t.indexOf('=');
            if (index > 0) {
                String value = t.substring(index + 1).trim();
                if (TextUtils.isEmpty(value) == false)
                    map.put(t.substring(0, index).trim(), resolveValue(value));
            }
        }
    }

    /**
     * 解析去掉首字符^之后的引用内容
     * ${resource}/path
     * $!{resource}
     * ${ca ? 'this' : resource.path}
     * $!{ca ? 'this' : $resources.path}
     */
    private Object resolveReference(String content) {

        // The leading '^' is dropped, and text that does not start with '$' comes back literally.
        String key = content.substring(1);

        int index = -1;
        if (key.startsWith("$")) {
            // "$!" negates, by isFalse, the rest of the text evaluated as an operator expression.
            if (key.length() > 2 && key.charAt(1) == '!')
                return isFalse(evaluateExpression(key.substring(2)));

            // Unlike in resolveValue, a ternary condition here is evaluated as an operator
            // expression (isReference is true).
            if (key.length() > 3)
                index = key.indexOf('?');

            if (index > 0)
                return resolveTernary(key, index, dataSource, true);

            return evaluateExpression(key);
        }
        return key;
    }

    /**
     * 解析^开头的内容，包含单引号时按+拼接字符串，否则按引用解析
     */
    private Object resolveString(String content) {
        // A single quote anywhere switches to concatenation. The text after '^' is split on '+';
        // quoted parts lose their first and last characters, "$path" parts are looked up without
        // the '$' (null adds nothing), and other parts are appended as they are. "^'Hi '+$n" with
        // n resolving to 42 gives "Hi 42".
        if (content.contains("'")) {
            String[] parts = content.substring(1).split("\\+");
            StringBuilder sb = new StringBuilder();
            for (String p : parts) {
                p = p.trim();
                if (p.startsWith("$")) {
                    Object value = Expression.getValue(dataSource, p.substring(1));
                    sb.append(value != null ? String.valueOf(value) : "");
                } else if (p.startsWith("'")) {
                    sb.append(p.substring(1, p.length() - 1));
                } else {
                    sb.append(p);
                }
            }
            return sb.toString();
        }
        //resolve: ${}, ${}/path, sex=="M" ? ${managerTitle} : ${resource.title}
        return resolveReference(content);
    }

    /**
     * 解析xml属性值，返回解析结果
     */
    private Object resolveValue(String content) {

        // The caller passes only trimmed, non-empty values, so there is always a first character.
        if (content.charAt(0) == '^')//^ 开头按表达式解析
            return resolveString(content);

        int index = -1;
        if (content.startsWith("$")) {
            // "$!" negates, by isFalse, the looked-up value; the path passed on leaves out "$!".
            if (content.length() > 2 && content.charAt(1) == '!')//$! 取反: $!{resources.source}
                return isFalse(Expression.getValue(dataSource, content.substring(2)));

            // A '?' makes a ternary whose condition is a plain lookup; the length check rules out
            // strings as short as "$a?".
            if (content.length() > 3 && (index = content.indexOf('?')) > 0)
                return resolveTernary(content, index, dataSource, false);

            //返回dataSource key结果，注意:以下不支持不等号表达式
            // ${data.path}/images
            // $resources.desc
            // $username
            return Expression.getValue(dataSource, content);
        }

        return content;
    }

    /**
     * 返回表达式结果,规则参照Expression.evaluate
     */
    private Object evaluateExpression(String content) {

        // findOperator gives each offset relative to the text after the previous operator, so tmp
        // is cut the same way. Each operand uses the boolean flag of the operator after it, and
        // the last operand uses the flag of the final operator. "$a+2" with a=3 becomes "3+2" for
        // Expression.evaluate.
        OperatorBlock[] blocks = findOperator(content);
        if (blocks != null && blocks.length > 0) {
            StringBuilder sb = new StringBuilder();
            String tmp = content;
            int index = 0;
            for (OperatorBlock op : blocks) {
                index = op.operatorIndex;
                appendOperand(tmp.substring(0, index), sb, op.isBooleanOperator);
                sb.append(op.operator);
                tmp = tmp.substring(index + op.operator.length());
            }

            appendOperand(tmp, sb, blocks[blocks.length - 1].isBooleanOperator);
            return Expression.evaluate(sb.toString());
        }

        //return dataSource key value
        return Expression.getValue(dataSource, content);
    }

    /**
     * Text before the first '$' is copied unchanged. The path runs up to the first ')', which is
     * re-appended along with the rest, so "$a)" with a=5 becomes "5)". Next to a boolean operator
     * the value becomes "1" or "0" by isFalse; otherwise null or "null" becomes 0.
     */
    private void appendOperand(String content, StringBuilder sb, boolean isBooleanExpression) {
        int index = content.indexOf('$');
        if (index < 0) {
            sb.append(content);
        } else {
            String dataPath;
            sb.append(content.substring(0, index));
            dataPath = content.substring(index);
            int leftB = dataPath.indexOf(')');
            if (leftB < 0) {
                Object value = Expression.getValue(dataSource, dataPath);
                if (isBooleanExpression)
                    sb.append(isFalse(value) ? "0" : "1");
                else
                    sb.append(value == null || "null".equals(value) ? 0 : value);
            } else {
                Object value = Expression.getValue(dataSource, dataPath.substring(0, leftB));
                if (isBooleanExpression)
                    sb.append(isFalse(value) ? "0" : "1");
                else
                    sb.append(value == null || "null".equals(value) ? 0 : value);
                sb.append(dataPath.substring(leftB));
            }
        }

    }

    /**
     * Only null, Boolean false, Integer 0 and values whose text is empty or "0.0" count as false,
     * so a Long 0 or the string "0" count as true.
     */
    private Boolean isFalse(Object value) {
        if (value == null)
            return true;
        if (value instanceof Boolean)
            return !((Boolean) value).booleanValue();
        if (value instanceof Integer)
            return ((Integer) value).intValue() == 0;

        String stringValue = value.toString();
        return TextUtils.isEmpty(stringValue) || "0.0".equals(stringValue);
    }

    /**
     * The text after '?' is split on ':', with the true branch first. The chosen branch is
     * trimmed; a branch starting with '^' is evaluated as an expression, one containing '$' is
     * looked up whole, and anything else is literal. "$vip ? gold : silver" with vip false yields
     * "silver". An empty branch is returned untrimmed.
     */
    private Object resolveTernary(String content, final int index, final Object dataSource, boolean isReference) {
        if (dataSource == null || TextUtils.isEmpty(content))
            return null;
        Object display = isReference ? evaluateExpression(content.substring(0, index)) : Expression.getValue(dataSource, content.substring(0, index));
        String[] values = content.substring(index + 1).split(":");
        String answer = null;
        if (isFalse(display))
            answer = values[1];
        else
            answer = values[0];

        if (TextUtils.isEmpty(answer))
            return answer;

        answer = answer.trim();
        if (answer.length() > 1 && answer.charAt(0) == '^')
            return evaluateExpression(answer.substring(1));

        if (answer.contains("$"))
            return Expression.getValue(dataSource, answer);

        return answer;
    }

    /**
     * 解析表达式运算符号，顺序排布
     */
    public static OperatorBlock[] findOperator(String content) {
        // Repeatedly finds the first operator in the remaining text and cuts the text after it;
        // returns null, not an empty array, when there are none.
        OperatorBlock op0 = findOperatorBlock(content, -1);
        if (op0 != null) {
            ArrayList<OperatorBlock> list = new ArrayList<OperatorBlock>();
            for (OperatorBlock op = op0; op != null; op = findOperatorBlock(content, -1)) {
                list.add(op);
                content = content.substring(op.operatorIndex + op.operator.length());
            }
            return list.toArray(new OperatorBlock[list.size()]);
        }

        return null;
    }

    /**
     * 表达式运算符格式化
     */
    static class OperatorBlock {
        String operator = null;
        /**
         * Offset within the text left after the previous operator, not within the whole
         * expression.
         */
        int operatorIndex = -1;
        /**
         * When true, the operands around this operator are reduced to 0 or 1.
         */
        boolean isBooleanOperator = false;

        OperatorBlock(String operator, int index, boolean isBooleanOperator) {
            this.operator = operator;
            this.operatorIndex = index;
            this.isBooleanOperator = isBooleanOperator;
        }
    }

    /**
     * index < 0 时查找第一个运算符；否则按index处字符与下一个字符确定单字符或双字符运算符
     */
    private static OperatorBlock findOperatorBlock(String content, int index) {

        // With a negative index, the text is scanned for the first operator character. '-', '*',
        // '/', '%' and '+' are single, non-boolean operators; comparison and logical characters
        // are resolved together with the next character. With index at or above zero, "&&" and
        // "||" are boolean, and a second character of '!', '<', '=' or '>' gives a two-character
        // operator such as ">=" or "!=". Otherwise the operator is one character, and boolean only
        // when it is '!'. "$a>=3" gives ">=" at 2.
        int length = content.length();
        char op;
        if (index < 0) {
            index = 0;
            do {
                op = content.charAt(index);
                switch (op) {
                    case '<':
                    case '=':
                    case '>':
                        return findOperatorBlock(content, index);
                    case '-':
                    case '*':
                    case '/':
                    case '%':
                    case '+':
                        return new OperatorBlock(String.valueOf(op), index, false);
                    case '|':
                    case '&':
                    case '!':
                        return findOperatorBlock(content, index);
                    default:
                        if (++index >= length)
                            return null;
                        break;
                }
            } while (true);
        } else {
            op = content.charAt(index);
            boolean isNot = op == '!';

            char op1 = content.charAt(index + 1);
            switch (op1) {
                case '|':
                case '&':
                    return new OperatorBlock(op + "" + op1, index, true);
                case '!':
                case '<':
                case '=':
                case '>':
                    return new OperatorBlock(op + "" + op1, index, false);
                default:
                    return new OperatorBlock(String.valueOf(op), index, isNot);
            }
        }
    }

}
