/*
 * Builds and shows the long-press action popup for chat messages, records analytics events for it,
 * and uploads debug information for Mist messages. The builders ask a set of check methods for
 * menu entries; each check reads the API list from AppUtils and the flag of one EIMAPI constant.
 * The shared popup routine lays the entries out in a row and places the window above or below the
 * pressed view. Custom entries come from the Activity's Intent and a callback class loaded by
 * name. showMistMessageInfo assembles request parameters and sends them through the shared common
 * loader, first showing a confirmation dialog when a test switch is on in the pre-release
 * environment.
 */
package me.ele.im.uikit.message.window;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.EIMClient;
import me.ele.im.base.material.EIMCommonCallBack;
import me.ele.im.base.material.EIMCommonLoader;
import me.ele.im.base.material.RequestCommonBody;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.base.utils.Utils;
import me.ele.im.location.DimenUtil;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.CommonLoaderHolder;
import me.ele.im.uikit.EIMClassLoader;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.message.callback.EIMMsgTransmitCallback;
import me.ele.im.uikit.message.model.ImageMessage;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.MistMessage;
import me.ele.im.uikit.message.model.MultiTextMessage;
import me.ele.im.uikit.message.model.TextMessage;
import me.ele.im.uikit.message.model.VoiceMessage;

/**
 * Stateless helper: every member is static, and each call builds fresh lists, views and maps.
 */
public class MessageViewHelper {
    /**
     * Text, image, voice and multi-text messages get their entries from buildMsgWindowItem; other
     * kinds get an empty list, so no window appears.
     */
    public static void showMsgLongClickWindow(Message message, Activity activity, View view) {
        showMsgLongClickWindow(message, activity, view, buildMsgWindowItem(activity, message));
    }

    /**
     * The caller supplies the listener and playing flag, so the speech recognition entry can act
     * on the voice message and reflect whether it is playing.
     */
    public static void showVoiceLongClickWindow(Message message,Activity activity, View view, MsgWindowItem.MsgWindowItemClickListener listener, boolean playing){
        showMsgLongClickWindow(message, activity, view, buildVoiceWindowItem( message, listener, playing ));
    }

    /**
     * Returns an empty list unless the API list is non-empty and the message is a VoiceMessage.
     * For a voice message the order is speech recognition first, then recall.
     */
    private static List<MsgWindowItem> buildVoiceWindowItem( Message message, MsgWindowItem.MsgWindowItemClickListener listener, boolean playing ){
        ArrayList<MsgWindowItem> items = new ArrayList<>();
        List<EIMAPI> apis = AppUtils.getEIMAPIList();
        if (apis != null && apis.size() != 0) {
            if( message instanceof VoiceMessage){
                checkSpeechRecognizeItem(message, apis, items, listener, playing);
                checkRecallItem(message, apis, items);
            }
        }
        return items;
    }

