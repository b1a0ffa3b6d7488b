package com.baidu.lbs.xinlingshou.mtop.model;

/**
 * The signature the server hands out for a direct upload to the object store: the temporary
 * (STS) credentials, the bucket and its endpoint, and the folder the file goes in.
 */
public class OSSFileSignature {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String bucket;
    public String endpoint;
    public String dir;
}
