package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.im.adapter.IMWarningAdapter;
import com.baidu.lbs.xinlingshou.im.model.IMUnreadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Yellow bar above the order list with the shop's important unread messages, one at a time,
 * moving on to the next every few seconds. Hidden while there is none; a message opened from it
 * leaves the bar.
 */
public class UnreadBarView extends FrameLayout implements IMWarningAdapter.onItemClickListener {

    static final long TURN_INTERVAL_MS = 3000;

    private final RecyclerView recyclerView;
    private final IMWarningAdapter adapter;
    private final List<IMUnreadBean> messages = new ArrayList<IMUnreadBean>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int position;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (messages.size() > 1) {
                recyclerView.smoothScrollToPosition(++position);
                handler.postDelayed(this, TURN_INTERVAL_MS);
            }
        }
    };

    public UnreadBarView(Context context) {
        this(context, null);
    }

    public UnreadBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new IMWarningAdapter(context);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /** Shows these messages (null or empty hides the bar). */
    public void setUnreadbarInfo(List<IMUnreadBean> unreadMessages) {
        messages.clear();
        if (unreadMessages != null) {
            messages.addAll(unreadMessages);
        }
        refresh();
    }

    public List<IMUnreadBean> getMessages() {
        return messages;
    }

    private void refresh() {
        handler.removeCallbacks(turn);
        position = 0;
        if (messages.isEmpty()) {
            adapter.setData(null);
            setVisibility(GONE);
            return;
        }
        adapter.setData(new ArrayList<IMUnreadBean>(messages));
        setVisibility(VISIBLE);
        recyclerView.scrollToPosition(0);
        handler.postDelayed(turn, TURN_INTERVAL_MS);
    }

    @Override
    public void onRefresh(long messageId) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).messageId == messageId) {
                messages.remove(i);
            }
        }
        refresh();
    }

    @Override
    public void onClose() {
        messages.clear();
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(turn);
    }
}
