package com.baidu.lbs.net.type;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;

import org.junit.Test;

/** Beans that screens pass as Serializable extras serialize with their nested entries. */
public class OrderAndEvaluationSerializableTest {
    private static void serialize(Object bean) throws Exception {
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(bean);
    }

    @Test
    public void appealDetailWithFeedEntry() throws Exception {
        AppealListDetailBean bean = new AppealListDetailBean();
        bean.setList(Collections.singletonList(new AppealListDetailBean$FeedListBean()));
        serialize(bean);
    }

    @Test
    public void orderBasicWithCompensation() throws Exception {
        OrderInfo$OrderBasic basic = new OrderInfo$OrderBasic(new OrderInfo());
        basic.compensation_feed = new OrderInfo$OrderBasic$CompensationFeed(basic);
        basic.compensation_feed.feed_list = Collections.singletonList(
                new OrderInfo$OrderBasic$CompensationFeed$FeedList(basic.compensation_feed));
        serialize(basic);
    }

    @Test
    public void evaluationWithReplyAndLabels() throws Exception {
        UserEvaluateInfo info = new UserEvaluateInfo();
        info.shop_reply = new UserEvaluateInfo$ShopReply();
        info.comment_labels = Collections.singletonList(new UserEvaluateInfo$CommentLabel());
        serialize(info);
    }
}
