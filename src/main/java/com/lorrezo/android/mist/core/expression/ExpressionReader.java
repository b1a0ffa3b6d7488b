/*
 * Decodes a compiled expression tree from a template byte buffer by reading a one-byte tag and
 * then the operands that tag implies, recursing for each child expression. Strings are not stored
 * inline: a 16-bit index is read and looked up in the shared value list, so the list must belong
 * to the same buffer. The static entry point builds a fresh reader for each call. Any exception
 * during decoding is logged and turned into a null result, so a truncated or malformed buffer
 * yields null rather than a partial tree.
 */
package com.lorrezo.android.mist.core.expression;

import android.util.Log;

import com.lorrezo.android.mist.flex.bytecode.BCValueList;
import com.lorrezo.android.mist.flex.bytecode.TemplateByteBufferReader;

import java.util.ArrayList;
import java.util.List;

public class ExpressionReader {
    private BCValueList valueList;
    private TemplateByteBufferReader reader;

    /**
     * Returns null without reading anything when the reader is missing or already at its end.
     */
    public static ExpressionNode readExpression(TemplateByteBufferReader reader, BCValueList valueList) {
        if (reader == null || reader.hasReachEnd()) {
            return null;
        }

        try {
            ExpressionReader expressionReader = new ExpressionReader();
            ExpressionNode node = expressionReader.init(reader, valueList).readExpression();
            return node;
        } catch (Exception e) {
            ExpressionContext.getLogger().log(Log.ERROR, "error occur while decode expression.", e);
        }

        return null;
    }

    private ExpressionReader() {
    }

    public ExpressionReader init(TemplateByteBufferReader reader, BCValueList valueList) {
        this.valueList = valueList;
        this.reader = reader;
        return this;
    }

    /**
     * The argument is a width code, not a byte count. Code 0 reads a signed byte, 1 an unsigned
     * byte, 2 an unsigned 16-bit value, and 3 an unsigned 32-bit value narrowed to int. Any other
     * code reads nothing and yields 0. For example a stored byte 0xFF gives -1 with code 0 and 255
     * with code 1.
     */
    int readInt(int length) {
        switch (length) {
            case 0:
                return reader.readByte();
            case 1:
                return reader.readUnsignedInt8();
            case 2:
                return reader.readUnsignedInt16();
            case 3:
                return (int) readUnsignedInt();
        }
        return 0;
    }

    /**
     * Masking with 0xFFFFFFFFL keeps all 32 bits as an unsigned value, so a raw int of -1 becomes
     * 4294967295.
     */
    long readUnsignedInt() {
        return 0xFFFFFFFFL & reader.readInt32();
    }

    double readNumber() {
        return reader.readDouble();
    }

    /**
     * The cast assumes the value-list entry at that index holds a String.
     */
    String readString() {
        int index = reader.readUnsignedInt16();
        return (String) valueList.valueAt(index);
    }

    /**
     * Each call consumes exactly one node and its whole subtree, leaving the reader at the next
     * sibling. The order of reads inside each case must match the order in which the fields were
     * encoded.
     */
    ExpressionNode readExpression() {
        byte tag = reader.readByte();

        switch (tag) {
            // Tag 0 encodes an absent node, so child slots such as array elements or conditional
            // branches may be null.
            case 0:
                return null;
            case 1: {
                // Read as a signed byte, so this literal form covers only -128 to 127.
                int value = reader.readByte();
                return new LiteralNode(new Value(value));
            }
            case 2: {
                double value = readNumber();
                return new LiteralNode(new Value(value));
            }
            case 3: {
                String value = readString();
                return new LiteralNode(new Value(value));
            }
            case 4: {
                // Only a stored byte of exactly 1 is true; any other value, such as 2, decodes as
                // false.
                boolean value = readInt(0) == 1;
                return new LiteralNode(new Value(value));
            }
            case 5:
                return new LiteralNode(Value.NULL);
            case 6: {
                // array
                int count = readInt(2);
                // The element count is an unsigned 16-bit value, so up to 65535, followed by that
                // many encoded elements.
                ExpressionListNode objects = new ExpressionListNode();
                for (int i = 0; i < count; i++) {
                    ExpressionNode node = readExpression();
                    objects.add(node);
                }

                return new ArrayExpressionNode(objects);
            }
            case 7: {
                // object
                int count = readInt(2);
                KeyValueListNode keyValueListNode = new KeyValueListNode();
                // Keys and values alternate in the stream, and each key is decoded as a full
                // expression node before its value.
                for (int i = 0; i < count; i++) {
                    ExpressionNode key = readExpression();
                    ExpressionNode value = readExpression();
                    keyValueListNode.map.put(key, value);
                }
                return new ObjectExpressionNode(keyValueListNode);
            }
            case 8: {
                // Identifier
                String identifier = readString();
                return new IdentifierNode(identifier);
            }
            case 9: {
                // Function
                int length = readInt(1);
                String identifier = readString();
                ExpressionNode target = readExpression();
                // A field node gets null parameters, for example a.count. A call with no arguments
                // gets an empty list instead.
                boolean isField = length == 255;
                if (isField || length < 0) {
                    return new FunctionExpressionNode(target, new IdentifierNode(identifier));
                }
                ExpressionListNode objects = new ExpressionListNode();
                for (int i = 0; i < length; i++) {
                    ExpressionNode node = readExpression();
                    objects.add(node);
                }
                return new FunctionExpressionNode(target, new IdentifierNode(identifier), objects);
            }
            case 10: {
                // Conditional
                ExpressionNode condition = readExpression();
                ExpressionNode first = readExpression();
                ExpressionNode second = readExpression();

                return new ConditionalExpressionNode(condition, first, second);
            }
            case 11: {
                // Lambda
                int length = readInt(1);
                List<String> variables = new ArrayList<String>();
                for (int i = 0; i < length; i++) {
                    variables.add(readString());
                }

                ExpressionNode body = readExpression();
                return new LambdaExpressionNode(variables, body);
            }
            case 12: {
                // Comma
                int length = readInt(1);
                List<ExpressionNode> exexList = new ArrayList<ExpressionNode>(Math.max(0, length));
                for (int i = 0; i < length; i++) {
                    exexList.add(readExpression());
                }
                return new CommaExpressionNode(exexList);
            }
            // Tags 50 to 52 are prefix operators, each followed by one encoded operand.
            case 50:
                return new UnaryExpressionNode("-", readExpression());
            case 51:
                return new UnaryExpressionNode("!", readExpression());
            case 52:
                return new UnaryExpressionNode("+", readExpression());
            case 71:
            case 70:
            case 72:
            case 73:
            case 75:
            case 74:
            case 77:
            case 76:
            case 78:
            case 81:
            case 80:
            case 79:
            case 82:
            case 83:
            case 84:
            case 85: {
                // Binary operator: the tag is the operator code
                ExpressionNode lhs = readExpression();
                ExpressionNode rhs = readExpression();
                return new BinaryExpressionNode(tag, lhs, rhs);
            }
            // An unknown tag consumes only the tag byte and decodes as a null literal. Any
            // operands belonging to it are then read as the following nodes.
            default:
                break;
        }

        // return Value Null
        return new LiteralNode(Value.NULL);
    }
}
