package app.data.mapping

import androidx.recyclerview.widget.RecyclerView

/** Base of the app's list scroll listeners (load more, track visible rows): RecyclerView's scroll listener. */
abstract class AbstractScrollListener : RecyclerView.OnScrollListener()
