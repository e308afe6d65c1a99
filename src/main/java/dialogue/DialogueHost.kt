package dialogue

import kotlin.reflect.KClass
import kotlin.reflect.safeCast

/**
 * A fragment or activity that hands its dialogues the listener or model of the asked type, or null.
 */
interface DialogueHost {
    fun resolve(forType: KClass<*>): Any?

    fun resolveHandler(forType: KClass<*>): Any? = resolve(forType)

    fun resolveByType(forType: KClass<*>): Any? = resolve(forType)

    fun getComponent(forType: KClass<*>): Any? = resolve(forType)

    /** The listener of the asked type, or null when the host hands out none of that type. */
    fun <T : Any> findListener(forType: KClass<T>): T? = forType.safeCast(resolve(forType))
}
