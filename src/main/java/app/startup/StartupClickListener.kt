/*
 * Routes the startup activity's button clicks by kind. Some kinds move the presenter between its
 * help, magic-link and QR-scanner states. Others open a mail chooser or the system app-settings
 * page. Several kinds set the status bar colour before the state change, and every presenter
 * access casts it to AndroidStartupPresenter.
 */
package app.startup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.ixrania.deskbooking.application.startup.DeskStartupActivity

class StartupClickListener(val activity: DeskStartupActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = activity
        when (kind) {
            0 -> {
                // The presenter's view is the activity itself, and when it is null no intent is
                // started.
                val startupView = (activity.presenter as AndroidStartupPresenter).view
                if (startupView != null) {
                    val context: Context = startupView as DeskStartupActivity
                    // The URI text is two string resources joined together, and it becomes the
                    // data of a SENDTO intent shown through a chooser.
                    val uri = Uri.parse(context.getString(2131952239) + context.getString(2131951836)).buildUpon()
                            .build()
                    context.startActivity(Intent.createChooser(Intent("android.intent.action.SENDTO", uri),
                            context.getString(2131951804)))
                }
            }
            // Kind 1 only pops help and leaves the status bar colour unchanged.
            1 -> {
                (activity.presenter as AndroidStartupPresenter).popHelp()
            }
            2 -> {
                activity.setStatusBarColor(ResourcesCompat.getColor(activity.resources, 2131100688, activity.theme))
                (activity.presenter as AndroidStartupPresenter).popMagicLink()
            }
            3 -> {
                activity.setStatusBarColor(ResourcesCompat.getColor(activity.resources, android.R.color.white, activity.theme))
                (activity.presenter as AndroidStartupPresenter).backToMagicLink()
            }
            4 -> {
                val startupView = (activity.presenter as AndroidStartupPresenter).view
                if (startupView != null) {
                    val context: Context = startupView as DeskStartupActivity
                    try {
                        // Collects the launch intent of every app that answers a mailto: SENDTO
                        // query, so the chooser opens those apps directly rather than a compose
                        // screen.
                        val intents = ArrayList<Intent?>()
                        val intent = Intent("android.intent.action.SENDTO")
                        intent.data = Uri.parse("mailto:")
                        val mailApps = context.packageManager.queryIntentActivities(intent, 65536)
                        for (info in mailApps) {
                            val packageName = info.activityInfo.packageName
                            val packageManager = context.packageManager
                            intents.add(packageManager.getLaunchIntentForPackage(packageName))
                        }
                        // The first collected intent becomes the chooser target and the rest go in
                        // INITIAL_INTENTS, so three mail apps give one target plus two extra
                        // choices. With no matching app, removeAt(0) throws and the catch below
                        // ends the click with nothing opened.
                        val chooser = Intent.createChooser(intents.removeAt(0), context.getString(2131951804))
                        chooser.putExtra("android.intent.extra.INITIAL_INTENTS", intents.toTypedArray())
                        context.startActivity(chooser)
                    } catch (e: Throwable) {
                        // Failures while opening the mail chooser are ignored.
                    }
                }
            }
            5 -> {
                val presenter = activity.presenter as AndroidStartupPresenter
                val scannerState = ScannerViewState(false, false, false)
                val stack = presenter.viewStateStack
                // Reuses the stack top only when it is already a ScannerViewState. An empty stack
                // or any other top gives null.
                val current: ScannerViewState? = if (!stack.isEmpty() && stack.peek() is ScannerViewState) {
                    stack.peek() as ScannerViewState
                } else {
                    null
                }
                if (current != null) {
                    // The copy with isScanning set is rendered but not pushed, so the stack still
                    // holds the earlier scanner state.
                    presenter.renderViewState(current.copy(isScanning = true))
                } else {
                    // Otherwise a fresh all-false scanner state is pushed and then rendered from
                    // the stack top.
                    presenter.viewStateStack.push(scannerState)
                    presenter.renderViewState(presenter.viewStateStack.peek())
                }
            }
            6, 7 -> {
                activity.setStatusBarColor(ResourcesCompat.getColor(activity.resources, android.R.color.white, activity.theme))
                (activity.presenter as AndroidStartupPresenter).checkMagicLink()
            }
            8 -> {
                // Opens this app's page in system settings. The flags start it in a new task that
                // keeps no history and stays out of recents.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:" + activity.packageName)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    addCategory(Intent.CATEGORY_DEFAULT)
                }
                // Request code 202 identifies this launch when a result reaches the activity.
                activity.startActivityForResult(intent, 202)
            }
            9 -> {
                // Kind 9 and any unlisted kind both pop the QR scanner, but only kind 9 sets the
                // status bar to white first.
                activity.setStatusBarColor(ResourcesCompat.getColor(activity.resources, android.R.color.white, activity.theme))
                (activity.presenter as AndroidStartupPresenter).popQrScanner()
            }
            else -> {
                (activity.presenter as AndroidStartupPresenter).popQrScanner()
            }
        }
    }
}
