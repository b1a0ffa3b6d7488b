/*
 * Static helpers for the merchant IM screens. They fetch and search conversations through
 * LIMManager using the role user id from EbaiIMManager, and the paged, single-conversation and
 * search fetchers first pass through checkLoginBeforeRequest, which either calls back at once or
 * asks EbaiIMManager to log in. Other helpers turn messages and timestamps into the short text and
 * time labels shown in a conversation list, and append icon and text items to a StyleBuilder. The
 * rest build the Bundle for the conversation screen, pick orders out of a list, test whether an
 * activity is on top, and build the in-app complaint route. The class keeps no state of its own
 * apart from the dispatch field and constant keys.
 */
package com.baidu.lbs.xinlingshou.im.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.im.EbaiIMMonitor;
import com.baidu.lbs.xinlingshou.im.conversation.banner.IMOrderList;
import com.baidu.lbs.xinlingshou.im.model.UserOrderInfoListBean;
import com.baidu.lbs.xinlingshou.im.utils.StringUtil;
import com.baidu.lbs.xinlingshou.im.utils.textstyle.ImageAdaptStyleItem;
import com.baidu.lbs.xinlingshou.im.utils.textstyle.StyleBuilder;
import com.baidu.lbs.xinlingshou.im.utils.textstyle.TextStyleItem;
import com.baidu.lbs.xinlingshou.manager.H5UrlManager;
import com.baidu.lbs.xinlingshou.router.EBRouterUtil;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.TimeUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.ele.im.base.AppName.AppNameType;
import me.ele.im.base.constant.EIMMsgStateEnum;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.industry.IndustryType;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.base.message.content.EIMCustomContentImpl;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.limoo.LIMManager;
import me.ele.im.uikit.EIMCallback;
import me.ele.im.uikit.LIMCallback;
import me.ele.im.uikit.MessageUtils;
import me.ele.im.uikit.internal.Utils;
import me.ele.im.uikit.message.model.CustomMessage;
import me.ele.im.uikit.search.EIMSearchResult;
import me.ele.pay.ui.util.DimenUtil;

import p.r.o.x.y.PrivacyApi;

/**
 * All members are static, so the class is used without creating an instance.
 */
public class EbaiIMUtils {

    /**
     * Every method first checks this field with AndroidInstantRuntime.support and its own key; if
     * support accepts, the arguments are boxed and handed to ipc$dispatch, its result is returned,
     * and the method's own body is skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Fallback grey used by getValidColor when a caller gives a null or empty colour code.
     */
    public final static String INVALIDATE_COLOR = "#878d99";

    /**
     * 24 * 3600 * 1000 = 86,400,000, which fits in an int, so the product is exact before it
     * widens to long; 7 * ONE_DAY_MILLIS in isSameWeek is then computed in long.
     */
    public final static long ONE_DAY_MILLIS = 24 * 3600 * 1000;// 一天毫秒数

    /**
     * Evaluates to the simple class name plus the suffix, for example "EbaiIMUtils_ymq_".
     */
    public static String TAG = EbaiIMUtils.class.getSimpleName() + "_ymq_";

    /**
     * Bundle keys for the conversation screen: getIMData writes this key, the list key and the
     * order id key, and setCID2IMData writes the cid key. The reading side must use the same
     * strings.
     */
    public static String IM_VIEW_DATA = "im_view_data";

    public static String IM_VIEW_LIST_DATA = "im_view_list_data";

    public static String IM_VIEW_CID_DATA = "im_view_cid_data";

    public static String IM_VIEW_ORDER_ID = "im_view_order_id";

    public static String IM_VIEW_USER_ID = "im_view_user_id";

    public static String IM_VIEW_IS_BC_GROUP = "im_view_is_bc_group";// 是否为BC会话群

