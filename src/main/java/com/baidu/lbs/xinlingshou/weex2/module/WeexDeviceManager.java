/*
 * Answers two Weex queries about the running app through the success callback: which backend
 * environment is selected, and a build description. The environment comes from an integer setting
 * that getWhichEnvironment turns into a name. Both queries build a JSONObject and send it in one
 * invoke call.
 */
package com.baidu.lbs.xinlingshou.weex2.module;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.AppUtils;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.android.weex_framework.module.MUSModule;
import com.taobao.android.weex_framework.ui.MUSMethod;
import com.ut.device.UTDevice;

public class WeexDeviceManager
  extends MUSModule
{
  // Hot-patch hook; when a patch supports a method, the call is dispatched to it.
  private static transient IpChange $ipChange;

  public WeexDeviceManager(String moduleName, MUSDKInstance instance)
  {
    super(moduleName, instance);
  }
  
  /**
   * Maps the stored myEnvironmentType setting to a name: 1 gives "daily", 3 gives "ppe", and
   * anything else gives "produce", including the default 2 used when the setting is unset.
   */
  private String getWhichEnvironment()
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "589261284")) {
      return (String)ipChange.ipc$dispatch("589261284", new Object[] { this });
    }
    int i = SettingsManager.getInstance().getInt("myEnvironmentType", 2);
    String environment;
    if (i == 1) {
      environment = "daily";
    } else if (i == 3) {
      environment = "ppe";
    } else {
      environment = "produce";
    }
    return environment;
  }
  
  @MUSMethod(uiThread=false)
  public void getEnvironment(MUSCallback callback, MUSCallback errorCallback)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "713195191")) {
      ipChange.ipc$dispatch("713195191", new Object[] { this, callback, errorCallback });
    } else if (callback != null) {
      try
      {
        JSONObject result = new JSONObject();
        result.put("environment", getWhichEnvironment());
        // runEnvironment is a fixed value and does not depend on the setting.
        result.put("runEnvironment", "release");
        callback.invoke(result);
        return;
      }
      catch (Exception e)
      {
        // Errors are only printed; the page gets no reply on either callback.
        e.printStackTrace();
      }
    }
  }
  
  @MUSMethod(uiThread=false)
  public void getVersionGitCommitSHA(MUSCallback callback, MUSCallback errorCallback)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1181476751")) {
      ipChange.ipc$dispatch("1181476751", new Object[] { this, callback, errorCallback });
    } else if (callback != null) {
      try
      {
        JSONObject result = new JSONObject();
        result.put("version", AppUtils.getVersionName());
        // The commit SHA is a literal string in this class, not read at runtime.
        result.put("GitCommitSHA", "cf66788");
        result.put("platform", "Android");
        // utdid is the device identifier UTDevice gives for the application context.
        result.put("utdid", UTDevice.getUtdid(AppUtils.getApplicationContext()));
        callback.invoke(result);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  protected void onModuleCreate(MUSModule module)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "193078938")) {
      ipChange.ipc$dispatch("193078938", new Object[] { this, module });
    } else {
      // The lifecycle hooks only defer to the base class unless patched.
      super.onModuleCreate(module);
    }
  }
  
  @Override
  protected void onModuleDestroy(MUSModule module)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1928468328")) {
      ipChange.ipc$dispatch("-1928468328", new Object[] { this, module });
    } else {
      super.onModuleDestroy(module);
    }
  }
}
