/*
 * Fills the target SalerNoticeActivity's isGlobal and value fields from its launching intent.
 * isGlobal keeps its current value when the extra is absent. When "value" is missing the field is
 * set to null and an error is logged, but injection still completes.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SalerNoticeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SalerNoticeActivity substitute = (SalerNoticeActivity)target;
    substitute.isGlobal = substitute.getIntent().getIntExtra("isGlobal", substitute.isGlobal);
    substitute.value = substitute.getIntent().getStringExtra("value");
    if (substitute.value == null) {
      Log.e("ARouter::", "The field 'value' is null, in class '" + SalerNoticeActivity.class.getName() + "!");
    }
  }
}
