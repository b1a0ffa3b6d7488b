/*
 * Lazily creates one shared instance, which fetches a TTS gray-release switch through MtopService.
 * When data arrives, it stores the switch in SettingsManager under "TTS_GRAY_SWITCH" for other
 * code to read.
 */
package com.baidu.lbs.xinlingshou.business.common.login;

import android.util.Log;

import com.baidu.lbs.xinlingshou.model.TtsGrey;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.valravel.ebai.data.SettingsManager;

/**
 * TTS 灰度
 */
public class TtsGrayManager {
   /**
    * Volatile lets double-checked locking work, so no thread sees a partly built instance.
    */
   private static volatile TtsGrayManager instance;

   private TtsGrayManager() {
   }

   public static TtsGrayManager getInstance() {
      if(instance == null) {
         synchronized(TtsGrayManager.class) {
            if(instance == null) {
               instance = new TtsGrayManager();
            }
         }
      }
      return instance;
   }

   public void getTtsGray() {

      MtopService.getTtsGray(new MtopDataCallback<TtsGrey>() {
         @Override
         public void onRequestComplete(String errCode, String errMsg, TtsGrey data) {
            // Null data leaves the stored switch unchanged; errCode and errMsg are not examined.
            if(data != null) {
               Log.e("lsw getTtsGray: ", data.graySwitch + "");
               SettingsManager.getInstance().putBoolean("TTS_GRAY_SWITCH", data.graySwitch);
            }
         }
      });
   }
}
