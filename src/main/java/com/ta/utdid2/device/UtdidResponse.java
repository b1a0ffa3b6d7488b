/*
 * Decides whether an upload reply counts as a success: the body is read as UTF-8, its signature is
 * checked, and only then is the parsed business code tested.
 */
package com.ta.utdid2.device;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.ta.audid.upload.HttpResponse;
import com.ta.audid.utils.UtdidLogger;

public class UtdidResponse {
  private static transient IpChange $ipChange;

  public static boolean response(HttpResponse httpResponse) {
    boolean result = false;
    String content = "";
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-179599802")) {
      return (Boolean) change.ipc$dispatch("-179599802", new Object[]{httpResponse});
    }
    try {
      content = new String(httpResponse.data, "UTF-8");
    } catch (Exception e) {
      UtdidLogger.d("", e);
    }
    if (HttpResponse.checkSignature(content, httpResponse.signature)) {
      result = BizResponse.isSuccess(BizResponse.parseResult(content).code);
    }
    return result;
  }
}
