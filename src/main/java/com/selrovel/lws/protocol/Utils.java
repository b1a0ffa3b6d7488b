/*
 * Static helpers for a binary protocol: fixed-width integer packing, a 16-byte block padding
 * scheme and its reverse, dotted IPv4 conversion, a 16-bit ones' complement checksum and a random
 * 16-bit value. asBytes, unsignedNumber, the short helpers and readUnsignedInt use big-endian
 * order, while byteToInt and intToBytes are little-endian, so ipToInt and intToIp pair only with
 * each other.
 */
package com.selrovel.lws.protocol;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.nio.ByteBuffer;
import java.util.Random;

public class Utils {

    /**
     * When AndroidInstantRuntime.support accepts this with a method's key string, that method
     * returns the result of ipc$dispatch on its boxed arguments and skips its own body.
     */
    private static transient IpChange $ipChange;

    public static final int SIZEOF_SHORT = 2;
    public static final byte PADDING = 0x7b;
    public static final int BLOCK_SIZE = 16;

    /**
     * Big-endian, keeping the low size bytes of value: 0x1234 with size 2 gives {0x12, 0x34}, and
     * with size 3 gives {0x00, 0x12, 0x34}.
     */
    static byte[] asBytes(long value, int size) {
        if (AndroidInstantRuntime.support($ipChange, "1641830892")) {
            return (byte[]) $ipChange.ipc$dispatch("1641830892", new Object[]{Long.valueOf(value), Integer.valueOf(size)});
        } else {
            byte result[] = new byte[size];
            for (int pos = 0; pos < result.length; pos++) {
                int offset = (result.length - 1 - pos) * 8;
                result[pos] = (byte) (value >> offset & 0xFF);
            }
            return result;
        }
    }

    /**
     * Big-endian unsigned read; the mask keeps only the shifted byte's own 8 bits, stripping sign
     * extension. Example {0x01, 0xFF}: the first byte gives 0x100, and the byte -1 gives 0xFF
     * after masking, so the result is 511. An empty array gives 0.
     */
    static long unsignedNumber(byte[] bytes) {
        if (AndroidInstantRuntime.support($ipChange, "-1701268356")) {
            return (Long) $ipChange.ipc$dispatch("-1701268356", new Object[]{bytes});
        } else {
            long num = 0;
            for (int pos = 0; pos < bytes.length; pos++) {
                int offset = (bytes.length - 1 - pos) * 8;
                num |= bytes[pos] << offset & (0xFFL << offset);
            }
            return num;
        }
    }

    /**
     * Output is one length byte, the data, then paddingLen '{' bytes, and the total is a multiple
     * of 16. Example length 20: (20 + 1) % 16 = 5, so paddingLen is 11 and body has 32 bytes;
     * length 15 gives 16 - 0 = 16, which the outer % 16 turns into 0. paddingLen stays within
     * 0..15, so the first byte is never negative.
     */
    public static byte[] padding(byte[] bytes, int offset, int length) {
        if (AndroidInstantRuntime.support($ipChange, "-2132577924")) {
            return (byte[]) $ipChange.ipc$dispatch("-2132577924", new Object[]{bytes, Integer.valueOf(offset), Integer.valueOf(length)});
        } else {
            int paddingLen = (16 - (length + 1) % 16) % 16;
            byte[] body = new byte[paddingLen + length + 1];
            body[0] = (byte) paddingLen; // first byte holds the padding length
            System.arraycopy(bytes, offset, body, 1, length);
            for (int i = length + 1; i < body.length; i++) {
                body[i] = '{';
            }
            return body;
        }
    }

    /**
     * Reverses padding by dropping the length byte and the last paddingLen bytes, without checking
     * the fill bytes; a 32-byte block starting with 11 yields 20 bytes. A negative length byte, or
     * one larger than the bytes after it, is rejected.
     */
    public static byte[] unpadding(byte[] bytes) {
        if (AndroidInstantRuntime.support($ipChange, "1034656035")) {
            return (byte[]) $ipChange.ipc$dispatch("1034656035", new Object[]{bytes});
        } else {
            if (bytes.length < 1) {
                throw new IllegalArgumentException("byte array length error, " + bytes.length);
            }
            int paddingLen = bytes[0];
            if (paddingLen < 0 || paddingLen > bytes.length - 1) {
                throw new IllegalArgumentException("padding length error, " + paddingLen + ", " + bytes.length);
            }
            byte[] unpadding = new byte[bytes.length - 1 - paddingLen];
            System.arraycopy(bytes, 1, unpadding, 0, unpadding.length);
            return unpadding;
        }
    }

