package com.baidu.lbs.xinlingshou.manager;

import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.gloable.DuConstant;
import com.baidu.lbs.xinlingshou.model.SellerOncallTypeMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.model.order.QueryWaitOrderPointMo;
import com.valravel.ebai.util.AlertMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Polls the order counts behind the tab badges and the shop's accept mode, and tells the screens
 * that listen. Each poll runs only while a merchant is signed in and its switch in DuConstant is
 * on.
 */
public class OrderLooperManager {
    private static volatile OrderLooperManager instance;

    private final List<NoticeListener> noticeListeners = new CopyOnWriteArrayList<>();
    private final List<AutoStateListener> autoStateListeners = new CopyOnWriteArrayList<>();
    /** The counts of the last poll; null before the first answer. */
    private QueryWaitOrderPointMo lastPointMo;
    private SellerOncallTypeMo lastOncallType;
    /** Whether the platform accepts orders for the shop (back accept). */
    private boolean backAccept;

    public static OrderLooperManager getInstance() {
        if (instance == null) {
            synchronized (OrderLooperManager.class) {
                if (instance == null) {
                    instance = new OrderLooperManager();
                }
            }
        }
        return instance;
    }

    /** Gets the counts of each poll: the new ones first, then the previous ones (null at first). */
    public interface NoticeListener {
        void onNotice(QueryWaitOrderPointMo newMo, QueryWaitOrderPointMo oldMo);
    }

    /** Gets the accept mode of each poll: the previous one (null at first), then the new one. */
    public interface AutoStateListener {
        void onAutoStateUpdate(SellerOncallTypeMo oldState, SellerOncallTypeMo newState);
    }

    public void addListener(NoticeListener listener) {
        if (listener != null && !noticeListeners.contains(listener)) {
            noticeListeners.add(listener);
        }
    }

    public void removeListener(NoticeListener listener) {
        noticeListeners.remove(listener);
    }

    public void addAutoStateListener(AutoStateListener listener) {
        if (listener != null && !autoStateListeners.contains(listener)) {
            autoStateListeners.add(listener);
        }
    }

    public void removeAutoStateListener(AutoStateListener listener) {
        autoStateListeners.remove(listener);
    }

    /** One polling round: the order counts and the accept mode. */
    public void loopApi() {
        loopTabCount();
        loopAutoState();
    }

    /** Called when a tab of the order lists is shown; the counts of every tab come together. */
    public void tabChangeLoopApi(boolean isDealTab, int page) {
        loopTabCount();
    }

    public void rnTabChangeLoopApi(int page) {
        loopTabCount();
    }

    /** A push said the order lists changed. */
    public void rnTabChangeLoopApi() {
        loopTabCount();
    }

    public void updateOrderTabCount() {
        loopTabCount();
    }

    public void loopTabCount() {
        if (!DuConstant.pollTabCount || !LoginManager.getInstance().isLogin()) {
            return;
        }
        MtopService.queryNormalOrderCount(new MtopDataCallback<QueryWaitOrderPointMo>() {
            @Override
            public void onRequestComplete(String code, String message, QueryWaitOrderPointMo data) {
                if (data == null) {
                    return;
                }
                QueryWaitOrderPointMo oldMo = lastPointMo;
                lastPointMo = data;
                for (NoticeListener listener : noticeListeners) {
                    listener.onNotice(data, oldMo);
                }
            }
        });
    }

    public void loopAutoState() {
        if (!DuConstant.pollAutoState || !LoginManager.getInstance().isLogin()) {
            return;
        }
        MtopService.getSellerOncallType(new MtopDataCallback<SellerOncallTypeMo>() {
            @Override
            public void onRequestComplete(String code, String message, SellerOncallTypeMo data) {
                if (data == null) {
                    return;
                }
                // Type 2 is "on" for both: crm is the device's own (front) accept, takeout the
                // platform's (back) accept.
                AutoAcceptFrontManager.getInstance().setAutoAcceptFront(data.crmOncallType == 2);
                backAccept = data.takeoutOncallType == 2;
                SellerOncallTypeMo oldState = lastOncallType;
                lastOncallType = data;
                for (AutoStateListener listener : autoStateListeners) {
                    listener.onAutoStateUpdate(oldState, data);
                }
            }
        });
    }

    /** Whether the last poll counted new orders waiting to be accepted. */
    public boolean hasNewOrder() {
        QueryWaitOrderPointMo mo = lastPointMo;
        return mo != null && mo.getOrderCount() != null && mo.getOrderCount() > 0;
    }

    public boolean isBackAccept() {
        return backAccept;
    }

    public void setBackAccept(boolean backAccept) {
        this.backAccept = backAccept;
    }

    /**
     * The session was dropped (isDrop 1: expired, or signed in elsewhere): shows why and sends the
     * merchant to sign in again. Only the first report while signed in does so.
     */
    public void showTiChuOtherDialog(int isDrop, String msg) {
        if (isDrop != 1 || !LoginManager.getInstance().isLogin()) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            AlertMessage.show(msg);
        }
        LoginManager.getInstance().reLogin("TiChuOther");
    }
}
