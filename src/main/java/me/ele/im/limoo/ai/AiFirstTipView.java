/*
 * Builds the AI assistant's first-screen panel from a JSON object. The panel has avatar and
 * version images, an optional background bitmap, meeting and risk tip texts, and one tappable row
 * per suggested question. isValidData checks the two required keys before setData fills the views.
 * Taps on a question row or the back view go to the onSendMessage listener. That listener is read
 * at tap time, so it may be set before or after setData.
 */
package me.ele.im.limoo.ai;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.R;

import me.ele.im.base.utils.UI;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.EIMBitmapCallback;
import me.ele.im.uikit.EIMBitmapLoaderAdapter;
import me.ele.im.uikit.EIMImageLoaderAdapter;

public class AiFirstTipView extends FrameLayout {

    private EIMBitmapLoaderAdapter mBitmapLoader;

    private RelativeLayout mParentLayout;
    private ImageView aiAvatarView;
    private ImageView aiVersionView;
    private TextView mTvMeetTip;
    private TextView mTvRiskTip;

    private LinearLayout mLinearLayout;
    private View mBackView;
    /**
     * Read on each click; while it is null, taps do nothing.
     */
    private onSendMessage onSendMessage;

    public void setOnClickMessage(onSendMessage onSendMessage) {
        this.onSendMessage = onSendMessage;
    }

    public AiFirstTipView(Context context) {
        super(context);

        init(context);
    }

    public AiFirstTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context content) {
        // Looked up from the context as a named system service; when it is null, setData skips the
        // background image.
        mBitmapLoader = (EIMBitmapLoaderAdapter) content.getSystemService("me.ele.im.service.BITMAP_LOADER");
        inflate(content, R.layout.im_ai_first_view_layout, this);
        mLinearLayout = findViewById(R.id.ai_content_layout);
        aiAvatarView = findViewById(R.id.ai_avatar_icon);
        aiVersionView = findViewById(R.id.ai_version_view);
        mTvMeetTip = findViewById(R.id.tv_meetingTips);
        mTvRiskTip = findViewById(R.id.tv_riskTips);
        mParentLayout = findViewById(R.id.ai_first_layout);


        mBackView = findViewById(R.id.ai_v_back);
        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AiFirstTipView.this.onSendMessage != null) {
                    AiFirstTipView.this.onSendMessage.onBackClick();
                }
            }
        });
    }

    /**
     * Only aiAvatarIcon and commonQuestions are required. A null object, or a missing or empty
     * value for either key, gives false; every other key may be absent.
     */
    public boolean isValidData(JSONObject data) {
        if (data == null) {
            return false;
        }
        if (TextUtils.isEmpty(data.getString("aiAvatarIcon"))) {
            return false;
        }
        if (TextUtils.isEmpty(data.getString("commonQuestions"))) {
            return false;
        }
        return true;
    }

    public void setData(JSONObject data) {

        if (data == null) {
            return;
        }

        String aiAvatarIcon = data.getString("aiAvatarIcon");
        String aiVersionIcon = data.getString("aiVersionIcon");
        String aiBackgroundImg = data.getString("aiBackgroundImg");
        String meetingTips = data.getString("meetingTips");
        String riskTips = data.getString("riskTips");
        String questionsStr = data.getString("commonQuestions");
        String[] questionTips = null;
        if (!TextUtils.isEmpty(questionsStr)) {
            // Questions are joined with "&&"
            questionTips = questionsStr.split("&&");
        }

        // The avatar and version images are requested at fixed sizes of 360 by 360 and 347 by 69.
        EIMImageLoaderAdapter.Quality quality = new EIMImageLoaderAdapter.Quality(360, 360);
        AppUtils.getImageLoader().loadImage(aiAvatarIcon, aiAvatarView, quality, 0);
        quality = new EIMImageLoaderAdapter.Quality(347, 69);
        AppUtils.getImageLoader().loadImage(aiVersionIcon, aiVersionView, quality, 0);
        if (!TextUtils.isEmpty(aiBackgroundImg)) {
            if (mBitmapLoader != null) {
                // The bitmap is applied in a post on UI.getHandler() rather than directly inside
                // the callback. A null bitmap leaves the current background unchanged.
                mBitmapLoader.loadBitmap(aiBackgroundImg, new EIMBitmapCallback() {
                    @Override
                    public void setBitmap(Bitmap bitmap) {
                        if (bitmap != null) {
                            UI.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    mParentLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
                                }
                            });
                        }
                    }
                });
            }
        }
        // An empty or missing tip hides its TextView instead of leaving a blank line.
        setTextIntoTextView(meetingTips, mTvMeetTip);
        setTextIntoTextView(riskTips, mTvRiskTip);
        // Without questions the method stops here, after the images and tips are already set.
        if (questionTips == null || questionTips.length == 0) {
            return;
        }

        for (int i = 0; i < questionTips.length; i++) {
            String question = questionTips[i];
            if (TextUtils.isEmpty(question)) {
                continue;
            }
            // Rows are appended to mLinearLayout without removing its existing children, so each
            // setData call adds its questions after any rows already there.
            AiFirstMessageView aiFirstMessageView = new AiFirstMessageView(getContext());
            aiFirstMessageView.setMessage(question);
            mLinearLayout.addView(aiFirstMessageView);
            aiFirstMessageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AiFirstTipView.this.onSendMessage != null) {
                        // Each listener captures the row created in its own iteration, so a tap
                        // reports that row's stored question.
                        AiFirstTipView.this.onSendMessage.onAction(aiFirstMessageView.getMessage());
                    }
                }
            });
        }
    }

    /**
     * A null TextView is ignored.
     */
    private void setTextIntoTextView(String content, TextView textView) {

        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(content);
        }

    }


    /**
     * Callback for the panel: onAction receives the tapped question text, and onBackClick fires
     * when the back view is tapped.
     */
    public interface onSendMessage {
        void onAction(String message);

        void onBackClick();
    }
}
