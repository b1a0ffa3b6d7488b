/*
 * Tracks up to 32 boolean flags as bits and reports whether every registered flag is set.
 * registeredMask marks which bit positions count, and stateMask holds their current values. Each
 * register, unregister or change call recomputes (stateMask & registeredMask) == registeredMask
 * and passes the result to the listener. A flag may change before it is registered; its bit only
 * counts once registered.
 */
package me.ele.napos.utils;

/**
 * Notes: 用于组合多个状态
 */
public class CombineHelper {
    private int registeredMask = 0;
    private int stateMask = 0;
    private Listener listener;

    public CombineHelper(Listener listener) {
        if (listener == null) {
            throw new NullPointerException("listener == null");
        }
        this.listener = listener;
    }

    /**
     * 注册一个状态，并设置此状态在mask中的位置
     *
     * @param number 0-31
     */
    public void registerFlag(int number) {
        if (number < 0 || number > 31) {
            throw new IllegalArgumentException("number is illegal: " + number);
        }
        // Example: registerFlag(3) sets bit 8 (1 << 3). The listener gets true only if stateMask
        // already has every registered bit set, bit 8 included.
        registeredMask |= 1 << number;
        // With nothing registered the result is true, since 0 & 0 == 0.
        listener.onAllSatisfied((stateMask & registeredMask) == registeredMask);
    }

    /**
     * 取消对一个状态的注册，此状态在mask中的位置置为0(不参与mask)
     *
     * @param number 0-31
     */
    public void unregisterFlag(int number) {
        if (number < 0 || number > 31) {
            throw new IllegalArgumentException("number is illegal: " + number);
        }
        // Clearing the bit drops this flag from the check but leaves its value in stateMask.
        registeredMask &= ~(1 << number);
        listener.onAllSatisfied((stateMask & registeredMask) == registeredMask);
    }

    /**
     * 当flag发生变化时调用，以更新mask和通知结果
     *
     * @param isSet  flag的状态，true为置1
     * @param number 0-31
     */
    public void onFlagChanged(boolean isSet, int number) {
        if (isSet) {
            stateMask |= 1 << number;
        } else {
            stateMask &= ~(1 << number);
        }

        listener.onAllSatisfied((stateMask & registeredMask) == registeredMask);
    }

    public interface Listener {
        /**
         * @param result 所有注册的状态是否都已置1
         */
        void onAllSatisfied(boolean result);
    }
}
