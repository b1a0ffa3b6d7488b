/*
 * Shows an order banner at the top of an IM conversation and keeps the conversation header in step
 * with the order being viewed. onAttach stores the order id, user id and group flag from the
 * Bundle, then resolves the conversation asynchronously; only group types "1" and "2" go on to
 * request the buyer's order list over MTOP. When results arrive and the banner is still attached,
 * the first order and the whole list are rendered into a new OrderImDetailView, which replaces the
 * root's children. Paging in that view rewrites the title and subtitle in the same Bundle and
 * hands it to the listener. onDetach clears the attached flag so that late responses draw nothing.
 */
package com.baidu.lbs.xinlingshou.im.conversation.banner;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.lbs.xinlingshou.im.manager.EbaiIMUtils;
import com.baidu.lbs.xinlingshou.im.model.UserOrderInfoListBean;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.valravel.ebai.baselib.answers.tracker.Trackers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.uikit.EIMBannerListener;
import me.ele.im.uikit.EIMBannerView;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * 商家端IM订单信息栏(新版样式)
 */
public class BannerViewHelperV2 implements EIMBannerView {

    /**
     * Set from the Bundle on attach. Together with more than one order, it turns on the show-more
     * page.
     */
    private boolean isBcGroup;
    private String orderId;
    private String userId;
    /**
     * Read when the order list arrives, which can be after onDetach; false stops a late response
     * from adding views.
     */
    private boolean attached = false; // 是否显示出来

    @Override
    public void onAttach(final ViewGroup root, Bundle data, EIMBannerListener listener) {
        // Set before the null checks, so the flag is true even when nothing gets loaded.
        attached = true;

        if (root == null || root.getContext() == null || data == null) {
            return;
        }

        String conversationId = data.getString(EbaiIMUtils.IM_VIEW_CID_DATA);
        orderId = data.getString(EbaiIMUtils.IM_VIEW_ORDER_ID);
        userId = data.getString(EbaiIMUtils.IM_VIEW_USER_ID);
        isBcGroup = data.getBoolean(EbaiIMUtils.IM_VIEW_IS_BC_GROUP, false);

        // With no conversation id, nothing is requested and the root is left as it is.
        if (!TextUtils.isEmpty(conversationId)) {
            EbaiIMUtils.getIMConversation(conversationId,
                    conversation -> onConversationLoaded(root, data, listener, conversation));
        }
    }

    private void onConversationLoaded(ViewGroup root, Bundle data, EIMBannerListener listener, EIMConversation conversation) {
        if (isSupportedConversation(conversation)) {
            loadOrders(root, data, listener, conversation, orderId);
        }
    }

    /**
     * A null conversation, or a groupType other than "1" or "2" (a missing value reads as ""),
     * shows no banner.
     */
    private boolean isSupportedConversation(EIMConversation conversation) {
        if (conversation != null) {
            String groupType = conversation.getRemoteExt("groupType", "");
            return ("1".equals(groupType)
                    || "2".equals(groupType));
        }
        return false;
    }

    private void loadOrders(final ViewGroup root, final Bundle data, final EIMBannerListener listener, final EIMConversation conversation, String orderId) {
        // An empty order id is sent as a single space rather than as an empty string.
        if (TextUtils.isEmpty(orderId)) {
            orderId = " ";
        }

        MtopService.imGetUserBuyOrderlist(conversation.getId(), orderId, new MtopDataListCallback<UserOrderInfoListBean>() {

            @Override
            public void onRequestComplete(String resultCode, String msg, List<UserOrderInfoListBean> beanList, int count,
                    MtopResponse mtopResponse) {
                super.onRequestComplete(resultCode, msg, beanList, count, mtopResponse);
                // Only the first order is shown at first. An empty or null list leaves the banner
                // unshown, but the request is still tracked below.
                if (beanList != null && beanList.size() > 0) {
                    UserOrderInfoListBean orderBean = beanList.get(0);
                    if (attached && orderBean != null) {
                        showOrderBanner(root, data, listener, orderBean, beanList, conversation);
                    }
                }
                // Logs the request with 1 on completion and 0 on a call error, attaching the
                // returned list or the error data.
                Trackers.timingBuilder("im_getShopBuyerOrderList", 1L)
                        .extra("orderInfo", beanList)
                        .log();
            }

            // Left empty; results are handled in the overload that also receives the MtopResponse.
            @Override
            public void onRequestComplete(String resultCode, String msg, List<UserOrderInfoListBean> beanList, int count) {
            }

            @Override
            public void onCallError(int rcode, MtopResponse mtopResponse, String errorData, Object o) {
                super.onCallError(rcode, mtopResponse, errorData, o);
                Trackers.timingBuilder("im_getShopBuyerOrderList", 0L)
                        .extra("errorInfo", errorData)
                        .log();
            }
        });
    }

