/*
 * Loads the native WMAntiSpam library and exposes its key, rule and encoding functions. At class
 * load it also builds an AES key from native seed bytes, an IV spec and an AES/ECB cipher, and
 * keeps them in static fields that package-level getters return.
 */
package com.baidu.lbs.waimai.antispam;

import com.meituan.robust.ChangeQuickRedirect;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class JniUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    static {
        // Static initialisers run in textual order, so the library is loaded before the later
        // block calls getKeyValue and getIv.
        System.loadLibrary("WMAntiSpam");
    }

    private static byte[] keyValue;
    private static byte[] iv;
    private static SecretKey key;
    private static AlgorithmParameterSpec paramSpec;
    private static Cipher ecipher;

    static SecretKey getKey() {
        return key;
    }

    static Cipher getEcipher() {
        return ecipher;
    }

    static AlgorithmParameterSpec getParamSpec() {
        return paramSpec;
    }

    static {
        keyValue = getKeyValue();
        iv = getIv();

        // If either native value is null, key, paramSpec and ecipher all stay null.
        if (keyValue != null && iv != null) {
            try {
                // A NoSuchAlgorithm, NoSuchProvider or NoSuchPadding failure in this block leaves
                // every field not yet assigned null; only the provider failure is printed.
                KeyGenerator kgen = KeyGenerator.getInstance("AES");
                SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
                // The seed is set before generateKey, so the random source that builds the 128-bit
                // key is fed from keyValue.
                sr.setSeed(keyValue);
                kgen.init(128, sr);
                JniUtils.key = kgen.generateKey();
                paramSpec = new IvParameterSpec(iv);
                ecipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            } catch (NoSuchAlgorithmException e) {
            } catch (NoSuchProviderException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
            }
        }
    }

    /**
     * 获取RSA public Key
     */
    static native String getRSAPubKey();

    /**
     * 获取KeyValue
     */
    static native byte[] getKeyValue();


    /**
     * 获取向量
     */
    static native byte[] getIv();

    /**
     * 获取AES加密规则
     */
    static native String getAESEncodeRules();

    /**
     * 设置AES加密规则
     */
    static native void setAESEncodeRules(byte[] arr);

    // 生成AES key规则
    static native String generateAESEncodeRules();

    /**
     * 释放解密规则资源
     */
    static native void releaseAESEncodeRule();

    /**
     * aes混淆key
     */
    static native String getMixAESRules(String cuid, String timestamp);

    /**
     * 创建作弊信息key
     */
    static native String createCheatInfoKey(String timestamp);

    /**
     * 设置DES加密规则字符串
     */
    static native void setDESEncodeRuleString(String resultString);

    /**
     * 获取DES加密规则
     */
    static native String getDESEncodeRule(String cuid);
}