    public static short toShort(byte[] bytes) {
        if (AndroidInstantRuntime.support($ipChange, "-1632238930")) {
            return (Short) $ipChange.ipc$dispatch("-1632238930", new Object[]{bytes});
        } else {
            return toShort(bytes, 0, SIZEOF_SHORT);
        }
    }

    /**
     * Signed big-endian; length must be exactly 2 and fit in the array. {0xFF, 0xFE} gives -2,
     * since only the low byte is masked.
     */
    public static short toShort(byte[] bytes, int offset, final int length) {
        if (AndroidInstantRuntime.support($ipChange, "-917603634")) {
            return (Short) $ipChange.ipc$dispatch("-917603634", new Object[]{bytes, Integer.valueOf(offset), Integer.valueOf(length)});
        } else if ((length != SIZEOF_SHORT) || (offset + length > bytes.length))
            throw new IllegalArgumentException("byte array length error, " + length + ", " + offset);
        return (short) (((short) (bytes[offset] << 8)) | ((short) (bytes[offset + 1] & 0xff)));
    }

    /**
     * Writes big-endian and returns the next free offset, so writes can be chained: 0x1234 at
     * offset 3 sets bytes[3] = 0x12 and bytes[4] = 0x34, then returns 5.
     */
    public static int putShort(byte[] bytes, int offset, short val) {
        if (AndroidInstantRuntime.support($ipChange, "-1053572874")) {
            return (Integer) $ipChange.ipc$dispatch("-1053572874", new Object[]{bytes, Integer.valueOf(offset), Short.valueOf(val)});
        } else if (bytes.length - offset < SIZEOF_SHORT) {
            throw new IllegalArgumentException("Not enough room to put a short at offset " +
                    offset + " in a " + bytes.length + " byte array");
        } else {
            bytes[offset + 1] = (byte) val;
            val >>= 8;
            bytes[offset] = (byte) val;
            return offset + SIZEOF_SHORT;
        }
    }

    public static int readUnsignedShort(final byte[] bytes, int offset, final int length) {
        if (AndroidInstantRuntime.support($ipChange, "1398660980")) {
            return (Integer) $ipChange.ipc$dispatch("1398660980", new Object[]{bytes, Integer.valueOf(offset), Integer.valueOf(length)});
        } else if ((length != SIZEOF_SHORT) || (offset + length > bytes.length))
            throw new IllegalArgumentException("byte array length error, " + length + ", " + offset);

        // Both bytes are masked, so {0xFF, 0xFE} gives 65534 where toShort gives -2.
        return (((bytes[offset] & 0xff) << 8) | ((bytes[offset + 1] & 0xff) & 0xffff));
    }

    /**
     * Exactly 4 bytes, big-endian: {0x00, 0x00, 0x01, 0x02} gives 258. The result is an int, so
     * values from 0x80000000 up come out negative.
     */
    public static int readUnsignedInt(final byte[] value, int offset, final int length) {
        if (AndroidInstantRuntime.support($ipChange, "1745414369")) {
            return (Integer) $ipChange.ipc$dispatch("1745414369", new Object[]{value, Integer.valueOf(offset), Integer.valueOf(length)});
        } else if (length != 4 || (offset + length) > value.length) {
            throw new IllegalArgumentException("byte array length error, " + length + ", " + offset);
        }

        int result = 0;
        for (int i = offset, max = offset + length; i < max; i++) {
            result = (result << 8) ^ (value[i] & 0xff);
        }
        return result;
    }

    public static byte[] toBytes(final ByteBuffer byteBuffer) {
        if (AndroidInstantRuntime.support($ipChange, "-636028537")) {
            return (byte[]) $ipChange.ipc$dispatch("-636028537", new Object[]{byteBuffer});
        } else {
            // Copies limit() bytes from the start of the backing array, ignoring position; array()
            // throws for buffers without an accessible backing array.
            final int len = byteBuffer.limit();
            byte[] bytes = new byte[len];
            System.arraycopy(byteBuffer.array(), byteBuffer.arrayOffset(), bytes, 0, len);
            return bytes;
        }
    }

