/*
 * An Android debug screen whose buttons either hand-fill a push message model and feed it through
 * onReceiveTest, fill a nine-message batch for the TOUCHABLE dialog, or call the address bubble
 * database helpers. onReceiveTest routes a message by exts.pushType to local broadcasts, an
 * asynchronous popup fetch, a React Native event, a background database insert, or a print
 * request. Branches that do not return early then reach a shared tail that posts a system
 * notification, may run cancel printing and sends a global broadcast. onCreate must look up every
 * view before bindClickListeners runs, because each listener is attached through those fields.
 */
package com.baidu.lbs.xinlingshou.business.common.mock;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.agoo.model.AgooMsgModel;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.business.home.event.UpdateRemindBarEvent;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.FetchSingleDomainPopData;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db.SingleDomainRawDataDbManager;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.manager.EbaiNotificationManager;
import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.baidu.lbs.xinlingshou.manager.dialog.DialogManager;
import com.baidu.lbs.xinlingshou.manager.dialog.EnumDialog;
import com.baidu.lbs.xinlingshou.model.LoopMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.baidu.lbs.xinlingshou.utils.EbaiAddressBubbleOpenHelper;
import com.baidu.lbs.xinlingshou.utils.PrintCancelUtils;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.monitor.OrderTipsLook;
import com.valravel.ebai.printer.PrinterSettingManager;
import com.valravel.ebai.soundpool.Sound;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * Debug screen holding one TextView per test action. Apart from the notification manager field,
 * its state is only the views assigned once in onCreate.
 */
public class NotificationCenterTestActivity extends BaseTitleActivity {

    /*    IM强弹窗触达    */
    private TextView imStrongPushText;
    /*    IM弱弹窗触达    */
    private TextView imWeakPushText;
    /*    强触达    */
    private TextView reachPushText;
    /*    弱触达    */
    private TextView reachWeakPushText;
    /**单域黄条*/
    private TextView singleDomainYellowText;
    /**单域弹窗*/
    private TextView singleDomainPopupText;


    /*    老的聚合弹窗触达    */
    private TextView oldPopupText;

    /**
     * Button that sends a pushType 4 message, so the popup detail is fetched by mid.
     */
    private TextView paotuiText;

    /**
     * Button that sends a pushType 7 order_print message into the print branch.
     */
    private TextView printTestText;

    /**
     * Button that inserts a fixed row through the address bubble helper.
     */
    private TextView addressInsertText;

    /**
     * Button that queries the address bubble helper with a fixed key.
     */
    private TextView addressQueryText;

    /**
     * Button that calls the address bubble helper's delete method, which takes no key.
     */
    private TextView addressDeleteText;

    private NotificationManager notificationManager;

    /**
     * Inflates the test layout with a null parent, so the view is not attached to any container
     * when it is returned.
     */
    @Override
    protected View createContentView() {
        return View.inflate(this, R.layout.activity_notification_center_test, null);
    }

