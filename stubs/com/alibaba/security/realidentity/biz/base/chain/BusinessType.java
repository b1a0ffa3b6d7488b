// Stand-in for the face-verification kit's business step kinds (the kit is not served).
package com.alibaba.security.realidentity.biz.base.chain;

public enum BusinessType {
    UPLOADFILE
}
