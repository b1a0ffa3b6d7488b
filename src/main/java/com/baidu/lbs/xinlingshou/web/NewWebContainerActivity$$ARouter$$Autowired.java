/*
 * Copies launch extras into a NewWebContainerActivity's fields when the router injects it:
 * key_title into title, key_url into url, pagedata into mPageData and key_with_cookie into
 * mWithCookie. A missing url is only logged, not rejected, so the activity still goes on with a
 * null url.
 */
package com.baidu.lbs.xinlingshou.web;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class NewWebContainerActivity$$ARouter$$Autowired implements ISyringe {
  private static transient IpChange $ipChange;

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    IpChange ipChange = $ipChange;
    // When the runtime reports support for this key, the whole call, with this and target, goes to
    // ipc$dispatch and no field is set here.
    if (AndroidInstantRuntime.support(ipChange, "403206168")) {
      ipChange.ipc$dispatch("403206168", new Object[]{this, target});
      return;
    }
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewWebContainerActivity substitute = (NewWebContainerActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("key_title");
    substitute.url = substitute.getIntent().getStringExtra("key_url");
    if (null == substitute.url) {
      Log.e("ARouter::", "The field 'url' is null, in class '" + NewWebContainerActivity.class.getName() + "!");
    }
    substitute.mPageData = substitute.getIntent().getStringExtra("pagedata");
    // When the extra is absent, the boolean falls back to the field's current value, which is
    // false unless something set it earlier.
    substitute.mWithCookie = substitute.getIntent().getBooleanExtra("key_with_cookie", substitute.mWithCookie);
    
  }
}
