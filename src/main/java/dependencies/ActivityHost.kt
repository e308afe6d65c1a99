package dependencies

/** The activity that owns the toolbar; child screens set its title and back arrow through it. */
interface ActivityHost {
    fun setToolbarTitle(title: String)
    fun setNavigationBackVisible(navigationBack: Boolean)
}
