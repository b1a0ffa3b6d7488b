/*
 * A hand-shaped prompt whose icon and label are switched by three setters. One shows the down-hand
 * icon with a new-message label. The other two show the up-hand icon with an at-everyone or an
 * at-me label.
 */
package me.ele.im.limoo.activity.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class HandView extends FrameLayout {


    private TextView mTvContent;
    private View mHandView;

    public HandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.at_message_hand_layout, this, true);
        mHandView = findViewById(R.id.hand_view);
        mTvContent = (TextView) findViewById(R.id.tv_content);
    }

    /**
     * Each setter replaces both the background and the text, so whichever setter was called last
     * decides what the prompt shows.
     */
    public void setDownHand() {
        mHandView.setBackgroundResource(R.drawable.down_hand_icon);
        mTvContent.setText("有新消息");

    }

    public void setUpHandAtAll() {
        mHandView.setBackgroundResource(R.drawable.up_hand_icon);
        mTvContent.setText("@所有人");
    }

    public void setUpHandAtYou() {
        mHandView.setBackgroundResource(R.drawable.up_hand_icon);
        mTvContent.setText("有人@我");
    }
}
