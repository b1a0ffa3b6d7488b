/*
 * Builds the entries of a message long-press menu: each static factory returns a MsgWindowItem
 * with an icon URL, a label and a click listener, and the listener gets the tapped view and a
 * message when the entry is used. The copy, recall and report listeners take their Context from
 * the view for the clipboard, dialogs, toasts and click tracking. The transmit and speech entries
 * pass the tap on to objects the caller supplies. For a report, getRepotUrl joins getBaseUrl with
 * query parameters read from the user, app-name and industry managers and from the message's
 * conversation id. commitE logs that URL before the router opens it.
 */
package me.ele.im.uikit.message.window;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.alibaba.dingpaas.aim.AIMMsgRecallMsgListener;
import com.alibaba.dingpaas.base.DPSError;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMState;
import me.ele.im.base.exception.SDKNotInitException;
import me.ele.im.base.industry.IndustryTypeManager;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.UI;
import me.ele.im.limoo.LIMRouter;
import me.ele.im.uikit.message.callback.EIMMsgTransmitCallback;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.MultiTextMessage;
import me.ele.im.uikit.message.model.TextMessage;
import me.ele.im.uikit.voice.PageStateDialog;
import me.ele.log.Log;

/**
 * 描述：单个弹层Item
 */
public class MsgWindowItem {
    /**
     * Called with the tapped view and the message passed by whoever shows the menu.
     */
    public interface MsgWindowItemClickListener {
        void onClick(View view, Message msg);
    }

    /**
     * When AndroidInstantRuntime reports support for a method's id string, that method forwards
     * its arguments to $ipChange.ipc$dispatch and returns that result instead of running its own
     * body. Every method in both files starts with this check.
     */
    private static transient IpChange $ipChange;

    /**
     * Each factory sets all three public fields. Nothing here copies, validates or guards them
     * afterwards.
     */
    public String iconUrl;
    public String text;
    public MsgWindowItemClickListener listener;

    /**
     * Icon and label come from the caller's LongClickMenuItem, but the tap behaviour is entirely
     * the given listener. customItem is dereferenced, so it must not be null.
     */
    public static MsgWindowItem defaultCustomItem(LongClickMenuItem customItem, MsgWindowItemClickListener listener){
        if (AndroidInstantRuntime.support($ipChange, "907714812")) {
            return (MsgWindowItem) $ipChange.ipc$dispatch("907714812", new Object[]{customItem, listener});
        }
        MsgWindowItem item = new MsgWindowItem();
        item.iconUrl = customItem.iconUrl;
        item.text = customItem.text;
        item.listener = listener;
        return item;
    }

