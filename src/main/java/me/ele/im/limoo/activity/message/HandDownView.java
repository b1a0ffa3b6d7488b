/*
 * Inflates the downward-hand prompt layout directly into this frame, then looks up and keeps its
 * hand icon view and text view from the attached children.
 */
package me.ele.im.limoo.activity.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class HandDownView extends FrameLayout {


    private TextView mTvContent;
    private View mHandView;

    public HandDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.at_message_down_layout, this, true);
        mHandView = findViewById(R.id.hand_view);
        mTvContent = (TextView) findViewById(R.id.tv_content);
    }
}
