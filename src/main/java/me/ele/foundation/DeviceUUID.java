/*
 * Passes the shared context from Application to the device-id library's DeviceUUID, so callers in
 * this package need no Context of their own. Both methods are protected and static and are called
 * from Device. getDeviceUUID is synchronized on this class and get is not, and each first offers
 * the call to the $ipChange hook.
 */
package me.ele.foundation;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class DeviceUUID {
  private static transient IpChange $ipChange;

  private DeviceUUID() {}

  protected static String get() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "390223594")) {
      return (String) ipChange.ipc$dispatch("390223594", new Object[0]);
    }

    return me.ele.android.deviceid.DeviceUUID.get(Application.getApplicationContext());
  }

  protected synchronized static String getDeviceUUID(String group, String key) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-372254521")) {
      return (String) ipChange.ipc$dispatch("-372254521", new Object[] { group, key });
    }

    return me.ele.android.deviceid.DeviceUUID.getDeviceUUID(
        Application.getApplicationContext(), group, key);
  }
}
