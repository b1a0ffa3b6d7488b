/*
 * Shows a notice screen built from a MessageNoticeInfo carried in the launching Intent under
 * INTENT_MESSAGE. onCreate binds the views first and then reads the intent. onNewIntent reads it
 * again, so a reused instance switches to the newer notice. init fills the title, content,
 * sub-content and two buttons through setView. setView hides views that have no text and attaches
 * a click handler to every view. The handler reports a ClickType to MessageNoticeManager, closes
 * the screen and, if the view has a jump string, opens it 100 ms later.
 */
package com.baidu.lbs.xinlingshou.messagenotice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.MessageNoticeInfo;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MessageNoticeActivity extends Activity{

    /**
     * Every method first asks PatchProxy.isSupport whether a replacement is registered here. If
     * one is, the call goes through accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The same key that MessageNoticeManager.showMessage uses when it puts the notice into the
     * Intent.
     */
    public static final String INTENT_MESSAGE = "MESSAGE_NOTICE";

    protected TextView mTitleView;
    protected TextView mMsgView;
    protected TextView mCancelView;
    protected TextView mOkView;
    protected TextView mSubContent;
    protected MessageNoticeInfo noticeInfo;
    protected LinearLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7861, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7861, new Class[]{Bundle.class}, void.class);
        }else {
            super.onCreate(savedInstanceState);
            // The views must be looked up before initReceiveIntent, because init writes into all
            // of them.
            setContentView(R.layout.message_notice_activity);
            mTitleView = (TextView) findViewById(R.id.message_title);
            mMsgView = (TextView) findViewById(R.id.message_content);
            mCancelView = (TextView) findViewById(R.id.button_cancel);
            mOkView = (TextView) findViewById(R.id.button_ok);
            container = (LinearLayout) findViewById(R.id.button_container);
            mSubContent = (TextView) findViewById(R.id.message_subcontent);
            initReceiveIntent(getIntent());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 7862, new Class[]{Intent.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 7862, new Class[]{Intent.class}, void.class);
        }else {
            // Replaces the notice shown by an already running instance with the one in the new
            // intent.
            super.onNewIntent(intent);
            initReceiveIntent(intent);
        }
    }

    public void initReceiveIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 7863, new Class[]{Intent.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 7863, new Class[]{Intent.class}, void.class);
        }else {
            // A null intent leaves the previous notice and views untouched.
            if (intent != null) {
                // If the extra is missing, noticeInfo becomes null and init changes nothing, so
                // the views keep their earlier contents.
                noticeInfo = (MessageNoticeInfo) intent.getSerializableExtra(INTENT_MESSAGE);
                init();
            }
        }
    }

    /**
     * 初始化数据
     */
    public void init() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 7864, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 7864, new Class[]{}, void.class);
        }else {
            if (noticeInfo != null) {
                // Title and content get neither a jump string nor a type. Tapping them still
                // closes the screen, but sends no feedback and opens nothing.
                setView(mTitleView, noticeInfo.title, null, null);
                setView(mMsgView, noticeInfo.content, null, null);
                setView(mSubContent, noticeInfo.subcontent, noticeInfo.subcontent_skip, MessageNoticeActivity.ClickType.SUBCONTENT);
                setView(mCancelView, noticeInfo.left_button_desc, noticeInfo.left_button_skip, ClickType.LEFT);
                setView(mOkView, noticeInfo.right_button_desc, noticeInfo.right_button_skip, ClickType.RIGHT);
            }
        }
    }

    private void setView(TextView view, String text, final String jumpStr, final ClickType type){
        if(PatchProxy.isSupport(new Object[]{view, text, jumpStr, type}, this, changeQuickRedirect, false, 7865, new Class[]{TextView.class, String.class, String.class, ClickType.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{view, text, jumpStr, type}, this, changeQuickRedirect, false, 7865, new Class[]{TextView.class, String.class, String.class, ClickType.class}, void.class);
        }else {
            // TextUtils.isEmpty treats null and "" alike, so either one hides the view.
            if (TextUtils.isEmpty(text)) {
                Util.hideView(view);
            } else {
                Util.showView(view);
                view.setText(text);
            }
            // The listener is attached whatever the text is, so a view that was hidden before
            // keeps the handler it had.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7858, new Class[]{View.class}, void.class)){
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7858, new Class[]{View.class}, void.class);
                    }else {
                        // A null type, used for the title and content, skips the feedback request.
                        if (type != null) {
                            // sendFeedBack reports on the manager's own current notice, not on
                            // this activity's noticeInfo.
                            MessageNoticeManager.getInstance().sendFeedBack(type);
                        }
                        // The screen is closed first, and the jump is posted 100 ms later on the
                        // current thread's looper.
                        finish();
                        if (!TextUtils.isEmpty(jumpStr)){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 7857, new Class[]{}, void.class)){
                                        PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 7857, new Class[]{}, void.class);
                                    }else {
                                        // noticeInfo is read when the delay ends, but jumpStr was
                                        // captured when setView ran. After onNewIntent, a handler
                                        // set up earlier still uses its old target.
                                        if (noticeInfo != null) {
                                            JumpByUrlManager.jumpByUrl(jumpStr);
                                        }
                                    }
                                }
                            }, 100);
                        }
                    }
                }
            });
        }
    }

    /**
     * Click sources reported in feedback. setView here passes only LEFT, RIGHT and SUBCONTENT,
     * while sendFeedBack maps all five.
     */
    public static enum ClickType{
        CLOSE,
        LEFT,
        RIGHT,
        MIDDLE,
        SUBCONTENT
    }
}
