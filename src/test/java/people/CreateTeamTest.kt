package people

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.colleagues.TeamMemberViewHolder
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.teams.FragmentCreateTeams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskServer
import start.AppStartScreens
import start.AppStartScreens.await

/** The teams screen: J32 removes and adds my team's members. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CreateTeamTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    /**
     * J32: the teams screen, added to the main screen as it adds its screens, loads my team
     * (GetMyTeams); a member opened from the team is removed from it, and a colleague found by
     * name (FindColleague) is added (TeamMemberOperation): the server's team changes with each.
     */
    @Test
    fun teamMembersAreRemovedAndAdded() {
        val main = AppStartScreens.signIn(server, false) as FragmentActivity
        main.supportFragmentManager.beginTransaction().add(R.id.screen_fragment_holder, FragmentCreateTeams(), "teams").commitAllowingStateLoss()
        val teams = await { main.supportFragmentManager.findFragmentByTag("teams")?.view?.takeIf { "Sam Lee" in FindColleagueTest.texts(it) } }!!
        AppStartScreens.record(main.window.decorView, "j32-team", main)
        // Sam's row opens Sam's page, whose button takes Sam off the team.
        member(teams, "Sam Lee").itemView.performClick()
        await { AppStartScreens.all(teams, TextView::class.java).firstOrNull { it.text.toString() == main.getString(R.string.team_favourite) } }!!.performClick()
        await { server.data.teams.single().memberIds.takeIf { 2 !in it } }
        await { FindColleagueTest.texts(main.window.decorView).takeIf { main.getString(R.string.team_member_removed, "Sam") in it } }
        AppStartScreens.record(main.window.decorView, "j32-member-removed", main)
        main.onBackPressedDispatcher.onBackPressed()
        // Back on the team (its list clears the search field as it shows), Ravi, found by name, is added by his row's add icon.
        member(teams, "Kim Novak")
        AppStartScreens.idle()
        await { AppStartScreens.first(teams, EditText::class.java) }!!.setText("Ravi")
        member(teams, "Ravi Shah").binding.colleaguesRequestIcon.performClick()
        await { server.data.teams.single().memberIds.takeIf { 4 in it } }
        AppStartScreens.idle()
        AppStartScreens.record(main.window.decorView, "j32-member-added", main)
        assertEquals(setOf(3, 4), server.data.teams.single().memberIds)
    }

    private fun member(teams: View, name: String): TeamMemberViewHolder = await {
        AppStartScreens.all(teams, RecyclerView::class.java).flatMap { list -> (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) } }
            .filterIsInstance<TeamMemberViewHolder>().firstOrNull { it.binding.checkInViewTitle.text.toString() == name }
    }!!
}
