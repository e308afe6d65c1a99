package people

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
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

/** The teams screen: adding a colleague to my team (a class of its own: in the JVM of another teams case, its team list did not load). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AddTeamMemberTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    /** A colleague found by name (the search field's text, FindColleague) is added by the row's add icon. */
    @Test
    fun colleagueFoundByNameIsAdded() {
        val (main, teams) = searchRavi()
        CreateTeamTest.member(teams, "Ravi Shah").binding.colleaguesRequestIcon.performClick()
        await { server.data.teams.single().memberIds.takeIf { 4 in it } }
        AppStartScreens.idle()
        AppStartScreens.record(main.window.decorView, "member-added", main)
        assertEquals(setOf(2, 3, 4), server.data.teams.single().memberIds)
    }

    /** The search field's back arrow, nothing added, leaves the search: the team list shows again. */
    @Test
    fun searchLeftShowsTheTeamAgain() {
        val (main, teams) = searchRavi()
        AppStartScreens.first(teams, TextInputLayout::class.java)!!.findViewById<View>(com.google.android.material.R.id.text_input_start_icon)!!.performClick()
        CreateTeamTest.member(teams, "Sam Lee")
        AppStartScreens.idle()
        AppStartScreens.record(main.window.decorView, "search-left", main)
        await { teams.takeIf { "Ravi Shah" !in FindColleagueTest.texts(it) } }
        assertEquals(setOf(2, 3), server.data.teams.single().memberIds)
    }

    /** After an add, the search field's start icon leaves the search: the team list shows again, the added member in it. */
    @Test
    fun searchLeftAfterAnAddShowsTheTeam() {
        val (main, teams) = searchRavi()
        CreateTeamTest.member(teams, "Ravi Shah").binding.colleaguesRequestIcon.performClick()
        // The add done, Ravi leaves the found colleagues.
        await { teams.takeIf { "Ravi Shah" !in FindColleagueTest.texts(it) } }
        AppStartScreens.first(teams, TextInputLayout::class.java)!!.findViewById<View>(com.google.android.material.R.id.text_input_start_icon)!!.performClick()
        CreateTeamTest.member(teams, "Sam Lee")
        AppStartScreens.idle()
        AppStartScreens.record(main.window.decorView, "search-left-after-add", main)
        assertEquals(listOf("Kim Novak", "Ravi Shah", "Sam Lee"), listOf("Kim Novak", "Ravi Shah", "Sam Lee").filter { it in FindColleagueTest.texts(teams) })
    }

    /** The teams screen with "Ravi" typed in its search field, Ravi Shah found. */
    private fun searchRavi(): Pair<androidx.fragment.app.FragmentActivity, View> {
        val (main, teams) = CreateTeamTest.teams(server)
        // The team list shows first (it clears the search field as it shows).
        CreateTeamTest.member(teams, "Kim Novak")
        AppStartScreens.idle()
        await { AppStartScreens.first(teams, EditText::class.java) }!!.setText("Ravi")
        CreateTeamTest.member(teams, "Ravi Shah")
        return main to teams
    }
}
