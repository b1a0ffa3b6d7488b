/*
 * Exposes one Weex method that puts plain text on the Android system clipboard, using the UI
 * context of the Weex instance that owns the module.
 */
package com.baidu.lbs.xinlingshou.weex2.module;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.module.MUSModule;
import com.taobao.android.weex_framework.ui.MUSMethod;

public class WeexClipboard
  extends MUSModule
{
  // Hot-patch hook; when a patch supports a method, the call is dispatched to it.
  private static transient IpChange $ipChange;

  public WeexClipboard(String moduleName, MUSDKInstance instance)
  {
    super(moduleName, instance);
  }
  
  @MUSMethod(uiThread=true)
  public void setString(String text)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1257269794")) {
      ipChange.ipc$dispatch("-1257269794", new Object[] { this, text });
    } else {
      try
      {
        Context context = getInstance().getUIContext();
        // Builds an unlabelled plain-text clip that replaces whatever the clipboard held.
        ClipData clipData = ClipData.newPlainText(null, text);
        ((ClipboardManager)context.getSystemService("clipboard")).setPrimaryClip(clipData);
        return;
      }
      catch (Exception e)
      {
        // Any failure, such as an unavailable UI context, is only printed, and the page gets no
        // reply.
        e.printStackTrace();
      }
    }
  }
  
  @Override
  protected void onModuleCreate(MUSModule module)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "824246043")) {
      ipChange.ipc$dispatch("824246043", new Object[] { this, module });
    } else {
      // Like the other lifecycle hook, this only defers to the base class unless patched.
      super.onModuleCreate(module);
    }
  }
  
  @Override
  protected void onModuleDestroy(MUSModule module)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "457842743")) {
      ipChange.ipc$dispatch("457842743", new Object[] { this, module });
    } else {
      super.onModuleDestroy(module);
    }
  }
}
