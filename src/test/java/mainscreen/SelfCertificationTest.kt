package mainscreen

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskBooking
import server.DeskServer
import start.AppStartScreens
import java.time.LocalDate

/** The Today card's submit button opens the self-certification dialog; agreeing certifies the user at the booking's location. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SelfCertificationTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    private fun <T : Any> await(value: () -> T?): T = AppStartScreens.await { value() }!!

    @Test
    fun agreeingOnTheTodayCardCertifiesTheUser() {
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5002, LocalDate.now(), 3)
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        val card = AppStartScreens.openTodayCard(main)
        val submit = await { card.binding!!.secondaryButton.takeIf { it.isShown } }
        // Not certified yet: the certification's caption and date are hidden with their group.
        assertFalse(card.binding!!.detailFootnote.isShown || card.binding!!.detailCaption.isShown)
        TodayBookingsTest.tapOnCard(submit)
        // The card, scrolled to its submit button (the dialog is a window of its own).
        AppStartScreens.record(main.window.decorView, "self-cert-submit", main)
        val dialog = await { main.supportFragmentManager.findFragmentByTag("fragment_dlg_self_certify") as DialogFragment? }
        val root = await { dialog.dialog?.window?.decorView }
        AppStartScreens.record(root, "self-cert-dialog", main)
        // The title comes first, the submit and cancel buttons last.
        val title = root.findViewById<View>(2131362100)!!
        val content = title.parent as android.view.ViewGroup
        assertEquals(0, content.indexOfChild(title))
        assertTrue(content.indexOfChild(root.findViewById(2131362098)) > content.indexOfChild(root.findViewById(dialogs.CertificationCheckListener.AGREE)))
        root.findViewById<CheckBox>(dialogs.CertificationCheckListener.AGREE)!!.performClick()
        root.findViewById<View>(2131362098)!!.performClick()
        await { server.data.selfCertified[1 to 10] }
        // The card shows the certification and no longer asks for it.
        await { card.binding!!.detailGroup.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, card.binding!!.secondaryButton.visibility)
        assertTrue(card.binding!!.detailFootnote.isShown && card.binding!!.detailCaption.isShown)
        TodayBookingsTest.awaitMap(main, card)
        AppStartScreens.record(main.window.decorView, "self-certified", main)
    }

    /** The main screen's start asks for the default location's status (London Bridge): certified there today, the card does not ask again. */
    @Test
    fun certificationOfTodayIsNotAskedAgain() {
        server.data.selfCertified[1 to 10] = LocalDate.now()
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5002, LocalDate.now(), 3)
        val card = AppStartScreens.openTodayCard(AppStartScreens.signIn(server, false) as AppCompatActivity)
        await { card.binding!!.detailGroup.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, card.binding!!.secondaryButton.visibility)
    }
}
