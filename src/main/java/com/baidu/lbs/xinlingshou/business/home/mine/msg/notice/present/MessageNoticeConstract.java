package com.baidu.lbs.xinlingshou.business.home.mine.msg.notice.present;

import com.valravel.ebai.baselib.fragment.BaseFragment;

import java.util.List;

/** What a message list page and its presenter say to each other. */
public interface MessageNoticeConstract {

    interface View {
        /** The titles of the message categories. */
        void refreshTitle(List<String> titles);

        /** One page per message category. */
        void refreshViewPager(List<BaseFragment> fragments);

        /** Reloads the shown messages. */
        void refreshView();

        /** Enables the "all read" button while unread messages remain. */
        void setRightIconState(int unRead);
    }

    interface Presenter {
        void loadData();

        void oneKeyRead();
    }
}
