// Stand-in for the face-verification kit's upload token (the kit's server issues it): where the
// files of a verification go.
package com.alibaba.security.realidentity.biz.start;

public class UploadToken {
    public String path;
}
