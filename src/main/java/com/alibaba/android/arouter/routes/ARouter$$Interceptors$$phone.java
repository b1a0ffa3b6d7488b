/*
 * Registers two interceptor classes keyed by the integers 1 and 2. The keys must stay distinct,
 * because a put on a repeated key would replace the earlier interceptor instead of adding a second
 * one.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.baidu.lbs.xinlingshou.router.arouter.interceptor.NAPageInterceptor;
import com.baidu.lbs.xinlingshou.router.arouter.interceptor.WebPageInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$phone implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, WebPageInterceptor.class);
    interceptors.put(2, NAPageInterceptor.class);
  }
}
