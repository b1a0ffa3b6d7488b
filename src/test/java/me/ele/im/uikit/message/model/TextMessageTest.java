package me.ele.im.uikit.message.model;

import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.alibaba.dingpaas.aim.AIMMessage;
import com.alibaba.dingpaas.base.DPSUserId;
import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.ele.im.base.message.EIMMessageImpl;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.AppContext;
import me.ele.im.uikit.message.RightTextMessageViewHolder;

/** A text message in the chat list: the user's own message sits on the right. */
@RunWith(RobolectricTestRunner.class)
public class TextMessageTest {

    @Test
    public void aTextTheUserSentIsShownOnTheRight() {
        AppContext.singleton().setContext(RuntimeEnvironment.getApplication());
        EIMUserManager.INT().setCurrentEimUserId(new EIMUserId("u1"));
        AIMMessage aim = new AIMMessage();
        aim.sender = new DPSUserId();
        aim.sender.uid = "u1";
        TextMessage message = new TextMessage(null, new EIMMessageImpl(aim), "hello");
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        assertTrue(message.createViewHolder(parent) instanceof RightTextMessageViewHolder);
    }
}
