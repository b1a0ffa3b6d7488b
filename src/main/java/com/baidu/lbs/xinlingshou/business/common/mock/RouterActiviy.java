/*
 * Shows a fixed catalogue of route links as a vertical list, so any entry can be opened or copied
 * from one screen. initData parses a JSON array embedded in the source into RouterMo items held in
 * routerList. createContentView builds the list and attaches two per-row callbacks: one passes the
 * row's link to ERouter.route, and the other copies the link to the system clipboard and shows a
 * confirmation through AlertMessage. routerList is shared by the adapter and both callbacks, which
 * index it by the position the adapter reports, so it must be filled before the adapter is built.
 * getMidText supplies the title text the base class asks for.
 */
package com.baidu.lbs.xinlingshou.business.common.mock;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.adapter.RouterAdapter;
import com.baidu.lbs.xinlingshou.model.RouterMo;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug-style screen built on BaseTitleActivity; the base class calls createContentView for the
 * body and getMidText for the title, so this class holds no lifecycle overrides of its own.
 */
public class RouterActiviy extends BaseTitleActivity {
    /**
     * List view found in the inflated layout; kept as a field but only used while
     * createContentView wires it up.
     */
    private RecyclerView recyclerView;

    /**
     * Adapter over routerList; it reports clicks back through the two listeners set in
     * createContentView, each carrying a key and a row position.
     */
    private RouterAdapter routerAdapter;

    /**
     * Rows in the order they appear in the embedded JSON; stays null until initData runs, and a
     * row's index here is the position the click callbacks use to find its link.
     */
    private List<RouterMo> routerList;

