package extensions

import androidx.fragment.app.FragmentManager

/** A screen that is shown as a child fragment under [tag]. */
interface Screen {
    val tag: String
}

/** Removes the screen's fragment from [manager]; nothing happens when it is not shown. */
fun closeScreen(manager: FragmentManager, screen: Screen) {
    manager.findFragmentByTag(screen.tag)?.let {
        manager.beginTransaction().remove(it).commit()
    }
}
