/*
 * Turns a decoded expression tree into nested TemplateObject and TemplateObjectArray values, and
 * turns those back into fastjson JSONObject and JSONArray values. decodeByte and decode(String)
 * first build an ExpressionNode tree with ExpressionDecoder, then hand it to
 * decode(ExpressionNode). That method walks the tree through parse, parseTemplateObject and
 * parseTemplateObjectArray, which call each other for nested objects and arrays. Literals become
 * plain Java values, while nodes that cannot be reduced stay in the result as ExpressionNode
 * instances. convertObject is a separate recursive pass from template containers to fastjson
 * containers.
 */
package com.lorrezo.android.mist.flex.template;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.ArrayExpressionNode;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionDecoder;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.ExpressionUtils;
import com.lorrezo.android.mist.core.expression.LiteralNode;
import com.lorrezo.android.mist.core.expression.ObjectExpressionNode;
import com.lorrezo.android.mist.core.expression.UnaryExpressionNode;
import com.lorrezo.android.mist.core.expression.Value;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class TemplateDecoder {
    private static transient IpChange $ipChange;

    /**
     * Recurses only through TemplateElement values, and any other value is copied as it is. An
     * element that is neither a TemplateObject nor a TemplateObjectArray falls through both
     * branches and yields null.
     */
    public static Object convertObject(TemplateElement element) {
        IpChange ipChange = $ipChange;
        Object result = null;
        // When the runtime reports support for this id, the whole call is passed to ipChange and
        // its result is returned in place of the body below; the same check opens every method in
        // these files.
        if (AndroidInstantRuntime.support(ipChange, "-1731687353")) {
            result = ipChange.ipc$dispatch("-1731687353", new Object[]{element});
        } else if (element instanceof TemplateObject) {
            JSONObject json = new JSONObject();
            result = json;
            for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) element.entrySet()) {
                Object val = entry.getValue();
                String key = entry.getKey();
                if (val instanceof TemplateElement) {
                    json.put(key, convertObject((TemplateElement) val));
                } else {
                    json.put(key, val);
                }
            }
        } else if (element instanceof TemplateObjectArray) {

            JSONArray array = new JSONArray();
            result = array;
            // The array is read through entrySet, which builds a HashSet copy of the list's
            // elements.
            for (Object val : element.entrySet()) {
                if (val instanceof TemplateElement) {
                    array.add(convertObject((TemplateElement) val));
                } else {
                    array.add(val);
                }
            }
        }
        return result;
    }

    public static TemplateObject decodeByte(byte[] buf) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1241063465")) {
            return (TemplateObject)ipChange.ipc$dispatch("-1241063465", new Object[]{buf});
        }
        // Decoding the bytes is left entirely to ExpressionDecoder, and this class only reshapes
        // the resulting tree.
        ExpressionNode node = ExpressionDecoder.decodeByte(buf);
        return new TemplateDecoder().decode(node);
    }

    public static TemplateObject decode(String compressedExpression) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1009088396")) {
            return (TemplateObject)ipChange.ipc$dispatch("1009088396", new Object[]{compressedExpression});
        }
        ExpressionNode node = ExpressionDecoder.decode(compressedExpression);
        return new TemplateDecoder().decode(node);
    }

    /**
     * The root must be an ObjectExpressionNode, because of the unchecked cast; any other root node
     * type throws ClassCastException.
     */
    public TemplateObject decode(ExpressionNode node) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-637012338")) {
            return (TemplateObject)ipChange.ipc$dispatch("-637012338", new Object[]{this, node});
        }
        return parseTemplateObject((ObjectExpressionNode) node);
    }

    /**
     * Maps a single node to its template value. Object and array nodes recurse, literals unwrap to
     * their raw value, and '-' or '!' applied directly to a literal is folded into a value. Every
     * other node is returned unchanged, so the caller stores it as a live expression.
     */
    Object parse(ExpressionNode node) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-395288142")) {
            return ipChange.ipc$dispatch("-395288142", new Object[]{this, node});
        }
        if (node instanceof ObjectExpressionNode) {
            return parseTemplateObject((ObjectExpressionNode) node);
        }
        if (node instanceof ArrayExpressionNode) {
            return parseTemplateObjectArray((ArrayExpressionNode) node);
        }
        if (node instanceof LiteralNode) {
            Value val = ((LiteralNode) node).value;
            // A literal with no Value object decodes to null.
            return val != null ? val.value : null;
        }
        if (node instanceof UnaryExpressionNode) {
            UnaryExpressionNode unaryNode = (UnaryExpressionNode) node;
            if (unaryNode.getOperands() instanceof LiteralNode) {
                LiteralNode literalNode = (LiteralNode) unaryNode.getOperands();
                String operator = unaryNode.getOperator();
                if ("-".equals(operator)) {
                    if (literalNode.value != null && literalNode.value.value instanceof Number) {
                        // This returns a raw number; a literal 3 becomes -3.0, since every Number
                        // is widened to double.
                        return -((Number) literalNode.value.value).doubleValue();
                    }
                    // A '-' on a non-numeric or null literal is logged at level 3 and decodes to
                    // the Integer 0, not to a double.
                    ExpressionContext.getLogger().log(3, "unary operator '-' only supports on number type", null);
                    return 0;
                } else if ("!".equals(operator)) {
                    // '!' accepts any literal and negates its truthiness as judged by
                    // ExpressionUtils.booleanValue, so the result is always a Boolean.
                    return !ExpressionUtils.booleanValue(literalNode.value);
                }

            }
        }

        // This also covers a unary node whose operand is not a literal, or whose operator is
        // neither '-' nor '!'.
        return node;
    }

    TemplateObject parseTemplateObject(ObjectExpressionNode node) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1135655041")) {
            return (TemplateObject)ipChange.ipc$dispatch("-1135655041", new Object[]{this, node});
        }
        Set<Map.Entry<ExpressionNode, ExpressionNode>> set = node.entrySet();
        TemplateObject object = new TemplateObject();
        for (Map.Entry<ExpressionNode, ExpressionNode> entry : set) {
            Object key = parse(entry.getKey());
            // Entries whose key decodes to null are dropped without their value ever being parsed.
            if (key == null) {
                continue;
            }
            Object val = parse(entry.getValue());
            // Keys of any decoded type are stored by their toString, so a numeric key 1.0 becomes
            // the string "1.0".
            object.put(key.toString(), val);
        }
        return object;
    }

    TemplateObjectArray parseTemplateObjectArray(ArrayExpressionNode node) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1892340031")) {
            return (TemplateObjectArray)ipChange.ipc$dispatch("1892340031", new Object[]{this, node});
        }
        List<ExpressionNode> list = node.getExpressionList();
        TemplateObjectArray array = new TemplateObjectArray();
        for (ExpressionNode n : list) {
            // Elements are added through TemplateObjectArray.add, so an ExpressionNode element
            // sets the array's containsExpressions flag.
            array.add(parse(n));
        }
        return array;

    }
}
