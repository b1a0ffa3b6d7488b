/*
 * Shows a dialog-style message screen whose title, body and follow-up screen all come from Intent
 * extras. onCreate sets the layout, then init binds the four views, sends both button clicks to
 * one listener and reads the launching Intent through initReceivedData; onNewIntent reads a later
 * Intent into the same views and fields. Cancel only closes the screen, while OK closes it and
 * after 100 ms starts the Intent that createNextActivityIntent builds from the stored action or
 * package and class. Each method first asks the Robust PatchProxy whether changeQuickRedirect
 * holds a patch for it and, if so, runs that patch instead of its own body.
 */
package com.baidu.lbs.uilib.global;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.uilib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GlobalMsgActivity extends Activity {
    /**
     * Extra names read by initReceivedData; callers put plain strings under these keys when
     * starting this screen.
     */
    public static final String KEY_MSG_TITLE = "key_msg_title";
    public static final String KEY_MSG_CONTENT = "key_msg_content";
    /**
     * The three next-screen extras work together: a non-empty action wins, otherwise package and
     * class name must both be present.
     */
    public static final String KEY_NEXT_ACTIVITY_ACTION = "key_next_activity_action";
    public static final String KEY_NEXT_ACTIVITY_PKG = "key_next_activity_pkg";
    public static final String KEY_NEXT_ACTIVITY_NAME = "key_next_activity_name";

    protected TextView mTitleView;
    protected TextView mMsgView;
    protected TextView mCancelView;
    protected TextView mOkView;
    /**
     * Follow-up target taken from the most recent Intent; when none of the three extras is given,
     * OK launches an Intent with neither action nor component.
     */
    protected String mNextActivityAction;
    protected String mNextActivityPkg;
    protected String mNextActivityName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch exists for this method it runs in place of the body and the method returns
        // at once; every method here opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 720, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 720, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Touches outside the window do not close it, so the user has to pick a button.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.global_msg_activity);
        // init looks its views up in the layout, so it must run after setContentView.
        init();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 721, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 721, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        // Overwrites the shown text and the next-screen fields with the new extras; a missing
        // extra becomes null and clears the old value.
        initReceivedData(intent);
    }

    public void onCancelClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 722, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 722, new Class[0], Void.TYPE);
        } else {
            // Cancel closes the screen without starting anything.
            finish();
        }
    }

    public void onOkClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 723, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 723, new Class[0], Void.TYPE);
        } else {
            // 先finish，稍后再启动next activity
            finish();
            // Created on the UI thread during the click, so the runnable runs on the main looper
            // once the 100 ms delay has passed.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 718, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 718, new Class[0], Void.TYPE);
                    } else {
                        // Runs after finish(); it uses the activity's own startActivity, so the
                        // activity is kept alive by this runnable until it fires.
                        startNextActivity();
                    }
                }
            }, 100);
        }
    }

    public void initReceivedData(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 724, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 724, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        // A null Intent leaves the views and next-screen fields unchanged.
        if (intent != null) {
            String msg = intent.getStringExtra(KEY_MSG_CONTENT);
            mMsgView.setText(msg);
            String title = intent.getStringExtra(KEY_MSG_TITLE);
            mTitleView.setText(title);
            // The title is hidden when it is null or empty so it takes no space; the message view
            // is always left visible.
            if (!TextUtils.isEmpty(title)) {
                mTitleView.setVisibility(View.VISIBLE);
            } else {
                mTitleView.setVisibility(View.GONE);
            }
            mNextActivityAction = intent.getStringExtra(KEY_NEXT_ACTIVITY_ACTION);
            mNextActivityPkg = intent.getStringExtra(KEY_NEXT_ACTIVITY_PKG);
            mNextActivityName = intent.getStringExtra(KEY_NEXT_ACTIVITY_NAME);
        }
    }

    /**
     * Example: action "A" with package and class also set gives an Intent with action only; empty
     * action, package "p" and class "p.B" gives an explicit component; empty action with either of
     * package or class missing gives a bare Intent.
     */
    public Intent createNextActivityIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 725, new Class[0], Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 725, new Class[0], Intent.class);
        }
        Intent intent = new Intent();
        // 优先action
        if (!TextUtils.isEmpty(mNextActivityAction)) {
            intent.setAction(mNextActivityAction);
        } else {
            if (!(TextUtils.isEmpty(mNextActivityPkg) || TextUtils.isEmpty(mNextActivityName))) {
                intent.setClassName(mNextActivityPkg, mNextActivityName);
            }
        }
        return intent;
    }

    /**
     * Listeners are attached before the data is read, and the views must exist before
     * initReceivedData fills them.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 726, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 726, new Class[0], Void.TYPE);
            return;
        }
        mTitleView = (TextView) findViewById(R.id.title);
        mMsgView = (TextView) findViewById(R.id.content);
        mCancelView = (TextView) findViewById(R.id.cancel);
        mOkView = (TextView) findViewById(R.id.ok);
        mCancelView.setOnClickListener(mOnClickListener);
        mOkView.setOnClickListener(mOnClickListener);
        initReceivedData(getIntent());
    }

    public void startNextActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 727, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 727, new Class[0], Void.TYPE);
        } else {
            Intent intent = createNextActivityIntent();
            try {
                // Any launch failure, such as no activity matching the Intent, is caught and
                // printed so that the already closed dialog does not crash the app.
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One listener serves both buttons and tells them apart by identity; clicks on other views are
     * ignored.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 719, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 719, new Class[]{View.class}, Void.TYPE);
                return;
            }
            if (v == mCancelView) {
                onCancelClick();
            } else if (v == mOkView) {
                onOkClick();
            }
        }
    };

    /**
     * Robust patch hook; while it is null no patch applies and every guard falls through to the
     * normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
