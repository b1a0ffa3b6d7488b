/*
 * Models a resource package as a list of items. Each item holds a group name, a vector of
 * dependency Info entries, index vectors for cached and remote entries, and combo data as a byte
 * stream, byte array and MD5 string. Info can copy itself field by field. It also derives its
 * cache key lazily from its path through the static getMD5CacheKey, which hashes the path into a
 * lowercase hex MD5 string.
 */
package com.taobao.pha.core.rescache;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Vector;

public class Package {
    /**
     * When AndroidInstantRuntime reports support for this field and a method's id string, that
     * method hands its arguments to ipc$dispatch and returns that result instead of running its
     * own body. Instance methods pass this as the first element; static methods pass only their
     * arguments.
     */
    private static transient IpChange $ipChange;

    public ArrayList<Item> pkgItems = new ArrayList<Item>();
    public String urlKey;
    public String referer;

    public static class Item {
        public String group; // 组
        public Vector<Info> depInfos = new Vector<Info>(); // js,css文件内容
        public Vector<Integer> cachedInfoIndex = new Vector<Integer>(); // 命中依赖的的js,css文件index

        public RemoteInfo remoteInfo = new RemoteInfo();
        public ComboInfo comboInfo = new ComboInfo();
    }

    public static class RemoteInfo {
        public Vector<Integer> remoteInfoIndex = new Vector<Integer>();
        public String depComboUrl;
        public String comboJsData;
    }

    public static class ComboInfo {
        public boolean isFullComboBaos;
        public ByteArrayOutputStream baos;
        public String comboMd5;
        public byte[] bytes;
    }

    public static class Info implements Serializable {
        private static transient IpChange $ipChange;

        public String name; // 依赖名
        public String relpath; // 相对路径
        public String path; // 依赖路径
        public String key; // 依赖缓存key
        public String version; // 依赖版本
        public String code; // js文件
        public byte[] bytes; // 依赖内容
        public String from; // url或者files
        public long requestTime; // 网络请求的时间统计

        /**
         * Copies every field into a new Info. The bytes array is shared by reference, not
         * duplicated, so writes to it show in both objects; a null argument throws
         * NullPointerException.
         */
        public static Info cloneInstance(Info ii) {
            if (AndroidInstantRuntime.support($ipChange, "411344441")) {
              return (Info) $ipChange.ipc$dispatch("411344441", new Object[]{ii});
            }

            Info i = new Package.Info();
            i.name = ii.name;
            i.relpath = ii.relpath;
            i.path = ii.path;
            i.key = ii.key;
            i.version = ii.version;
            i.code = ii.code;
            i.bytes = ii.bytes;
            i.from = ii.from;
            i.requestTime = ii.requestTime;
            return i;
        }

        /**
         * Computes the key from the path hash only when key is null or empty and path is not. The
         * result is stored in the field, so later calls return it directly; when both are empty,
         * key is returned unchanged.
         */
        public String getMD5CacheKey() {
          if (AndroidInstantRuntime.support($ipChange, "-293311742")) {
            return (String) $ipChange.ipc$dispatch("-293311742", new Object[]{this});
          }

          if (TextUtils.isEmpty(key) && !TextUtils.isEmpty(path)) {
            key = Package.getMD5CacheKey(path);
          }

            return key;
        }
    }

    public static String getMD5CacheKey(String path) {
        if (AndroidInstantRuntime.support($ipChange, "-1050326520")) {
          return (String) $ipChange.ipc$dispatch("-1050326520", new Object[]{path});
        }

        String cacheKey = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the same path could hash differently
            // where that charset differs.
            digest.update(path.getBytes());
            byte[] bytes = digest.digest();
            if (bytes != null) {
                // Create Hex String
                StringBuilder hexString = new StringBuilder();
                for (byte b : bytes) {
                    // Masking with 0xFF maps a negative byte into 0..255, so byte -1 gives "ff"
                    // instead of a sign-extended value. A byte of 10 gives "a", which the loop
                    // pads to "0a", so each byte takes two digits and a 16-byte MD5 becomes 32
                    // characters.
                    String hex = Integer.toHexString(0xFF & b);
                    while (hex.length() < 2) {
                        hex = "0" + hex;
                    }
                    hexString.append(hex);
                }
                cacheKey = hexString.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Without MD5 the key falls back to the decimal String hashCode, which can be negative
            // and is shorter than the hex form.
            cacheKey = String.valueOf(path.hashCode());
        }
        return cacheKey;
    }
}