    /**
     * Rebuilds routerList from scratch on each call by parsing the constant below, so calling it
     * twice replaces the list object rather than appending to it.
     */
    protected void initData() {
        // JSON array of objects, each with a "title" shown to the user and a "link" handed to the
        // router. Most links use the shopkeeper scheme with a pageName query parameter plus
        // optional extras such as type, pageType or orderId; a few use other schemes or plain
        // https so routing of non-native links can be tried too. Adding an entry only needs
        // another object with the same two keys.
        String str = "[\n" +
                "       {\n" +
                "        \"title\":\"web跳转测试-拍照\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=webview&url=https%3A%2F%2Fppe.retail.example%2Feleme-nr-bfe-newretail%2Fpha_test%2Findex.html%3Fpha%3Dtrue\"\n" +
                "    }, {\n" +
                "        \"title\":\"顾客评价\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=userComment\"\n" +
                "    },{\n" +
                "        \"title\":\"自提单设置\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=pickGoodsSettingPage\"\n" +
                "    },{\n" +
                "        \"title\":\"老板推荐\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=bossRecommend\"\n" +
                "    },{\n" +
                "        \"title\":\"成长中心\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=zhuanqianTab\"\n" +
                "    },{\n" +
                "        \"title\":\"订单tab\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=homePage\"\n" +
                "    },{\n" +
                "        \"title\":\"待处理\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=remindOrder\"\n" +
                "    },{\n" +
                "        \"title\":\"待处理-新订单\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=remindOrder&type=newOrder\"\n" +
                "    },{\n" +
                "        \"title\":\"消息TAB\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=IM\"\n" +
                "    },{\n" +
                "        \"title\":\"消息设置\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=IMSetting\"\n" +
                "    },{\n" +
                "        \"title\":\"店铺经营TAB\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=merchantManagement\"\n" +
                "    },{\n" +
                "        \"title\":\"待处理-进行中\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=remindOrder&type=ongoing\"\n" +
                "    },{\n" +
                "        \"title\":\"待处理-待配送\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=remindOrder&type=waitingFoDeliver\"\n" +
                "    },{\n" +
                "        \"title\":\"待处理-退款取消\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=remindOrder&type=fullRefundWithCancelOrder\"\n" +
                "    },{\n" +
                "        \"title\":\"待处理-配送异常\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=remindOrder&type=deliveryAnomaly\"\n" +
                "    },{\n" +
                "        \"title\":\"待处理-可索赔\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=remindOrder&type=orderTabCanClaim\"\n" +
                "    },{\n" +
                "        \"title\":\"预订单\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=reserveOrder\"\n" +
                "    },{\n" +
                "        \"title\":\"预订单-全部\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=reserveOrder&type=all\"\n" +
                "    },{\n" +
                "        \"title\":\"预订单-未到时间\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=reserveOrder&type=beforeTime\"\n" +
                "    },{\n" +
                "        \"title\":\"预订单-60min\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=reserveOrder&type=instant\"\n" +
                "    },{\n" +
                "        \"title\":\"预订单-已超时\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=reserveOrder&type=timeout\"\n" +
                "    },{\n" +
                "        \"title\":\"历史单\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=orderRecord\"\n" +
                "    },{\n" +
                "        \"title\":\"历史单-已完成\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=orderRecord&type=finish\"\n" +
                "    },{\n" +
                "        \"title\":\"历史单-已取消\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=orderRecord&type=invalid\"\n" +
                "    },{\n" +
                "        \"title\":\"索赔页\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=claimCenter\"\n" +
                "    },{\n" +
                "        \"title\":\"索赔页-可索赔\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=claimCenter&type=canClaim\"\n" +
                "    },{\n" +
                "        \"title\":\"索赔页-索赔中\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=claimCenter&type=claiming\"\n" +
                "    },{\n" +
                "        \"title\":\"索赔页-索赔成功\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=claimCenter&type=claimSuccessed\"\n" +
                "    },{\n" +
                "        \"title\":\"索赔页-索赔失败\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=claimCenter&type=claimFailed\"\n" +
                "    },{\n" +
                "         \"title\":\"索赔页-索赔记录\",\n" +
                "         \"link\":\"shopkeeper://native?pageName=claimCenter&type=claimRecords\"\n" +
                "    },{\n" +
                "        \"title\":\"店铺设置\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=shopInfo\"\n" +
                "    },{\n" +
                "        \"title\":\"我的-店铺设置-店铺信息-基本信息\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=shopDetailInfo&pageType=1\"\n" +
                "    },{\n" +
                "         \"title\":\"我的-店铺设置-店铺信息-店铺地址\",\n" +
                "         \"link\":\"shopkeeper://native?pageName=shopDetailInfo&pageType=2\"\n" +
                "    },{\n" +
                "         \"title\":\"我的-店铺设置-店铺信息-品质资质\",\n" +
                "         \"link\":\"shopkeeper://native?pageName=shopDetailInfo&pageType=3\"\n" +
                "    },{\n" +
                "        \"title\":\"tab上提醒-下线风险店铺\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=aptitudeExpire\"\n" +
                "    },{\n" +
                "        \"title\":\"tab上提醒-未营业店铺页面\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=shopUnopen\"\n" +
                "    },{\n" +
                "        \"title\":\"tab上提醒-未上线店铺页面\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=shopOffline\"\n" +
                "    },{\n" +
                "        \"title\":\"打电话\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=makecall&phone=10086\"\n" +
                "    },{\n" +
                "        \"title\":\"登录\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=login\"\n" +
                "    },{\n" +
                "        \"title\":\"我的-店铺设置-营业时间\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=setOpenTime\"\n" +
                "    },{\n" +
                "        \"title\":\"订单设置\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=OrderSetting\"\n" +
                "    },{\n" +
                "        \"title\":\"设置蓝牙打印机\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=bluetoothPrinter\"\n" +
                "    },{\n" +
                "        \"title\":\"提示音设置\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=soundSetting\"\n" +
                "    },{\n" +
                "        \"title\":\"来单不响设置\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=orderDiagnosisSetting\"\n" +
                "    },{\n" +
                "        \"title\":\"打印设置\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=printerSetting\"\n" +
                "    },{\n" +
                "        \"title\":\"配送设置\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=deliverySetting\"\n" +
                "    },{\n" +
                "        \"title\":\"打印小票设置\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=receiptSet\"\n" +
                "     },{\n" +
                "        \"title\":\"API授权\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=apiAuthorizationInformation\"\n" +
                "    },{\n" +
                "        \"title\":\"应用一键检测\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=oneKeyDetection\"\n" +
                "    },{\n" +
                "        \"title\":\"账号与安全-修改登录密码\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=modifyLoginPassword\"\n" +
                "    },{\n" +
                "        \"title\":\"账号与安全-绑定手机\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=bindingPhone\"\n" +
                "    },{\n" +
                "        \"title\":\"账号与安全-登录设备\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=loginDevice\"\n" +
                "    },{\n" +
                "        \"title\":\"我的tab\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=myPage\"\n" +
                "    },{\n" +
                "        \"title\":\"订单搜索\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=search\"\n" +
                "    },{\n" +
                "        \"title\":\"扫码取货\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=scanCustomerPickup\"\n" +
                "    },{\n" +
                "        \"title\":\"订单详情\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=orderDetailInfo&orderId=4425695519029442096\"\n" +
                "    },{\n" +
                "        \"title\":\"店铺状态申诉\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=shopOperateAppeal\"\n" +
                "    },{\n" +
                "        \"title\":\"订单地图\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=orderMap&orderId=4424964097591459376&userAddress=埃索加油站(石排湾马路)&userDistance=±15 m\"\n" +
                "    },{\n" +
                "        \"title\":\"PHA商品管理\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=webview&url=https%3A%2F%2Fppe.retail.example%2Feleme-b-newretail%2Fcommodity_app%2Findex.html%3Fpha%3Dtrue%23%2F\"\n" +
                "    },{\n" +
                "        \"title\":\"web跳转测试-百度\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=webview&url=https%3A%2F%2Fwww.baidu.com&title=%E6%B5%8B%E8%AF%95&freeLogin=1\"\n" +
                "    },{ \n" +
                "        \"title\":\"路由重定向测试: weixin://homeNew\",\n" +
                "        \"link\":\"weixin://homeNew\"\n" +
                "    },{ \n" +
                "        \"title\":\"路由重定向测试: 跳转RN 批量拣货\",\n" +
                "        \"link\":\"shopkeeper://rn?pageName=PickGoodsBundle&manifest=https://ppe.retail.example/app/eleme-retail-react-native-js-bundle/pickGoods/RNEntry.json\"\n" +
                "    },{ \n" +
                "        \"title\":\"路由重定向测试: 跳准商品管理\",\n" +
                "        \"link\":\"https://retail.example/eleme-retail-react/printHelper12345?orderId=4424964097591459376&userAddress=埃索加油站(石排湾马路)&userName=testuser\"\n" +
                "    },{ \n" +
                "        \"title\":\"路由重定向测试: 订单地图\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=orderMapNew&orderId=4424964097591459376\"\n" +
                "    },{ \n" +
                "        \"title\":\"路由重定向测试: 订单地图2\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=orderMapNew&orderId=4424964097591459376&userAddress=埃索加油站(石排湾马路)\"\n" +
                "    },{ \n" +
                "        \"title\":\"路由重定向测试: 订单地图3\",\n" +
                "        \"link\":\"shopkeeper://native?pageName=orderMapNew&orderId=4424964097591459376&userAddress=埃索加油站(石排湾马路)&userDistance=±15 m\"\n" +
                "    },\n" +
                "]";
        // fastjson parses the whole string at once; text it cannot read throws here, before
        // routerList is assigned, so createContentView would fail on its next line rather than
        // show a partial list.
        JSONArray jsonArray = JSONArray.parseArray(str);
        // A fresh ArrayList, so positions start at 0 and match the JSON array indices one to one.
        routerList = new ArrayList<>();
        // Walks the array in order, so the first JSON object becomes row 0, the second row 1, and
        // so on.
        for (int i = 0; i < jsonArray.size(); i++) {
            // Every element is expected to be a JSON object; a bare string or number in the array
            // would fail this cast with a ClassCastException.
            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
            RouterMo router = new RouterMo();
            // JSONObject behaves as a Map, so a missing "title" key gives null here, while a
            // non-string value such as a number would fail the String cast.
            router.setTitle((String) jsonObject.get("title"));
            // Same rule for "link": a missing key leaves the RouterMo link null, and that null is
            // what the click handlers would later route or copy.
            router.setLink((String) jsonObject.get("link"));
            // Added in loop order, preserving the index-to-row mapping the callbacks rely on.
            routerList.add(router);
        }
    }

