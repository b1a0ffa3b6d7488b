/*
 * Holds the environment that abilities run in. Only the business ID and namespace come from the
 * constructor; the adapter, context and user environment start null.
 */
package com.alibaba.ability.env

import android.content.Context
import com.alibaba.ability.hub.AbilityHubAdapter
import java.lang.ref.WeakReference

/**
 * Ability 执行的上下文环境
 */
internal open class AbilityEnv @JvmOverloads constructor(
        businessID: String,
        nsp: String = ""): IAbilityEnv {

    override var adapter: AbilityHubAdapter? = null
    override var businessID: String = businessID
    /**
     * Lowercased once at construction, so "Foo" is stored as "foo".
     */
    override val namespace: String = nsp.toLowerCase()
    override var contextRef: WeakReference<Context>? = null
    override var userEnvRef: Any? = null
}
