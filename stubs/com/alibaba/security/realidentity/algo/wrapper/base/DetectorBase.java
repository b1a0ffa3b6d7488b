// Stand-in for the face-verification kit's detector base type (the kit is not served).
package com.alibaba.security.realidentity.algo.wrapper.base;

public abstract class DetectorBase {
}
