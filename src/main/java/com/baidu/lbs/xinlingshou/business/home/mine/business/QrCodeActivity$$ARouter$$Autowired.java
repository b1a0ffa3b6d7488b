/*
 * Copies the intent extras of a QrCodeActivity into its public fields. It reads four strings by
 * their extra keys and one Serializable object that it casts to AttributeMo. A missing extra
 * leaves its field null and only logs an error; nothing throws. The activity must therefore handle
 * null in every one of these fields.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.lbs.xinlingshou.mtop.model.setting.AttributeMo;

public class QrCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QrCodeActivity substitute = (QrCodeActivity)target;
    substitute.mBaiduSign = substitute.getIntent().getStringExtra("baiduSign");
    if (null == substitute.mBaiduSign) {
      Log.e("ARouter::", "The field 'mBaiduSign' is null, in class '" + QrCodeActivity.class.getName() + "!");
    }
    substitute.mBaiduUrl = substitute.getIntent().getStringExtra("baiduUrl");
    if (null == substitute.mBaiduUrl) {
      Log.e("ARouter::", "The field 'mBaiduUrl' is null, in class '" + QrCodeActivity.class.getName() + "!");
    }
    substitute.mElmSign = substitute.getIntent().getStringExtra("elmSign");
    if (null == substitute.mElmSign) {
      Log.e("ARouter::", "The field 'mElmSign' is null, in class '" + QrCodeActivity.class.getName() + "!");
    }
    substitute.mEleUrl = substitute.getIntent().getStringExtra("eleUrl");
    if (null == substitute.mEleUrl) {
      Log.e("ARouter::", "The field 'mEleUrl' is null, in class '" + QrCodeActivity.class.getName() + "!");
    }
    // If the "model" extra holds some other Serializable type, the cast throws ClassCastException;
    // a missing extra gives null and reaches the log below.
    substitute.attributeModel = (AttributeMo) substitute.getIntent().getSerializableExtra("model");
    if (null == substitute.attributeModel) {
      Log.e("ARouter::", "The field 'attributeModel' is null, in class '" + QrCodeActivity.class.getName() + "!");
    }
  }
}
