package settings

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ixrania.deskbooking.R
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixrania.deskbooking.application.settings.FragmentSettings
import com.ixrania.deskbooking.application.settings.FragmentSettingsOptions
import app.booking.selection.SettingsOptionsViewState
import app.booking2.AppComponent
import app.model.DefaultSetting2
import com.google.common.base.Optional
import com.ixrania.deskbooking.fragments.FragmentChoice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskServer
import start.AppStartScreens
import start.AppStartScreens.await

/** The More tab's settings, changed by the user, reach the server and the device. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    companion object {
        fun options(main: Activity) = (main as FragmentActivity).supportFragmentManager.findFragmentByTag("settings")
            ?.childFragmentManager?.findFragmentByTag("fragment_settings_options") as FragmentSettingsOptions?

        /** Taps the row showing text in the open choice dialog with this tag. */
        fun choose(main: Activity, tag: String, text: String) {
            val settings = (main as FragmentActivity).supportFragmentManager.findFragmentByTag("settings")!!
            val dialog = await { settings.childFragmentManager.findFragmentByTag(tag) as FragmentChoice? }!!
            val list = await { dialog.dialog?.window?.decorView?.let { AppStartScreens.first(it, RecyclerView::class.java) } }!!
            AppStartScreens.record(dialog.dialog!!.window!!.decorView, "s-$tag", main)
            val row = AppStartScreens.all(list, TextView::class.java).first { it.text.toString() == text }
            var item: View = row
            while (item.parent !== list) item = item.parent as View
            item.performClick()
            AppStartScreens.idle()
        }

        /** Taps the middle of view, as a user does once the page is scrolled to bring it to the top. */
        fun tap(view: View) {
            val page = generateSequence(view.parent) { it.parent }.filterIsInstance<ScrollView>().first()
            page.scrollTo(0, Rect().also { view.getDrawingRect(it); page.offsetDescendantRectToMyCoords(view, it) }.top)
            AppStartScreens.idle()
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
            AppStartScreens.idle()
        }

        fun shows(view: View, text: String) =
            AppStartScreens.all(view, TextView::class.java).any { it.text.toString().contains(text) }
    }

    @Test
    fun defaultLocationAndAutoCheckInAreSaved() {
        val main = AppStartScreens.signIn(server, false) as FragmentActivity
        val root = main.window.decorView
        val form = await {
            // The tabs are laid out again once the user's settings arrive: More is the last one.
            AppStartScreens.first(root, TabLayout::class.java)?.let { it.getTabAt(it.tabCount - 1)?.select() }
            options(main)?.binding?.takeIf { shows(it.root, "London Bridge") }
        }!!
        AppStartScreens.record(root, "s-more", main)

        // The server sends the user's PIN encrypted, and this build's cipher does not decrypt (README): the app keeps
        // it empty and hides the PIN row. The server address row shows the address in a dialog.
        assertEquals(View.GONE, form.footerThree.visibility)
        form.detailView.performClick()
        val settingsFragment = main.supportFragmentManager.findFragmentByTag("settings")!!
        val address = await { (settingsFragment.childFragmentManager.findFragmentByTag("defaults_settings") as DialogFragment?)?.dialog as AlertDialog? }!!
        assertTrue(shows(address.window!!.decorView, AppComponent.get().session.serverUrl))
        address.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { if (settingsFragment.childFragmentManager.findFragmentByTag("defaults_settings") == null) true else null }

        // The user taps the country row and picks another country: its first location, group and floor come with it.
        tap(form.firstInclude.metaText)
        choose(main, "country_choice", "Ireland")
        val presenter = (main.supportFragmentManager.findFragmentByTag("settings") as FragmentSettings).presenter
        await { (presenter.screenStack.peek() as? SettingsOptionsViewState)?.takeIf { it.country.name == "Ireland" } }
        // The form shows the chosen country at once.
        await { form.firstInclude.metaText.takeIf { it.text.toString() == "Ireland" } }
        // And for room bookings: the country's first office comes with it.
        tap(form.secondInclude.metaText)
        choose(main, "country_choice", "Ireland")
        await { (presenter.screenStack.peek() as? SettingsOptionsViewState)?.takeIf { it.rbCountry.name == "Ireland" } }
        AppStartScreens.all(form.root, android.widget.Button::class.java).single { it.text.toString() == main.getString(R.string.action_save) }.performClick()
        await { server.data.settingsOf(1).takeIf { it.deskLocationId == 11 } }
        assertEquals(110, server.data.settingsOf(1).deskGroupId)
        assertEquals(1100, server.data.settingsOf(1).deskFloorId)
        assertEquals(11, server.data.settingsOf(1).roomLocationId)
        // The saved options show again (a new options screen replaces the one under the progress).
        val saved = await { options(main)?.binding?.takeIf { shows(it.root, "Dublin Docks") } }!!
        AppStartScreens.record(root, "s-saved", main)
        // Kept on the device as the save stores it (its own steps, after the server's answer): the
        // desk default, then the room default (the form reloads on the first; what it reads of the
        // second may come before or after the store, so the form's room row is not checked here).
        await { AppComponent.get().session.defaultSetting?.location?.name?.takeIf { it == "Dublin Docks" } }
        await { (AppComponent.get().createTeamRepository().observeData().blockingFirst() as Optional<*>).orNull()
            .let { it as DefaultSetting2? }?.location?.name?.takeIf { it == "Dublin Docks" } }

        // Auto check-in is kept on the device.
        saved.headerInclude.enableSwitch.performClick()
        await { AppComponent.get().session.securePrefs().prefs.getBoolean("key_auto_check_in", false).takeIf { it } }
    }
}
