package helpers

import utils.FragmentUtils
import kotlin.reflect.KClass

/** The host (a parent fragment or the activity) that implements a type, as FragmentUtils.findCallback finds it. */
object HostLookup {
    @JvmStatic
    fun <T : Any> findHost(owner: Any?, type: KClass<T>): T? = FragmentUtils.findCallback(owner, type)
}
