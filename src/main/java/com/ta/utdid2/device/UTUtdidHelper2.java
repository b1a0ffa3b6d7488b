/*
 * Decrypts AES-wrapped values through AESUtils. dePack returns the decrypted text as is, while
 * dePackWithBase64 treats the decrypted text as Base64 and turns the decoded bytes into a string
 * using the platform default charset.
 */
package com.ta.utdid2.device;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.ta.utdid2.android.utils.AESUtils;
import com.ta.utdid2.android.utils.Base64;
import com.ta.utdid2.android.utils.StringUtils;

public class UTUtdidHelper2 {
  private static transient IpChange $ipChange;

  public String dePackWithBase64(String base64value) {
    IpChange change = $ipChange;
    // When a replacement implementation is registered for this key, the call is forwarded to it
    // and the body below is skipped.
    if (AndroidInstantRuntime.support(change, "-1794772108")) {
      return (String) change.ipc$dispatch("-1794772108", new Object[]{this, base64value});
    }
    String decrptString = AESUtils.decrypt(base64value);
    // An empty decryption returns null without decoding, and malformed Base64 also yields null.
    if (!StringUtils.isEmpty(decrptString)) {
      try {
        byte[] decodeBytes = Base64.decode(decrptString, 0);
        return new String(decodeBytes);
      } catch (IllegalArgumentException e) {
        return null;
      }
    } else {
      return null;
    }
  }

  UTUtdidHelper2() {
  }

  public String dePack(String encValue) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-96801057")) {
      return (String) change.ipc$dispatch("-96801057", new Object[]{this, encValue});
    }
    return AESUtils.decrypt(encValue);
  }
}
