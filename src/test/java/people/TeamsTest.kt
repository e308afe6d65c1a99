package people

import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ixrania.deskbooking.application.desk.FragmentDesksList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.ixrania.deskbooking.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskServer
import start.AppStartScreens
import start.AppStartScreens.await

/** The user's team: a team day is planned for the team from the desk search. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TeamsTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    /**
     * The search form's team-day option searches desks for the team's members (GetMyTeams);
     * a desk picked for each member and the day's title send the invites: the server holds the
     * team day with its reserved desks.
     */
    @Test
    fun teamDayIsPlannedFromTheDeskSearch() {
        val main = AppStartScreens.signIn(server, false) as FragmentActivity
        val root = main.window.decorView
        val title = openTitle(main)
        val (description, name) = AppStartScreens.all(title, android.widget.EditText::class.java)
        name.setText("Planning day")
        description.setText("Quarterly planning")
        AppStartScreens.all(title, Button::class.java).first { it.text.toString() == main.getString(R.string.update_saved_desk) }.performClick()
        val teamDay = await { server.data.teamDays.singleOrNull() }!!
        // The invites sent, the team-day confirmation shows the two reserved desks.
        val confirmation = await { main.supportFragmentManager.findFragmentByTag("fragment_team_day_confirmation")?.view }!!
        await { AppStartScreens.all(confirmation, android.widget.TextView::class.java).firstOrNull { it.text.toString() == main.getString(R.string.invite_confirmation_selected_workspace_value, "2") } }
        // Both invitees' initials show.
        await { listOf("KN", "SL").takeIf { names -> AppStartScreens.all(confirmation, android.widget.TextView::class.java).map { it.text.toString() }.containsAll(names) } }
        AppStartScreens.record(root, "team-day-sent", main)
        assertEquals(listOf("Planning day", "1", "[1, 2, 3]"), listOf(teamDay.title, "${teamDay.hostId}", "${teamDay.invitees.keys.sorted()}"))
        assertEquals(setOf(5002, 5003), teamDay.desks.keys)
    }

    /** Back from the team day's title, the desk search shows again. */
    @Test
    fun backFromTheTitleShowsTheDesksAgain() {
        val main = AppStartScreens.signIn(server, false) as FragmentActivity
        openTitle(main)
        main.onBackPressedDispatcher.onBackPressed()
        AppStartScreens.idle()
        val desks = main.supportFragmentManager.findFragmentByTag("desk_selection")!!.childFragmentManager.findFragmentByTag("fragment_desk_container")!!
        AppStartScreens.record(main.window.decorView, "back-from-title", main)
        assertTrue(desks.isVisible)
    }

    /** From the search form's team-day option, a desk picked for each of the two members opens the team day's title. */
    private fun openTitle(main: FragmentActivity): View {
        val root = main.window.decorView
        await { root.findViewById<Button>(R.id.find_desks_for_team_button) }!!.performClick()
        await { main.supportFragmentManager.findFragmentByTag("desk_selection") }
        // The team's two members (ServerData's team) are the team day's invitees; the desk list offers its desks to reserve.
        await { AppStartScreens.all(root, android.widget.TextView::class.java).firstOrNull { it.text.toString() == main.getString(R.string.str_workspaces_selected_team_title, 2) } }
        AppStartScreens.planShown(main)
        AppStartScreens.record(root, "team-desks", main)
        // The desk list page: a desk for each of the two members, then the team day's title; its confirm sends the invites.
        AppStartScreens.first(main.supportFragmentManager.findFragmentByTag("desk_selection")!!.requireView(), com.google.android.material.tabs.TabLayout::class.java)!!.getTabAt(1)!!.view.performClick()
        // Each tap makes the list's rows again in the background: a row is found by the desk it shows.
        for (name in listOf("1.03", "1.02")) {
            await { deskRow(main, name)?.takeIf { !it.checkBox.isChecked } }!!.root.performClick()
            await { deskRow(main, name)?.takeIf { it.checkBox.isChecked } }
        }
        AppStartScreens.record(root, "desks-tapped", main)
        await { deskList(main)?.binding?.includedHeader?.button?.takeIf { it.isEnabled } }!!.performClick()
        return await { main.supportFragmentManager.findFragmentByTag("desk_selection")?.childFragmentManager?.findFragmentByTag("fragment_title_description")?.view }!!
    }

    /** The desk list's row that shows the desk [name]. */
    private fun deskRow(main: FragmentActivity, name: String): app.databinding.CheckInItemBinding? {
        val list = deskList(main)?.binding?.rvDeskList ?: return null
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it) as app.cells.ReserveDeskViewHolder? }
            .map { it.binding }.firstOrNull { it.titleView.text.toString() == name }
    }

    private fun deskList(main: FragmentActivity): FragmentDesksList? {
        fun pages(m: FragmentManager): List<Fragment> = m.fragments.flatMap { listOf(it) + pages(it.childFragmentManager) }
        return pages(main.supportFragmentManager).firstOrNull { it is FragmentDesksList } as FragmentDesksList?
    }
}
