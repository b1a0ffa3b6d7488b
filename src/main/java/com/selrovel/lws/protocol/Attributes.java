/*
 * Holds typed attribute values for a packet and converts them to and from the wire form. Each
 * attribute is a 2-byte header, packing a 4-bit type and a 12-bit length, followed by the value
 * bytes; the type is the ordinal of Name. Values are kept as a list per type, indexed by ordinal,
 * so dump writes them in ordinal order and load appends repeated types. length and attsCounter
 * give the byte size and entry count that framing code needs before dump writes into a buffer.
 */
package com.selrovel.lws.protocol;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class Attributes {
    private static transient IpChange $ipChange;

    /**
     * The ordinal of each name is the 4-bit type written on the wire, so at most 16 names can be
     * encoded and load skips types 14 and 15, which have no name here.
     */
    public enum Name{
        RESULT,        // 0
        KEY,           // 1
        EXPIRE,        // 2
        SIGN,          // 3
        USER_AGENT,    // 4
        SESSION_ID,    // 5
        SNI,           // 6
        EXTRA,         // 7
        KEEPALIVE,     // 8
        REALIP,        // 9
        VIA,           // 10
        CHUNK,         // 11
        SEQ_CHECKSUM,  // 12
        HEARTBEAT,     // 13
    }

    //
    // Please DONT change the list order
    // Please fix the att-length store bits if reached the max
    //
    final List[] values = new ArrayList[Name.values().length];

    public Attributes() {
    }

    /**
     * Stores a 4-byte encoding of the value; VIA adds to its existing list so it can repeat, while
     * any other key replaces whatever it held.
     */
    public void putUnsignedInt(Name key, long value){
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-211992435")) {
            change.ipc$dispatch("-211992435", new Object[]{this, key, value});
            return;
        }
        if (Name.VIA.equals(key) && values[key.ordinal()] != null) {
            values[key.ordinal()].add(Utils.asBytes(value, 4));
        } else {
            List<byte[]> byteList = new ArrayList<byte[]>();
            byteList.add(Utils.asBytes(value, 4));
            values[key.ordinal()] = byteList;
        }
    }

    public long getUnsignedInt(Name key) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-180833198")) {
            return (Long) change.ipc$dispatch("-180833198", new Object[]{this, key});
        }
        return getUnsignedInt(key, 0);
    }

    /**
     * Returns -1 when the key has no values; a stored maximum of 0xFFFFFFFF reads back as
     * 4294967295, so the -1 sentinel cannot clash with a real value. An index past the list end
     * throws from List.get.
     */
    public long getUnsignedInt(Name key, int index){
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-1310832039")) {
            return (Long) change.ipc$dispatch("-1310832039", new Object[]{this, key, index});
        }
        List<byte[]> list = values[key.ordinal()];
        return (list == null || list.size()==0) ? -1 : Utils.unsignedNumber(list.get(index));
    }

    /**
     * Same rules as putUnsignedInt with a 2-byte encoding: VIA appends when it already has values,
     * other keys are replaced.
     */
    public void putUnsignedShort(Name key, int value){
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "2078500505")) {
            change.ipc$dispatch("2078500505", new Object[]{this, key, value});
            return;
        }
        if(Name.VIA.equals(key) && values[key.ordinal()]!=null){
            values[key.ordinal()].add(Utils.asBytes(value, 2));
        }else {
            List<byte[]> byteList = new ArrayList<byte[]>();
            byteList.add(Utils.asBytes(value, 2));
            values[key.ordinal()] = byteList;
        }
    }

    public int getUnSignedShort(Name key) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "127634244")) {
            return (Integer) change.ipc$dispatch("127634244", new Object[]{this, key});
        }
        return getUnSignedShort(key, 0);
    }

    /**
     * Returns -1 when the key is absent, otherwise the 2-byte value as a non-negative int.
     */
    public int getUnSignedShort(Name key, int index){
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-338275899")) {
            return (Integer) change.ipc$dispatch("-338275899", new Object[]{this, key, index});
        }
        List<byte[]> list = values[key.ordinal()];
        return (list == null || list.size()==0) ? -1 : (int)Utils.unsignedNumber(list.get(index));
    }

    public String getString(Name key) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-242057827")) {
            return (String) change.ipc$dispatch("-242057827", new Object[]{this, key});
        }
        return getString(key, 0);
    }

    /**
     * Decodes with the platform default charset, the same one putString uses to encode.
     */
    public String getString(Name key, int index) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-2109989216")) {
            return (String) change.ipc$dispatch("-2109989216", new Object[]{this, key, index});
        }
        byte[] value = getByteArray(key, index);
        return (value == null) ? null : new String(value);
    }

    public void putString(Name key, String value) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-1395044268")) {
            change.ipc$dispatch("-1395044268", new Object[]{this, key, value});
            return;
        }
        putByteArray(key, value.getBytes());
    }

    public byte[] getByteArray(Name key) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "612011254")) {
            return (byte[]) change.ipc$dispatch("612011254", new Object[]{this, key});
        }
        return getByteArray(key, 0);
    }

    /**
     * Returns null when the key has no values; the stored array itself is returned, not a copy.
     */
    public byte[] getByteArray(Name key, int index) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "1793385793")) {
            return (byte[]) change.ipc$dispatch("1793385793", new Object[]{this, key, index});
        }
        List<byte[]> list = values[key.ordinal()];
        return (list == null || list.size()==0) ? null : list.get(index);
    }

    /**
     * Always replaces the key's list with a single value, including for VIA.
     */
    public void putByteArray(Name key, byte[] value) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-803008377")) {
            change.ipc$dispatch("-803008377", new Object[]{this, key, value});
            return;
        }
        List<byte[]> byteList = new ArrayList<byte[]>();
        byteList.add(value);
        values[key.ordinal()] = byteList;
    }

    /**
     * Counts 2 header bytes per value, for example a 16-byte SESSION_ID plus a 4-byte EXPIRE gives
     * 18 + 6 = 24 bytes.
     */
    public int length() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-1433417682")) {
            return (Integer) change.ipc$dispatch("-1433417682", new Object[]{this});
        }
        int length = 0;
        for (List<byte[]> value : values) {
            if(value != null) {
                for( byte[] b: value) {
                    length += AttHeader.SIZE + b.length;
                }
            }
        }
        return length;
    }

    /**
     * Counts every stored value, so a VIA with three entries adds 3; this is the attribute count
     * written into the packet header.
     */
    public int attsCounter(){
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-1202647662")) {
            return (Integer) change.ipc$dispatch("-1202647662", new Object[]{this});
        }
        int counter = 0;
        for (List<byte[]> value : values) {
            if(value != null) {
                counter += value.size();
            }
        }
        return counter;
    }

    public boolean containsAttribute(Name name){
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "33870065")) {
            return (Boolean) change.ipc$dispatch("33870065", new Object[]{this, name});
        }
        return values[name.ordinal()] != null && values[name.ordinal()].size()>0;
    }

    public void load(byte[] body){
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "5733186")) {
            change.ipc$dispatch("5733186", new Object[]{this, body});
            return;
        }
        // Integer.MAX_VALUE as the limit means the loop runs until the bytes run out.
        load(body, Integer.MAX_VALUE);
    }

    /**
     * Reads at most remain attributes from the start of body; each step needs a whole header and
     * then the whole value it declares, otherwise parsing stops and the partial bytes are ignored.
     */
    public void load(byte[] body, int remain){
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "177758209")) {
            change.ipc$dispatch("177758209", new Object[]{this, body, remain});
            return;
        }
        int pos = 0;
        int count = 0;
        while(count<remain){
            if(body.length-pos<AttHeader.SIZE){
                break;
            }
            AttHeader header = new AttHeader();
            byte[] headerBytes = new byte[AttHeader.SIZE];
            System.arraycopy(body, pos, headerBytes, 0, AttHeader.SIZE);
            header.load(headerBytes);
            // Stops when the declared length runs past the end of body, so a truncated value is
            // never stored.
            if(body.length<header.length+AttHeader.SIZE+pos){
                break;
            }

            byte[] bodyBytes = new byte[header.length];
            System.arraycopy(body, pos + AttHeader.SIZE, bodyBytes, 0, header.length);
            // An unknown type is still counted and skipped by its length, so later attributes stay
            // aligned.
            if(header.type<0 || header.type>=values.length){
                // attribute type not known to this side, skip it
            }else if(values[header.type]==null){
                List<byte[]> byteList = new ArrayList<byte[]>();
                byteList.add(bodyBytes);
                values[header.type] = byteList;
            }else{
                values[header.type].add(bodyBytes);
            }

            // Advances past the header and value, for example 2 + 16 = 18 bytes for a 16-byte
            // value.
            pos += (header.length+AttHeader.SIZE);
            count += 1;

            if((body.length-pos)<AttHeader.SIZE){
                break;
            }
        }
    }

    /**
     * Writes into the caller's buffer at its current position, which needs length() bytes of room;
     * order is by type ordinal, then insertion order within a type.
     */
    public void dump(ByteBuffer buffer){
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-470103548")) {
            change.ipc$dispatch("-470103548", new Object[]{this, buffer});
            return;
        }
        for(int i=0; i<values.length; i++){
            List<byte[]> list = values[i];
            if(list != null){
                for(byte[] value : list) {
                    AttHeader header = new AttHeader(i, value.length);
                    buffer.put(header.dump());
                    buffer.put(value);
                }
            }
        }
    }

    /**
     * Two-byte header: the top 4 bits hold the type and the low 12 bits hold the value length.
     */
    public static class AttHeader {
        private static transient IpChange $ipChange;
        public int type;
        /**
         * Ranges from 0 to 4095, the most that 12 bits hold.
         */
        public int length; // 12b
        public static final int SIZE = 2;

        public AttHeader(){}

        public AttHeader(int type, int length) {
            this.type = type;
            this.length = length;
        }

        public void load(byte[] buffer){
            IpChange change = $ipChange;
            if(AndroidInstantRuntime.support(change, "-264352776")) {
                change.ipc$dispatch("-264352776", new Object[]{this, buffer});
                return;
            }
            if (buffer == null || buffer.length < AttHeader.SIZE) {
                throw new IllegalArgumentException("header byte array mismatched");
            }

            // parse type and length
            short value = Utils.toShort(buffer, 0, 2);
            // For example, 0x5010 splits into type 5 (SESSION_ID) and length 0x010 = 16.
            type = ((value & 0xF000) >> 12);
            length = (value & 0x0FFF);
        }

        /**
         * Packs type into the top 4 bits and length into the low 12, so type must be 0 to 15 and
         * length 0 to 4095 for the fields to stay apart.
         */
        public byte[] dump(){
            IpChange change = $ipChange;
            if(AndroidInstantRuntime.support(change, "2119646618")) {
                return (byte[]) change.ipc$dispatch("2119646618", new Object[]{this});
            }
            // type and length
            int value = (type<<12 | length);
            ByteBuffer buffer = ByteBuffer.allocate(AttHeader.SIZE);
            buffer.putShort((short) value);
            return buffer.array();
        }
    }

    /**
     * Six-byte value describing a chunk: a 2-byte id followed by a 4-byte count.
     */
    public static class ChunkAtt{
        private static transient IpChange $ipChange;
        public int chunkId;
        public long chunkCount;

        ChunkAtt(){}

        public void load(byte[] buffer){
            IpChange change = $ipChange;
            if(AndroidInstantRuntime.support(change, "-416778320")) {
                change.ipc$dispatch("-416778320", new Object[]{this, buffer});
                return;
            }
            // Reads the id from bytes 0 and 1 and the count from bytes 2 to 5 of the value.
            chunkId = Utils.readUnsignedShort(buffer, 0, 2);
            chunkCount = Utils.readUnsignedInt(buffer, 2, 4);
        }

        public byte[] dump(){
            IpChange change = $ipChange;
            if(AndroidInstantRuntime.support(change, "-1071858974")) {
                return (byte[]) change.ipc$dispatch("-1071858974", new Object[]{this});
            }
            // Exactly 6 bytes: the short id, then the count cast to int, which keeps its low 32
            // bits.
            ByteBuffer data = ByteBuffer.allocate(6);
            data.putShort((short)chunkId);
            data.putInt((int)chunkCount);
            data.flip();
            return Utils.toBytes(data);
        }
    }

}
