/*
 * Copies two string extras from the target IMSettingActivity's launch Intent into its imSwitch and
 * imImportSwitch fields. Before that it looks up a SerializationService through ARouter. Because
 * it reads getIntent(), inject only works on a target whose intent is already set.
 */
package com.baidu.lbs.xinlingshou.im;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class IMSettingActivity$$ARouter$$Autowired implements ISyringe {
  private static transient IpChange $ipChange;
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    if (AndroidInstantRuntime.support($ipChange, "1726165127")) {
      $ipChange.ipc$dispatch("1726165127", new Object[]{this, target});
      return;
    } 
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IMSettingActivity substitute = (IMSettingActivity)target;
    substitute.imSwitch = substitute.getIntent().getStringExtra("imSwitch");
    // The extra key here is "importantSwitch", not the field's name, and a missing extra leaves
    // the field null.
    substitute.imImportSwitch = substitute.getIntent().getStringExtra("importantSwitch");
  }
}
