package people

import app.cells.CellNorteVex
import app.cells.InviteViewHolder
import com.ixrania.deskbooking.application.main.FragmentBookingsList
import com.ixrania.deskbooking.application.main.FragmentMainTabsContainer
import com.ixrania.deskbooking.application.main.FragmentNorteVexFloorPlan
import com.ixrania.deskbooking.application.main.MainActivity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskBooking
import server.DeskServer
import server.TeamDay
import start.AppStartScreens
import start.AppStartScreens.await

/**
 * A team-day invitation in the bookings tab, in a class of its own: the stored team days of
 * TeamDayTest's links would otherwise stand in the same process's store.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TeamDayInvitationTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    /**
     * Today's team day comes with the attendance records that the Home tab syncs (the bookings
     * tab's own download brings bookings only); its invitation then shows as a row of the bookings
     * tab, whose accept button accepts it on the server.
     */
    @Test
    fun invitedMemberAcceptsTheTeamDayFromTheBookingsList() {
        val (main, page, teamDay) = openInvitation()
        val row = inviteRow(page)!!
        AppStartScreens.record(main.window.decorView, "invitation-row", main)
        assertTrue(StringBuilder().also { AppStartScreens.collectTexts(row.itemView, it) }.contains("Planning day"))
        row.viewBinding.firstButton.performClick()
        await { teamDay.invitees[1]?.takeIf { it == 1 } }
        // Accepted, the team day opens on its floor plan (its image under the desks' markers), the progress gone.
        await { (main.supportFragmentManager.findFragmentByTag("fragment_team_day_floor_plan") as FragmentNorteVexFloorPlan?)
            ?.takeIf { it.isVisible && it.binding!!.imageViewer.isImageLoaded && (it.binding!!.frameLayout.getChildAt(0)?.width ?: 0) > 0 } }
        assertNull(main.supportFragmentManager.findFragmentByTag("progress_dlg"))
        AppStartScreens.record(main.window.decorView, "accepted", main)
    }

    /**
     * The invited member declines the team day from its row in the bookings tab and confirms; the answer is
     * stored, and the row shows it: no longer invited, without Accept and Decline.
     */
    @Test
    fun invitedMemberDeclinesTheTeamDayFromTheBookingsList() {
        val (main, page, teamDay) = openInvitation()
        inviteRow(page)!!.viewBinding.secondButton.performClick()
        val dialog = await { (main.supportFragmentManager.findFragmentByTag("fragment_team_day_declined_confirmation") as DialogFragment?)?.dialog as AlertDialog? }!!
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { teamDay.invitees[1]?.takeIf { it == 2 } }
        val row = await { inviteRow(page)?.takeIf { AppStartScreens.idle(); it.viewBinding.firstButton.visibility == View.GONE } }!!
        AppStartScreens.record(main.window.decorView, "declined-row", main)
        assertEquals(View.GONE, row.viewBinding.secondButton.visibility)
        assertFalse(row.viewBinding.captionText.text.toString() == main.getString(com.ixrania.condeco.R.string.teams_enrolled))
    }

    /**
     * The decline link of Sam's invitation mail, opened while the bookings tab shows the invitation, declines the
     * team day; the answer is stored, so the bookings tab's row shows it as after a decline from the row.
     */
    @Test
    fun declineLinkShowsInTheBookingsList() {
        val (_, _, teamDay) = openInvitation()
        server.invite(teamDay)
        val main = TeamDayTest.openLink(server.invitations.single().third)
        await { teamDay.invitees[1]?.takeIf { it == 2 } }
        await { main.supportFragmentManager.findFragmentByTag("fragment_team_day_floor_plan")?.takeIf { main.supportFragmentManager.findFragmentByTag("progress_dlg") == null } }
        tabs(main).binding!!.tabLayout.getTabAt(0)!!.view.performClick()
        val page = openBookings(main)
        val row = await { inviteRow(page)?.takeIf { AppStartScreens.idle(); it.viewBinding.firstButton.visibility == View.GONE } }!!
        AppStartScreens.record(row.itemView, "declined-by-link-row", main)
    }

    /**
     * Signs in with Sam's team day of today, to which the user is invited (and a desk booked today, for the Today
     * card), and opens the bookings tab once it lists the team day.
     */
    private fun openInvitation(): Triple<MainActivity, FragmentBookingsList, TeamDay> {
        val teamDay = TeamDay(server.data.newId(), 2, DeskServer.today(), "Planning day", "", 10, 100, 1,
            mutableMapOf(2 to 1, 1 to 0), mutableMapOf(5001 to 1, 5002 to 2))
        server.data.teamDays += teamDay
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5003, DeskServer.today(), 3)
        val main = AppStartScreens.signIn(server, false) as MainActivity
        AppStartScreens.openTodayCard(main)
        return Triple(main, openBookings(main), teamDay)
    }

    private fun tabs(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("tabbed_view") as FragmentMainTabsContainer

    /** Opens the bookings tab once it lists the team day. */
    private fun openBookings(main: MainActivity): FragmentBookingsList {
        tabs(main).binding!!.tabLayout.getTabAt(1)!!.view.performClick()
        val page = await {
            (main.supportFragmentManager.findFragmentByTag("fragment_my_bookings")?.childFragmentManager
                ?.findFragmentByTag("bookings_fragment") as FragmentBookingsList?)?.takeIf { it.listAdapter.items.any { item -> item is CellNorteVex } }
        }!!
        AppStartScreens.idle()
        return page
    }

    /** The shown row of the bookings tab's team day. */
    private fun inviteRow(page: FragmentBookingsList) = page.viewBinding!!.headerView.list
        .findViewHolderForAdapterPosition(page.listAdapter.items.indexOfFirst { it is CellNorteVex }) as InviteViewHolder?
}
