/*
 * Holds an Android Context; InjectorProvider kind 0 builds one from the module's context.
 */
package app.booking2

import android.content.Context

class ContextHolder(
    val context: Context,
)
