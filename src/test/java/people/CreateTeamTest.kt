package people

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.colleagues.TeamMemberViewHolder
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.AndroidMainPresenter
import com.ixrania.deskbooking.application.main.MainActivity
import com.ixrania.deskbooking.application.teams.FragmentCreateTeams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskServer
import start.AppStartScreens
import start.AppStartScreens.await

/** The teams screen: removing a member of my team (AddTeamMemberTest adds one). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CreateTeamTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    /** A member opened from the team is taken off it from the member's page (TeamMemberOperation); back, the team list shows again. */
    @Test
    fun memberIsRemovedFromTheMemberPage() {
        val (main, teams) = teams(server)
        // The start's auto check-in prompt, left unanswered, is not shown over the teams screen.
        assertTrue(main.supportFragmentManager.findFragmentByTag("auto_check_in_view")!!.isHidden)
        AppStartScreens.record(main.window.decorView, "team", main)
        // Sam's row opens Sam's page, whose button takes Sam off the team.
        member(teams, "Sam Lee").itemView.performClick()
        await { AppStartScreens.all(teams, TextView::class.java).firstOrNull { it.text.toString() == main.getString(R.string.team_favourite) } }!!.performClick()
        await { server.data.teams.single().memberIds.takeIf { 2 !in it } }
        await { FindColleagueTest.texts(main.window.decorView).takeIf { main.getString(R.string.team_member_removed, "Sam") in it } }
        AppStartScreens.record(main.window.decorView, "member-removed", main)
        assertEquals(setOf(3), server.data.teams.single().memberIds)
        // Back from Sam's page, the team list shows again, without Sam.
        main.onBackPressedDispatcher.onBackPressed()
        member(teams, "Kim Novak")
        assertFalse("Sam Lee" in FindColleagueTest.texts(teams))
    }

    companion object {
        /**
         * The teams screen, put in the main screen's content by the presenter as it puts its screens there (the screen shown
         * before, such as the start's auto check-in prompt, is hidden); it loads my team (GetMyTeams),
         * then its first poll ends the list's refresh (the poll's reload would clear a search or a page opened meanwhile).
         * The start's status request, once answered, shows the presenter's top screen (the prompt) again: the teams screen,
         * which is not on the presenter's stack, is put back on top then.
         */
        fun teams(server: DeskServer): Pair<FragmentActivity, View> {
            val main = AppStartScreens.signIn(server, false) as MainActivity
            val show = { (main.presenter as AndroidMainPresenter).showScreen(main, "teams") { FragmentCreateTeams() } }
            show()
            val teams = await {
                if (main.supportFragmentManager.findFragmentByTag("teams")!!.isHidden) show()
                main.supportFragmentManager.findFragmentByTag("teams")?.view?.takeIf { "Sam Lee" in FindColleagueTest.texts(it) && AppStartScreens.first(it, SwipeRefreshLayout::class.java)?.isRefreshing == false }
            }!!
            return main to teams
        }

        fun member(teams: View, name: String): TeamMemberViewHolder = await {
            AppStartScreens.all(teams, RecyclerView::class.java).flatMap { list -> (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) } }
                .filterIsInstance<TeamMemberViewHolder>().firstOrNull { it.binding.checkInViewTitle.text.toString() == name }
        }!!
    }
}