    /**
     * 获取IM会话列表
     *
     * @param callback
     */
    public static void getAllIMConversationList(EIMCallback<List<EIMConversation>> callback) {
        // Unlike the paged, single-conversation and search fetchers, this one calls LIMManager
        // directly and does not check or restore the IM login first.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2135114275")) {
            ipChange.ipc$dispatch("-2135114275", new Object[]{callback});
        } else {
            // 获取全部会话信息
            LIMManager.getEIMConversationList(EbaiIMManager.getEimRoleUserId(), callback);
        }
    }

    /**
     * 获取IM指定会话
     *
     * @param cidList  会话cid
     * @param callback
     */
    public static void getIMConversationForIds(ArrayList<String> cidList, EIMCallback<List<EIMConversation>> callback) {
        // The cid list goes to LIMManager as given, with no login check, so a null or empty list
        // is handled only by LIMManager.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-897704159")) {
            ipChange.ipc$dispatch("-897704159", new Object[]{cidList, callback});
        } else {
            //获取指定会话信息
            LIMManager.getConversationList(EbaiIMManager.getEimRoleUserId(), cidList, callback);
        }
    }

    /**
     * 获取IM会话列表 分页
     *
     * @param curPage
     * @param callback
     */
    public static void getAllIMConversationListOffPage(final int curPage,
                                                       EIMCallback<List<EIMConversation>> callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "646542854")) {
            ipChange.ipc$dispatch("646542854", new Object[]{curPage, callback});
        } else {
            // Pages are 1-based with 20 conversations each: page 1 gives offset 0, page 3 gives
            // offset (3 - 1) * 20 = 40. Page 0 or below gives a negative offset.
            int offset = (curPage - 1) * 20;

            // Must stay equal to the multiplier above, or pages would overlap or skip rows.
            int lenght = 20;
            // This resolves to the three-argument overload, which adds the login check. The offset
            // it passes lets a first-page load (offset 0) trigger the not-logged-in report.
            getAllIMConversationListOffPage(offset, lenght, callback);
        }
    }

    /**
     * 获取IM会话列表 分页
     *
     * @param offset
     * @param lenght
     * @param callback
     */
    public static void getAllIMConversationListOffPage(final int offset, final int lenght,
                                                       final EIMCallback<List<EIMConversation>> callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1317555517")) {
            ipChange.ipc$dispatch("1317555517", new Object[]{offset, lenght, callback});
        } else {
            // The offset is passed only so checkLoginBeforeRequest can tell a first-page load
            // (offset 0) from later pages.
            checkLoginBeforeRequest(offset, new IMLoginCallback() {
                // Each anonymous callback has its own dispatch field, separate from the outer
                // class's, and passes itself as the first dispatched argument.
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onLoginCompleted(boolean isSuccess) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "801184748")) {
                        ipChange.ipc$dispatch("801184748", new Object[]{this, isSuccess});
                    } else if (isSuccess) {
                        // 分页获取接口
                        LIMManager.getEIMConversationListOffset(EbaiIMManager.getEimRoleUserId(),
                                offset,
                                lenght,
                                callback);
                    } else {
                        // On a failed login the caller still gets a result, an empty list rather
                        // than null, so list code can treat it as "no conversations".
                        if (callback != null) {
                            callback.onResult(new ArrayList<>());
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取IM会话
     *
     * @param cid
     * @param callback
     */
    public static void getIMConversation(final String cid, final EIMCallback<EIMConversation> callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "828837090")) {
            ipChange.ipc$dispatch("828837090", new Object[]{cid, callback});
        } else {
            // Passing -1 keeps checkLoginBeforeRequest from sending the not-logged-in report,
            // which it sends only for offset 0.
            checkLoginBeforeRequest(-1, new IMLoginCallback() {

                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onLoginCompleted(boolean loginSuccess) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "2045949229")) {
                        ipChange.ipc$dispatch("2045949229", new Object[]{this, loginSuccess});
                    } else if (loginSuccess) {
                        //获取会话
                        LIMManager.getEIMConversation(EbaiIMManager.getEimRoleUserId(), cid, callback);
                    } else {
                        // 登录失败，返回一个空会话
                        if (callback != null) {
                            // On login failure the callback receives null, so callers must
                            // null-check the conversation.
                            callback.onResult(null);
                        }
                    }
                }
            });
        }
    }

    /**
     * 通过聊天内容搜索会话
     *
     * @param keyword
     * @param offset
     * @param max_num
     * @param limCallback
     */
    public static void searchChatByKeyword(final String keyword,
                                           final int offset, final int max_num,
                                           final LIMCallback<List<EIMSearchResult>> limCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1472910576")) {
            ipChange.ipc$dispatch("-1472910576", new Object[]{keyword, offset, max_num, limCallback});
        } else {
            // The search offset doubles as the monitor flag, so a search from offset 0 while
            // logged out is reported the same way as a first conversation page.
            checkLoginBeforeRequest(offset, new IMLoginCallback() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onLoginCompleted(boolean loginSuccess) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1004253586")) {
                        ipChange.ipc$dispatch("-1004253586", new Object[]{this, loginSuccess});
                    } else {
                        // The search runs whether or not the login succeeded; loginSuccess is not
                        // checked in this branch.
                        LIMManager.searchChatByKeyword(
                                EbaiIMManager.getEimRoleUserId(),
                                keyword,
                                offset,
                                max_num,
                                limCallback
                        );
                    }
                }
            });
        }
    }

    /**
     * 发送请求前检查IM登录状态
     *
     * @param offset
     * @param loginCallback
     */
    public static void checkLoginBeforeRequest(int offset, IMLoginCallback loginCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "308675483")) {
            ipChange.ipc$dispatch("308675483", new Object[]{offset, loginCallback});
        } else {
            try {
                // Depending on the state, the callback either runs now or is handed to
                // EbaiIMManager.loginEIM, which is then responsible for calling it.
                boolean isLogin = EbaiIMManager.getInstance().isLogin();
                if (isLogin) {// 是登录状态的话，立即回调结果
                    // While logged in, the callback runs synchronously on the calling thread,
                    // before this method returns and before the tracker below is logged.
                    loginCallback.onLoginCompleted(true);
                } else {
                    // 加载会话首页，需要重新登录
                    if (offset == 0) {
                        // Sent only when offset is exactly 0, meaning a first-page load;
                        // getIMConversation passes -1 so it never reports here.
                        EbaiIMMonitor.get().onFetchMessages("未登录");
                    }
                    //重新登录IM
                    EbaiIMManager.getInstance().loginEIM(loginCallback);
                }
                // IM_checkLoginBeforeRequest，统计IM用户登录情况
                Trackers.timingBuilder("IM_checkLoginBeforeRequest",
                        isLogin ? 1L : 0L)
                        .log();
            } catch (Exception e) {
                // Any exception in this block is printed and not rethrown, including one thrown by
                // a callback run synchronously above. The caller then gets no result through this
                // path, and the tracker line may be skipped.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the shop name held by LoginManager; nothing here caches it.
     */
    public static String getRestaurantName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1886985354")) {
            return (String) ipChange.ipc$dispatch("1886985354", new Object[]{});
        }
        return LoginManager.getInstance().getShopName();
    }

    /**
     * Progress small icon.
     *
     * @param styleBuilder the style builder
     * @param iconColor    the icon color
     * @param iconNameId   the icon name id
     * @param dimem        the dimem
     */
    public static void progressSmallIcon(StyleBuilder styleBuilder, String iconColor, int iconNameId, int dimem,
                                         TextStyleItem.OnClickListener clickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "176783263")) {
            ipChange.ipc$dispatch("176783263",
                    new Object[]{styleBuilder, iconColor, Integer.valueOf(iconNameId), Integer.valueOf(dimem), clickListener});
        } else if (styleBuilder == null || iconNameId <= 0) {
        } else {
            // A null builder or an icon id of 0 or below leaves the builder unchanged. Otherwise
            // the icon is padded by 3 dp on each side, converted to pixels for the application
            // context's screen density.
            int padding = DimenUtil.dip2px(AppUtils.getApplicationContext(), 3.0F);

            // The cast relies on createImageStyleItem building an ImageAdaptStyleItem. Because
            // iconNameId > 0 was checked above, that method does not return null on this path.
            ImageAdaptStyleItem imageAdaptStyleItem = (ImageAdaptStyleItem) createImageStyleItem(iconColor,
                    iconNameId,
                    dimem,
                    clickListener);
            imageAdaptStyleItem.setPaddingleft(padding);
            imageAdaptStyleItem.setPaddingRight(padding);
            imageAdaptStyleItem.setUseClickAbleUI(true);

            // The icon is added first and the spacer second, so the gap always trails the icon.
            // Both share the same click listener, so tapping the gap acts like tapping the icon.
            styleBuilder.addStyleItem(imageAdaptStyleItem);
            // Appends a spacer of the same padding width after the icon, built from a
            // one-character placeholder string and carrying the same click listener.
            styleBuilder.emptySpace("图", padding, clickListener);
        }
    }

    /**
     * Create image style item text style item.
     *
     * @param iconColor  the icon color
     * @param iconNameId the icon name id
     * @param dimem      the dimem
     * @return the text style item
     */
    private static TextStyleItem createImageStyleItem(String iconColor, int iconNameId, int dimem,
                                                      TextStyleItem.OnClickListener clickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1957366936")) {
            return (TextStyleItem) ipChange.ipc$dispatch("-1957366936",
                    new Object[]{iconColor, Integer.valueOf(iconNameId), Integer.valueOf(dimem), clickListener});
        }
        // Stays null when iconNameId is 0 or negative; progressSmallIcon filters that case out
        // before calling.
        TextStyleItem styleItem = null;
        if (iconNameId > 0) {
            // dimem is a dimension resource id, not a pixel value. getDimensionPixelSize converts
            // it for the current screen, and an unknown id makes the resource lookup throw.
            int textSize = AppUtils.getApplicationContext().getResources().getDimensionPixelSize(dimem);
            styleItem = new ImageAdaptStyleItem(iconColor).setImageRes(iconNameId).setTextSize(textSize);

            if (clickListener != null) {
                styleItem.setClickListener(clickListener);
            }
        }
        return styleItem;
    }

    /**
     * Progress text color.
     *
     * @param styleBuilder the style builder
     * @param tagTxt       the tag txt
     * @param tagTxtColor  the tag txt color
     * @param isBold       the is bold
     * @param textSizeId   the text size id
     */
    public static void progressTextColor(StyleBuilder styleBuilder, String tagTxt, String tagTxtColor, boolean isBold, int textSizeId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "619052432")) {
            ipChange.ipc$dispatch("619052432", new Object[]{styleBuilder, tagTxt, tagTxtColor, Boolean.valueOf(isBold), Integer.valueOf(textSizeId)});
        } else if (styleBuilder == null || tagTxt == null || tagTxtColor == null) {
        } else {
            // textSizeId is a dimension resource id resolved against the application context, like
            // dimem in createImageStyleItem.
            int textSize = AppUtils.getApplicationContext().getResources().getDimensionPixelSize(textSizeId);
            // Colour parsing goes through getValidColor, so an empty tagTxtColor falls back to
            // INVALIDATE_COLOR. A null one never gets here because of the guard above.
            TextStyleItem styleItem = new TextStyleItem(tagTxt).setTextColor(getValidColor(tagTxtColor)).setTextSize(textSize);
            // Only bold is applied here; without isBold the item keeps the builder's default
            // typeface style.
            if (isBold) {
                styleItem.setTypeFaceStyle(Typeface.BOLD);
            }
            styleBuilder.addStyleItem(styleItem);
        }
    }

    /**
     * Gets valid color.
     *
     * @param colorCode the color code
     * @return the valid color
     */
    public static int getValidColor(String colorCode) {
        // Android's Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a colour name
        // it knows. For example "#FF0000" gives opaque red, while a malformed code throws
        // IllegalArgumentException to the caller; only null or empty input is replaced by the
        // fallback.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1333728148")) {
            return ((Integer) ipChange.ipc$dispatch("1333728148", new Object[]{colorCode}))
                    .intValue();
        }
        // 颜色值为空时使用默认颜色
        int color = Color.parseColor(TextUtils.isEmpty(colorCode) ? EbaiIMUtils.INVALIDATE_COLOR
                : colorCode);
        return color;
    }

    /**
     * @param message      IM消息
     * @param conversation IM会话
     * @return 会话的详情
     */
    public static String getConversationContent(EIMMessage message,
                                                EIMConversation conversation) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2072253468")) {
            return (String) ipChange.ipc$dispatch("-2072253468", new Object[]{message, conversation});
        }
        // Stays empty when either argument is null.
        String result = "";
        if (message != null && conversation != null) {
            // The offline status is read from the message argument, and in that case the fixed
            // "send failed" text is returned without any name prefix.
            if (isMessageOffline(message)) {
                return "您有消息发送失败";
            } else {
                // Uses the role name of the message argument's remote side, passed through
                // StringUtil.getSecurityContent before display.
                String remoteName =
                        StringUtil.getSecurityContent(LIMManager.getRemoteRoleName(message));
                // Adds "name：" with a full-width colon only when the name is not blank. A role
                // name R and a last text "hi" give "R：hi".
                result += (StringUtil.isBlank(remoteName) ? "" : (remoteName + "："));
                // The preview text comes from the conversation's last message, which may be a
                // different message from the one whose status and name were read above.
                result = result.concat(getLastContent(conversation.getLastMessage()));
            }
        }
        return result;
    }

    /**
     * 判断消息是否离线
     *
     * @param message
     * @return
     */
    private static boolean isMessageOffline(EIMMessage message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-943081507")) {
            return ((Boolean) ipChange.ipc$dispatch("-943081507", new Object[]{message}))
                    .booleanValue();
        } else if (message != null && message.getStatus() != null) {

            // Only the OFFLINE state counts; a null message or status, or any other state, gives
            // false.
            EIMMsgStateEnum messageStatus = message.getStatus();
            if (messageStatus != null && messageStatus == EIMMsgStateEnum.OFFLINE) {
                return true;
            }
        }

        return false;
    }

    /**
     * 返回最后一条消息
     *
     * @param message
     * @return
     */
    public static String getLastContent(EIMMessage message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2033191223")) {
            return (String) ipChange.ipc$dispatch("-2033191223", new Object[]{message});
        }
        // A null message or null create type returns this empty string.
        String result = "";
        if (message != null && message.getCreateType() != null) {
            switch (message.getCreateType()) {
                // Every system-created message shows the same fixed "system message" text,
                // whatever its content.
                case SYSTEM:
                    result = "系统消息";
                    break;
                case USER:
                    // Content types not matched below (the default branch) leave the result empty
                    // for user messages.
                    switch (message.getContentType()) {
                        case TEXT:
                        case AT:
                            // TEXT and AT messages are expected to carry an EIMTextContent; the
                            // raw text is shown without the security filter used for names.
                            EIMMessageContent.EIMTextContent eimTextContent = (EIMMessageContent.EIMTextContent) message
                                    .getContent();
                            result = eimTextContent.getContent();
                            break;
                        case IMAGE:
                            result = "[图片]";
                            break;
                        case AUDIO:
                            result = "[语音]";
                            break;
                        case VIDEO:
                            result = "[视频]";
                            break;
                        case GEO:
                            result = "[位置信息]";
                            break;
                        case ELE_CARD:
                            // For card messages only the reminder subtype produces text; any other
                            // card subtype leaves the result empty.
                            EIMMessageContent.EIMCustomContent customContent =
                                    (EIMMessageContent.EIMCustomContent) message
                                            .getContent();
                            // forNumber maps the stored custom type number to the CustomType enum
                            // before the branch below.
                            switch (EIMMessage.CustomType.forNumber(customContent.customType())) {
                                case ELE_REMINDER:
                                    Map<String, String> bizDataMap = customContent.getExtension();
                                    // Missing keys give null, which Utils.checkNull handles before
                                    // formatting. Title "T" and detail "D" give "【T】D".
                                    String title = bizDataMap.get("title");
                                    String detail = bizDataMap.get("detail");
                                    result = String.format("【%s】%s", Utils.checkNull(title),
                                            Utils.checkNull(
                                                    detail
                                            )
                                    );
                                    break;
                            }
                            break;
                        case ELE_CUSTOM:
                            // A custom message with null content shows the generic "unknown
                            // message, tap to view" text.
                            if (message.getContent() != null) {
                                try {
                                    String typeStr = "";
                                    EIMMessageContent.EIMCustomContent eimCustomContent =
                                            (EIMMessageContent.EIMCustomContent) message
                                                    .getContent();
                                    // If forNumber yields null, the enum switch below throws
                                    // NullPointerException, which the outer catch turns into the
                                    // "unknown message" text.
                                    EIMMessage.CustomType type = EIMMessage.CustomType.forNumber(
                                            eimCustomContent.customType());
                                    // Each branch sets typeStr, and typeStr becomes the result
                                    // after the switch.
                                    switch (type) {
                                        case ELE_SYSTEM:
                                        case ELE_ACTION_SYSTEM:
                                            typeStr = "系统消息";
                                            // The fixed "system message" label stays unless the
                                            // content is an EIMCustomContentImpl whose JSON data
                                            // parses into a CustomMessage.
                                            if (eimCustomContent instanceof EIMCustomContentImpl) {
                                                String bizData = ((EIMCustomContentImpl) eimCustomContent)
                                                        .getData();
                                                if (bizData != null) {
                                                    CustomMessage customMessage = null;
                                                    try {
                                                        // The JSON payload is parsed into CustomMessage, and
                                                        // its title replaces the default label. A parse
                                                        // failure is only printed, so the default label
                                                        // remains.
                                                        customMessage = GsonUtils.singleton()
                                                                .fromJson(bizData,
                                                                        CustomMessage.class);
                                                        if (customMessage != null) {
                                                            // The title replaces the label as it is, so a null
                                                            // or empty title shows as such.
                                                            typeStr = customMessage.getTitle();
                                                        }
                                                    } catch (Exception exception) {
                                                        exception.printStackTrace();
                                                    }
                                                }
                                            }
                                            break;
                                        case ELE_RED_PACKET:
                                            typeStr = "[对用户可见红包消息]";
                                            break;
                                        case ELE_TEMPLATE:
                                            typeStr = "[对用户可见模板消息]";
                                            break;
                                        case ELE_AUTO_REPLY:
                                            // Auto replies show a fixed prefix followed by the
                                            // filtered custom content.
                                            typeStr = "[自动回复]" + StringUtil
                                                    .getSecurityContent(MessageUtils.getCustomContent(
                                                            message));
                                            break;
                                        case ELE_TEMPLATE_TEXT:
                                            // Template text shows the custom content as returned,
                                            // unfiltered, and may be null.
                                            typeStr = MessageUtils.getCustomContent(
                                                    message);
                                            break;
                                        case ELE_SHOP_INFO:
                                            typeStr = "[商品]";
                                            break;
                                        default:
                                            // Unlisted custom types show their custom content if
                                            // there is any, otherwise the generic "unknown
                                            // message" text.
                                            typeStr = MessageUtils.getCustomContent(message);
                                            if (typeStr == null) {
                                                typeStr = "未知消息,请点击查看";
                                            }
                                            break;
                                    }
                                    result = typeStr;
                                } catch (Exception e) {
                                    result = "未知消息,请点击查看";
                                }
                            } else {
                                result = "未知消息,请点击查看";
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    // Create types other than SYSTEM and USER also show the generic "unknown
                    // message" text.
                    result = "未知消息,请点击查看";
                    break;
            }
        }

        return result;
    }

    /**
     * 我是否被@了
     *
     * @param message
     * @return
     */
    public static boolean isAtMe(EIMMessage message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-540116637")) {
            return ((Boolean) ipChange.ipc$dispatch("-540116637", new Object[]{message}))
                    .booleanValue();
        }
        // A null message is never treated as mentioning the current user.
        if (message == null) {
            return false;
        }

        // Compared as strings: each Long key is turned into its decimal text, so the key 12345L
        // matches the id "12345" but not "012345".
        String myId = EbaiIMManager.getEimRoleUserId();
        Map<Long, String> atList = message.getAtList();
        // An empty own id, or a null or empty @ map, means no mention.
        if (!TextUtils.isEmpty(myId) && atList != null && atList.size() > 0) {
            for (Long entity : atList.keySet()) {
                String key = entity + "";
                if (key.equals(myId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 目前最新的会话列表的时间显示
     *
     * @param millTime
     * @return
     */

    public static String getMessageTimeNew(long millTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "80667662")) {
            return (String) ipChange.ipc$dispatch("80667662", new Object[]{Long.valueOf(millTime)});
        }
        //时间精确到分钟
        SimpleDateFormat dayFormat = new SimpleDateFormat("HH:mm", Locale.CHINESE);
        // The three formats cover today or yesterday (hour and minute), the current year (month,
        // day and time) and earlier years (full date). Each call creates fresh formatters, so
        // nothing is shared between threads.
        SimpleDateFormat weekFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINESE);
        SimpleDateFormat lastYearFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);

        //时间显示规则
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the device's default time zone, through isSameDay's Calendar.
        boolean sameDay = isSameDay(currentTimeMillis, millTime);

        // One Calendar is reused: first for the current year, then reset to the message time for
        // its year.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(currentTimeMillis));
        int currentYear = calendar.get(Calendar.YEAR);

        calendar.setTime(new Date(millTime));
        int msgYear = calendar.get(Calendar.YEAR);

        // The order of checks is today, yesterday, same week, same year, then other years. A
        // message from yesterday is labelled "yesterday" even when it also falls in the same week.
        if (sameDay) {
            String showDateDay = dayFormat.format(new Date(millTime));
            // The text before the colon is always the two-digit hour from the HH:mm format, so
            // parseInt gets 00 to 23.
            String[] hourArr = showDateDay.split(":");
            if (hourArr[0] != null) {
                String hourStr = hourArr[0];
                // Hours 0–11 get the morning prefix, 12–17 the afternoon prefix and 18–23 the
                // evening prefix. A message at 09:05 today shows the morning prefix plus "09:05",
                // and one at 19:30 shows the evening prefix.
                if (Integer.parseInt(hourStr) < 12) {
                    showDateDay = "上午 " + showDateDay;
                } else if (Integer.parseInt(hourStr) >= 12 && Integer.parseInt(hourStr) < 18) {
                    showDateDay = "下午 " + showDateDay;
                } else {
                    showDateDay = "晚上 " + showDateDay;
                }
            }
            return showDateDay;
        } else if (isSameDay(currentTimeMillis - ONE_DAY_MILLIS, millTime)) {
            // Same hour buckets as today, with a "yesterday" prefix placed in front of them.
            String timeNew = dayFormat.format(new Date(millTime));
            String[] timeArr = timeNew.split(":");
            if (timeArr[0] != null) {
                String hourStr = timeArr[0];
                if (Integer.parseInt(hourStr) < 12) {
                    timeNew = "昨天 上午 " + timeNew;
                } else if (Integer.parseInt(hourStr) >= 12 && Integer.parseInt(hourStr) < 18) {
                    timeNew = "昨天 下午 " + timeNew;
                } else {
                    timeNew = "昨天 晚上 " + timeNew;
                }

            } else {
                timeNew = "昨天 " + timeNew;
            }
            return timeNew;
        } else {
            // Only messages from the current calendar year reach the same-week test, so
            // late-December messages seen in January use the full-date format.
            if (currentYear == msgYear) {
                // 同一年
                if (isSameWeek(currentTimeMillis, millTime)) {
                    // Inside the same week the label is just the weekday name, with no time.
                    String dateOfWeek = getWeekOfDate(millTime);
                    return dateOfWeek;
                } else {
                    // Same year but outside isSameWeek's range, for example 12 days ago, gives
                    // month-day and time without the year.
                    String showTimeYearless = weekFormat.format(new Date(millTime));
                    return showTimeYearless;
                }

            } else {
                // 跨年
                String timeNew = lastYearFormat.format(new Date(millTime));
                return timeNew;
            }
        }
    }

    /**
     * 获取日期的星期几
     *
     * @param date
     * @return
     */
    public static String getWeekOfDate(long date) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-822280959")) {
            return (String) ipChange.ipc$dispatch("-822280959", new Object[]{Long.valueOf(date)});
        }
        // The array starts on Sunday to match Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday
        // is 7.
        String[] weekOfDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(date));
        // Subtracting 1 turns 1..7 into indexes 0..6: a Wednesday (4) gives index 3.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // Clamps to index 0 should the field come back below 1.
        if (dayOfWeek < 0) {
            dayOfWeek = 0;
        }
        return weekOfDays[dayOfWeek];
    }

    /**
     * 判断是否是同一周的消息
     *
     * @param millTime1
     * @param millTime2
     * @return
     */
    public static boolean isSameWeek(long millTime1, long millTime2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1066430614")) {
            return ((Boolean) ipChange.ipc$dispatch("1066430614",
                    new Object[]{Long.valueOf(millTime1), Long.valueOf(millTime2)})).booleanValue();
        }

        // True only when both times fall in the same calendar year and month and the first is at
        // most 7 days (604,800,000 ms) after the second. With now on 20 March, 14 March gives
        // true, while 28 February gives false because the month differs. This is a rolling range
        // within one month, not a Monday-to-Sunday week, and a second time later than the first
        // also passes because the difference is then negative.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millTime1));
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);

        calendar.setTime(new Date(millTime2));
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH);

        // 同年
        if (year1 == year2) {
            // 同月
            if (month1 == month2) {
                // 一周之内
                if (millTime1 - millTime2 <= 7 * ONE_DAY_MILLIS) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是同一天的消息
     *
     * @param millTime1
     * @param millTime2
     * @return
     */
    public static boolean isSameDay(long millTime1, long millTime2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1844677932")) {
            return ((Boolean) ipChange.ipc$dispatch("1844677932",
                    new Object[]{Long.valueOf(millTime1), Long.valueOf(millTime2)})).booleanValue();
        }

        // Compares year, month and day of month in the device's default time zone, so 23:59 and
        // 00:01 of the next day count as different days even though they are two minutes apart.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millTime1));
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTime(new Date(millTime2));
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH);
        int day2 = calendar.get(Calendar.DAY_OF_MONTH);

        // 同年
        if (year1 == year2) {
            // 同月
            if (month1 == month2) {
                // 同一天
                if (day1 == day2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取IM聊天的头像链接
     *
     * @param conversation
     * @return
     */
    public static String getIMUserImageUrl(EIMConversation conversation) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1301739147")) {
            return (String) ipChange.ipc$dispatch("-1301739147",
                    new Object[]{conversation});
        }
        // A null conversation gives an empty string instead of null; otherwise the avatar value
        // passes through StringUtil.getSecurityContent.
        return conversation != null ? StringUtil.getSecurityContent(conversation.getUserAvatar()) : "";
    }

    /**
     * 组装IM会话界面需要的Bundle参数
     *
     * @param userOrderInfoListBean
     * @return
     */
    public static Bundle getIMData(UserOrderInfoListBean userOrderInfoListBean,
                                   List<UserOrderInfoListBean> userOrderInfoListBeanList, String orderId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1901868133")) {
            return (Bundle) ipChange.ipc$dispatch("-1901868133",
                    new Object[]{userOrderInfoListBean, userOrderInfoListBeanList, orderId});
        }
        // A new Bundle is built each call; setCID2IMData can then add the conversation id to it.
        Bundle bundle = new Bundle();
        bundle.putSerializable(IM_VIEW_DATA, userOrderInfoListBean);
        // The list is wrapped in IMOrderList because putSerializable needs a Serializable object.
        bundle.putSerializable(IM_VIEW_LIST_DATA, new IMOrderList(userOrderInfoListBeanList));
        bundle.putString(IM_VIEW_ORDER_ID, orderId);
        return bundle;
    }

    /**
     * 组装IM会话界面需要的Bundle参数
     *
     * @param bundle
     * @param conversationId
     * @return
     */
    public static Bundle setCID2IMData(Bundle bundle, String conversationId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-898190062")) {
            return (Bundle) ipChange.ipc$dispatch("-898190062",
                    new Object[]{bundle, conversationId});
        }
        // Adds to the Bundle passed in and returns that same object, or a new Bundle when it is
        // null, so callers may ignore or use the return value.
        Bundle data = bundle == null ? new Bundle() : bundle;
        data.putString(IM_VIEW_CID_DATA, conversationId);
        return data;
    }

    public static String getOrderTimeStr(UserOrderInfoListBean orderInfoListBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-159908372")) {
            return (String) ipChange.ipc$dispatch("-159908372",
                    new Object[]{orderInfoListBean});
        }
        if (null == orderInfoListBean) {
            return "";
        }

        // createAt is turned into milliseconds by TimeUtils.string2Milliseconds; the text format
        // it accepts is set there.
        long createTime = TimeUtils.string2Milliseconds(
                orderInfoListBean.createAt);
        String timeStr;
        // Orders created today use the shorter hour-minute form; older orders use the month-day
        // plus time form.
        if (TimeUtils.isSameDay(createTime, Calendar.getInstance().getTimeInMillis())) {
            timeStr = TimeUtils.msTime2HMColon(createTime);
        } else {
            timeStr = TimeUtils.msTime2MDCrossHMColon(createTime);
        }
        // Appends a space and a fixed "placed order" suffix to either form.
        return timeStr + " 下单";
    }

    /**
     * 根据OrderId获取数据在数组中的index
     *
     * @param userOrderInfoListBean
     * @return
     */
    public static int getTargetIndex(UserOrderInfoListBean userOrderInfoListBean,
                                     List<UserOrderInfoListBean> userOrderInfoListBeanList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1790218117")) {
            return ((Integer) ipChange.ipc$dispatch("-1790218117",
                    new Object[]{userOrderInfoListBean, userOrderInfoListBeanList})).intValue();
        }
        // The list is searched only when the target has a non-empty order id and the list is
        // non-empty; a list entry with a null order id simply does not match.
        if (userOrderInfoListBean != null && !TextUtils.isEmpty(userOrderInfoListBean.orderId)
                && userOrderInfoListBeanList != null && userOrderInfoListBeanList.size() > 0) {
            for (int i = 0; i < userOrderInfoListBeanList.size(); i++) {
                UserOrderInfoListBean infoListBean = userOrderInfoListBeanList.get(i);
                if (userOrderInfoListBean.orderId.equals(infoListBean.orderId)) {
                    return i;
                }
            }
        }
        // Also returned when nothing matches or the inputs fail the check, so 0 doubles as the
        // default position and cannot be told apart from a real match at index 0.
        return 0;
    }

    /**
     * 根据订单号获取对应的订单对象
     *
     * @param orderId
     * @param userOrderInfoListBeanList
     * @return
     */
    public static UserOrderInfoListBean getTargetOrder(String orderId,
                                                       List<UserOrderInfoListBean> userOrderInfoListBeanList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1702301672")) {
            return (UserOrderInfoListBean) ipChange.ipc$dispatch("-1702301672",
                    new Object[]{orderId, userOrderInfoListBeanList});
        }
        // Returns the first order whose id equals orderId, checked in list order, so with
        // duplicate ids the earliest one wins.
        if (!TextUtils.isEmpty(orderId) && userOrderInfoListBeanList != null && userOrderInfoListBeanList.size() > 0) {
            for (UserOrderInfoListBean order : userOrderInfoListBeanList) {
                if (orderId.equals(order.orderId)) {
                    return order;
                }
            }

            // If nothing matches, the first order in the list is returned instead of null.
            return userOrderInfoListBeanList.get(0);
        }
        // null comes back only for an empty orderId or a null or empty list.
        return null;
    }

    /**
     * 判断当前Activity是否处于前台
     *
     * @param activity
     * @return
     */
    public static boolean isForeground(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2123707647")) {
            return ((Boolean) ipChange.ipc$dispatch("2123707647",
                    new Object[]{activity}))
                    .booleanValue();
        }
        // Uses the runtime class name of the activity, so a subclass is matched by its own name,
        // not its parent's.
        return isForeground(activity, activity.getClass().getName());
    }

    /**
     * @param context
     * @param className 判断Activity是否处在前台
     */
    public static boolean isForeground(Context context, String className) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-328275571")) {
            return ((Boolean) ipChange.ipc$dispatch("-328275571",
                    new Object[]{context, className}))
                    .booleanValue();
        }

        // A null context or empty class name returns false without querying the system.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one running task through PrivacyApi, so only the top task is inspected.
        List<ActivityManager.RunningTaskInfo> taskList = PrivacyApi.getRunningTasks(am, 1);
        if (taskList != null && taskList.size() > 0) {
            // Compares the full class name of the top task's top activity with className exactly.
            ComponentName componentInfo = taskList.get(0).topActivity;
            if (className.equals(componentInfo.getClassName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 获取日志TAG
     *
     * @param savedState
     * @return
     */
    public static String getLogTag(String savedState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "903336014")) {
            return (String) ipChange.ipc$dispatch("903336014",
                    new Object[]{savedState});
        }
        // Returns the text from the first '[' through the first ']' inclusive: "load[Chat]done"
        // gives "[Chat]". Without both brackets, or with the first ']' before the first '[', it
        // gives "".
        if (!TextUtils.isEmpty(savedState) && savedState.contains("[") && savedState.indexOf(
                "]") > savedState.indexOf("[")) {
            return savedState.substring(savedState.indexOf("["), savedState.indexOf("]") + 1);
        }
        return "";
    }

    /**
     * 获取投诉路由URL
     *
     * @param cid
     * @return
     */
    public static String getTousuUrl(String cid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1078222251")) {
            return (String) ipChange.ipc$dispatch("1078222251",
                    new Object[]{cid});
        }
        // The string returned by H5UrlManager.getIMReportUrl must already end in a query
        // separator, since "domain=" is added directly after it.
        String url = H5UrlManager.getIMReportUrl() + "domain=eleme";
        url += "&appName=" + AppNameType.EB.name;
        url += "&userId=" + LoginManager.getInstance().getEleId();
        url += "&industryType=" + IndustryType.NEW_RETAIL;
        // The user type code and other fixed query values are added as literals, and none of the
        // appended values is encoded here.
        url += "&userTypeCode=30";
        // cid is appended as given; it is encoded only as part of the whole string below.
        url += "&cid=" + cid;

        String tousuUrl = "shopkeeper://native?pageName=webview.com&title=投诉&url=";
        // URLEncoder.encode escapes the whole inner URL, including its ?, & and =, so it travels
        // as the single url value of the in-app webview route instead of splitting into route
        // parameters.
        tousuUrl += URLEncoder.encode(url);

        // The route log records the inner URL before encoding, not the route string that is
        // returned.
        EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, url, EbaiIMManager.class.getSimpleName());

        return tousuUrl;
    }

    /**
     * 判断是否是单聊
     *
     * @param groupType
     * @return
     */
    public static boolean isSingleChat(String groupType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8340890")) {
            return ((Boolean) ipChange.ipc$dispatch("8340890",
                    new Object[]{groupType}))
                    .booleanValue();
        }
        // Only the exact strings "1" and "2" count as single chat; null or any other value gives
        // false.
        return "1".equals(groupType)
                || "2".equals(groupType);

    }

    /**
     * 判断是否是群聊
     *
     * @param groupType
     * @return
     */
    public static boolean isGroupChat(String groupType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1550196299")) {
            return ((Boolean) ipChange.ipc$dispatch("-1550196299",
                    new Object[]{groupType}))
                    .booleanValue();
        }
        // Only the exact strings "3" and "50" count as group chat. A value can be neither single
        // nor group, so code that checks just one of the two tests can miss cases.
        return "3".equals(groupType)
                || "50".equals(groupType);
    }

    public static boolean isGroupChat(EIMConversation conversation) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-800710493")) {
            return ((Boolean) ipChange.ipc$dispatch("-800710493",
                    new Object[]{conversation}))
                    .booleanValue();
        }
        // Reads the remote extension "groupType" with "" as the default, so a missing key or null
        // conversation gives false.
        return conversation != null && isGroupChat(conversation.getRemoteExt("groupType", ""));
    }
}
