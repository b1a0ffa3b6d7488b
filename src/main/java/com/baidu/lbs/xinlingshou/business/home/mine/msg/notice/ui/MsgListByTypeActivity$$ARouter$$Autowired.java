/*
 * Copies the intent extras "msg_list_title", "msg_type" and "msg_unread_count" into the matching
 * public fields of the MsgListByTypeActivity passed to inject, and logs an error when either
 * string extra is absent.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.msg.notice.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MsgListByTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MsgListByTypeActivity substitute = (MsgListByTypeActivity)target;
    substitute.msgListTitle = substitute.getIntent().getStringExtra("msg_list_title");
    // getStringExtra returns null for an absent extra, so the field's empty-string default is
    // replaced by null here and the log only reports it.
    if (null == substitute.msgListTitle) {
        Log.e("ARouter::", "The field 'msgListTitle' is null, in class '" + MsgListByTypeActivity.class.getName() + "!");
    }
    substitute.msgTypeList = substitute.getIntent().getStringExtra("msg_type");
    if (null == substitute.msgTypeList) {
        Log.e("ARouter::", "The field 'msgTypeList' is null, in class '" + MsgListByTypeActivity.class.getName() + "!");
    }
    // The field's current value, 0 from its initializer, is the default, so a missing count leaves
    // it unchanged.
    substitute.unReadCount = substitute.getIntent().getIntExtra("msg_unread_count", substitute.unReadCount);
  }
}
