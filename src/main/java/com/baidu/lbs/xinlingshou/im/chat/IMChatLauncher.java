/*
 * Opens IM chat pages from several entry points through one lazily built singleton: notification
 * bundles, web-view JSON, push models and direct OpenParams callers. The entry methods build
 * OpenParams and call its launch method. openIMChat gets the conversation from the params or by an
 * async lookup on its id. launchConversation then turns away offline or kicked group chats and
 * lets each registered interceptor fill one shared LIMLaunchIntent builder. After that it starts
 * either the popup or the full chat activity. Listeners hear onStart first, then onCompleted or
 * onInterrupted with a reason. Both lists are copy-on-write, so they can change while a launch
 * iterates them.
 */
package com.baidu.lbs.xinlingshou.im.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.dingpaas.aim.AIMConvStatus;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.agoo.model.AgooMsgModel;
import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.baidu.lbs.xinlingshou.im.EbaiIMActivityV2;
import com.baidu.lbs.xinlingshou.im.EbaiIMMonitor;
import com.baidu.lbs.xinlingshou.im.EbaiIMPopupActivity;
import com.baidu.lbs.xinlingshou.im.chat.interceptor.CoreInterceptor;
import com.baidu.lbs.xinlingshou.im.chat.interceptor.CustomDataInterceptor;
import com.baidu.lbs.xinlingshou.im.chat.interceptor.IMLaunchInterceptor;
import com.baidu.lbs.xinlingshou.im.chat.interceptor.MenuInterceptor;
import com.baidu.lbs.xinlingshou.im.chat.interceptor.PanelInterceptor;
import com.baidu.lbs.xinlingshou.im.chat.interceptor.PhrasesInterceptor;
import com.baidu.lbs.xinlingshou.im.chat.launcher.ConversationAdapter;
import com.baidu.lbs.xinlingshou.im.chat.launcher.IMLaunchListener;
import com.baidu.lbs.xinlingshou.im.chat.launcher.IMLaunchReporter;
import com.baidu.lbs.xinlingshou.im.chat.launcher.OpenParams;
import com.baidu.lbs.xinlingshou.im.chat.launcher.PageStyle;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMUtils;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.util.AppUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.limoo.LIMManager;
import me.ele.im.limoo.activity.LIMActivity;
import me.ele.im.limoo.activity.LIMLaunchIntent;
import me.ele.im.uikit.EIMCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class IMChatLauncher {

    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Volatile so the double-checked read in get never sees a partly built instance.
     */
    private static volatile IMChatLauncher instance;
    /**
     * Run in list order on every launch, each given the same builder and params.
     */
    private final List<IMLaunchInterceptor> interceptors = new CopyOnWriteArrayList<>();
    /**
     * Notified of the start, completion or interruption of each openIMChat call.
     */
    private final List<IMLaunchListener> listeners = new CopyOnWriteArrayList<>();

    public static IMChatLauncher get() {
        IpChange ipChange = $ipChange;
        // If AndroidInstantRuntime.support accepts $ipChange for a method key, the call and its
        // arguments go to ipc$dispatch and the body is skipped. Every method here starts this way.
        if (AndroidInstantRuntime.support(ipChange, "121371359")) {
            return (IMChatLauncher) ipChange.ipc$dispatch("121371359", new Object[0]);
        }
        // Double-checked locking: the outer check skips the lock once the instance exists. The
        // inner check stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (IMChatLauncher.class) {
                if (instance == null) {
                    instance = new IMChatLauncher();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the default interceptors in the order they will run on each launch,
     * CoreInterceptor first and CustomDataInterceptor last, plus an IMLaunchReporter listener.
     */
    private IMChatLauncher() {
        addIMLauncherInterceptor(new CoreInterceptor());
        addIMLauncherInterceptor(new PhrasesInterceptor());
        addIMLauncherInterceptor(new PanelInterceptor());
        addIMLauncherInterceptor(new MenuInterceptor());
        addIMLauncherInterceptor(new CustomDataInterceptor());
        addMLaunchListener(new IMLaunchReporter());
    }

    public void addIMLauncherInterceptor(IMLaunchInterceptor interceptor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1047365363")) {
            ipChange.ipc$dispatch("1047365363", new Object[]{this, interceptor});
        } else if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    public void removeIMLauncherInterceptor(IMLaunchInterceptor interceptor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1685621212")) {
            ipChange.ipc$dispatch("1685621212", new Object[]{this, interceptor});
        } else {
            interceptors.remove(interceptor);
        }
    }

    public void addMLaunchListener(IMLaunchListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1291615280")) {
            ipChange.ipc$dispatch("1291615280", new Object[]{this, listener});
        } else if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMLaunchListener(IMLaunchListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1720571033")) {
            ipChange.ipc$dispatch("1720571033", new Object[]{this, listener});
        } else {
            listeners.remove(listener);
        }
    }

    /**
     * Reads conversationId, orderId, cardJson and title from the bundle; a missing key gives null,
     * which is passed on as is. A null bundle does nothing, and any exception from building or
     * launching is printed and swallowed.
     */
    public void launchFromNotification(Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1030863057")) {
            ipChange.ipc$dispatch("1030863057", new Object[]{this, bundle});
        } else if (bundle != null) {
            try {
                String convId = bundle.getString("conversationId");
                OpenParams.newBuilder()
                        .withConversationId(convId)
                        .withOrderId(bundle.getString("orderId"))
                        .withExtraParams(bundle.getString("cardJson"))
                        .withTitle(bundle.getString("title"))
                        .withRefer("REFER_NOTIFICATION")
                        .build()
                        .launch();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void launchFromWV(JSONObject jsonObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1193035505")) {
            ipChange.ipc$dispatch("-1193035505", new Object[]{this, jsonObject});
        } else if (jsonObject != null) {
            try {
                // Each field is read in its own try, so a missing key only leaves that field at
                // its default: null for strings, EbaiIMManager.IM_SDK_VERSION for imVersion. For
                // example, {"sessionID":"s1"} opens conversation s1 with no order id, title or
                // card JSON and the default SDK version.
                String sessionID = null;
                try {
                    sessionID = jsonObject.getString("sessionID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String orderId = null;
                try {
                    orderId = jsonObject.getString("orderId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int imVersion = EbaiIMManager.IM_SDK_VERSION;
                try {
                    imVersion = jsonObject.getInt("imVersion");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String title = null;
                try {
                    title = jsonObject.getString("title");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String cardJson = null;
                try {
                    cardJson = jsonObject.getString("cardJson");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only sessionID is required. If it is absent or empty, the method returns without
                // launching anything.
                if (TextUtils.isEmpty(sessionID)) {
                    return;
                }
                OpenParams.newBuilder()
                        .withConversationId(sessionID)
                        .withOrderId(orderId)
                        .withImSdkVersion(imVersion)
                        .withTitle(title)
                        .withExtraParams(cardJson)
                        .withRefer("REFER_WV")
                        .build()
                        .launch();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void launchFromAgoo(AgooMsgModel jsonObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "594391665")) {
            ipChange.ipc$dispatch("594391665", new Object[]{this, jsonObject});
            return;
        }
        try {
            // Launches only when both the push model and its exts are present; otherwise nothing
            // happens.
            boolean hasExts = false;
            if (jsonObject != null && jsonObject.exts != null) {
                hasExts = true;
            }
            if (hasExts) {
                OpenParams.newBuilder()
                        .withConversationId(jsonObject.exts.IM_SESSION_ID)
                        .withOrderId(jsonObject.exts.IM_ORDER_ID)
                        .withRefer("REFER_AGOO")
                        .withTitle(jsonObject.exts.IM_CUSTOMER_NAME + " " + jsonObject.exts.IM_ORDER_INDEX)
                        .build()
                        .launch();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openIMConversationList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-636734340")) {
            ipChange.ipc$dispatch("-636734340", new Object[]{this});
            return;
        }
        try {
            Intent intent = new Intent(AppUtils.getApplicationContext(), HomeActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context rather than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_page_no", 1);
            AppUtils.getApplicationContext().startActivity(intent);
            // The IM login is requested after the home page start. An exception from either step
            // is printed and swallowed.
            EbaiIMManager.getInstance().loginEIM();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the IM chat page described by the given params.
     */
    public void openIMChat(final OpenParams params) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "184051902")) {
            ipChange.ipc$dispatch("184051902", new Object[]{this, params});
            return;
        }
        // params must not be null; it is read before any check.
        final ConversationAdapter conversation = params.getConversation();
        String convId = params.getConversationId();
        // onStart fires before validation, so listeners also see starts that are interrupted right
        // after.
        notifyStart(params);
        // With neither an id nor a conversation there is nothing to open: listeners get the reason
        // and the loading indicator is hidden.
        if ((TextUtils.isEmpty(convId)) && conversation == null) {
            notifyInterrupted(params, "convId and conversation is null");
            GlobalEvent.hindIMLoading();
            return;
        }
        // A conversation that already wraps an EIMConversation opens at once. Otherwise the id is
        // looked up asynchronously and the launch goes on in the callback.
        if (conversation != null && conversation.getEimConversation() != null) {
            launchConversation(params);
        } else {
            EbaiIMUtils.getIMConversation(convId, new EIMCallback<EIMConversation>() {

                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onResult(EIMConversation result) {
                    IpChange ipChange1 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange1, "-1826839676")) {
                        ipChange1.ipc$dispatch("-1826839676", new Object[]{this, result});
                    } else if (result == null) {
                        notifyInterrupted(params, "Query conversation by id return null");
                        GlobalEvent.hindIMLoading();
                    } else {
                        // Rebuilds the params with the resolved conversation, because
                        // launchConversation reads it from params; the caller's title is kept.
                        launchConversation(params.buildUpon()
                                .withConversation(new ConversationAdapter(result))
                                .withTitle(params.getTitle())
                                .build());
                    }
                }
            });
        }
    }

    /**
     * Expects params to carry a ConversationAdapter holding an EIMConversation, which openIMChat
     * makes sure of before calling. A null there throws inside the try and is reported as
     * interrupted with the exception message.
     */
    private void launchConversation(OpenParams params) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1499319684")) {
            ipChange.ipc$dispatch("-1499319684", new Object[]{this, params});
            return;
        }
        try {
            EIMConversation conversation = params.getConversation().getEimConversation();
            if (params.isGroupChat()) {
                // Offline or kicked group chats are not opened. Loading is hidden and listeners
                // are told at once, while the local copy is removed asynchronously. When the
                // removal callback arrives, whatever its Boolean, a short toast is shown and
                // GlobalEvent.closeIMChat is called.
                final int groupStatus = conversation.getGroupStatus();
                if (groupStatus == AIMConvStatus.CONV_STATUS_OFFLINE.getValue()
                        || groupStatus == AIMConvStatus.CONV_STATUS_KICKED.getValue()) {
                    LIMManager.removeLocalConversation(EbaiIMManager.getEimRoleUserId(), conversation.getId(),
                            new EIMCallback<Boolean>() {

                                private static transient /* synthetic */ IpChange $ipChange;

                                @Override
                                public void onResult(Boolean aBoolean) {
                                    IpChange ipChange1 = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange1, "-1576556692")) {
                                        ipChange1.ipc$dispatch("-1576556692", new Object[]{this, aBoolean});
                                    } else {
                                        Toast.makeText(AppUtils.getApplicationContext(), "\u88ab\u9000\u7fa4\u6216\u8005\u7fa4\u89e3\u6563", Toast.LENGTH_SHORT).show();
                                        GlobalEvent.closeIMChat();
                                    }
                                }
                            });
                    GlobalEvent.hindIMLoading();
                    notifyInterrupted(params, "GroupChat in offline or kicked status");
                    return;
                }
            }
            // Sets the shared static EbaiIMManager.currConversationId to this conversation before
            // the page is started.
            EbaiIMManager.currConversationId = params.getConversationId();
            EbaiIMMonitor.get().onOpenIMSession(conversation);
            LIMLaunchIntent.Builder builder = LIMLaunchIntent.builder();
            // let each interceptor configure the launch intent
            for (IMLaunchInterceptor interceptor : interceptors) {
                // The builder is shared, so interceptors act in registration order on the same
                // state.
                interceptor.intercept(builder, params);
            }
            // STYLE_POPUP opens EbaiIMPopupActivity. Any other style, null included, opens
            // EbaiIMActivityV2.
            Class<? extends LIMActivity> clazz = PageStyle.STYLE_POPUP.equals(params.getStyle()) ?
                    EbaiIMPopupActivity.class : EbaiIMActivityV2.class;
            builder.build().launch(AppUtils.getApplicationContext(), clazz);
            GlobalEvent.hindIMLoading();
            notifyCompleted(params);
        } catch (Exception e) {
            // Any exception from the steps above ends as interrupted, with the exception message
            // as the reason, which may be null.
            e.printStackTrace();
            notifyInterrupted(params, e.getMessage());
        }
    }

    private void notifyStart(OpenParams params) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "613816682")) {
            ipChange.ipc$dispatch("613816682", new Object[]{this, params});
            return;
        }
        // Null entries are skipped. CopyOnWriteArrayList iterates a snapshot, so a listener that
        // removes itself during the callback does not break the loop.
        for (IMLaunchListener listener : listeners) {
            if (listener != null) {
                listener.onStart(params);
            }
        }
    }

    private void notifyInterrupted(OpenParams params, String reason) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "992340595")) {
            ipChange.ipc$dispatch("992340595", new Object[]{this, params, reason});
            return;
        }
        // Same snapshot iteration and null skipping as notifyStart; the reason is passed through
        // unchanged.
        for (IMLaunchListener listener : listeners) {
            if (listener != null) {
                listener.onInterrupted(params, reason);
            }
        }
    }

    private void notifyCompleted(OpenParams params) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1843165459")) {
            ipChange.ipc$dispatch("1843165459", new Object[]{this, params});
            return;
        }
        // Same snapshot iteration and null skipping as notifyStart.
        for (IMLaunchListener listener : listeners) {
            if (listener != null) {
                listener.onCompleted(params);
            }
        }
    }

}
