/*
 * Declares the environment an ability runs in. Its default methods read and set the Android
 * context and user environment, and the setters return this for chaining.
 */
package com.alibaba.ability.env

import android.content.Context
import com.alibaba.ability.MegaUtils
import com.alibaba.ability.hub.AbilityHubAdapter
import java.lang.ref.WeakReference

/**
 * Ability Env 的内部实现
 */
internal interface IAbilityEnv {

    /** 所处的业务 ID */
    var businessID: String

    /** 能力所对应的命名空间 */
    val namespace: String

    /** adapter */
    var adapter: AbilityHubAdapter?

    /** 默认应该持有的是一个弱引用 */
    var contextRef: WeakReference<Context>?

    /** 用户预置的环境参数  */
    var userEnvRef: Any?

    /** 获取 Context */
    fun getContext(): Context? {
        // Uses the held context while it is still reachable. Otherwise it falls back to the
        // application context from MegaUtils.
        val ref = contextRef
        if (ref != null) {
            val context = ref.get()
            context?.run { return context }
        }
        return MegaUtils.getAppContext()
    }

    /** 设置 Context */
    fun withContext(context: Context?): IAbilityEnv {
        // A null context keeps the earlier reference.
        if (context != null) {
            contextRef = WeakReference(context)
        }
        return this
    }

    /** 设置 userEnvRef */
    fun withUserEnv(env: Any?): IAbilityEnv {
        // Unlike withContext, passing null here clears the stored value.
        userEnvRef = env
        return this
    }

    /** 获取用户预置的环境参数 */
    fun <T> getUserEnv(): T? {
        return userEnvRef as? T
    }

    fun updateBusinessID(bizID: String) {
        this.businessID = bizID
    }


}
