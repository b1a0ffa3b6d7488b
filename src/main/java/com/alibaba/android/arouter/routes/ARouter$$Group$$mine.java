/*
 * Fills the supplied map with the 22 activity routes of the "mine" group, each keyed by a path
 * that starts with "/mine/" and carries the group name "mine". Seven routes attach a small HashMap
 * of extra names to integer type codes, and the other fifteen pass null and declare none. Every
 * entry passes the same trailing -1 and Integer.MIN_VALUE. loadInto only writes, so the caller
 * must pass a mutable map, and a repeated path would replace the earlier entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui.BindPhoneActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui.UpdatePwActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.business.QrCodeActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.business.SalerNoticeActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.business.ShopBusinessHoursActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.business.ShopBusinessNewActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.business.ShopConnectPhoneActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.business.ShopDescribeActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.business.ShopOpenTimeActivity;
import com.baidu.lbs.newretail.tab_fourth.message_notice.view.ClassificationMessageActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.msg.notice.ui.MsgListByTypeActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.print.ConnectPrinterActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.print.PrinterListActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui.ActivityShopQualification;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.setting.OrderSettingListActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.setting.SelfPickOrderSettingActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.setting.SoundDiagnoseSettingActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.setting.SoundSettingActivity;
import com.baidu.lbs.xinlingshou.im.IMAutoReplySettingActivity;
import com.baidu.lbs.xinlingshou.im.IMMsgListActivity;
import com.baidu.lbs.xinlingshou.im.IMSettingActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Entries run in alphabetical order of path, which makes a duplicate path easy to spot before
    // it replaces an earlier destination.
    atlas.put("/mine/allmsglist", RouteMeta.build(RouteType.ACTIVITY, ClassificationMessageActivity.class, "/mine/allmsglist", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/bindphone", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/mine/bindphone", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/changepwd", RouteMeta.build(RouteType.ACTIVITY, UpdatePwActivity.class, "/mine/changepwd", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/imautoreplysetting", RouteMeta.build(RouteType.ACTIVITY, IMAutoReplySettingActivity.class, "/mine/imautoreplysetting", "mine", null, -1, Integer.MIN_VALUE));
    // The double-brace initializer builds an anonymous HashMap subclass for each route; its keys
    // are the extra names, and both switches here use the same code 8.
    atlas.put("/mine/imsetting", RouteMeta.build(RouteType.ACTIVITY, IMSettingActivity.class, "/mine/imsetting", "mine", new HashMap<String, Integer>(){{put("imSwitch", 8); put("importantSwitch", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mine/msgcenter", RouteMeta.build(RouteType.ACTIVITY, IMMsgListActivity.class, "/mine/msgcenter", "mine", null, -1, Integer.MIN_VALUE));
    // msg_unread_count has code 3 while msg_type and msg_list_title have 8, so that one extra is
    // declared with a different type from the other two.
    atlas.put("/mine/msglist", RouteMeta.build(RouteType.ACTIVITY, MsgListByTypeActivity.class, "/mine/msglist", "mine", new HashMap<String, Integer>(){{put("msg_type", 8); put("msg_unread_count", 3); put("msg_list_title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mine/ordersetting", RouteMeta.build(RouteType.ACTIVITY, OrderSettingListActivity.class, "/mine/ordersetting", "mine", null, -1, Integer.MIN_VALUE));
    // The only extras map in this group with a single key, and code 11 appears nowhere else here.
    atlas.put("/mine/phoneconn", RouteMeta.build(RouteType.ACTIVITY, ShopConnectPhoneActivity.class, "/mine/phoneconn", "mine", new HashMap<String, Integer>(){{put("alternatePhoneInfo", 11); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mine/printerconn", RouteMeta.build(RouteType.ACTIVITY, ConnectPrinterActivity.class, "/mine/printerconn", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/printersetting", RouteMeta.build(RouteType.ACTIVITY, PrinterListActivity.class, "/mine/printersetting", "mine", null, -1, Integer.MIN_VALUE));
    // Five extras: model alone has code 9, and the four URL and sign keys all have 8.
    atlas.put("/mine/qrcode", RouteMeta.build(RouteType.ACTIVITY, QrCodeActivity.class, "/mine/qrcode", "mine", new HashMap<String, Integer>(){{put("baiduUrl", 8); put("baiduSign", 8); put("model", 9); put("elmSign", 8); put("eleUrl", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mine/roleswitch", RouteMeta.build(RouteType.ACTIVITY, RoleSwitchActivity.class, "/mine/roleswitch", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/selfpickordersetting", RouteMeta.build(RouteType.ACTIVITY, SelfPickOrderSettingActivity.class, "/mine/selfpickordersetting", "mine", null, -1, Integer.MIN_VALUE));
    // shopdesc and shopnotice declare identical extras, isGlobal with code 3 and value with 8, yet
    // resolve to different activities, so the same caller arguments fit both.
    atlas.put("/mine/shopdesc", RouteMeta.build(RouteType.ACTIVITY, ShopDescribeActivity.class, "/mine/shopdesc", "mine", new HashMap<String, Integer>(){{put("isGlobal", 3); put("value", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mine/shopnotice", RouteMeta.build(RouteType.ACTIVITY, SalerNoticeActivity.class, "/mine/shopnotice", "mine", new HashMap<String, Integer>(){{put("isGlobal", 3); put("value", 8); }}, -1, Integer.MIN_VALUE));
    // The same isGlobal and value pair as the two routes above plus delivery_open_time_key, while
    // the shopopentimenew route on the next line declares no extras at all.
    atlas.put("/mine/shopopentime", RouteMeta.build(RouteType.ACTIVITY, ShopOpenTimeActivity.class, "/mine/shopopentime", "mine", new HashMap<String, Integer>(){{put("delivery_open_time_key", 8); put("isGlobal", 3); put("value", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mine/shopopentimenew", RouteMeta.build(RouteType.ACTIVITY, ShopBusinessHoursActivity.class, "/mine/shopopentimenew", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/shopqualshow", RouteMeta.build(RouteType.ACTIVITY, ActivityShopQualification.class, "/mine/shopqualshow", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/shopsetting", RouteMeta.build(RouteType.ACTIVITY, ShopBusinessNewActivity.class, "/mine/shopsetting", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/sounddiagnosesetting", RouteMeta.build(RouteType.ACTIVITY, SoundDiagnoseSettingActivity.class, "/mine/sounddiagnosesetting", "mine", null, -1, Integer.MIN_VALUE));
    // The method returns nothing, so callers see these routes only through the map they passed in.
    atlas.put("/mine/soundsetting", RouteMeta.build(RouteType.ACTIVITY, SoundSettingActivity.class, "/mine/soundsetting", "mine", null, -1, Integer.MIN_VALUE));
  }
}
