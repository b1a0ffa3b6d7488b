/*
 * Encrypts and decrypts with AES using key strings from the native JniUtils rules. initAESKey and
 * destory ask the native side to generate or release its rules. encrypt and decrypt read the
 * current rule string on each call, turn it into a 16-byte key through createKey and
 * createByteKey, and run AES/ECB with PKCS7 padding. decrypt Base64-decodes string input first,
 * encrypt Base64-encodes its output, and failures are printed and come back as null results
 * instead of exceptions. One decrypt overload takes its key string from the caller instead of the
 * native side.
 */
package com.baidu.lbs.waimai.antispam;

import com.baidu.lbs.waimai.antispam.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密类
 */

public class WMAESHelper {
    /**
     * Shared by every encrypt and decrypt path; ECB takes no IV, so cipher.init is given only the
     * key.
     */
    private static final String CipherMode = "AES/ECB/PKCS7Padding";
    /**
     * Checked by PatchProxy.isSupport at the start of each method; when it returns true,
     * PatchProxy.accessDispatch supplies the result and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 生成随机的AES密钥
     */
    public static void initAESKey() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1041, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1041, new Class[0], Void.TYPE);
        } else {
            JniUtils.generateAESEncodeRules();
        }
    }

    /**
     * 释放AES密钥
     */
    public static void destory() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1042, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1042, new Class[0], Void.TYPE);
        } else {
            JniUtils.releaseAESEncodeRule();
        }
    }

    /**
     * AES解密字符串
     *
     * @param sSrc encrypt String
     * @return 解密后的内容
     */
    public static String decrypt(String sSrc) {
        if (PatchProxy.isSupport(new Object[]{sSrc}, null, changeQuickRedirect, true, 1043, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{sSrc}, null, changeQuickRedirect, true, 1043, new Class[]{String.class}, String.class);
        } else {
            String result = null;

            // The raw bytes of sSrc are the fallback if Base64 decoding throws, so non-Base64
            // input still goes to the cipher.
            byte[] encrypted1 = sSrc.getBytes();
            try {
                encrypted1 = Utils.base64Dec(sSrc);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // decryptB returns null on any key or cipher failure, which leaves the result null.
            byte[] original = decryptB(encrypted1);
            if (original != null) {
                try {
                    // Decrypted bytes are read as UTF-8, matching what encrypt(String) encodes.
                    result = new String(original, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
    }

    /**
     * AES解密字符串
     *
     * @param encrypted 已加密内容
     * @return 解密后的内容
     */
    public static String decrypt(byte[] encrypted) {
        if (PatchProxy.isSupport(new Object[]{encrypted}, null, changeQuickRedirect, true, 1044, new Class[]{byte[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{encrypted}, null, changeQuickRedirect, true, 1044, new Class[]{byte[].class}, String.class);
        } else {
            String result = null;
            // Takes ciphertext that is already decoded, so no Base64 step is applied.
            byte[] original = decryptB(encrypted);
            if (original != null) {
                try {
                    result = new String(original, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
    }

    /**
     * AES解密内容
     *
     * @param encrypted 已加密内容
     * @return 解密后的内容
     */
    private static byte[] decryptB(byte[] encrypted) {
        if (PatchProxy.isSupport(new Object[]{encrypted}, null, changeQuickRedirect, true, 1045, new Class[]{byte[].class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{encrypted}, null, changeQuickRedirect, true, 1045, new Class[]{byte[].class}, byte[].class);
        } else {
            byte[] original = null;
            try {
                // The key string is fetched from the native side on each call instead of being
                // cached; an empty value skips decryption, and null is returned.
                String keyValue = JniUtils.getAESEncodeRules();
                if (!Utils.isEmpty(keyValue)) {
                    SecretKeySpec skeySpec = createKey(keyValue);

                    Cipher cipher = Cipher.getInstance(CipherMode);
                    cipher.init(Cipher.DECRYPT_MODE, skeySpec);
                    // A wrong key or corrupted padding makes doFinal throw; the catch prints it
                    // and null is returned.
                    original = cipher.doFinal(encrypted);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return original;
        }
    }

    /**
     * 使用指定的密钥进行AES解密字符串
     *
     * @param key  解密key
     * @param sSrc 已加密字符串
     * @return 已解密字符串
     */
    public static String decrypt(String key, String sSrc) {
        if (PatchProxy.isSupport(new Object[]{key, sSrc}, null, changeQuickRedirect, true, 1046, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key, sSrc}, null, changeQuickRedirect, true, 1046, new Class[]{String.class, String.class}, String.class);
        } else {
            String result = null;
            // Same Base64 fallback as decrypt(String), but the key comes from the caller.
            byte[] encrypted1 = sSrc.getBytes();
            try {
                encrypted1 = Utils.base64Dec(sSrc);
            } catch (Exception e) {
                e.printStackTrace();
            }
            byte[] original = decryptB_offerKey(key, encrypted1);
            if (original != null) {
                try {
                    result = new String(original, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
    }

    /**
     * 使用指定的key解密
     *
     * @param keyValue  解密key
     * @param encrypted 已加密内容
     * @return 已解密内容
     */
    private static byte[] decryptB_offerKey(String keyValue, byte[] encrypted) {
        if (PatchProxy.isSupport(new Object[]{keyValue, encrypted}, null, changeQuickRedirect, true, 1047, new Class[]{String.class, byte[].class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{keyValue, encrypted}, null, changeQuickRedirect, true, 1047, new Class[]{String.class, byte[].class}, byte[].class);
        } else {
            byte[] original = null;
            try {
                // Only the source of keyValue differs from decryptB; an empty caller key yields
                // null.
                if (!Utils.isEmpty(keyValue)) {
                    SecretKeySpec skeySpec = createKey(keyValue);

                    Cipher cipher = Cipher.getInstance(CipherMode);
                    cipher.init(Cipher.DECRYPT_MODE, skeySpec);
                    original = cipher.doFinal(encrypted);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return original;
        }
    }

    /**
     * AES加密字符串
     *
     * @param sSrc 需要加密的内容
     * @return 加密后的内容
     */
    public static String encrypt(String sSrc) {
        if (PatchProxy.isSupport(new Object[]{sSrc}, null, changeQuickRedirect, true, 1048, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{sSrc}, null, changeQuickRedirect, true, 1048, new Class[]{String.class}, String.class);
        } else {
            byte[] raw = null;
            try {
                // If UTF-8 encoding fails, raw stays null and is passed on to encryptB as it is.
                raw = sSrc.getBytes("UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // encryptB returns null when no key is available or the cipher fails, and that null
            // goes to Utils.base64Enc.
            return Utils.base64Enc(encryptB(raw));
        }
    }

    /**
     * 加密字节数组
     *
     * @param rawBytes 需要加密的内容
     * @return 加密后的内容
     */
    public static String encrypt(byte[] rawBytes) {
        if (PatchProxy.isSupport(new Object[]{rawBytes}, null, changeQuickRedirect, true, 1049, new Class[]{byte[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{rawBytes}, null, changeQuickRedirect, true, 1049, new Class[]{byte[].class}, String.class);
        } else {
            return Utils.base64Enc(encryptB(rawBytes));
        }
    }

    /**
     * AES加密字节数组
     *
     * @param rawBytes 需要加密的字节数组
     * @return 加密后的字节数组
     */
    private static byte[] encryptB(byte[] rawBytes) {
        if (PatchProxy.isSupport(new Object[]{rawBytes}, null, changeQuickRedirect, true, 1050, new Class[]{byte[].class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{rawBytes}, null, changeQuickRedirect, true, 1050, new Class[]{byte[].class}, byte[].class);
        } else {
            byte[] encrypted = null;
            try {
                // Reads the same native key string that getAesKey returns, so a certificate built
                // right after carries the key used here.
                String keyValue = JniUtils.getAESEncodeRules();
                if (!Utils.isEmpty(keyValue)) {
                    SecretKeySpec skeySpec = createKey(keyValue);
                    Cipher cipher = Cipher.getInstance(CipherMode);
                    cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
                    // PKCS7 padding always adds 1 to 16 bytes, so for example 20 input bytes
                    // become 32 bytes of ciphertext.
                    encrypted = cipher.doFinal(rawBytes);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return encrypted;
        }
    }

    /**
     * 混合加密key
     */
    public static String getMIXAESKey(String cuid, String timestamp) {
        if (PatchProxy.isSupport(new Object[]{cuid, timestamp}, null, changeQuickRedirect, true, 1051, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cuid, timestamp}, null, changeQuickRedirect, true, 1051, new Class[]{String.class, String.class}, String.class);
        } else {
            String mixKey = null;
            try {
                // Native mixing of cuid and timestamp; any exception is printed and null is
                // returned.
                mixKey = JniUtils.getMixAESRules(cuid, timestamp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mixKey;
        }
    }

    /**
     * 创建一个key
     */
    private static SecretKeySpec createKey(String keyValue) {
        if (PatchProxy.isSupport(new Object[]{keyValue}, null, changeQuickRedirect, true, 1052, new Class[]{String.class}, SecretKeySpec.class)) {
            return (SecretKeySpec) PatchProxy.accessDispatch(new Object[]{keyValue}, null, changeQuickRedirect, true, 1052, new Class[]{String.class}, SecretKeySpec.class);
        } else {
            SecretKeySpec skeySpec = null;
            try {
                // Uses bytes 0 to 15 of the padded array, giving a 128-bit AES key. If
                // createByteKey throws, null is returned, and the cipher.init that follows then
                // fails inside the caller's catch.
                skeySpec = new SecretKeySpec(createByteKey(keyValue), 0, 16, "AES");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return skeySpec;
        }
    }

    private static byte[] createByteKey(String keyValue) {
        if (PatchProxy.isSupport(new Object[]{keyValue}, null, changeQuickRedirect, true, 1053, new Class[]{String.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{keyValue}, null, changeQuickRedirect, true, 1053, new Class[]{String.class}, byte[].class);
        } else {

            // getBytes uses the platform default charset, and those bytes are copied to the start
            // of a 16-byte array.
            byte[] sourceByte = keyValue.getBytes();
            byte[] result = new byte[16];
            // Shorter keys leave trailing zero bytes; for example, a 10-byte key fills positions 0
            // to 9 and positions 10 to 15 stay 0. A key longer than 16 bytes makes the copy throw
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < sourceByte.length; i++) {
                result[i] = sourceByte[i];
            }
            return result;
        }
    }

    /**
     * 返回已经初始化的Key
     */
    public static String getAesKey() {
        // Returns the current native rule string itself, the same value that encryptB and decryptB
        // turn into their key.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1054, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1054, new Class[0], String.class) : JniUtils.getAESEncodeRules();
    }

}
