// Stand-in for the security-guard kit (a device security service, not served): decrypts data with
// keys kept inside the kit.
package com.taobao.wireless.security.sdk.staticdataencrypt;

public interface IStaticDataEncryptComponent {
    String staticSafeDecrypt(int mode, String keyName, String data);
}
