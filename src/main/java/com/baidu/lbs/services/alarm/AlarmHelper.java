package com.baidu.lbs.services.alarm;

import com.baidu.lbs.comwmlib.timer.TimerSchedule;
import com.baidu.lbs.comwmlib.timer.TimerSchedule.TimerScheduleCallback;
import com.baidu.lbs.manager.AutoReceiveStatusManager;
import com.baidu.lbs.manager.CancelOrderManager;
import com.baidu.lbs.manager.OrderStatisticManager;
import com.baidu.lbs.manager.OrderStatusManager;
import com.baidu.lbs.manager.StarbucksManager;
import com.baidu.lbs.manager.ZhongbaoCancelManager;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Drives repeating order alarms. Each call to startAlarmRing rings once and starts the timer, and
 * every tick after that picks the next ring from the pending flags of the order managers.
 */
public class AlarmHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG = "AlarmHelper";
    /**
     * 10 * 1000 = 10000; startAlarmTask passes it as the first three arguments of start(), so
     * changing it changes all three.
     */
    private int mPeriod = 10 * 1000;
    /**
     * 5 * 1000 = 5000; passed as the last argument of start().
     */
    private int mIgnoreInterval = 5 * 1000;
    private TimerSchedule mRingTimerSchedule;
    private String ACTION_BROADCAST = "com.baidu.lbs.xinlingshou.action.timerschedule.ring";
    private static AlarmHelper mInstance = null;
    /**
     * This starting value sets the branch order of a tick that runs before any ring has been
     * recorded, for example when the opening ring was blocked by a call.
     */
    private AlarmType lastAlarm = AlarmType.ALARM_CANCEL_ORDER;

    private AlarmHelper() {
        // Field initializers run before this body, so ACTION_BROADCAST and mTimerScheduleCallback
        // are already set here.
        mRingTimerSchedule = new TimerSchedule(DuApp.getAppContext(), ACTION_BROADCAST, mTimerScheduleCallback);
    }

    /**
     * Created on first call; later calls return the same instance and so the same timer.
     */
    public static AlarmHelper getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3592, new Class[0], AlarmHelper.class)) {
            return (AlarmHelper) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3592, new Class[0], AlarmHelper.class);
        }
        if (mInstance == null) {
            mInstance = new AlarmHelper();
        }
        return mInstance;
    }

    /**
     * lastAlarm changes only when no sound and no call blocks the ring. A blocked attempt leaves
     * the rotation as it was, so the next tick tries the same choice again.
     */
    private void playCancelOrderRing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3600, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3600, new Class[0], Void.TYPE);
        } else if (!SoundManager.getInstance().isPlaying() && !SoundManager.getInstance().isCalling()) {
            SoundManager.getInstance().playOrderCancelRing();
            setLastAlarm(AlarmType.ALARM_CANCEL_ORDER);
        }
    }

    private void playNewOrderRing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3599, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3599, new Class[0], Void.TYPE);
        } else if (!SoundManager.getInstance().isPlaying() && !SoundManager.getInstance().isCalling()) {
            SoundManager.getInstance().playNewOrderRing();
            setLastAlarm(AlarmType.ALARM_NEW_ORDER);
        }
    }

    /**
     * In auto-receive mode, suppliers still always ring. Other accounts ring only while the
     * auto-confirm fail count is above zero.
     */
    private void playNewOrderRingStrategy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3598, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3598, new Class[0], Void.TYPE);
        } else if (AutoReceiveStatusManager.getInstance().isAuto() && !LoginManager.getInstance().isSupplier()) {
            if (OrderStatisticManager.getInstance().getAutoConfirmFailCount() > 0) {
                playNewOrderRing();
            }
        } else {
            playNewOrderRing();
        }
    }

    private void playOrderChangeRing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3602, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3602, new Class[0], Void.TYPE);
        } else if (!SoundManager.getInstance().isPlaying() && !SoundManager.getInstance().isCalling()) {
            // Skipped when the ring is blocked, so a blocked attempt does not clear the canplay
            // flag.
            ZhongbaoCancelManager.getInstance().setCanplay(false);
            SoundManager.getInstance().playOrderChangeRing();
            setLastAlarm(AlarmType.ALARM_ZHONGBAO_CANCEL);
        }
    }

    /**
     * Each timer tick runs the rotation in playSound() until stopAlarmTask() stops the timer.
     */
    private TimerScheduleCallback mTimerScheduleCallback = new TimerScheduleCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void doSchedule() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3589, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3589, new Class[0], Void.TYPE);
            } else {
                playSound();
            }
        }
    };

    // Prefers a pending alarm of another kind over repeating the last one played
    final void playSound() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3597, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3597, new Class[0], Void.TYPE);
            return;
        }
        // All four flags are read once, so every branch below decides on the same snapshot.
        boolean canRealRing = OrderStatusManager.getInstance().canRealRing();
        boolean canplayCancelSound = CancelOrderManager.getInstance().canplayCancelSound();
        boolean canplayStarbucksSound = StarbucksManager.getInstance().canplayStarbucksSound();
        boolean canplaySound = ZhongbaoCancelManager.getInstance().canplaySound();
        // Each case moves the last-played kind to the back of the queue. For example, after a
        // new-order ring, order change comes first, then cancel, then Starbucks.
        switch (this.lastAlarm) {
            case ALARM_NEW_ORDER:
                if (canplaySound) {
                    playOrderChangeRing();
                    return;
                } else if (canplayCancelSound) {
                    playCancelOrderRing();
                    return;
                } else if (canplayStarbucksSound) {
                    playStarbucksRing();
                    return;
                } else {
                    playNewOrderRingStrategy();
                    return;
                }
            case ALARM_CANCEL_ORDER:
                if (canplaySound) {
                    playOrderChangeRing();
                    return;
                } else if (canplayStarbucksSound) {
                    playStarbucksRing();
                    return;
                } else if (canRealRing) {
                    playNewOrderRingStrategy();
                    return;
                } else {
                    playCancelOrderRing();
                    return;
                }
            case ALARM_STARBUCKS_ORDER:
                if (canplaySound) {
                    playOrderChangeRing();
                    return;
                } else if (canRealRing) {
                    playNewOrderRingStrategy();
                    return;
                } else if (canplayCancelSound) {
                    playCancelOrderRing();
                    return;
                } else {
                    playStarbucksRing();
                    return;
                }
            // This is the only case that stays silent when no flag is set. The other cases fall
            // back to repeating their own ring.
            case ALARM_ZHONGBAO_CANCEL:
                if (canplayCancelSound) {
                    playCancelOrderRing();
                    return;
                } else if (canplayStarbucksSound) {
                    playStarbucksRing();
                    return;
                } else if (canRealRing) {
                    playNewOrderRingStrategy();
                    return;
                } else if (canplaySound) {
                    playOrderChangeRing();
                    return;
                } else {
                    return;
                }
            // Any other AlarmType leaves the tick silent.
            default:
                return;
        }
    }

    private void playStarbucksRing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3601, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3601, new Class[0], Void.TYPE);
        } else if (!SoundManager.getInstance().isPlaying() && !SoundManager.getInstance().isCalling()) {
            SoundManager.getInstance().playOrderNoticeRing();
            setLastAlarm(AlarmType.ALARM_STARBUCKS_ORDER);
        }
    }

    private void setLastAlarm(AlarmType _lastAlarm) {
        this.lastAlarm = _lastAlarm;
    }

    private void startAlarmTask() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3596, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3596, new Class[0], Void.TYPE);
        } else {
            // The timer starts even when the opening ring in startAlarmRing was blocked, so the
            // first tick can still ring.
            mRingTimerSchedule.start((long) this.mPeriod, (long) this.mPeriod, this.mPeriod, this.mIgnoreInterval);
        }
    }

    /**
     * Rings the given type at once and then starts the timer. An unlisted type neither rings nor
     * starts it.
     */
    public void startAlarmRing(AlarmType type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 3593, new Class[]{AlarmType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 3593, new Class[]{AlarmType.class}, Void.TYPE);
            return;
        }
        switch (type) {
            case ALARM_NEW_ORDER:
                playNewOrderRing();
                startAlarmTask();
                return;
            case ALARM_CANCEL_ORDER:
                playCancelOrderRing();
                startAlarmTask();
                return;
            case ALARM_STARBUCKS_ORDER:
                playStarbucksRing();
                startAlarmTask();
                return;
            case ALARM_ZHONGBAO_CANCEL:
                playOrderChangeRing();
                startAlarmTask();
                return;
            default:
                return;
        }
    }

    public void stopAlarmRing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3594, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3594, new Class[0], Void.TYPE);
            return;
        }
        boolean canRealRing = OrderStatusManager.getInstance().canRealRing();
        boolean canplayCancelSound = CancelOrderManager.getInstance().canplayCancelSound();
        boolean canplayStarbucksSound = StarbucksManager.getInstance().canplayStarbucksSound();
        boolean canplaySound = ZhongbaoCancelManager.getInstance().canplaySound();
        // The timer keeps running while any source still wants to ring. It stops only when all
        // four flags are false.
        if (!canRealRing && !canplayCancelSound && !canplayStarbucksSound && !canplaySound) {
            stopAlarmTask();
        }
    }

    /**
     * Stops the timer whatever the flags say. Use stopAlarmRing to stop only when nothing is
     * pending.
     */
    public void stopAlarmTask() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3595, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3595, new Class[0], Void.TYPE);
        } else {
            this.mRingTimerSchedule.stop();
        }
    }
    /**
     * What a ring is for: a new order, a cancelled order, a reserved (Starbucks) order or a
     * crowd-sourced rider's cancel.
     */
    public enum AlarmType {
        ALARM_NEW_ORDER, ALARM_CANCEL_ORDER, ALARM_STARBUCKS_ORDER, ALARM_ZHONGBAO_CANCEL
    }
}
