package com.baidu.lbs.newretail.tab_first.notice_important;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.newretail.common_function.shop_center.message_center.ItemMessageInfo;
import com.baidu.lbs.services.bridge.BaseBridgeWebActivity;

/**
 * The important unread shop messages, one line each; a tap opens the message. Shown in place of an
 * empty order list; NoticeFootView shows the same below a list that has rows.
 */
public class NoticeEmptyView extends LinearLayout {
    private static final int PAGE_SIZE = 5;

    public NoticeEmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Loads the messages and shows them. */
    public void requestData() {
        load(null);
    }

    /** Takes the shown messages away. */
    public void clearNoticeView() {
        removeAllViews();
    }

    /** Loads the messages, shows them, and runs done when there is at least one. */
    void load(final Runnable done) {
        NetInterface.getImportantMessages(0, 1, PAGE_SIZE, 1, "0", new NetCallback<ItemMessageInfo>() {
            @Override
            public void onRequestSuccess(int errno, String errmsg, ItemMessageInfo data) {
                removeAllViews();
                if (data == null || data.list == null || data.list.isEmpty()) {
                    return;
                }
                for (ItemMessageInfo.MessageInfo message : data.list) {
                    addView(line(message));
                }
                if (done != null) {
                    done.run();
                }
            }
        });
    }

    private View line(final ItemMessageInfo.MessageInfo message) {
        TextView view = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(0xFF333333);
        view.setText(message.getTitle());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BaseBridgeWebActivity.class);
                intent.putExtra("key_url", NetInterface.getWEB_URL_CRM_MESSAGE() + "mid=" + message.getMid() + "&from=android");
                getContext().startActivity(intent);
            }
        });
        return view;
    }
}
