package me.ele.napos.utils.event;

/**
 * 事件点
 */
public enum NaposEvents {

    /**
     * Each constant carries a fixed numeric event code, read with getValue(). Declaration order
     * does not follow the codes (3829 comes before 3570, and 3894 after the 100xxx block), so
     * ordinal() is not a code, and reordering constants leaves the codes unchanged.
     */
    APPStart(75),// 启动事件_APP启动事件
    AppExit(76),// 退出事件_APP退出事件
    AppPause(77),// 暂停事件_APP程序被切换到后台或界面切换
    AppResume(78),// 恢复事件_程序界面进入前台或界面切换
    LoginSuccess(79),// 登陆事件_成功登陆。
    LoginFailure(80),// 登陆事件_登录失败。
    Logout(81),// 登出事件_APP注销事件
    ClickUserPhone(82),// 点击顾客电话_电话事件_拨打按钮

    /**
     * Order codes skip numbers (86, then 90, then 92). Nothing in this enum reserves the gaps.
     */
    OrderSetInvalid(83),// 订单置无效事件
    OrderConfirm(84),// 接单事件
    OrderConfirmAndPrint(85),// 接单并打印事件
    OrderSend(86),// 出餐事件
    OrderPrint(90),// 打印订单事件
    RequestDeliver(92),// 请求配送事件
    CallDeliver(93),// 呼叫配送事件
    OrderDetail(94),// 详细信息页显示

    ClickRemoveSearchContent(100),// 删除搜索输入内容事件_点击删除按钮
    ClickOrderItem(101),// 点击订单ITEM事件_点击ITEM空白区域打开订单详情
    ClickSearch(102),// 查询事件_点击搜索按钮
    PrintResearch(135),// 打印机驱动刷新事件
    PrinterTryConnect(136),
    PrinterConnectSuccess(458),
    PrinterSearch(459),
    AccountPageAcess(635),// 账号管理页显示；点击账号管理页
    PrinterConnectFailed(1350),// 打印机连接失败
    PrinterDisconnect(1351),// 打印机与手机意外断开连接

    GPRSPrinterBind(677),// GPRS打印机绑定
    GPRSPrinterBindResult(678),// GPRS打印机绑定结果
    GPRSPrinterUnbind(679),// GPRS打印机解绑
    GPRSPrinterUnbindResult(680),// GPRS打印机解绑结果

    ClickPreviousOrder(788), // 打印预览上一页事件
    ClickNextOrder(789), // 打印预览下一页事件

    ClickSaveCategory(1791), //菜单管理类菜品保存
    ClickAddFood(1792),//菜单管理中菜品的点击添加事件
    ClickSaveFood(1793),//菜单管理中菜品的保存事件
    ClickAddFoodSpec(1794),//菜单管理中菜品规格的增加事件
    ClickModifyCategory(1795),//菜单管理中分类的编辑事件
    ClickDeleteCategory(1796),//菜单管理中分类的点击删除事件

    ShowTouchToast(2029),// 新手提醒Toast显示
    ClickTouchToast(2030),// 点击新手提醒气泡
    ShowTouchPop(2031),// 显示操作说明
    ClickTouchPop(2032),// 点击操作说明
    CloseTouchPop(2033),// 关闭操作说明

    ClickCloseRestaurant(2314),// 点击暂时休息icon
    SelectReadyCloseRestaurant(2315),// 选择当前订单完成后暂时休息
    SelectImmediatelyCloseRestaurant(2316),// 选择立即暂时休息
    ClickOpenRestaurant(2317),// 点击继续接单（已处于暂时休息）

    PageJump(2328),// 页面跳转
    ClickCommentTab(2631),// 查看评论事件
    ViewHasContentComment(2632),// 查看有内容评论事件

    CilckautoAccept(3011), //选择自动接单提醒的点击
    AutoAcceptOn(3012), //开启自动接单提醒
    AutoAcceptOff(3013), //关闭自动接单提醒

    RestaurantLogoClick(3433), //点击店铺logo
    LogoBySelf(3434),//商户自己上传LOGO
    LogoByServer(3435),//商户选择后台的LOGO
    LogoByFood(3436),//商户选择商品图片作为LOGO

    RestaurantCategrayClick(3457), //点击店铺分类
    RestaurantQrClick(3458),//点击店铺二维码
    RestaurantCreditsClick(3459),//点击店铺积分

    RestaurantOpeningimeClick(3460),//点击营业时间
    RestaurantBookPhoneClick(3461),//点击订餐电话

    RestaurantAnnouncementClick(3462),//点击公告
    RestaurantIntroductionClick(3463),//点击介绍
    RestaurantPhotoClick(3464),//点击实景查看

    RestaurantBookabilityClick(3465),//点击是否接受预定
    RestaurantBillClick(3466),//点击发票

    RestaurantCameraClick(3467),//点击是否有监控
    RestaurantAuthenticationClick(3468),//点击证件认证

    RestaurantCaClick(3469),//点击CA认证
    RestaurantFoodStatusClick(3470),//点击经营状态

    ModifyPassWord(3566), // 修改密码
    ChangeMoblie(3567), // 修改手机号
    SwitchNewMoblieVerify(3829), // 切换新手机验证
    NewPasswordSkipClick(3570),// 设置密码页_跳过设置密码点击

    NewOrderArrive(3786),// 新订单到达


