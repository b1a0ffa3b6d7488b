/*
 * Owns one EmoticonPanel, creating it lazily in setup and choosing its first state from what
 * EmojiMananger and EmojiLoader report. Later calls refresh the recent list, switch between the
 * grid and the error view, move the panel in or out of a FrameLayout, and forward the delete icon
 * state. Panel calls only take effect once setup has created the panel, so setup must run before
 * attach or any refresh; the listener given to the constructor reaches the panel during setup.
 */
package me.ele.im.limoo.activity.emoticon;

import android.content.Context;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.im.base.emoji.ChatEmoji;
import me.ele.im.base.emoji.EmojiMananger;
import me.ele.im.base.emoji.network.EmojiLoader;

public class EmoticonPanelController {
    private transient static /* synthetic */ IpChange $ipChange;

    private EmoticonPanel.OnEmoticonListener listener;
    private EmoticonPanel emoticonPanel;
    private Context context;

    public EmoticonPanelController(EmoticonPanel.OnEmoticonListener listener) {
        this.listener = listener;

    }

    
    public void setup(Context context) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"576980112")){
            ipChange.ipc$dispatch("576980112",new Object[]{this,context});
            return;
        }

        // A second call returns here, keeping the first context and panel.
        if (emoticonPanel != null) {
            return;
        }

        this.context = context;
        emoticonPanel = new EmoticonPanel(context);
        emoticonPanel.setOnEmoticonListener(listener);

        //判断表情
        if (EmojiMananger.INT().isHaveData()) {
            // Loaded data fills the grid; a load in flight shows the loading view; otherwise the
            // error view shows while a new load starts.
            emoticonPanel.showEmojiView();
            emoticonPanel.setData(EmojiMananger.INT().getAllEmoji(),EmojiMananger.INT().getRecentlyEmoji());
        } else if (EmojiLoader.INT().isLoading()) {
            emoticonPanel.showLoadingView();
        } else {
            emoticonPanel.showErrorView();
            EmojiLoader.INT().load();//重新请求接口
        }
    }

    public void refreshRecently() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-450668078")){
            ipChange.ipc$dispatch("-450668078",new Object[]{this});
            return;
        }

        if (emoticonPanel != null) {
            // Rereads the recent list from EmojiMananger on each call.
            emoticonPanel.refreshRecently(EmojiMananger.INT().getRecentlyEmoji());
        }
    }

    public void refreshEmojiPanel(boolean isHavaEmoji) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"1569036728")){
            ipChange.ipc$dispatch("1569036728",new Object[]{this,isHavaEmoji});
            return;
        }

        if (emoticonPanel != null) {
            // When false, the error view is shown without starting another load; a retry comes
            // from the reload button or checkEmojiAndTryLoad.
            if (isHavaEmoji) {
                emoticonPanel.showEmojiView();
                emoticonPanel.setData(EmojiMananger.INT().getAllEmoji(),EmojiMananger.INT().getRecentlyEmoji());
            } else {
                emoticonPanel.showErrorView();
            }
        }
    }

    
    public void attach(FrameLayout parent) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-344731597")){
            ipChange.ipc$dispatch("-344731597",new Object[]{this,parent});
            return;
        }

        if (emoticonPanel != null) {
            emoticonPanel.attachToParent(parent);
        }
    }

    public void detach() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"1512816802")){
            ipChange.ipc$dispatch("1512816802",new Object[]{this});
            return;
        }

        if (emoticonPanel != null) {
            emoticonPanel.detachFromParent();
        }
    }

    public void updateRecentlyEmoji(ChatEmoji e) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"1740833509")){
            ipChange.ipc$dispatch("1740833509",new Object[]{this,e});
            return;
        }

        // Only the stored recent list changes; the panel shows it after refreshRecently is called.
        EmojiMananger.INT().updateRecentlyEmoji(e);
    }

    public void updateButtonBg(boolean notNeedEmoji) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"957480799")){
            ipChange.ipc$dispatch("957480799",new Object[]{this,notNeedEmoji});
            return;
        }

        if (emoticonPanel != null) {
            emoticonPanel.updateButtonBg(notNeedEmoji);
        }
    }

    public void checkEmojiAndTryLoad() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-477935123")){
            ipChange.ipc$dispatch("-477935123",new Object[]{this});
            return;
        }

        // Starts a load only when no emoji data is present; unlike setup, it does not consult
        // isLoading.
        if (EmojiMananger.INT().isHaveData()) {
            return;
        }

        EmojiLoader.INT().load();

    }
}
