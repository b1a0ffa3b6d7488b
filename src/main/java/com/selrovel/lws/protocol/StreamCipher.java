/*
 * Holds the AES and RSA objects one peer uses. AES without cipher padding encrypts packet data
 * after Utils pads it, RSA with PKCS#1 padding wraps keys, and an MD5withRSA Signature signs or
 * verifies. initPublicRsaKey prepares verifyData and encryptKey, while initPrivateRsaKey prepares
 * signData and decryptKey. Calling both leaves the Signature from the later call. initAESKey or
 * genAESKey must run before encryptData or decryptData.
 */
package com.selrovel.lws.protocol;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class StreamCipher {
    public static final String AES_CIPHER           = "AES/ECB/NoPadding";
    public static final String RSA_CIPHER           = "RSA/ECB/PKCS1PADDING";
    public static final String RSA_SIGNATURE        = "MD5withRSA";

    private byte[] aesKey                           ;

    public Cipher aesEncryptKey                     ;
    public Cipher aesDecryptKey                     ;

    public Cipher rsaPublicKey                      ;
    public Cipher rsaPrivateKey                     ;

    public Signature rsaSignature                   ;

    public byte[] signData(byte[] data) throws SignatureException {
        // sign() resets the Signature to its initialised state, so each call signs only the bytes
        // passed in.
        rsaSignature.update(data);
        return rsaSignature.sign();
    }

    public boolean verifyData(byte[] data, byte[] sign) throws SignatureException {
        // verify() also resets the Signature, so an earlier call leaves nothing that affects the
        // next one.
        rsaSignature.update(data);
        return rsaSignature.verify(sign);
    }

    public byte[] encryptKey(byte[] data) throws GeneralSecurityException {
        return rsaPublicKey.doFinal(data);
    }

    public byte[] decryptKey(byte[] data) throws GeneralSecurityException {
        return rsaPrivateKey.doFinal(data);
    }

    public byte[] encryptData(byte[] data, int offset, int len) throws GeneralSecurityException{
        // NoPadding accepts only whole 16-byte blocks, so doFinal throws unless the padded length
        // is a multiple of 16.
        return aesEncryptKey.doFinal(Utils.padding(data, offset, len));
    }

    public byte[] encryptData(byte[] data) throws GeneralSecurityException{
        return encryptData(data, 0, data.length);
    }

    public byte[] decryptData(byte[] data) throws GeneralSecurityException {
        // Reverses encryptData: it decrypts whole blocks, then strips the padding Utils added.
        return Utils.unpadding(aesDecryptKey.doFinal(data));
    }

    public void initAESKey(byte[] encoded) throws Exception {
        this.aesKey = encoded;
        // ECB takes no IV, so one key spec serves both directions. Cipher.init rejects encodings
        // that are not 16, 24 or 32 bytes long.
        final SecretKeySpec key = new SecretKeySpec(encoded, "AES");
        aesDecryptKey = Cipher.getInstance(AES_CIPHER);
        aesDecryptKey.init(Cipher.DECRYPT_MODE, key);
        aesEncryptKey = Cipher.getInstance(AES_CIPHER);
        aesEncryptKey.init(Cipher.ENCRYPT_MODE, key);
    }

    public void initPublicRsaKey(PublicKey pk) throws GeneralSecurityException {
        rsaSignature = Signature.getInstance(RSA_SIGNATURE);
        rsaSignature.initVerify(pk);

        rsaPublicKey = Cipher.getInstance(RSA_CIPHER);
        rsaPublicKey.init(Cipher.ENCRYPT_MODE, pk);
    }

    public void initPublicRsaKey(byte[] certificateData) throws GeneralSecurityException {
        // Takes the public key from an X.509 certificate, so a peer can be configured from
        // certificate bytes alone.
        PublicKey key =  CertificateFactory.getInstance("X509")
                .generateCertificate(new ByteArrayInputStream(certificateData))
                .getPublicKey();
                initPublicRsaKey(key);
    }

    public void initPrivateRsaKey(PrivateKey pk) throws GeneralSecurityException {
        rsaSignature = Signature.getInstance(RSA_SIGNATURE);
        rsaSignature.initSign(pk);

        rsaPrivateKey = Cipher.getInstance(RSA_CIPHER);
        rsaPrivateKey.init(Cipher.DECRYPT_MODE, pk);
    }

    public void genAESKey() throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        // A 256-bit key encodes to 32 bytes, which initAESKey stores and getAESKey returns for
        // sending to the peer.
        kgen.init(256);
        aesKey = kgen.generateKey().getEncoded();
        initAESKey(aesKey);
    }

    public byte[] getAESKey(){
        return aesKey;
    }
}