    /**
     * From here on, codes are six-digit numbers starting at 100010. Constants within a group are
     * not always in numeric order: UseFoodGellray 100531 follows ClickOnlineService 100532.
     */
    SeePhotoGuides(100010),//查看拍摄指南
    SeeDoorPhotoGuides(100011),//查看门头拍摄指南
    SeeHallPhotoGuides(100012),//查看大厅拍摄指南
    SeeKitchenPhotoGuides(100013),//查看厨房拍摄指南
    SeeOtherPhotoGuides(100014),//查看其他拍摄指南

    ScanBarcode(100524), // 扫描条码
    ClickOnlineService(100532), // 点击在线客服
    UseFoodGellray(100531), // 使用图库

    CancelOrder(3894), // 取消订单

    ClickShopPreview(100505), //预览店铺
    ClickShopSearch(100506), //查看检索视图
    ClickShopSearchCard(100507), //点击检索卡片
    ClickShopSearchEdit(100508), //编辑商品检索信息
    ClickShopSearchOnSel(100509), //点击检索上架导流
    ClickShopSearchDownSel(100510), //点击检索下架导流
    ClickShopHomeCard(100511), //点击首页卡片
    ClickShopHomeEdit(100512), //编辑商品首页信息
    ClickShopHomeOnSel(100513), //点击首页上架导流
    ClickShopHomeDownSel(100514), //点击首页下架导流
    ClickShopManage(100515), //点击店铺管理
    ClickShopGoodSort(100516), //点击商品排序
    ClickShopGoodAdd(100517), //点击添加商品
    ClickShopCategoryEdit(100518), //点击编辑分类
    ClickShopCategorySort(100519), //点击分类排序
    ClickShopCategoryAdd(100520), //点击添加分类

    /**
     * 订单埋点:
     */
    ClickBookingOrderPrompt(100635), //点击预约单提示
    /**
     * Order tab codes are listed out of sequence (100624 before 100623), so find a code by its
     * value, not by its position.
     */
    ClickDeliveryExceptionTab(100624), //点击配送异常
    ClickRemindOrderTab(100623), //点击催单
    ClickCancelOrderTab(100625), //点击取消单
    ClickRefundOrderTab(100626), //点击退款单
    ClickOpenOrder(100651), //点击开单
    ClickRejectOrder(100653), //点击拒单
    ClickRespondRemindOrder(100654), //点击回复催单
    ClickCancelOrder(100649), //点击取消单
    ClickPrintOrder(100650), //点击打印单
    ClickProcessingOrderTab(100637), //点击处理中
    ClickProcessedOrderTab(100638), //点击已处理
    ClickCanceledOrderTab(100639), //点击已取消
    ClickAfterSaleRefundTab(100640), //点击售后退单
    ClickQueryBookingOrderTab(100642), //点击开启订单查询预约单
    ClickSearchOrderTab(100641), //点击已处理搜索订单
    ClickFilterDayTab(100644), //点击已处理筛选日期
    ClickSetNotificationTab(100645), //点击已处理设置订单提醒
    ClickSetPrintTab(100646), //点击已处理自动设置打印
    ClickTipPrompt(100610), //点击提示

    /**
     * 商品埋点:
     */
    ClickGoodFilter(100934),//首页筛选按钮
    ClickAllGoodFilter(100935),//首页筛选-全部
    ClickoffGoodFilter(100936),//首页筛选-已下架
    ClickNoneGoodFilter(100937),//首页筛选-已售罄
    ClickGoodHomeMore(101014),//首页更多
    ClickGoodHomeBatch(101015),//首页批量操作
    ClickGoodHomeRecycle(101016),//首页菜品回收站
    ClickGoodRecycleSingle(101017),//回收站单条恢复
    ClickGoodRecycleALl(101018),//回收站全部恢复
    ClickGoodRecycleDone(101019),//回收站完成按钮
    ClickGoodBatchAll(101020),//全选
    ClickGoodBatchSingle(101021),
    ClickGoodBatchUp(101022),
    ClickGoodBatchDown(101023),
    ClickGoodBatchStock(101024),
    ClickGoodBatchStockFull(101025),
    ClickGoodBatchStockEmpty(101026),
    ClickGoodBatchStockCustom(101027),
    ClickGoodBatchDelete(101028),
    ClickGoodBatchDone(101029),
    ClickGoodCategoryTop(101030),
    ClickGoodGoodTop(101031),

    /**
     * 100622 sits numerically with the order tabs above, though it is declared among the goods
     * entries.
     */
    ClickNewOrderTab(100622),//点击待处理
    /**
     * 餐品码
     */
    ClickGoScanAndSearch(101123),
    ClickShowScanSucceed(101124),

    ClickEditFoodMannel(101924),//菜品管理_菜品点击继续编辑
    ClickSaveFinishFood(101925),//菜品管理_菜品修改保存点击

    CLICKFASTSTANDARDFOOD(101953),
    CLICKINPUTFOOD(101954),
    VIEWFOODMENU(101955),
    INPUTFOODFROMMENU(101956),
    INPUTFOOTIME(102186),
    INPUTFOOTIMEBYMENU(102187),
    CLICKMANAGEMENTMESSAGE(102514),//点击菜单管理类-分类管理上面的“分类管理说明”
    CLICKSETTINGMESSAGE(102515);//点击菜单管理类-分类管理上面的“菜品管理说明”




    int mEvents;

    /**
     * Codes are taken as given. Nothing here rejects a duplicate, so search for a number before
     * adding a constant with it.
     */
    NaposEvents(int events) {
        mEvents = events;
    }

    /**
     * Returns the code given to the constructor, e.g. 84 for OrderConfirm.
     */
    public int getValue() {
        return mEvents;
    }
}
