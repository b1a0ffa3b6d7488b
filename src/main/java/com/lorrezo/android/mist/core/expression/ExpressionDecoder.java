/*
 * Turns the compact binary expression format back into an ExpressionNode tree. decode
 * Base64-decodes a string and passes the bytes to decodeByte. decodeByte builds a fresh decoder,
 * calls reset to load the leading string constant table, and then calls readExpression to parse
 * the tree. Every reader shares one cursor, pointer, into byte_array, and each one advances it
 * past what it consumed, so reads must happen in the order the bytes were written. Multi-byte
 * numbers are read big-endian through small reusable ByteBuffers.
 */
package com.lorrezo.android.mist.core.expression;

import android.util.Base64;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ExpressionDecoder {
    /**
     * When AndroidInstantRuntime.support reports a replacement for a method's id, that method
     * forwards its arguments to ipc$dispatch and returns that result instead of running its own
     * body.
     */
    private static transient IpChange $ipChange;
    /**
     * Input being decoded. It is set by reset and read from position pointer onward.
     */
    byte[] byte_array;
    /**
     * Scratch buffers sized for one, eight and four bytes, reused by every read so that no buffer
     * is allocated per value.
     */
    private ByteBuffer byteBuffer = ByteBuffer.allocate(1);
    private ByteBuffer doubleBuffer = ByteBuffer.allocate(8);
    private ByteBuffer intBuffer = ByteBuffer.allocate(4);
    /**
     * Index of the next unread byte. Every read method advances it by the number of bytes it
     * consumed.
     */
    int pointer;
    /**
     * String constants from the table at the start of the input, looked up by tag 100 literals.
     */
    private ArrayList<String> strings = new ArrayList<>();

    public static ExpressionNode decode(String compressedExpression) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-170768483")) {
            return (ExpressionNode) ipChange.ipc$dispatch("-170768483", new Object[]{compressedExpression});
        }
        // Level 3 is Log.DEBUG, and the logged time covers only the Base64 step, not the parse.
        double timebase = Constants.getTime();
        // Flag 2 is Base64.NO_WRAP, which matches the encoder's output.
        byte[] bytes = Base64.decode(compressedExpression.getBytes(Constants.CHARSET), 2);
        ExpressionContext.getLogger().log(3, "exp test >> base64 decode cost : " + (Constants.getTime() - timebase), null);
        return decodeByte(bytes);
    }

    public static ExpressionNode decodeByte(byte[] bytes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "607420456")) {
            return (ExpressionNode) ipChange.ipc$dispatch("607420456", new Object[]{bytes});
        } else if (bytes == null || bytes.length < 1) {
            // Null or empty input yields null rather than a null literal node.
            return null;
        } else {
            // A new decoder per call keeps pointer and the string table from carrying over between
            // inputs.
            return new ExpressionDecoder().reset(bytes).readExpression();
        }
    }

    public ExpressionDecoder reset(byte[] byteArray) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1151877009")) {
            return (ExpressionDecoder) ipChange.ipc$dispatch("-1151877009", new Object[]{this, byteArray});
        }
        this.byte_array = byteArray;
        // Rewinding and clearing first matter because the table must be read from offset 0, and
        // leftover strings from an earlier input would shift every index.
        this.pointer = 0;
        this.strings.clear();
        // Reading the table here leaves pointer at the first expression tag, which is where
        // readExpression must start.
        readStringTable();
        return this;
    }

    // The encoded data starts with a table of shared string constants.
    private void readStringTable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1593052767")) {
            ipChange.ipc$dispatch("1593052767", new Object[]{this});
            return;
        }
        // The count is one unsigned byte, so the table holds at most 255 entries.
        int length = readInt(1);
        for (int i = 0; i < length; i++) {
            // Each entry starts with its own type byte, 3 or 4, which is consumed here and passed
            // to readString to pick the length width. Any other type byte yields an empty string
            // and nothing more is read.
            int offset = this.pointer;
            this.pointer = offset + 1;
            this.strings.add(readString(this.byte_array[offset]));
        }
    }

    /**
     * Reads an integer in one of three widths: 0 is a signed byte, 1 an unsigned byte, 2 four
     * bytes. For a byte 0xFF, type 0 gives -1 and type 1 gives 255. An unknown type returns 0 and
     * leaves pointer where it was.
     */
    int readInt(int numberType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-906239766")) {
            return ((Integer) ipChange.ipc$dispatch("-906239766", new Object[]{this, Integer.valueOf(numberType)})).intValue();
        }
        switch (numberType) {
            case 0: {
                // signed single byte
                ((Buffer) this.byteBuffer).clear();
                int offset = this.pointer;
                this.pointer = offset + 1;
                // Copying through byteBuffer and then flipping sets its limit to one, so get
                // returns exactly that byte.
                this.byteBuffer.put(this.byte_array, offset, 1);
                ((Buffer) this.byteBuffer).flip();
                return this.byteBuffer.get();
            }
            case 1: {
                // unsigned single byte
                ((Buffer) this.byteBuffer).clear();
                int offset = this.pointer;
                this.pointer = offset + 1;
                this.byteBuffer.put(this.byte_array, offset, 1);
                ((Buffer) this.byteBuffer).flip();
                // Masking with 255 drops the sign extension, which maps -128..-1 to 128..255.
                return this.byteBuffer.get() & 255;
            }
            case 2:
                // The unsigned four-byte value is cast back to int, so a count above
                // Integer.MAX_VALUE comes out negative and a counting loop then runs zero times.
                return (int) readLong();
            default:
                return 0;
        }
    }

    /**
     * Reads four big-endian bytes as an unsigned value in 0..4294967295. For bytes FF FF FF FE,
     * getInt gives -2, and the mask turns that into 4294967294.
     */
    long readLong() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1781204423")) {
            return ((Long) ipChange.ipc$dispatch("1781204423", new Object[]{this})).longValue();
        }
        ((Buffer) this.intBuffer).clear();
        // put throws if fewer than four bytes remain in byte_array, and it does so before pointer
        // moves.
        this.intBuffer.put(this.byte_array, this.pointer, 4);
        ((Buffer) this.intBuffer).flip();
        this.pointer += 4;
        return 4294967295L & ((long) this.intBuffer.getInt());
    }

    /**
     * Reads eight big-endian bytes as an IEEE 754 double, the layout the encoder writes with
     * number type 3.
     */
    double readNumber() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-379686060")) {
            return ((Double) ipChange.ipc$dispatch("-379686060", new Object[]{this})).doubleValue();
        }
        ((Buffer) this.doubleBuffer).clear();
        this.doubleBuffer.put(this.byte_array, this.pointer, 8);
        ((Buffer) this.doubleBuffer).flip();
        this.pointer += 8;
        return this.doubleBuffer.getDouble();
    }

    /**
     * Type 3 carries a one-byte unsigned length (0..255) and type 4 a four-byte unsigned length.
     * Both decode the bytes with Constants.CHARSET. Any other type returns an empty string without
     * reading.
     */
    String readString(int stringType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1830423013")) {
            return (String) ipChange.ipc$dispatch("-1830423013", new Object[]{this, Integer.valueOf(stringType)});
        }
        switch (stringType) {
            case 3:
                // short string: one byte length
                int len = readInt(1);
                byte[] bytes = readBytes(len);
                return new String(bytes, Constants.CHARSET);
            case 4:
                // long string: four byte length
                long lens = readLong();
                byte[] bytes2 = readBytes(lens);
                return new String(bytes2, Constants.CHARSET);
            default:
                return "";
        }
    }

    /**
     * Copies length bytes from the cursor and advances past them. The bounds check throws before
     * anything is allocated. For example, with 10 bytes and pointer 8, remaining is 2, so a length
     * of 5 throws and pointer stays unchanged.
     */
    private byte[] readBytes(long length) {
        int remaining = this.byte_array.length - this.pointer;
        if (length < 0 || length > remaining) {
            throw new IndexOutOfBoundsException("length " + length + " exceeds remaining " + remaining);
        }
        byte[] bytes = new byte[(int) length];
        System.arraycopy(this.byte_array, this.pointer, bytes, 0, (int) length);
        this.pointer += (int) length;
        return bytes;
    }

    /**
     * Parses one node starting at its one-byte tag and recurses for its children, so a node's
     * bytes end where the next sibling's tag begins. Tags 50 to 52 are unary and 70 to 83 are
     * binary. Any unknown tag becomes a null literal after only the tag byte has been consumed.
     */
    ExpressionNode readExpression() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "170297287")) {
            return (ExpressionNode) ipChange.ipc$dispatch("170297287", new Object[]{this});
        }
        int position = this.pointer;
        this.pointer = position + 1;
        byte type = this.byte_array[position];
        switch (type) {
            // Tag 0 stands for an absent node, which the encoder writes for a null child.
            case 0:
                return null;
            // The index is one unsigned byte, and an index at or past the table size makes
            // strings.get throw.
            case 100:
                // index into the string constant table
                return new LiteralNode(new Value(this.strings.get(readInt(1))));
            case 2:
                return new LiteralNode(new Value(Double.valueOf(readNumber())));
            case 3:
                return new LiteralNode(new Value(readString(3)));
            case 4:
                return new LiteralNode(new Value(readString(4)));
            case 5:
                // Only a stored signed byte of exactly 1 means true. Any other value reads as
                // false.
                boolean boolValue = true;
                if (!(readInt(0) == 1)) {
                    boolValue = false;
                }
                return new LiteralNode(new Value(Boolean.valueOf(boolValue)));
            case 6:
                return new LiteralNode(Value.NULL);
            case 7:
                // The element count is four bytes, and each element is a full nested expression
                // read in order.
                int length = readInt(2);
                ExpressionListNode expressionListNode = new ExpressionListNode();
                for (int i = 0; i < length; i++) {
                    try {
                        expressionListNode.add(readExpression());
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return new ArrayExpressionNode(expressionListNode);
            case 8:
                int length2 = readInt(2);
                KeyValueListNode keyValueListNode = new KeyValueListNode();
                for (int i = 0; i < length2; i++) {
                    // Java evaluates arguments left to right, so the key is parsed before the
                    // value, matching the encoder's key-then-value order.
                    keyValueListNode.map.put(readExpression(), readExpression());
                }
                return new ObjectExpressionNode(keyValueListNode);
            case 9:
                // Identifier names are written without a type byte, so the short-string layout is
                // assumed here.
                return new IdentifierNode(readString(3));
            case 10:
                // The layout is a parameter count byte, the method name, the target expression,
                // and then that many parameters.
                int parameterCount = readInt(1);
                String methodName = readString(3);
                ExpressionNode target = readExpression();
                // 255 marks a field access without a parameter list
                if (parameterCount == 255 || parameterCount < 0) {
                    return new FunctionExpressionNode(target, new IdentifierNode(methodName));
                }
                ExpressionListNode parameters = new ExpressionListNode();
                for (int i = 0; i < parameterCount; i++) {
                    parameters.add(readExpression());
                }
                return new FunctionExpressionNode(target, new IdentifierNode(methodName), parameters);
            case 11:
                // Reads the condition, then the value when true, then the value when false, in the
                // encoder's order.
                ExpressionNode condition = readExpression();
                ExpressionNode condExp1 = readExpression();
                ExpressionNode condExp2 = readExpression();
                return new ConditionalExpressionNode(condition, condExp1, condExp2);
            case 12:
                // Each lambda parameter name carries its own type byte, which is read and passed
                // to readString in the same way as the string table entries.
                int parameterCount2 = readInt(1);
                List<String> parameters2 = new ArrayList<>();
                for (int i = 0; i < parameterCount2; i++) {
                    int offset = this.pointer;
                    this.pointer = offset + 1;
                    parameters2.add(readString(this.byte_array[offset]));
                }
                // The body is read only after all parameter names have been consumed.
                return new LambdaExpressionNode(parameters2, readExpression());
            case 13:
                int count = readInt(1);
                HybridExpressionStringNode hybridExpressionStringNode = new HybridExpressionStringNode();
                for (int i = 0; i < count; i++) {
                    // The section type is peeked without moving pointer. A 3 or 4 means a literal
                    // string section whose type byte is then consumed here. Anything else is a
                    // nested expression that reads its own tag.
                    byte sectionType = this.byte_array[this.pointer];
                    if (sectionType == 3 || sectionType == 4) {
                        int offset = this.pointer;
                        this.pointer = offset + 1;
                        hybridExpressionStringNode.appendStringSection(readString(this.byte_array[offset]));
                    } else {
                        hybridExpressionStringNode.appendExpresionNode(readExpression());
                    }
                }
                return hybridExpressionStringNode;
            default:
                switch (type) {
                    case 50:
                        // These operator strings pair with the ones the encoder tests when it
                        // chooses tags 50 to 52.
                        return new UnaryExpressionNode("-", readExpression());
                    case 51:
                        return new UnaryExpressionNode("!", readExpression());
                    case 52:
                        return new UnaryExpressionNode("+", readExpression());
                    default:
                        switch (type) {
                            case 70:
                                // The left operand is read first because arguments evaluate left
                                // to right. The codes match the encoder's operatorCodes table.
                                return new BinaryExpressionNode("+", readExpression(), readExpression());
                            case 71:
                                return new BinaryExpressionNode("-", readExpression(), readExpression());
                            case 72:
                                return new BinaryExpressionNode("*", readExpression(), readExpression());
                            case 73:
                                return new BinaryExpressionNode("/", readExpression(), readExpression());
                            case 74:
                                return new BinaryExpressionNode("%", readExpression(), readExpression());
                            case 75:
                                return new BinaryExpressionNode("==", readExpression(), readExpression());
                            case 76:
                                return new BinaryExpressionNode("!=", readExpression(), readExpression());
                            case 77:
                                return new BinaryExpressionNode(">", readExpression(), readExpression());
                            case 78:
                                return new BinaryExpressionNode(">=", readExpression(), readExpression());
                            case 79:
                                return new BinaryExpressionNode("<", readExpression(), readExpression());
                            case 80:
                                return new BinaryExpressionNode("<=", readExpression(), readExpression());
                            case 81:
                                return new BinaryExpressionNode("&&", readExpression(), readExpression());
                            case 82:
                                return new BinaryExpressionNode("||", readExpression(), readExpression());
                            case 83:
                                return new BinaryExpressionNode("[", readExpression(), readExpression());
                            default:
                                return new LiteralNode(Value.NULL);
                        }
                }
        }
    }
}
