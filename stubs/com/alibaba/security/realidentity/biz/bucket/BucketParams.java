// Stand-in for the face-verification kit's step parameters (the kit is not served).
package com.alibaba.security.realidentity.biz.bucket;

public class BucketParams {
    /** True for the last step of the chain. */
    public boolean isFinal;
}
