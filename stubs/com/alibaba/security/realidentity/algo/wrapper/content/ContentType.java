// Stand-in for the face-verification kit's uploaded content kinds (the kit is not served).
package com.alibaba.security.realidentity.algo.wrapper.content;

public enum ContentType {
    IMAGE, VIDEO
}
