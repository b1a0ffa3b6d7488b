/*
 * Copies the launching intent's extras into a ShopDescribeActivity: isGlobal is read as an int and
 * value as a string, and a missing value is only logged, not rejected.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopDescribeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopDescribeActivity substitute = (ShopDescribeActivity)target;
    // Passing the current field as the default keeps it (zero unless already set) when the extra
    // is absent.
    substitute.isGlobal = substitute.getIntent().getIntExtra("isGlobal", substitute.isGlobal);
    // An absent extra gives null here, replacing the field's empty-string default.
    substitute.value = substitute.getIntent().getStringExtra("value");
    if (null == substitute.value) {
      Log.e("ARouter::", "The field 'value' is null, in class '" + ShopDescribeActivity.class.getName() + "!");
    }
  }
}
