/*
 * A ViewFlipper that shows each message as a NoticeItemView and cycles through them every 3000 ms,
 * using marquee in and out animations of 800 ms. start, or setData which forwards to it, replaces
 * all children and builds one item per message. It flips only when there is more than one message.
 * A click reports that message's URL to the listener set through setOnItemClickListener, and
 * clearData stops flipping and removes the items.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.MessageCategoryMo;

import java.util.ArrayList;
import java.util.List;

/**
 * 新消息通知View
 */
public class ImNoticeView extends ViewFlipper {

    private Context context;
    private List<? extends CharSequence> noticeList;
    private int flipInterval = 3000;
    private int animDuration = 800;

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        if (null == noticeList) {
            noticeList = new ArrayList<>();
        }
        // Only the interval is set here; the animations are loaded in start once there is data.
        setFlipInterval(flipInterval);
    }

    public ImNoticeView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ImNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public void setData(List<MessageCategoryMo.MessageInfo> list) {
        start(list);
    }

    public void start(final List<MessageCategoryMo.MessageInfo> list) {
        this.removeAllViews();
        // Old items are removed first, so a null or empty list leaves the view with no children.
        if (list == null || list.size() == 0) {
            return;
        }
        this.setAnimations();
        for (int i = 0; i < list.size(); i++) {
            // Copied so the click handler looks up the message at its own index when it is
            // clicked.
            final int finalI = i;
            NoticeItemView itemView = new NoticeItemView(context);
            itemView.setData(list.get(i).getTitle(), list.get(i).getAbstract_content(), list.get(i).getShow_time());
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set before or after start.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(list.get(finalI).getUrl());
                    }
                }
            });
            this.addView(itemView);
        }
        if (list.size() > 1) {//多条数据才滚动
            this.startFlipping();
        } else {
            // A single item is shown statically, and this also halts any cycling left over from an
            // earlier multi-message list.
            this.stopFlipping();
        }
    }

    private onItemClickListener itemClickListener;

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(String url);
    }

    public void clearData() {
        // Does nothing when there are no items.
        if (this.getChildCount() > 0) {
            this.stopFlipping();
            this.removeAllViews();
        }
    }


    private void setAnimations() {
        Animation inAnim = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in);
        Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out);
        inAnim.setDuration(animDuration);
        outAnim.setDuration(animDuration);
        this.setInAnimation(inAnim);
        this.setOutAnimation(outAnim);
    }

}
