package me.ele.im.limoo.activity.member;

import android.view.View;
import java.util.List;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface IMemberClickListener {
    void onItemClick(View view, List<GroupMember> list);
}
