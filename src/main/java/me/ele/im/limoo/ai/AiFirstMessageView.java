/*
 * A single tappable row showing one suggested AI question. Both constructors inflate the same
 * layout, and the row keeps the string it was given.
 */
package me.ele.im.limoo.ai;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class AiFirstMessageView extends FrameLayout {


    private String sMessage;
    private TextView mTvMessage;



    public AiFirstMessageView(Context context) {
        super(context);
        init(context);
    }

    public AiFirstMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.im_ai_first_msg_view_layout, this);
        mTvMessage = findViewById(R.id.tv_message);
    }

    public void setMessage(String message) {
        sMessage = message;
        mTvMessage.setText(message);

    }

    /**
     * Returns the string passed to setMessage rather than the TextView's text. It is null until
     * setMessage is called.
     */
    public String getMessage() {
        return sMessage;
    }
}
