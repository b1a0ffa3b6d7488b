/*
 * Adds a reply-countdown bar to an IM conversation screen and keeps it current. onAttach reads the
 * conversation id, the reply window and the status from the bundle, inserts an IMRailView into the
 * container and registers this adapter as a conversation listener. onDetach unregisters it and
 * removes the view. While attached, remote extension changes for the same conversation id update
 * the bar: a paused status shows that status, an end of -1 hides the bar, and any other end time
 * gives the seconds left.
 */
package com.baidu.lbs.xinlingshou.im.callback;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.lbs.xinlingshou.im.chat.launcher.ConversationAdapter;
import com.baidu.lbs.xinlingshou.im.conversation.IMRailView;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.ele.im.base.EIMConversationAdapter;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.limoo.LIMManager;
import me.ele.im.uikit.EIMRailListener;
import me.ele.im.uikit.EIMRailView;
import me.ele.map.assembly.utils.CollectionsUtils;

public class IMRailViewImplCallback extends EIMConversationAdapter implements EIMRailView {
    /**
     * Created on each attach and null before the first one.
     */
    public IMRailView mRailView = null;
    /**
     * Only changes for this id touch the view; the id stays null until onAttach reads it from the
     * bundle.
     */
    public String mRailConversationId = null;
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_REPLY_BEGIN_AT = "reply_begin_at";
    public static final String EXTRA_REPLY_END_AT = "reply_end_at";

    public static final String EXTRA_CONV_STATUS = "conversation_status";//咨询状态

    @Override
    public void onAttach(ViewGroup container, Bundle bundle, EIMRailListener eimRailListener) {
        try {
            // Registered under the role user id from getEimUserId; onDetach removes it again.
            LIMManager.addConversationListener(getEimUserId(), this);

            String begin = bundle.getString(EXTRA_REPLY_BEGIN_AT);
            String end = bundle.getString(EXTRA_REPLY_END_AT);
            String convStatus = bundle.getString(EXTRA_CONV_STATUS);
            mRailConversationId = bundle.getString(EXTRA_ID);

            mRailView = new IMRailView(container.getContext());
            container.addView(mRailView);
            // A paused status takes precedence over any end time in the bundle.
            if ("pause".equals(convStatus)) {
                mRailView.setData(convStatus);
            } else if (!TextUtils.isEmpty(end)) {
                // begin is used only for logging and may be absent.
                logReplyWindow(begin, end);
                // A non-numeric end throws here, or already while logging, and the catch below
                // skips the countdown after the view has been added.
                long endTime = Long.parseLong(end);
                long nowTime = System.currentTimeMillis();
                if (!"-1".equals(end)) {//-1则不显示
                    // Integer seconds left: an end 90,500 ms after now gives 90, and a past end
                    // gives a negative value.
                    long remainTime = (endTime - nowTime) / 1000;
                    mRailView.setData(remainTime);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onDetach(ViewGroup container) {
        LIMManager.removeConversationListener(this);
        // The view added on attach is removed.
        if (mRailView != null) {
            container.removeView(mRailView);
        }
    }

    @Override
    public String getEimUserId() {
        return EbaiIMManager.getEimRoleUserId();
    }

    @Override
    public void onRemoteExtChanged(List<EIMConversation> conversations) {
        super.onRemoteExtChanged(conversations);
        if (CollectionsUtils.size(conversations) > 0) {
            for (EIMConversation conversation : conversations) {
                String convId = conversation.getId();
                // Changes for other conversations are ignored, as are all changes before onAttach
                // has set an id.
                if (mRailConversationId != null && mRailConversationId.equals(convId)) {
                    // The times come from the remote extension and default to empty, while the
                    // status comes from the business extension read through ConversationAdapter.
                    String begin = (String) conversation.getRemoteExt(EXTRA_REPLY_BEGIN_AT, "");
                    String end = (String) conversation.getRemoteExt(EXTRA_REPLY_END_AT, "");
                    String convStatus = (String) new ConversationAdapter(conversation).getRemoteBusinessExt(EXTRA_CONV_STATUS);
                    if ("pause".equals(convStatus)) {
                        mRailView.setData(convStatus);
                    } else if (!TextUtils.isEmpty(end)) {
                        logReplyWindow(begin, end);
                        // Unlike in onAttach, no catch surrounds this parse, so a non-numeric end
                        // throws out of the handler.
                        long endTime = Long.parseLong(end);
                        if ("-1".equals(end)) {
                            // An end of -1 hides the bar here, whereas onAttach just leaves it
                            // without countdown data.
                            setViewGone();
                        } else {
                            long nowTime = System.currentTimeMillis();
                            if (mRailView != null) {
                                mRailView.setData((endTime - nowTime) / 1000);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing until both the conversation id and the view exist.
     */
    public void setViewGone() {
        if (mRailConversationId != null && mRailView != null) {
            mRailView.setViewGone();
        }
    }

    /**
     * Logs the window as two dates with hour and minute, read as epoch milliseconds. Nothing is
     * logged when begin is empty, and end must be numeric.
     */
    private void logReplyWindow(String begin, String end) {
        if (TextUtils.isEmpty(begin)) {
            return;
        }
        // A new formatter is built on each call and uses the device's default locale and time
        // zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date beginDate = new Date(Long.parseLong(begin));
        Date endDate = new Date(Long.parseLong(end));
        Log.e("IMRailViewImplCallback", formatter.format(beginDate) + " "
                + formatter.format(endDate));
    }

}
