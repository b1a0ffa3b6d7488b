/*
 * Gathers assorted native actions for Weex pages. They open the system alarm screen, report
 * printer and Bluetooth state, return a count from the sound diagnosis manager, launch an image
 * preview and open an invoice edit dialog. Each method reaches app singletons or the Weex
 * instance's UI context. Results go back to the page through the success callback as a string, a
 * Boolean or whatever the manager returns.
 */
package com.baidu.lbs.xinlingshou.weex2.module;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.print.printer.UtilsPrinter;
import com.baidu.lbs.xinlingshou.business.home.mine.imagepreview.ImagePreviewActivity;
import com.baidu.lbs.xinlingshou.manager.BlueToothManager;
import com.baidu.lbs.xinlingshou.manager.SoundDiagnoseManager;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.BillManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.util.AlertMessage;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.android.weex_framework.module.MUSModule;
import com.taobao.android.weex_framework.ui.MUSMethod;

import java.util.ArrayList;
import java.util.Iterator;

public class WeexExtension
  extends MUSModule
{
  // Hot-patch hook; when a patch supports a method, the call is dispatched to it.
  private static transient IpChange $ipChange;

  public WeexExtension(String moduleName, MUSDKInstance instance)
  {
    super(moduleName, instance);
  }
  
  @MUSMethod(uiThread=false)
  public void callSystemClock()
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1125787089")) {
      ipChange.ipc$dispatch("-1125787089", new Object[] { this });
      return;
    }
    // The tracking event is sent before the attempt, so it is recorded even when the alarm screen
    // cannot be opened.
    UTUtil.sendControlEventInPage("Page_ShopSetting", "RemindBusiness", "a2f0g.13067759");
    try
    {
      Context context = getInstance().getUIContext();
      Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
      // The UI context need not be an Activity, and starting an activity from a non-Activity
      // context needs the new-task flag.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // When the alarm screen cannot be started, the user sees a fixed alert text instead.
      AlertMessage.show("暂时无法跳转，请自行设置系统闹钟，感谢");
    }
  }
  
  @MUSMethod(uiThread=false)
  public void getBluetoothPrinterStatus(MUSCallback callback, MUSCallback errorCallback)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1340879378")) {
      ipChange.ipc$dispatch("-1340879378", new Object[] { this, callback, errorCallback });
    } else if (UtilsPrinter.isBlueToothConnected()) {
      callback.invoke("1");
    } else {
      callback.invoke("0");
    }
  }
  
  @MUSMethod(uiThread=false)
  public void getPrinterStatus(MUSCallback callback, MUSCallback errorCallback)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1481858550")) {
      ipChange.ipc$dispatch("1481858550", new Object[] { this, callback, errorCallback });
    } else if (callback != null) {
      try
      {
        Context context = getInstance().getUIContext();
        boolean blueToothConnected = BlueToothManager.getInstance().getBlueConnecteStatus();
        // An unset preference reads as the empty string, so it never counts as no longer used.
        boolean printNoLongerUsed = new SharedPrefManager(context).getString("PRINT_USED_KEY", "").equals("NO_MORE_USE");
        // True means either a connected printer or a stored choice to stop using printing; only
        // when both are false does the page get false.
        if (blueToothConnected) {
          callback.invoke(Boolean.valueOf(true));
        } else if (printNoLongerUsed) {
          callback.invoke(Boolean.valueOf(true));
        } else {
          callback.invoke(Boolean.valueOf(false));
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @MUSMethod(uiThread=false)
  public void getWarningSoundNums(MUSCallback callback, MUSCallback errorCallback)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-2065971476")) {
      ipChange.ipc$dispatch("-2065971476", new Object[] { this, callback, errorCallback });
    } else if (callback != null) {
      try
      {
        // The value from getNeedOptiNums is forwarded without conversion.
        callback.invoke(SoundDiagnoseManager.getInstance().getNeedOptiNums());
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @MUSMethod(uiThread=false)
  public void imagePreview(JSONArray images, int position)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1438415982")) {
      ipChange.ipc$dispatch("1438415982", new Object[] { this, images, Integer.valueOf(position) });
    } else {
      try
      {
        // Only String entries are kept, and position is passed as given, so it is read against the
        // filtered list. With ["a.png", 5, "b.png"], the entry at original index 2 is at index 1
        // after filtering.
        ArrayList<String> urls = new ArrayList<>();
        Iterator<Object> iterator = images.iterator();
        while (iterator.hasNext())
        {
          Object item = iterator.next();
          if ((item instanceof String)) {
            urls.add(item.toString());
          }
        }
        ImagePreviewActivity.startImagePreviewActivity(getInstance().getUIContext(), urls, position);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @MUSMethod(uiThread=false)
  public void provideInvoice(String invoice, MUSCallback callback, MUSCallback errorCallback)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "202801002")) {
      ipChange.ipc$dispatch("202801002", new Object[] { this, invoice, callback, errorCallback });
    } else {
      // The page's callback is handed to BillManager, so any reply comes from the dialog. This
      // method has no try block, so exceptions reach the caller.
      BillManager.getInstance().dialogInvoiceModify(getInstance().getUIContext(), invoice, callback);
    }
  }
  
  @Override
  protected void onModuleCreate(MUSModule module)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-901814190")) {
      ipChange.ipc$dispatch("-901814190", new Object[] { this, module });
    } else {
      // The lifecycle hooks only defer to the base class unless patched.
      super.onModuleCreate(module);
    }
  }
  
  @Override
  protected void onModuleDestroy(MUSModule module)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1510416928")) {
      ipChange.ipc$dispatch("-1510416928", new Object[] { this, module });
    } else {
      super.onModuleDestroy(module);
    }
  }
}
