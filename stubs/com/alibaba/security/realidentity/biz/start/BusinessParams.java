// Stand-in for the face-verification kit's start parameters (the kit's server sends them): the
// upload token and which extra images to upload.
package com.alibaba.security.realidentity.biz.start;

public class BusinessParams {
    public UploadToken uploadToken;
    public boolean uploadActionImages;
    public boolean uploadOriginImage;
}
