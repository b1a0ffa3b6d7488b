/*
 * Exposes one WindVane JS-bridge method, openRemote, which parses page-supplied parameters into an
 * RVLRemoteInfo, calls Remote.open with it, and reports the outcome to the page through the bridge
 * callback.
 */
package com.taobao.android.riverlogger.remote;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.riverlogger.RVLRemoteConnectCallback;
import com.taobao.android.riverlogger.RVLRemoteInfo;

public class RemoteApiPlugin extends WVApiPlugin {
  private static transient IpChange $ipChange;

  @Override
  public boolean execute(String method, String params, final WVCallBackContext callback) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-211364439")) {
      return (boolean) ipChange.ipc$dispatch("-211364439", new Object[]{this, method, params, callback});
    } else if (TextUtils.equals(method, "openRemote")) {
      RVLRemoteInfo remoteInfo = RVLRemoteInfo.parse(params);
      Remote.open(remoteInfo, new RVLRemoteConnectCallback() {
        private static transient IpChange $ipChange;

        public void finish(boolean success, String msg) {
          IpChange ipChange = $ipChange;
          if (AndroidInstantRuntime.support(ipChange, "1365570525")) {
            ipChange.ipc$dispatch("1365570525", new Object[]{this, success, msg});
          } else {
            // Success sends an empty result. Failure adds the message under the key msg and
            // reports an error.
            WVResult result = new WVResult();
            if (success) {
              callback.success(result);
            } else {
              result.addData("msg", msg);
              callback.error(result);
            }
          }
        }

      });
      return true;
    } else {
      return false;
    }
  }


}
