package app.ui.state

import kotlin.reflect.KClass

/**
 * A screen part that hands its children the presenter of the asked type; a presenter that is one
 * hands out itself.
 */
interface PresenterHolder {
    fun getPresenter(type: KClass<*>): Any? = if (type.isInstance(this)) this else null
}
