// Stand-in for the face-verification kit's event listener type (the kit is not served): the
// listener a host hands in to hear about a verification.
package com.alibaba.security.realidentity;

public interface RPEventListener {
}
