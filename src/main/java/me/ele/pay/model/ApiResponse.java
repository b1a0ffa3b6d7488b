/*
 * Gson-mapped envelope of an API call result, with four fields filled from JSON keys of the same
 * names and read only through getters. Each getter first offers the call to the $ipChange hook.
 * The class has two separate success tests, one on the flag and one on the code.
 */
package me.ele.pay.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
public class ApiResponse {
  private static transient IpChange $ipChange;

  /**
   * 如果 success 的值是 true, 表示api调用成功, 否则需要查看**resultCode**.
   * 如果 resultCode 的值是 000000, 则 api 完全调用成功,
   * 否则可以查看**resultDesc** 和 **resultMsg** 查看错误信息.
   */
  @SerializedName("success")
  boolean success;

  @SerializedName("resultCode")
  String resultCode;

  @SerializedName("resultDesc")
  String resultDesc;

  @SerializedName("resultMsg")
  String resultMsg;

  public boolean isSuccess() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "274060091")) {
      return (Boolean) change.ipc$dispatch("274060091", new Object[]{this});
    }
    // Reports only the JSON flag and never looks at resultCode, so it can be true while
    // isPizzaSuccess is false.
    return success;
  }

  public boolean isPizzaSuccess() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "485305273")) {
      return (Boolean) change.ipc$dispatch("485305273", new Object[]{this});
    }
    // Calling equals on the constant means a null resultCode gives false instead of throwing. Any
    // value other than exactly "000000" also gives false, including "000001" and " 000000".
    return "000000".equals(resultCode);
  }

  public String getResultCode() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1134360176")) {
      return (String) change.ipc$dispatch("1134360176", new Object[]{this});
    }
    return resultCode;
  }

  public String getResultMsg() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1862776980")) {
      return (String) change.ipc$dispatch("1862776980", new Object[]{this});
    }
    return resultMsg;
  }

  public String getResultDesc() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "575835412")) {
      return (String) change.ipc$dispatch("575835412", new Object[]{this});
    }
    return resultDesc;
  }

}
