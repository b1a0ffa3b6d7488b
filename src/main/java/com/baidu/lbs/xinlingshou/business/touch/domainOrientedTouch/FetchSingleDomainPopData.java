/*
 * Fetches pop-up message details from the network, or reloads them from the local database, and
 * passes them to SingleDomainPopDataManager as LoopMo.MessageBean objects. On the network path,
 * the returned model is stamped with the caller's domain code and expiry. It is then written to
 * the database on a pool thread and posted to the main looper. On the database path, all stored
 * records are read on a pool thread, expired ones are deleted, and the rest are posted as one
 * batch. Database work stays on background threads, and this class calls the manager only from the
 * main looper.
 */
package com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch;

import android.os.Handler;
import android.os.Looper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db.SingleDomainDataDbManager;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.model.SingleDomainMsgPopDetailModel;
import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.baidu.lbs.xinlingshou.model.LoopMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;

import java.util.ArrayList;
import java.util.List;

public class FetchSingleDomainPopData {

    private static transient IpChange $ipChange;

    /**
     * Only messageId is sent; singleDomainCode and expireAt are captured so the callback can copy
     * them onto the returned model, because the manager's page matching and the later expiry check
     * both read those fields.
     */
    public void getSingleDomainPopDetail(final long messageId, final String singleDomainCode, final long expireAt) {
        IpChange ipChange = $ipChange;
        // When the runtime reports support for this key, the call is forwarded through
        // ipc$dispatch with the arguments boxed, and the body below is skipped; every guarded
        // method here follows the same pattern.
        if (AndroidInstantRuntime.support(ipChange, "1390931490")) {
            ipChange.ipc$dispatch("1390931490", new Object[]{this, Long.valueOf(messageId), singleDomainCode, Long.valueOf(expireAt)});
            return;
        }
        MtopService.getSingleDomainPopDetail(messageId, new MtopDataCallback<SingleDomainMsgPopDetailModel>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String requestNo, String errorCode, final SingleDomainMsgPopDetailModel data) {
                IpChange ipChange = $ipChange;
                // The check is inverted in this callback: the local body runs when support is
                // false, and the dispatch at the end runs otherwise.
                if (!AndroidInstantRuntime.support(ipChange, "1800311377")) {
                    // requestNo and errorCode are never inspected; only a null model stops the
                    // flow, and then nothing is stored or shown.
                    if (data != null) {
                        data.singleDomainCode = singleDomainCode;
                        data.expireAt = expireAt;
                        // store in the db off the main thread, then show it on the main thread
                        ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                // The insert finishes before the post, so the row already exists
                                // when the manager shows the message and schedules its deletion.
                                SingleDomainDataDbManager.getInstance().insertSingleDomainPopData(data);
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    private static transient IpChange $ipChange;

                                    @Override
                                    public void run() {
                                        IpChange ipChange = $ipChange;
                                        if (AndroidInstantRuntime.support(ipChange, "1282020941")) {
                                            ipChange.ipc$dispatch("1282020941", new Object[]{this});
                                            return;
                                        }
                                        // Converted on the main thread from the same model
                                        // instance that was just stored.
                                        SingleDomainPopDataManager.getInstance().addMessage(FetchSingleDomainPopData.this.toMessageBean(data));
                                    }
                                });
                            }
                        });
                        return;
                    }
                    return;
                }
                ipChange.ipc$dispatch("1800311377", new Object[]{this, requestNo, errorCode, data});
            }
        });
    }

    /**
     * Copies the display fields onto a new bean and marks it as a single-domain message; messageId
     * 42 becomes "42", which deleteMessageFromDb later parses back. A null model yields an empty
     * bean, not null, and expireAt is never copied.
     */
    final LoopMo.MessageBean toMessageBean(SingleDomainMsgPopDetailModel model) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1341692697")) {
            return (LoopMo.MessageBean) ipChange.ipc$dispatch("1341692697", new Object[]{this, model});
        }
        LoopMo.MessageBean messageBean = new LoopMo.MessageBean();
        if (model != null) {
            messageBean.setMessageId(String.valueOf(model.messageId));
            messageBean.setTitle(model.title);
            messageBean.setSummary(model.summary);
            messageBean.setContent(model.content);
            messageBean.setContentImgUrl(model.contentImgUrl);
            messageBean.setGmtCreate(model.gmtCreate);
            messageBean.setIsMustRead(model.isMustRead);
            messageBean.setButtonRightDesc(model.buttonRightDesc);
            messageBean.setButtonUrl(model.buttonUrl);
            messageBean.setPopStyle(model.popStyle);
            messageBean.setPopSubStyle(model.popSubStyle);
            messageBean.setSingleDomainCode(model.singleDomainCode);
            messageBean.setIsSingleDomainMsg(true);
        }
        return messageBean;
    }

    /**
     * Returns at once; the stored messages reach the manager later through the main-looper post in
     * loadPopDataFromDb.
     */
    public void getSingleDomainPopDetailFromDb() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-511118588")) {
            ipChange.ipc$dispatch("-511118588", new Object[]{this});
        } else {
            ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    FetchSingleDomainPopData.this.loadPopDataFromDb();
                }
            });
        }
    }

    private void loadPopDataFromDb() {
        // Null means no database is open or the query failed, and then nothing is posted at all.
        List<SingleDomainMsgPopDetailModel> modelList = SingleDomainDataDbManager.getInstance().getSingleDomainPopData();
        if (modelList != null) {
            final List<LoopMo.MessageBean> messageBeanList = new ArrayList<>();
            for (SingleDomainMsgPopDetailModel model : modelList) {
                // expired messages are removed from the db instead of being shown
                if (model.expireAt <= 0 || model.expireAt >= System.currentTimeMillis()) {
                    // Zero or negative expireAt counts as never expiring; with the clock at 2000,
                    // expireAt 3000 is kept here and 1500 is deleted below.
                    messageBeanList.add(toMessageBean(model));
                } else {
                    SingleDomainDataDbManager.getInstance().deleteSingleDomainPopData(model.messageId);
                }
            }
            // The list is posted even when empty, and addMessages then adds nothing.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "895273729")) {
                        ipChange.ipc$dispatch("895273729", new Object[]{this});
                    } else {
                        SingleDomainPopDataManager.getInstance().addMessages(messageBeanList);
                    }
                }
            });
        }
    }
}
