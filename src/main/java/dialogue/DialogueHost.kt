package dialogue

import kotlin.reflect.KClass

/**
 * A fragment or activity that hands its dialogues the listener or model of the asked type, or null.
 */
interface DialogueHost {
    fun resolve(forType: KClass<*>): Any?

    fun resolveHandler(forType: KClass<*>): Any? = resolve(forType)

    fun resolveByType(forType: KClass<*>): Any? = resolve(forType)
}
