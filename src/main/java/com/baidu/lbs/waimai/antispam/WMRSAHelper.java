package com.baidu.lbs.waimai.antispam;

import com.baidu.lbs.waimai.antispam.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with the module's public key (X.509, Base64); long texts go in blocks that fit
 * the key with PKCS#1 padding, and the joined result comes back in Base64, or null on failure.
 */
class WMRSAHelper {
    private static final String CIPHER_MODE = "RSA/ECB/PKCS1Padding";

    String encrypt(String plainText) {
        try {
            byte[] der = Utils.base64Dec(JniUtils.getRSAPubKey());
            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
            Cipher cipher = Cipher.getInstance(CIPHER_MODE);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] data = plainText.getBytes("UTF-8");
            int block = key.getModulus().bitLength() / 8 - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += block) {
                out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
            }
            return Utils.base64Enc(out.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
