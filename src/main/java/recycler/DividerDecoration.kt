package recycler

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * The lists' row divider: the theme's divider drawn between the rows of a vertical list.
 */
class DividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