    public static boolean isNullOrEmpty(String url) {
        if (AndroidInstantRuntime.support($ipChange, "715167456")) {
            return (Boolean) $ipChange.ipc$dispatch("715167456", new Object[]{url});
        } else {
            return url == null || url.length() == 0;
        }
    }

    public static int ipToInt(String ip) {
        if (AndroidInstantRuntime.support($ipChange, "1013921627")) {
            return (Integer) $ipChange.ipc$dispatch("1013921627", new Object[]{ip});
        } else {
            String[] items = ip.split("\\.");
            if (items.length != 4) {
                return -1;
            } else {
                byte[] bytes = new byte[4];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) Integer.parseInt(items[i]);
                }
                return Utils.byteToInt(bytes, 0);
            }
        }
    }

    /**
     * Little-endian: indata[n] is the low byte and indata[n + 3] the high one, so n + 3 must be
     * inside the array.
     */
    public static int byteToInt(byte[] indata, int n) {
        if (AndroidInstantRuntime.support($ipChange, "2008896560")) {
            return (Integer) $ipChange.ipc$dispatch("2008896560", new Object[]{indata, Integer.valueOf(n)});
        } else {
            return ((indata[n] & 0xff) | ((indata[n + 1] << 8) & 0xff00)
                    | ((indata[n + 2] << 16) & 0xff0000) | ((indata[n + 3] << 24) & 0xff000000));
        }
    }

    public static String intToIp(int ip) {
        if (AndroidInstantRuntime.support($ipChange, "1167514903")) {
            return (String) $ipChange.ipc$dispatch("1167514903", new Object[]{Integer.valueOf(ip)});
        } else {
            byte[] bytes = intToBytes(ip);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                sb.append(bytes[i] & 0xff);
                if (i < 3) {
                    sb.append(".");
                }
            }
            return sb.toString();
        }
    }

    /**
     * Pairs bytes little-endian, with a lone last byte counted as a low byte. After each word, any
     * carry past bit 15 is folded back in. Example {0x01, 0x02}: the sum is 0x0201 and the result
     * is 0xFDFE; an empty array gives 0xFFFF.
     */
    public static int checksum(byte[] indata) {
        if (AndroidInstantRuntime.support($ipChange, "-1663970954")) {
            return (Integer) $ipChange.ipc$dispatch("-1663970954", new Object[]{indata});
        } else {
            int sum = 0;
            int c = indata.length;
            for (int i = 0; i < c; i += 2) {
                sum += (indata[i] & 0xff) + (i + 1 >= c ? 0 : ((indata[i + 1] << 8) & 0xff00));
                sum = (sum >> 16) + (sum & 0xffff);
            }
            return (~sum) & 0xffff;
        }
    }

    public static int randomInt() {
        if (AndroidInstantRuntime.support($ipChange, "-1887174254")) {
            return (Integer) $ipChange.ipc$dispatch("-1887174254", new Object[0]);
        } else {
            // The mask limits the result to 0..65535.
            return new Random().nextInt() & 0xffff;
        }
    }

    public static byte[] intToBytes(int i) {
        if (AndroidInstantRuntime.support($ipChange, "409827256")) {
            return (byte[]) $ipChange.ipc$dispatch("409827256", new Object[]{Integer.valueOf(i)});
        } else {
            byte[] tmp = new byte[4];
            tmp[0] = (byte) (i & 0xff);
            tmp[1] = (byte) ((i & 0xff00) >> 8);
            tmp[2] = (byte) ((i & 0xff0000) >> 16);
            // The shift is arithmetic, but the byte cast keeps only the low 8 bits, so tmp[3]
            // still holds the top byte.
            tmp[3] = (byte) ((i & 0xff000000) >> 24);
            return tmp;
        }
    }

    /**
     * Big-endian, unlike intToBytes: 0x1234 gives {0x12, 0x34}, the layout toShort reads back.
     */
    public static byte[] toBytes(short i) {
        if (AndroidInstantRuntime.support($ipChange, "-1805850293")) {
            return (byte[]) $ipChange.ipc$dispatch("-1805850293", new Object[]{Short.valueOf(i)});
        } else {
            byte[] result = new byte[2];
            result[1] = (byte) i;
            result[0] = (byte) (i >> 8);
            return result;
        }
    }

}
