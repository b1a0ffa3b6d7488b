/*
 * Holds the data model for cached page resources: a Package ties a referer and URL key to a list
 * of Items, and each Item carries its group, the dependent resource Infos, a vector of integer
 * indexes, remote combo request data and combo bytes. getMD5CacheKey turns a string into a
 * lowercase hex MD5 digest, and Info uses it lazily to derive its own cache key from its path.
 */
package me.ele.pkg_sdk.rescache;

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
    private static transient IpChange $ipChange;
    public String referer;
    public String urlKey;
    public ArrayList<Item> pkgItems = new ArrayList<Item>();

    /**
     * Hashes the key's bytes in the platform default charset and writes each digest byte as two
     * hex digits, so the result is 32 characters long. If MD5 is unavailable it falls back to the
     * decimal key.hashCode(), and a null key throws NullPointerException.
     */
    public static String getMD5CacheKey(String key) {
        // When AndroidInstantRuntime reports a replacement for this method id, the arguments go to
        // $ipChange and its result is returned instead of running the body below.
        if (AndroidInstantRuntime.support($ipChange, "-768019586")) {
            return (String) $ipChange.ipc$dispatch("-768019586", new Object[]{key});
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(key.getBytes());
            byte[] b = md5.digest();
            if (b != null) {
                StringBuilder sb = new StringBuilder();
                for (byte i : b) {
                    // Masking with 0xff maps negative bytes into 0..255, so -1 becomes "ff" rather
                    // than "ffffffff"; byte 0x0a yields "a", which the loop pads to "0a".
                    String s = Integer.toHexString(i & 0xff);
                    while (s.length() < 2) {
                        s = "0" + s;
                    }
                    sb.append(s);
                }
                return sb.toString();
            }
            return null;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return String.valueOf(key.hashCode());
    }


    public static class Item {
        public String group;
        public Vector<Info> depInfos = new Vector<Info>();
        public Vector<Integer> cachedInfoIndex = new Vector<Integer>();
        public RemoteInfo remoteInfo = new RemoteInfo();
        public ComboInfo comboInfo = new ComboInfo();
    }

    /**
     * 某个页面依赖的资源信息
     */
    public static class Info implements Serializable {
        private static transient IpChange $ipChange;
        public String name;
        public String relpath;
        public String path;
        public String key;

        public String version;
        public String code;
        public byte[] bytes;

        public String from;

        public long requestTime;

        /**
         * Copies field by field, so bytes ends up as the same array object in both instances and
         * changing one array's contents changes the other's; a null old throws
         * NullPointerException.
         */
        public static Info cloneInstance(Info old) {
            if (AndroidInstantRuntime.support($ipChange, "1096024599")) {
                return (Info) $ipChange.ipc$dispatch("1096024599", new Object[]{old});
            }
            Info newInstance = new Info();
            newInstance.name = old.name;
            newInstance.relpath = old.relpath;
            newInstance.path = old.path;
            newInstance.key = old.key;

            newInstance.version = old.version;
            newInstance.code = old.code;
            newInstance.bytes = old.bytes;

            newInstance.from = old.from;
            newInstance.requestTime = old.requestTime;

            return newInstance;
        }

        /**
         * Computes and stores key only when key is empty and path is not, so once set it keeps its
         * value even if path later changes; with both empty it returns key unchanged, null or "".
         */
        public String getMD5CacheKey() {
            if (AndroidInstantRuntime.support($ipChange, "-1175676468")) {
                return (String) $ipChange.ipc$dispatch("-1175676468", new Object[]{this});
            }
            if (TextUtils.isEmpty(key) && !TextUtils.isEmpty(path)) {
                key = Package.getMD5CacheKey(path);
            }
            return key;
        }
    }

    public static class RemoteInfo {

        public String depComboUrl;

        public String comboJsData;

        /**
         * 记录从组合JS中取到的资源对应的下标位置
         */
        public Vector<Integer> remoteInfoIndex = new Vector<Integer>();

    }

    public static class ComboInfo {
        public ByteArrayOutputStream baos;
        public byte[] bytes;

        public String comboMd5;
        public boolean isFullComboBaos;
    }
}
