/*
 * Copies intent extras into the public fields of a PureWebContainerActivity: the title, the url,
 * the page data and the cookie flag. When the runtime reports a replacement for inject, the call
 * is handed to it and none of the body runs.
 */
package com.baidu.lbs.xinlingshou.web;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class PureWebContainerActivity$$ARouter$$Autowired implements ISyringe {
  private static transient IpChange $ipChange;

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-175121846")) {
      ipChange.ipc$dispatch("-175121846", new Object[]{this, target});
      return;
    }

    // The looked-up service is stored but not used by any of the assignments below.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PureWebContainerActivity substitute = (PureWebContainerActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("key_title");
    substitute.url = substitute.getIntent().getStringExtra("key_url");
    // A missing url is only logged, so injection still completes and the field stays null.
    if (null == substitute.url) {
      Log.e("ARouter::", "The field 'url' is null, in class '" + PureWebContainerActivity.class.getName() + "!");
    }
    substitute.mPageData = substitute.getIntent().getStringExtra("pagedata");
    // The current field value is the fallback, so a missing extra leaves the flag unchanged.
    substitute.mWithCookie = substitute.getIntent().getBooleanExtra("key_with_cookie", substitute.mWithCookie);
  }
}
