package app.reflect

import utils.FragmentUtils
import kotlin.reflect.KClass

/** The first candidate (a fragment, its parent or its activity) of the given type, or null. */
fun <T : Any> findHandler(type: KClass<T>, candidates: List<Any?>): T? = FragmentUtils.findInstance(type, candidates)
