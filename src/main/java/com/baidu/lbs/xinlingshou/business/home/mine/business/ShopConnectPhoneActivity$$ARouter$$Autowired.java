/*
 * Fills the alternatePhoneBean field of a ShopConnectPhoneActivity from its launching intent.
 * inject looks up the router's SerializationService and parses the "alternatePhoneInfo" string
 * extra into a TakeoutAlternatePhoneBean; if there is no service, or the field is still null
 * afterwards, it only logs an error.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.lbs.xinlingshou.model.ShopSettingDetailNew;

public class ShopConnectPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call, so this field only holds the result of
    // the latest lookup.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopConnectPhoneActivity substitute = (ShopConnectPhoneActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic bean type at runtime, so the parser
      // knows which class to build from the JSON string.
      substitute.alternatePhoneBean = serializationService.parseObject(substitute.getIntent().getStringExtra("alternatePhoneInfo"), new TypeWrapper<ShopSettingDetailNew.TakeoutAlternatePhoneBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'alternatePhoneBean' in class 'ShopConnectPhoneActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    
    // Only a log: a missing extra leaves the field null, and ShopConnectPhoneActivity.init then
    // returns early.
    if (null == substitute.alternatePhoneBean) {
      Log.e("ARouter::", "The field 'alternatePhoneBean' is null, in class '" + ShopConnectPhoneActivity.class.getName() + "!");
    }
  }
}