    private void showOrderBanner(ViewGroup root, Bundle data, final EIMBannerListener listener, UserOrderInfoListBean orderBean, List<UserOrderInfoListBean> orderInfoList,
            final EIMConversation conversation) {

        IOrderIMContainerProxy orderBannerView = new OrderImDetailView(root.getContext());
        // The show-more page appears only when isBcGroup is set and there are at least two orders.
        boolean showMore = isBcGroup && orderInfoList.size() > 1;
        orderBannerView.updateView(orderBean, orderInfoList, userId, showMore, new OrderImDetailView.OnIMBannerOperateCallBack() {

            @Override
            public void onPageChange(UserOrderInfoListBean orderInfo) {
                // Changes the Bundle passed to onAttach and sends that same instance to
                // onSlideUpdate. Keys written for earlier pages, such as an old subTitle,
                // therefore stay unless they are overwritten.
                if (listener != null && orderInfo != null) {
                    data.putSerializable(EbaiIMUtils.IM_VIEW_DATA, orderInfo);
                    // Reads the field orderId, so the "index# name" title applies only when the
                    // banner was opened with an order id and the order has a user name. For
                    // example, index 12 and userName "abc" give "12# abc"; otherwise the
                    // conversation name is used.
                    if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(orderInfo.userName)) {
                        data.putString("title", orderInfo.orderIndex + "# " +  orderInfo.userName);
                    } else {
                        data.putString("title", conversation.getName());
                    }

                    // A description from the server wins. The formatted createAt is the fallback,
                    // and if both are missing or unparseable, subTitle is left untouched.
                    if (!TextUtils.isEmpty(orderInfo.createAtDesc)) {
                        data.putString("subTitle", orderInfo.createAtDesc);
                    } else if (!TextUtils.isEmpty(orderInfo.createAt)) {
                        String subTitle = formatOrderTime(orderInfo);
                        if (!TextUtils.isEmpty(subTitle)) {
                            data.putString("subTitle", subTitle);
                        }
                    }
                    listener.onSlideUpdate(data);
                }
            }
        });
        // Clears any earlier banner so that repeated responses do not stack views.
        root.removeAllViews();
        root.addView((View) orderBannerView);
    }

    /**
     * Expects createAt as "yyyy-MM-dd HH:mm:ss" and returns the weekday plus HH:mm. For example, a
     * Monday order at 14:05:30 gives "星期一14:05下单". A parse failure or a shorter string throws, and
     * the method returns null.
     */
    private static String formatOrderTime(UserOrderInfoListBean orderInfo) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date date = sdf.parse(orderInfo.createAt);
            if (date == null) {
                return null;
            }
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(date.getTime());
            int day = cal.get(Calendar.DAY_OF_WEEK);
            String week;
            if (day == Calendar.SUNDAY) {
                week = "星期日";
            } else if (day == Calendar.MONDAY) {
                week = "星期一";
            } else if (day == Calendar.TUESDAY) {
                week = "星期二";
            } else if (day == Calendar.WEDNESDAY) {
                week = "星期三";
            } else if (day == Calendar.THURSDAY) {
                week = "星期四";
            } else if (day == Calendar.FRIDAY) {
                week = "星期五";
            } else if (day == Calendar.SATURDAY) {
                week = "星期六";
            } else {
                week = "";
            }

            // Characters 11 to 15 of the raw text are the HH:mm part, so the time comes from
            // createAt itself, not from the parsed Date.
            return String.format("%s%s下单", week, orderInfo.createAt.substring(11, 16));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onDetach(ViewGroup root) {
        // With orderId cleared, any later page change in the old banner falls back to the
        // conversation name.
        attached = false;
        orderId = null;
    }
}
