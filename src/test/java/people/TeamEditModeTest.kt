package people

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ixrania.deskbooking.R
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

/** The teams screen's edit mode takes members off my team from the team list (CreateTeamTest does it from a member's page). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TeamEditModeTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    /** The main toolbar's edit item (DispatchingClickListener 13) turns the rows' icons into removals (TeamMemberOperation); the list's button ends the edit. */
    @Test
    fun membersAreRemovedInEditMode() {
        server.data.teams.single().memberIds += 4
        val (main, teams) = CreateTeamTest.teams(server)
        val edit = main.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.toolbar_done_icon)
        val label = await { (edit.actionView as TextView).text.toString().takeIf { edit.isVisible && it.isNotEmpty() } }!!
        edit.actionView!!.performClick()
        await { CreateTeamTest.member(teams, "Sam Lee").binding.colleaguesRequestIcon.takeIf { it.isShown } }!!.performClick()
        // Each removal is done when its row leaves the list (the next tap waits for it).
        await { FindColleagueTest.texts(teams).takeIf { "Sam Lee" !in it } }
        await { CreateTeamTest.member(teams, "Kim Novak").binding.colleaguesRequestIcon.takeIf { it.isShown } }!!.performClick()
        await { FindColleagueTest.texts(teams).takeIf { "Kim Novak" !in it } }
        val done = await { AppStartScreens.all(teams, Button::class.java).firstOrNull { it.isShown && it.text == main.getString(R.string.action_done) } }!!
        AppStartScreens.record(main.window.decorView, "edit-mode", main)
        done.performClick()
        await { (edit.actionView as TextView).takeIf { it.text.toString() == label } }
        assertEquals(setOf(4), server.data.teams.single().memberIds)
    }
}
