/*
 * Describes the context of one ability call: its environment, binding and page IDs, user data and
 * the view that invoked it. Missing pieces are created on first use. The with-methods return the
 * same context so calls can be chained.
 */
package com.alibaba.ability.env

import android.view.View
import java.lang.ref.WeakReference

internal interface IAbilityContext {

    /** abilityEnv env */
    var env: IAbilityEnv?

    /** bindingId */
    var bindingID: String
    /** pageId */
    var pageId: String
    /** user context */
    var userContext: Any?
    /** 用户数据 */
    var userDataMap: MutableMap<String, Any>?
    /** 调用这个能力对应的 view */
    var invokeViewRef: WeakReference<View>?

    fun getAbilityEnv(): IAbilityEnv {
        // Reading env once into a local lets the null check and return use one value. A missing
        // env is replaced by one with business ID "unknown" and kept for later calls.
        var temp = env
        if (temp == null) {
            temp = AbilityEnv(businessID = "unknown")
            env = temp
        }
        return temp
    }

    /** 获取跟踪器 */
    val tracer: PerfTracer

    /** 调用这个能力对应的 view */
    val invokeView: View?
        get() = invokeViewRef?.get()

    /** 设置调用 view，默认是设置为 weak 模式 */
    fun withInvokeView(view: View?): IAbilityContext {
        // A null view leaves any earlier reference unchanged.
        if (view != null) {
            invokeViewRef = WeakReference(view)
        }
        return this
    }

    /** 设置 usrData */
    fun withUserData(key: String, data: Any): IAbilityContext {
        if (userDataMap == null) {
            userDataMap = LinkedHashMap()
        }
        userDataMap!![key] = data
        return this
    }

    /** 获取上下文中可能有的额外参数 */
    fun <T> getUserData(key: String): T? {
        return userDataMap?.get(key) as? T
    }

}
