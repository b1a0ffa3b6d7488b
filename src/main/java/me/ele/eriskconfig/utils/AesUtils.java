/*
 * Encrypts and decrypts strings with AES in CBC mode, using the IV_DATA bytes as the IV for every
 * call, and carries the ciphertext as Base64. The cipher runs without padding, so the key and the
 * plaintext are padded by hand to multiples of 16 bytes. Decryption undoes the plaintext's zero
 * padding by cutting the result at its first zero byte.
 */
package me.ele.eriskconfig.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    private byte[] m_iv;
    private static final int BLOCK_SIZE = 16;
    private static final String IV_DATA = "eleaesele2017208";
    private static final byte PADDING_DATA = (byte) 'A';

    public AesUtils() {
        m_iv = IV_DATA.getBytes();
    }

    /**
     * Pads the key bytes with 'A' up to the next multiple of 16. For example, a 10-byte key gets 6
     * 'A' bytes and becomes 16 bytes, while a 20-byte key becomes 32. A padded length other than
     * 16, 24 or 32 makes cipher.init fail.
     */
    private byte[] getKeyBuff(String key) {
        byte[] keyTemp = key.getBytes();
        int len = keyTemp.length;
        if (len % BLOCK_SIZE != 0) {
            len += (BLOCK_SIZE - len % BLOCK_SIZE);
        }
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            if (i < keyTemp.length) {
                bytes[i] = keyTemp[i];
            } else {
                bytes[i] = PADDING_DATA;
            }
        }
        return bytes;
    }

    /**
     * Appends zero bytes up to a multiple of 16. For example, 20 bytes become 32. Text whose byte
     * length is already a multiple of 16 gets no padding.
     */
    private byte[] getPlainBuff(String plain) {
        byte[] plainTemp = plain.getBytes();
        int len = plainTemp.length;
        if (len % BLOCK_SIZE != 0) {
            len += (BLOCK_SIZE - len % BLOCK_SIZE);
        }
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            if (i < plainTemp.length) {
                bytes[i] = plainTemp[i];
            } else {
                bytes[i] = 0;
            }
        }
        return bytes;
    }

    public String aesEncrypt(String key, String plain) throws Exception {
        byte[] keyData = getKeyBuff(key);
        byte[] plainData = getPlainBuff(plain);
        SecretKeySpec aesKey = new SecretKeySpec(keyData, "AES");
        // NoPadding makes doFinal require input in whole 16-byte blocks, which getPlainBuff
        // ensures.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");

        IvParameterSpec iv = new IvParameterSpec(m_iv);

        cipher.init(Cipher.ENCRYPT_MODE, aesKey, iv);

        byte[] encryptData = cipher.doFinal(plainData);
        // Base64.DEFAULT wraps the output into lines, and decoding with DEFAULT accepts those line
        // breaks.
        String base64Data = Base64.encodeToString(encryptData, Base64.DEFAULT);
        return base64Data;
    }

    /**
     * Counts the bytes before the first zero byte, or the whole array if it has none.
     */
    private int strlen(byte[] source) {
        int len = 0;

        for (int i = 0; i < source.length; i++) {
            if (source[i] == 0) {
                break;
            } else {
                len++;
            }
        }
        return len;
    }

    private String byteBuff2String(byte[] buff) {
        int len = strlen(buff);
        byte[] newBuff = new byte[len];
        System.arraycopy(buff, 0, newBuff, 0, len);
        return new String(newBuff);
    }

    /**
     * Returns null when the decoded length is not a multiple of 16. A plaintext that itself
     * contains a zero byte comes back cut at that byte.
     */
    public String aesDecrypt(String key, String decryptText) throws Exception {
        byte[] keyData = getKeyBuff(key);
        byte[] decryptData = Base64.decode(decryptText, Base64.DEFAULT);
        int dataLen = decryptData.length;
        if (decryptData.length % BLOCK_SIZE != 0) {
            return null;
        }

        SecretKeySpec aesKey = new SecretKeySpec(keyData, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        IvParameterSpec iv = new IvParameterSpec(m_iv);
        cipher.init(Cipher.DECRYPT_MODE, aesKey, iv);
        byte[] encryptData = cipher.doFinal(decryptData);
        String plainText = byteBuff2String(encryptData);
        return plainText;
    }
}
