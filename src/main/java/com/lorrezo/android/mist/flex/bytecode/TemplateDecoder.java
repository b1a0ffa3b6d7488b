/*
 * Turns a compiled template byte array into a BCTemplate. decode checks the header, wraps the
 * bytes in a TemplateByteBufferReader, then reads blocks until the reader reports the end; each
 * block is prefixed by its size and a type tag. readBlock sends each known type to a reader method
 * that fills one template field, and skips unknown types by their size. Later blocks use results
 * of earlier ones: the style sheet resolves keys through template.values, and the node tree links
 * entries of template.nodes, so the value and node blocks must come first. Any exception while
 * reading blocks makes decode return null.
 */
package com.lorrezo.android.mist.flex.bytecode;

import android.os.Build;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionReader;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.flex.template.TemplateObjectArray;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Per-decode state: decode creates one instance per call, and that instance shares the reader,
 * total input length and current block size with the private reader methods.
 */
public class TemplateDecoder {

    /**
     * Every method reads this first; when AndroidInstantRuntime.support accepts it for the
     * method's key, the call goes to ipc$dispatch with the receiver and arguments boxed in an
     * Object array, and the rest of the body is skipped.
     */
    private static transient IpChange $ipChange;

    /** UTF8 */
    static final Charset UTF8 =
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) ? Charset.forName("UTF-8") : StandardCharsets.UTF_8;
    /**
     * Block type tags, compared in readBlock against the second int of each block header.
     */
    private final static int VALUES_BLOCK = (int) 0x56414c53; //VALS
    private final static int INFO_BLOCK = (int) 0x494e464f; //INFO
    private final static int NODES_BLOCK = (int) 0x4e4f4445; //NODE
    private final static int NODE_TREE_BLOCK = (int) 0x54524545; //TREE
    private final static int STYLE_SHEET_BLOCK = (int) 0x5354594c; //STYL

    private TemplateByteBufferReader reader;

    /**
     * Total input length, 0 for null input; only used as an upper bound on string lengths in
     * readValue.
     */
    private int byteLength;

    /**
     * Size of the current block, set by decode before each readBlock call; only used to skip
     * unrecognized blocks.
     */
    private int blockSize;

    private TemplateDecoder(TemplateByteBufferReader lReader) {
        reader = lReader;
    }

    public static BCTemplate decode(byte[] bytecodes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "434206531")) {
            return (BCTemplate) ipChange.ipc$dispatch("434206531", new Object[]{bytecodes});
        }
        TemplateByteBufferReader tempReader = new TemplateByteBufferReader(bytecodes);

        TemplateDecoder decoder = new TemplateDecoder(tempReader);
        decoder.byteLength = bytecodes != null ? bytecodes.length : 0;

        BCTemplate tempTemplate = null;
        // A failed format check yields null, and then no block is read.
        short[] versions = decoder.readHeader(bytecodes);
        if (versions == null) {
            return null;
        }

        tempTemplate = new BCTemplate();
        tempTemplate.version = versions[0];
        tempTemplate.versionSub = versions[1];

        // The do-while reads at least one block after the header, and stops once the reader has
        // reached the end.
        do {
            try {
                int blockSize = tempReader.readInt32();
                int blockType = tempReader.readInt32();
                decoder.blockSize = blockSize;
                decoder.readBlock(blockType, tempTemplate);
            } catch (Exception e) {
                ExpressionContext.getLogger().log(Log.ERROR, "error occur while read block.", e);
                // One failing block discards everything decoded so far, so callers get null rather
                // than a partial template.
                tempTemplate = null;
                break;
            }
        } while (!tempReader.hasReachEnd());

        return tempTemplate;

    }

    /**
     * Once BCTemplate.checkFormat passes, skips three bytes and returns the next two unsigned
     * bytes as {version, versionSub}.
     */
    private short[] readHeader(byte[] bytecodes) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-205515168")) {
            return (short[]) ipChange.ipc$dispatch("-205515168", new Object[]{this, bytecodes});
        }
        if (!BCTemplate.checkFormat(bytecodes)) {
            ExpressionContext.getLogger().log(Log.ERROR, "mist byte code check failed!", null);
            return null;
        }
        reader.readByte();
        reader.readByte();
        reader.readByte();

        return new short[]{reader.readUnsignedInt8(), reader.readUnsignedInt8()};
    }

    private void readBlock(int type, BCTemplate template) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-805759042")) {
            ipChange.ipc$dispatch("-805759042", new Object[]{this, type, template});
            return;
        }
        switch (type) {
            case NODE_TREE_BLOCK:
                // Only fills the children arrays of entries in template.nodes; the returned root
                // is not stored.
                readNodeTree(template.nodes);
                break;

            case STYLE_SHEET_BLOCK:
                template.styleSheet = readStyleSheet(template.values);
                break;

            case INFO_BLOCK:
                template.info = readInfo();
                break;

            case NODES_BLOCK:
                template.nodes = readNodes();
                break;

            case VALUES_BLOCK:
                template.values = readValues();
                break;

            default:
                ExpressionContext.getLogger().log(Log.WARN,
                                                  "block type [" + type + "] does not recognized.",
                                                  null);
                // Consuming exactly blockSize bytes leaves the reader at the next block header.
                for (int i = 0; i < blockSize; i++) {
                    reader.readByte();
                }
                break;
        }
    }

    /**
     * Reads a 16-bit count, then for each entry a one-byte type code and its payload, storing type
     * and value at the same index; the list is passed on so expressions, maps and lists can
     * resolve indices into it.
     */
    private BCValueList readValues() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1500996223")) {
            return (BCValueList) ipChange.ipc$dispatch("1500996223", new Object[]{this});
        }
        final int length = reader.readUnsignedInt16();

        BCValueList valueList = new BCValueList(length);

        for (int i = 0; i < length; i++) {
            short typecode = reader.readUnsignedInt8();
            valueList.types[i] = typecode;

            valueList.values[i] = readValue(typecode, valueList);
        }
        return valueList;
    }

    private Length readLength() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "63916173")) {
            return (Length) ipChange.ipc$dispatch("63916173", new Object[]{this});
        }
        Length length = new Length();
        length.unit = reader.readByte();
        // Units below 100 are followed by a double size; for other units no size is read.
        if (length.unit < 100) {
            length.size = reader.readDouble();
        }
        return length;
    }

    /**
     * Reads a one-byte count, then per action four 16-bit fields and three nested arrays in
     * success, error, finish order. Recursion stops at a count of 0, so a leaf action takes 8
     * bytes plus three zero count bytes, 11 in all.
     */
    private Action[] readActions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-786752530")) {
            return (Action[]) ipChange.ipc$dispatch("-786752530", new Object[]{this});
        }
        short actionCount = reader.readUnsignedInt8();
        Action[] actions = new Action[actionCount];

        for (int i = 0; i < actionCount; i++) {
            Action action = new Action();
            action.conditionIf = reader.readUnsignedInt16();
            action.type = reader.readUnsignedInt16();
            action.params = reader.readUnsignedInt16();
            action.result = reader.readUnsignedInt16();

            action.success = readActions();
            action.error = readActions();
            action.finish = readActions();

            actions[i] = action;
        }
        return actions;
    }

    private Pair[] readPairs() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1125225766")) {
            return (Pair[]) ipChange.ipc$dispatch("1125225766", new Object[]{this});
        }
        // Count and each key and value are 16-bit, so a count of 2 takes 2 + 2×4 = 10 bytes.
        int pairCount = reader.readUnsignedInt16();
        Pair[] pairs = new Pair[pairCount];

        for (int i = 0; i < pairCount; i++) {
            Pair pair = new Pair();
            pair.key = reader.readUnsignedInt16();
            pair.value = reader.readUnsignedInt16();

            pairs[i] = pair;
        }
        return pairs;
    }

    /**
     * The payload layout depends on the type code; an unrecognized code reads nothing and yields
     * null.
     */
    private Object readValue(int typecode, BCValueList valueList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-952898766")) {
            return (Object) ipChange.ipc$dispatch("-952898766", new Object[]{this, typecode, valueList});
        }
        switch (typecode) {
            case 8: // int
                return reader.readInt32();
            case 3: // float
                return reader.readDouble();
            case 2: // string
                // A one-byte prefix; 255 means a 32-bit length follows, so prefix 5 reads 5 bytes,
                // while 255 followed by 300 reads 300 bytes.
                int strlen = reader.readUnsignedInt8();
                if (strlen == 255) {
                    strlen = reader.readInt32();
                }
                // Rejects a negative length or one larger than the whole input before allocating;
                // the exception reaches the catch in decode.
                if (strlen < 0 || strlen > byteLength) {
                    throw new IllegalStateException("invalid string length: " + strlen);
                }
                byte[] strbytes = new byte[strlen];
                reader.readBytes(strbytes, 0, strlen);
                return new String(strbytes, UTF8);
            case 4: // boolean true
                return true;
            case 5: // boolean false
                return false;
            case 7: // length literal
                return readLength();
            case 9: // action literal
                return readActions();
            case 10: // reference
                // Kept as its 16-bit index, not resolved here.
                return reader.readUnsignedInt16();
            case 1: // expression
                return ExpressionReader.readExpression(reader, valueList);
            case 12: { // template map
                int length = reader.readUnsignedInt16();
                TemplateObject map = new TemplateObject(length);
                for (int i = 0; i < length; i++) {
                    // Each entry is a key index and a value index into the value list, and the
                    // key's value is turned into text with String.valueOf.
                    map.put(String.valueOf(valueList.valueAt(reader.readUnsignedInt16())),
                            valueList.valueAt(reader.readUnsignedInt16()));
                }
                return map;
            }
            case 11: { // template list
                int length = reader.readUnsignedInt16();
                TemplateObjectArray list = new TemplateObjectArray(length);
                for (int i = 0; i < length; i++) {
                    list.add(valueList.valueAt(reader.readUnsignedInt16()));
                }
                return list;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Reads fields in a fixed order: three 16-bit values, the notification and action pair lists,
     * then the extra value.
     */
    private Info readInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1923030192")) {
            return (Info) ipChange.ipc$dispatch("1923030192", new Object[]{this});
        }
        Info info = new Info();
        info.controller = reader.readUnsignedInt16();
        info.state = reader.readUnsignedInt16();
        info.data = reader.readUnsignedInt16();
        info.notifications = readPairs();
        info.actions = readPairs();
        info.extra = reader.readUnsignedInt16();
        return info;
    }

    /**
     * Each node record is three 16-bit fields, then four pair lists in vars, style, properties,
     * extra order; readNodeTree attaches children later.
     */
    private Node[] readNodes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1147064569")) {
            return (Node[]) ipChange.ipc$dispatch("1147064569", new Object[]{this});
        }
        int nodeCount = reader.readUnsignedInt16();
        Node[] nodes = new Node[nodeCount];

        for (int i = 0; i < nodeCount; i++) {
            Node node = new Node();
            node.type = reader.readUnsignedInt16();
            node.gone = reader.readUnsignedInt16();
            node.repeat = reader.readUnsignedInt16();
            node.vars = readPairs();
            node.style = readPairs();
            node.properties = readPairs();
            node.extra = readPairs();

            nodes[i] = node;
        }
        return nodes;
    }

    /**
     * Pre-order layout: a 16-bit index into nodes, a 16-bit child count, then each child's
     * subtree. For example 0,2,1,0,2,0 makes node 0 the parent of leaves 1 and 2.
     */
    private Node readNodeTree(Node[] nodes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-50523762")) {
            return (Node) ipChange.ipc$dispatch("-50523762", new Object[]{this, nodes});
        }
        Node node = nodes[reader.readUnsignedInt16()];
        int childCount = reader.readUnsignedInt16();
        node.children = new Node[childCount];
        for (int i = 0; i < childCount; i++) {
            Node childNode = readNodeTree(nodes);
            node.children[i] = childNode;
        }
        return node;
    }

    /**
     * Each group is a 16-bit index whose value in the list is cast to String as the group key,
     * followed by that group's pair list. A value that is not a String throws ClassCastException,
     * which makes decode return null.
     */
    private StyleSheet readStyleSheet(BCValueList valueList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1641631070")) {
            return (StyleSheet) ipChange.ipc$dispatch("-1641631070", new Object[]{this, valueList});
        }
        int groupCount = reader.readUnsignedInt16();
        StyleSheet styleSheet = new StyleSheet(groupCount);
        for (int i = 0; i < groupCount; i++) {
            int keyRef = reader.readUnsignedInt16();
            String groupKey = (String) valueList.valueAt(keyRef); // group key
            styleSheet.put(groupKey, readPairs());
        }
        return styleSheet;
    }
}
