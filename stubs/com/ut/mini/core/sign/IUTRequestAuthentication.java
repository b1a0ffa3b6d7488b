// Stand-in for the analytics kit's request signer.
package com.ut.mini.core.sign;

public interface IUTRequestAuthentication {
    String getAppkey();
}
