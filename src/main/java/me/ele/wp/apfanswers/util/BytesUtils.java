package me.ele.wp.apfanswers.util;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

public class BytesUtils {

  /**
   * Big-endian, reading only the first four bytes. For example, {0, 0, 1, 2} gives 258.
   */
  public static int bytes2Int(byte[] intBtys) {
    return intBtys[3] & 0xFF | (intBtys[2] & 0xFF) << 8 | (intBtys[1] & 0xFF) << 16 | (intBtys[0] & 0xFF) << 24;
  }

  public static byte[] getBytes(char[] chars) {
    Charset cs = Charset.forName("UTF-8");
    CharBuffer cb = CharBuffer.allocate(chars.length);
    cb.put(chars);
    cb.flip();
    ByteBuffer bb = cs.encode(cb);
    // Only the encoded bytes are returned, without the unused rest of the backing array.
    return Arrays.copyOf(bb.array(), bb.limit());
  }

  public static char[] getChars(byte[] bytes) {
    Charset cs = Charset.forName("UTF-8");
    ByteBuffer bb = ByteBuffer.allocate(bytes.length);
    bb.put(bytes);
    bb.flip();
    CharBuffer cb = cs.decode(bb);
    // Only the decoded chars are returned, without the unused rest of the backing array.
    return Arrays.copyOf(cb.array(), cb.limit());
  }

  // Decodes the bytes and cuts the result at the first '\0' found from the middle onwards.
  public static char[] getCharsbyTrim(byte[] bytes) {
    Charset cs = Charset.forName("UTF-8");
    ByteBuffer bb = ByteBuffer.allocate(bytes.length);
    bb.put(bytes);
    bb.flip();
    CharBuffer cb = cs.decode(bb);
    char[] chars;
    int i = 0;
    int commondLength = cb.length();
    int limit = commondLength / 2;
    // Empty input makes cb.get(0) throw. "abcd\0\0" keeps "abcd", and "ab\0\0" keeps "ab".
    if (cb.get(limit) != '\0') {
      i = limit + 1;
    } else {
      i = 0;
    }
    while (i < commondLength) {
      if (cb.get(i) == '\0') {
        break;
      }
      i++;
    }
    // A cut at 0 returns the untrimmed array.
    if (i > 0) {
      chars = new char[i];
      cb.get(chars, 0, i);
      return chars;
    }
    return cb.array();
  }

  public static byte[] int2Bytes(int value) {
    byte[] byteNum = new byte[4];
    for (int ix = 0; ix < 4; ++ix) {
      int offset = 32 - (ix + 1) * 8;
      byteNum[ix] = (byte) ((value >>> offset) & 0xFF);
    }
    return byteNum;
  }
}
