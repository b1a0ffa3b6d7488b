// Stand-in for a piece of the face-verification kit (not served).
package com.alibaba.security.realidentity.biz;

import com.alibaba.security.realidentity.biz.biometrics.BiometricsBucketParams;
import com.alibaba.security.realidentity.biz.start.BusinessParams;
import com.alibaba.security.realidentity.biz.upload.UploadResult;

/**
 * What the steps of one verification hand on to each other.
 */
public class BusinessContext {
    public BusinessParams businessParams;
    public BiometricsBucketParams biometricsParams;
    public UploadResult uploadResult;
}
