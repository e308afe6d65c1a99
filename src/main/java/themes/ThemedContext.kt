package themes

import android.content.Context
import android.view.ContextThemeWrapper

/** [base] seen through the style resource [theme]. */
class ThemedContext(base: Context, theme: Int) : ContextThemeWrapper(base, theme)
