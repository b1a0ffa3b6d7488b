/*
 * Encrypts text with Triple DES (DESede) in CBC mode with PKCS5 padding and Base64-encodes the
 * ciphertext, and decode reverses those steps. Both directions build the key from the raw bytes of
 * the key string and use the same fixed IV. Text therefore comes back only when decode gets the
 * same key string that encode used. Every method first asks PatchProxy whether changeQuickRedirect
 * supports it. If it does, the method returns the dispatched result and skips its own body.
 */
package com.baidu.lbs.waimai.antispam.utils;

import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtil {
    /**
     * Passed to every PatchProxy check in this class; the check decides whether a method runs its
     * own body or the dispatched one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String ALGORITHM_DES = "DES/CBC/PKCS5Padding";

    /**
     * 加解密使用的向量
     */
    private static final String IV = "01234567";

    /**
     * 编码使用UTF-8
     */
    private static final String ENCODING = "utf-8";

    /**
     * 使用 3des加密
     *
     * @param plainText 普通文本
     * @return Base64编码的加密文本
     * @throws Exception
     */
    public static String encode(String plainText, String key)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // When PatchProxy.isSupport accepts these arguments, the result of accessDispatch is
        // returned and the local body is skipped.
        if (PatchProxy.isSupport(new Object[]{plainText, key}, null, changeQuickRedirect, true, 993,
                new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{plainText, key}, null,
                    changeQuickRedirect, true, 993, new Class[]{String.class, String.class},
                    String.class);
        }
        // NO_WRAP keeps the Base64 output on a single line, with no line breaks inside or at the
        // end.
        return encode(plainText, key, Base64.NO_WRAP);
    }

    private static String encode(String plainText, String key, int base64Flags)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (PatchProxy.isSupport(new Object[]{plainText, key, base64Flags}, null, changeQuickRedirect, true, 994,
                new Class[]{String.class, String.class, int.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{plainText, key, base64Flags}, null,
                    changeQuickRedirect, true, 994, new Class[]{String.class, String.class, int.class},
                    String.class);
        }
        // DESedeKeySpec uses the first 24 bytes of the key and throws InvalidKeyException if fewer
        // are supplied. getBytes() uses the default charset, so both ends must turn the same key
        // string into the same bytes.
        DESedeKeySpec keySpec = new DESedeKeySpec(key.getBytes());
        SecretKey mSecretKey = SecretKeyFactory.getInstance("desede").generateSecret(keySpec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(IV.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, mSecretKey, iv);
        // The plaintext is taken as UTF-8. PKCS5 padding rounds up to the next multiple of 8 and
        // always adds at least one byte, so 5 bytes encrypt to 8 and 8 bytes encrypt to 16.
        byte[] encryptStrBytes = cipher.doFinal(plainText.getBytes(ENCODING));
        // With NO_WRAP, a 16-byte ciphertext becomes one 24-character Base64 string.
        String encodeString = Base64.encodeToString(encryptStrBytes,base64Flags);
        return encodeString;
    }

    /**
     * 使用 3des解密
     *
     * @param encodeText Base64编码的加密文本
     * @return 普通文本
     * @throws Exception
     */
    private static String decode(String encodeText, String key)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (PatchProxy.isSupport(new Object[]{encodeText, key}, null, changeQuickRedirect, true, 995,
                new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{encodeText, key}, null,
                    changeQuickRedirect, true, 995, new Class[]{String.class, String.class},
                    String.class);
        }
        // The key and IV setup must match encode exactly; only the cipher mode differs.
        DESedeKeySpec keySpec = new DESedeKeySpec(key.getBytes());
        SecretKey mSecretKey = SecretKeyFactory.getInstance("desede").generateSecret(keySpec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(IV.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, mSecretKey, iv);
        // Flag 0 is Base64.DEFAULT. The input must be the Base64 ciphertext produced by encode.
        byte[] encryptBytes = Base64.decode(encodeText,0);
        // doFinal strips the PKCS5 padding. A wrong key or altered ciphertext normally fails here
        // with BadPaddingException instead of returning garbage.
        byte[] decryptStrBytes = cipher.doFinal(encryptBytes);
        // The bytes are read back as UTF-8 to match the encoding encode used.
        return new String(decryptStrBytes, ENCODING);
    }

    /**
     * Returns a copy of str with every '\n' and '\r' removed and all other characters kept in
     * order; "ab\r\ncd" gives "abcd". A null str throws NullPointerException at length().
     */
    private static String filter(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, 996, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, 996, new Class[]{String.class}, String.class);
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if ('\n' != c && '\r' != c) {
                sb.append(str.subSequence(i, i + 1));
            }
        }
        return new String(sb);

    }
}