    public static MsgWindowItem defaultCopyItem() {
        if (AndroidInstantRuntime.support($ipChange, "618939022")) {
            return (MsgWindowItem) $ipChange.ipc$dispatch("618939022", new Object[0]);
        }
        MsgWindowItem item = new MsgWindowItem();
        item.iconUrl = "https://img.example/imgextra/i1/O1CN01mjWK2x1Fkx3KU8t7A_!!6000000000526-2-tps-72-72.png";
        item.text = "复制";
        item.listener = new MsgWindowItemClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view, Message msg) {
                if (AndroidInstantRuntime.support($ipChange, "1535268557")) {
                    $ipChange.ipc$dispatch("1535268557", new Object[]{this, view, msg});
                    return;
                }
                // Any Throwable, for example from a missing clipboard service, is swallowed so a
                // failed copy never breaks the tap. In that case no toast is shown and the click
                // is not tracked.
                try {
                    ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only TextMessage and MultiTextMessage content is copied. For other message
                    // types the clipboard is left unchanged and no toast appears, but the click is
                    // still tracked below.
                    if (msg instanceof TextMessage) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("Label", ((TextMessage) msg).getContent()));
                        UI.showToast(view.getContext(), "复制成功");
                    } else if (msg instanceof MultiTextMessage) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("Label", ((MultiTextMessage) msg).getContent()));
                        UI.showToast(view.getContext(), "复制成功");
                    }
                    //复制点击
                    MessageViewHelper.UTTrackClickCopyLongMenu(msg, view);
                } catch (Throwable e) {
                }
            }
        };
        return item;
    }

    public static MsgWindowItem defaultTransmitItem(EIMMsgTransmitCallback transmitCallback) {
        if (AndroidInstantRuntime.support($ipChange, "1356559237")) {
            return (MsgWindowItem) $ipChange.ipc$dispatch("1356559237", new Object[]{transmitCallback});
        }
        MsgWindowItem item = new MsgWindowItem();
        item.iconUrl = "https://img.example/imgextra/i4/O1CN01MAeeHV1hW7T8MCRVG_!!6000000004284-2-tps-48-48.png";
        item.text = "转发";
        item.listener = new MsgWindowItemClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view, Message msg) {
                if (AndroidInstantRuntime.support($ipChange, "1051593230")) {
                    $ipChange.ipc$dispatch("1051593230", new Object[]{this, view, msg});
                } else if (transmitCallback != null) {
                    transmitCallback.onTransmit(msg);
                }
            }
        };
        return item;
    }

    public static MsgWindowItem defaultRecallItem() {
        if (AndroidInstantRuntime.support($ipChange, "-452021398")) {
            return (MsgWindowItem) $ipChange.ipc$dispatch("-452021398", new Object[0]);
        }
        MsgWindowItem item = new MsgWindowItem();
        item.iconUrl = "https://img.example/imgextra/i2/O1CN01CyR0ij23yu1aMP1CJ_!!6000000007325-2-tps-72-72.png";
        item.text = "撤回";
        item.listener = new MsgWindowItemClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view, Message msg) {
                if (AndroidInstantRuntime.support($ipChange, "567917903")) {
                    $ipChange.ipc$dispatch("567917903", new Object[]{this, view, msg});
                    return;
                }
                // The loading dialog appears before the request is made and is cancelable, so the
                // user can close it while waiting. The success, failure and SDKNotInitException
                // paths each dismiss it.
                final PageStateDialog pageStateDialog = new PageStateDialog(view.getContext());
                pageStateDialog.show(PageStateDialog.STATE.STATE_LOADING, "消息撤回中");
                pageStateDialog.setCancelable(true);
                try {
                    String curUserId = EIMUserManager.INT().getCurrentUserId();
                    // The result arrives later through the listener, which uses the view's context
                    // for its toast. The click is tracked right after the request is issued, and
                    // only if nothing in the try block threw SDKNotInitException.
                    EIMState.getInstance().getMessageService().recallMessage(curUserId, msg.getRawMessage(), new AIMMsgRecallMsgListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onSuccess() {
                            if (AndroidInstantRuntime.support($ipChange, "-689682405")) {
                                $ipChange.ipc$dispatch("-689682405", new Object[]{this});
                                return;
                            }
                            pageStateDialog.dismiss();
                            UI.showToast(view.getContext(), "撤回成功");
                        }

                        @Override
                        public void onFailure(DPSError dpsError) {
                            if (AndroidInstantRuntime.support($ipChange, "1481297393")) {
                                $ipChange.ipc$dispatch("1481297393", new Object[]{this, dpsError});
                                return;
                            }
                            pageStateDialog.dismiss();
                            String errorText = "撤回失败";
                            // Error code 400300003 gets its own toast text. Every other code shows
                            // the generic failure text.
                            if (dpsError.code == 400300003) {
                                errorText = "超过3分钟，消息无法撤回";
                            }
                            UI.showToast(view.getContext(), errorText);
                        }
                    });
                    //撤回点击
                    MessageViewHelper.UTTrackClickRecallLongMenu(msg, view);
                } catch (SDKNotInitException e) {
                    // If the service lookup or the recall call throws SDKNotInitException, the
                    // attempt ends at once: the dialog is closed and the generic failure toast is
                    // shown.
                    e.printStackTrace();
                    pageStateDialog.dismiss();
                    UI.showToast(view.getContext(), "撤回失败");
                }
            }
        };
        return item;
    }

    public static MsgWindowItem defaultSpeechRecognitionItem(MsgWindowItemClickListener clickListener, boolean isSpeechToTextModel) {
        if (AndroidInstantRuntime.support($ipChange, "-527723178")) {
            return (MsgWindowItem) $ipChange.ipc$dispatch("-527723178", new Object[]{clickListener, Boolean.valueOf(isSpeechToTextModel)});
        }
        MsgWindowItem item = new MsgWindowItem();
        // isSpeechToTextModel picks the label and icon. True offers converting speech to text;
        // false offers collapsing the text. Either way the caller's listener handles the tap.
        if (isSpeechToTextModel) {
            item.iconUrl = "https://img.example/imgextra/i3/O1CN01zeVB9s1qr2DJ79vGg_!!6000000005548-2-tps-72-72.png";
            item.text = "转文字";
        } else {
            item.iconUrl = "https://img.example/imgextra/i4/O1CN01Foe5nt1nXONfnxd4l_!!6000000005099-2-tps-72-72.png";
            item.text = "收起文字";
        }
        item.listener = clickListener;
        return item;
    }

    public static MsgWindowItem defaultReportItem(final Activity context, Message msg) {
        if (AndroidInstantRuntime.support($ipChange, "2004839805")) {
            return (MsgWindowItem) $ipChange.ipc$dispatch("2004839805", new Object[]{context, msg});
        }
        MsgWindowItem item = new MsgWindowItem();
        item.iconUrl = "https://img.example/imgextra/i2/O1CN01XqaqBR1FifMLT9GM8_!!6000000000521-2-tps-72-72.png";
        item.text = "举报";
        item.listener = new MsgWindowItemClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view, Message msg) {
                if (AndroidInstantRuntime.support($ipChange, "84242576")) {
                    $ipChange.ipc$dispatch("84242576", new Object[]{this, view, msg});
                    return;
                }
                // The URL is built from the message given to onClick. The Activity captured when
                // the item was built is what the router uses to open it. The URL is logged first,
                // with no Throwable attached.
                String repotUrl = MsgWindowItem.getRepotUrl(msg);
                MsgWindowItem.commitE("IMSDK", "PRO_IM_SDK_REPORT", null, "report:" + repotUrl);
                LIMRouter.excuteScheme(context, repotUrl, null);
            }
        };
        return item;
    }

    public static String getRepotUrl(Message msg) {
        if (AndroidInstantRuntime.support($ipChange, "339024872")) {
            return (String) $ipChange.ipc$dispatch("339024872", new Object[]{msg});
        }
        // Parameters go into a HashMap, so their order in the URL follows hash iteration, not the
        // order of the put calls. Uri.Builder percent-encodes each key and value as it appends
        // them.
        String baseUrl = getBaseUrl();
        Map<String, String> args = new HashMap<>();
        args.put("domain", "eleme");
        args.put("appName", AppNameTypeManager.getInstance().getCurrentType().name);
        // userId drops the first two characters and is left out unless the id is longer than two.
        // For example, "ab12345" becomes "12345".
        if (EIMUserManager.INT().getCurrentUserId().length() > 2) {
            args.put("userId", EIMUserManager.INT().getCurrentUserId().substring(2));
        }
        args.put("userTypeCode", EIMUserManager.INT().getCurRoleCode());
        // cid is the conversation id minus its last six characters, left out unless the id is
        // longer than six. For example, the 14-character "12345678abcdef" yields "12345678".
        if (msg.getConvId().length() > 6) {
            args.put("cid", msg.getConvId().substring(0, msg.getConvId().length() - 6));
        }
        args.put("industryType", IndustryTypeManager.getInstance().getCurrentType().name);
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        for (Map.Entry<String, String> entry : args.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /**
     * code is prefixed to format and the joined text is formatted with args. If String.format
     * throws, for example on a percent sign that is not a valid format specifier or on a missing
     * argument, the catch logs the unformatted code and format instead. tr is passed through in
     * both cases.
     */
    public static void commitE(String bizLine, String code, Throwable tr, String format, Object... args) {
        if (AndroidInstantRuntime.support($ipChange, "1929909339")) {
            $ipChange.ipc$dispatch("1929909339", new Object[]{bizLine, code, tr, format, args});
            return;
        }
        try {
            Log.realtimeError("IMMessage", bizLine, String.format(code + ": " + format, args), tr);
        } catch (Exception e) {
            Log.realtimeError("IMMessage", bizLine, code + ": " + format, tr);
        }
    }

    public static String getBaseUrl() {
        if (AndroidInstantRuntime.support($ipChange, "-843417247")) {
            return (String) $ipChange.ipc$dispatch("-843417247", new Object[0]);
        }
        // Only the PRERELEASE environment uses the pre-release complaint host. Every other
        // environment value falls through to the default host.
        switch (EIMClient.getIMEnv()) {
            case PRERELEASE:
                return "https://ppe-r.complaint.example/im-complaint/?";
            default:
                return "https://r.complaint.example/im-complaint/?";
        }
    }
}
