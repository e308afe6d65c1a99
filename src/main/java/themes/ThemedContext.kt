package themes

import android.content.Context
import android.content.res.Resources
import android.view.ContextThemeWrapper

/** [base] seen through a style resource, or through a theme that already exists. */
class ThemedContext : ContextThemeWrapper {
    constructor(base: Context, theme: Int) : super(base, theme)

    constructor(base: Context, theme: Resources.Theme) : super(base, theme)
}
