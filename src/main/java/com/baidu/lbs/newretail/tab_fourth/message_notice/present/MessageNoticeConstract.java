package com.baidu.lbs.newretail.tab_fourth.message_notice.present;

import com.baidu.lbs.newretail.tab_fourth.message_notice.view.ClassificationMessageFragment;

import java.util.List;

/**
 * The message centre screen: its presenter fills one tab a message category and reports how many
 * messages are unread; the view shows them.
 */
public interface MessageNoticeConstract {

    interface View {
        void refreshTitle(List<String> titles);

        void refreshViewPager(List<ClassificationMessageFragment> fragments);

        /** Shows the titles and pages handed over before. */
        void refreshView();

        /** Enables "read all" while unread is above zero. */
        void setRightIconState(int unread);
    }

    interface Presenter {
        void loadData();

        void oneKeyRead();
    }
}
