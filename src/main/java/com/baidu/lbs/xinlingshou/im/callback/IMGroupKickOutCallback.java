/*
 * Runs when the user is removed from a group or the group is dissolved. It deletes the local
 * conversation and closes the IM chat, then shows a toast and finishes the hosting screen.
 */
package com.baidu.lbs.xinlingshou.im.callback;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.valravel.ebai.baselib.GlobalEvent;

import me.ele.im.limoo.LIMManager;
import me.ele.im.uikit.EIMCallback;
import me.ele.im.uikit.EIMGroupKickoutCallback;

public class IMGroupKickOutCallback implements EIMGroupKickoutCallback {
    @Override
    public void onCallBack(final Context context, String groupId, String conversationId) {
        LIMManager.removeLocalConversation(groupId, conversationId, new EIMCallback<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                Log.e("lsw1",Thread.currentThread().getName()+"");
                // This runs whatever Boolean the removal reports, so the chat closes even on a
                // false result.
                GlobalEvent.closeIMChat();
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context,"被退群或者群解散",Toast.LENGTH_SHORT).show();
                        ((Activity) context).finish();
                    }
                });

            }
        });



    }
}
