/*
 * Forwards ability results to the single listener given at construction. The four methods differ
 * only in the result type they accept. Each passes its result unchanged to onCallback.
 */
package com.alibaba.ability.callback

import com.alibaba.ability.result.ErrorResult
import com.alibaba.ability.result.ExecuteResult
import com.alibaba.ability.result.ExecutingResult
import com.alibaba.ability.result.FinishResult

/**
 * 能力执行的回调结果
 */
open class AbilityCallback(private val listener: IOnCallbackListener) {

    /**
     * Accepts any ExecuteResult, including the subtypes handled below.
     */
    fun callback(result: ExecuteResult) {
        listener.onCallback(result)
    }

    fun finishCallback(result: FinishResult) {
        listener.onCallback(result)
    }

    fun ongoingCallback(result: ExecutingResult) {
        listener.onCallback(result)
    }

    fun errorCallback(result: ErrorResult) {
        listener.onCallback(result)
    }

}