    /**
     * Called by the base activity to obtain the body view; everything the list needs is created
     * here, so the data must be ready before the adapter is constructed.
     */
    @Override
    protected View createContentView() {
        // Must run first: the adapter below is given routerList, which is still null until
        // initData assigns it.
        initData();
        // Inflated with no parent; the base class receives the returned view and decides where it
        // is placed.
        View view = View.inflate(this, R.layout.activity_router, null);
        recyclerView = view.findViewById(R.id.router_recycler_view);
        // Built with the current routerList; the callbacks below read routerList directly, so they
        // see the same list object only as long as initData is not called again.
        routerAdapter = new RouterAdapter(this, routerList);
        recyclerView.setAdapter(routerAdapter);
        // Vertical and not reversed, so row 0 (the first JSON entry) sits at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The key argument is not used; only the position matters, and it selects the entry from
        // routerList.
        routerAdapter.setItemLinkClickListener(new RouterAdapter.OnItemLinkClickListener() {
            @Override
            public void onLinkClick(String key, int position) {
                // Routes using the context held by the base class; for example, tapping row 1
                // routes the link whose pageName is userComment.
                ERouter.route(mContext, routerList.get(position).getLink());
            }
        });
        // Same position lookup as the link listener, but the link is copied instead of opened,
        // which lets long parameterised links be pasted elsewhere.
        routerAdapter.setItemCopyClickListener(new RouterAdapter.OnItemCopyClickListener() {
            @Override
            public void onCopyClick(String key, int position) {
                // Copies the raw link string exactly as it appears in the JSON, including any
                // percent-encoded parts.
                setClipboard(routerList.get(position).getLink());
                // Shown after setClipboard returns; if the clipboard call throws, this message is
                // never shown.
                AlertMessage.show("复制成功");
            }
        });
        return view;
    }

    /**
     * Puts the text on the system clipboard as plain text, replacing whatever was there before;
     * public, so other code holding this activity can reuse it.
     */
    public void setClipboard(String text) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("", text);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    /**
     * Supplies the title text for the bar managed by BaseTitleActivity.
     */
    @Override
    protected String getMidText() {
        // Fixed title meaning "route table", matching the list this screen shows.
        return "路由表";
    }
}
