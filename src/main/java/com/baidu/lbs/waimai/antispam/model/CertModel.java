package com.baidu.lbs.waimai.antispam.model;

/** The certificate CertificationHelper sends, as JSON encrypted with the RSA public key. */
public class CertModel {
    private String aes_key;
    private String timestamp;
    private String cuid;
    private String mix_aes_key;

    public CertModel(String aesKey, String timestamp, String cuid, String mixAesKey) {
        this.aes_key = aesKey;
        this.timestamp = timestamp;
        this.cuid = cuid;
        this.mix_aes_key = mixAesKey;
    }
}
