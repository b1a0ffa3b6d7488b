/*
 * Serialises an ExpressionNode tree into the compact byte format that ExpressionDecoder reads.
 * pushExpressionNode walks the tree depth-first and writes a one-byte tag per node, followed by
 * its fields and children, into the bytes list. String literals are interned into stringTable and
 * referenced by index. output then builds a separate header holding that table and places it ahead
 * of the node bytes, so pushExpressionNode must finish before output is called. encode wraps the
 * result in Base64.
 */
package com.lorrezo.android.mist.core.expression;

import android.util.Base64;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ExpressionEncoder {
    private static final boolean debugEnabled = false;
    /**
     * Maps each binary operator to its tag byte. The decoder maps tags 70 to 83 back to the same
     * operator strings.
     */
    private static final HashMap<String, Integer> operatorCodes = new HashMap<String, Integer>() {
        {
            put("+", Integer.valueOf(70));
            put("-", Integer.valueOf(71));
            put("*", Integer.valueOf(72));
            put("/", Integer.valueOf(73));
            put("%", Integer.valueOf(74));
            put("==", Integer.valueOf(75));
            put("!=", Integer.valueOf(76));
            put(">", Integer.valueOf(77));
            put(">=", Integer.valueOf(78));
            put("<", Integer.valueOf(79));
            put("<=", Integer.valueOf(80));
            put("&&", Integer.valueOf(81));
            put("||", Integer.valueOf(82));
            put("[", Integer.valueOf(83));
        }
    };
    /**
     * When AndroidInstantRuntime.support reports a replacement for a method's id, that method
     * forwards its arguments to ipc$dispatch and returns that result instead of running its own
     * body.
     */
    private static transient IpChange $ipChange;
    /**
     * Scratch buffers for one-, four- and eight-byte values, reused by each pushNumber call.
     */
    private ByteBuffer byteBuffer = ByteBuffer.allocate(1);
    /**
     * Encoded node bytes in write order. LinkedList allows the removeLast used when a string
     * switches to the long form.
     */
    private LinkedList<Byte> bytes = new LinkedList<>();
    private ByteBuffer doubleBuffer = ByteBuffer.allocate(8);
    private ByteBuffer intBuffer = ByteBuffer.allocate(4);
    /**
     * Maps each interned string to its position in stringTable, so repeated literals share one
     * entry.
     */
    private HashMap<String, Integer> stringIndexes = new HashMap<>();
    private ArrayList<String> stringTable = new ArrayList<>();

    public static byte[] encodeBytes(ExpressionNode expressionNode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-124087507")) {
            return (byte[]) ipChange.ipc$dispatch("-124087507", new Object[]{expressionNode});
        }
        // A fresh encoder per call starts with an empty table and an empty byte list.
        return new ExpressionEncoder().pushExpressionNode(expressionNode).output();
    }

    public static String encode(ExpressionNode expressionNode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "424186529")) {
            return (String) ipChange.ipc$dispatch("424186529", new Object[]{expressionNode});
        }
        // NO_WRAP leaves the result without line breaks. decode uses the same flag.
        return Base64.encodeToString(encodeBytes(expressionNode), Base64.NO_WRAP);
    }

    // Returns the index of the string in the constant table, adding it if new.
    private int internString(String literal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-25637971")) {
            return ((Integer) ipChange.ipc$dispatch("-25637971", new Object[]{this, literal})).intValue();
        }
        // For example, interning "a", "b", "a" returns 0, 1, 0 and leaves the table as [a, b]. The
        // caller keeps the table under 255 entries.
        int literalIdentifier = 0;
        Integer existIdentifier = this.stringIndexes.get(literal);
        if (existIdentifier == null) {
            literalIdentifier = this.stringTable.size();
            this.stringTable.add(literal);
            this.stringIndexes.put(literal, Integer.valueOf(literalIdentifier));
        } else {
            literalIdentifier = existIdentifier.intValue();
        }
        return literalIdentifier;
    }

    /**
     * The result is the header (a count byte, then each table string with its own type byte)
     * followed by the node bytes, which is the order reset and readStringTable expect.
     */
    public byte[] output() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "614684305")) {
            return (byte[]) ipChange.ipc$dispatch("614684305", new Object[]{this});
        }
        ExpressionContext.getLogger().log(Log.DEBUG, "exp test >> strings constants size : " + this.stringTable.size(), null);
        // The string constant table is written in front of the encoded expression.
        ExpressionEncoder headEncoder = new ExpressionEncoder();
        // The count goes out as one unsigned byte, which is why pushExpressionNode stops adding
        // entries at 255.
        headEncoder.pushNumber(1, this.stringTable.size());
        Iterator<String> it = this.stringTable.iterator();
        while (it.hasNext()) {
            // pushValue with type 3 writes each entry with a type byte and switches to type 4 for
            // strings of 255 bytes or more, matching the per-entry type byte that readStringTable
            // reads.
            headEncoder.pushValue(3, it.next());
        }
        List<Byte> headBytes = headEncoder.bytes;
        byte[] byteArray = new byte[(headBytes.size() + this.bytes.size())];
        for (int i = 0; i < headBytes.size(); i++) {
            byteArray[i] = headBytes.get(i).byteValue();
        }
        for (int i = 0; i < this.bytes.size(); i++) {
            byteArray[headBytes.size() + i] = this.bytes.get(i).byteValue();
        }
        return byteArray;
    }

    /**
     * Clears the bytes and the string table so the encoder can encode another tree. output builds
     * its header from stringTable, so without this, old strings would carry into the next result.
     */
    public ExpressionEncoder reset() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1795610344")) {
            return (ExpressionEncoder) ipChange.ipc$dispatch("1795610344", new Object[]{this});
        }
        this.bytes.clear();
        this.stringTable.clear();
        this.stringIndexes.clear();
        return this;
    }

    /**
     * Appends number in a width chosen by numberType: 0 is a signed byte, 1 the low eight bits, 2
     * four big-endian bytes, 3 an eight-byte double. For example, 255 with type 1 becomes byte
     * 0xFF, which readInt(1) in the decoder reads back as 255. Any other type appends nothing.
     */
    ExpressionEncoder pushNumber(int numberType, Number number) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1747263003")) {
            return (ExpressionEncoder) ipChange.ipc$dispatch("-1747263003", new Object[]{this, Integer.valueOf(numberType), number});
        }
        byte[] array = null;
        switch (numberType) {
            case 0:
                ((Buffer) this.byteBuffer).clear();
                this.byteBuffer.put(number.byteValue());
                ((Buffer) this.byteBuffer).flip();
                // array returns the whole one-byte backing array, which holds just the value that
                // was put.
                array = this.byteBuffer.array();
                break;
            case 1:
                ((Buffer) this.byteBuffer).clear();
                this.byteBuffer.put((byte) number.intValue());
                ((Buffer) this.byteBuffer).flip();
                array = this.byteBuffer.array();
                break;
            case 2:
                ((Buffer) this.intBuffer).clear();
                // The int view shares the backing array, so writing through it fills the four
                // bytes that array then returns, in big-endian order.
                this.intBuffer.asIntBuffer().put((int) number.longValue());
                array = this.intBuffer.array();
                break;
            case 3:
                ((Buffer) this.doubleBuffer).clear();
                // The same shared-view approach fills the eight bytes of the double.
                this.doubleBuffer.asDoubleBuffer().put(number.doubleValue());
                array = this.doubleBuffer.array();
                break;
        }
        if (array != null) {
            for (byte b : array) {
                this.bytes.add(Byte.valueOf(b));
            }
        }
        return this;
    }

    /**
     * Writes the type byte before the payload. pushValueWithOutType writes the payload alone, for
     * fields the decoder reads at a fixed type.
     */
    ExpressionEncoder pushValue(int type, Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-959813613")) {
            return (ExpressionEncoder) ipChange.ipc$dispatch("-959813613", new Object[]{this, Integer.valueOf(type), value});
        }
        return pushValue(type, value, true);
    }

    ExpressionEncoder pushValueWithOutType(int type, Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1535429193")) {
            return (ExpressionEncoder) ipChange.ipc$dispatch("-1535429193", new Object[]{this, Integer.valueOf(type), value});
        }
        return pushValue(type, value, false);
    }

    /**
     * Types 1 and 2 write a signed byte or a double, 5 a 0/1 byte, and 100 a table index as one
     * unsigned byte, while 3 writes a length-prefixed string. Other types, such as 6, write only
     * the type byte and ignore value.
     */
    ExpressionEncoder pushValue(int type, Object value, boolean showType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2044003819")) {
            return (ExpressionEncoder) ipChange.ipc$dispatch("-2044003819", new Object[]{this, Integer.valueOf(type), value, Boolean.valueOf(showType)});
        }
        if (showType) {
            pushNumber(1, Integer.valueOf(type));
        }
        switch (type) {
            case 1:
                pushNumber(0, (Number) value);
                break;
            case 2:
                pushNumber(3, (Number) value);
                break;
            case 3:
                byte[] stringBytes = value.toString().getBytes(Constants.CHARSET);
                // A 254-byte string keeps the one-byte length. At 255 bytes and up the string
                // takes the long form, because 255 is not below the limit.
                if (stringBytes.length < 255) {
                    pushNumber(1, Integer.valueOf(stringBytes.length));
                } else {
                    // long strings switch to type 4 with a four byte length
                    if (showType) {
                        // Removing the last byte works because type byte 3 was the last thing
                        // pushed. It is replaced with 4 so the decoder reads a four-byte length.
                        // For example, a 300-byte string becomes 4, 00 00 01 2C, then its bytes.
                        this.bytes.removeLast();
                        pushNumber(1, 4);
                    }
                    pushNumber(2, Integer.valueOf(stringBytes.length));
                }
                for (byte b : stringBytes) {
                    this.bytes.add(Byte.valueOf(b));
                }
                break;
            case 5:
                // Only Boolean.TRUE encodes as 1, and the decoder treats only 1 as true.
                pushNumber(0, Integer.valueOf(Boolean.TRUE.equals(value) ? 1 : 0));
                break;
            case 100:
                pushNumber(1, (Number) value);
                break;
        }
        return this;
    }

    /**
     * Writes one node's tag and then its fields and children depth-first, in the exact order
     * readExpression consumes them. A null node is written as tag 0.
     */
    ExpressionEncoder pushExpressionNode(ExpressionNode expressionNode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-716015077")) {
            return (ExpressionEncoder) ipChange.ipc$dispatch("-716015077", new Object[]{this, expressionNode});
        }
        if (expressionNode == null) {
            pushNumber(1, 0);
            return this;
        }
        if (expressionNode instanceof LiteralNode) {
            Value nodeValue = ((LiteralNode) expressionNode).value;
            if (!(nodeValue == null || nodeValue.value == null)) {
                Object value = nodeValue.value;
                Class<?> valueClass = value.getClass();
                if (value instanceof Number) {
                    // Every number becomes a double literal, so an Integer 3 decodes as Double
                    // 3.0.
                    pushValue(2, Double.valueOf(((Number) value).doubleValue()));
                } else if (valueClass == Boolean.TYPE || (value instanceof Boolean)) {
                    pushValue(5, Boolean.valueOf(Boolean.TRUE.equals(value)));
                } else {
                    // Any other value is stored in the table via String.valueOf, so it decodes as
                    // a string literal. The table's count and indexes are one byte each, so once
                    // it holds 255 strings a new one is written in place as a type 3 or 4 string.
                    String literal = String.valueOf(value);
                    if (this.stringTable.size() < 255 || this.stringIndexes.containsKey(literal)) {
                        pushValue(100, Integer.valueOf(internString(literal)));
                    } else {
                        pushValue(3, literal);
                    }
                }
            } else {
                // A literal with a null Value, or with null content, becomes tag 6 and decodes as
                // Value.NULL.
                pushValue(6, Constants.NULL_VALUE);
            }
        } else if (expressionNode instanceof ArrayExpressionNode) {
            pushNumber(1, 7);
            List<ExpressionNode> nodes = ((ArrayExpressionNode) expressionNode).getExpressionList();
            if (nodes == null) {
                // A null list is written as a count of zero, so it decodes as an empty array.
                pushNumber(2, 0);
            } else {
                pushNumber(2, nodes.size());
                for (ExpressionNode node : nodes) {
                    pushExpressionNode(node);
                }
            }
        } else if (expressionNode instanceof ObjectExpressionNode) {
            pushNumber(1, 8);
            Map<ExpressionNode, ExpressionNode> expressionNodeMap = ((ObjectExpressionNode) expressionNode).keyValueList.map;
            if (expressionNodeMap == null) {
                pushNumber(2, 0);
            } else {
                // Pairs are written in the map's iteration order, with each key before its value.
                pushNumber(2, expressionNodeMap.size());
                for (Map.Entry<ExpressionNode, ExpressionNode> entry : expressionNodeMap.entrySet()) {
                    pushExpressionNode(entry.getKey());
                    pushExpressionNode(entry.getValue());
                }
            }
        } else if (expressionNode instanceof IdentifierNode) {
            pushNumber(1, 9);
            // The name comes from toString and is written without a type byte, the way the
            // decoder's case 9 reads it.
            pushValueWithOutType(3, expressionNode.toString());
        } else if (expressionNode instanceof FunctionExpressionNode) {
            pushNumber(1, 10);
            FunctionExpressionNode functionExpressionNode = (FunctionExpressionNode) expressionNode;
            // parameterCount stays 0 for a field access or a missing parameter list, so the loop
            // below writes no parameters in those cases.
            int parameterCount = 0;
            if (functionExpressionNode.isField) {
                // 255 marks a field access without a parameter list
                pushNumber(1, 255);
            } else if (functionExpressionNode.parameters == null || functionExpressionNode.parameters.expressionList == null) {
                pushNumber(1, 0);
            } else {
                parameterCount = functionExpressionNode.parameters.expressionList.size();
                pushNumber(1, Integer.valueOf(parameterCount));
            }
            // Writes the name, then the target, then the parameters, the order the decoder's case
            // 10 reads.
            pushValue(3, functionExpressionNode.action.identifier, false);
            pushExpressionNode(functionExpressionNode.target);
            for (int i = 0; i < parameterCount; i++) {
                pushExpressionNode((ExpressionNode) functionExpressionNode.parameters.getExpressionList().get(i));
            }
        } else if (expressionNode instanceof ConditionalExpressionNode) {
            pushNumber(1, 11);
            ConditionalExpressionNode conditionalExpressionNode = (ConditionalExpressionNode) expressionNode;
            pushExpressionNode(conditionalExpressionNode.condition);
            pushExpressionNode(conditionalExpressionNode.positiveExpression);
            pushExpressionNode(conditionalExpressionNode.negativeExpression);
        } else if (expressionNode instanceof LambdaExpressionNode) {
            pushNumber(1, 12);
            LambdaExpressionNode lambdadNode = (LambdaExpressionNode) expressionNode;
            // A null parameter list counts as zero names. Each name is written with its type byte.
            int num = 0;
            if (lambdadNode.parameter != null) {
                num = lambdadNode.parameter.size();
            }
            pushNumber(1, Integer.valueOf(num));
            for (int i = 0; i < num; i++) {
                pushValue(3, lambdadNode.parameter.get(i));
            }
            pushExpressionNode(lambdadNode.expression);
        } else if (expressionNode instanceof UnaryExpressionNode) {
            UnaryExpressionNode unaryExpressionNode = (UnaryExpressionNode) expressionNode;
            String operator = unaryExpressionNode.operator;
            // Tags 51, 52 and 50 pair with the decoder's !, + and - unary cases.
            if ("!".equals(operator)) {
                pushNumber(1, Integer.valueOf(51));
                pushExpressionNode(unaryExpressionNode.operands);
            } else if ("+".equals(operator)) {
                pushNumber(1, Integer.valueOf(52));
                pushExpressionNode(unaryExpressionNode.operands);
            } else if ("-".equals(operator)) {
                pushNumber(1, Integer.valueOf(50));
                pushExpressionNode(unaryExpressionNode.operands);
            }
        } else if (expressionNode instanceof BinaryExpressionNode) {
            BinaryExpressionNode binaryExpressionNode = (BinaryExpressionNode) expressionNode;
            // The operand order is left then right, matching the order in which the decoder
            // evaluates its arguments.
            Integer operatorCode = operatorCodes.get(binaryExpressionNode.operator);
            if (operatorCode != null) {
                pushNumber(1, operatorCode);
                pushExpressionNode(binaryExpressionNode.operands1);
                pushExpressionNode(binaryExpressionNode.operands2);
            }
        } else if (expressionNode instanceof HybridExpressionStringNode) {
            pushNumber(1, 13);
            HybridExpressionStringNode hybridExpressionStringNode = (HybridExpressionStringNode) expressionNode;
            // The section count is written as one unsigned byte, and each section follows in
            // order.
            int hybridNodeListNum = hybridExpressionStringNode.sections.size();
            pushNumber(1, Integer.valueOf(hybridNodeListNum));
            for (int i = 0; i < hybridNodeListNum; i++) {
                Object section = hybridExpressionStringNode.sections.get(i);
                if (section instanceof String) {
                    // String sections are written as tagged strings, so the decoder can tell them
                    // apart from nested nodes by peeking for tag 3 or 4.
                    pushValue(3, section);
                } else if (!(section instanceof ExpressionNode)) {
                    // Sections that are neither strings nor nodes are written as empty strings, so
                    // the written count still matches the sections that follow.
                    pushValue(3, "");
                } else {
                    try {
                        pushExpressionNode((ExpressionNode) section);
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }
        return this;
    }
}
