/*
 * Holds immutable upload settings: connection and credential values plus image limits used by
 * ImageCompressor. Instances come only from Builder, whose fields start with defaults for every
 * optional setting and whose setters store values without checks. build copies the builder into a
 * new config and then calls validate, which requires non-empty endpoint, bucket name, access key
 * id and access key secret. Security token, upload directory and the numeric limits are never
 * checked here; quality is clamped only later by ImageCompressor.
 */
package com.baidu.lbs.xinlingshou.oss.newarchitecture.config;

/**
 * OSS配置类
 * 使用Builder模式构建配置
 */
public class OSSConfig {
    
    // 连接与凭证配置
    private final String endpoint;
    private final String bucketName;
    private final String accessKeyId;
    private final String accessKeySecret;
    /**
     * Optional; validate ignores it, so a config without a token still builds.
     */
    private final String securityToken;
    
    // 可选配置
    private final String uploadDir;
    private final boolean enableCompress;
    /**
     * Byte limit kept as int, unlike ImageCompressor's long field.
     */
    private final int maxFileSize;
    private final int compressQuality;
    private final int maxWidth;
    private final int maxHeight;
    
    /**
     * Private so Builder.build is the only way in; values are copied, so setter calls on the
     * builder after build do not change this instance.
     */
    private OSSConfig(Builder builder) {
        this.endpoint = builder.endpoint;
        this.bucketName = builder.bucketName;
        this.accessKeyId = builder.accessKeyId;
        this.accessKeySecret = builder.accessKeySecret;
        this.securityToken = builder.securityToken;
        this.uploadDir = builder.uploadDir;
        this.enableCompress = builder.enableCompress;
        this.maxFileSize = builder.maxFileSize;
        this.compressQuality = builder.compressQuality;
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
    }
    
    public String getEndpoint() {
        return endpoint;
    }
    
    public String getBucketName() {
        return bucketName;
    }
    
    public String getAccessKeyId() {
        return accessKeyId;
    }
    
    public String getAccessKeySecret() {
        return accessKeySecret;
    }
    
    public String getSecurityToken() {
        return securityToken;
    }
    
    public String getUploadDir() {
        return uploadDir;
    }
    
    public boolean isEnableCompress() {
        return enableCompress;
    }
    
    public int getMaxFileSize() {
        return maxFileSize;
    }
    
    public int getCompressQuality() {
        return compressQuality;
    }
    
    public int getMaxWidth() {
        return maxWidth;
    }
    
    public int getMaxHeight() {
        return maxHeight;
    }
    
    /**
     * 验证配置是否完整
     */
    public boolean validate() {
        // Returns false at the first null or empty required value rather than throwing; build
        // turns that false into an exception.
        if (endpoint == null || endpoint.isEmpty()) {
            return false;
        }
        if (bucketName == null || bucketName.isEmpty()) {
            return false;
        }
        if (accessKeyId == null || accessKeyId.isEmpty()) {
            return false;
        }
        if (accessKeySecret == null || accessKeySecret.isEmpty()) {
            return false;
        }
        return true;
    }
    
    /**
     * Builder构建器
     */
    public static class Builder {
        // 连接与凭证配置
        private String endpoint;
        private String bucketName;
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        
        // 可选配置（有默认值）
        private String uploadDir = "uploads";
        private boolean enableCompress = true;
        private int maxFileSize = 2 * 1024 * 1024;  // 2MB
        private int compressQuality = 80;
        private int maxWidth = 1080;
        private int maxHeight = 1920;
        
        /**
         * 设置OSS端点
         * @param endpoint OSS端点地址，如: oss-cn-hangzhou.aliyuncs.com
         */
        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }
        
        /**
         * 设置Bucket名称
         * @param bucketName OSS Bucket名称
         */
        public Builder setBucketName(String bucketName) {
            this.bucketName = bucketName;
            return this;
        }
        
        /**
         * 设置访问密钥ID
         * @param accessKeyId AccessKey ID
         */
        public Builder setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
            return this;
        }
        
        /**
         * 设置访问密钥密码
         * @param accessKeySecret AccessKey Secret
         */
        public Builder setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
            return this;
        }
        
        /**
         * 设置安全令牌（STS临时凭证）
         * @param securityToken Security Token
         */
        public Builder setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
            return this;
        }
        
        /**
         * 设置上传文件的存储路径前缀
         * @param uploadDir 上传目录，如: uploads/images/
         */
        public Builder setUploadDir(String uploadDir) {
            this.uploadDir = uploadDir;
            return this;
        }
        
        /**
         * 设置是否启用图片压缩
         * @param enableCompress 是否启用压缩
         */
        public Builder setEnableCompress(boolean enableCompress) {
            this.enableCompress = enableCompress;
            return this;
        }
        
        /**
         * 设置最大文件大小（字节）
         * @param maxFileSize 最大文件大小
         */
        public Builder setMaxFileSize(int maxFileSize) {
            // No range check; zero or a negative value makes ImageCompressor's size loop run until
            // quality reaches its floor.
            this.maxFileSize = maxFileSize;
            return this;
        }
        
        /**
         * 设置压缩质量（1-100）
         * @param compressQuality 压缩质量
         */
        public Builder setCompressQuality(int compressQuality) {
            // Out-of-range values are stored as given, e.g. 150 stays 150 here and becomes 100
            // inside ImageCompressor.
            this.compressQuality = compressQuality;
            return this;
        }
        
        /**
         * 设置最大宽度（像素）
         * @param maxWidth 最大宽度
         */
        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }
        
        /**
         * 设置最大高度（像素）
         * @param maxHeight 最大高度
         */
        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }
        
        /**
         * 构建OSSConfig实例
         * @return OSSConfig实例
         * @throws IllegalArgumentException 如果必需参数缺失
         */
        public OSSConfig build() {
            // The exception message does not say which field failed; the builder stays usable, and
            // each successful build returns a separate snapshot.
            OSSConfig config = new OSSConfig(this);
            if (!config.validate()) {
                throw new IllegalArgumentException("Invalid OSS configuration");
            }
            return config;
        }
    }
}
