package people

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.FragmentNorteVexFloorPlan
import com.ixrania.deskbooking.application.main.MainActivity
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskBooking
import server.DeskServer
import server.TeamDay
import start.AppStartScreens
import start.AppStartScreens.await

/**
 * Team days opened from their link: the team day shows on its floor plan, accepted or not,
 * where an invited member accepts or declines it and its host cancels it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TeamDayTest {
    private val server = DeskServer()

    @After
    fun stop() {
        AppStartScreens.closeWindows()
        server.stop()
    }

    /**
     * Signs in, then opens the team day's link (by default one that carries no answer, the team day's id): the main
     * screen shows the team day on its floor plan. desks: each reserved desk's member.
     */
    private fun openTeamDay(hostId: Int, invitees: Map<Int, Int>, desks: Map<Int, Int> = mapOf(5001 to 1, 5002 to 2),
                            link: (TeamDay) -> String = { "${it.id}" }): Triple<MainActivity, FragmentNorteVexFloorPlan, TeamDay> {
        AppStartScreens.signIn(server, false)
        val teamDay = TeamDay(server.data.newId(), hostId, DeskServer.today().plusDays(1), "Planning day", "", 10, 100, 1,
            invitees.toMutableMap(), desks.toMutableMap())
        server.data.teamDays += teamDay
        val main = openLink(link(teamDay))
        val plan = await { (main.supportFragmentManager.findFragmentByTag("fragment_team_day_floor_plan") as FragmentNorteVexFloorPlan?)?.takeIf { it.binding != null } }!!
        // The plan's image shows under its reserved desks' markers, each marker on the plan (not squeezed off it by the members' list).
        await { plan.binding!!.frameLayout.takeIf { plan.binding!!.imageViewer.isImageLoaded && it.childCount == desks.size && it.children.all { m -> m.width > 0 } } }
        val frame = plan.binding!!.frameLayout
        assertTrue(frame.children.all { it.x >= 0 && it.y >= 0 && it.x + it.width <= frame.width && it.y + it.height <= frame.height })
        return Triple(main, plan, teamDay)
    }

    /** The words of the plan's buttons that show: the ones the user's answer and role call for. */
    private fun buttonsShown(plan: FragmentNorteVexFloorPlan) = plan.binding!!.includedLayout.let { listOf(it.firstButton, it.secondButton, it.thirdButton) }
        .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }

    private fun confirm(main: MainActivity, tag: String) {
        val dialog = await { (main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog as AlertDialog? }!!
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * Sam's team day, which the user declined, opens on its floor plan with its reserved desks, Kim's
     * first; accepting there books the user's own reserved desk for the team day.
     */
    @Test
    fun reservedDeskIsBookedFromTheTeamDayFloorPlan() {
        val (main, plan, teamDay) = openTeamDay(2, mapOf(2 to 1, 1 to 2, 3 to 1), mapOf(5001 to 3, 5002 to 1))
        // Its loading spinner has gone.
        assertFalse(plan.binding!!.progressBar.isShown)
        AppStartScreens.record(main.window.decorView, "team-day-plan", main)
        // The plan's own title and its accept button's word show.
        assertEquals(main.getString(R.string.title_team_day), main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.title.toString())
        assertEquals(listOf("Accept"), buttonsShown(plan))
        assertEquals(listOf("1.01", "1.02"), plan.presenter.norteVexDesks.reservedDeskList.map { it.deskName })
        plan.binding!!.includedLayout.secondButton.performClick()
        val booking = await { server.data.deskBookings.singleOrNull() }!!
        assertEquals(listOf(5002, 1, teamDay.date), listOf(booking.deskId, booking.userId, booking.date))
    }

    /**
     * The desk that the user's plan shows as theirs was given to Kim meanwhile: the server refuses it as a taken
     * desk, which the app reports, and nothing is booked.
     */
    @Test
    fun anotherMembersReservedDeskIsRefused() {
        val (main, plan, teamDay) = openTeamDay(2, mapOf(2 to 1, 1 to 2, 3 to 1), mapOf(5001 to 1, 5002 to 3))
        teamDay.desks.putAll(mapOf(5001 to 3, 5002 to 1))
        plan.binding!!.includedLayout.secondButton.performClick()
        val message = await { main.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }!!
        AppStartScreens.record(main.window.decorView, "desk-refused", main)
        assertEquals(main.getString(R.string.error_double_booking), message.text.toString())
        assertEquals(emptyList<Any>(), server.data.deskBookings)
    }

    /**
     * The link of Kim's team day, which the user has not answered, opens the team day on its floor plan, where
     * the desk Kim has booked for it shows her initials and the user's reserved desk a plain marker; its accept answers
     * the invitation.
     */
    @Test
    fun unansweredLinkOpensTheTeamDayToAccept() {
        server.data.deskBookings += DeskBooking(server.data.newId(), 3, 5001, DeskServer.today().plusDays(1), 3)
        val (main, plan, teamDay) = openTeamDay(3, mapOf(3 to 1, 1 to 0), mapOf(5001 to 3, 5002 to 1))
        AppStartScreens.record(main.window.decorView, "unanswered-team-day", main)
        assertEquals(listOf("KN", ""), plan.binding!!.frameLayout.children.map { (it as TextView).text.toString() }.toList())
        assertEquals("Planning day", plan.presenter.norteVexRecords.norteVexTitle)
        assertEquals(listOf("Decline", "Accept"), buttonsShown(plan))
        plan.binding!!.includedLayout.secondButton.performClick()
        await { teamDay.invitees[1]?.takeIf { it == 1 } }
    }

    /** The decline link of Sam's invitation mail declines the team day, which then shows on its floor plan. */
    @Test
    fun declineLinkDeclinesTheTeamDay() {
        val (main, _, teamDay) = openTeamDay(2, mapOf(2 to 1, 1 to 0)) { server.invite(it); server.invitations.single().third }
        AppStartScreens.record(main.window.decorView, "declined-by-link", main)
        assertEquals(2, teamDay.invitees[1])
    }

    /** An invited member declines the team day from its floor plan, once the decline is confirmed. */
    @Test
    fun invitedMemberDeclinesTheTeamDay() {
        val (main, plan, teamDay) = openTeamDay(2, mapOf(2 to 1, 1 to 1))
        assertEquals(listOf("Decline"), buttonsShown(plan))
        plan.binding!!.includedLayout.firstButton.performClick()
        confirm(main, "fragment_team_day_declined_confirmation")
        await { teamDay.invitees[1]?.takeIf { it == 2 } }
        // The app applies the answer and its wait ends.
        await { main.takeIf { it.supportFragmentManager.findFragmentByTag("progress_dlg") == null } }
        AppStartScreens.record(main.window.decorView, "declined", main)
    }

    /** The host cancels the team day from its floor plan, once the cancel is confirmed. */
    @Test
    fun hostCancelsTheTeamDay() {
        val (main, plan, teamDay) = openTeamDay(1, mapOf(1 to 1, 2 to 0))
        assertEquals(listOf("Delete request"), buttonsShown(plan))
        plan.binding!!.includedLayout.thirdButton.performClick()
        confirm(main, "fragment_team_day_delete_confirmation")
        await { server.data.teamDays.takeIf { teamDay !in it } }
        await { main.takeIf { it.supportFragmentManager.findFragmentByTag("progress_dlg") == null } }
        AppStartScreens.record(main.window.decorView, "cancelled", main)
        assertEquals(0, server.data.teamDays.size)
    }

    /** Cancel on the decline confirmation leaves the team day's plan as it was, the invitation still accepted; its Decline still declines. */
    @Test
    fun cancelledDeclineLeavesThePlan() {
        val (main, plan, teamDay) = openTeamDay(2, mapOf(2 to 1, 1 to 1))
        plan.binding!!.includedLayout.firstButton.performClick()
        cancel(main, "fragment_team_day_declined_confirmation")
        AppStartScreens.record(main.window.decorView, "decline-cancelled", main)
        assertTrue(plan.isVisible)
        assertEquals(listOf("Decline"), buttonsShown(plan))
        assertEquals(1, teamDay.invitees[1])
        plan.binding!!.includedLayout.firstButton.performClick()
        confirm(main, "fragment_team_day_declined_confirmation")
        await { teamDay.invitees[1]?.takeIf { it == 2 } }
    }

    /** Cancel on the delete confirmation leaves the host's plan as it was, the team day kept; its Delete request still cancels it. */
    @Test
    fun cancelledDeleteLeavesThePlan() {
        val (main, plan, teamDay) = openTeamDay(1, mapOf(1 to 1, 2 to 0))
        plan.binding!!.includedLayout.thirdButton.performClick()
        cancel(main, "fragment_team_day_delete_confirmation")
        assertTrue(plan.isVisible)
        assertEquals(listOf("Delete request"), buttonsShown(plan))
        assertEquals(listOf(teamDay), server.data.teamDays)
        plan.binding!!.includedLayout.thirdButton.performClick()
        confirm(main, "fragment_team_day_delete_confirmation")
        await { server.data.teamDays.takeIf { teamDay !in it } }
    }

    companion object {
        /** Opens a team-day link (norteVexId: the team day's id, or an invitation mail's encrypted one) as the system does: the start screen, then the main screen it starts. */
        fun openLink(norteVexId: String): MainActivity {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).clearNextStartedActivities()
            Robolectric.buildActivity(DeskStartupActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://login?norteVexId=$norteVexId"))).setup()
            return Robolectric.buildActivity(MainActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        }
    }

    private fun cancel(main: MainActivity, tag: String) {
        val dialog = await { (main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog as AlertDialog? }!!
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        await { main.takeIf { it.supportFragmentManager.findFragmentByTag(tag) == null } }
        AppStartScreens.idle()
    }
}
