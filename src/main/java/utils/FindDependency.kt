package utils

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/** The fragment's nearest host of this type (FragmentUtils.findDependency). */
fun <T : Any> Fragment.findDependency(type: KClass<T>): T? = FragmentUtils.findDependency(this, type)
