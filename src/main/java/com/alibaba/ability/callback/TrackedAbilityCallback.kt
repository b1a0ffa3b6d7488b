/*
 * When the garbage collector finalizes this callback, it posts an InternalResult with code 99 to
 * the listener through MegaUtils.runOnMain.
 */
package com.alibaba.ability.callback

import com.alibaba.ability.MegaUtils
import com.alibaba.ability.result.InternalResult

/**
 * 可以检测对象是否被销毁的辅助 callback
 */
class TrackedAbilityCallback constructor(private val listener: IOnCallbackListener): AbilityCallback(listener) {


    protected fun finalize() {
        MegaUtils.runOnMain(Runnable {
            listener?.onCallback(InternalResult(99))
        }, -1)
    }

}
