// Stand-in for the face-verification kit's liveness step parameters (the kit is not served): the
// liveness result that later steps upload.
package com.alibaba.security.realidentity.biz.biometrics;

import com.alibaba.security.realidentity.algo.wrapper.entity.result.ALBiometricsResult;
import com.alibaba.security.realidentity.biz.bucket.BucketParams;

public class BiometricsBucketParams extends BucketParams {
    public ALBiometricsResult biometricsResult;
}
