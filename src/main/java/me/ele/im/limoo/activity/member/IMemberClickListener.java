package me.ele.im.limoo.activity.member;

import android.view.View;
import java.util.List;


/**
 * Told of member click events.
 */
public interface IMemberClickListener {
    void onItemClick(View view, List<GroupMember> list);
}