    /**
     * super.onCreate runs first, then every field is assigned. Binding comes last because each
     * listener is set on one of these fields, and an unassigned field would throw a
     * NullPointerException there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imStrongPushText = (TextView) findViewById(R.id.imstrongPush);
        imWeakPushText = (TextView) findViewById(R.id.imweakPush);
        reachPushText = (TextView) findViewById(R.id.reachPush);
        reachWeakPushText = (TextView) findViewById(R.id.reachruoPush);
        oldPopupText = (TextView) findViewById(R.id.oldPopup);
        paotuiText = findViewById(R.id.paotui);
        addressInsertText = findViewById(R.id.addressInsert);
        addressQueryText = findViewById(R.id.addressQuery);
        addressDeleteText = findViewById(R.id.addressDelete);
        singleDomainYellowText = (TextView) findViewById(R.id.singleDomainYellow);
        singleDomainPopupText = (TextView) findViewById(R.id.singleDomainPopupWindow);
        printTestText = findViewById(R.id.printTest);

        bindClickListeners();

    }

    /**
     * Each push button builds a fresh model on every click, so no message state is kept between
     * clicks. Each handler passes mContext, which the base activity provides, to the static entry
     * points.
     */
    private void bindClickListeners() {

        // pushType 7 together with singleDomainCode order_print selects the print branch. The
        // orderId entry in extMap is the map that branch hands to React Native as event
        // parameters.
        printTestText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AgooMsgModel msgModel = new AgooMsgModel();
                AgooMsgModel.ExtsBean ext = new AgooMsgModel.ExtsBean();
                ext.IM_CUSTOMER_NAME = "打印测试";
                ext.IM_MESSAGE_CONTENT = "IM强弹窗内容";
                ext.IM_SESSION_ID = "$2$7476505342$PNM@eleme";
                ext.mid = "72855001";
                ext.pushType = 7;
                ext.singleDomainCode = "order_print";
                // A raw HashMap is used because the print branch turns extMap into a React Native
                // native map, which accepts plain Object values.
                Map<String, Object> extMap = new HashMap<String, Object>();
                extMap.put("orderId","4016420121844871809");
                ext.extMap = extMap;
                msgModel.exts = ext;

                NotificationCenterTestActivity.onReceiveTest(mContext, msgModel);
            }
        });

        // pushType 6 with singleDomainMessageType 1 stores the message on a background thread. It
        // then parses mid (72855001 here) and fetches popup detail for code orderDetail, and
        // returns before the notification tail runs.
        singleDomainPopupText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AgooMsgModel msgModel = new AgooMsgModel();
                AgooMsgModel.ExtsBean ext = new AgooMsgModel.ExtsBean();
                ext.IM_CUSTOMER_NAME = "IM强弹窗";
                ext.IM_MESSAGE_CONTENT = "IM强弹窗内容";
                ext.IM_SESSION_ID = "$2$7476505342$PNM@eleme";
                ext.mid = "72855001";
                ext.pushType = 6;
                ext.singleDomainMessageType = 1;
                ext.singleDomainCode = "orderDetail";
                msgModel.exts = ext;

                NotificationCenterTestActivity.onReceiveTest(mContext, msgModel);
            }
        });

        // singleDomainMessageType 2 with code orderBar is the single case that skips storage. It
        // posts a remind bar refresh carrying msgModel.title, which this button never sets, and
        // then returns.
        singleDomainYellowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AgooMsgModel msgModel = new AgooMsgModel();
                AgooMsgModel.ExtsBean ext = new AgooMsgModel.ExtsBean();
                ext.IM_CUSTOMER_NAME = "******";
                ext.IM_MESSAGE_CONTENT = "*******";
                ext.IM_SESSION_ID = "$2$7476505342$PNM@eleme";
                ext.mid = "165745590201";
                ext.pushType = 6;
                ext.singleDomainMessageType = 2;
                ext.singleDomainCode = "orderBar";
                msgModel.exts = ext;

                NotificationCenterTestActivity.onReceiveTest(mContext, msgModel);
            }
        });

        // pushType 2 is the IM path. IM_PUSH_TYPE 1 travels as the im_msg_push_type extra and is
        // the only field that sets this button apart from the weak variant.
        imStrongPushText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final AgooMsgModel msgModel = new AgooMsgModel();
                AgooMsgModel.ExtsBean ext = new AgooMsgModel.ExtsBean();
                ext.pushType = 2;
                ext.IM_PUSH_TYPE = 1;
                ext.IM_ORDER_INDEX = "2";
                ext.IM_CUSTOMER_NAME = "IM强弹窗";
                ext.IM_MESSAGE_CONTENT = "IM强弹窗内容";
                ext.IM_SESSION_ID = "$2$7476505342$PNM@eleme";
                ext.mid = "165745590201";
                msgModel.exts = ext;

                NotificationCenterTestActivity.onReceiveTest(mContext, msgModel);
            }
        });

        // Same IM path as the strong button, but IM_PUSH_TYPE is 2 and no session id is set.
        imWeakPushText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final AgooMsgModel msgModel = new AgooMsgModel();
                AgooMsgModel.ExtsBean ext = new AgooMsgModel.ExtsBean();
                ext.pushType = 2;
                ext.IM_PUSH_TYPE = 2;
                ext.IM_ORDER_INDEX = "2";
                ext.IM_CUSTOMER_NAME = "IM弱弹窗";
                ext.IM_MESSAGE_CONTENT = "IM弱弹窗内容";
                ext.mid = "165745590201";
                msgModel.exts = ext;

                NotificationCenterTestActivity.onReceiveTest(mContext, msgModel);
            }
        });

        // pushType 3 is the reach path. forceNotice 1 travels as the reach_msg_push_type extra,
        // and the whole model, including the button texts and markIcon set below, is serialized to
        // JSON as reach_msg_data.
        reachPushText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final AgooMsgModel msgModel = new AgooMsgModel();
                msgModel.url = "http://www.baidu.com";
                AgooMsgModel.ExtsBean ext = new AgooMsgModel.ExtsBean();
                ext.pushType = 3;
                ext.forceNotice = 1;
                ext.IM_ORDER_INDEX = "2";
                ext.IM_CUSTOMER_NAME = "触达强弹窗";
                ext.IM_MESSAGE_CONTENT = "触达强弹窗内容";
                ext.url = "https://www.baidu.com";
                ext.mid = "165745590201";
                msgModel.exts = ext;
                msgModel.title = "测试";
                msgModel.text = "咔咔咔咔咔咔";
                // The button fields are set through msgModel.exts after the assignment above, so
                // they land on the same ExtsBean instance as ext.
                msgModel.exts.secondButtonTextNew = "标记一下";
                msgModel.exts.mainButtonText = "立即处理";
                msgModel.exts.isImportant = "1";
                msgModel.exts.markIcon = "https://gw.alicdn.com/imgextra/i1/O1CN01kioWwL1PmSemBeGdU_!!6000000001883-2-tps-96-96.png";

                NotificationCenterTestActivity.onReceiveTest(mContext, msgModel);
            }
        });

        // Same reach path with forceNotice 2, with no importance flag or icon set.
        reachWeakPushText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final AgooMsgModel msgModel = new AgooMsgModel();
                msgModel.url = "http://www.baidu.com";
                AgooMsgModel.ExtsBean ext = new AgooMsgModel.ExtsBean();
                ext.pushType = 3;
                ext.forceNotice = 2;
                ext.IM_ORDER_INDEX = "2";
                ext.IM_CUSTOMER_NAME = "触达弱弹窗";
                ext.IM_MESSAGE_CONTENT = "触达弱弹窗内容";
                ext.mid = "165745590201";
                ext.url = "https://www.baidu.com";
                msgModel.exts = ext;
                msgModel.title = "测试";
                msgModel.text = "咔咔咔咔咔咔";
                msgModel.exts.secondButtonTextNew = "忽略";
                msgModel.exts.mainButtonText = "立即处理";

                NotificationCenterTestActivity.onReceiveTest(mContext, msgModel);
            }
        });

        // Skips onReceiveTest and goes straight to the batch dialog test, so the login check and
        // notification tail do not apply.
        oldPopupText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPopTest(mContext);
            }
        });

        // pushType 4 parses mid and fetches popup detail asynchronously; the pop style returned by
        // that fetch decides which dialog type is shown.
        paotuiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AgooMsgModel msgModel = new AgooMsgModel();
                AgooMsgModel.ExtsBean ext = new AgooMsgModel.ExtsBean();
                ext.pushType = 4;
                ext.IM_PUSH_TYPE = 2;
                ext.IM_ORDER_INDEX = "2";
                ext.IM_CUSTOMER_NAME = "标题测试";
                ext.IM_MESSAGE_CONTENT = "我是标题下面的内容";
                ext.mid = "165745590201";
                msgModel.exts = ext;

                NotificationCenterTestActivity.onReceiveTest(mContext, msgModel);
            }
        });

        // The helper is called directly with fixed arguments; the click handler only logs and
        // delegates.
        addressInsertText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("qipao", "点击插入按钮");
                EbaiAddressBubbleOpenHelper.insertAddressBubbleDataBase("1111", "6");

            }
        });

        addressQueryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("qipao", "点击查询按钮");
                EbaiAddressBubbleOpenHelper.queryAddressBubbleDataBase("6949494");

            }
        });

        addressDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("qipao", "点击删除按钮");
                EbaiAddressBubbleOpenHelper.deleteAddressBubbleDataBase();

            }
        });

    }

    /**
     * Text for the middle of the title bar provided by BaseTitleActivity.
     */
    @Override
    protected String getMidText() {
        return "消息中心升级测试页面";
    }

    /**
     * 弹窗测试
     */
    public static void onPopTest(Context context) {
        LoopMo loopMo = new LoopMo();
        List<LoopMo.MessageBean> listBean = new ArrayList<>();
        //文字弹窗
        LoopMo.MessageBean messageBean = new LoopMo.MessageBean();
        // The first entry carries a long HTML body with escaped quotes, which tests text popup
        // rendering of spans, images and lists.
        messageBean.setMessageId("1");
        messageBean.setPopStyle(1);
        messageBean.setTitle("111");
        messageBean.setTitle("文字标题");
        messageBean.setButtonLeftDesc("我知道了");
        messageBean.setButtonRightDesc("查看详情");
        messageBean.setIsMustRead(0);
        messageBean.setContent(
                        "<p> <span style=\\\"line-height:2\\\"> 好消息，好消息，恭喜您获得参与行业城市PK赛的资格，" +
                        "2022年9月1日至9月30日，在淘宝闪购零售商家版APP端后台使用【店铺分享】功能，产生的有效订单即可被统计进您门店所" +
                        "在城市的总订单中，最后根据您所在城市的总订单排名确认单均 </span> 推广金 " +
                        "<span style=\\\"line-height:2\\\"> " +
                        "激励金额，具体规则如下： </span></p><p> <span style=\\\"line-height:2\\\"> ① 活动规则 </span></p><div class=\\\"media-wrap image-wrap\\\"> <img class=\\\"media-wrap image-wrap\\\" src=\\\"https://msg-resource.example/attachs/1661912433485_image.png\\\" width=\\\"100%\\\" /></div><p></p><div class=\\\"media-wrap image-wrap\\\"> <img class=\\\"media-wrap image-wrap\\\" src=\\\"https://msg-resource.example/attachs/1661912455698_image.png\\\" width=\\\"100%\\\" /></div><p> <span style=\\\"line-height:2\\\"> <span style=\\\"color:#000000\\\"> <span style=\\\"background-color:#ffffff\\\"> ② 根据下表查询您门店所在的区域 </span> </span> </span></p><div class=\\\"media-wrap image-wrap\\\"> <img class=\\\"media-wrap image-wrap\\\" src=\\\"https://msg-resource.example/attachs/1661912498333_image.png\\\" width=\\\"100%\\\" /></div><p></p><p> <span style=\\\"color:#000000\\\"> <span style=\\\"line-height:2\\\"> <span style=\\\"background-color:#ffffff\\\"> ③ 如何查询自己门店的产单数量 </span> </span> </span></p><div class=\\\"media-wrap image-wrap\\\"> <img class=\\\"media-wrap image-wrap\\\" src=\\\"https://msg-resource.example/attachs/1661908363746_image.png\\\" width=\\\"100%\\\" /></div><p></p><p> <span style=\\\"color:#000000\\\"> <span style=\\\"background-color:#ffffff\\\"> <span style=\\\"line-height:2\\\"> ④ 如何查询城市排名 </span> </span> </span></p><p> <span style=\\\"color:#000000\\\"> <span style=\\\"background-color:#ffffff\\\"> <span style=\\\"line-height:2\\\"> 请关注每周一城市排名情况更新触达消息，或者询问您的业务经理进行查询 </span> </span> </span></p><p></p><p> <span style=\\\"line-height:2\\\"> ⑤ 有效订单规则 </span></p><ul> <li> <span style=\\\"line-height:2\\\"> 通过【店铺分享】带来的订单 </span> </li> <li> <span style=\\\"line-height:2\\\"> 有效外卖/自提订单且7日内无退单 </span> </li> <li> <span style=\\\"line-height:2\\\"> 无刷单及其他风控判罚行为 </span> </li></ul><p> <span style=\\\"line-height:2\\\"> ⑥ 推广金激励到账时间 </span></p><p> <span style=\\\"line-height:2\\\"> 2022年10月10日前 </span></p>");
        messageBean.setDownButtonExplain("对消息感兴趣？");
        messageBean.setDownButtonDesc("立即收藏");
        listBean.add(messageBean);

        // Same text style as the first entry but with popSubStyle 2 and a short HTML body.
        LoopMo.MessageBean messageBean1 = new LoopMo.MessageBean();
        messageBean1.setMessageId("121312312312");
        messageBean1.setPopStyle(1);
        messageBean1.setTitle("111");
        messageBean1.setTitle("警示类标题");
        messageBean1.setButtonLeftDesc("我知道了");
        messageBean1.setButtonRightDesc("查看详情");
        messageBean1.setIsMustRead(0);
        messageBean1.setContent("<p>弹窗测试-内容</p>");
        messageBean1.setDownButtonExplain("对消息感兴趣？");
        messageBean1.setDownButtonDesc("立即收藏");
        messageBean1.setPopSubStyle(2);
        listBean.add(messageBean1);

        LoopMo.MessageBean messageBean2 = new LoopMo.MessageBean();
        messageBean2.setMessageId("43242342343");
        messageBean2.setPopStyle(1);
        messageBean2.setTitle("111");
        messageBean2.setTitle("权益类标题");
        messageBean2.setButtonLeftDesc("我知道了");
        messageBean2.setButtonRightDesc("查看详情");
        messageBean2.setIsMustRead(0);
        messageBean2.setContent("<p>弹窗测试-内容</p>");
        messageBean2.setDownButtonExplain("对消息感兴趣？");
        messageBean2.setDownButtonDesc("立即收藏");
        messageBean2.setPopSubStyle(3);
        listBean.add(messageBean2);

        LoopMo.MessageBean messageBean3 = new LoopMo.MessageBean();
        messageBean3.setMessageId("323235456465563");
        messageBean3.setPopStyle(1);
        messageBean3.setTitle("111");
        messageBean3.setTitle("倒计时标题");
        messageBean3.setButtonLeftDesc("我知道了");
        messageBean3.setButtonRightDesc("查看详情");
        messageBean3.setIsMustRead(0);
        messageBean3.setContent("<p>弹窗测试-内容</p>");
        messageBean3.setDownButtonExplain("对消息感兴趣？");
        messageBean3.setDownButtonDesc("立即收藏");
        messageBean3.setPopSubStyle(4);
        listBean.add(messageBean3);

        //图片弹窗
        LoopMo.MessageBean messageBean4 = new LoopMo.MessageBean();
        // Image style entries carry contentImgUrl and buttonUrl instead of HTML content.
        messageBean4.setMessageId("2");
        messageBean4.setPopStyle(2);
        messageBean4.setTitle("图片标题");
        messageBean4.setButtonLeftDesc("我知道了");
        messageBean4.setButtonRightDesc("查看详情");
        messageBean4.setButtonUrl("https://www.baidu.com");
        messageBean4.setIsMustRead(1);
        messageBean4.setContentImgUrl("https://img0.baidu" +
                ".com/it/u=2469796063,1160809893&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=500");
        listBean.add(messageBean4);

        //异型弹窗
        LoopMo.MessageBean messageBean5 = new LoopMo.MessageBean();
        messageBean5.setMessageId("3");
        messageBean5.setPopStyle(7);
        messageBean5.setTitle("异形标题");
        messageBean5.setButtonLeftDesc("我知道了");
        messageBean5.setButtonRightDesc("查看详情");
        messageBean5.setContentImgUrl("https://img0.baidu" +
                ".com/it/u=2469796063,1160809893&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=500");
        messageBean5.setIsMustRead(1);
        messageBean5.setButtonUrl("https://www.baidu.com");
        listBean.add(messageBean5);

        //标题摘要
        LoopMo.MessageBean messageBean6 = new LoopMo.MessageBean();
        // Title summary styles 4, 5 and 6 use setSummary for the body text, and styles 5 and 6
        // also set an image.
        messageBean6.setMessageId("098");
        messageBean6.setPopStyle(4);
        messageBean6.setTitle("标题摘要");
        messageBean6.setIsMustRead(1);
        messageBean6.setButtonUrl("https://www.baidu.com");
        messageBean6.setSummary("首次呼叫跑腿需绑定账号，您可以使用当首次呼叫跑腿需绑定账号，您可以使用当首次呼叫跑腿需绑定账号，您可以使用当跑");
        messageBean6.setButtonLeftDesc("我知道了");
        messageBean6.setButtonRightDesc("查看详情");
        listBean.add(messageBean6);

        //标题摘要图片
        LoopMo.MessageBean messageBean7 = new LoopMo.MessageBean();
        messageBean7.setMessageId("444");
        messageBean7.setPopStyle(5);
        messageBean7.setTitle("标题摘要图片");
        messageBean7.setIsMustRead(1);
        messageBean7.setButtonUrl("https://www.baidu.com");
        messageBean7.setSummary("首次呼叫跑腿需绑定账号，您可以使用当首次呼叫跑腿需绑定账号，您可以使用当首次呼叫跑腿需绑定账号，您可以使用当跑");
        messageBean7.setButtonLeftDesc("我知道了");
        messageBean7.setButtonRightDesc("查看详情");
        messageBean7.setContentImgUrl("https://img0.baidu" +
                ".com/it/u=2469796063,1160809893&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=500");
        listBean.add(messageBean7);

        //图片标题摘要
        LoopMo.MessageBean messageBean8 = new LoopMo.MessageBean();
        messageBean8.setMessageId("555");
        messageBean8.setPopStyle(6);
        messageBean8.setTitle("图片标题摘要");
        messageBean8.setIsMustRead(1);
        messageBean8.setButtonUrl("https://www.baidu.com");
        messageBean8.setSummary("首次呼叫跑腿需绑定账号，您可以使用当首次呼叫跑腿需绑定账号，您可以使用当首次呼叫跑腿需绑定账号，您可以使用当跑");
        messageBean8.setButtonLeftDesc("我知道了");
        messageBean8.setButtonRightDesc("查看详情");
        messageBean8.setContentImgUrl("https://img0.baidu" +
                ".com/it/u=2469796063,1160809893&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=500");
        listBean.add(messageBean8);
        loopMo.setList(listBean);

        // The TOUCHABLE dialog takes the whole LoopMo list. A single fetched message uses the
        // NEW_REACH_* types instead, as in onReceiveTest.
        DialogManager.getInstance(context).addDialog(EnumDialog.TOUCHABLE, loopMo);
    }

    /**
     * 收到消息
     * @param context 上下文
     * @param agooMsgModel  推送消息
     */
    public static void onReceiveTest(Context context, AgooMsgModel agooMsgModel) {
        // Login is checked before the null check, so a logged-out call returns even for a null
        // model.
        if (!LoginManager.getInstance().isLogin() ) {
            return;
        }
        if (agooMsgModel == null || agooMsgModel.exts == null) {
            return;
        }

        // The sound plays for every message that passes the guards, before routing, so messages
        // that later return early are still heard.
        EbaiNotificationManager.getInstance(AppUtils.getApplicationContext())
                .playMsgSound(agooMsgModel);
        // pushType 1 logs receipt with a fixed source of agoo and the push umid, sends feedback,
        // then falls through to the notification tail.
        if (1 == agooMsgModel.exts.pushType) {
            String arg2 = "agoo";
            String arg4 = "";
            String arg5 = PushManager.getInstance().getUmid();
            String val = "";
            OrderTipsLook.logNoticeSucc(OrderTipsLook.ORDER_TIP_ACTION_RECEIPT, agooMsgModel.exts.orderId, agooMsgModel.exts.taskId, arg2, arg4,
                    arg5, val);
            EbaiNotificationManager.getInstance(AppUtils.getApplicationContext())
                    .receiveMsgFeedback(agooMsgModel);
        } else if (2 == agooMsgModel.exts.pushType) {
            // 如果是IM则判断是否将要显示弹窗
            if (LoginManager.getInstance().isSupplier()) {
                return;
            }
            // In the foreground the message goes out as a local broadcast and the method returns,
            // so no system notification is posted. In the background it falls through to
            // notifyPushMsg instead.
            if (DuApp.isForeGround) {
                // FLAG_ACTIVITY_SINGLE_TOP is set on a broadcast intent here. The receiver reads
                // the push type extra and the JSON copy of the full model.
                Intent intent = new Intent("com.valravel.ebai.imMsgReceiver");
                intent.putExtra("im_msg_push_type", agooMsgModel.exts.IM_PUSH_TYPE);
                intent.putExtra("im_msg_data", JSON.toJSONString(agooMsgModel));
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                LocalBroadcastManager.getInstance(AppUtils.getApplicationContext()).sendBroadcast(intent);
                return;
            }
        } else if (3 == agooMsgModel.exts.pushType) {
            // The reach path uses the same supplier and foreground rules as IM, but sends
            // forceNotice under its own action and extra keys.
            if (LoginManager.getInstance().isSupplier()) {
                return;
            }
            if (DuApp.isForeGround) {
                Intent intent = new Intent("com.valravel.ebai.reachMsgReceiver");
                intent.putExtra("reach_msg_push_type", agooMsgModel.exts.forceNotice);
                intent.putExtra("reach_msg_data", JSON.toJSONString(agooMsgModel));
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                LocalBroadcastManager.getInstance(AppUtils.getApplicationContext()).sendBroadcast(intent);
                return;
            }
        } else if (4 == agooMsgModel.exts.pushType) {
            // With an empty mid nothing is fetched, but the method still reaches the notification
            // tail. A non-empty mid that is not numeric makes Long.parseLong throw
            // NumberFormatException out of this method.
            if (!TextUtils.isEmpty(agooMsgModel.exts.mid)) {
                //根据mid去拉取任务内容并弹窗
                MtopService.getPopDetail(Long.parseLong(agooMsgModel.exts.mid), new MtopDataCallback<LoopMo.MessageBean>() {
                    @Override
                    public void onRequestComplete(String apiName, String apiVersion, LoopMo.MessageBean messageBean) {
                        // A null result shows nothing.
                        if (null == messageBean) {
                            return;
                        }
                        // popStyle 3 and any unknown style show nothing. Styles 1, 2, 4, 5, 6 and
                        // 7 map to the NEW_REACH_* dialog types in that order.
                        switch (messageBean.getPopStyle()) {
                            case 1: //文字弹窗
                                DialogManager.getInstance(context).addDialog(EnumDialog.NEW_REACH_TEXT, messageBean);
                                break;
                            case 2: //图片弹窗
                                DialogManager.getInstance(context).addDialog(EnumDialog.NEW_REACH_IMAGE, messageBean);
                                break;
                            case 4://标题摘要
                                DialogManager.getInstance(context).addDialog(EnumDialog.NEW_REACH_TITLE_ABSTRACT, messageBean);
                                break;
                            case 5://标题摘要图片
                                DialogManager.getInstance(context).addDialog(EnumDialog.NEW_REACH_TITLE_ABSTRACT_IMAGE, messageBean);
                                break;
                            case 6://图片标题摘要
                                DialogManager.getInstance(context).addDialog(EnumDialog.NEW_REACH_IMAGE_TITLE_ABSTRACT, messageBean);
                                break;
                            case 7://异型弹窗
                                DialogManager.getInstance(context).addDialog(EnumDialog.NEW_REACH_ALIEN, messageBean);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onCallError(int what, MtopResponse response, String code, Object info) {
                        super.onCallError(what, response, code, info);
                    }
                });
            }

        } else if (5 == agooMsgModel.exts.pushType){
            // stall_order_type "2" plays the order cancel sound. "1" sends the parent id to React
            // Native, but only when parent_id is non-null. Any other value does nothing here, and
            // every case falls through to the notification.
            if ("2".equals(agooMsgModel.exts.stall_order_type)) {
                SoundPoolManager.getInstance().playSound(Sound.ORDER_CANCEL, "0000000", "0000000", true, null, "local");
            }else if ("1".equals(agooMsgModel.exts.stall_order_type)){
                if(agooMsgModel.exts.parent_id != null){
                    WritableMap map = Arguments.createMap();
                    map.putString("parentId", agooMsgModel.exts.parent_id);
                    RNEvent.sendEventToRnNew(AppUtils.getApplicationContext(), "NA_TO_RN_AgooMsg", map);
                }
            }
        } else if (6 == agooMsgModel.exts.pushType) {
            // Storage is skipped only when the type is 2 and the code is orderBar. For example,
            // type 2 with code orderDetail is stored, and type 1 with orderBar is stored too.
            int singleDomainMessageType = agooMsgModel.exts.singleDomainMessageType;
            // 订单黄条消息不入库
            if (singleDomainMessageType != 2
                || !TextUtils.equals(agooMsgModel.exts.singleDomainCode, "orderBar")) {
                // The insert runs on a cached thread pool, so this method does not wait for the
                // database, and the insert may finish after the fetch below starts.
                ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> {
                    saveSingleDomainMessage(agooMsgModel);
                });
            }
            // Type 1 always returns after this block, so it never reaches the notification tail.
            // An empty singleDomainCode skips the fetch but still returns.
            if (singleDomainMessageType == 1) {
                try {
                    // A non-numeric mid is rethrown as an unchecked RuntimeException, which ends
                    // this call.
                    long mid = Long.parseLong(agooMsgModel.exts.mid);
                    if (!TextUtils.isEmpty(agooMsgModel.exts.singleDomainCode)) {
                        // 如果过期时间为-1，则有效期为一周
                        long expireAt = agooMsgModel.exts.expireAt == -1 ? (System.currentTimeMillis() + (7 * 24 * 60 * 60 * 1000))
                            : agooMsgModel.exts.expireAt;
                        new FetchSingleDomainPopData().getSingleDomainPopDetail(mid, agooMsgModel.exts.singleDomainCode, expireAt);
                    }
                    return;
                } catch (NumberFormatException e) {
                    throw new RuntimeException(e);
                }
            } else if (singleDomainMessageType == 2) {
                if (TextUtils.equals(agooMsgModel.exts.singleDomainCode,"orderBar")) {
                    //刷新数据
                    EventBus.getDefault().post(new UpdateRemindBarEvent("missedCall",
                        agooMsgModel.title));
                }
                return;
            }
        } else if (7 == agooMsgModel.exts.pushType &&
                TextUtils.equals(agooMsgModel.exts.singleDomainCode, "order_print")) {
            // extMap is converted as is into a native map for the React Native custom print event.
            Map<String, Object> coreContentObj = agooMsgModel.exts.extMap;
            WritableNativeMap params = Arguments.makeNativeMap(coreContentObj);
            RNEvent.sendEventToRnNew(AppUtils.getApplicationContext(), "NA_TO_RN_SingleDomainMessageBusinessCustomPrint", params);
            if (agooMsgModel.exts != null) {
                // Gson round-trips exts into a string-keyed map. Numbers read back into Object
                // values become Double, so a pushType of 7 arrives as 7.0 in printParams.
                Gson gson = new Gson();
                HashMap<String, Object> printParams = gson.fromJson(gson.toJson(agooMsgModel.exts),
                        new TypeToken<HashMap<String, Object>>() {}.getType());
                AnswersUtil.autoPrint(1L, printParams);
            }
        }

        // Reached by every message that no branch returned for, including background IM and reach
        // messages and the pushType 1, 4, 5 and 7 paths.
        EbaiNotificationManager.getInstance(AppUtils.getApplicationContext()).notifyPushMsg(context, "111", agooMsgModel);
        // 取消单消息
        if(agooMsgModel.exts.cancelPrint != null && agooMsgModel.exts.pushType == 1
                && agooMsgModel.exts.orderType.equals("5") && agooMsgModel.exts.cancelPrint.equals("1")
                && PrinterSettingManager.getInstance().getReceiptBarCodeCancelOrder() == 1){
            PrintCancelUtils.getCancelPrint();
        }

        // Unlike the earlier local broadcasts, this one goes through context.sendBroadcast with a
        // fixed message extra.
        Intent agooIntent = new Intent();
        agooIntent.setAction("com.taobao.android.demo.agoo");
        agooIntent.putExtra("message", "111");
        context.sendBroadcast(agooIntent);
    }

    /**
     * Runs on a pool thread from the pushType 6 branch and hands the whole model to the single
     * domain database manager.
     */
    private static void saveSingleDomainMessage(AgooMsgModel msgModel) {
        SingleDomainRawDataDbManager.getInstance().insertSingleDomainMsg(msgModel);
    }

}
