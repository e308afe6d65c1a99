package people

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ixrania.deskbooking.application.main.FragmentNorteVexFloorPlan
import com.ixrania.deskbooking.application.main.MainActivity
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskServer
import server.TeamDay
import start.AppStartScreens
import start.AppStartScreens.await

/**
 * Team days opened from their link: the accepted team day shows on its floor plan (J35), where an
 * invited member declines it (J34) and its host cancels it (J36).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TeamDayTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    /** Signs in, then opens the team day's link: the main screen shows the team day on its floor plan. */
    private fun openTeamDay(hostId: Int, invitees: Map<Int, Int>): Triple<MainActivity, FragmentNorteVexFloorPlan, TeamDay> {
        AppStartScreens.signIn(server, false)
        val teamDay = TeamDay(server.data.newId(), hostId, DeskServer.today().plusDays(1), "Planning day", "", 10, 100, 1,
            invitees.toMutableMap(), mutableMapOf(5001 to 1, 5002 to 2))
        server.data.teamDays += teamDay
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        Robolectric.buildActivity(DeskStartupActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://login?norteVexId=${teamDay.id}"))).setup()
        val main = Robolectric.buildActivity(MainActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        val plan = await { (main.supportFragmentManager.findFragmentByTag("fragment_team_day_floor_plan") as FragmentNorteVexFloorPlan?)?.takeIf { it.binding != null } }!!
        return Triple(main, plan, teamDay)
    }

    private fun confirm(main: MainActivity, tag: String) {
        val dialog = await { (main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog as AlertDialog? }!!
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * J35: the accepted team day opens on its floor plan with its reserved desks; accepting there
     * books the user's reserved desk for the team day.
     */
    @Test
    fun reservedDeskIsBookedFromTheTeamDayFloorPlan() {
        val (main, plan, teamDay) = openTeamDay(2, mapOf(2 to 1, 1 to 1))
        // The plan's image shows under its desks' markers; its loading spinner has gone.
        await { plan.binding!!.frameLayout.getChildAt(0)?.takeIf { plan.binding!!.imageViewer.isImageLoaded && it.width > 0 } }
        assertFalse(plan.binding!!.progressBar.isShown)
        AppStartScreens.record(main.window.decorView, "j35-team-day-plan", main)
        assertEquals(listOf("1.01", "1.02"), plan.presenter.norteVexDesks.reservedDeskList.map { it.deskName })
        plan.binding!!.includedLayout.secondButton.performClick()
        val booking = await { server.data.deskBookings.singleOrNull() }!!
        assertEquals(listOf(5001, 1, teamDay.date), listOf(booking.deskId, booking.userId, booking.date))
        assertEquals(1, teamDay.desks[5001])
    }

    /** J34: an invited member declines the team day from its floor plan, once the decline is confirmed. */
    @Test
    fun invitedMemberDeclinesTheTeamDay() {
        val (main, plan, teamDay) = openTeamDay(2, mapOf(2 to 1, 1 to 1))
        plan.binding!!.includedLayout.firstButton.performClick()
        confirm(main, "fragment_team_day_declined_confirmation")
        await { teamDay.invitees[1]?.takeIf { it == 2 } }
        AppStartScreens.record(main.window.decorView, "j34-declined", main)
    }

    /** J36: the host cancels the team day from its floor plan, once the cancel is confirmed. */
    @Test
    fun hostCancelsTheTeamDay() {
        val (main, plan, teamDay) = openTeamDay(1, mapOf(1 to 1, 2 to 0))
        plan.binding!!.includedLayout.thirdButton.performClick()
        confirm(main, "fragment_team_day_delete_confirmation")
        await { server.data.teamDays.takeIf { teamDay !in it } }
        AppStartScreens.record(main.window.decorView, "j36-cancelled", main)
        assertEquals(0, server.data.teamDays.size)
    }
}