    /**
     * An empty or null list shows nothing and records no exposure event, so the exposure is logged
     * only when a window actually opens.
     */
    private static void showMsgLongClickWindow(final Message message, Activity activity, View view, List<MsgWindowItem> items) {
        if (items != null && items.size() != 0) {
            UTTrackExproLongMenu(message, view);
            // Precondition: the Activity must return an EIMImageLoaderAdapter for this service
            // name, because it is used for every item icon without a null check.
            EIMImageLoaderAdapter imageLoader = (EIMImageLoaderAdapter) activity.getSystemService("me.ele.im.service.IMAGE_LOADER");
            // Icons are requested at 24dp square, converted to pixels for the current screen
            // density.
            int pixel = Utils.dp2px(activity, 24.0F);
            EIMImageLoaderAdapter.Quality qualityParam = new EIMImageLoaderAdapter.Quality(pixel, pixel);
            Context context = view.getContext();
            final PopupWindow popupWindow = new PopupWindow(context);
            final View contentView = LayoutInflater.from(context).inflate(R.layout.window_msg_long_click, null);
            ViewGroup container = (ViewGroup) contentView.findViewById(R.id.layout_content);
            int childCount = items.size();

            // One row view per entry, kept in list order, so the builders' add order is the order
            // shown on screen.
            for (int i = 0; i < childCount; ++i) {
                final MsgWindowItem item = (MsgWindowItem) items.get(i);
                View itemView = LayoutInflater.from(context).inflate(R.layout.im_item_msg_window, container, false);
                ((TextView) itemView.findViewById(R.id.tv_content)).setText(item.text);
                // Runs the item's listener, if any, with the original message, then always closes
                // the popup, even for entries with no listener.
                itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (item.listener != null) {
                            item.listener.onClick(v, message);
                        }
                        popupWindow.dismiss();
                    }
                });
                ImageView iv = (ImageView) itemView.findViewById(R.id.icon);
                imageLoader.loadImage(item.iconUrl, iv, qualityParam, -1);
                container.addView(itemView);
                // The cast shows the container is a LinearLayout. Clearing the last row's right
                // margin leaves no trailing gap after the final entry.
                if (i == childCount - 1) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                    lp.rightMargin = 0;
                    itemView.setLayoutParams(lp);
                }
            }

            // The view's on-screen position anchors the window: loc[0] is its left edge and loc[1]
            // its top edge.
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            // Show the window above the view when there is enough room below the status bar
            boolean isOverTop = false;
            // For example, with a 60px status bar and 130dp equal to 390px, a view whose top is at
            // y=500 passes (500 > 450), so the window goes above it and shows the bottom arrow.
            if (loc[1] > DimenUtil.getStatusBarHeight() + DimenUtil.dip2px(130.0f)) {
                isOverTop = true;
            }
            if (isOverTop) {
                contentView.findViewById(R.id.bottom_arrow).setVisibility(View.VISIBLE);
            } else {
                contentView.findViewById(R.id.top_arrow).setVisibility(View.VISIBLE);
            }
            // A transparent background draws only the inflated layout; together with
            // setOutsideTouchable, taps outside the window dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // Measuring with unspecified specs before showing gives the content's natural size,
            // which the offsets below need.
            contentView.measure(0, 0);
            popupWindow.setOutsideTouchable(true);
            int height = contentView.getMeasuredHeight();
            int width = contentView.getMeasuredWidth();
            popupWindow.setContentView(contentView);
            // Gravity 0 makes x and y screen coordinates. The window is centred on the view: a
            // view at x=100 and 200px wide, with content 160px wide, gives x=100+100-80=120.
            // Above, the window's bottom meets the view's top; below, its top meets the view's
            // bottom.
            popupWindow.showAtLocation(view, 0, loc[0] + view.getWidth() / 2 - width / 2, isOverTop ? loc[1] - height : loc[1] + view.getHeight());
        }
    }

    /**
     * Records that the long-press menu was shown; the tracking location string joins three fixed
     * segments with dots.
     */
    private static void UTTrackExproLongMenu(Message message, View view) {
        Map<String, String> args = getLongMenuData(message);
        EIMUTManager.getInstance().trackExposureView(view, "IM", "Expo_Long_Click_Menu", String.format("%s.%s.%s", "bx24059", "cx94067", "dx94155"), args);
    }

    /**
     * Adds the message id and a kind label to the map from getCurCidDataMap. For a null message
     * that map is returned without these two keys.
     */
    private static Map<String, String> getLongMenuData(Message message) {
        Map<String, String> args = EIMUTManager.getCurCidDataMap();
        if(message == null) return args;
        args.put("limoo_message_id", message.getId());
        args.put("limoo_biztype_ext", getMessageType(message));
        return args;
    }

    /**
     * Public so menu entries can record their clicks. It shares the same parameters as the
     * exposure event and differs only in event name and location string.
     */
    public static void UTTrackClickCopyLongMenu(Message message, View view) {
        Map<String, String> args = getLongMenuData(message);
        EIMUTManager.getInstance().trackClickEvent(view, "IM", "Click_Copy_Long_Click_Menu", String.format("%s.%s.%s", "bx24059", "cx94075", "dx94163"), args);

    }

    public static void UTTrackClickRecallLongMenu(Message message, View view) {
        Map<String, String> args = getLongMenuData(message);
        EIMUTManager.getInstance().trackClickEvent(view, "IM", "Click_Recall_Long_Click_Menu", String.format("%s.%s.%s", "bx24059", "cx94083", "dx94171"), args);
    }

    /**
     * Gives a Chinese label for the message kind. TextMessage and MultiTextMessage share the same
     * label, and null or any other kind gives an empty string.
     */
    private static String getMessageType(Message message) {
        if(message == null){
            return "";
        }
        if(message instanceof TextMessage){
            return "文字";
        }
        if(message instanceof ImageMessage){
            return "图片";
        }
        if(message instanceof VoiceMessage){
            return "语音";
        }
        if(message instanceof MultiTextMessage){
            return "文字";
        }
        return "";
    }

    /**
     * Entries differ by message kind: text gets copy, recall, transmit, custom, report; image gets
     * recall, transmit, report; voice gets only recall; multi-text gets copy, recall, transmit. A
     * null message or an empty API list yields an empty list.
     */
    static List<MsgWindowItem> buildMsgWindowItem(Activity activity, Message message) {
        // Fetched even if no transmit entry is added; it may be null and is passed unchanged to
        // the transmit item.
        EIMMsgTransmitCallback transmitCallback = (EIMMsgTransmitCallback) activity.getSystemService("me.ele.im.service.MSG_FORWARD");
        ArrayList<MsgWindowItem> items = new ArrayList<>();
        if (message != null) {
            List<EIMAPI> apis = AppUtils.getEIMAPIList();
            if (apis != null && apis.size() != 0) {
                if (message instanceof TextMessage) {
                    checkCopyItem(apis, items);
                    checkRecallItem(message, apis, items);
                    checkTransmitItem(apis, items, transmitCallback);
                    checkCustomItem(activity, apis, items);
                    checkReportItem(apis, items, activity, message);
                } else if (message instanceof ImageMessage) {
                    checkRecallItem(message, apis, items);
                    checkTransmitItem(apis, items, transmitCallback);
                    checkReportItem(apis, items, activity, message);
                } else if (message instanceof VoiceMessage) {
                    checkRecallItem(message, apis, items);
                } else if (message instanceof MultiTextMessage) {
                    checkCopyItem(apis, items);
                    checkRecallItem(message, apis, items);
                    checkTransmitItem(apis, items, transmitCallback);
                }
            }
        }
        return items;
    }

    /**
     * Custom entries are shown unless CUSTOM is listed and switched off, so leaving CUSTOM out of
     * the list keeps them on. Any Throwable is printed and swallowed, and entries added before the
     * failure remain.
     */
    private static void checkCustomItem(Activity activity, List<EIMAPI> apis, List<MsgWindowItem> items) {
        try {
            if (apis.contains(EIMAPI.CUSTOM) && !EIMAPI.CUSTOM.isOn()) {
                return;
            }
            // A finishing Activity or one with no Intent contributes no custom entries.
            if (activity != null && !activity.isFinishing() && activity.getIntent() != null) {
                ArrayList<LongClickMenuItem> customItems = activity.getIntent().getParcelableArrayListExtra("me.ele.im.extra.LONG_CLICK_MENU_ITEMS");
                if(customItems == null || customItems.isEmpty()) return;
                Bundle extras = activity.getIntent().getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
                // Defaults to an empty Bundle so the callback always receives a non-null args
                // object. This one Bundle instance is shared by every custom entry.
                if (extras == null) {
                    extras = new Bundle();
                }
                // Custom entries need both an EIMClassLoader service and a loadable callback
                // class; if either is missing, none are added.
                Object objectClassLoader = activity.getSystemService("me.ele.im.service.CLASS_LOADER");
                if(objectClassLoader instanceof EIMClassLoader) {
                    final LongClickMenuItemCallBack callBack = getLongClickMenuItemCallBack((EIMClassLoader) objectClassLoader, activity.getIntent());
                    if (callBack == null) return;
                    for (final LongClickMenuItem item : customItems) {
                        if(item == null) continue;
                        // An entry is skipped unless it has a non-null icon URL and non-empty
                        // text, so the row never renders blank.
                        if(item.iconUrl != null && !TextUtils.isEmpty(item.text)) {
                            final Bundle args = extras;
                            items.add(MsgWindowItem.defaultCustomItem(item, new MsgWindowItem.MsgWindowItemClickListener() {
                                @Override
                                public void onClick(View v, Message message) {
                                    callBack.onClick(v, message, item.id, item.iconUrl, item.text, args);
                                    MessageViewHelper.UTTrackClickCopyLongMenu(message, v);
                                }
                            }));
                        }
                    }
                }
            }
        }catch(Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the class named in the Intent through the EIMClassLoader, passing the Intent's extras,
     * and creates it with its no-argument constructor. A null argument, missing extras, an empty
     * name, or any exception while loading, creating or casting gives null.
     */
    private static LongClickMenuItemCallBack getLongClickMenuItemCallBack(EIMClassLoader eimClassLoader, Intent intent) {
        try {
            if(eimClassLoader == null || intent == null || intent.getExtras() == null) return null;
            String name = intent.getStringExtra("me.ele.im.extra.LONG_CLICK_MENU_ITEM_CALLBACK");
            if(!TextUtils.isEmpty(name)) {
                Class clazz = eimClassLoader.loadClass(intent.getExtras(), name);
                return (LongClickMenuItemCallBack) clazz.newInstance();
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Unlike recall, transmit and report, copy is added when COPY is absent from the list; only a
     * listed COPY that is switched off hides it.
     */
    private static void checkCopyItem(List<EIMAPI> apis, List<MsgWindowItem> items) {
        if (apis.contains(EIMAPI.COPY) && !EIMAPI.COPY.isOn()) {
            return;
        } else {
            items.add(MsgWindowItem.defaultCopyItem());
        }

    }

    /**
     * Recall is offered only for messages this user sent, and only when RECALL is both listed and
     * switched on.
     */
    private static void checkRecallItem(Message message, List<EIMAPI> apis, List<MsgWindowItem> items) {
        if (message.isDirectionSend() && apis.contains(EIMAPI.RECALL) && EIMAPI.RECALL.isOn()) {
            items.add(MsgWindowItem.defaultRecallItem());
        }

    }

    /**
     * Needs three conditions together: SPEECH_RECOGNITION listed, switched on, and allowed by the
     * LimooSwitchManager switch.
     */
    private static void checkSpeechRecognizeItem( Message message, List<EIMAPI> apis, List<MsgWindowItem> items, MsgWindowItem.MsgWindowItemClickListener longClickListener, boolean isPlaying){
        if (apis.contains(EIMAPI.SPEECH_RECOGNITION) && EIMAPI.SPEECH_RECOGNITION.isOn() && LimooSwitchManager.beUseSpeechRecognize()) {
            items.add(MsgWindowItem.defaultSpeechRecognitionItem(longClickListener, isPlaying));
        }
    }

    /**
     * The callback is handed to the entry as is, including null.
     */
    private static void checkTransmitItem(List<EIMAPI> apis, List<MsgWindowItem> items, EIMMsgTransmitCallback callback) {
        if (apis.contains(EIMAPI.TRANSMIT) && EIMAPI.TRANSMIT.isOn()) {
            items.add(MsgWindowItem.defaultTransmitItem(callback));
        }

    }

    /**
     * Report also requires the current conversation to be a fan group according to MemberManager.
     */
    private static void checkReportItem(List<EIMAPI> apis, List<MsgWindowItem> items, Activity activity, Message msg) {
        if (apis.contains(EIMAPI.REPORT) && EIMAPI.REPORT.isOn() && MemberManager.INT().isFansGroup()) {
            items.add(MsgWindowItem.defaultReportItem(activity, msg));
        }

    }

    /**
     * Builds one parameter map of ids and layout data, plus a JSON "content" field, then uploads
     * it. The casts to MistMessage assume a Mist message; any exception on the way is printed and
     * nothing is sent.
     */
    public static void showMistMessageInfo(final Context context, Message message) {
        try {
            final Map<String, String> params = new HashMap<>();
            params.put("cid", "" + message.getConvId());
            params.put("uid", "" + message.getRawMessage().getEIMUserId());
            params.put("msgId", "" + message.getId());
            params.put("sendId", "" + message.getRawMessage().getSenderId());
            // The layout version and id go both in the top-level parameters and inside the
            // serialized content.
            params.put("layoutVersion", "" + ((MistMessage)message).mistTemplate.layoutVersion);
            params.put("layoutId", "" + ((MistMessage)message).mistTemplate.layoutId);
            params.put("os", "ANDROID");
            Map<String, String> content = new HashMap<>();
            content.put("remoteExt", "" + ((MistMessage) message).getRawMessage().getRemoteExtension().toString());
            content.put("layoutVersion", "" + ((MistMessage)message).mistTemplate.layoutVersion);
            content.put("layoutId", "" + ((MistMessage)message).mistTemplate.layoutId);
            content.put("localExt", "" + ((MistMessage) message).getLocalExt());
            content.put("userExtension", "" + ((MistMessage) message).getUserExtendMistData());
            content.put("mistTemplate", ((MistMessage)message).getMistTemplate().toJSONString());
            content.put("mistData", ((MistMessage)message).getMistData().toJSONString());
            // Gson turns the string map into a single JSON object string, so the nested fastjson
            // template and data are stored as escaped strings inside it.
            String contentStr = new Gson().toJson(content);
            params.put("content", contentStr);
            // Only with the test-tool switch on in the pre-release environment does the upload
            // wait for a dialog. Otherwise it is sent immediately.
            if(LimooSwitchManager.getMistTestToolEnv() && EIMClient.getIMEnv() == EIMClient.EIMEnv.PRERELEASE) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                StringBuilder msg = new StringBuilder();
                if (message instanceof MistMessage) {
                    msg.append("cid: " + message.getConvId() + "\n");
                    msg.append("userId: " + message.getRawMessage().getEIMUserId() + "\n");
                    msg.append("messageID: " + message.getId() + "\n");
                    msg.append("userExtension:" + ((MistMessage) message).getUserExtendMistData() + "\n");
                    msg.append("查看信息:https://ops-console.example/#/tools/immessagemanagement");
                }
                builder.setTitle("Mist Message 信息");
                builder.setMessage(msg.toString());
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton("上传", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Pressing upload first copies the console address to the clipboard,
                            // then sends the same request as the direct path. Failures are
                            // swallowed.
                            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("Label", "https://ops-console.example/#/tools/immessagemanagement");
                            manager.setPrimaryClip(clipData);
                            RequestCommonBody body = RequestCommonBody.createBody(context, params, "mtop.alsc.cc.addMessageData");
                            EIMCommonLoader loader = CommonLoaderHolder.getInstance().getLoader();
                            // With no registered loader the upload is silently skipped. Results
                            // are ignored in both callbacks here and below.
                            if (loader == null) return;
                            loader.load(body, new EIMCommonCallBack() {
                                @Override
                                public void onFail(JSONObject error) {

                                }

                                @Override
                                public void onSuccess(JSONObject response) {

                                }
                            });
                        }catch (Throwable e){

                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                             @Override
                            public void onClick(DialogInterface dialog, int which) {
                                 dialog.dismiss();
                             }
                         }
                );
                builder.create().show();
            }else {
                // The direct path uses the same request name and parameters as the dialog's upload
                // button.
                RequestCommonBody body = RequestCommonBody.createBody(context, params, "mtop.alsc.cc.addMessageData");
                EIMCommonLoader loader = CommonLoaderHolder.getInstance().getLoader();
                if (loader == null) return;
                loader.load(body, new EIMCommonCallBack() {
                    @Override
                    public void onFail(JSONObject error) {

                    }

                    @Override
                    public void onSuccess(JSONObject response) {

                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
