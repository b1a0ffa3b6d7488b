/*
 * Computes a hex SHA-1 digest of an installed package's signing certificate. calcPkgSigSHA1
 * fetches the package's signatures from the PackageManager, and digestSignature hashes one of them
 * and hex-encodes the bytes. A failed lookup or an unsupported algorithm ends in null.
 */
package com.alibaba.openid.oppo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class OppoUtil {
    private static transient IpChange $ipChange;

    /**
     * 计算出app的签名(sha1)
     *
     * @param context 上下文
     * @param pkgName 包名
     * @param algor   算法sha1
     * @return 签名摘要的十六进制字符串，无法获取时为null
     */
    static String calcPkgSigSHA1(Context context, String pkgName, String algor) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-242664253")) {
            return (String) change.ipc$dispatch("-242664253", new Object[]{context, pkgName, algor});
        }
        // Null when the package lookup fails. Only the first signature is digested, and only when
        // algor is exactly "SHA1"; for any other value the loop returns nothing and the method
        // gives null.
        Signature[] signs = getPackageSignatures(context, pkgName);
        if (signs != null) {
            for (Signature sig : signs) {
                if ("SHA1".equals(algor)) {
                    return digestSignature(sig, "SHA1");
                }
            }
        }
        return null;
    }

    OppoUtil() {
    }

    private static Signature[] getPackageSignatures(Context context, String pkgName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1583468601")) {
            return (Signature[]) change.ipc$dispatch("1583468601", new Object[]{context, pkgName});
        }
        Signature[] sigs = null;
        try {
            // GET_SIGNATURES is what fills packageInfo.signatures; a lookup exception, such as an
            // unknown package, is printed and null returned.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            sigs = packageInfo.signatures;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sigs;
    }

    // 签名摘要
    private static String digestSignature(Signature s, String algor) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "140052994")) {
            return (String) change.ipc$dispatch("140052994", new Object[]{s, algor});
        }
        byte[] certbytes = s.toByteArray();
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance(algor);
            if (md == null) {
                return null;
            }
            byte[] digest = md.digest(certbytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                int i = b & 0xFF;
                // i | 0x100 forces three hex digits, of which the last two are the byte with a
                // leading zero. For example, byte 0x0A gives 0x10A, "10a", then "0a"; byte -1
                // gives 255, "1ff", then "ff". A 20-byte SHA-1 digest therefore becomes 40
                // lowercase hex characters.
                sb.append(Integer.toHexString(i | 0x100).substring(1, 3));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
